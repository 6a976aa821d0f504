/*
 * Gives typed access to the views of the pdp_prd_view_all_highligts layout: two LinearLayout
 * containers and a TextViewSansBold, under a LinearLayout root. inflate creates the tree and
 * passes its root to bind. bind looks up each child by id in field order and either returns a
 * binding holding all three or throws, naming the first one that is missing.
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

public final class PdpPrdViewAllHighligtsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout prdEnergyGuideContainer;

  @NonNull
  public final LinearLayout prdTermsAndConditionsContainer;

  @NonNull
  public final TextViewSansBold viewAllHighlights;

  private PdpPrdViewAllHighligtsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout prdEnergyGuideContainer,
      @NonNull LinearLayout prdTermsAndConditionsContainer,
      @NonNull TextViewSansBold viewAllHighlights) {
    this.rootView = rootView;
    this.prdEnergyGuideContainer = prdEnergyGuideContainer;
    this.prdTermsAndConditionsContainer = prdTermsAndConditionsContainer;
    this.viewAllHighlights = viewAllHighlights;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpPrdViewAllHighligtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpPrdViewAllHighligtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root rather than parent, so bind receives the right
    // view; parent still supplies the layout params.
    View root = inflater.inflate(R.layout.pdp_prd_view_all_highligts, parent, false);
    // addView is called on parent, so passing attachToParent as true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpPrdViewAllHighligtsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order. If both containers are absent, only prdEnergyGuideContainer is
    // named in the exception, because the block is left at the first null.
    missingId: {
      LinearLayout prdEnergyGuideContainer = rootView.findViewById(R.id.prdEnergyGuideContainer);
      if (prdEnergyGuideContainer == null) {
        id = R.id.prdEnergyGuideContainer;
        break missingId;
      }
      LinearLayout prdTermsAndConditionsContainer = rootView.findViewById(R.id.prdTermsAndConditionsContainer);
      if (prdTermsAndConditionsContainer == null) {
        id = R.id.prdTermsAndConditionsContainer;
        break missingId;
      }
      TextViewSansBold viewAllHighlights = rootView.findViewById(R.id.viewAllHighlights);
      if (viewAllHighlights == null) {
        id = R.id.viewAllHighlights;
        break missingId;
      }
      return new PdpPrdViewAllHighligtsBinding((LinearLayout) rootView, prdEnergyGuideContainer,
          prdTermsAndConditionsContainer, viewAllHighlights);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
