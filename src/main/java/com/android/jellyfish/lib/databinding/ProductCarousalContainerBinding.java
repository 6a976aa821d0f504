/*
 * Binds the layout R.layout.product_carousal_container to typed view fields: the inflate methods
 * build the view tree, bind finds each required child under the root by its id, and the private
 * constructor stores the results. Callers then reach the views through the public fields and the
 * root through getRoot. Since bind throws on the first missing id, any instance that exists has
 * every field set. The layout's root must be a LinearLayout, because bind casts it to that type
 * and also hands it out as mainProductCarousal.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.builders.pdp.FadingFrameLayout;
import com.android.sears.corenative.fragment.pdp.ObservableScrollView;
import com.google.android.material.tabs.TabLayout;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseButton;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

/**
 * Holds only references to views in one inflated tree; it does no layout or event work, and its
 * fields never change after construction.
 */
public final class ProductCarousalContainerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the same object as
   * mainProductCarousal.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is filled by bind with the view whose id matches, searched under the
   * root; the bind checks mean none is null in a constructed instance.
   */
  @NonNull
  public final MenuIconTextView accArrow;

  @NonNull
  public final MenuIconTextView accArrowDimen;

  @NonNull
  public final RecyclerView attributeRecyclerview;

  @NonNull
  public final EnterpriseButton btnCompare;

  @NonNull
  public final LinearLayout compareItemContainer;

  @NonNull
  public final RecyclerView compareItemRecycleVIew;

  @NonNull
  public final LinearLayout compareitemcontainerOld;

  @NonNull
  public final LinearLayout dimensionLl;

  @NonNull
  public final EnterpriseTextView dimensions;

  @NonNull
  public final FadingFrameLayout fflCarousal;

  @NonNull
  public final LinearLayout frequentlyboughttogethercontainer;

  @NonNull
  public final EnterpriseTextView horizontalScrollTitle;

  @NonNull
  public final EnterpriseTextView horizontalScrollTitles;

  @NonNull
  public final LinearLayout llCompareProductHeaderContainer;

  @NonNull
  public final LinearLayout llProductCarousalDimensions;

  @NonNull
  public final LinearLayout llProductDialogCurrentItem;

  @NonNull
  public final LinearLayout llProductDialogDimensionItem;

  @NonNull
  public final LinearLayout llSpecificationContainer;

  /**
   * Unlike the other fields, this one is not looked up by id: bind assigns the root itself, so it
   * and getRoot() are one and the same view.
   */
  @NonNull
  public final LinearLayout mainProductCarousal;

  @NonNull
  public final LinearLayout relateditemcontainer;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final LinearLayout sponsoredproductcontainer;

  @NonNull
  public final ObservableScrollView svProductCarousalInlineDimensions;

  @NonNull
  public final ObservableScrollView svProductCarousalInlineHeader;

  @NonNull
  public final TabLayout tlProductTabs;

  /**
   * The four separator fields are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View viewSeparatorBottom;

  @NonNull
  public final View viewSeparatorBottom1;

  @NonNull
  public final View viewSeparatorCenter;

  @NonNull
  public final View viewSeparatorCenter1;

  /**
   * Private so that instances come only from bind after every argument has been checked. Many
   * parameters share a type, such as the LinearLayouts, so a swapped argument here or in bind's
   * call would still compile but wire a field to the wrong view; keep both orders in step.
   */
  private ProductCarousalContainerBinding(@NonNull LinearLayout rootView,
      @NonNull MenuIconTextView accArrow, @NonNull MenuIconTextView accArrowDimen,
      @NonNull RecyclerView attributeRecyclerview, @NonNull EnterpriseButton btnCompare,
      @NonNull LinearLayout compareItemContainer, @NonNull RecyclerView compareItemRecycleVIew,
      @NonNull LinearLayout compareitemcontainerOld, @NonNull LinearLayout dimensionLl,
      @NonNull EnterpriseTextView dimensions, @NonNull FadingFrameLayout fflCarousal,
      @NonNull LinearLayout frequentlyboughttogethercontainer,
      @NonNull EnterpriseTextView horizontalScrollTitle,
      @NonNull EnterpriseTextView horizontalScrollTitles,
      @NonNull LinearLayout llCompareProductHeaderContainer,
      @NonNull LinearLayout llProductCarousalDimensions,
      @NonNull LinearLayout llProductDialogCurrentItem,
      @NonNull LinearLayout llProductDialogDimensionItem,
      @NonNull LinearLayout llSpecificationContainer, @NonNull LinearLayout mainProductCarousal,
      @NonNull LinearLayout relateditemcontainer, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlView, @NonNull LinearLayout sponsoredproductcontainer,
      @NonNull ObservableScrollView svProductCarousalInlineDimensions,
      @NonNull ObservableScrollView svProductCarousalInlineHeader,
      @NonNull TabLayout tlProductTabs, @NonNull View viewSeparatorBottom,
      @NonNull View viewSeparatorBottom1, @NonNull View viewSeparatorCenter,
      @NonNull View viewSeparatorCenter1) {
    this.rootView = rootView;
    this.accArrow = accArrow;
    this.accArrowDimen = accArrowDimen;
    this.attributeRecyclerview = attributeRecyclerview;
    this.btnCompare = btnCompare;
    this.compareItemContainer = compareItemContainer;
    this.compareItemRecycleVIew = compareItemRecycleVIew;
    this.compareitemcontainerOld = compareitemcontainerOld;
    this.dimensionLl = dimensionLl;
    this.dimensions = dimensions;
    this.fflCarousal = fflCarousal;
    this.frequentlyboughttogethercontainer = frequentlyboughttogethercontainer;
    this.horizontalScrollTitle = horizontalScrollTitle;
    this.horizontalScrollTitles = horizontalScrollTitles;
    this.llCompareProductHeaderContainer = llCompareProductHeaderContainer;
    this.llProductCarousalDimensions = llProductCarousalDimensions;
    this.llProductDialogCurrentItem = llProductDialogCurrentItem;
    this.llProductDialogDimensionItem = llProductDialogDimensionItem;
    this.llSpecificationContainer = llSpecificationContainer;
    this.mainProductCarousal = mainProductCarousal;
    this.relateditemcontainer = relateditemcontainer;
    this.rlContainer = rlContainer;
    this.rlView = rlView;
    this.sponsoredproductcontainer = sponsoredproductcontainer;
    this.svProductCarousalInlineDimensions = svProductCarousalInlineDimensions;
    this.svProductCarousalInlineHeader = svProductCarousalInlineHeader;
    this.tlProductTabs = tlProductTabs;
    this.viewSeparatorBottom = viewSeparatorBottom;
    this.viewSeparatorBottom1 = viewSeparatorBottom1;
    this.viewSeparatorCenter = viewSeparatorCenter;
    this.viewSeparatorCenter1 = viewSeparatorCenter1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received, typed as LinearLayout, which narrows the return type
    // declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static ProductCarousalContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes that need a parent are not turned into
    // LayoutParams, and the returned root is not attached to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCarousalContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the inflated root rather than the parent; a
    // given parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.product_carousal_container, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The id checks run after the attach, so a missing view throws while the root is already a
    // child of parent.
    return bind(root);
  }

  @NonNull
  public static ProductCarousalContainerBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // Every lookup writes its id before searching, so after a break id names the view that failed;
    // the return at the end of the block is the only way out on success, and falling out of the
    // block always means failure.
    missingId: {
      id = R.id.accArrow;
      // findViewById checks rootView and its descendants and returns the first match; its result
      // is cast to the declared type, so a view with this id but another class raises
      // ClassCastException here instead of the missing-view error.
      MenuIconTextView accArrow = rootView.findViewById(id);
      if (accArrow == null) {
        break missingId;
      }

      id = R.id.accArrowDimen;
      MenuIconTextView accArrowDimen = rootView.findViewById(id);
      if (accArrowDimen == null) {
        break missingId;
      }

      // Ids keep the layout's underscore names while fields use camel case, so
      // R.id.attribute_recyclerview fills attributeRecyclerview.
      id = R.id.attribute_recyclerview;
      RecyclerView attributeRecyclerview = rootView.findViewById(id);
      if (attributeRecyclerview == null) {
        break missingId;
      }

      // btn_compare is also required by ProductCarousalContainerOldBinding, so both layouts must
      // declare this id.
      id = R.id.btn_compare;
      EnterpriseButton btnCompare = rootView.findViewById(id);
      if (btnCompare == null) {
        break missingId;
      }

      id = R.id.compareItemContainer;
      LinearLayout compareItemContainer = rootView.findViewById(id);
      if (compareItemContainer == null) {
        break missingId;
      }

      id = R.id.compareItemRecycleVIew;
      RecyclerView compareItemRecycleVIew = rootView.findViewById(id);
      if (compareItemRecycleVIew == null) {
        break missingId;
      }

      id = R.id.compareitemcontainerOld;
      LinearLayout compareitemcontainerOld = rootView.findViewById(id);
      if (compareitemcontainerOld == null) {
        break missingId;
      }

      id = R.id.dimension_ll;
      LinearLayout dimensionLl = rootView.findViewById(id);
      if (dimensionLl == null) {
        break missingId;
      }

      id = R.id.dimensions;
      EnterpriseTextView dimensions = rootView.findViewById(id);
      if (dimensions == null) {
        break missingId;
      }

      id = R.id.ffl_carousal;
      FadingFrameLayout fflCarousal = rootView.findViewById(id);
      if (fflCarousal == null) {
        break missingId;
      }

      id = R.id.frequentlyboughttogethercontainer;
      LinearLayout frequentlyboughttogethercontainer = rootView.findViewById(id);
      if (frequentlyboughttogethercontainer == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll_title;
      EnterpriseTextView horizontalScrollTitle = rootView.findViewById(id);
      if (horizontalScrollTitle == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll_titles;
      EnterpriseTextView horizontalScrollTitles = rootView.findViewById(id);
      if (horizontalScrollTitles == null) {
        break missingId;
      }

      id = R.id.ll_compare_product_header_container;
      LinearLayout llCompareProductHeaderContainer = rootView.findViewById(id);
      if (llCompareProductHeaderContainer == null) {
        break missingId;
      }

      id = R.id.ll_product_carousal_dimensions;
      LinearLayout llProductCarousalDimensions = rootView.findViewById(id);
      if (llProductCarousalDimensions == null) {
        break missingId;
      }

      id = R.id.ll_product_dialog_current_item;
      LinearLayout llProductDialogCurrentItem = rootView.findViewById(id);
      if (llProductDialogCurrentItem == null) {
        break missingId;
      }

      id = R.id.ll_product_dialog_dimension_item;
      LinearLayout llProductDialogDimensionItem = rootView.findViewById(id);
      if (llProductDialogDimensionItem == null) {
        break missingId;
      }

      id = R.id.ll_specification_container;
      LinearLayout llSpecificationContainer = rootView.findViewById(id);
      if (llSpecificationContainer == null) {
        break missingId;
      }

      // The root needs no search or null check, but the cast throws ClassCastException if it is
      // not a LinearLayout; for example, a FrameLayout root holding every earlier id fails here,
      // after 18 successful lookups, rather than with a missing-view error.
      LinearLayout mainProductCarousal = (LinearLayout) rootView;

      id = R.id.relateditemcontainer;
      LinearLayout relateditemcontainer = rootView.findViewById(id);
      if (relateditemcontainer == null) {
        break missingId;
      }

      id = R.id.rl_Container;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_view;
      RelativeLayout rlView = rootView.findViewById(id);
      if (rlView == null) {
        break missingId;
      }

      id = R.id.sponsoredproductcontainer;
      LinearLayout sponsoredproductcontainer = rootView.findViewById(id);
      if (sponsoredproductcontainer == null) {
        break missingId;
      }

      id = R.id.sv_product_carousal_inline_dimensions;
      ObservableScrollView svProductCarousalInlineDimensions = rootView.findViewById(id);
      if (svProductCarousalInlineDimensions == null) {
        break missingId;
      }

      id = R.id.sv_product_carousal_inline_header;
      ObservableScrollView svProductCarousalInlineHeader = rootView.findViewById(id);
      if (svProductCarousalInlineHeader == null) {
        break missingId;
      }

      id = R.id.tl_product_tabs;
      TabLayout tlProductTabs = rootView.findViewById(id);
      if (tlProductTabs == null) {
        break missingId;
      }

      id = R.id.view_separator_bottom;
      View viewSeparatorBottom = rootView.findViewById(id);
      if (viewSeparatorBottom == null) {
        break missingId;
      }

      id = R.id.view_separator_bottom_1;
      View viewSeparatorBottom1 = rootView.findViewById(id);
      if (viewSeparatorBottom1 == null) {
        break missingId;
      }

      id = R.id.view_separator_center;
      View viewSeparatorCenter = rootView.findViewById(id);
      if (viewSeparatorCenter == null) {
        break missingId;
      }

      // Last of 29 child lookups; reaching the return below means each one found a view.
      id = R.id.view_separator_center_1;
      View viewSeparatorCenter1 = rootView.findViewById(id);
      if (viewSeparatorCenter1 == null) {
        break missingId;
      }

      // The root reaches the constructor twice: once cast here for the private root field and once
      // as mainProductCarousal from the earlier cast.
      return new ProductCarousalContainerBinding((LinearLayout) rootView, accArrow, accArrowDimen,
          attributeRecyclerview, btnCompare, compareItemContainer, compareItemRecycleVIew,
          compareitemcontainerOld, dimensionLl, dimensions, fflCarousal,
          frequentlyboughttogethercontainer, horizontalScrollTitle, horizontalScrollTitles,
          llCompareProductHeaderContainer, llProductCarousalDimensions, llProductDialogCurrentItem,
          llProductDialogDimensionItem, llSpecificationContainer, mainProductCarousal,
          relateditemcontainer, rlContainer, rlView, sponsoredproductcontainer,
          svProductCarousalInlineDimensions, svProductCarousalInlineHeader, tlProductTabs,
          viewSeparatorBottom, viewSeparatorBottom1, viewSeparatorCenter, viewSeparatorCenter1);
    }
    // Reached only by a break. getResourceName gives the full name, package then id/entry; for
    // example, if accArrowDimen is absent the message ends in id/accArrowDimen.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown directly without being wrapped, so it escapes from inflate as well
    // as from bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
