/*
 * Holds direct references to the name label and radio button of one filter cell whose root is a
 * LinearLayout. Both inflate overloads end in bind, which looks up each child once and throws if
 * any is absent, so a binding never holds a null view.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class FilterSingleCellLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView filterName;

  @NonNull
  public final RadioButton filterRadio;

  private FilterSingleCellLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView filterName, @NonNull RadioButton filterRadio) {
    this.rootView = rootView;
    this.filterName = filterName;
    this.filterRadio = filterRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSingleCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterSingleCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout parameters. The view is added by hand when
    // asked, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.filter_single_cell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterSingleCellLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup. If filter_name is found but filter_radio is not, id still
    // holds R.id.filter_radio at the break, and the exception names that resource.
    missingId: {
      id = R.id.filter_name;
      TextView filterName = (TextView) rootView.findViewById(id);
      if (filterName == null) {
        break missingId;
      }

      id = R.id.filter_radio;
      RadioButton filterRadio = (RadioButton) rootView.findViewById(id);
      if (filterRadio == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new FilterSingleCellLayoutBinding((LinearLayout) rootView, filterName, filterRadio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
