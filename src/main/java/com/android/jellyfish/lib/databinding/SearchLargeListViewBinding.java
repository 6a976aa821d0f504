/*
 * Gives typed access to the search_large_list_view layout, a CardView root holding an image
 * carousel with its page indicator and side buttons, product name, image, rating and review count,
 * several price rows, a color swatch list and seller texts. Both inflate methods end in bind,
 * which looks up every required child in a fixed order, binds the included cashback section
 * through its own binding class, and passes the results to the private constructor. A missing
 * child stops the lookups at that point and raises a NullPointerException naming its resource, so
 * a partly built binding is never returned.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.InfiniteCirclePageIndicator;
import com.android.sears.corenative.customviews.InfiniteViewPager;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.TextViewOpenSansBold;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.customviews.TextViewSansItalic;

public final class SearchLargeListViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Each public field is assigned once in the constructor and never reassigned, so a binding
   * always points at the views found during its bind call.
   */
  @NonNull
  public final InfiniteCirclePageIndicator carouselIndicator;

  @NonNull
  public final InfiniteViewPager carouselPager;

  /**
   * Holds a nested binding rather than a view: the included cashback section is bound by
   * SearchCashbackPriceBinding.bind, so its children are reached through this field's own fields.
   */
  @NonNull
  public final SearchCashbackPriceBinding cashbacklayout;

  /**
   * Refers to the same CardView object as rootView; bind assigns both from the single view it
   * receives.
   */
  @NonNull
  public final CardView cv;

  @NonNull
  public final TextViewOpenSansBold from;

  @NonNull
  public final LinearLayout fromContainer;

  /**
   * Declared as plain View, so callers needing a subclass method must cast it themselves.
   */
  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final TextViewSansBold indicator;

  @NonNull
  public final TextViewSansBold itemConditionText;

  @NonNull
  public final ImageButton leftNav;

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

  @NonNull
  public final ImageButton rightNav;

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

  /**
   * Only bind calls this private constructor, after every lookup has succeeded; the argument order
   * must match the call in bind, since many parameters share a type and a swapped pair would still
   * compile.
   */
  private SearchLargeListViewBinding(@NonNull CardView rootView,
      @NonNull InfiniteCirclePageIndicator carouselIndicator,
      @NonNull InfiniteViewPager carouselPager,
      @NonNull SearchCashbackPriceBinding cashbacklayout, @NonNull CardView cv,
      @NonNull TextViewOpenSansBold from, @NonNull LinearLayout fromContainer,
      @NonNull View horizontalDivider, @NonNull TextViewSansBold indicator,
      @NonNull TextViewSansBold itemConditionText, @NonNull ImageButton leftNav,
      @NonNull TextViewSansBold mapPrice, @NonNull TextViewOpenSansRegular mapcutprdPrice,
      @NonNull TextViewSansBold mapprdprice, @NonNull LinearLayout mappricecontainer,
      @NonNull TextViewOpenSansRegular memberpricetext,
      @NonNull LinearLayout membersPayContainer, @NonNull TextViewOpenSansBold membersPayPrice,
      @NonNull TextViewOpenSansRegular prdCutPrice, @NonNull TextViewOpenSansRegular prdName,
      @NonNull TextViewSansBold prdPrice, @NonNull LinearLayout prdPriceContainer,
      @NonNull MenuIconTextView prdRating, @NonNull TextViewOpenSansRegular prdSavingsPercent,
      @NonNull ImageView productImage, @NonNull LinearLayout ratingContainer,
      @NonNull TextViewOpenSansRegular regPrice, @NonNull TextViewOpenSansRegular reviewsCount,
      @NonNull ImageButton rightNav, @NonNull RecyclerView rvColorSwatch,
      @NonNull TextViewSansItalic sponsored, @NonNull TextViewSansItalic timedDeal,
      @NonNull TextViewOpenSansRegular tvColorSwatchCount, @NonNull TextViewOpenSansRegular tvSoldby,
      @NonNull TextViewOpenSansRegular tvSoldbyEbay, @NonNull LinearLayout verified) {
    this.rootView = rootView;
    this.carouselIndicator = carouselIndicator;
    this.carouselPager = carouselPager;
    this.cashbacklayout = cashbacklayout;
    this.cv = cv;
    this.from = from;
    this.fromContainer = fromContainer;
    this.horizontalDivider = horizontalDivider;
    this.indicator = indicator;
    this.itemConditionText = itemConditionText;
    this.leftNav = leftNav;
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
    this.rightNav = rightNav;
    this.rvColorSwatch = rvColorSwatch;
    this.sponsored = sponsored;
    this.timedDeal = timedDeal;
    this.tvColorSwatchCount = tvColorSwatchCount;
    this.tvSoldby = tvSoldby;
    this.tvSoldbyEbay = tvSoldbyEbay;
    this.verified = verified;
  }

  /**
   * Returns the CardView passed to bind; the same object is also exposed as cv.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLargeListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLargeListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the CardView root itself,
    // which bind needs; the parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.search_large_list_view, parent, false);
    // Attaching happens after inflation and before bind, so a binding failure still leaves the
    // view added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLargeListViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block to the exception after it; the return
    // at the end is reached only when all children were found.
    missingId: {
      // Lookups run in this fixed order and the first missing id wins: if both from and verified
      // are absent, id still holds R.id.from when the block is left, so the message names from.
      id = R.id.carousel_indicator;
      // findViewById infers its return type from the local variable, so a view with the right id
      // but a different class raises ClassCastException rather than the missing-view exception.
      InfiniteCirclePageIndicator carouselIndicator = rootView.findViewById(id);
      if (carouselIndicator == null) {
        break missingId;
      }

      id = R.id.carousel_pager;
      InfiniteViewPager carouselPager = rootView.findViewById(id);
      if (carouselPager == null) {
        break missingId;
      }

      id = R.id.cashbacklayout;
      // Found as a plain View first so its absence is checked and reported like any other child
      // before the nested binding is built from it.
      View cashbacklayout = rootView.findViewById(id);
      if (cashbacklayout == null) {
        break missingId;
      }
      // The nested bind searches only inside the included view; whatever it throws for its own
      // missing children propagates unchanged out of this method.
      SearchCashbackPriceBinding binding_cashbacklayout = SearchCashbackPriceBinding.bind(cashbacklayout);

      // This cast runs between lookups, so a root that is not a CardView fails with
      // ClassCastException only after the carousel and cashback lookups succeed.
      CardView cv = (CardView) rootView;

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

      id = R.id.horizontalDivider;
      View horizontalDivider = rootView.findViewById(id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.indicator;
      TextViewSansBold indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.item_condition_text;
      TextViewSansBold itemConditionText = rootView.findViewById(id);
      if (itemConditionText == null) {
        break missingId;
      }

      id = R.id.left_nav;
      ImageButton leftNav = rootView.findViewById(id);
      if (leftNav == null) {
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

      id = R.id.prdName;
      TextViewOpenSansRegular prdName = rootView.findViewById(id);
      if (prdName == null) {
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

      id = R.id.prdRating;
      MenuIconTextView prdRating = rootView.findViewById(id);
      if (prdRating == null) {
        break missingId;
      }

      id = R.id.prdSavingsPercent;
      TextViewOpenSansRegular prdSavingsPercent = rootView.findViewById(id);
      if (prdSavingsPercent == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.ratingContainer;
      LinearLayout ratingContainer = rootView.findViewById(id);
      if (ratingContainer == null) {
        break missingId;
      }

      id = R.id.reg_price;
      TextViewOpenSansRegular regPrice = rootView.findViewById(id);
      if (regPrice == null) {
        break missingId;
      }

      id = R.id.reviewsCount;
      TextViewOpenSansRegular reviewsCount = rootView.findViewById(id);
      if (reviewsCount == null) {
        break missingId;
      }

      id = R.id.right_nav;
      ImageButton rightNav = rootView.findViewById(id);
      if (rightNav == null) {
        break missingId;
      }

      // Only the RecyclerView itself is bound here; its adapter and items are left to the caller.
      id = R.id.rv_colorSwatch;
      RecyclerView rvColorSwatch = rootView.findViewById(id);
      if (rvColorSwatch == null) {
        break missingId;
      }

      id = R.id.sponsored;
      TextViewSansItalic sponsored = rootView.findViewById(id);
      if (sponsored == null) {
        break missingId;
      }

      id = R.id.timed_deal;
      TextViewSansItalic timedDeal = rootView.findViewById(id);
      if (timedDeal == null) {
        break missingId;
      }

      id = R.id.tv_colorSwatchCount;
      TextViewOpenSansRegular tvColorSwatchCount = rootView.findViewById(id);
      if (tvColorSwatchCount == null) {
        break missingId;
      }

      id = R.id.tv_soldby;
      TextViewOpenSansRegular tvSoldby = rootView.findViewById(id);
      if (tvSoldby == null) {
        break missingId;
      }

      id = R.id.tv_soldby_ebay;
      TextViewOpenSansRegular tvSoldbyEbay = rootView.findViewById(id);
      if (tvSoldbyEbay == null) {
        break missingId;
      }

      id = R.id.verified;
      // This is the last of the 34 lookups; once it passes, every required child has been found
      // and the constructor call below cannot reach the missing-view path.
      LinearLayout verified = rootView.findViewById(id);
      if (verified == null) {
        break missingId;
      }

      // Casts rootView again although cv already holds the same cast result; both the root field
      // and cv receive that one object.
      return new SearchLargeListViewBinding((CardView) rootView, carouselIndicator, carouselPager,
          binding_cashbacklayout, cv, from, fromContainer, horizontalDivider, indicator,
          itemConditionText, leftNav, mapPrice, mapcutprdPrice, mapprdprice, mappricecontainer,
          memberpricetext, membersPayContainer, membersPayPrice, prdCutPrice, prdName, prdPrice,
          prdPriceContainer, prdRating, prdSavingsPercent, productImage, ratingContainer, regPrice,
          reviewsCount, rightNav, rvColorSwatch, sponsored, timedDeal, tvColorSwatchCount,
          tvSoldby, tvSoldbyEbay, verified);
    }
    // Reached only by a break, so id holds the resource id of the first missing child;
    // getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch only other exception types will not
    // handle a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
