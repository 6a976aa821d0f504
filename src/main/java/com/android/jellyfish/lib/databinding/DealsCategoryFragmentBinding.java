/*
 * Exposes the views of the deals_category_fragment layout: a list RecyclerView, two header texts,
 * a refine control and a result count, all under a LinearLayout root. The no-parent inflate
 * delegates to the three-argument one, which inflates, attaches only when asked, and calls bind.
 * bind looks up the five children in a fixed order and either returns a binding holding all of
 * them or throws naming the first one missing. The fields are final, so a binding keeps referring
 * to the views it found at construction.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class DealsCategoryFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as RecyclerView, so a view of another type under this id makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final RecyclerView categoryListingRecyclerview;

  @NonNull
  public final TextViewOpenSansRegular dealsHeaderText;

  @NonNull
  public final TextViewOpenSansRegular dealsSubCategoryHeader;

  @NonNull
  public final TextViewSansBold refineBtn;

  @NonNull
  public final TextViewOpenSansRegular searchResultCount;

  private DealsCategoryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView categoryListingRecyclerview,
      @NonNull TextViewOpenSansRegular dealsHeaderText,
      @NonNull TextViewOpenSansRegular dealsSubCategoryHeader,
      @NonNull TextViewSansBold refineBtn, @NonNull TextViewOpenSansRegular searchResultCount) {
    this.rootView = rootView;
    this.categoryListingRecyclerview = categoryListingRecyclerview;
    this.dealsHeaderText = dealsHeaderText;
    this.dealsSubCategoryHeader = dealsSubCategoryHeader;
    this.refineBtn = refineBtn;
    this.searchResultCount = searchResultCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached and without layout params derived from a parent.
   */
  @NonNull
  public static DealsCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealsCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deals_category_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealsCategoryFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup searches the whole subtree under rootView, so an id only has to appear
      // somewhere inside the layout, not as a direct child.
      RecyclerView categoryListingRecyclerview = rootView.findViewById(R.id.category_listing_recyclerview);
      if (categoryListingRecyclerview == null) {
        id = R.id.category_listing_recyclerview;
        break missingId;
      }

      TextViewOpenSansRegular dealsHeaderText = rootView.findViewById(R.id.deals_header_text);
      if (dealsHeaderText == null) {
        id = R.id.deals_header_text;
        break missingId;
      }

      TextViewOpenSansRegular dealsSubCategoryHeader = rootView.findViewById(R.id.deals_sub_category_header);
      if (dealsSubCategoryHeader == null) {
        id = R.id.deals_sub_category_header;
        break missingId;
      }

      TextViewSansBold refineBtn = rootView.findViewById(R.id.refine_btn);
      if (refineBtn == null) {
        id = R.id.refine_btn;
        break missingId;
      }

      TextViewOpenSansRegular searchResultCount = rootView.findViewById(R.id.search_result_count);
      if (searchResultCount == null) {
        id = R.id.search_result_count;
        break missingId;
      }

      // Reached only when all five lookups returned a view. The root cast here requires a
      // LinearLayout.
      return new DealsCategoryFragmentBinding((LinearLayout) rootView, categoryListingRecyclerview,
          dealsHeaderText, dealsSubCategoryHeader, refineBtn, searchResultCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
