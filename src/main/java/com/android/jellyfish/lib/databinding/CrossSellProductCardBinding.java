/*
 * Binds the cross_sell_product_card layout to typed fields so callers can reach its views without
 * repeated lookups. Either inflate overload inflates the layout and hands the root to bind. bind
 * can also be called on a tree that is already inflated. It finds each child by id, stops at the
 * first one that is absent, and otherwise passes all of them to the private constructor. The root
 * must be a RelativeLayout, and every field points into that one view tree.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.CustomSelectButton;
import com.android.sears.corenative.customviews.TextViewOpenSansBold;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

/**
 * Instances come only from bind, because the constructor is private; once built, every public
 * field is final and non-null.
 */
public final class CrossSellProductCardBinding implements ViewBinding {
  /**
   * Same object as cardLayout; it is kept private and handed out through getRoot with its
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field holds the view with the matching id in cross_sell_product_card, typed
   * as bind casts it; if the layout's view has another class, the failure is a ClassCastException
   * inside bind, not a null here.
   */
  @NonNull
  public final Button btnDecrease;

  @NonNull
  public final Button btnIncrease;

  @NonNull
  public final CustomSelectButton btnSelect;

  /**
   * Not found by id: bind assigns the root itself here, so cardLayout and getRoot() are the same
   * object.
   */
  @NonNull
  public final RelativeLayout cardLayout;

  @NonNull
  public final TextViewOpenSansBold from;

  @NonNull
  public final LinearLayout fromContainer;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final LinearLayout llMainContainer;

  @NonNull
  public final LinearLayout llRatingReviewContainer;

  @NonNull
  public final TextViewSansBold mapPrice;

  @NonNull
  public final TextViewOpenSansRegular mapcutprdPrice;

  @NonNull
  public final TextViewSansBold mapprdprice;

  @NonNull
  public final LinearLayout mappricecontainer;

  @NonNull
  public final TextViewOpenSansRegular memberpricetext;

  @NonNull
  public final LinearLayout membersPayContainer;

  @NonNull
  public final TextViewOpenSansBold membersPayPrice;

  @NonNull
  public final TextViewOpenSansRegular prdCutPrice;

  @NonNull
  public final TextViewSansBold prdPrice;

  @NonNull
  public final LinearLayout prdPriceContainer;

  @NonNull
  public final TextViewOpenSansRegular prdSavingsPercent;

  @NonNull
  public final EditText quantity;

  @NonNull
  public final LinearLayout quantityIncDec;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextViewOpenSansRegular regPrice;

  @NonNull
  public final EnterpriseTextView reviewCount;

  @NonNull
  public final TextViewOpenSansBold tvOos;

  @NonNull
  public final EnterpriseTextView tvQty;

  @NonNull
  public final EnterpriseTextView tvTitle;

