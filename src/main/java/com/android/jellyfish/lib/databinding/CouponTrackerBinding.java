/*
 * Wraps the coupon_tracker layout, a LinearLayout root holding four bold text views, two of them
 * value views and two of them text views. inflate builds the tree and hands it to bind, which
 * finds each child in turn. bind creates the object only when all four are present, so the fields
 * are always non-null.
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

/**
 * A view binding class for the layout coupon_tracker.xml.
 */
public final class CouponTrackerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSansBold couponClipValue;

  @NonNull
  public final TextViewSansBold couponClipValueText;

  @NonNull
  public final TextViewSansBold couponValue;

  @NonNull
  public final TextViewSansBold couponValueText;

  private CouponTrackerBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewSansBold couponClipValue, @NonNull TextViewSansBold couponClipValueText,
      @NonNull TextViewSansBold couponValue, @NonNull TextViewSansBold couponValueText) {
    this.rootView = rootView;
    this.couponClipValue = couponClipValue;
    this.couponClipValueText = couponClipValueText;
    this.couponValue = couponValue;
    this.couponValueText = couponValueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here so that the inflated root, not the parent, reaches bind; attaching
    // is done explicitly afterwards.
    View root = inflater.inflate(R.layout.coupon_tracker, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponTrackerBinding bind(@NonNull View rootView) {
    // Remembers the id of the current lookup so that the exception below can name it.
    int id;
    // Lookups stop at the first null; for example, a missing coupon_value leaves coupon_value_text
    // unchecked and the int set to the coupon_value id.
    missingId: {
      id = R.id.coupon_clip_value;
      TextViewSansBold couponClipValue = rootView.findViewById(id);
      if (couponClipValue == null) {
        break missingId;
      }

      id = R.id.coupon_clip_value_text;
      TextViewSansBold couponClipValueText = rootView.findViewById(id);
      if (couponClipValueText == null) {
        break missingId;
      }

      id = R.id.coupon_value;
      TextViewSansBold couponValue = rootView.findViewById(id);
      if (couponValue == null) {
        break missingId;
      }

      id = R.id.coupon_value_text;
      TextViewSansBold couponValueText = rootView.findViewById(id);
      if (couponValueText == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or the cast throws ClassCastException.
      return new CouponTrackerBinding((LinearLayout) rootView, couponClipValue,
          couponClipValueText, couponValue, couponValueText);
    }
    // getResourceName expands the id to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
