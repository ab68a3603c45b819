/*
 * Binds the item_novel layout, whose root is a CardView holding three TextViews (authorTv,
 * introTv, titleTv) and a SimpleDraweeView named pic. bind looks the four children up in the order
 * authorTv, introTv, pic, titleTv and builds the instance only when all of them are present. The
 * inflate overloads create the tree and pass it to bind.
 */
package com.teltavik.freereading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltavik.freereading.R;

public final class ItemNovelBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView authorTv;

  @NonNull
  public final TextView introTv;

  @NonNull
  public final SimpleDraweeView pic;

  @NonNull
  public final TextView titleTv;

  private ItemNovelBinding(@NonNull CardView rootView, @NonNull TextView authorTv,
      @NonNull TextView introTv, @NonNull SimpleDraweeView pic, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.authorTv = authorTv;
    this.introTv = introTv;
    this.pic = pic;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNovelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, because attaching there would return the parent; the CardView
    // root is added by hand below when asked.
    View root = inflater.inflate(R.layout.item_novel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNovelBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // For example, if introTv exists but pic does not, id holds R.id.pic at the break and the
    // message names pic, even if titleTv is also absent.
    missingId: {
      id = R.id.authorTv;
      TextView authorTv = ViewBindings.findChildViewById(rootView, id);
      if (authorTv == null) {
        break missingId;
      }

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

      // The root passed to bind must be a CardView, or this cast throws ClassCastException.
      return new ItemNovelBinding((CardView) rootView, authorTv, introTv, pic, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
