/*
 * Holds the views of one deals_item_layout entry: a product image, a rating bar, several price and
 * message texts, and the card itself, which is the LinearLayout root. inflate produces the tree,
 * and bind resolves nine children by id in a fixed order, throwing with the first missing id's
 * name. Unlike the other children, dealsItemCard is not looked up but taken from the root. As a
 * result, it and getRoot refer to the same view object.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.customviews.TextViewSansItalic;

public final class DealsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewOpenSansRegular dealCutPriceText;

  @NonNull
  public final TextViewOpenSansRegular dealDescriptionText;

  @NonNull
  public final TextViewSansItalic dealDisplayMessage;

  @NonNull
  public final TextViewOpenSansRegular dealSalePriceText;

  @NonNull
  public final TextViewOpenSansRegular dealSavingPriceText;

  /**
   * Same object as rootView, so changing properties through this field changes the view that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout dealsItemCard;

  @NonNull
  public final ImageView dealsItemImage;

  @NonNull
  public final TextViewSansBold dealsMapPriceText;

  @NonNull
  public final TextViewOpenSansRegular dealsSeeDetailsText;

  @NonNull
  public final RatingBar prdRating;

  private DealsItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewOpenSansRegular dealCutPriceText,
      @NonNull TextViewOpenSansRegular dealDescriptionText,
      @NonNull TextViewSansItalic dealDisplayMessage,
      @NonNull TextViewOpenSansRegular dealSalePriceText,
      @NonNull TextViewOpenSansRegular dealSavingPriceText, @NonNull LinearLayout dealsItemCard,
      @NonNull ImageView dealsItemImage, @NonNull TextViewSansBold dealsMapPriceText,
      @NonNull TextViewOpenSansRegular dealsSeeDetailsText, @NonNull RatingBar prdRating) {
    this.rootView = rootView;
    this.dealCutPriceText = dealCutPriceText;
    this.dealDescriptionText = dealDescriptionText;
    this.dealDisplayMessage = dealDisplayMessage;
    this.dealSalePriceText = dealSalePriceText;
    this.dealSavingPriceText = dealSavingPriceText;
    this.dealsItemCard = dealsItemCard;
    this.dealsItemImage = dealsItemImage;
    this.dealsMapPriceText = dealsMapPriceText;
    this.dealsSeeDetailsText = dealsSeeDetailsText;
    this.prdRating = prdRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the root is then handed to
   * parent.addView. With false, the parent only supplies layout params during inflation.
   */
  @NonNull
  public static DealsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deals_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealsItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextViewOpenSansRegular dealCutPriceText = rootView.findViewById(R.id.deal_cut_price_text);
      if (dealCutPriceText == null) {
        id = R.id.deal_cut_price_text;
        break missingId;
      }

      TextViewOpenSansRegular dealDescriptionText = rootView.findViewById(R.id.deal_description_text);
      if (dealDescriptionText == null) {
        id = R.id.deal_description_text;
        break missingId;
      }

      TextViewSansItalic dealDisplayMessage = rootView.findViewById(R.id.deal_display_message);
      if (dealDisplayMessage == null) {
        id = R.id.deal_display_message;
        break missingId;
      }

      TextViewOpenSansRegular dealSalePriceText = rootView.findViewById(R.id.deal_sale_price_text);
      if (dealSalePriceText == null) {
        id = R.id.deal_sale_price_text;
        break missingId;
      }

      TextViewOpenSansRegular dealSavingPriceText = rootView.findViewById(R.id.deal_saving_price_text);
      if (dealSavingPriceText == null) {
        id = R.id.deal_saving_price_text;
        break missingId;
      }

      // The card is the root itself rather than a child found by lookup. This cast runs before the
      // image, map price, details and rating lookups. A root that is not a LinearLayout therefore
      // throws ClassCastException here, before any of those missing-id checks.
      LinearLayout dealsItemCard = (LinearLayout) rootView;

      ImageView dealsItemImage = rootView.findViewById(R.id.deals_item_image);
      if (dealsItemImage == null) {
        id = R.id.deals_item_image;
        break missingId;
      }

      // The id is spelled deals_map_Price_text with a capital P. Renaming it in the layout
      // requires changing both this lookup and the id reported below.
      TextViewSansBold dealsMapPriceText = rootView.findViewById(R.id.deals_map_Price_text);
      if (dealsMapPriceText == null) {
        id = R.id.deals_map_Price_text;
        break missingId;
      }

      TextViewOpenSansRegular dealsSeeDetailsText = rootView.findViewById(R.id.deals_see_details_text);
      if (dealsSeeDetailsText == null) {
        id = R.id.deals_see_details_text;
        break missingId;
      }

      // This is the last check. If only prdRating is missing, the error names it after every
      // earlier view was found.
      RatingBar prdRating = rootView.findViewById(R.id.prdRating);
      if (prdRating == null) {
        id = R.id.prdRating;
        break missingId;
      }

      // The root is passed twice, as rootView and as dealsItemCard, so both fields hold the same
      // reference.
      return new DealsItemLayoutBinding((LinearLayout) rootView, dealCutPriceText,
          dealDescriptionText, dealDisplayMessage, dealSalePriceText, dealSavingPriceText,
          dealsItemCard, dealsItemImage, dealsMapPriceText, dealsSeeDetailsText, prdRating);
    }
    // Any of the nine missing-id branches lands here with id set to that view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
