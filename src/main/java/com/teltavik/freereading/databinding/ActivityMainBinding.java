/*
 * Holds the views of the activity_main layout, including a BottomNavigationView. bind looks up
 * four children by ID and treats the root LinearLayout itself as the container, then hands all of
 * them to the private constructor. A missing child aborts with an exception naming its ID.
 */
package com.teltavik.freereading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.teltavik.freereading.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adLL;

  @NonNull
  public final AdView adView;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final FrameLayout u3dBannerFL;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adLL,
      @NonNull AdView adView, @NonNull LinearLayout container,
      @NonNull BottomNavigationView navView, @NonNull FrameLayout u3dBannerFL) {
    this.rootView = rootView;
    this.adLL = adLL;
    this.adView = adView;
    this.container = container;
    this.navView = navView;
    this.u3dBannerFL = u3dBannerFL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calls addView on parent when attachToParent is true, so a null parent is only allowed with
   * false.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Lookups run adLL, adView, nav_view, u3dBannerFL; the first null stops the sequence and
    // leaves id set to that view's ID.
    missingId: {
      id = R.id.adLL;
      LinearLayout adLL = ViewBindings.findChildViewById(rootView, id);
      if (adLL == null) {
        break missingId;
      }

      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // The container is the root view itself, so it is cast rather than searched for;
      // findChildViewById skips the view it is called on, so a lookup of the root would not find
      // it.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.u3dBannerFL;
      FrameLayout u3dBannerFL = ViewBindings.findChildViewById(rootView, id);
      if (u3dBannerFL == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, adLL, adView, container, navView,
          u3dBannerFL);
    }
    // Thrown as NullPointerException with the full resource name, for example one ending in
    // id/nav_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
