/*
 * Binds R.layout.layout_product_suggestions, a LinearLayout root with a RecyclerView and a title
 * TextView. bind looks up product_recycler then txt_title, returning a binding only when both
 * exist and otherwise throwing with the first missing ID's resource name.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class LayoutProductSuggestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView productRecycler;

  @NonNull
  public final TextView txtTitle;

  private LayoutProductSuggestionsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView productRecycler, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.productRecycler = productRecycler;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the new root itself; any parent only shapes its layout params
    // until the explicit addView below.
    View root = inflater.inflate(R.layout.layout_product_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductSuggestionsBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id names the failing lookup; if product_recycler is found but txt_title is not,
    // the message names txt_title.
    missingId: {
      id = R.id.product_recycler;
      RecyclerView productRecycler = rootView.findViewById(id);
      if (productRecycler == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutProductSuggestionsBinding((LinearLayout) rootView, productRecycler,
          txtTitle);
    }
    // getResourceName turns the numeric ID into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
