/*
 * Holds typed references to a filter header cell: a TextViewSans label and an ImageView arrow
 * under a LinearLayout root. A caller either inflates filter_top_cell_layout or passes an already
 * inflated view to bind. Both paths check that every child exists before a binding is built.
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
import com.android.sears.activity.TextViewSans;

public final class FilterTopCellLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSans filterName;

  @NonNull
  public final ImageView filterRightArrow;

  private FilterTopCellLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewSans filterName, @NonNull ImageView filterRightArrow) {
    this.rootView = rootView;
    this.filterName = filterName;
    this.filterRightArrow = filterRightArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterTopCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterTopCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately with addView, so a true attachToParent with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.filter_top_cell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterTopCellLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as filter_name, then filter_right_arrow, and stop at the first miss. If only the
    // arrow is absent, the message ends with its resource name.
    missingId: {
      id = R.id.filter_name;
      // findViewById returns a plain View, so this cast throws if the view with that id is not a
      // TextViewSans.
      TextViewSans filterName = (TextViewSans) rootView.findViewById(id);
      if (filterName == null) {
        break missingId;
      }

      id = R.id.filter_right_arrow;
      ImageView filterRightArrow = (ImageView) rootView.findViewById(id);
      if (filterRightArrow == null) {
        break missingId;
      }

      return new FilterTopCellLayoutBinding((LinearLayout) rootView, filterName, filterRightArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
