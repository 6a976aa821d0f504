/*
 * Binds the grid_item_small layout in the same way as the large grid item, with its own resource.
 * inflate builds the tree and passes it to bind. bind treats the LinearLayout root as
 * gridContainer, finds grid_img and grid_title beneath it, and returns the holder only when both
 * exist. Otherwise it throws an exception that names the id that could not be found.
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

public final class GridItemSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate view: bind stores the root here, so gridContainer and getRoot() refer to one
   * object.
   */
  @NonNull
  public final LinearLayout gridContainer;

  @NonNull
  public final ImageView gridImg;

  @NonNull
  public final NewTextFieldNormal gridTitle;

  private GridItemSmallBinding(@NonNull LinearLayout rootView,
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
  public static GridItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses grid_item_small, so the ids found by bind must exist in that resource.
    View root = inflater.inflate(R.layout.grid_item_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemSmallBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a LinearLayout throws ClassCastException
      // before grid_img is searched.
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

      return new GridItemSmallBinding((LinearLayout) rootView, gridContainer, gridImg, gridTitle);
    }
    // Example: with grid_img absent, id still equals R.id.grid_img, so grid_title is never
    // searched and only grid_img is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
