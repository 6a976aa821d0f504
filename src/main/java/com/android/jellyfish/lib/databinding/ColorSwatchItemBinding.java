/*
 * Binds color_swatch_item, whose RelativeLayout root is exposed twice: through getRoot and through
 * the public colorRootView field. bind casts the root first, then finds framelayout, iv_swatch,
 * tv_color_name and v_selector in that order, and builds the binding only when all four exist.
 * vSelector is held as a plain View, so only View methods are available on it without a cast.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;

public final class ColorSwatchItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind passes the one root in both constructor slots.
   */
  @NonNull
  public final RelativeLayout colorRootView;

  @NonNull
  public final FrameLayout framelayout;

  @NonNull
  public final ImageView ivSwatch;

  @NonNull
  public final TextViewOpenSansRegular tvColorName;

  @NonNull
  public final View vSelector;

  private ColorSwatchItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout colorRootView, @NonNull FrameLayout framelayout,
      @NonNull ImageView ivSwatch, @NonNull TextViewOpenSansRegular tvColorName,
      @NonNull View vSelector) {
    this.rootView = rootView;
    this.colorRootView = colorRootView;
    this.framelayout = framelayout;
    this.ivSwatch = ivSwatch;
    this.tvColorName = tvColorName;
    this.vSelector = vSelector;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorSwatchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorSwatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.color_swatch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorSwatchItemBinding bind(@NonNull View rootView) {
    // The root view itself is the colorRootView; on a missing child view,
    // id holds the resource named in the error below.
    RelativeLayout colorRootView = (RelativeLayout) rootView;

    // The cast above runs before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException even when every child exists.
    int id;
    missingId: {
      id = R.id.framelayout;
      FrameLayout framelayout = rootView.findViewById(id);
      if (framelayout == null) {
        break missingId;
      }

      id = R.id.iv_swatch;
      ImageView ivSwatch = rootView.findViewById(id);
      if (ivSwatch == null) {
        break missingId;
      }

      id = R.id.tv_color_name;
      TextViewOpenSansRegular tvColorName = rootView.findViewById(id);
      if (tvColorName == null) {
        break missingId;
      }

      id = R.id.v_selector;
      // Typed as View, so any view class carrying the v_selector id passes this check.
      View vSelector = rootView.findViewById(id);
      if (vSelector == null) {
        break missingId;
      }

      // The first and second arguments are the one root view, so getRoot() and colorRootView
      // return the same RelativeLayout.
      return new ColorSwatchItemBinding((RelativeLayout) rootView, colorRootView, framelayout,
          ivSwatch, tvColorName, vSelector);
    }
    // Example: a layout missing only tv_color_name yields a message naming tv_color_name, and
    // v_selector is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
