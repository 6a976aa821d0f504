/*
 * Holds the LinearLayout root of pdp_media_swipe_layout and the single TouchImageView inside it.
 * inflate builds the tree from that resource and passes it to bind, which looks up the one
 * required child and throws a NullPointerException naming its resource if the lookup fails.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TouchImageView;

public final class PdpMediaSwipeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TouchImageView touchImageView;

  private PdpMediaSwipeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TouchImageView touchImageView) {
    this.rootView = rootView;
    this.touchImageView = touchImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpMediaSwipeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpMediaSwipeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; the addView below performs the attach when
    // asked, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.pdp_media_swipe_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpMediaSwipeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the break can only name touch_image_view.
    missingId: {
      id = R.id.touch_image_view;
      TouchImageView touchImageView = rootView.findViewById(id);
      if (touchImageView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PdpMediaSwipeLayoutBinding((LinearLayout) rootView, touchImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
