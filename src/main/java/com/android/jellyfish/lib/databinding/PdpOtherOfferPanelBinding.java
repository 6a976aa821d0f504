/*
 * Binds the pdp_other_offer_panel layout to typed fields for its image, its heading and price
 * texts, the offer list and the containers around them. The inflate methods inflate the layout and
 * hand the result to bind, and code holding an already inflated view calls bind itself. bind looks
 * views up in a fixed order and stops at the first absent one, so a binding exists only when every
 * view is present. Its fields never change afterwards.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class PdpOtherOfferPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSansBold itemconditionTitleText;

  @NonNull
  public final ImageView ivMainImage;

  /**
   * Always the same object that getRoot returns, since bind takes it from the root instead of
   * looking it up.
   */
  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final RelativeLayout moreOfferPanel;

  @NonNull
  public final LinearLayout moreOffersView;

  /**
   * Only the reference is held; the binding sets no adapter or layout manager on this list.
   */
  @NonNull
  public final RecyclerView rvOffers;

  @NonNull
  public final TextViewOpenSansRegular startingPriceText;

  @NonNull
  public final TextViewSansBold tvOffer;

  @NonNull
  public final TextViewOpenSansRegular tvOfferStartingFrom;

  private PdpOtherOfferPanelBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewSansBold itemconditionTitleText, @NonNull ImageView ivMainImage,
      @NonNull LinearLayout mainLinearLayout, @NonNull RelativeLayout moreOfferPanel,
      @NonNull LinearLayout moreOffersView, @NonNull RecyclerView rvOffers,
      @NonNull TextViewOpenSansRegular startingPriceText, @NonNull TextViewSansBold tvOffer,
      @NonNull TextViewOpenSansRegular tvOfferStartingFrom) {
    this.rootView = rootView;
    this.itemconditionTitleText = itemconditionTitleText;
    this.ivMainImage = ivMainImage;
    this.mainLinearLayout = mainLinearLayout;
    this.moreOfferPanel = moreOfferPanel;
    this.moreOffersView = moreOffersView;
    this.rvOffers = rvOffers;
    this.startingPriceText = startingPriceText;
    this.tvOffer = tvOffer;
    this.tvOfferStartingFrom = tvOfferStartingFrom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the view comes back detached and without layout params from
   * any parent.
   */
  @NonNull
  public static PdpOtherOfferPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpOtherOfferPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflation from adding the view, while a given parent still supplies
    // layout params. parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.pdp_other_offer_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpOtherOfferPanelBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the resource that was not
    // found. For example, if rv_offers is absent, the four views checked before it are found, id
    // stays R.id.rv_offers and the message names it.
    missingId: {
      id = R.id.itemcondition_title_text;
      TextViewSansBold itemconditionTitleText = (TextViewSansBold) rootView.findViewById(id);
      if (itemconditionTitleText == null) {
        break missingId;
      }

      id = R.id.iv_main_image;
      ImageView ivMainImage = (ImageView) rootView.findViewById(id);
      if (ivMainImage == null) {
        break missingId;
      }

      // No lookup is needed because the root itself serves as this field, so this step never
      // triggers the missing-view error. The cast still throws ClassCastException if the root is
      // not a LinearLayout.
      LinearLayout mainLinearLayout = (LinearLayout) rootView;

      id = R.id.moreOfferPanel;
      RelativeLayout moreOfferPanel = (RelativeLayout) rootView.findViewById(id);
      if (moreOfferPanel == null) {
        break missingId;
      }

      id = R.id.more_offers_view;
      LinearLayout moreOffersView = (LinearLayout) rootView.findViewById(id);
      if (moreOffersView == null) {
        break missingId;
      }

      id = R.id.rv_offers;
      RecyclerView rvOffers = (RecyclerView) rootView.findViewById(id);
      if (rvOffers == null) {
        break missingId;
      }

      id = R.id.startingPriceText;
      TextViewOpenSansRegular startingPriceText = (TextViewOpenSansRegular) rootView.findViewById(id);
      if (startingPriceText == null) {
        break missingId;
      }

      id = R.id.tv_offer;
      TextViewSansBold tvOffer = (TextViewSansBold) rootView.findViewById(id);
      if (tvOffer == null) {
        break missingId;
      }

      id = R.id.tv_offer_starting_from;
      TextViewOpenSansRegular tvOfferStartingFrom = (TextViewOpenSansRegular) rootView.findViewById(id);
      if (tvOfferStartingFrom == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed.
      return new PdpOtherOfferPanelBinding((LinearLayout) rootView, itemconditionTitleText,
          ivMainImage, mainLinearLayout, moreOfferPanel, moreOffersView, rvOffers,
          startingPriceText, tvOffer, tvOfferStartingFrom);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
