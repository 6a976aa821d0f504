/*
 * Binds the views of the pdp_prd_compare_view_builder layout to typed final fields. The inflate
 * overloads inflate that layout and pass its root to bind, and bind can also be called on an
 * existing tree. bind resolves each child by id in a fixed order and throws as soon as one is
 * absent, so a constructed instance has every field set. One field, productLl, is not looked up
 * but is taken from the root itself.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

/**
 * productLl and rootView refer to the same LinearLayout instance; every other field is a separate
 * child found by id.
 */
public final class PdpPrdCompareViewBuilderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView compareProdImg;

  @NonNull
  public final TextView compareReplace;

  @NonNull
  public final TextView compareText;

  @NonNull
  public final FrameLayout imgTxtContainer;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llContainerWithFrame;

  @NonNull
  public final LinearLayout llContainerWithReplace;

  /**
   * Same object as rootView and getRoot(), so changes made through either reference affect the
   * single root layout.
   */
  @NonNull
  public final LinearLayout productLl;

  @NonNull
  public final EnterpriseTextView productPrice;

  @NonNull
  public final EnterpriseTextView productTitle;

  @NonNull
  public final MenuIconTextView ratingStar;

  @NonNull
  public final TextView reviewCount;

  /**
   * Private; only bind calls it, after every lookup succeeded.
   */
  private PdpPrdCompareViewBuilderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView compareProdImg, @NonNull TextView compareReplace,
      @NonNull TextView compareText, @NonNull FrameLayout imgTxtContainer,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llContainerWithFrame,
      @NonNull LinearLayout llContainerWithReplace, @NonNull LinearLayout productLl,
      @NonNull EnterpriseTextView productPrice, @NonNull EnterpriseTextView productTitle,
      @NonNull MenuIconTextView ratingStar, @NonNull TextView reviewCount) {
    this.rootView = rootView;
    this.compareProdImg = compareProdImg;
    this.compareReplace = compareReplace;
    this.compareText = compareText;
    this.imgTxtContainer = imgTxtContainer;
    this.llContainer = llContainer;
    this.llContainerWithFrame = llContainerWithFrame;
    this.llContainerWithReplace = llContainerWithReplace;
    this.productLl = productLl;
    this.productPrice = productPrice;
    this.productTitle = productTitle;
    this.ratingStar = ratingStar;
    this.reviewCount = reviewCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpPrdCompareViewBuilderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params for the root unless attachToParent is true, in which case
   * parent must be non-null because addView is called on it.
   */
  @NonNull
  public static PdpPrdCompareViewBuilderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than parent; bind
    // relies on receiving that root.
    View root = inflater.inflate(R.layout.pdp_prd_compare_view_builder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpPrdCompareViewBuilderBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception after the block can report which view
    // was missing.
    int id;
    // Lookups stop at the first missing view; for example, a layout lacking ll_container reports
    // ll_container even if product_title is also absent.
    missingId: {
      id = R.id.compare_prod_img;
      ImageView compareProdImg = rootView.findViewById(id);
      if (compareProdImg == null) {
        break missingId;
      }

      id = R.id.compare_replace;
      TextView compareReplace = rootView.findViewById(id);
      if (compareReplace == null) {
        break missingId;
      }

      id = R.id.compare_text;
      TextView compareText = rootView.findViewById(id);
      if (compareText == null) {
        break missingId;
      }

      id = R.id.img_txt_container;
      FrameLayout imgTxtContainer = rootView.findViewById(id);
      if (imgTxtContainer == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_container_with_frame;
      LinearLayout llContainerWithFrame = rootView.findViewById(id);
      if (llContainerWithFrame == null) {
        break missingId;
      }

      id = R.id.ll_container_with_replace;
      LinearLayout llContainerWithReplace = rootView.findViewById(id);
      if (llContainerWithReplace == null) {
        break missingId;
      }

      // The root is assigned directly instead of being found by id, so no missing-id check
      // applies; the cast throws ClassCastException if the root is not a LinearLayout, before the
      // remaining lookups run.
      LinearLayout productLl = (LinearLayout) rootView;

      id = R.id.product_price;
      EnterpriseTextView productPrice = rootView.findViewById(id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_title;
      EnterpriseTextView productTitle = rootView.findViewById(id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.rating_star;
      MenuIconTextView ratingStar = rootView.findViewById(id);
      if (ratingStar == null) {
        break missingId;
      }

      id = R.id.review_count;
      TextView reviewCount = rootView.findViewById(id);
      if (reviewCount == null) {
        break missingId;
      }

      // Twelve fields besides rootView: eleven came from lookups and productLl came from the root.
      return new PdpPrdCompareViewBuilderBinding((LinearLayout) rootView, compareProdImg,
          compareReplace, compareText, imgTxtContainer, llContainer, llContainerWithFrame,
          llContainerWithReplace, productLl, productPrice, productTitle, ratingStar, reviewCount);
    }
    // Resolves the id to its resource name for the message, so the caller gets an exception
    // instead of a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
