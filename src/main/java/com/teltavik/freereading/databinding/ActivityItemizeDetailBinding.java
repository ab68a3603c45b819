/*
 * Binds the activity_itemize_detail layout, whose views include a SwipeRefreshLayout, to final
 * fields. Inflation goes through bind, which resolves the five children in a fixed order and
 * constructs the object only when all are present; otherwise it throws with the name of the first
 * absent ID.
 */
package com.teltavik.freereading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.teltavik.freereading.R;

public final class ActivityItemizeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SwipeRefreshLayout srl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final FrameLayout u3dBannerFL;

  /**
   * Only bind calls this, so each argument has already been checked non-null.
   */
  private ActivityItemizeDetailBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull RecyclerView mRecyclerView, @NonNull SwipeRefreshLayout srl,
      @NonNull TextView titleTv, @NonNull FrameLayout u3dBannerFL) {
    this.rootView = rootView;
    this.adView = adView;
    this.mRecyclerView = mRecyclerView;
    this.srl = srl;
    this.titleTv = titleTv;
    this.u3dBannerFL = u3dBannerFL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so no layout parameters from
   * a parent are applied to the root.
   */
  @NonNull
  public static ActivityItemizeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemizeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached here even when a parent is given; the parent only supplies
    // layout parameters, and attaching is done separately so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_itemize_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemizeDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // A labeled block lets every failed lookup leave through one shared exit without nested ifs.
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

      id = R.id.srl;
      SwipeRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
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

      return new ActivityItemizeDetailBinding((LinearLayout) rootView, adView, mRecyclerView, srl,
          titleTv, u3dBannerFL);
    }
    // The package-qualified resource name, e.g. one ending in id/srl, replaces the bare numeric ID
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
