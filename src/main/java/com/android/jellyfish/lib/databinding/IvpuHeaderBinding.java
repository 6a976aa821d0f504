/*
 * Keeps a typed reference to the ImageView with ID img_sec_banner inside the ivpu_header layout,
 * whose root is a LinearLayout. inflate creates the tree and attaches it to a parent when asked,
 * then delegates to bind, which performs the one lookup and either builds the binding or throws.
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

public final class IvpuHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSecBanner;

  private IvpuHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSecBanner) {
    this.rootView = rootView;
    this.imgSecBanner = imgSecBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IvpuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument inflate with a null parent and attachToParent false, so the
    // returned root is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IvpuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ivpu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IvpuHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_sec_banner;
      ImageView imgSecBanner = (ImageView) rootView.findViewById(id);
      if (imgSecBanner == null) {
        break missingId;
      }

      return new IvpuHeaderBinding((LinearLayout) rootView, imgSecBanner);
    }
    // Reachable only when img_sec_banner was not found. The message ends with that ID's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
