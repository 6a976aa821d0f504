/*
 * Wraps a footer layout rooted at a LinearLayout and exposes two bold text views, howItWorksClose
 * and signInJoinFree. inflate creates the tree and passes it to bind. bind is the sole caller of
 * the private constructor and succeeds only when both IDs are present.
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
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class WishlistFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSansBold howItWorksClose;

  @NonNull
  public final TextViewSansBold signInJoinFree;

  private WishlistFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewSansBold howItWorksClose, @NonNull TextViewSansBold signInJoinFree) {
    this.rootView = rootView;
    this.howItWorksClose = howItWorksClose;
    this.signInJoinFree = signInJoinFree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishlistFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the footer is returned detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishlistFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wishlist_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishlistFooterBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // id keeps the last ID tried, so after a break it names exactly the view not found, e.g.
    // R.id.signIn_joinFree when only the second lookup fails.
    missingId: {
      id = R.id.how_it_works_close;
      TextViewSansBold howItWorksClose = rootView.findViewById(id);
      if (howItWorksClose == null) {
        break missingId;
      }

      id = R.id.signIn_joinFree;
      TextViewSansBold signInJoinFree = rootView.findViewById(id);
      if (signInJoinFree == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new WishlistFooterBinding((LinearLayout) rootView, howItWorksClose, signInJoinFree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
