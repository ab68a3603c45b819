/*
 * Gives typed access to a layout whose root is a FrameLayout holding a RecyclerView and a
 * SwipeRefreshLayout. Either inflate overload builds the layout and passes its root to bind, which
 * finds both children by id and throws, naming the first absent id, if either is missing.
 */
package com.teltavik.freereading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavik.freereading.R;

public final class FragmentNovelItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView mRv;

  @NonNull
  public final SwipeRefreshLayout srl;

  private FragmentNovelItemBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView mRv,
      @NonNull SwipeRefreshLayout srl) {
    this.rootView = rootView;
    this.mRv = mRv;
    this.srl = srl;
  }

  /**
   * Returns a FrameLayout, not a LinearLayout as the other bindings here do, so callers that cast
   * the root must use this type.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNovelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNovelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so a non-null parent only supplies layout params; attaching happens
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_novel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNovelItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // mRv is checked before srl, so when both are absent only mRv is named.
      id = R.id.mRv;
      RecyclerView mRv = ViewBindings.findChildViewById(rootView, id);
      if (mRv == null) {
        break missingId;
      }

      id = R.id.srl;
      SwipeRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, and runs only after
      // both children were found.
      return new FragmentNovelItemBinding((FrameLayout) rootView, mRv, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
