/*
 * Binds the swatch layout R.layout.plp_color_swatch_large_list, whose RelativeLayout root must
 * contain an ImageView with ID iv_swatch. inflate creates the view tree and passes it to bind,
 * which returns the root together with the image, or throws naming the ID when the image is
 * absent.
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

public final class PlpColorSwatchLargeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, but as a public field.
   */
  @NonNull
  public final RelativeLayout colorRootView;

  @NonNull
  public final ImageView ivSwatch;

  private PlpColorSwatchLargeListBinding(@NonNull RelativeLayout rootView,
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
  public static PlpColorSwatchLargeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlpColorSwatchLargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, and attaching is done by
    // hand, so bind always gets that root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.plp_color_swatch_large_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlpColorSwatchLargeListBinding bind(@NonNull View rootView) {
    // The root view doubles as colorRootView.
    RelativeLayout colorRootView = (RelativeLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a RelativeLayout fails with a
    // ClassCastException even when iv_swatch is present.
    int id;
    missingId: {
      id = R.id.iv_swatch;
      ImageView ivSwatch = rootView.findViewById(id);
      if (ivSwatch == null) {
        break missingId;
      }

      return new PlpColorSwatchLargeListBinding((RelativeLayout) rootView, colorRootView, ivSwatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
