/*
 * Binds a multi-select filter cell: a LinearLayout root with a checkbox, a name text view and an
 * image. The inflate overloads build the tree from R.layout.filter_multi_cell_layout and pass it
 * to bind. bind finds the three children by id in a fixed order. It wraps them through the private
 * constructor or throws on the first one it cannot find.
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
import com.android.sears.corenative.customviews.CheckBoxOpenSans;

public final class FilterMultiCellLayoutBinding implements ViewBinding {
  /**
   * Root of the cell, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBoxOpenSans filterCheck;

  @NonNull
  public final TextViewSans filterName;

  @NonNull
  public final ImageView image;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private FilterMultiCellLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBoxOpenSans filterCheck, @NonNull TextViewSans filterName,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.filterCheck = filterCheck;
    this.filterName = filterName;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller receives a detached root.
   */
  @NonNull
  public static FilterMultiCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching happens through addView after inflation, and needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static FilterMultiCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_multi_cell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is filter_check, filter_name, image. Each result is cast to its field type on
   * assignment, so a view with a matching id but a different class throws a ClassCastException. If
   * filter_check is absent, the other two are never looked up.
   */
  @NonNull
  public static FilterMultiCellLayoutBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.filter_check;
      CheckBoxOpenSans filterCheck = rootView.findViewById(id);
      if (filterCheck == null) {
        break missingId;
      }

      id = R.id.filter_name;
      TextViewSans filterName = rootView.findViewById(id);
      if (filterName == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new FilterMultiCellLayoutBinding((LinearLayout) rootView, filterCheck, filterName,
          image);
    }
    // Resolves the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
