/*
 * Binds the coupon center layout shown to signed-out users, holding the LinearLayout root and its
 * single view-more text view; inflate builds the tree and passes it to bind, which throws a
 * NullPointerException naming the view if it is absent.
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

public final class CouponCenterNotLoggedInItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSansBold viewMoreButton;

  private CouponCenterNotLoggedInItemsBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewSansBold viewMoreButton) {
    this.rootView = rootView;
    this.viewMoreButton = viewMoreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponCenterNotLoggedInItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponCenterNotLoggedInItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root; any parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.coupon_center_not_logged_in_items, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponCenterNotLoggedInItemsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // With only one lookup, a break here always leaves id at R.id.view_more_button, so that is the
    // only name the error can report.
    missingId: {
      id = R.id.view_more_button;
      TextViewSansBold viewMoreButton = rootView.findViewById(id);
      if (viewMoreButton == null) {
        break missingId;
      }

      // The root passed to bind must itself be a LinearLayout, or this cast throws
      // ClassCastException.
      return new CouponCenterNotLoggedInItemsBinding((LinearLayout) rootView, viewMoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
