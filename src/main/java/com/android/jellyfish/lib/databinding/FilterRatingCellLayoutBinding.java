/*
 * Binds a rating filter cell: a LinearLayout root with a name text view, a radio button and a
 * rating bar. The inflate overloads build the tree from R.layout.filter_rating_cell_layout and
 * hand it to bind. bind looks up the three children in a fixed order. It returns a binding only
 * when all three exist, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class FilterRatingCellLayoutBinding implements ViewBinding {
  /**
   * Root of the cell, exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView filterName;

  @NonNull
  public final RadioButton filterRadio;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Private, so every instance has passed the checks in bind.
   */
  private FilterRatingCellLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView filterName, @NonNull RadioButton filterRadio,
      @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.filterName = filterName;
    this.filterRadio = filterRadio;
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
  public static FilterRatingCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; attachToParent true then calls
   * addView, which requires a non-null parent.
   */
  @NonNull
  public static FilterRatingCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_rating_cell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is filter_name, filter_radio, rating_bar. Example: if filter_name and filter_radio are
   * found but rating_bar is not, id holds R.id.rating_bar at the break and the message names
   * rating_bar.
   */
  @NonNull
  public static FilterRatingCellLayoutBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.filter_name;
      TextView filterName = rootView.findViewById(id);
      if (filterName == null) {
        break missingId;
      }

      id = R.id.filter_radio;
      RadioButton filterRadio = rootView.findViewById(id);
      if (filterRadio == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires a LinearLayout root.
      return new FilterRatingCellLayoutBinding((LinearLayout) rootView, filterName, filterRadio,
          ratingBar);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
