/*
 * Wraps the coupon_center_offer_card layout, whose root is a LinearLayout, and exposes its eight
 * child views as final fields so callers skip repeated lookups. Both inflate overloads build the
 * view tree and pass it to bind, the only place that finds the children and creates an instance.
 * Callers that already hold an inflated tree can call bind directly. An instance exists only after
 * every child is found, so each public field stays non-null for the object's lifetime.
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
import com.android.sears.corenative.customviews.TextViewSansBold;

/**
 * A view binding class for the layout coupon_center_offer_card.xml.
 */
public final class CouponCenterOfferCardBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it as a LinearLayout rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSansBold details;

  @NonNull
  public final RelativeLayout guestCardBg;

  @NonNull
  public final TextViewSansBold offerDescription;

  @NonNull
  public final TextViewSansBold offerExpiresDate;

  @NonNull
  public final TextViewSansBold offerExpiresTitle;

  @NonNull
  public final ImageView offerHighlight;

  @NonNull
  public final TextViewSansBold offerRedeemableStatus;

  @NonNull
  public final TextViewSansBold offerRedeemableTitle;

  /**
   * Private so that instances come only from bind, after each view has passed its null check.
   */
  private CouponCenterOfferCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewSansBold details, @NonNull RelativeLayout guestCardBg,
      @NonNull TextViewSansBold offerDescription, @NonNull TextViewSansBold offerExpiresDate,
      @NonNull TextViewSansBold offerExpiresTitle, @NonNull ImageView offerHighlight,
      @NonNull TextViewSansBold offerRedeemableStatus,
      @NonNull TextViewSansBold offerRedeemableTitle) {
    this.rootView = rootView;
    this.details = details;
    this.guestCardBg = guestCardBg;
    this.offerDescription = offerDescription;
    this.offerExpiresDate = offerExpiresDate;
    this.offerExpiresTitle = offerExpiresTitle;
    this.offerHighlight = offerHighlight;
    this.offerRedeemableStatus = offerRedeemableStatus;
    this.offerRedeemableTitle = offerRedeemableTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponCenterOfferCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponCenterOfferCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attach stays false so that inflate returns
    // the layout's own root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.coupon_center_offer_card, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponCenterOfferCardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that could not be
    // found.
    int id;
    // Lookups run in field order, and the first null leaves the labeled block; reaching the return
    // means all eight were found.
    missingId: {
      id = R.id.details;
      TextViewSansBold details = rootView.findViewById(id);
      if (details == null) {
        break missingId;
      }

      id = R.id.guest_card_bg;
      RelativeLayout guestCardBg = rootView.findViewById(id);
      if (guestCardBg == null) {
        break missingId;
      }

      id = R.id.offer_description;
      TextViewSansBold offerDescription = rootView.findViewById(id);
      if (offerDescription == null) {
        break missingId;
      }

      id = R.id.offer_expires_date;
      TextViewSansBold offerExpiresDate = rootView.findViewById(id);
      if (offerExpiresDate == null) {
        break missingId;
      }

      id = R.id.offer_expires_title;
      TextViewSansBold offerExpiresTitle = rootView.findViewById(id);
      if (offerExpiresTitle == null) {
        break missingId;
      }

      id = R.id.offer_highlight;
      ImageView offerHighlight = rootView.findViewById(id);
      if (offerHighlight == null) {
        break missingId;
      }

      id = R.id.offer_redeemable_status;
      TextViewSansBold offerRedeemableStatus = rootView.findViewById(id);
      if (offerRedeemableStatus == null) {
        break missingId;
      }

      id = R.id.offer_redeemable_title;
      TextViewSansBold offerRedeemableTitle = rootView.findViewById(id);
      if (offerRedeemableTitle == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a LinearLayout; any other view type fails here
      // with ClassCastException.
      return new CouponCenterOfferCardBinding((LinearLayout) rootView, details, guestCardBg,
          offerDescription, offerExpiresDate, offerExpiresTitle, offerHighlight,
          offerRedeemableStatus, offerRedeemableTitle);
    }
    // For example, if details is found but guest_card_bg is not, the int still holds the
    // guest_card_bg id, and getResourceName gives its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
