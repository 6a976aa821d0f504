/*
 * Wraps the name label, value label and arrow image of an applied-filter cell in typed fields,
 * from an inflated layout or an existing root. Both inflate overloads finish in bind. bind looks
 * up the three children in a fixed order and throws on the first absent one with its resource
 * name, so every returned binding has all fields non-null.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TextViewSansBold;

/**
 * View binding for the applied_filter_top_cell layout.
 */
public final class AppliedFilterTopCellBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to LinearLayout, so any other root type
   * fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSansBold filterName;

  @NonNull
  public final ImageView filterRightArrow;

  @NonNull
  public final TextViewSansBold filterValue;

  private AppliedFilterTopCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewSansBold filterName, @NonNull ImageView filterRightArrow,
      @NonNull TextViewSansBold filterValue) {
    this.rootView = rootView;
    this.filterName = filterName;
    this.filterRightArrow = filterRightArrow;
    this.filterValue = filterValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppliedFilterTopCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is detached and gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppliedFilterTopCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to produce layout parameters. The addView below attaches
    // the root, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.applied_filter_top_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppliedFilterTopCellBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept in id.
    int id;
    missingId: {
      id = R.id.filter_name;
      TextViewSansBold filterName = rootView.findViewById(id);
      if (filterName == null) {
        break missingId;
      }

      id = R.id.filter_right_arrow;
      // The arrow is checked between the two labels. If filter_value were absent too, an absent
      // arrow would still be the one reported, because the lookups stop at the first failure.
      ImageView filterRightArrow = rootView.findViewById(id);
      if (filterRightArrow == null) {
        break missingId;
      }

      id = R.id.filter_value;
      TextViewSansBold filterValue = rootView.findViewById(id);
      if (filterValue == null) {
        break missingId;
      }

      return new AppliedFilterTopCellBinding((LinearLayout) rootView, filterName, filterRightArrow,
          filterValue);
    }
    // id holds the last id assigned before the break. With filter_name and filter_right_arrow
    // present but filter_value absent, it is R.id.filter_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
