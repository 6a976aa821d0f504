/*
 * Holds the two text views of the pdp_free_shipping_dialog layout, a details line and a bold
 * title, under a LinearLayout root. Both inflate overloads go through the three-argument inflate,
 * which hands the inflated root to bind. bind resolves both ids in turn and throws if either is
 * absent, so a returned binding always has both fields set.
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

public final class PdpFreeShippingDialogBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewOpenSansRegular freeShippingDetails;

  @NonNull
  public final TextViewSansBold freeShippingTitle;

  private PdpFreeShippingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewOpenSansRegular freeShippingDetails,
      @NonNull TextViewSansBold freeShippingTitle) {
    this.rootView = rootView;
    this.freeShippingDetails = freeShippingDetails;
    this.freeShippingTitle = freeShippingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpFreeShippingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is returned unattached, with no layout params taken
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpFreeShippingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdp_free_shipping_dialog, parent, false);
    // Attaching is done here by hand because the inflater was told not to attach. A null parent
    // with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpFreeShippingDialogBinding bind(@NonNull View rootView) {
    // id holds the required view currently looked up, reported if it is missing.
    int id;
    missingId: {
      // Details is looked up before title, so when both are missing the reported name is
      // freeShipping_details.
      id = R.id.freeShipping_details;
      TextViewOpenSansRegular freeShippingDetails = rootView.findViewById(id);
      if (freeShippingDetails == null) {
        break missingId;
      }

      id = R.id.freeShipping_title;
      TextViewSansBold freeShippingTitle = rootView.findViewById(id);
      if (freeShippingTitle == null) {
        break missingId;
      }

      return new PdpFreeShippingDialogBinding((LinearLayout) rootView, freeShippingDetails,
          freeShippingTitle);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, and that name
    // goes into the exception message.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
