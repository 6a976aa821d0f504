/*
 * Inflates or wraps the pdp_layaway view tree and keeps typed references to a LinearLayout root, a
 * Button, a nested LinearLayout and three text views. The inflate overloads create the root and
 * hand it to bind, which resolves the five children in a fixed order. When all are present the
 * private constructor stores them in final public fields; otherwise bind throws, naming the first
 * id that could not be found.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class PdpLayawayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A stock Button rather than one of the custom button types, so only Button methods are
   * available without a cast.
   */
  @NonNull
  public final Button addToLayaway;

  /**
   * Held as a container, so callers can attach a click listener to the whole learn-more area
   * rather than to a single text view.
   */
  @NonNull
  public final LinearLayout layawayLearnMore;

  @NonNull
  public final TextViewOpenSansRegular layawayPayment;

  @NonNull
  public final TextViewSansBold layawayPaymentAmount;

  @NonNull
  public final TextViewSansBold layawayPaymentDetails;

  private PdpLayawayBinding(@NonNull LinearLayout rootView, @NonNull Button addToLayaway,
      @NonNull LinearLayout layawayLearnMore, @NonNull TextViewOpenSansRegular layawayPayment,
      @NonNull TextViewSansBold layawayPaymentAmount,
      @NonNull TextViewSansBold layawayPaymentDetails) {
    this.rootView = rootView;
    this.addToLayaway = addToLayaway;
    this.layawayLearnMore = layawayLearnMore;
    this.layawayPayment = layawayPayment;
    this.layawayPaymentAmount = layawayPaymentAmount;
    this.layawayPaymentDetails = layawayPaymentDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpLayawayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpLayawayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layaway root itself, which bind needs, while parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.pdp_layaway, parent, false);
    // Attaching is done here, and it dereferences parent, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpLayawayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Children are searched in field order; if layaway_payment and layaway_payment_details are
    // both absent, the block leaves at layaway_payment and that name alone reaches the message.
    missingId: {
      id = R.id.add_to_layaway;
      Button addToLayaway = rootView.findViewById(id);
      if (addToLayaway == null) {
        break missingId;
      }

      id = R.id.layaway_learn_more;
      LinearLayout layawayLearnMore = rootView.findViewById(id);
      if (layawayLearnMore == null) {
        break missingId;
      }

      id = R.id.layaway_payment;
      TextViewOpenSansRegular layawayPayment = rootView.findViewById(id);
      if (layawayPayment == null) {
        break missingId;
      }

      id = R.id.layaway_payment_amount;
      TextViewSansBold layawayPaymentAmount = rootView.findViewById(id);
      if (layawayPaymentAmount == null) {
        break missingId;
      }

      id = R.id.layaway_payment_details;
      TextViewSansBold layawayPaymentDetails = rootView.findViewById(id);
      if (layawayPaymentDetails == null) {
        break missingId;
      }

      // All five children are non-null here; the cast fails with ClassCastException if the root is
      // not a LinearLayout.
      return new PdpLayawayBinding((LinearLayout) rootView, addToLayaway, layawayLearnMore,
          layawayPayment, layawayPaymentAmount, layawayPaymentDetails);
    }
    // The stored numeric id is turned into its resource name so the exception message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
