/*
 * Binds banner_layout, whose root view is itself the only bound view: an ImageView. bind does no
 * id lookup; it casts the given view and stores it twice.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class BannerLayoutBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Refers to the same object as rootView, so changes made through either field affect the one
   * ImageView.
   */
  @NonNull
  public final ImageView bannerImageView;

  private BannerLayoutBinding(@NonNull ImageView rootView,
      @NonNull ImageView bannerImageView) {
    this.rootView = rootView;
    this.bannerImageView = bannerImageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerLayoutBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java and there are no lookups to fail. Without this check, a
    // binding with null fields could be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView bannerImageView = (ImageView) rootView;

    return new BannerLayoutBinding((ImageView) rootView, bannerImageView);
  }
}
