/*
 * Binds a LinearLayout-rooted description layout to its bold main text, light sub text and icon
 * ImageView, all required. inflate creates the tree and hands it to bind. bind looks up the three
 * ids in that order and returns a binding only when each is found, otherwise throwing with the
 * first id that was not.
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
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.customviews.TextViewSansLight;

public final class LayawayDescriptionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSansBold descMainText;

  @NonNull
  public final TextViewSansLight descSubText;

  @NonNull
  public final ImageView iconImg;

  /**
   * Private: every instance comes from bind, so the three fields are never null.
   */
  private LayawayDescriptionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewSansBold descMainText, @NonNull TextViewSansLight descSubText,
      @NonNull ImageView iconImg) {
    this.rootView = rootView;
    this.descMainText = descMainText;
    this.descSubText = descSubText;
    this.iconImg = iconImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayawayDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout attributes are not applied; the caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayawayDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layaway_description_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayawayDescriptionLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // findViewById also matches the root and any descendant, so the ids need not be direct
      // children.
      id = R.id.desc_main_text;
      TextViewSansBold descMainText = rootView.findViewById(id);
      if (descMainText == null) {
        break missingId;
      }

      id = R.id.desc_sub_text;
      TextViewSansLight descSubText = rootView.findViewById(id);
      if (descSubText == null) {
        break missingId;
      }

      id = R.id.icon_img;
      ImageView iconImg = rootView.findViewById(id);
      if (iconImg == null) {
        break missingId;
      }

      // A root other than LinearLayout throws ClassCastException here.
      return new LayawayDescriptionLayoutBinding((LinearLayout) rootView, descMainText,
          descSubText, iconImg);
    }
    // If icon_img alone is absent, id still holds its value from the last assignment and the
    // message names icon_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
