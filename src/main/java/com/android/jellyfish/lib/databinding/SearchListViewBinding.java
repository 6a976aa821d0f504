/*
 * Wraps one inflated search_list_view row, whose root is a LinearLayout, in an object whose final
 * fields point straight at each child view, so callers find each view once instead of calling
 * findViewById again and again. Both inflate overloads create the row from
 * R.layout.search_list_view and pass it to bind. bind is the one place that finds the views,
 * checks that each is present and calls the private constructor. Every listed child is required:
 * the first absent id makes bind throw rather than return a partly filled binding. The cashback
 * area is held as a nested binding built from its own subtree.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.TextViewOpenSansBold;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.customviews.TextViewSansItalic;

/**
 * Every field is assigned once in the constructor and the object keeps no other state, so one
 * binding can be kept with its row and reused each time the row's contents are set again.
 */
public final class SearchListViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with the narrower LinearLayout
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a View: bind passes the cashbacklayout subtree to
   * SearchCashbackPriceBinding.bind, so its inner views are reached through that object's own
   * fields.
   */
  @NonNull
  public final SearchCashbackPriceBinding cashbacklayout;

  @NonNull
  public final TextViewSansBold from;

  /**
   * Typed as plain View, so bind does no cast here and accepts any view type under this id.
   */
  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final TextViewSansBold indicator;

  @NonNull
  public final TextViewSansBold itemConditionText;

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
  public final TextViewOpenSansRegular prdName;

  @NonNull
  public final TextViewSansBold prdPrice;

  @NonNull
  public final LinearLayout prdPriceContainer;

  @NonNull
  public final MenuIconTextView prdRating;

  @NonNull
  public final TextViewOpenSansRegular prdSavingsPercent;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final LinearLayout ratingContainer;

  @NonNull
  public final TextViewOpenSansRegular regPrice;

  @NonNull
  public final TextViewOpenSansRegular reviewsCount;

  /**
   * bind only stores this reference and sets no adapter or layout manager, so the caller must
   * supply both before the list can show any items.
   */
  @NonNull
  public final RecyclerView rvColorSwatch;

  @NonNull
  public final TextViewSansItalic sponsored;

  @NonNull
  public final TextViewSansItalic timedDeal;

  @NonNull
  public final TextViewOpenSansRegular tvColorSwatchCount;

  @NonNull
  public final TextViewOpenSansRegular tvSoldby;

  @NonNull
  public final TextViewOpenSansRegular tvSoldbyEbay;

  @NonNull
  public final LinearLayout verified;

  private SearchListViewBinding(@NonNull LinearLayout rootView,
      @NonNull SearchCashbackPriceBinding cashbacklayout, @NonNull TextViewSansBold from,
      @NonNull View horizontalDivider, @NonNull TextViewSansBold indicator,
      @NonNull TextViewSansBold itemConditionText, @NonNull TextViewSansBold mapPrice,
      @NonNull TextViewOpenSansRegular mapcutprdPrice, @NonNull TextViewSansBold mapprdprice,
      @NonNull LinearLayout mappricecontainer, @NonNull TextViewOpenSansRegular memberpricetext,
      @NonNull LinearLayout membersPayContainer, @NonNull TextViewOpenSansBold membersPayPrice,
      @NonNull TextViewOpenSansRegular prdCutPrice, @NonNull TextViewOpenSansRegular prdName,
      @NonNull TextViewSansBold prdPrice, @NonNull LinearLayout prdPriceContainer,
      @NonNull MenuIconTextView prdRating, @NonNull TextViewOpenSansRegular prdSavingsPercent,
      @NonNull ImageView productImage, @NonNull LinearLayout ratingContainer,
      @NonNull TextViewOpenSansRegular regPrice, @NonNull TextViewOpenSansRegular reviewsCount,
      @NonNull RecyclerView rvColorSwatch, @NonNull TextViewSansItalic sponsored,
      @NonNull TextViewSansItalic timedDeal, @NonNull TextViewOpenSansRegular tvColorSwatchCount,
      @NonNull TextViewOpenSansRegular tvSoldby, @NonNull TextViewOpenSansRegular tvSoldbyEbay,
      @NonNull LinearLayout verified) {
    this.rootView = rootView;
    this.cashbacklayout = cashbacklayout;
    this.from = from;
    this.horizontalDivider = horizontalDivider;
    this.indicator = indicator;
    this.itemConditionText = itemConditionText;
    this.mapPrice = mapPrice;
    this.mapcutprdPrice = mapcutprdPrice;
    this.mapprdprice = mapprdprice;
    this.mappricecontainer = mappricecontainer;
    this.memberpricetext = memberpricetext;
    this.membersPayContainer = membersPayContainer;
    this.membersPayPrice = membersPayPrice;
    this.prdCutPrice = prdCutPrice;
    this.prdName = prdName;
    this.prdPrice = prdPrice;
    this.prdPriceContainer = prdPriceContainer;
    this.prdRating = prdRating;
    this.prdSavingsPercent = prdSavingsPercent;
    this.productImage = productImage;
    this.ratingContainer = ratingContainer;
    this.regPrice = regPrice;
    this.reviewsCount = reviewsCount;
    this.rvColorSwatch = rvColorSwatch;
    this.sponsored = sponsored;
    this.timedDeal = timedDeal;
    this.tvColorSwatchCount = tvColorSwatchCount;
    this.tvSoldby = tvSoldby;
    this.tvSoldbyEbay = tvSoldbyEbay;
    this.verified = verified;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the returned object refers to the very views that now sit
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static SearchListViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The lookups run in a fixed order and stop at the first failure, so only one id is ever
    // reported. For example, if both item_condition_text and verified are absent, the message
    // names item_condition_text and verified is never searched.
    missingId: {
      id = R.id.cashbacklayout;
      View cashbacklayout = rootView.findViewById(id);
      if (cashbacklayout == null) {
        break missingId;
      }
      // Runs only after the cashbacklayout view is confirmed non-null, so the nested bind never
      // receives null.
      SearchCashbackPriceBinding cashbacklayoutBinding = SearchCashbackPriceBinding.bind(cashbacklayout);

      id = R.id.from;
      TextViewSansBold from = (TextViewSansBold) rootView.findViewById(id);
      if (from == null) {
        break missingId;
      }

      id = R.id.horizontalDivider;
      View horizontalDivider = rootView.findViewById(id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.indicator;
      TextViewSansBold indicator = (TextViewSansBold) rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.item_condition_text;
      TextViewSansBold itemConditionText = (TextViewSansBold) rootView.findViewById(id);
      if (itemConditionText == null) {
        break missingId;
      }

      id = R.id.mapPrice;
      TextViewSansBold mapPrice = (TextViewSansBold) rootView.findViewById(id);
      if (mapPrice == null) {
        break missingId;
      }

      id = R.id.mapcutprdPrice;
      TextViewOpenSansRegular mapcutprdPrice = (TextViewOpenSansRegular) rootView.findViewById(id);
      if (mapcutprdPrice == null) {
        break missingId;
      }

      id = R.id.mapprdprice;
      TextViewSansBold mapprdprice = (TextViewSansBold) rootView.findViewById(id);
      if (mapprdprice == null) {
        break missingId;
      }

      id = R.id.mappricecontainer;
      LinearLayout mappricecontainer = (LinearLayout) rootView.findViewById(id);
      if (mappricecontainer == null) {
        break missingId;
      }

      id = R.id.memberpricetext;
      TextViewOpenSansRegular memberpricetext = (TextViewOpenSansRegular) rootView.findViewById(id);
      if (memberpricetext == null) {
        break missingId;
      }

      id = R.id.membersPayContainer;
      LinearLayout membersPayContainer = (LinearLayout) rootView.findViewById(id);
      if (membersPayContainer == null) {
        break missingId;
      }

      id = R.id.membersPayPrice;
      TextViewOpenSansBold membersPayPrice = (TextViewOpenSansBold) rootView.findViewById(id);
      if (membersPayPrice == null) {
        break missingId;
      }

      id = R.id.prdCutPrice;
      TextViewOpenSansRegular prdCutPrice = (TextViewOpenSansRegular) rootView.findViewById(id);
      if (prdCutPrice == null) {
        break missingId;
      }

      id = R.id.prdName;
      TextViewOpenSansRegular prdName = (TextViewOpenSansRegular) rootView.findViewById(id);
      if (prdName == null) {
        break missingId;
      }

      id = R.id.prdPrice;
      TextViewSansBold prdPrice = (TextViewSansBold) rootView.findViewById(id);
      if (prdPrice == null) {
        break missingId;
      }

      id = R.id.prdPriceContainer;
      LinearLayout prdPriceContainer = (LinearLayout) rootView.findViewById(id);
      if (prdPriceContainer == null) {
        break missingId;
      }

      id = R.id.prdRating;
      MenuIconTextView prdRating = (MenuIconTextView) rootView.findViewById(id);
      if (prdRating == null) {
        break missingId;
      }

      id = R.id.prdSavingsPercent;
      TextViewOpenSansRegular prdSavingsPercent = (TextViewOpenSansRegular) rootView.findViewById(id);
      if (prdSavingsPercent == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = (ImageView) rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.ratingContainer;
      LinearLayout ratingContainer = (LinearLayout) rootView.findViewById(id);
      if (ratingContainer == null) {
        break missingId;
      }

      id = R.id.reg_price;
      TextViewOpenSansRegular regPrice = (TextViewOpenSansRegular) rootView.findViewById(id);
      if (regPrice == null) {
        break missingId;
      }

      id = R.id.reviewsCount;
      TextViewOpenSansRegular reviewsCount = (TextViewOpenSansRegular) rootView.findViewById(id);
      if (reviewsCount == null) {
        break missingId;
      }

      id = R.id.rv_colorSwatch;
      RecyclerView rvColorSwatch = (RecyclerView) rootView.findViewById(id);
      if (rvColorSwatch == null) {
        break missingId;
      }

      id = R.id.sponsored;
      TextViewSansItalic sponsored = (TextViewSansItalic) rootView.findViewById(id);
      if (sponsored == null) {
        break missingId;
      }

      id = R.id.timed_deal;
      TextViewSansItalic timedDeal = (TextViewSansItalic) rootView.findViewById(id);
      if (timedDeal == null) {
        break missingId;
      }

      id = R.id.tv_colorSwatchCount;
      TextViewOpenSansRegular tvColorSwatchCount = (TextViewOpenSansRegular) rootView.findViewById(id);
      if (tvColorSwatchCount == null) {
        break missingId;
      }

      id = R.id.tv_soldby;
      TextViewOpenSansRegular tvSoldby = (TextViewOpenSansRegular) rootView.findViewById(id);
      if (tvSoldby == null) {
        break missingId;
      }

      id = R.id.tv_soldby_ebay;
      TextViewOpenSansRegular tvSoldbyEbay = (TextViewOpenSansRegular) rootView.findViewById(id);
      if (tvSoldbyEbay == null) {
        break missingId;
      }

      id = R.id.verified;
      LinearLayout verified = (LinearLayout) rootView.findViewById(id);
      if (verified == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root is cast to LinearLayout here,
      // after all children have been found.
      return new SearchListViewBinding((LinearLayout) rootView, cashbacklayoutBinding, from,
          horizontalDivider, indicator, itemConditionText, mapPrice, mapcutprdPrice, mapprdprice,
          mappricecontainer, memberpricetext, membersPayContainer, membersPayPrice, prdCutPrice,
          prdName, prdPrice, prdPriceContainer, prdRating, prdSavingsPercent, productImage,
          ratingContainer, regPrice, reviewsCount, rvColorSwatch, sponsored, timedDeal,
          tvColorSwatchCount, tvSoldby, tvSoldbyEbay, verified);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // runs only on the failure path, with id still holding the value set just before the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means inflate and bind never hand back a null binding; a
    // layout that lacks any listed id fails on its first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
