/*
 * Binds the fragment_novel_top_item layout to typed fields: a LinearLayout root holding four
 * RecyclerViews, twelve TextViews and two nested LinearLayouts. Either inflate overload builds the
 * view tree and hands its root to bind. bind looks up every child by its R.id in a fixed order and
 * only then calls the private constructor. Code that already holds an inflated view can call bind
 * directly. A missing child stops the search and raises a NullPointerException naming that id, so
 * an instance never holds a null view.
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

public final class FragmentNovelTopItemBinding implements ViewBinding {
  /**
   * The outermost view of the layout, kept private and exposed through getRoot; bind fills it by
   * casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and assigned once in the constructor. Its name matches the
   * R.id it was looked up under in bind, so mRecyclerView01 holds the child with id
   * R.id.mRecyclerView01.
   */
  @NonNull
  public final RecyclerView mRecyclerView01;

  @NonNull
  public final RecyclerView mRecyclerView02;

  @NonNull
  public final TextView topMore;

  @NonNull
  public final TextView topNvMore;

  @NonNull
  public final RecyclerView topNvRL;

  @NonNull
  public final RecyclerView topRL;

  @NonNull
  public final TextView tvNvTop01;

  @NonNull
  public final TextView tvNvTop02;

  @NonNull
  public final TextView tvNvTop03;

  @NonNull
  public final TextView tvNvTop04;

  @NonNull
  public final TextView tvTitle04;

  @NonNull
  public final TextView tvTitle05;

  @NonNull
  public final TextView tvTop01;

  @NonNull
  public final TextView tvTop02;

  @NonNull
  public final TextView tvTop03;

  @NonNull
  public final TextView tvTop04;

  @NonNull
  public final LinearLayout type01LL;

  @NonNull
  public final LinearLayout type02LL;

  /**
   * Private, so bind is the only way to create an instance. It stores the 18 views as given and
   * checks nothing itself, because bind has already rejected nulls.
   */
  private FragmentNovelTopItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRecyclerView01, @NonNull RecyclerView mRecyclerView02,
      @NonNull TextView topMore, @NonNull TextView topNvMore, @NonNull RecyclerView topNvRL,
      @NonNull RecyclerView topRL, @NonNull TextView tvNvTop01, @NonNull TextView tvNvTop02,
      @NonNull TextView tvNvTop03, @NonNull TextView tvNvTop04, @NonNull TextView tvTitle04,
      @NonNull TextView tvTitle05, @NonNull TextView tvTop01, @NonNull TextView tvTop02,
      @NonNull TextView tvTop03, @NonNull TextView tvTop04, @NonNull LinearLayout type01LL,
      @NonNull LinearLayout type02LL) {
    this.rootView = rootView;
    this.mRecyclerView01 = mRecyclerView01;
    this.mRecyclerView02 = mRecyclerView02;
    this.topMore = topMore;
    this.topNvMore = topNvMore;
    this.topNvRL = topNvRL;
    this.topRL = topRL;
    this.tvNvTop01 = tvNvTop01;
    this.tvNvTop02 = tvNvTop02;
    this.tvNvTop03 = tvNvTop03;
    this.tvNvTop04 = tvNvTop04;
    this.tvTitle04 = tvTitle04;
    this.tvTitle05 = tvTitle05;
    this.tvTop01 = tvTop01;
    this.tvTop02 = tvTop02;
    this.tvTop03 = tvTop03;
    this.tvTop04 = tvTop04;
    this.type01LL = type01LL;
    this.type02LL = type02LL;
  }

  /**
   * Returns the LinearLayout that was passed to bind, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no container LayoutParams and
   * nothing is attached.
   */
  @NonNull
  public static FragmentNovelTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNovelTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build LayoutParams for the root. Attaching
    // inside inflate would return the parent instead of the layout root that bind needs, so
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_novel_top_item, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all 18 children in the order the fields are declared, and the first null result ends
   * the search. For example, if both topMore and tvTop04 are absent, the error names topMore.
   */
  @NonNull
  public static FragmentNovelTopItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw after it.
    missingId: {
      id = R.id.mRecyclerView01;
      RecyclerView mRecyclerView01 = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView01 == null) {
        break missingId;
      }

      id = R.id.mRecyclerView02;
      RecyclerView mRecyclerView02 = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView02 == null) {
        break missingId;
      }

      id = R.id.topMore;
      TextView topMore = ViewBindings.findChildViewById(rootView, id);
      if (topMore == null) {
        break missingId;
      }

      id = R.id.topNvMore;
      TextView topNvMore = ViewBindings.findChildViewById(rootView, id);
      if (topNvMore == null) {
        break missingId;
      }

      id = R.id.topNvRL;
      RecyclerView topNvRL = ViewBindings.findChildViewById(rootView, id);
      if (topNvRL == null) {
        break missingId;
      }

      id = R.id.topRL;
      RecyclerView topRL = ViewBindings.findChildViewById(rootView, id);
      if (topRL == null) {
        break missingId;
      }

      id = R.id.tvNvTop01;
      TextView tvNvTop01 = ViewBindings.findChildViewById(rootView, id);
      if (tvNvTop01 == null) {
        break missingId;
      }

      id = R.id.tvNvTop02;
      TextView tvNvTop02 = ViewBindings.findChildViewById(rootView, id);
      if (tvNvTop02 == null) {
        break missingId;
      }

      id = R.id.tvNvTop03;
      TextView tvNvTop03 = ViewBindings.findChildViewById(rootView, id);
      if (tvNvTop03 == null) {
        break missingId;
      }

      id = R.id.tvNvTop04;
      TextView tvNvTop04 = ViewBindings.findChildViewById(rootView, id);
      if (tvNvTop04 == null) {
        break missingId;
      }

      id = R.id.tvTitle04;
      TextView tvTitle04 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle04 == null) {
        break missingId;
      }

      id = R.id.tvTitle05;
      TextView tvTitle05 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle05 == null) {
        break missingId;
      }

      id = R.id.tvTop01;
      TextView tvTop01 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop01 == null) {
        break missingId;
      }

      id = R.id.tvTop02;
      TextView tvTop02 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop02 == null) {
        break missingId;
      }

      id = R.id.tvTop03;
      TextView tvTop03 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop03 == null) {
        break missingId;
      }

      id = R.id.tvTop04;
      TextView tvTop04 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop04 == null) {
        break missingId;
      }

      id = R.id.type01LL;
      LinearLayout type01LL = ViewBindings.findChildViewById(rootView, id);
      if (type01LL == null) {
        break missingId;
      }

      id = R.id.type02LL;
      LinearLayout type02LL = ViewBindings.findChildViewById(rootView, id);
      if (type02LL == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The cast requires the layout root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new FragmentNovelTopItemBinding((LinearLayout) rootView, mRecyclerView01,
          mRecyclerView02, topMore, topNvMore, topNvRL, topRL, tvNvTop01, tvNvTop02, tvNvTop03,
          tvNvTop04, tvTitle04, tvTitle05, tvTop01, tvTop02, tvTop03, tvTop04, type01LL, type02LL);
    }
    // getResourceName turns the failed id into its full name of the form package:id/entry, for
    // example ending in id/topMore when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
