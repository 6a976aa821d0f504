/*
 * Binds grid_layout, whose root is a ScrollView, exposing a carousel container, a RecyclerView, a
 * RelativeLayout and two header text views of different custom types. bind looks up five ids in a
 * fixed order under the root and stops at the first one that is missing. Only after all five are
 * found is the root cast to ScrollView and passed, with them, to the private constructor. inflate
 * builds the tree from the resource and delegates to bind, after attaching it to the parent if
 * asked.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.NewTextViewSemiBold;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class GridLayoutBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot can declare the narrower return type and callers get a
   * ScrollView without casting.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout carouselLayout;

  @NonNull
  public final RecyclerView recyclerGrid;

  @NonNull
  public final RelativeLayout rlTopDepartment;

  @NonNull
  public final NewTextViewSemiBold suggestHeader;

  @NonNull
  public final TextViewSansBold tvSuggestHeader;

  private GridLayoutBinding(@NonNull ScrollView rootView, @NonNull LinearLayout carouselLayout,
      @NonNull RecyclerView recyclerGrid, @NonNull RelativeLayout rlTopDepartment,
      @NonNull NewTextViewSemiBold suggestHeader, @NonNull TextViewSansBold tvSuggestHeader) {
    this.rootView = rootView;
    this.carouselLayout = carouselLayout;
    this.recyclerGrid = recyclerGrid;
    this.rlTopDepartment = rlTopDepartment;
    this.suggestHeader = suggestHeader;
    this.tvSuggestHeader = tvSuggestHeader;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach set to false, so its layout parameters apply even when
    // attachToParent is false and the view stays detached.
    View root = inflater.inflate(R.layout.grid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // All lookups come before the cast at the return, so a root that is not a ScrollView throws
    // ClassCastException only once every id has been found.
    missingId: {
      id = R.id.carousel_layout;
      LinearLayout carouselLayout = rootView.findViewById(id);
      if (carouselLayout == null) {
        break missingId;
      }

      id = R.id.recycler_grid;
      RecyclerView recyclerGrid = rootView.findViewById(id);
      if (recyclerGrid == null) {
        break missingId;
      }

      id = R.id.rl_top_department;
      RelativeLayout rlTopDepartment = rootView.findViewById(id);
      if (rlTopDepartment == null) {
        break missingId;
      }

      id = R.id.suggest_header;
      NewTextViewSemiBold suggestHeader = rootView.findViewById(id);
      if (suggestHeader == null) {
        break missingId;
      }

      id = R.id.tv_suggest_header;
      TextViewSansBold tvSuggestHeader = rootView.findViewById(id);
      if (tvSuggestHeader == null) {
        break missingId;
      }

      return new GridLayoutBinding((ScrollView) rootView, carouselLayout, recyclerGrid,
          rlTopDepartment, suggestHeader, tvSuggestHeader);
    }
    // Example: if carousel_layout is found but recycler_grid is not, id holds R.id.recycler_grid.
    // A layout missing both rl_top_department and suggest_header reports only rl_top_department,
    // because the checks stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
