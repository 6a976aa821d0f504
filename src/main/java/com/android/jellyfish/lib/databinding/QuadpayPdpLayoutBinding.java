/*
 * Wraps the inflated price-container layout so callers reach its nine child views through typed
 * final fields instead of repeated lookups. Both inflate overloads build the view tree from
 * R.layout.quadpay_pdp_layout and pass its root to bind, which is the only caller of the private
 * constructor. bind looks each view up in a fixed order and either builds the binding or throws,
 * naming the first ID it could not find, so an instance always holds all nine views.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class QuadpayPdpLayoutBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the view it is given to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MenuIconTextView accArrow;

  @NonNull
  public final LinearLayout leasingContainer;

  @NonNull
  public final EnterpriseTextView priceQuadpay;

  @NonNull
  public final TextViewSansBold quadPayInfo;

  @NonNull
  public final EnterpriseTextView quadpayApprox;

  @NonNull
  public final ImageView quadpayBtn;

  @NonNull
  public final EnterpriseTextView quadpayTextLabel;

  @NonNull
  public final EnterpriseTextView quadpayWith;

  @NonNull
  public final LinearLayout rlPriceContainer;

  private QuadpayPdpLayoutBinding(@NonNull RelativeLayout rootView, @NonNull MenuIconTextView accArrow,
      @NonNull LinearLayout leasingContainer, @NonNull EnterpriseTextView priceQuadpay,
      @NonNull TextViewSansBold quadPayInfo, @NonNull EnterpriseTextView quadpayApprox,
      @NonNull ImageView quadpayBtn, @NonNull EnterpriseTextView quadpayTextLabel,
      @NonNull EnterpriseTextView quadpayWith, @NonNull LinearLayout rlPriceContainer) {
    this.rootView = rootView;
    this.accArrow = accArrow;
    this.leasingContainer = leasingContainer;
    this.priceQuadpay = priceQuadpay;
    this.quadPayInfo = quadPayInfo;
    this.quadpayApprox = quadpayApprox;
    this.quadpayBtn = quadpayBtn;
    this.quadpayTextLabel = quadpayTextLabel;
    this.quadpayWith = quadpayWith;
    this.rlPriceContainer = rlPriceContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuadpayPdpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuadpayPdpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params for the
    // root without attaching it; the addView below attaches it, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.quadpay_pdp_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuadpayPdpLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A break anywhere in this labeled block skips the return and reaches the throw, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.accArrow;
      // findViewById searches rootView and its descendants; the result is assigned to the declared
      // type, so a view with this ID but another class fails with ClassCastException rather than
      // the missing-view error.
      MenuIconTextView accArrow = rootView.findViewById(id);
      if (accArrow == null) {
        break missingId;
      }

      id = R.id.leasingContainer;
      LinearLayout leasingContainer = rootView.findViewById(id);
      if (leasingContainer == null) {
        break missingId;
      }

      id = R.id.price_quadpay;
      EnterpriseTextView priceQuadpay = rootView.findViewById(id);
      if (priceQuadpay == null) {
        break missingId;
      }

      id = R.id.quadPay_info;
      TextViewSansBold quadPayInfo = rootView.findViewById(id);
      if (quadPayInfo == null) {
        break missingId;
      }

      id = R.id.quadpay_approx;
      EnterpriseTextView quadpayApprox = rootView.findViewById(id);
      if (quadpayApprox == null) {
        break missingId;
      }

      id = R.id.quadpay_btn;
      ImageView quadpayBtn = rootView.findViewById(id);
      if (quadpayBtn == null) {
        break missingId;
      }

      id = R.id.quadpay_text_label;
      EnterpriseTextView quadpayTextLabel = rootView.findViewById(id);
      if (quadpayTextLabel == null) {
        break missingId;
      }

      id = R.id.quadpay_with;
      EnterpriseTextView quadpayWith = rootView.findViewById(id);
      if (quadpayWith == null) {
        break missingId;
      }

      id = R.id.rl_price_container;
      LinearLayout rlPriceContainer = rootView.findViewById(id);
      if (rlPriceContainer == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new QuadpayPdpLayoutBinding((RelativeLayout) rootView, accArrow, leasingContainer,
          priceQuadpay, quadPayInfo, quadpayApprox, quadpayBtn, quadpayTextLabel, quadpayWith,
          rlPriceContainer);
    }
    // Example: if price_quadpay is absent, the first two lookups pass, id stays
    // R.id.price_quadpay, and getResourceName turns it into its package-qualified name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
