/*
 * Binds the single ImageView of the pdp_friends_family_banner layout to a final field. The
 * LinearLayout root is kept private and exposed through getRoot. inflate produces the root, and
 * bind checks for the banner id, throwing with its resource name when it is absent.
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

public final class PdpFriendsFamilyBannerBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView friendsFamilyBanner;

  private PdpFriendsFamilyBannerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView friendsFamilyBanner) {
    this.rootView = rootView;
    this.friendsFamilyBanner = friendsFamilyBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpFriendsFamilyBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpFriendsFamilyBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params. When attachToParent is true, the addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.pdp_friends_family_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpFriendsFamilyBannerBinding bind(@NonNull View rootView) {
    // id holds the required view currently looked up, reported if it is missing.
    int id;
    // With one lookup, the labeled block either returns the binding or falls through to the throw
    // with id fixed at friends_family_banner.
    missingId: {
      id = R.id.friends_family_banner;
      ImageView friendsFamilyBanner = rootView.findViewById(id);
      if (friendsFamilyBanner == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new PdpFriendsFamilyBannerBinding((LinearLayout) rootView, friendsFamilyBanner);
    }
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
