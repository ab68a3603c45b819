/*
 * Gives typed access to the bookshelf fragment layout: a LinearLayout root holding a RecyclerView
 * and a TextView. Either inflate overload builds the layout and defers to bind, which looks both
 * children up by id and throws, naming the id, at the first one that is absent.
 */
package com.teltavik.freereading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavik.freereading.R;

public final class FragmentBookshelfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRL;

  @NonNull
  public final TextView tvTitle;

  private FragmentBookshelfBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView mRL,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.mRL = mRL;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookshelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookshelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout params while
    // addView below decides attaching; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bookshelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookshelfBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // mRL is checked before tvTitle, so when both are absent the error names only mRL.
      id = R.id.mRL;
      RecyclerView mRL = ViewBindings.findChildViewById(rootView, id);
      if (mRL == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and runs only after
      // both children were found.
      return new FragmentBookshelfBinding((LinearLayout) rootView, mRL, tvTitle);
    }
    // getResourceName yields package:type/entry form, for example
    // com.teltavik.freereading:id/tvTitle, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
