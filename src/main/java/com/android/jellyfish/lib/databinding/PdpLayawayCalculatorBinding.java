/*
 * Inflates or wraps the pdp_layaway_calculator view tree, a LinearLayout root holding one
 * price-info text view and six rows. Each row is found as a plain View by id and wrapped by
 * PdpLayawayCalculatorElementBinding.bind. The inflate overloads create the root and pass it to
 * bind, which resolves and wraps the rows in a fixed order and then builds this binding from the
 * six nested bindings plus the text view. Callers reach a row's own views through the nested
 * binding held in each field.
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

public final class PdpLayawayCalculatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding for an included row rather than a view; the row's root and children are
   * reached through this object.
   */
  @NonNull
  public final PdpLayawayCalculatorElementBinding biWeeklyPayment;

  @NonNull
  public final PdpLayawayCalculatorElementBinding contractFees;

  @NonNull
  public final PdpLayawayCalculatorElementBinding contractFulfillmentDate;

  @NonNull
  public final PdpLayawayCalculatorElementBinding downPayment;

  @NonNull
  public final PdpLayawayCalculatorElementBinding itemPrice;

  /**
   * The one child kept as a direct view rather than wrapped in a nested binding.
   */
  @NonNull
  public final TextViewOpenSansRegular priceInfo;

  @NonNull
  public final PdpLayawayCalculatorElementBinding totalAmount;

  private PdpLayawayCalculatorBinding(@NonNull LinearLayout rootView,
      @NonNull PdpLayawayCalculatorElementBinding biWeeklyPayment,
      @NonNull PdpLayawayCalculatorElementBinding contractFees,
      @NonNull PdpLayawayCalculatorElementBinding contractFulfillmentDate,
      @NonNull PdpLayawayCalculatorElementBinding downPayment,
      @NonNull PdpLayawayCalculatorElementBinding itemPrice,
      @NonNull TextViewOpenSansRegular priceInfo,
      @NonNull PdpLayawayCalculatorElementBinding totalAmount) {
    this.rootView = rootView;
    this.biWeeklyPayment = biWeeklyPayment;
    this.contractFees = contractFees;
    this.contractFulfillmentDate = contractFulfillmentDate;
    this.downPayment = downPayment;
    this.itemPrice = itemPrice;
    this.priceInfo = priceInfo;
    this.totalAmount = totalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpLayawayCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpLayawayCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the calculator root itself, which bind needs; parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.pdp_layaway_calculator, parent, false);
    // A true flag leads to addView on parent, so parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpLayawayCalculatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The rows are found in field order with price_info between itemPrice and totalAmount; the
    // first null ends the block with id naming that row, e.g. contractFees when it alone is
    // absent.
    missingId: {
      id = R.id.biWeeklyPayment;
      View biWeeklyPayment = rootView.findViewById(id);
      if (biWeeklyPayment == null) {
        break missingId;
      }
      // The row is wrapped as soon as it is found, so a nested bind that throws ends this method
      // there and skips the missing-id message below.
      PdpLayawayCalculatorElementBinding binding_biWeeklyPayment = PdpLayawayCalculatorElementBinding.bind(biWeeklyPayment);

      id = R.id.contractFees;
      View contractFees = rootView.findViewById(id);
      if (contractFees == null) {
        break missingId;
      }
      PdpLayawayCalculatorElementBinding binding_contractFees = PdpLayawayCalculatorElementBinding.bind(contractFees);

      id = R.id.contractFulfillmentDate;
      View contractFulfillmentDate = rootView.findViewById(id);
      if (contractFulfillmentDate == null) {
        break missingId;
      }
      PdpLayawayCalculatorElementBinding binding_contractFulfillmentDate = PdpLayawayCalculatorElementBinding.bind(contractFulfillmentDate);

      id = R.id.downPayment;
      View downPayment = rootView.findViewById(id);
      if (downPayment == null) {
        break missingId;
      }
      PdpLayawayCalculatorElementBinding binding_downPayment = PdpLayawayCalculatorElementBinding.bind(downPayment);

      id = R.id.itemPrice;
      View itemPrice = rootView.findViewById(id);
      if (itemPrice == null) {
        break missingId;
      }
      PdpLayawayCalculatorElementBinding binding_itemPrice = PdpLayawayCalculatorElementBinding.bind(itemPrice);

      // price_info is kept as found, with no nested bind, since it is a single text view.
      id = R.id.price_info;
      TextViewOpenSansRegular priceInfo = rootView.findViewById(id);
      if (priceInfo == null) {
        break missingId;
      }

      id = R.id.totalAmount;
      View totalAmount = rootView.findViewById(id);
      if (totalAmount == null) {
        break missingId;
      }
      PdpLayawayCalculatorElementBinding binding_totalAmount = PdpLayawayCalculatorElementBinding.bind(totalAmount);

      // Receives the six nested bindings plus the text view; the cast requires the root to be a
      // LinearLayout.
      return new PdpLayawayCalculatorBinding((LinearLayout) rootView, binding_biWeeklyPayment,
          binding_contractFees, binding_contractFulfillmentDate, binding_downPayment,
          binding_itemPrice, priceInfo, binding_totalAmount);
    }
    // The numeric id stored at the failed lookup is turned into its resource name for the message,
    // for row and text-view lookups alike.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
