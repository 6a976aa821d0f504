/*
 * Gives typed access to the twenty views of the mailing address layout, which has no included
 * child bindings. inflate loads the layout and passes its root to bind. bind looks up each view by
 * id in a fixed order and builds the instance through the private constructor only when all twenty
 * are found; otherwise it throws, naming the first absent id. The address, city, state and zip
 * inputs each have a matching TextView whose id ends in _error. The suite/floor input has none.
 * The binding holds references only and does not link any input to its _error view.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.NewTextFieldNormal;
import com.android.sears.corenative.customviews.NewTextViewSemiBold;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseButton;

public final class PersonalInfoMailingAddrLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EnterpriseButton btnEditCancel;

  @NonNull
  public final EnterpriseButton btnEditSave;

  /**
   * An AutoCompleteTextView rather than a plain EditText, so a caller can attach a suggestion
   * adapter; the binding sets none.
   */
  @NonNull
  public final AutoCompleteTextView etInfoEditAddress;

  /**
   * A separate TextView with no link to etInfoEditAddress here, so showing, hiding or filling it
   * is left to the caller.
   */
  @NonNull
  public final TextView etInfoEditAddressError;

  /**
   * Unlike the address, city, state and zip inputs, this input has no matching _error view in the
   * binding.
   */
  @NonNull
  public final EditText etInfoEditAppSuiteFloor;

  @NonNull
  public final EditText etInfoEditCity;

  @NonNull
  public final TextView etInfoEditCityError;

  /**
   * Also an AutoCompleteTextView, so it can offer a list of choices once a caller supplies an
   * adapter.
   */
  @NonNull
  public final AutoCompleteTextView etInfoEditState;

  @NonNull
  public final TextView etInfoEditStateError;

  @NonNull
  public final EditText etInfoEditZipcode;

  @NonNull
  public final TextView etInfoEditZipcodeError;

  /**
   * The three LinearLayout fields hold whole groups of views, so a caller can change a group, for
   * example its visibility, through one reference.
   */
  @NonNull
  public final LinearLayout llMailingAddrUpdateAlert;

  @NonNull
  public final LinearLayout llMailingAddressEditLayout;

  @NonNull
  public final LinearLayout llMailingAddressText;

  @NonNull
  public final NewTextViewSemiBold tvAddressWhy;

  @NonNull
  public final NewTextViewSemiBold tvEditMailingAddress;

  @NonNull
  public final MenuIconTextView tvMailingAddrAlertClose;

  @NonNull
  public final NewTextFieldNormal tvMailingAddrText;

  @NonNull
  public final NewTextFieldNormal tvPleaseEnterAddress;

  @NonNull
  public final NewTextViewSemiBold tvUserName;

  /**
   * Takes the root plus all twenty views in the same order as the fields; bind is the only caller,
   * after every lookup has returned a view.
   */
  private PersonalInfoMailingAddrLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EnterpriseButton btnEditCancel, @NonNull EnterpriseButton btnEditSave,
      @NonNull AutoCompleteTextView etInfoEditAddress, @NonNull TextView etInfoEditAddressError,
      @NonNull EditText etInfoEditAppSuiteFloor, @NonNull EditText etInfoEditCity,
      @NonNull TextView etInfoEditCityError, @NonNull AutoCompleteTextView etInfoEditState,
      @NonNull TextView etInfoEditStateError, @NonNull EditText etInfoEditZipcode,
      @NonNull TextView etInfoEditZipcodeError, @NonNull LinearLayout llMailingAddrUpdateAlert,
      @NonNull LinearLayout llMailingAddressEditLayout, @NonNull LinearLayout llMailingAddressText,
      @NonNull NewTextViewSemiBold tvAddressWhy, @NonNull NewTextViewSemiBold tvEditMailingAddress,
      @NonNull MenuIconTextView tvMailingAddrAlertClose, @NonNull NewTextFieldNormal tvMailingAddrText,
      @NonNull NewTextFieldNormal tvPleaseEnterAddress, @NonNull NewTextViewSemiBold tvUserName) {
    this.rootView = rootView;
    this.btnEditCancel = btnEditCancel;
    this.btnEditSave = btnEditSave;
    this.etInfoEditAddress = etInfoEditAddress;
    this.etInfoEditAddressError = etInfoEditAddressError;
    this.etInfoEditAppSuiteFloor = etInfoEditAppSuiteFloor;
    this.etInfoEditCity = etInfoEditCity;
    this.etInfoEditCityError = etInfoEditCityError;
    this.etInfoEditState = etInfoEditState;
    this.etInfoEditStateError = etInfoEditStateError;
    this.etInfoEditZipcode = etInfoEditZipcode;
    this.etInfoEditZipcodeError = etInfoEditZipcodeError;
    this.llMailingAddrUpdateAlert = llMailingAddrUpdateAlert;
    this.llMailingAddressEditLayout = llMailingAddressEditLayout;
    this.llMailingAddressText = llMailingAddressText;
    this.tvAddressWhy = tvAddressWhy;
    this.tvEditMailingAddress = tvEditMailingAddress;
    this.tvMailingAddrAlertClose = tvMailingAddrAlertClose;
    this.tvMailingAddrText = tvMailingAddrText;
    this.tvPleaseEnterAddress = tvPleaseEnterAddress;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalInfoMailingAddrLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is neither attached nor given
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalInfoMailingAddrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with false yields layout params for the root while returning
    // the root itself rather than parent.
    View root = inflater.inflate(R.layout.personal_info_mailing_addr_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalInfoMailingAddrLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if btn_edit_cancel and btn_edit_save are found but et_info_edit_address is not,
    // id is left at R.id.et_info_edit_address, the block ends at that break, and the exception
    // names that view; views later in the list are not checked.
    missingId: {
      id = R.id.btn_edit_cancel;
      EnterpriseButton btnEditCancel = rootView.findViewById(id);
      if (btnEditCancel == null) {
        break missingId;
      }

      id = R.id.btn_edit_save;
      EnterpriseButton btnEditSave = rootView.findViewById(id);
      if (btnEditSave == null) {
        break missingId;
      }

      id = R.id.et_info_edit_address;
      // findViewById is generic, so the result is cast to the declared type on assignment; a view
      // of an unrelated class under this id fails here with ClassCastException, not with the
      // missing-view message.
      AutoCompleteTextView etInfoEditAddress = rootView.findViewById(id);
      if (etInfoEditAddress == null) {
        break missingId;
      }

      id = R.id.et_info_edit_address_error;
      TextView etInfoEditAddressError = rootView.findViewById(id);
      if (etInfoEditAddressError == null) {
        break missingId;
      }

      id = R.id.et_info_edit_app_suite_floor;
      EditText etInfoEditAppSuiteFloor = rootView.findViewById(id);
      if (etInfoEditAppSuiteFloor == null) {
        break missingId;
      }

      id = R.id.et_info_edit_city;
      EditText etInfoEditCity = rootView.findViewById(id);
      if (etInfoEditCity == null) {
        break missingId;
      }

      id = R.id.et_info_edit_city_error;
      TextView etInfoEditCityError = rootView.findViewById(id);
      if (etInfoEditCityError == null) {
        break missingId;
      }

      id = R.id.et_info_edit_state;
      AutoCompleteTextView etInfoEditState = rootView.findViewById(id);
      if (etInfoEditState == null) {
        break missingId;
      }

      id = R.id.et_info_edit_state_error;
      TextView etInfoEditStateError = rootView.findViewById(id);
      if (etInfoEditStateError == null) {
        break missingId;
      }

      id = R.id.et_info_edit_zipcode;
      EditText etInfoEditZipcode = rootView.findViewById(id);
      if (etInfoEditZipcode == null) {
        break missingId;
      }

      id = R.id.et_info_edit_zipcode_error;
      TextView etInfoEditZipcodeError = rootView.findViewById(id);
      if (etInfoEditZipcodeError == null) {
        break missingId;
      }

      // The remaining lookups find layout containers and labels; their order only decides which id
      // is reported when several are missing.
      id = R.id.ll_mailing_addr_update_alert;
      LinearLayout llMailingAddrUpdateAlert = rootView.findViewById(id);
      if (llMailingAddrUpdateAlert == null) {
        break missingId;
      }

      id = R.id.ll_mailing_address_edit_layout;
      LinearLayout llMailingAddressEditLayout = rootView.findViewById(id);
      if (llMailingAddressEditLayout == null) {
        break missingId;
      }

      id = R.id.ll_mailing_address_text;
      LinearLayout llMailingAddressText = rootView.findViewById(id);
      if (llMailingAddressText == null) {
        break missingId;
      }

      id = R.id.tv_address_why;
      NewTextViewSemiBold tvAddressWhy = rootView.findViewById(id);
      if (tvAddressWhy == null) {
        break missingId;
      }

      id = R.id.tv_edit_mailing_address;
      NewTextViewSemiBold tvEditMailingAddress = rootView.findViewById(id);
      if (tvEditMailingAddress == null) {
        break missingId;
      }

      id = R.id.tv_mailing_addr_alert_close;
      MenuIconTextView tvMailingAddrAlertClose = rootView.findViewById(id);
      if (tvMailingAddrAlertClose == null) {
        break missingId;
      }

      id = R.id.tv_mailing_addr_text;
      NewTextFieldNormal tvMailingAddrText = rootView.findViewById(id);
      if (tvMailingAddrText == null) {
        break missingId;
      }

      id = R.id.tv_please_enter_address;
      NewTextFieldNormal tvPleaseEnterAddress = rootView.findViewById(id);
      if (tvPleaseEnterAddress == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      NewTextViewSemiBold tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned views; rootView itself is cast, so a root
      // that is not a LinearLayout throws ClassCastException here.
      return new PersonalInfoMailingAddrLayoutBinding((LinearLayout) rootView, btnEditCancel,
          btnEditSave, etInfoEditAddress, etInfoEditAddressError, etInfoEditAppSuiteFloor,
          etInfoEditCity, etInfoEditCityError, etInfoEditState, etInfoEditStateError,
          etInfoEditZipcode, etInfoEditZipcodeError, llMailingAddrUpdateAlert,
          llMailingAddressEditLayout, llMailingAddressText, tvAddressWhy, tvEditMailingAddress,
          tvMailingAddrAlertClose, tvMailingAddrText, tvPleaseEnterAddress, tvUserName);
    }
    // Builds the message from the id's resource name rather than the bare integer, so the absent
    // view can be found in the layout by name.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any required view ends bind with this exception; no partial binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
