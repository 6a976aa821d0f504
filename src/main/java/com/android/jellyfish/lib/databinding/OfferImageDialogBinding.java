/*
 * Binds the offer_image_dialog layout to its LinearLayout root and its single image view. inflate
 * creates the tree and bind finds iv_see_photo, throwing a NullPointerException with the id's
 * resource name if it is absent.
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

public final class OfferImageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSeePhoto;

  private OfferImageDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSeePhoto) {
    this.rootView = rootView;
    this.ivSeePhoto = ivSeePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller adds it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.offer_image_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferImageDialogBinding bind(@NonNull View rootView) {
    // Look up the required view; if it is missing, break out to the error below.
    int id;
    // With a single lookup, the labeled block has one exit to the error path and one path to the
    // return.
    missingId: {
      id = R.id.iv_see_photo;
      ImageView ivSeePhoto = rootView.findViewById(id);
      if (ivSeePhoto == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise it throws ClassCastException.
      return new OfferImageDialogBinding((LinearLayout) rootView, ivSeePhoto);
    }
    // id can only be R.id.iv_see_photo here, since it is the only id assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
