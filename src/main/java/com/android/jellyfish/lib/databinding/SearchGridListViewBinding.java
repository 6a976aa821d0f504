/*
 * Binds search_grid_list_view, a product tile whose root is a CardView. It exposes price, rating,
 * label and container views, plus a nested SearchCashbackPriceBinding for the included cashback
 * layout. bind first finds the included layout and calls that class's own bind on it, then takes
 * the root itself as cv, then looks up the remaining views in order and stops at the first missing
 * one. A failure inside the nested bind throws from SearchCashbackPriceBinding with its own
 * missing ID, and the checks here do not go on.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.customviews.TextViewSansItalic;

public final class SearchGridListViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Stored as a binding, not as a view; reach the included layout's root through
   * cashbacklayout.getRoot() and its price label through cashbacklayout.cashbackprice.
   */
  @NonNull
  public final SearchCashbackPriceBinding cashbacklayout;

  /**
   * Refers to the same object as rootView and getRoot(); it is not a separate card inside the
   * tile.
   */
  @NonNull
  public final CardView cv;

  @NonNull
  public final TextViewSans from;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final TextViewSansBold itemConditionText;

  @NonNull
  public final TextViewSans mapPrice;

  @NonNull
  public final LinearLayout membersPayContainer;

  @NonNull
  public final TextViewSans membersPayPrice;

  @NonNull
  public final TextViewSans prdCutPrice;

  @NonNull
  public final TextViewSans prdName;

  @NonNull
  public final TextViewSans prdPrice;

  @NonNull
  public final LinearLayout prdPriceContainer;

  @NonNull
  public final RatingBar prdRating;

  @NonNull
  public final TextViewSans prdSavingsPercent;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final LinearLayout ratingContainer;

  @NonNull
  public final TextViewSans reviewsCount;

  @NonNull
  public final TextViewSansItalic sponsored;

  @NonNull
  public final TextViewSansItalic timedDeal;

  @NonNull
  public final LinearLayout verified;

  /**
   * The root and twenty child references arrive in the order bind passes them; many of them share
   * the TextViewSans or LinearLayout type, so a reordered call would still compile while putting
   * views into the wrong fields.
   */
  private SearchGridListViewBinding(@NonNull CardView rootView,
      @NonNull SearchCashbackPriceBinding cashbacklayout, @NonNull CardView cv,
      @NonNull TextViewSans from, @NonNull View horizontalDivider,
      @NonNull TextViewSansBold itemConditionText, @NonNull TextViewSans mapPrice,
      @NonNull LinearLayout membersPayContainer, @NonNull TextViewSans membersPayPrice,
      @NonNull TextViewSans prdCutPrice, @NonNull TextViewSans prdName,
      @NonNull TextViewSans prdPrice, @NonNull LinearLayout prdPriceContainer,
      @NonNull RatingBar prdRating, @NonNull TextViewSans prdSavingsPercent,
      @NonNull ImageView productImage, @NonNull LinearLayout ratingContainer,
      @NonNull TextViewSans reviewsCount, @NonNull TextViewSansItalic sponsored,
      @NonNull TextViewSansItalic timedDeal, @NonNull LinearLayout verified) {
    this.rootView = rootView;
    this.cashbacklayout = cashbacklayout;
    this.cv = cv;
    this.from = from;
    this.horizontalDivider = horizontalDivider;
    this.itemConditionText = itemConditionText;
    this.mapPrice = mapPrice;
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
    this.reviewsCount = reviewsCount;
    this.sponsored = sponsored;
    this.timedDeal = timedDeal;
    this.verified = verified;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchGridListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchGridListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the CardView root; the view is added to it only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.search_grid_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchGridListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cashbacklayout;
      // Looked up as a plain View because it is handed to SearchCashbackPriceBinding.bind, which
      // needs it to be a LinearLayout that contains cashbackprice.
      View cashbacklayout = rootView.findViewById(id);
      if (cashbacklayout == null) {
        break missingId;
      }
      // If the included layout lacks cashbackprice, the NullPointerException comes from this
      // nested call and names cashbackprice, not cashbacklayout.
      SearchCashbackPriceBinding binding_cashbacklayout = SearchCashbackPriceBinding.bind(cashbacklayout);

      // No lookup is done for cv; the root is cast directly, so a root that is not a CardView
      // throws ClassCastException here, before any later ID check runs.
      CardView cv = (CardView) rootView;

      id = R.id.from;
      TextViewSans from = (TextViewSans) rootView.findViewById(id);
      if (from == null) {
        break missingId;
      }

      id = R.id.horizontalDivider;
      View horizontalDivider = rootView.findViewById(id);
      if (horizontalDivider == null) {
        break missingId;
      }

      // The resource ID uses underscores (item_condition_text) while the field is
      // itemConditionText; timed_deal and timedDeal follow the same pattern.
      id = R.id.item_condition_text;
      TextViewSansBold itemConditionText = (TextViewSansBold) rootView.findViewById(id);
      if (itemConditionText == null) {
        break missingId;
      }

      id = R.id.mapPrice;
      TextViewSans mapPrice = (TextViewSans) rootView.findViewById(id);
      if (mapPrice == null) {
        break missingId;
      }

      // membersPayContainer, prdPriceContainer, ratingContainer and verified are all cast to
      // LinearLayout, so each must be a LinearLayout or a subclass of it in the layout.
      id = R.id.membersPayContainer;
      LinearLayout membersPayContainer = (LinearLayout) rootView.findViewById(id);
      if (membersPayContainer == null) {
        break missingId;
      }

      id = R.id.membersPayPrice;
      TextViewSans membersPayPrice = (TextViewSans) rootView.findViewById(id);
      if (membersPayPrice == null) {
        break missingId;
      }

      id = R.id.prdCutPrice;
      TextViewSans prdCutPrice = (TextViewSans) rootView.findViewById(id);
      if (prdCutPrice == null) {
        break missingId;
      }

      id = R.id.prdName;
      TextViewSans prdName = (TextViewSans) rootView.findViewById(id);
      if (prdName == null) {
        break missingId;
      }

      id = R.id.prdPrice;
      TextViewSans prdPrice = (TextViewSans) rootView.findViewById(id);
      if (prdPrice == null) {
        break missingId;
      }

      id = R.id.prdPriceContainer;
      LinearLayout prdPriceContainer = (LinearLayout) rootView.findViewById(id);
      if (prdPriceContainer == null) {
        break missingId;
      }

      id = R.id.prdRating;
      // The view with this ID must be a RatingBar or a subclass of it, or the cast throws before
      // the null check is reached.
      RatingBar prdRating = (RatingBar) rootView.findViewById(id);
      if (prdRating == null) {
        break missingId;
      }

      id = R.id.prdSavingsPercent;
      TextViewSans prdSavingsPercent = (TextViewSans) rootView.findViewById(id);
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

      id = R.id.reviewsCount;
      TextViewSans reviewsCount = (TextViewSans) rootView.findViewById(id);
      if (reviewsCount == null) {
        break missingId;
      }

      // sponsored and timedDeal are the only TextViewSansItalic views in this tile;
      // itemConditionText is the only TextViewSansBold view.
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

      id = R.id.verified;
      LinearLayout verified = (LinearLayout) rootView.findViewById(id);
      if (verified == null) {
        break missingId;
      }

      // The root is cast to CardView again for rootView, so rootView and cv always hold the same
      // reference.
      return new SearchGridListViewBinding((CardView) rootView, binding_cashbacklayout, cv, from,
          horizontalDivider, itemConditionText, mapPrice, membersPayContainer, membersPayPrice,
          prdCutPrice, prdName, prdPrice, prdPriceContainer, prdRating, prdSavingsPercent,
          productImage, ratingContainer, reviewsCount, sponsored, timedDeal, verified);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached from any failed check in this method; id holds the last ID assigned before the
    // break, which is the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
