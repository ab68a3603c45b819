/*
 * Gives typed access to the views of the activity_catalogue layout. Both inflate overloads end in
 * bind, which finds every child by ID and only then calls the private constructor, so no instance
 * holds a null reference. If any view is absent, bind throws instead of returning, and the message
 * names the first missing ID in its lookup order.
 */
package com.teltavik.freereading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.teltavik.freereading.R;

public final class ActivityCatalogueBinding implements ViewBinding {
  /**
   * Top-level view of the layout, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final ImageView sortIv;

  @NonNull
  public final TextView sortTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final FrameLayout u3dBannerFL;

  @NonNull
  public final TextView updateTitleTv;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ActivityCatalogueBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull RecyclerView mRecyclerView, @NonNull ImageView sortIv, @NonNull TextView sortTv,
      @NonNull TextView titleTv, @NonNull FrameLayout u3dBannerFL,
      @NonNull TextView updateTitleTv) {
    this.rootView = rootView;
    this.adView = adView;
    this.mRecyclerView = mRecyclerView;
    this.sortIv = sortIv;
    this.sortTv = sortTv;
    this.titleTv = titleTv;
    this.u3dBannerFL = u3dBannerFL;
    this.updateTitleTv = updateTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCatalogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and adding the view afterwards makes the returned root the
   * layout's own LinearLayout; with true, LayoutInflater would return the parent instead. parent
   * must be non-null whenever attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static ActivityCatalogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_catalogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCatalogueBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it still names the view that failed;
    // e.g. with sortIv absent, adView and mRecyclerView pass and the message names sortIv.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.sortIv;
      ImageView sortIv = ViewBindings.findChildViewById(rootView, id);
      if (sortIv == null) {
        break missingId;
      }

      id = R.id.sortTv;
      TextView sortTv = ViewBindings.findChildViewById(rootView, id);
      if (sortTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.u3dBannerFL;
      FrameLayout u3dBannerFL = ViewBindings.findChildViewById(rootView, id);
      if (u3dBannerFL == null) {
        break missingId;
      }

      id = R.id.updateTitleTv;
      TextView updateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (updateTitleTv == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, or a ClassCastException
      // is thrown.
      return new ActivityCatalogueBinding((LinearLayout) rootView, adView, mRecyclerView, sortIv,
          sortTv, titleTv, u3dBannerFL, updateTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
