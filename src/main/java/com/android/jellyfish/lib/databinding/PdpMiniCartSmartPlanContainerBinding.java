/*
 * Binds pdp_mini_cart_smart_plan_container, a LinearLayout root holding the rb_no_thanks radio
 * button, the sp_container layout and two text views. bind resolves the four IDs in declaration
 * order and returns a binding only when all are found; otherwise the first absent ID is reported
 * in a NullPointerException. Unlike the protection agreement binding, the no-thanks choice here is
 * a plain RadioButton field, not a nested binding.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;

public final class PdpMiniCartSmartPlanContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbNoThanks;

  @NonNull
  public final LinearLayout spContainer;

  /**
   * Uses the same ID name as a view in pdp_mini_cart_radio_item; the lookup here only searches
   * this binding's own tree.
   */
  @NonNull
  public final TextViewSans tvProtectionAgreementItem;

  @NonNull
  public final TextViewSans tvSpSubTitle;

  private PdpMiniCartSmartPlanContainerBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbNoThanks, @NonNull LinearLayout spContainer,
      @NonNull TextViewSans tvProtectionAgreementItem, @NonNull TextViewSans tvSpSubTitle) {
    this.rootView = rootView;
    this.rbNoThanks = rbNoThanks;
    this.spContainer = spContainer;
    this.tvProtectionAgreementItem = tvProtectionAgreementItem;
    this.tvSpSubTitle = tvSpSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpMiniCartSmartPlanContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpMiniCartSmartPlanContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params for the inflated root; the attach is a separate addView.
    View root = inflater.inflate(R.layout.pdp_mini_cart_smart_plan_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpMiniCartSmartPlanContainerBinding bind(@NonNull View rootView) {
    int id;
    // Example: if rb_no_thanks and sp_container are found but tv_protection_agreement_item is
    // missing, id holds that ID at the break, and tv_sp_subTitle is never looked up.
    missingId: {
      id = R.id.rb_no_thanks;
      RadioButton rbNoThanks = rootView.findViewById(id);
      if (rbNoThanks == null) {
        break missingId;
      }

      id = R.id.sp_container;
      LinearLayout spContainer = rootView.findViewById(id);
      if (spContainer == null) {
        break missingId;
      }

      id = R.id.tv_protection_agreement_item;
      TextViewSans tvProtectionAgreementItem = rootView.findViewById(id);
      if (tvProtectionAgreementItem == null) {
        break missingId;
      }

      id = R.id.tv_sp_subTitle;
      TextViewSans tvSpSubTitle = rootView.findViewById(id);
      if (tvSpSubTitle == null) {
        break missingId;
      }

      // All four lookups have passed by this point, so every field is non-null.
      return new PdpMiniCartSmartPlanContainerBinding((LinearLayout) rootView, rbNoThanks,
          spContainer, tvProtectionAgreementItem, tvSpSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
