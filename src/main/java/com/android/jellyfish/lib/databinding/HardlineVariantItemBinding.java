/*
 * Binds the hardline_variant_item layout: a LinearLayout root holding an image, a separator view
 * and a title. inflate builds the tree and passes it to bind. bind finds iv_variant_image,
 * line_view and tv_variant_title in that order, stopping at the first missing one, then casts the
 * root and passes everything to the private constructor. A missing id produces an exception that
 * names it.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class HardlineVariantItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVariantImage;

  /**
   * Typed as plain View, so any widget placed under line_view satisfies the lookup, and callers
   * get only View methods unless they cast.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextViewSansBold tvVariantTitle;

  private HardlineVariantItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivVariantImage, @NonNull View lineView,
      @NonNull TextViewSansBold tvVariantTitle) {
    this.rootView = rootView;
    this.ivVariantImage = ivVariantImage;
    this.lineView = lineView;
    this.tvVariantTitle = tvVariantTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HardlineVariantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HardlineVariantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates hardline_variant_item against the parent for layout parameters but without
    // attaching; attaching, if asked, happens in the next step.
    View root = inflater.inflate(R.layout.hardline_variant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HardlineVariantItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The root is cast only at the return, so a root that is not a LinearLayout fails with
    // ClassCastException after all three ids are found.
    missingId: {
      id = R.id.iv_variant_image;
      ImageView ivVariantImage = rootView.findViewById(id);
      if (ivVariantImage == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.tv_variant_title;
      TextViewSansBold tvVariantTitle = rootView.findViewById(id);
      if (tvVariantTitle == null) {
        break missingId;
      }

      return new HardlineVariantItemBinding((LinearLayout) rootView, ivVariantImage, lineView,
          tvVariantTitle);
    }
    // Example: if iv_variant_image and line_view exist but tv_variant_title does not, id holds
    // R.id.tv_variant_title and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
