/*
 * Wraps the saved addresses screen layout: an add button, an included inline alert, a list
 * container, a RecyclerView of addresses, an included edit-address layout, and not-available,
 * title and count labels. For the two includes, bind locates the included root by the include's ID
 * and passes it to that layout's binding, so callers reach those children through nested bindings.
 * Both inflate overloads end in bind, the sole caller of the private constructor, so every
 * instance has all eight children. The first required view missing from the tree makes bind throw
 * a NullPointerException that names its resource.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.NewTextFieldNormal;
import com.android.sears.corenative.customviews.NewTextViewSemiBold;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseButton;

public final class PersonalInfoSavedAddressesLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EnterpriseButton btnAddNewAddress;

  /**
   * Nested binding for the included alert, created in bind from the view under the include's ID.
   */
  @NonNull
  public final InlineAlertMsgLayoutBinding inlineAlertMsg;

  @NonNull
  public final LinearLayout llSavedAddressesLayout;

  @NonNull
  public final RecyclerView rvSavedAddress;

  /**
   * Nested binding for the included edit-address layout, reached through this object instead of
   * through a raw View.
   */
  @NonNull
  public final PersonalInfoEditAddressLayoutBinding savedAddressesEditContainer;

  @NonNull
  public final NewTextFieldNormal tvSavedAddressNotAvailable;

  @NonNull
  public final NewTextViewSemiBold tvSavedAddressTitle;

  @NonNull
  public final NewTextViewSemiBold tvSavedAddressesCount;

  private PersonalInfoSavedAddressesLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EnterpriseButton btnAddNewAddress,
      @NonNull InlineAlertMsgLayoutBinding inlineAlertMsg,
      @NonNull LinearLayout llSavedAddressesLayout, @NonNull RecyclerView rvSavedAddress,
      @NonNull PersonalInfoEditAddressLayoutBinding savedAddressesEditContainer,
      @NonNull NewTextFieldNormal tvSavedAddressNotAvailable,
      @NonNull NewTextViewSemiBold tvSavedAddressTitle,
      @NonNull NewTextViewSemiBold tvSavedAddressesCount) {
    this.rootView = rootView;
    this.btnAddNewAddress = btnAddNewAddress;
    this.inlineAlertMsg = inlineAlertMsg;
    this.llSavedAddressesLayout = llSavedAddressesLayout;
    this.rvSavedAddress = rvSavedAddress;
    this.savedAddressesEditContainer = savedAddressesEditContainer;
    this.tvSavedAddressNotAvailable = tvSavedAddressNotAvailable;
    this.tvSavedAddressTitle = tvSavedAddressTitle;
    this.tvSavedAddressesCount = tvSavedAddressesCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalInfoSavedAddressesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalInfoSavedAddressesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater only uses parent for layout params; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.personal_info_saved_addresses_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalInfoSavedAddressesLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_add_new_address;
      EnterpriseButton btnAddNewAddress = rootView.findViewById(id);
      if (btnAddNewAddress == null) {
        break missingId;
      }

      id = R.id.inline_alert_msg;
      // Fetched as a plain View since only the include's presence is checked here; its own binding
      // wraps it next.
      View inlineAlertMsg = rootView.findViewById(id);
      if (inlineAlertMsg == null) {
        break missingId;
      }
      // The nested binding is made before later lookups, so any exception from it comes ahead of
      // checks for the views that follow.
      InlineAlertMsgLayoutBinding binding_inlineAlertMsg = InlineAlertMsgLayoutBinding.bind(inlineAlertMsg);

      id = R.id.ll_saved_addresses_layout;
      LinearLayout llSavedAddressesLayout = rootView.findViewById(id);
      if (llSavedAddressesLayout == null) {
        break missingId;
      }

      id = R.id.rv_saved_address;
      RecyclerView rvSavedAddress = rootView.findViewById(id);
      if (rvSavedAddress == null) {
        break missingId;
      }

      id = R.id.saved_addresses_edit_container;
      // The edit container is an include as well, found first by its ID and then handed to the
      // edit-address layout's binding.
      View savedAddressesEditContainer = rootView.findViewById(id);
      if (savedAddressesEditContainer == null) {
        break missingId;
      }
      PersonalInfoEditAddressLayoutBinding binding_savedAddressesEditContainer = PersonalInfoEditAddressLayoutBinding.bind(savedAddressesEditContainer);

      id = R.id.tv_saved_address_not_available;
      NewTextFieldNormal tvSavedAddressNotAvailable = rootView.findViewById(id);
      if (tvSavedAddressNotAvailable == null) {
        break missingId;
      }

      id = R.id.tv_saved_address_title;
      NewTextViewSemiBold tvSavedAddressTitle = rootView.findViewById(id);
      if (tvSavedAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_saved_addresses_count;
      NewTextViewSemiBold tvSavedAddressesCount = rootView.findViewById(id);
      if (tvSavedAddressesCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout for the cast to succeed, and the two included layouts are
      // passed as their bindings, not as the raw views.
      return new PersonalInfoSavedAddressesLayoutBinding((LinearLayout) rootView,
          btnAddNewAddress, binding_inlineAlertMsg, llSavedAddressesLayout, rvSavedAddress,
          binding_savedAddressesEditContainer, tvSavedAddressNotAvailable, tvSavedAddressTitle,
          tvSavedAddressesCount);
    }
    // id keeps the last ID assigned before the break, the one whose view was not found, and
    // getResourceName expands it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
