/*
 * Binds the store_list_header_layout, a LinearLayout root holding two semi-bold text views, one
 * for the stores-near heading and one for changing the zip code. The inflate overloads and bind
 * share one path: inflate without attaching, optionally add to the parent, then look up each view
 * by id. The first id not found ends construction with a NullPointerException that names it.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.NewTextViewSemiBold;

public final class StoreListHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewTextViewSemiBold tvStoresNear;

  /**
   * Held as a text view, so any click handling for changing the zip code is set by the caller on
   * this reference, not by the binding.
   */
  @NonNull
  public final NewTextViewSemiBold zipCodeChange;

  private StoreListHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NewTextViewSemiBold tvStoresNear, @NonNull NewTextViewSemiBold zipCodeChange) {
    this.rootView = rootView;
    this.tvStoresNear = tvStoresNear;
    this.zipCodeChange = zipCodeChange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreListHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreListHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below so the value passed to bind is always this
    // layout's root rather than the parent.
    View root = inflater.inflate(R.layout.store_list_header_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreListHeaderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The lookups run in order tv_stores_near then zipCodeChange, and the first that returns null
    // is the only one reported.
    missingId: {
      id = R.id.tv_stores_near;
      NewTextViewSemiBold tvStoresNear = rootView.findViewById(id);
      if (tvStoresNear == null) {
        break missingId;
      }

      id = R.id.zipCodeChange;
      NewTextViewSemiBold zipCodeChange = rootView.findViewById(id);
      if (zipCodeChange == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new StoreListHeaderLayoutBinding((LinearLayout) rootView, tvStoresNear, zipCodeChange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
