/*
 * Binds the featured department grid item layout: a LinearLayout root, an image and a title. The
 * inflate overloads build the tree and pass it to bind. bind treats the root itself as the grid
 * container and looks up the image and title by id. The result is wrapped through the private
 * constructor.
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
import com.android.sears.corenative.customviews.NewTextFieldNormal;

public final class FeaturedDeptGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root, so getRoot and gridContainer return one view.
   */
  @NonNull
  public final LinearLayout gridContainer;

  @NonNull
  public final ImageView gridImg;

  @NonNull
  public final NewTextFieldNormal gridTitle;

  private FeaturedDeptGridItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gridContainer, @NonNull ImageView gridImg,
      @NonNull NewTextFieldNormal gridTitle) {
    this.rootView = rootView;
    this.gridContainer = gridContainer;
    this.gridImg = gridImg;
    this.gridTitle = gridTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent for layout params.
   */
  @NonNull
  public static FeaturedDeptGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflation, which requires a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static FeaturedDeptGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.featured_dept_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedDeptGridItemBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that is not a LinearLayout fails with a ClassCastException
    // before the missing-view check can run.
    LinearLayout gridContainer = (LinearLayout) rootView;

    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookup order is grid_img then grid_title; if grid_img is missing, grid_title is never looked
    // up and the exception names grid_img.
    missingId: {
      id = R.id.grid_img;
      ImageView gridImg = rootView.findViewById(id);
      if (gridImg == null) {
        break missingId;
      }

      id = R.id.grid_title;
      NewTextFieldNormal gridTitle = rootView.findViewById(id);
      if (gridTitle == null) {
        break missingId;
      }

      // rootView is cast again for the root field; it is the same object as gridContainer.
      return new FeaturedDeptGridItemBinding((LinearLayout) rootView, gridContainer, gridImg,
          gridTitle);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
