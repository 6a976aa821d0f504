/*
 * Binds the no_results_for_refine_filters layout, rooted in a RelativeLayout, to typed fields for
 * a list, a button, a divider and two nested layouts. inflate builds the tree and passes its root
 * to bind, which looks up all five ids and throws, naming the first missing one. The binding just
 * holds these references for whatever code populates and shows them.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.ButtonSansNormal;

public final class NoResultsForRefineFiltersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView appliedFiltersList;

  @NonNull
  public final ButtonSansNormal btnClearAllFilters;

  @NonNull
  public final LinearLayout clearAllAppliedFilters;

  /**
   * Typed as plain View, so a view of any class under horizontalDivider passes the lookup.
   */
  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final LinearLayout nothingFoundContainer;

  private NoResultsForRefineFiltersBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView appliedFiltersList, @NonNull ButtonSansNormal btnClearAllFilters,
      @NonNull LinearLayout clearAllAppliedFilters, @NonNull View horizontalDivider,
      @NonNull LinearLayout nothingFoundContainer) {
    this.rootView = rootView;
    this.appliedFiltersList = appliedFiltersList;
    this.btnClearAllFilters = btnClearAllFilters;
    this.clearAllAppliedFilters = clearAllAppliedFilters;
    this.horizontalDivider = horizontalDivider;
    this.nothingFoundContainer = nothingFoundContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoResultsForRefineFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoResultsForRefineFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so the returned view is the layout root even when parent is
    // given; attachment, if requested, is done by addView below.
    View root = inflater.inflate(R.layout.no_results_for_refine_filters, parent, false);
    // If attachToParent is true with a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoResultsForRefineFiltersBinding bind(@NonNull View rootView) {
    // Look up each required view in order; the first missing one breaks out to the error below.
    int id;
    // Five lookups in field order; when several views are absent, only the first is reported.
    missingId: {
      id = R.id.appliedFiltersList;
      RecyclerView appliedFiltersList = rootView.findViewById(id);
      if (appliedFiltersList == null) {
        break missingId;
      }

      id = R.id.btnClearAllFilters;
      ButtonSansNormal btnClearAllFilters = rootView.findViewById(id);
      if (btnClearAllFilters == null) {
        break missingId;
      }

      id = R.id.clearAllAppliedFilters;
      LinearLayout clearAllAppliedFilters = rootView.findViewById(id);
      if (clearAllAppliedFilters == null) {
        break missingId;
      }

      id = R.id.horizontalDivider;
      View horizontalDivider = rootView.findViewById(id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.nothingFoundContainer;
      LinearLayout nothingFoundContainer = rootView.findViewById(id);
      if (nothingFoundContainer == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a root of another class throws ClassCastException after
      // all lookups have passed.
      return new NoResultsForRefineFiltersBinding((RelativeLayout) rootView, appliedFiltersList,
          btnClearAllFilters, clearAllAppliedFilters, horizontalDivider, nothingFoundContainer);
    }
    // id names the failed lookup. For example, it is R.id.clearAllAppliedFilters when the list and
    // button were found but that layout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
