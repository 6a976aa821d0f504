/*
 * Binds R.layout.layout_image_row, a LinearLayout root containing an image, a CardView and two
 * text views. bind looks up img_item, productcard, txt_primary and txt_secondary in order and
 * throws a NullPointerException naming the first one it cannot find. cardLayout is not looked up:
 * it is the root itself, so cardLayout and getRoot() return the same object.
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

public final class LayoutImageRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, since bind casts the root for both.
   */
  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final ImageView imgItem;

  @NonNull
  public final CardView productcard;

  @NonNull
  public final TextView txtPrimary;

  @NonNull
  public final TextView txtSecondary;

  private LayoutImageRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardLayout,
      @NonNull ImageView imgItem, @NonNull CardView productcard, @NonNull TextView txtPrimary,
      @NonNull TextView txtSecondary) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.imgItem = imgItem;
    this.productcard = productcard;
    this.txtPrimary = txtPrimary;
    this.txtSecondary = txtSecondary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_image_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root without a lookup, so it has no missing-ID check and the first break
      // can only come from img_item. A root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout cardLayout = (LinearLayout) rootView;

      id = R.id.img_item;
      ImageView imgItem = rootView.findViewById(id);
      if (imgItem == null) {
        break missingId;
      }

      id = R.id.productcard;
      CardView productcard = rootView.findViewById(id);
      if (productcard == null) {
        break missingId;
      }

      id = R.id.txt_primary;
      TextView txtPrimary = rootView.findViewById(id);
      if (txtPrimary == null) {
        break missingId;
      }

      // Last lookup; if only this view is absent, id is R.id.txt_secondary when the break reaches
      // the throw.
      id = R.id.txt_secondary;
      TextView txtSecondary = rootView.findViewById(id);
      if (txtSecondary == null) {
        break missingId;
      }

      return new LayoutImageRowBinding((LinearLayout) rootView, cardLayout, imgItem, productcard,
          txtPrimary, txtSecondary);
    }
    // getResourceName expands the failed ID into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
