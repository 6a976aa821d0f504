/*
 * Binds the applied-filter row layout: a LinearLayout root with clear, title and value text views
 * and a rating bar. The inflate overloads build the tree from
 * R.layout.filter_applied_filters_layout and pass it to bind. bind looks up the four children in a
 * fixed order and builds the binding only when all four exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class FilterAppliedFiltersLayoutBinding implements ViewBinding {
  /**
   * Root of the row, exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView filterClear;

  @NonNull
  public final TextView filterTitle;

  @NonNull
  public final TextView filterValue;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Private; reached only from bind after all four lookups have succeeded.
   */
  private FilterAppliedFiltersLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView filterClear, @NonNull TextView filterTitle, @NonNull TextView filterValue,
      @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.filterClear = filterClear;
    this.filterTitle = filterTitle;
    this.filterValue = filterValue;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent and no attaching.
   */
  @NonNull
  public static FilterAppliedFiltersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only; when attachToParent is true, the root is added
   * afterwards by addView, which needs a non-null parent.
   */
  @NonNull
  public static FilterAppliedFiltersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_applied_filters_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is filter_clear, filter_title, filter_value, rating_bar. Example: with filter_title
   * absent, id is R.id.filter_title at the break, filter_value and rating_bar are skipped, and the
   * message names filter_title.
   */
  @NonNull
  public static FilterAppliedFiltersLayoutBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.filter_clear;
      TextView filterClear = rootView.findViewById(id);
      if (filterClear == null) {
        break missingId;
      }

      id = R.id.filter_title;
      TextView filterTitle = rootView.findViewById(id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.filter_value;
      TextView filterValue = rootView.findViewById(id);
      if (filterValue == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise a ClassCastException is thrown here.
      return new FilterAppliedFiltersLayoutBinding((LinearLayout) rootView, filterClear,
          filterTitle, filterValue, ratingBar);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
