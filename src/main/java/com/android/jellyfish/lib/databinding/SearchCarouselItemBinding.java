/*
 * Binds search_carousel_item, a LinearLayout root holding a single ImageView,
 * carouselProductImage. With only one child to find, bind either returns a binding or throws an
 * exception naming that one ID.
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

public final class SearchCarouselItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView carouselProductImage;

  private SearchCarouselItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView carouselProductImage) {
    this.rootView = rootView;
    this.carouselProductImage = carouselProductImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate(inflater, null, false): the view is detached and gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCarouselItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches the whole subtree under rootView, so the image need not be a direct
      // child of the LinearLayout.
      id = R.id.carouselProductImage;
      ImageView carouselProductImage = (ImageView) rootView.findViewById(id);
      if (carouselProductImage == null) {
        break missingId;
      }

      return new SearchCarouselItemBinding((LinearLayout) rootView, carouselProductImage);
    }
    // getResourceName turns the numeric ID back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
