/*
 * Binds R.layout.layout_grid_card, whose root is a CardView holding a container, an image and a
 * title view. bind looks up grid_container, grid_img and grid_title in that order and returns a
 * binding only when all three exist. The first one absent is named in a NullPointerException.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class LayoutGridCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout gridContainer;

  @NonNull
  public final ImageView gridImg;

  @NonNull
  public final TextView gridTitle;

  private LayoutGridCardBinding(@NonNull CardView rootView, @NonNull LinearLayout gridContainer,
      @NonNull ImageView gridImg, @NonNull TextView gridTitle) {
    this.rootView = rootView;
    this.gridContainer = gridContainer;
    this.gridImg = gridImg;
    this.gridTitle = gridTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView that bind received, not a child of it.
    return rootView;
  }

  @NonNull
  public static LayoutGridCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGridCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the new root, which bind requires.
    View root = inflater.inflate(R.layout.layout_grid_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGridCardBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it names the failing view. If grid_img is
    // missing, the message names grid_img and grid_title is not searched.
    missingId: {
      id = R.id.grid_container;
      LinearLayout gridContainer = rootView.findViewById(id);
      if (gridContainer == null) {
        break missingId;
      }

      id = R.id.grid_img;
      ImageView gridImg = rootView.findViewById(id);
      if (gridImg == null) {
        break missingId;
      }

      id = R.id.grid_title;
      TextView gridTitle = rootView.findViewById(id);
      if (gridTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new LayoutGridCardBinding((CardView) rootView, gridContainer, gridImg, gridTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
