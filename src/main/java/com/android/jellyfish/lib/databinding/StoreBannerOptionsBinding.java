/*
 * Binds the store_banner_options layout, a LinearLayout root with two required bold text views,
 * one for an option's description and one for its summary. Callers either inflate through one of
 * the two inflate overloads or hand an existing view to bind; both paths run the same id lookups.
 * Construction fails with a NullPointerException naming the first view that is not found.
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
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class StoreBannerOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both text fields share the TextViewSansBold class, so swapping one for another view type in
   * the layout breaks the lookup in bind.
   */
  @NonNull
  public final TextViewSansBold optionDescription;

  @NonNull
  public final TextViewSansBold optionSummary;

  private StoreBannerOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewSansBold optionDescription, @NonNull TextViewSansBold optionSummary) {
    this.rootView = rootView;
    this.optionDescription = optionDescription;
    this.optionSummary = optionSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreBannerOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreBannerOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at inflation time; attaching happens
    // separately so that bind receives this layout's root.
    View root = inflater.inflate(R.layout.store_banner_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreBannerOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // option_description is checked before option_summary, so when both are missing the message
    // names option_description only.
    missingId: {
      id = R.id.option_description;
      TextViewSansBold optionDescription = rootView.findViewById(id);
      if (optionDescription == null) {
        break missingId;
      }

      id = R.id.option_summary;
      TextViewSansBold optionSummary = rootView.findViewById(id);
      if (optionSummary == null) {
        break missingId;
      }

      // The root view must be a LinearLayout for this cast to succeed.
      return new StoreBannerOptionsBinding((LinearLayout) rootView, optionDescription,
          optionSummary);
    }
    // The numeric id is turned back into its resource name so the message points at the exact
    // entry missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
