/*
 * Binds the item_novel_other_list layout: a LinearLayout root with introTv, a SimpleDraweeView
 * named pic, and titleTv. inflate creates the tree, optionally adds it to a parent, and passes it
 * to bind. bind finds each child by id and either builds the instance or throws a
 * NullPointerException naming the first absent id.
 */
package com.teltavik.freereading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltavik.freereading.R;

public final class ItemNovelOtherListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView introTv;

  @NonNull
  public final SimpleDraweeView pic;

  @NonNull
  public final TextView titleTv;

  private ItemNovelOtherListBinding(@NonNull LinearLayout rootView, @NonNull TextView introTv,
      @NonNull SimpleDraweeView pic, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.introTv = introTv;
    this.pic = pic;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNovelOtherListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNovelOtherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater build LayoutParams of the
    // parent's type for the root, while still returning the layout root itself.
    View root = inflater.inflate(R.layout.item_novel_other_list, parent, false);
    // Requires a non-null parent when true; a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNovelOtherListBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The search order introTv, pic, titleTv decides which id the error reports when several views
    // are missing.
    missingId: {
      id = R.id.introTv;
      TextView introTv = ViewBindings.findChildViewById(rootView, id);
      if (introTv == null) {
        break missingId;
      }

      id = R.id.pic;
      SimpleDraweeView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only with all three views found; a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new ItemNovelOtherListBinding((LinearLayout) rootView, introTv, pic, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
