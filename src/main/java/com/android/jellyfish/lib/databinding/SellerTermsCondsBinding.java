/*
 * Binds a terms-and-conditions panel with a close icon, a header text and a body text under a
 * LinearLayout root. inflate builds seller_terms_conds and bind finds the children. Unlike the
 * other children, parentLayout needs no search, because it is the root itself.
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
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;

public final class SellerTermsCondsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Same object as the private rootView, since bind passes the root for both; any change made
   * through parentLayout shows on the view that getRoot returns.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextViewOpenSansRegular termsAndConditions;

  @NonNull
  public final TextViewOpenSansRegular tvHeader;

  private SellerTermsCondsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout parentLayout, @NonNull TextViewOpenSansRegular termsAndConditions,
      @NonNull TextViewOpenSansRegular tvHeader) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.parentLayout = parentLayout;
    this.termsAndConditions = termsAndConditions;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerTermsCondsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerTermsCondsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added with parent.addView only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.seller_terms_conds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerTermsCondsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // No id lookup and no null check: the root is cast directly, so this step can never leave
      // the block, though it throws ClassCastException if the root is not a LinearLayout.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.termsAndConditions;
      TextViewOpenSansRegular termsAndConditions = (TextViewOpenSansRegular) rootView.findViewById(id);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextViewOpenSansRegular tvHeader = (TextViewOpenSansRegular) rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      // parentLayout is passed twice, once as the root and once as the public field.
      return new SellerTermsCondsBinding(parentLayout, ivClose, parentLayout,
          termsAndConditions, tvHeader);
    }
    // The id reported can only be iv_close, termsAndConditions or tv_header, the three ids that
    // are actually searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
