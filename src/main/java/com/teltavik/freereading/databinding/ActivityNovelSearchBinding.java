/*
 * Exposes the views of the activity_novel_search layout as final fields, among them a search
 * EditText, two RecyclerViews and two LinearLayout sections. bind checks all twelve children in
 * declaration order before constructing, so callers can use any field without null checks. A
 * layout lacking one of them makes bind throw, naming the first ID it could not find, and both
 * inflate overloads share that failure path.
 */
package com.teltavik.freereading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityNovelSearchBinding implements ViewBinding {
  /**
   * The inflated or bound top view, returned by getRoot; the same reference passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adLL;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView resultRecyclerView;

  @NonNull
  public final ImageView searchBt;

  @NonNull
  public final RecyclerView tagRecyclerView;

  @NonNull
  public final ImageView tvClearAllhistory;

  @NonNull
  public final FrameLayout u3dBannerFL;

  /**
   * Reached only from bind, which supplies all thirteen references, the root included, already
   * checked.
   */
  private ActivityNovelSearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adLL,
      @NonNull AdView adView, @NonNull ImageView backIv, @NonNull TextView emptyTv,
      @NonNull EditText etSearch, @NonNull LinearLayout llHistory, @NonNull LinearLayout llSearch,
      @NonNull RecyclerView resultRecyclerView, @NonNull ImageView searchBt,
      @NonNull RecyclerView tagRecyclerView, @NonNull ImageView tvClearAllhistory,
      @NonNull FrameLayout u3dBannerFL) {
    this.rootView = rootView;
    this.adLL = adLL;
    this.adView = adView;
    this.backIv = backIv;
    this.emptyTv = emptyTv;
    this.etSearch = etSearch;
    this.llHistory = llHistory;
    this.llSearch = llSearch;
    this.resultRecyclerView = resultRecyclerView;
    this.searchBt = searchBt;
    this.tagRecyclerView = tagRecyclerView;
    this.tvClearAllhistory = tvClearAllhistory;
    this.u3dBannerFL = u3dBannerFL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the result is detached and the root's layout parameters from the XML
   * are not applied.
   */
  @NonNull
  public static ActivityNovelSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so bind always sees the layout's root; attaching happens afterwards
   * through addView, which needs a non-null parent.
   */
  @NonNull
  public static ActivityNovelSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_novel_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNovelSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Each failure breaks out with id still set to the view being sought; e.g. if etSearch is
    // missing, adLL through emptyTv succeed and the message names etSearch.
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

      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.emptyTv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.llHistory;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      // Both RecyclerViews are checked by their own IDs, so the message tells them apart when one
      // is missing.
      id = R.id.resultRecyclerView;
      RecyclerView resultRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (resultRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchBt;
      ImageView searchBt = ViewBindings.findChildViewById(rootView, id);
      if (searchBt == null) {
        break missingId;
      }

      id = R.id.tagRecyclerView;
      RecyclerView tagRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvClearAllhistory;
      ImageView tvClearAllhistory = ViewBindings.findChildViewById(rootView, id);
      if (tvClearAllhistory == null) {
        break missingId;
      }

      id = R.id.u3dBannerFL;
      FrameLayout u3dBannerFL = ViewBindings.findChildViewById(rootView, id);
      if (u3dBannerFL == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root cast fails with
      // ClassCastException unless the layout's top element is a LinearLayout.
      return new ActivityNovelSearchBinding((LinearLayout) rootView, adLL, adView, backIv, emptyTv,
          etSearch, llHistory, llSearch, resultRecyclerView, searchBt, tagRecyclerView,
          tvClearAllhistory, u3dBannerFL);
    }
    // Converts the numeric ID into its package-qualified name so the error points at the missing
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
