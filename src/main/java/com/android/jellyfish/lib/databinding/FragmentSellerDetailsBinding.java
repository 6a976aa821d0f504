/*
 * Binds the fragment_seller_details layout: a back arrow, a back text control, a header container,
 * a page header and a body container for seller content. Either inflate path builds the tree and
 * calls bind, which looks up the five ids in order. bind returns a new instance or throws naming
 * the first absent id.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class FragmentSellerDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuIconTextView backArrow;

  @NonNull
  public final TextView backBtn;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final EnterpriseTextView pageHeader;

  /**
   * This class only exposes the container and adds nothing to it.
   */
  @NonNull
  public final LinearLayout sellerBodyContainer;

  private FragmentSellerDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull MenuIconTextView backArrow, @NonNull TextView backBtn,
      @NonNull RelativeLayout headerLayout, @NonNull EnterpriseTextView pageHeader,
      @NonNull LinearLayout sellerBodyContainer) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.backBtn = backBtn;
    this.headerLayout = headerLayout;
    this.pageHeader = pageHeader;
    this.sellerBodyContainer = sellerBodyContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSellerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSellerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_seller_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSellerDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_arrow;
      MenuIconTextView backArrow = rootView.findViewById(id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.back_btn;
      TextView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      // Uses the same page_header id as the screen-name dialog binding, but assigns the result to
      // a different view class. findViewById casts unchecked to the requested type, so a view of
      // another class under this id throws ClassCastException inside bind rather than the
      // missing-view error.
      id = R.id.page_header;
      EnterpriseTextView pageHeader = rootView.findViewById(id);
      if (pageHeader == null) {
        break missingId;
      }

      id = R.id.seller_body_container;
      LinearLayout sellerBodyContainer = rootView.findViewById(id);
      if (sellerBodyContainer == null) {
        break missingId;
      }

      // Returns a fresh binding on each call; calling bind twice on one root yields two objects
      // that share the same view references.
      return new FragmentSellerDetailsBinding((LinearLayout) rootView, backArrow, backBtn,
          headerLayout, pageHeader, sellerBodyContainer);
    }
    // With back_arrow absent, the very first check breaks out and the message names back_arrow,
    // even if later ids are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
