/*
 * Binds the item_read_bg layout: a FrameLayout root holding an ImageView under id
 * read_bg_iv_checked and a plain View under id read_bg_view. These are kept in the fields
 * readBgIvChecked and readBgView. bind finds the ImageView first, then the View, and throws a
 * NullPointerException with the resource name of the first one missing.
 */
package com.teltavik.freereading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltavik.freereading.R;

public final class ItemReadBgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView readBgIvChecked;

  /**
   * Typed as plain View, so any view class under read_bg_view satisfies the lookup.
   */
  @NonNull
  public final View readBgView;

  private ItemReadBgBinding(@NonNull FrameLayout rootView, @NonNull ImageView readBgIvChecked,
      @NonNull View readBgView) {
    this.rootView = rootView;
    this.readBgIvChecked = readBgIvChecked;
    this.readBgView = readBgView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReadBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does that, which keeps the FrameLayout as the value
    // that gets bound.
    View root = inflater.inflate(R.layout.item_read_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadBgBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.read_bg_iv_checked;
      ImageView readBgIvChecked = ViewBindings.findChildViewById(rootView, id);
      if (readBgIvChecked == null) {
        break missingId;
      }

      id = R.id.read_bg_view;
      View readBgView = ViewBindings.findChildViewById(rootView, id);
      if (readBgView == null) {
        break missingId;
      }

      // Needs a FrameLayout root; any other root type fails this cast with ClassCastException.
      return new ItemReadBgBinding((FrameLayout) rootView, readBgIvChecked, readBgView);
    }
    // If read_bg_view is missing, id holds R.id.read_bg_view here and its full name ends in
    // id/read_bg_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
