/*
 * Gives typed, non-null references to the five child views of the remove_applied_filters_item
 * layout, whose root is a LinearLayout. The inflate overloads inflate that layout and call bind.
 * bind looks up filter_clear, filter_title, filter_value, horizontalDivider and rating_bar in that
 * order and throws on the first that is absent.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class RemoveAppliedFiltersItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain TextView, so any TextView subclass with this id satisfies the lookup.
   */
  @NonNull
  public final TextView filterClear;

  @NonNull
  public final TextViewSansBold filterTitle;

  @NonNull
  public final TextViewSans filterValue;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final RatingBar ratingBar;

  private RemoveAppliedFiltersItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView filterClear, @NonNull TextViewSansBold filterTitle,
      @NonNull TextViewSans filterValue, @NonNull View horizontalDivider,
      @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.filterClear = filterClear;
    this.filterTitle = filterTitle;
    this.filterValue = filterValue;
    this.horizontalDivider = horizontalDivider;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoveAppliedFiltersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoveAppliedFiltersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item's own root; the parent only
    // provides layout params, and a true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.remove_applied_filters_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants; the final cast requires the root itself to
   * be a LinearLayout.
   */
  @NonNull
  public static RemoveAppliedFiltersItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the thrown exception.
    int id;
    missingId: {
      id = R.id.filter_clear;
      TextView filterClear = rootView.findViewById(id);
      if (filterClear == null) {
        break missingId;
      }

      id = R.id.filter_title;
      TextViewSansBold filterTitle = rootView.findViewById(id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.filter_value;
      TextViewSans filterValue = rootView.findViewById(id);
      if (filterValue == null) {
        break missingId;
      }

      id = R.id.horizontalDivider;
      View horizontalDivider = rootView.findViewById(id);
      if (horizontalDivider == null) {
        break missingId;
      }

      // Checked last, so if filter_clear and rating_bar were both absent, the exception would name
      // filter_clear.
      id = R.id.rating_bar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new RemoveAppliedFiltersItemBinding((LinearLayout) rootView, filterClear, filterTitle,
          filterValue, horizontalDivider, ratingBar);
    }
    // The resource name gives the package:type/entry form of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
