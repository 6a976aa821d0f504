/*
 * Wraps a header layout rooted at a RelativeLayout and exposes createListTop, a bold text view,
 * and tvHeader, an EnterpriseTextView. bind resolves both IDs in order and alone constructs
 * instances. The inflate overloads only create the tree and optionally attach it before delegating
 * to bind.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class WishlistHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewSansBold createListTop;

  @NonNull
  public final EnterpriseTextView tvHeader;

  /**
   * Called solely from bind with both views already known to be non-null.
   */
  private WishlistHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewSansBold createListTop, @NonNull EnterpriseTextView tvHeader) {
    this.rootView = rootView;
    this.createListTop = createListTop;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishlistHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishlistHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested, so the binding's root is always
    // the header itself, never the parent.
    View root = inflater.inflate(R.layout.wishlist_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishlistHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A missing create_list_top ends the block before tv_header is looked up, and create_list_top
    // is the ID reported.
    missingId: {
      id = R.id.create_list_top;
      TextViewSansBold createListTop = rootView.findViewById(id);
      if (createListTop == null) {
        break missingId;
      }

      id = R.id.tv_header;
      EnterpriseTextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      return new WishlistHeaderBinding((RelativeLayout) rootView, createListTop, tvHeader);
    }
    // The failed ID is turned into its resource name before being thrown inside a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
