/*
 * Binds the ecorebate_instant_layout, whose root is a LinearLayout, to two text views. inflate
 * produces the tree and passes its root to bind. bind looks up the header text and then the
 * see-details text by id. It returns a binding holding both plus the root, or throws naming the
 * first id it could not find.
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

public final class EcorebateInstantLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EnterpriseTextView instantRebateHeaderTxt;

  @NonNull
  public final EnterpriseTextView instantRebateSeeDetails;

  private EcorebateInstantLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EnterpriseTextView instantRebateHeaderTxt,
      @NonNull EnterpriseTextView instantRebateSeeDetails) {
    this.rootView = rootView;
    this.instantRebateHeaderTxt = instantRebateHeaderTxt;
    this.instantRebateSeeDetails = instantRebateSeeDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EcorebateInstantLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against the parent without attaching keeps the returned view as the layout's root,
   * which bind requires. Attachment then happens by hand, so attachToParent true needs a non-null
   * parent.
   */
  @NonNull
  public static EcorebateInstantLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ecorebate_instant_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order instant_rebate_header_txt, then instant_rebate_see_details. For
   * example, a tree holding the details view but not the header reports instant_rebate_header_txt.
   * The name is resolved through getResourceName at failure time.
   */
  @NonNull
  public static EcorebateInstantLayoutBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.instant_rebate_header_txt;
      EnterpriseTextView instantRebateHeaderTxt = rootView.findViewById(id);
      if (instantRebateHeaderTxt == null) {
        break missingId;
      }

      id = R.id.instant_rebate_see_details;
      EnterpriseTextView instantRebateSeeDetails = rootView.findViewById(id);
      if (instantRebateSeeDetails == null) {
        break missingId;
      }

      // Casting the root comes after both lookups; a root that is not a LinearLayout throws
      // ClassCastException here instead of the NullPointerException below.
      return new EcorebateInstantLayoutBinding((LinearLayout) rootView, instantRebateHeaderTxt,
          instantRebateSeeDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
