/*
 * Gives typed, non-null references to the views of the refine_layout resource so callers skip
 * repeated lookups. Both inflate overloads inflate that layout and pass its root to bind. bind
 * finds each of 35 child views by id in a fixed order, stops at the first absent one, and
 * otherwise hands them all to the private constructor. bind can also be called directly on a tree
 * inflated elsewhere. An instance holds only final references, so it always reflects the live
 * state of those views.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;
import com.android.sears.corenative.customviews.ButtonSansNormal;
import com.android.sears.corenative.customviews.FilterSearchEditText;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.customviews.TextViewSansBoldItalic;

public final class RefineLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; typed RelativeLayout because bind casts the view it
   * is given to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout appliedFiltersLayout;

  @NonNull
  public final LinearLayout availableFiltersLayout;

  @NonNull
  public final ButtonSansNormal btnShowResult;

  @NonNull
  public final LinearLayout categoryAppliedFilter;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final TextViewSansBoldItalic clearAllFilters;

  @NonNull
  public final TextViewOpenSansRegular clearApplied;

  @NonNull
  public final ImageButton expandArrow;

  @NonNull
  public final TextViewSans filterBack;

  @NonNull
  public final TextViewSans filterCount;

  @NonNull
  public final TextViewSans filterHeader;

  @NonNull
  public final TextViewSansBold filterName;

  @NonNull
  public final LinearLayout filterSearchLayout;

  @NonNull
  public final TextViewSansBold filterValue;

  /**
   * Declared as plain View, like line2 and line3, so any widget class carrying this id passes the
   * lookup in bind.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  /**
   * The max and minimum spinners are found separately in bind, so a layout with only one of them
   * still fails binding.
   */
  @NonNull
  public final Spinner max;

  @NonNull
  public final Spinner minimum;

  @NonNull
  public final TextViewSans otherSellers;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final RecyclerView recyclerRefine;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextViewSansBoldItalic searchHead;

  @NonNull
  public final LinearLayout searchHeaderLayout;

  @NonNull
  public final FilterSearchEditText searchTxt;

  @NonNull
  public final RelativeLayout second;

  @NonNull
  public final LinearLayout sellersLayout;

  @NonNull
  public final TextViewSansBoldItalic sortby;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextViewSansBoldItalic tvClearAllConfirm;

  @NonNull
  public final LinearLayout viewTypeContainer;

  @NonNull
  public final ImageView viewTypeImage;

  @NonNull
  public final LinearLayout viewTypeLayout;

  @NonNull
  public final TextViewSansBoldItalic viewtype;

  /**
   * Private, so the only route to an instance is bind, which has already checked that every
   * argument is non-null.
   */
  private RefineLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout appliedFiltersLayout, @NonNull LinearLayout availableFiltersLayout,
      @NonNull ButtonSansNormal btnShowResult, @NonNull LinearLayout categoryAppliedFilter,
      @NonNull LinearLayout categoryLayout, @NonNull TextViewSansBoldItalic clearAllFilters,
      @NonNull TextViewOpenSansRegular clearApplied, @NonNull ImageButton expandArrow,
      @NonNull TextViewSans filterBack, @NonNull TextViewSans filterCount,
      @NonNull TextViewSans filterHeader, @NonNull TextViewSansBold filterName,
      @NonNull LinearLayout filterSearchLayout, @NonNull TextViewSansBold filterValue,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull Spinner max,
      @NonNull Spinner minimum, @NonNull TextViewSans otherSellers,
      @NonNull LinearLayout priceLayout, @NonNull RecyclerView recyclerRefine,
      @NonNull ScrollView scrollView, @NonNull TextViewSansBoldItalic searchHead,
      @NonNull LinearLayout searchHeaderLayout, @NonNull FilterSearchEditText searchTxt,
      @NonNull RelativeLayout second, @NonNull LinearLayout sellersLayout,
      @NonNull TextViewSansBoldItalic sortby, @NonNull RelativeLayout topBar,
      @NonNull TextViewSansBoldItalic tvClearAllConfirm,
      @NonNull LinearLayout viewTypeContainer, @NonNull ImageView viewTypeImage,
      @NonNull LinearLayout viewTypeLayout, @NonNull TextViewSansBoldItalic viewtype) {
    // Fields are assigned straight from the arguments with no checks of their own; the non-null
    // guarantee comes entirely from bind.
    this.rootView = rootView;
    this.appliedFiltersLayout = appliedFiltersLayout;
    this.availableFiltersLayout = availableFiltersLayout;
    this.btnShowResult = btnShowResult;
    this.categoryAppliedFilter = categoryAppliedFilter;
    this.categoryLayout = categoryLayout;
    this.clearAllFilters = clearAllFilters;
    this.clearApplied = clearApplied;
    this.expandArrow = expandArrow;
    this.filterBack = filterBack;
    this.filterCount = filterCount;
    this.filterHeader = filterHeader;
    this.filterName = filterName;
    this.filterSearchLayout = filterSearchLayout;
    this.filterValue = filterValue;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.max = max;
    this.minimum = minimum;
    this.otherSellers = otherSellers;
    this.priceLayout = priceLayout;
    this.recyclerRefine = recyclerRefine;
    this.scrollView = scrollView;
    this.searchHead = searchHead;
    this.searchHeaderLayout = searchHeaderLayout;
    this.searchTxt = searchTxt;
    this.second = second;
    this.sellersLayout = sellersLayout;
    this.sortby = sortby;
    this.topBar = topBar;
    this.tvClearAllConfirm = tvClearAllConfirm;
    this.viewTypeContainer = viewTypeContainer;
    this.viewTypeImage = viewTypeImage;
    this.viewTypeLayout = viewTypeLayout;
    this.viewtype = viewtype;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, which a caller attaches to a window
   * or parent when inflate was not asked to do so.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false); with no parent, the inflater cannot build layout
   * params from the root element's layout attributes.
   */
  @NonNull
  public static RefineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with true would return the parent rather
    // than the layout's own root, and bind needs that root; the parent, when given, still supplies
    // layout params.
    View root = inflater.inflate(R.layout.refine_layout, parent, false);
    // A true attachToParent needs a non-null parent; with null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws only once the tree has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * rootView must be the root of a refine_layout tree; findViewById searches it and its
   * descendants, and the final cast throws ClassCastException if the root is not a RelativeLayout.
   */
  @NonNull
  public static RefineLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the thrown exception.
    int id;
    // The labelled block ends normally only through the return at its end; every break jumps to
    // the exception code with id still set to the view that failed.
    missingId: {
      // Each step sets id before its lookup, so a break always reports the view just searched for
      // rather than an earlier one.
      id = R.id.applied_filters_layout;
      LinearLayout appliedFiltersLayout = rootView.findViewById(id);
      if (appliedFiltersLayout == null) {
        break missingId;
      }

      id = R.id.availableFilters_layout;
      LinearLayout availableFiltersLayout = rootView.findViewById(id);
      if (availableFiltersLayout == null) {
        break missingId;
      }

      id = R.id.btn_show_result;
      ButtonSansNormal btnShowResult = rootView.findViewById(id);
      if (btnShowResult == null) {
        break missingId;
      }

      id = R.id.category_applied_filter;
      LinearLayout categoryAppliedFilter = rootView.findViewById(id);
      if (categoryAppliedFilter == null) {
        break missingId;
      }

      id = R.id.category_layout;
      LinearLayout categoryLayout = rootView.findViewById(id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.clear_all_filters;
      TextViewSansBoldItalic clearAllFilters = rootView.findViewById(id);
      if (clearAllFilters == null) {
        break missingId;
      }

      id = R.id.clear_applied;
      TextViewOpenSansRegular clearApplied = rootView.findViewById(id);
      if (clearApplied == null) {
        break missingId;
      }

      id = R.id.expand_arrow;
      ImageButton expandArrow = rootView.findViewById(id);
      if (expandArrow == null) {
        break missingId;
      }

      id = R.id.filter_back;
      TextViewSans filterBack = rootView.findViewById(id);
      if (filterBack == null) {
        break missingId;
      }

      id = R.id.filter_count;
      TextViewSans filterCount = rootView.findViewById(id);
      if (filterCount == null) {
        break missingId;
      }

      id = R.id.filter_header;
      TextViewSans filterHeader = rootView.findViewById(id);
      if (filterHeader == null) {
        break missingId;
      }

      id = R.id.filter_name;
      TextViewSansBold filterName = rootView.findViewById(id);
      if (filterName == null) {
        break missingId;
      }

      id = R.id.filter_search_layout;
      LinearLayout filterSearchLayout = rootView.findViewById(id);
      if (filterSearchLayout == null) {
        break missingId;
      }

      id = R.id.filter_value;
      TextViewSansBold filterValue = rootView.findViewById(id);
      if (filterValue == null) {
        break missingId;
      }

      // Checks run in declaration order, so if both line2 and max were absent, the exception would
      // name line2 and max would never be searched for.
      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.max;
      Spinner max = rootView.findViewById(id);
      if (max == null) {
        break missingId;
      }

      id = R.id.minimum;
      Spinner minimum = rootView.findViewById(id);
      if (minimum == null) {
        break missingId;
      }

      id = R.id.other_sellers;
      TextViewSans otherSellers = rootView.findViewById(id);
      if (otherSellers == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      // recyclerRefine is checked like the rest; a layout without this RecyclerView fails here
      // before any later views are looked up.
      id = R.id.recycler_refine;
      RecyclerView recyclerRefine = rootView.findViewById(id);
      if (recyclerRefine == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_head;
      TextViewSansBoldItalic searchHead = rootView.findViewById(id);
      if (searchHead == null) {
        break missingId;
      }

      id = R.id.search_header_layout;
      LinearLayout searchHeaderLayout = rootView.findViewById(id);
      if (searchHeaderLayout == null) {
        break missingId;
      }

      id = R.id.search_txt;
      FilterSearchEditText searchTxt = rootView.findViewById(id);
      if (searchTxt == null) {
        break missingId;
      }

      id = R.id.second;
      RelativeLayout second = rootView.findViewById(id);
      if (second == null) {
        break missingId;
      }

      id = R.id.sellers_layout;
      LinearLayout sellersLayout = rootView.findViewById(id);
      if (sellersLayout == null) {
        break missingId;
      }

      id = R.id.sortby;
      TextViewSansBoldItalic sortby = rootView.findViewById(id);
      if (sortby == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_clear_all_confirm;
      TextViewSansBoldItalic tvClearAllConfirm = rootView.findViewById(id);
      if (tvClearAllConfirm == null) {
        break missingId;
      }

      id = R.id.viewTypeContainer;
      LinearLayout viewTypeContainer = rootView.findViewById(id);
      if (viewTypeContainer == null) {
        break missingId;
      }

      id = R.id.viewTypeImage;
      ImageView viewTypeImage = rootView.findViewById(id);
      if (viewTypeImage == null) {
        break missingId;
      }

      id = R.id.viewTypeLayout;
      LinearLayout viewTypeLayout = rootView.findViewById(id);
      if (viewTypeLayout == null) {
        break missingId;
      }

      id = R.id.viewtype;
      TextViewSansBoldItalic viewtype = rootView.findViewById(id);
      if (viewtype == null) {
        break missingId;
      }

      // Reached only after all 35 lookups return non-null views.
      return new RefineLayoutBinding((RelativeLayout) rootView, appliedFiltersLayout,
          availableFiltersLayout, btnShowResult, categoryAppliedFilter, categoryLayout,
          clearAllFilters, clearApplied, expandArrow, filterBack, filterCount, filterHeader,
          filterName, filterSearchLayout, filterValue, line1, line2, line3, max, minimum,
          otherSellers, priceLayout, recyclerRefine, scrollView, searchHead, searchHeaderLayout,
          searchTxt, second, sellersLayout, sortby, topBar, tvClearAllConfirm, viewTypeContainer,
          viewTypeImage, viewTypeLayout, viewtype);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so a missing line2
    // yields a message ending in id/line2.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException at bind time rather than later, when a null
    // field would be dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
