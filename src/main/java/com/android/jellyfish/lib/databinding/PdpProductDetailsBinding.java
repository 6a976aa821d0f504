/*
 * Binds a product-details section whose root is a LinearLayout, holding five TextViewSans fields
 * and one nested LinearLayout. The inflate methods create the view tree and pass it to bind, which
 * finds each child by id before calling the private constructor. Any absent id stops binding with
 * a NullPointerException that carries that id's resource name.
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
import com.android.sears.activity.TextViewSans;

public final class PdpProductDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSans ebayProductShopDescription;

  @NonNull
  public final TextViewSans prdItemNo;

  @NonNull
  public final TextViewSans prdLongDesc;

  @NonNull
  public final TextViewSans prdModelName;

  @NonNull
  public final TextViewSans prdShortDesc;

  @NonNull
  public final LinearLayout subPdf;

  /**
   * Reachable only from bind, which guarantees that all six children are non-null.
   */
  private PdpProductDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewSans ebayProductShopDescription, @NonNull TextViewSans prdItemNo,
      @NonNull TextViewSans prdLongDesc, @NonNull TextViewSans prdModelName,
      @NonNull TextViewSans prdShortDesc, @NonNull LinearLayout subPdf) {
    this.rootView = rootView;
    this.ebayProductShopDescription = ebayProductShopDescription;
    this.prdItemNo = prdItemNo;
    this.prdLongDesc = prdLongDesc;
    this.prdModelName = prdModelName;
    this.prdShortDesc = prdShortDesc;
    this.subPdf = subPdf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the inflated root itself rather than the
    // parent. addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.pdp_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpProductDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // Order matters only for the error: the first missing id in this sequence is reported.
      // Example: if both prdItemNo and sub_pdf are absent, only prdItemNo appears in the message.
      id = R.id.ebay_product_shop_description;
      TextViewSans ebayProductShopDescription = rootView.findViewById(id);
      if (ebayProductShopDescription == null) {
        break missingId;
      }

      id = R.id.prdItemNo;
      TextViewSans prdItemNo = rootView.findViewById(id);
      if (prdItemNo == null) {
        break missingId;
      }

      id = R.id.prdLongDesc;
      TextViewSans prdLongDesc = rootView.findViewById(id);
      if (prdLongDesc == null) {
        break missingId;
      }

      id = R.id.prdModelName;
      TextViewSans prdModelName = rootView.findViewById(id);
      if (prdModelName == null) {
        break missingId;
      }

      id = R.id.prdShortDesc;
      TextViewSans prdShortDesc = rootView.findViewById(id);
      if (prdShortDesc == null) {
        break missingId;
      }

      id = R.id.sub_pdf;
      LinearLayout subPdf = rootView.findViewById(id);
      if (subPdf == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the layout's top element
      // has another type.
      return new PdpProductDetailsBinding((LinearLayout) rootView, ebayProductShopDescription,
          prdItemNo, prdLongDesc, prdModelName, prdShortDesc, subPdf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
