/*
 * Wraps the coupon_error_card layout, with a LinearLayout root, and its two text views. inflate
 * creates the tree and bind resolves both children, throwing before construction if either is
 * missing.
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
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

/**
 * A view binding class for the layout coupon_error_card.xml.
 */
public final class CouponErrorCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EnterpriseTextView emailText;

  @NonNull
  public final EnterpriseTextView verifyEmailText;

  private CouponErrorCardBinding(@NonNull LinearLayout rootView, @NonNull EnterpriseTextView emailText,
      @NonNull EnterpriseTextView verifyEmailText) {
    this.rootView = rootView;
    this.emailText = emailText;
    this.verifyEmailText = verifyEmailText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponErrorCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponErrorCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the LinearLayout root that bind
    // casts.
    View root = inflater.inflate(R.layout.coupon_error_card, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponErrorCardBinding bind(@NonNull View rootView) {
    int id;
    // The int is reassigned before each lookup, so after a break it names the missing view; if
    // email_text is absent, verify_email_text is never looked up.
    missingId: {
      id = R.id.email_text;
      EnterpriseTextView emailText = rootView.findViewById(id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.verify_email_text;
      EnterpriseTextView verifyEmailText = rootView.findViewById(id);
      if (verifyEmailText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new CouponErrorCardBinding((LinearLayout) rootView, emailText, verifyEmailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
