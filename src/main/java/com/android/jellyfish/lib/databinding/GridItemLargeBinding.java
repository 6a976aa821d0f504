/*
 * Binds the grid_item_large layout: a LinearLayout root, which is also exposed as gridContainer,
 * plus an image and a title found by id. inflate builds the tree from the resource and hands it to
 * bind. bind casts the root, looks up grid_img and then grid_title, and either returns the holder
 * or throws an exception naming the first missing id.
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

public final class GridItemLargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the one getRoot returns; bind passes the root for both.
   */
  @NonNull
  public final LinearLayout gridContainer;

  @NonNull
  public final ImageView gridImg;

  @NonNull
  public final NewTextFieldNormal gridTitle;

  private GridItemLargeBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static GridItemLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the addView below decides whether the view
    // is attached.
    View root = inflater.inflate(R.layout.grid_item_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemLargeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Casting the root before any lookup means a root of another type fails with
      // ClassCastException before any id is checked.
      LinearLayout gridContainer = (LinearLayout) rootView;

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

      return new GridItemLargeBinding((LinearLayout) rootView, gridContainer, gridImg, gridTitle);
    }
    // Example: if grid_img is found but grid_title is not, id holds R.id.grid_title when the block
    // is left, so the message names grid_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
