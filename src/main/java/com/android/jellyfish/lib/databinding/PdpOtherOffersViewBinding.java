/*
 * Binds the pdp_other_offers_view layout's offer count text and offer price text to typed fields
 * on a LinearLayout root. The inflate methods inflate the layout and finish in bind. bind looks
 * both views up, count first, and returns a binding only when both exist.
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
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class PdpOtherOffersViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewOpenSansRegular tvOfferCount;

  @NonNull
  public final TextViewSansBold tvOfferPrice;

  private PdpOtherOffersViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewOpenSansRegular tvOfferCount, @NonNull TextViewSansBold tvOfferPrice) {
    this.rootView = rootView;
    this.tvOfferCount = tvOfferCount;
    this.tvOfferPrice = tvOfferPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpOtherOffersViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpOtherOffersViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and attachment happens only through addView below. That call
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pdp_other_offers_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpOtherOffersViewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // If both views are absent, the break happens at tv_offer_count, so only that name appears in
    // the message.
    missingId: {
      id = R.id.tv_offer_count;
      TextViewOpenSansRegular tvOfferCount = (TextViewOpenSansRegular) rootView.findViewById(id);
      if (tvOfferCount == null) {
        break missingId;
      }

      id = R.id.tv_offer_price;
      TextViewSansBold tvOfferPrice = (TextViewSansBold) rootView.findViewById(id);
      if (tvOfferPrice == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout, even though both lookups
      // succeeded.
      return new PdpOtherOffersViewBinding((LinearLayout) rootView, tvOfferCount, tvOfferPrice);
    }
    // getResourceName resolves the id left by the failed lookup into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