  /**
   * Only bind calls this, after all 27 lookups succeeded, so no argument is null; the references
   * are stored as given.
   */
  private CrossSellProductCardBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDecrease,
      @NonNull Button btnIncrease, @NonNull CustomSelectButton btnSelect,
      @NonNull RelativeLayout cardLayout, @NonNull TextViewOpenSansBold from,
      @NonNull LinearLayout fromContainer, @NonNull ImageView ivProduct,
      @NonNull LinearLayout llMainContainer, @NonNull LinearLayout llRatingReviewContainer,
      @NonNull TextViewSansBold mapPrice, @NonNull TextViewOpenSansRegular mapcutprdPrice,
      @NonNull TextViewSansBold mapprdprice, @NonNull LinearLayout mappricecontainer,
      @NonNull TextViewOpenSansRegular memberpricetext,
      @NonNull LinearLayout membersPayContainer, @NonNull TextViewOpenSansBold membersPayPrice,
      @NonNull TextViewOpenSansRegular prdCutPrice, @NonNull TextViewSansBold prdPrice,
      @NonNull LinearLayout prdPriceContainer, @NonNull TextViewOpenSansRegular prdSavingsPercent,
      @NonNull EditText quantity, @NonNull LinearLayout quantityIncDec, @NonNull RatingBar ratingBar,
      @NonNull TextViewOpenSansRegular regPrice, @NonNull EnterpriseTextView reviewCount,
      @NonNull TextViewOpenSansBold tvOos, @NonNull EnterpriseTextView tvQty,
      @NonNull EnterpriseTextView tvTitle) {
    this.rootView = rootView;
    this.btnDecrease = btnDecrease;
    this.btnIncrease = btnIncrease;
    this.btnSelect = btnSelect;
    this.cardLayout = cardLayout;
    this.from = from;
    this.fromContainer = fromContainer;
    this.ivProduct = ivProduct;
    this.llMainContainer = llMainContainer;
    this.llRatingReviewContainer = llRatingReviewContainer;
    this.mapPrice = mapPrice;
    this.mapcutprdPrice = mapcutprdPrice;
    this.mapprdprice = mapprdprice;
    this.mappricecontainer = mappricecontainer;
    this.memberpricetext = memberpricetext;
    this.membersPayContainer = membersPayContainer;
    this.membersPayPrice = membersPayPrice;
    this.prdCutPrice = prdCutPrice;
    this.prdPrice = prdPrice;
    this.prdPriceContainer = prdPriceContainer;
    this.prdSavingsPercent = prdSavingsPercent;
    this.quantity = quantity;
    this.quantityIncDec = quantityIncDec;
    this.ratingBar = ratingBar;
    this.regPrice = regPrice;
    this.reviewCount = reviewCount;
    this.tvOos = tvOos;
    this.tvQty = tvQty;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached card: with no parent, the inflater has no container to create layout params
   * for the root, and nothing is attached.
   */
  @NonNull
  public static CrossSellProductCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required whenever attachToParent is true, since addView is then called on
   * it; with false, parent only supplies layout params.
   */
  @NonNull
  public static CrossSellProductCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true LayoutInflater returns the parent
    // rather than the card's root, and bind would then be given the wrong view.
    View root = inflater.inflate(R.layout.cross_sell_product_card, parent, false);
    if (attachToParent) {
      // Adding by hand gives the same tree as attachToRoot true while root keeps pointing at the
      // card itself.
      parent.addView(root);
    }
    // bind runs after any attaching, so its lookups search the card's own subtree in both cases.
    return bind(root);
  }

  /**
   * findViewById searches the given view and all its descendants, so any tree holding these ids
   * can be bound; each result is cast to the declared local type through the generic assignment.
   */
  @NonNull
  public static CrossSellProductCardBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // The labelled block lets each failed lookup break past the return straight to the exception
    // below, with id still set to the id that failed.
    missingId: {
      // Lookup order decides which view is named when several are missing: btn_decrease is checked
      // first and tv_title last, so a tree lacking both reports btn_decrease.
      id = R.id.btn_decrease;
      Button btnDecrease = rootView.findViewById(id);
      if (btnDecrease == null) {
        break missingId;
      }

      id = R.id.btn_increase;
      Button btnIncrease = rootView.findViewById(id);
      if (btnIncrease == null) {
        break missingId;
      }

      id = R.id.btn_select;
      CustomSelectButton btnSelect = rootView.findViewById(id);
      if (btnSelect == null) {
        break missingId;
      }

      // The root is the card layout itself, so it needs no lookup or null check; the cast throws
      // ClassCastException if the root is not a RelativeLayout, after the three button lookups but
      // before the rest.
      RelativeLayout cardLayout = (RelativeLayout) rootView;

      id = R.id.from;
      TextViewOpenSansBold from = rootView.findViewById(id);
      if (from == null) {
        break missingId;
      }

      id = R.id.fromContainer;
      LinearLayout fromContainer = rootView.findViewById(id);
      if (fromContainer == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = rootView.findViewById(id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.ll_main_container;
      LinearLayout llMainContainer = rootView.findViewById(id);
      if (llMainContainer == null) {
        break missingId;
      }

      id = R.id.ll_rating_review_container;
      LinearLayout llRatingReviewContainer = rootView.findViewById(id);
      if (llRatingReviewContainer == null) {
        break missingId;
      }

      id = R.id.mapPrice;
      TextViewSansBold mapPrice = rootView.findViewById(id);
      if (mapPrice == null) {
        break missingId;
      }

      id = R.id.mapcutprdPrice;
      TextViewOpenSansRegular mapcutprdPrice = rootView.findViewById(id);
      if (mapcutprdPrice == null) {
        break missingId;
      }

      id = R.id.mapprdprice;
      TextViewSansBold mapprdprice = rootView.findViewById(id);
      if (mapprdprice == null) {
        break missingId;
      }

      id = R.id.mappricecontainer;
      LinearLayout mappricecontainer = rootView.findViewById(id);
      if (mappricecontainer == null) {
        break missingId;
      }

      id = R.id.memberpricetext;
      TextViewOpenSansRegular memberpricetext = rootView.findViewById(id);
      if (memberpricetext == null) {
        break missingId;
      }

      id = R.id.membersPayContainer;
      LinearLayout membersPayContainer = rootView.findViewById(id);
      if (membersPayContainer == null) {
        break missingId;
      }

      id = R.id.membersPayPrice;
      TextViewOpenSansBold membersPayPrice = rootView.findViewById(id);
      if (membersPayPrice == null) {
        break missingId;
      }

      id = R.id.prdCutPrice;
      TextViewOpenSansRegular prdCutPrice = rootView.findViewById(id);
      if (prdCutPrice == null) {
        break missingId;
      }

      id = R.id.prdPrice;
      TextViewSansBold prdPrice = rootView.findViewById(id);
      if (prdPrice == null) {
        break missingId;
      }

      id = R.id.prdPriceContainer;
      LinearLayout prdPriceContainer = rootView.findViewById(id);
      if (prdPriceContainer == null) {
        break missingId;
      }

      id = R.id.prdSavingsPercent;
      TextViewOpenSansRegular prdSavingsPercent = rootView.findViewById(id);
      if (prdSavingsPercent == null) {
        break missingId;
      }

      id = R.id.quantity;
      EditText quantity = rootView.findViewById(id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.quantity_inc_dec;
      LinearLayout quantityIncDec = rootView.findViewById(id);
      if (quantityIncDec == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.reg_price;
      TextViewOpenSansRegular regPrice = rootView.findViewById(id);
      if (regPrice == null) {
        break missingId;
      }

      id = R.id.review_count;
      EnterpriseTextView reviewCount = rootView.findViewById(id);
      if (reviewCount == null) {
        break missingId;
      }

      id = R.id.tv_oos;
      TextViewOpenSansBold tvOos = rootView.findViewById(id);
      if (tvOos == null) {
        break missingId;
      }

      id = R.id.tv_qty;
      EnterpriseTextView tvQty = rootView.findViewById(id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      EnterpriseTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root is cast again and passed next
      // to cardLayout, so both fields hold the same object.
      return new CrossSellProductCardBinding((RelativeLayout) rootView, btnDecrease, btnIncrease,
          btnSelect, cardLayout, from, fromContainer, ivProduct, llMainContainer,
          llRatingReviewContainer, mapPrice, mapcutprdPrice, mapprdprice, mappricecontainer,
          memberpricetext, membersPayContainer, membersPayPrice, prdCutPrice, prdPrice,
          prdPriceContainer, prdSavingsPercent, quantity, quantityIncDec, ratingBar, regPrice,
          reviewCount, tvOos, tvQty, tvTitle);
    }
    // Only reached through a break: id is the first id not found, and getResourceName turns it
    // into a full package:type/entry name, so a missing tv_oos is reported with a name ending in
    // id/tv_oos.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so inflate and bind callers need no try block; the message carries
    // the resolved id name rather than the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
