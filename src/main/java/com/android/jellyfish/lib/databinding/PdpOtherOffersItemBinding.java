/*
 * Holds typed references to the views of the pdp_other_offers_item layout: a radio button, price,
 * condition, seller and description texts, a preferred marker, and the containers and divider
 * views between them. Either inflate method inflates the layout and passes the root to bind, and
 * bind can also be called on an inflated view directly. bind checks seventeen ids in turn and
 * stops at the first one missing. A binding is therefore created only when all seventeen views are
 * found, and the references it keeps are final.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class PdpOtherOffersItemBinding implements ViewBinding {
  /**
   * The layout's root; getRoot returns it, and bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout borderlayout;

  @NonNull
  public final LinearLayout descriptionlayout;

  /**
   * Typed as plain View, so any view class with this id satisfies bind without a cast.
   */
  @NonNull
  public final View dottedLine;

  @NonNull
  public final LinearLayout itemConditionlayout;

  @NonNull
  public final ImageView ivPreferred;

  /**
   * Like dottedLine, this is a plain View, so bind performs no cast for it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout pricelayout;

  /**
   * Only the reference is held; the binding installs no listeners and sets no checked state.
   */
  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final LinearLayout soldbylayout;

  @NonNull
  public final TextViewOpenSansRegular tvCondition;

  @NonNull
  public final TextViewOpenSansRegular tvDescription;

  @NonNull
  public final TextViewSansBold tvOfferPrice;

  @NonNull
  public final TextViewOpenSansRegular tvPreferred;

  @NonNull
  public final TextViewOpenSansRegular tvSeePhoto;

  @NonNull
  public final TextViewOpenSansRegular tvSellerUrl;

  @NonNull
  public final TextViewOpenSansRegular tvShippingPrice;

  @NonNull
  public final TextViewOpenSansRegular tvSoldBy;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private PdpOtherOffersItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout borderlayout, @NonNull LinearLayout descriptionlayout,
      @NonNull View dottedLine, @NonNull LinearLayout itemConditionlayout,
      @NonNull ImageView ivPreferred, @NonNull View line, @NonNull LinearLayout pricelayout,
      @NonNull RadioButton radioButton, @NonNull LinearLayout soldbylayout,
      @NonNull TextViewOpenSansRegular tvCondition, @NonNull TextViewOpenSansRegular tvDescription,
      @NonNull TextViewSansBold tvOfferPrice, @NonNull TextViewOpenSansRegular tvPreferred,
      @NonNull TextViewOpenSansRegular tvSeePhoto, @NonNull TextViewOpenSansRegular tvSellerUrl,
      @NonNull TextViewOpenSansRegular tvShippingPrice,
      @NonNull TextViewOpenSansRegular tvSoldBy) {
    this.rootView = rootView;
    this.borderlayout = borderlayout;
    this.descriptionlayout = descriptionlayout;
    this.dottedLine = dottedLine;
    this.itemConditionlayout = itemConditionlayout;
    this.ivPreferred = ivPreferred;
    this.line = line;
    this.pricelayout = pricelayout;
    this.radioButton = radioButton;
    this.soldbylayout = soldbylayout;
    this.tvCondition = tvCondition;
    this.tvDescription = tvDescription;
    this.tvOfferPrice = tvOfferPrice;
    this.tvPreferred = tvPreferred;
    this.tvSeePhoto = tvSeePhoto;
    this.tvSellerUrl = tvSellerUrl;
    this.tvShippingPrice = tvShippingPrice;
    this.tvSoldBy = tvSoldBy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent and attachToParent false, so the returned root is detached.
   */
  @NonNull
  public static PdpOtherOffersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpOtherOffersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflation never adds the view itself. Adding happens
    // only through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pdp_other_offers_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when attachToParent is true the returned binding's root is
    // already a child of parent.
    return bind(root);
  }

  @NonNull
  public static PdpOtherOffersItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each lookup writes its id before searching, so after a break id names the view that failed.
    // For example, with only tv_see_photo missing, the first thirteen lookups succeed and the
    // error names tv_see_photo.
    missingId: {
      id = R.id.borderlayout;
      // findViewById searches rootView and its descendants. A view with the right id but another
      // class makes the cast throw ClassCastException instead of the missing-view error.
      RelativeLayout borderlayout = (RelativeLayout) rootView.findViewById(id);
      if (borderlayout == null) {
        break missingId;
      }

      id = R.id.descriptionlayout;
      LinearLayout descriptionlayout = (LinearLayout) rootView.findViewById(id);
      if (descriptionlayout == null) {
        break missingId;
      }

      id = R.id.dotted_line;
      // No cast here, so only an absent view can fail this step.
      View dottedLine = rootView.findViewById(id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.itemConditionlayout;
      LinearLayout itemConditionlayout = (LinearLayout) rootView.findViewById(id);
      if (itemConditionlayout == null) {
        break missingId;
      }

      id = R.id.iv_preferred;
      ImageView ivPreferred = (ImageView) rootView.findViewById(id);
      if (ivPreferred == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.pricelayout;
      LinearLayout pricelayout = (LinearLayout) rootView.findViewById(id);
      if (pricelayout == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = (RadioButton) rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.soldbylayout;
      LinearLayout soldbylayout = (LinearLayout) rootView.findViewById(id);
      if (soldbylayout == null) {
        break missingId;
      }

      id = R.id.tv_condition;
      TextViewOpenSansRegular tvCondition = (TextViewOpenSansRegular) rootView.findViewById(id);
      if (tvCondition == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextViewOpenSansRegular tvDescription = (TextViewOpenSansRegular) rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_offer_price;
      TextViewSansBold tvOfferPrice = (TextViewSansBold) rootView.findViewById(id);
      if (tvOfferPrice == null) {
        break missingId;
      }

      id = R.id.tv_preferred;
      TextViewOpenSansRegular tvPreferred = (TextViewOpenSansRegular) rootView.findViewById(id);
      if (tvPreferred == null) {
        break missingId;
      }

      id = R.id.tv_see_photo;
      TextViewOpenSansRegular tvSeePhoto = (TextViewOpenSansRegular) rootView.findViewById(id);
      if (tvSeePhoto == null) {
        break missingId;
      }

      id = R.id.tv_seller_url;
      TextViewOpenSansRegular tvSellerUrl = (TextViewOpenSansRegular) rootView.findViewById(id);
      if (tvSellerUrl == null) {
        break missingId;
      }

      id = R.id.tv_shipping_price;
      TextViewOpenSansRegular tvShippingPrice = (TextViewOpenSansRegular) rootView.findViewById(id);
      if (tvShippingPrice == null) {
        break missingId;
      }

      id = R.id.tv_sold_by;
      TextViewOpenSansRegular tvSoldBy = (TextViewOpenSansRegular) rootView.findViewById(id);
      if (tvSoldBy == null) {
        break missingId;
      }

      // The root cast comes last: a root that is not a LinearLayout throws ClassCastException only
      // after all lookups pass.
      return new PdpOtherOffersItemBinding((LinearLayout) rootView, borderlayout, descriptionlayout,
          dottedLine, itemConditionlayout, ivPreferred, line, pricelayout, radioButton, soldbylayout,
          tvCondition, tvDescription, tvOfferPrice, tvPreferred, tvSeePhoto, tvSellerUrl,
          tvShippingPrice, tvSoldBy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown exception is a NullPointerException whose message ends with the resource name
    // from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
