/*
 * Binds R.layout.plp_color_swatch_list, whose RelativeLayout root must contain an ImageView with
 * ID iv_swatch. inflate builds the tree and hands it to bind, which returns the root and the image
 * in one object, or throws a NullPointerException carrying the resource name when the image is
 * missing.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class PlpColorSwatchListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout colorRootView;

  @NonNull
  public final ImageView ivSwatch;

  private PlpColorSwatchListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout colorRootView, @NonNull ImageView ivSwatch) {
    this.rootView = rootView;
    this.colorRootView = colorRootView;
    this.ivSwatch = ivSwatch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlpColorSwatchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlpColorSwatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the return value; adding it to
    // the parent happens below, and passing true with a null parent throws.
    View root = inflater.inflate(R.layout.plp_color_swatch_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlpColorSwatchListBinding bind(@NonNull View rootView) {
    // The root view doubles as colorRootView.
    RelativeLayout colorRootView = (RelativeLayout) rootView;

    // The RelativeLayout cast has already run, so a root of another class fails with a
    // ClassCastException before the iv_swatch lookup is reached.
    int id;
    missingId: {
      id = R.id.iv_swatch;
      ImageView ivSwatch = rootView.findViewById(id);
      if (ivSwatch == null) {
        break missingId;
      }

      return new PlpColorSwatchListBinding((RelativeLayout) rootView, colorRootView, ivSwatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
