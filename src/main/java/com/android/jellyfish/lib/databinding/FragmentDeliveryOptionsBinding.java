/*
 * Binds the delivery-options screen, whose root is a NestedScrollView, to typed references for its
 * header, close and back icons, zip code texts and delivery and installation message fields. Views
 * come from inflating fragment_delivery_options or from a view given to bind. bind resolves
 * fifteen children by id in a fixed order, stopping at the first one missing, and reuses the root
 * itself as the scroll view field. A finished binding has no null fields.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.NewTextFieldNormal;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class FragmentDeliveryOptionsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NewTextFieldNormal deliveryDateMkpNotEligible;

  @NonNull
  public final NewTextFieldNormal estimatedDeliveryMkpNotEligible;

  @NonNull
  public final MenuIconTextView modalClose;

  @NonNull
  public final EnterpriseTextView modalHeader;

  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * Never looked up by id. It is the root cast to NestedScrollView, so it cannot be reported
   * missing.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MenuIconTextView tvBack;

  @NonNull
  public final NewTextFieldNormal tvFreeDelivery;

  @NonNull
  public final NewTextFieldNormal tvInstallationsMsg;

  @NonNull
  public final NewTextFieldNormal tvInstallationsMsgMkp;

  @NonNull
  public final NewTextFieldNormal tvMkpDeliveryOptions;

  @NonNull
  public final EnterpriseTextView tvShippingDetails;

  @NonNull
  public final NewTextFieldNormal tvSoonestDelivery;

  @NonNull
  public final NewTextFieldNormal tvStandardDelivery;

  @NonNull
  public final EnterpriseTextView zipCodeChange;

  @NonNull
  public final EnterpriseTextView zipCodeId;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentDeliveryOptionsBinding(@NonNull NestedScrollView rootView,
      @NonNull NewTextFieldNormal deliveryDateMkpNotEligible,
      @NonNull NewTextFieldNormal estimatedDeliveryMkpNotEligible,
      @NonNull MenuIconTextView modalClose, @NonNull EnterpriseTextView modalHeader,
      @NonNull RelativeLayout rlHeader, @NonNull NestedScrollView scrollView,
      @NonNull MenuIconTextView tvBack, @NonNull NewTextFieldNormal tvFreeDelivery,
      @NonNull NewTextFieldNormal tvInstallationsMsg,
      @NonNull NewTextFieldNormal tvInstallationsMsgMkp,
      @NonNull NewTextFieldNormal tvMkpDeliveryOptions,
      @NonNull EnterpriseTextView tvShippingDetails,
      @NonNull NewTextFieldNormal tvSoonestDelivery,
      @NonNull NewTextFieldNormal tvStandardDelivery, @NonNull EnterpriseTextView zipCodeChange,
      @NonNull EnterpriseTextView zipCodeId) {
    this.rootView = rootView;
    this.deliveryDateMkpNotEligible = deliveryDateMkpNotEligible;
    this.estimatedDeliveryMkpNotEligible = estimatedDeliveryMkpNotEligible;
    this.modalClose = modalClose;
    this.modalHeader = modalHeader;
    this.rlHeader = rlHeader;
    this.scrollView = scrollView;
    this.tvBack = tvBack;
    this.tvFreeDelivery = tvFreeDelivery;
    this.tvInstallationsMsg = tvInstallationsMsg;
    this.tvInstallationsMsgMkp = tvInstallationsMsgMkp;
    this.tvMkpDeliveryOptions = tvMkpDeliveryOptions;
    this.tvShippingDetails = tvShippingDetails;
    this.tvSoonestDelivery = tvSoonestDelivery;
    this.tvStandardDelivery = tvStandardDelivery;
    this.zipCodeChange = zipCodeChange;
    this.zipCodeId = zipCodeId;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. The view is added below when asked, and a null
    // parent at that point throws.
    View root = inflater.inflate(R.layout.fragment_delivery_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and each one sets id first. If the first five views are found
      // and tv_back is not, id is R.id.tv_back at the break, and the message names tv_back.
      id = R.id.delivery_date_mkp_not_eligible;
      // Each cast throws ClassCastException if the view with that id has a different class.
      NewTextFieldNormal deliveryDateMkpNotEligible = (NewTextFieldNormal) rootView.findViewById(id);
      if (deliveryDateMkpNotEligible == null) {
        break missingId;
      }

      id = R.id.estimated_delivery_mkp_not_eligible;
      NewTextFieldNormal estimatedDeliveryMkpNotEligible = (NewTextFieldNormal) rootView.findViewById(id);
      if (estimatedDeliveryMkpNotEligible == null) {
        break missingId;
      }

      id = R.id.modal_close;
      MenuIconTextView modalClose = (MenuIconTextView) rootView.findViewById(id);
      if (modalClose == null) {
        break missingId;
      }

      id = R.id.modal_header;
      EnterpriseTextView modalHeader = (EnterpriseTextView) rootView.findViewById(id);
      if (modalHeader == null) {
        break missingId;
      }

      // After rl_header, id is not changed for the scroll view step, because that step cannot
      // fail.
      id = R.id.rl_header;
      RelativeLayout rlHeader = (RelativeLayout) rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      // The root view itself is the scroll view.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // Assigned before the lookup, so a missing tv_back overwrites the rl_header id left from the
      // step before.
      id = R.id.tv_back;
      MenuIconTextView tvBack = (MenuIconTextView) rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_free_delivery;
      NewTextFieldNormal tvFreeDelivery = (NewTextFieldNormal) rootView.findViewById(id);
      if (tvFreeDelivery == null) {
        break missingId;
      }

      id = R.id.tv_installations_msg;
      NewTextFieldNormal tvInstallationsMsg = (NewTextFieldNormal) rootView.findViewById(id);
      if (tvInstallationsMsg == null) {
        break missingId;
      }

      id = R.id.tv_installations_msg_mkp;
      NewTextFieldNormal tvInstallationsMsgMkp = (NewTextFieldNormal) rootView.findViewById(id);
      if (tvInstallationsMsgMkp == null) {
        break missingId;
      }

      id = R.id.tv_mkp_delivery_options;
      NewTextFieldNormal tvMkpDeliveryOptions = (NewTextFieldNormal) rootView.findViewById(id);
      if (tvMkpDeliveryOptions == null) {
        break missingId;
      }

      id = R.id.tv_shipping_details;
      EnterpriseTextView tvShippingDetails = (EnterpriseTextView) rootView.findViewById(id);
      if (tvShippingDetails == null) {
        break missingId;
      }

      id = R.id.tv_soonest_delivery;
      NewTextFieldNormal tvSoonestDelivery = (NewTextFieldNormal) rootView.findViewById(id);
      if (tvSoonestDelivery == null) {
        break missingId;
      }

      id = R.id.tv_standard_delivery;
      NewTextFieldNormal tvStandardDelivery = (NewTextFieldNormal) rootView.findViewById(id);
      if (tvStandardDelivery == null) {
        break missingId;
      }

      id = R.id.zipCodeChange;
      EnterpriseTextView zipCodeChange = (EnterpriseTextView) rootView.findViewById(id);
      if (zipCodeChange == null) {
        break missingId;
      }

      id = R.id.zipCodeId;
      EnterpriseTextView zipCodeId = (EnterpriseTextView) rootView.findViewById(id);
      if (zipCodeId == null) {
        break missingId;
      }

      // The root appears twice, once as rootView and once as scrollView, so both fields share one
      // view.
      return new FragmentDeliveryOptionsBinding((NestedScrollView) rootView,
          deliveryDateMkpNotEligible, estimatedDeliveryMkpNotEligible, modalClose, modalHeader,
          rlHeader, scrollView, tvBack, tvFreeDelivery, tvInstallationsMsg, tvInstallationsMsgMkp,
          tvMkpDeliveryOptions, tvShippingDetails, tvSoonestDelivery, tvStandardDelivery,
          zipCodeChange, zipCodeId);
    }
    // Reached only through a break. id then holds the first id not found, turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
