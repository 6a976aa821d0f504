/*
 * Binds browse_landing_layout, whose root is a NestedScrollView containing an all-departments
 * CardView and a LinearLayout for departments. Only those two children are looked up by ID; the
 * scroll view field is the root itself.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class BrowseLandingLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView cvAllDepts;

  @NonNull
  public final LinearLayout departmentContainer;

  @NonNull
  public final NestedScrollView scrollView;

  private BrowseLandingLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView cvAllDepts, @NonNull LinearLayout departmentContainer,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.cvAllDepts = cvAllDepts;
    this.departmentContainer = departmentContainer;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowseLandingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowseLandingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.browse_landing_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowseLandingLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Only two IDs can fail here. If cv_all_depts is absent, the block exits with id equal to
    // R.id.cv_all_depts, before department_container is searched.
    missingId: {
      id = R.id.cv_all_depts;
      CardView cvAllDepts = rootView.findViewById(id);
      if (cvAllDepts == null) {
        break missingId;
      }

      id = R.id.department_container;
      LinearLayout departmentContainer = rootView.findViewById(id);
      if (departmentContainer == null) {
        break missingId;
      }

      // No lookup is needed because the root is the scroll view; a root of any other type throws
      // ClassCastException at this cast, before the constructor runs.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // rootView and scrollView end up referring to the same object, so getRoot() and the
      // scrollView field are interchangeable.
      return new BrowseLandingLayoutBinding((NestedScrollView) rootView, cvAllDepts,
          departmentContainer, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
