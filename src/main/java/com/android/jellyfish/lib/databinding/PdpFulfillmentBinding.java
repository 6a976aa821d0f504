/*
 * Collects five views of the pdp_fulfillment layout under a LinearLayout root: two LinearLayout
 * containers, an ImageView and two text views. The inflate overloads create the layout and pass
 * the root to bind, which looks up the children in a fixed order. The holder is built only when
 * all five are found. A missing child ends the lookups at once, and the thrown
 * NullPointerException names that child's id, so later ids are never checked.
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
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;

public final class PdpFulfillmentBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addFulfillment;

  @NonNull
  public final ImageView ebayLogoPdp;

  @NonNull
  public final LinearLayout ebaySellerView;

  @NonNull
  public final TextViewOpenSansRegular soldBy;

  @NonNull
  public final TextViewOpenSansRegular soldByEbayText;

  private PdpFulfillmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addFulfillment, @NonNull ImageView ebayLogoPdp,
      @NonNull LinearLayout ebaySellerView,
      @NonNull TextViewOpenSansRegular soldBy,
      @NonNull TextViewOpenSansRegular soldByEbayText) {
    this.rootView = rootView;
    this.addFulfillment = addFulfillment;
    this.ebayLogoPdp = ebayLogoPdp;
    this.ebaySellerView = ebaySellerView;
    this.soldBy = soldBy;
    this.soldByEbayText = soldByEbayText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpFulfillmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpFulfillmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and attaching afterwards keeps the parent's layout params on the root. A
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.pdp_fulfillment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpFulfillmentBinding bind(@NonNull View rootView) {
    // id holds the required view currently looked up, reported if it is missing.
    int id;
    // The order of lookups decides which id is blamed. If add_fulfillment and sold_by are both
    // absent, the message names add_fulfillment because it is checked first.
    missingId: {
      id = R.id.add_fulfillment;
      LinearLayout addFulfillment = rootView.findViewById(id);
      if (addFulfillment == null) {
        break missingId;
      }

      id = R.id.ebay_logo_pdp;
      ImageView ebayLogoPdp = rootView.findViewById(id);
      if (ebayLogoPdp == null) {
        break missingId;
      }

      id = R.id.ebaySellerView;
      LinearLayout ebaySellerView = rootView.findViewById(id);
      if (ebaySellerView == null) {
        break missingId;
      }

      id = R.id.sold_by;
      TextViewOpenSansRegular soldBy = rootView.findViewById(id);
      if (soldBy == null) {
        break missingId;
      }

      id = R.id.sold_by_ebay_text;
      TextViewOpenSansRegular soldByEbayText = rootView.findViewById(id);
      if (soldByEbayText == null) {
        break missingId;
      }

      // This line is reached only when every lookup returned non-null. The root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new PdpFulfillmentBinding((LinearLayout) rootView, addFulfillment, ebayLogoPdp,
          ebaySellerView, soldBy, soldByEbayText);
    }
    // id still holds the lookup that broke out of the block, so its full resource name goes into
    // the message.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
