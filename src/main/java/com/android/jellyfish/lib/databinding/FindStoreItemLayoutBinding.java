/*
 * Binds the two text rows of a find-store list item, text1 and text2, to the LinearLayout that
 * holds them. Views come from inflating find_store_item_layout or from a view passed to bind, and
 * are resolved once so callers can use the fields directly.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class FindStoreItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private FindStoreItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView text1,
      @NonNull TextView text2) {
    this.rootView = rootView;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindStoreItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is no attachment and no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindStoreItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only when attachToParent is true. In that case parent must not
    // be null.
    View root = inflater.inflate(R.layout.find_store_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindStoreItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If text1 is present and text2 is missing, id is R.id.text2 when the block is left, so the
    // message names text2.
    missingId: {
      id = R.id.text1;
      TextView text1 = (TextView) rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = (TextView) rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      // The cast assumes the root view is a LinearLayout.
      return new FindStoreItemLayoutBinding((LinearLayout) rootView, text1, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
