/*
 * Binds the fourteen child views of the activity_novelintro layout, including a SimpleDraweeView
 * image and a GoogleTemplateView, to final fields. Construction always runs through bind: inflate
 * creates the view tree, bind resolves each child by ID in a fixed order, and the private
 * constructor receives only non-null references. The first absent view ends the process with a
 * NullPointerException naming its resource, so a layout edit that drops or renames an ID fails on
 * the first bind rather than later on field access.
 */
package com.teltavik.freereading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltavik.freereading.R;
import com.teltavik.freereading.ui.view.GoogleTemplateView;

public final class ActivityNovelintroBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addShujiaLL;

  @NonNull
  public final TextView addShujiaTv;

  @NonNull
  public final TextView allconutTv;

  @NonNull
  public final TextView authorTv;

  @NonNull
  public final LinearLayout chapterLL;

  @NonNull
  public final TextView introTv;

  @NonNull
  public final ImageView ivShujiaTvN;

  @NonNull
  public final ImageView ivShujiaTvS;

  @NonNull
  public final SimpleDraweeView pic;

  @NonNull
  public final TextView readTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final GoogleTemplateView templateView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView titleTv2;

  /**
   * Private, so the only caller is bind and every argument has passed its null check.
   */
  private ActivityNovelintroBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addShujiaLL, @NonNull TextView addShujiaTv,
      @NonNull TextView allconutTv, @NonNull TextView authorTv, @NonNull LinearLayout chapterLL,
      @NonNull TextView introTv, @NonNull ImageView ivShujiaTvN, @NonNull ImageView ivShujiaTvS,
      @NonNull SimpleDraweeView pic, @NonNull TextView readTv, @NonNull TextView statusTv,
      @NonNull GoogleTemplateView templateView, @NonNull TextView titleTv,
      @NonNull TextView titleTv2) {
    this.rootView = rootView;
    this.addShujiaLL = addShujiaLL;
    this.addShujiaTv = addShujiaTv;
    this.allconutTv = allconutTv;
    this.authorTv = authorTv;
    this.chapterLL = chapterLL;
    this.introTv = introTv;
    this.ivShujiaTvN = ivShujiaTvN;
    this.ivShujiaTvS = ivShujiaTvS;
    this.pic = pic;
    this.readTv = readTv;
    this.statusTv = statusTv;
    this.templateView = templateView;
    this.titleTv = titleTv;
    this.titleTv2 = titleTv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation with no parent; the caller places the returned root itself.
   */
  @NonNull
  public static ActivityNovelintroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNovelintroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than parent; attaching
    // is done afterwards, which throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_novelintro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNovelintroBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Breaking out skips the constructor and falls through to the exception, with id still holding
    // the failed lookup's ID; e.g. a missing pic, after eight successful lookups, is the one
    // reported.
    missingId: {
      id = R.id.addShujiaLL;
      LinearLayout addShujiaLL = ViewBindings.findChildViewById(rootView, id);
      if (addShujiaLL == null) {
        break missingId;
      }

      id = R.id.addShujiaTv;
      TextView addShujiaTv = ViewBindings.findChildViewById(rootView, id);
      if (addShujiaTv == null) {
        break missingId;
      }

      id = R.id.allconutTv;
      TextView allconutTv = ViewBindings.findChildViewById(rootView, id);
      if (allconutTv == null) {
        break missingId;
      }

      id = R.id.authorTv;
      TextView authorTv = ViewBindings.findChildViewById(rootView, id);
      if (authorTv == null) {
        break missingId;
      }

      id = R.id.chapterLL;
      LinearLayout chapterLL = ViewBindings.findChildViewById(rootView, id);
      if (chapterLL == null) {
        break missingId;
      }

      id = R.id.introTv;
      TextView introTv = ViewBindings.findChildViewById(rootView, id);
      if (introTv == null) {
        break missingId;
      }

      id = R.id.ivShujiaTvN;
      ImageView ivShujiaTvN = ViewBindings.findChildViewById(rootView, id);
      if (ivShujiaTvN == null) {
        break missingId;
      }

      id = R.id.ivShujiaTvS;
      ImageView ivShujiaTvS = ViewBindings.findChildViewById(rootView, id);
      if (ivShujiaTvS == null) {
        break missingId;
      }

      // The local is typed as SimpleDraweeView, so the view at this ID must be that class or a
      // subclass for the assignment to succeed.
      id = R.id.pic;
      SimpleDraweeView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.readTv;
      TextView readTv = ViewBindings.findChildViewById(rootView, id);
      if (readTv == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      // The custom GoogleTemplateView is checked like the standard views, and its absence fails
      // the same way.
      id = R.id.templateView;
      GoogleTemplateView templateView = ViewBindings.findChildViewById(rootView, id);
      if (templateView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.titleTv2;
      TextView titleTv2 = ViewBindings.findChildViewById(rootView, id);
      if (titleTv2 == null) {
        break missingId;
      }

      // Fourteen children plus the root go to the constructor in field order.
      return new ActivityNovelintroBinding((LinearLayout) rootView, addShujiaLL, addShujiaTv,
          allconutTv, authorTv, chapterLL, introTv, ivShujiaTvN, ivShujiaTvS, pic, readTv, statusTv,
          templateView, titleTv, titleTv2);
    }
    // Only reached after a break; getResourceName turns the numeric ID into a readable
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
