/*
 * Wraps the inflated pdp_layaway_calculator_element layout and exposes its RelativeLayout root and
 * two OpenSans text views, paymentTitle and paymentValue, as final fields. Callers either call
 * inflate, which creates the view tree and hands it to bind, or call bind directly on a tree
 * inflated elsewhere. bind resolves both children once, so later access is a field read rather
 * than a lookup.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;

public final class PdpLayawayCalculatorElementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewOpenSansRegular paymentTitle;

  @NonNull
  public final TextViewOpenSansRegular paymentValue;

  private PdpLayawayCalculatorElementBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewOpenSansRegular paymentTitle,
      @NonNull TextViewOpenSansRegular paymentValue) {
    this.rootView = rootView;
    this.paymentTitle = paymentTitle;
    this.paymentValue = paymentValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpLayawayCalculatorElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpLayawayCalculatorElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to resolve layout params and never attaches the view; the
    // addView below does the attaching, so passing attachToParent true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.pdp_layaway_calculator_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpLayawayCalculatorElementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first missing
    // view, checked in the order payment_title then payment_value.
    missingId: {
      id = R.id.payment_title;
      TextViewOpenSansRegular paymentTitle = rootView.findViewById(id);
      if (paymentTitle == null) {
        break missingId;
      }

      id = R.id.payment_value;
      TextViewOpenSansRegular paymentValue = rootView.findViewById(id);
      if (paymentValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout, even when
      // both children were found.
      return new PdpLayawayCalculatorElementBinding((RelativeLayout) rootView, paymentTitle,
          paymentValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
