/*
 * Binds the pdp_market_place_accordion_layout layout: a LinearLayout root with a header, a logo
 * image, a description text, an inner LinearLayout and an included section that gets its own
 * EbayHowItWorksLayoutBinding. inflate creates the tree and delegates to bind. bind finds the
 * children, wraps the included subtree by passing it to EbayHowItWorksLayoutBinding.bind, and
 * stores the result as a nested binding field. Callers reach the included views through
 * ebayHowItWorks rather than through this class.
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
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class PdpMarketPlaceAccordionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a View; the included layout's views are reached through that
   * binding's own fields.
   */
  @NonNull
  public final EbayHowItWorksLayoutBinding ebayHowItWorks;

  @NonNull
  public final ImageView ebayLogoPdp;

  @NonNull
  public final LinearLayout ebayMarkeyPlaceLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final EnterpriseTextView marketPlaceDesc;

  private PdpMarketPlaceAccordionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EbayHowItWorksLayoutBinding ebayHowItWorks, @NonNull ImageView ebayLogoPdp,
      @NonNull LinearLayout ebayMarkeyPlaceLayout, @NonNull LinearLayout headerLayout,
      @NonNull EnterpriseTextView marketPlaceDesc) {
    this.rootView = rootView;
    this.ebayHowItWorks = ebayHowItWorks;
    this.ebayLogoPdp = ebayLogoPdp;
    this.ebayMarkeyPlaceLayout = ebayMarkeyPlaceLayout;
    this.headerLayout = headerLayout;
    this.marketPlaceDesc = marketPlaceDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpMarketPlaceAccordionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpMarketPlaceAccordionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the inflater uses parent only for layout params;
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.pdp_market_place_accordion_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpMarketPlaceAccordionLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ebay_how_it_works;
      // Found as a plain View, since only its subtree matters; it is null-checked before the
      // nested bind, so a missing include is reported under ebay_how_it_works.
      View ebayHowItWorks = rootView.findViewById(id);
      if (ebayHowItWorks == null) {
        break missingId;
      }
      // Delegates to the included layout's own bind, which resolves the views inside that subtree;
      // any exception it throws propagates before ebay_logo_pdp and the later ids are checked.
      EbayHowItWorksLayoutBinding binding_ebayHowItWorks = EbayHowItWorksLayoutBinding.bind(ebayHowItWorks);

      id = R.id.ebay_logo_pdp;
      ImageView ebayLogoPdp = rootView.findViewById(id);
      if (ebayLogoPdp == null) {
        break missingId;
      }

      id = R.id.ebay_markey_place_layout;
      LinearLayout ebayMarkeyPlaceLayout = rootView.findViewById(id);
      if (ebayMarkeyPlaceLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.market_place_desc;
      EnterpriseTextView marketPlaceDesc = rootView.findViewById(id);
      if (marketPlaceDesc == null) {
        break missingId;
      }

      return new PdpMarketPlaceAccordionLayoutBinding((LinearLayout) rootView,
          binding_ebayHowItWorks, ebayLogoPdp, ebayMarkeyPlaceLayout, headerLayout, marketPlaceDesc);
    }
    // Reached only by a break, with id set to the first missing view among the five checked, in
    // declaration order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
