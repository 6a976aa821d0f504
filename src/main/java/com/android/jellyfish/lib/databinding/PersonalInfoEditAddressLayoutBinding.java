/*
 * Gives typed access to the views of the personal info address editing layout: two buttons, the
 * text inputs, several error TextViews and label views. Both inflate overloads build the view tree
 * and pass its root to bind, which looks up twenty-one child views by id in a fixed order and
 * hands them, with the root, to the private constructor. A binding exists only when every lookup
 * succeeds; otherwise bind throws, naming the first id it could not find. The class only holds
 * references and sets no text, listeners or visibility on any view.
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
import com.android.sears.corenative.customviews.NewTextViewSemiBold;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseButton;

public final class PersonalInfoEditAddressLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EnterpriseButton btnEditCancel;

  @NonNull
  public final EnterpriseButton btnEditSave;

  /**
   * Typed as AutoCompleteTextView, so callers get that class's API, such as setAdapter, without
   * casting; the same holds for etInfoEditState.
   */
  @NonNull
  public final AutoCompleteTextView etInfoEditAddress;

  /**
   * EditText fields accept any EditText subclass the layout uses, including AutoCompleteTextView,
   * because the lookup only casts to EditText.
   */
  @NonNull
  public final EditText etInfoEditAppSuiteFloor;

  @NonNull
  public final EditText etInfoEditCity;

  @NonNull
  public final AutoCompleteTextView etInfoEditState;

  @NonNull
  public final EditText etInfoEditZipcode;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText infoEditFirstName;

  /**
   * The fields ending in Error are bound like any other view; nothing in this class shows, hides
   * or fills them.
   */
  @NonNull
  public final TextView infoEditFirstNameError;

  @NonNull
  public final EditText infoEditLastName;

  @NonNull
  public final TextView infoEditLastNameError;

  @NonNull
  public final NewTextViewSemiBold tvAddrMobileWhy;

  @NonNull
  public final NewTextViewSemiBold tvAddressWhy;

  @NonNull
  public final TextView tvDeleteSavedAddress;

  @NonNull
  public final TextView tvInfoAddrEditPhoneError;

  @NonNull
  public final TextView tvInfoEditAddressError;

  @NonNull
  public final TextView tvInfoEditCityError;

  @NonNull
  public final TextView tvInfoEditStateError;

  @NonNull
  public final TextView tvInfoEditZipcodeError;

  @NonNull
  public final NewTextViewSemiBold tvLabelEditPhone;

  /**
   * Private, so bind is the only way to create an instance, and it passes each view only after its
   * null check; every field is then final for the life of the binding.
   */
  private PersonalInfoEditAddressLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EnterpriseButton btnEditCancel, @NonNull EnterpriseButton btnEditSave,
      @NonNull AutoCompleteTextView etInfoEditAddress, @NonNull EditText etInfoEditAppSuiteFloor,
      @NonNull EditText etInfoEditCity, @NonNull AutoCompleteTextView etInfoEditState,
      @NonNull EditText etInfoEditZipcode, @NonNull EditText etPhoneNumber,
      @NonNull EditText infoEditFirstName, @NonNull TextView infoEditFirstNameError,
      @NonNull EditText infoEditLastName, @NonNull TextView infoEditLastNameError,
      @NonNull NewTextViewSemiBold tvAddrMobileWhy, @NonNull NewTextViewSemiBold tvAddressWhy,
      @NonNull TextView tvDeleteSavedAddress, @NonNull TextView tvInfoAddrEditPhoneError,
      @NonNull TextView tvInfoEditAddressError, @NonNull TextView tvInfoEditCityError,
      @NonNull TextView tvInfoEditStateError, @NonNull TextView tvInfoEditZipcodeError,
      @NonNull NewTextViewSemiBold tvLabelEditPhone) {
    this.rootView = rootView;
    this.btnEditCancel = btnEditCancel;
    this.btnEditSave = btnEditSave;
    this.etInfoEditAddress = etInfoEditAddress;
    this.etInfoEditAppSuiteFloor = etInfoEditAppSuiteFloor;
    this.etInfoEditCity = etInfoEditCity;
    this.etInfoEditState = etInfoEditState;
    this.etInfoEditZipcode = etInfoEditZipcode;
    this.etPhoneNumber = etPhoneNumber;
    this.infoEditFirstName = infoEditFirstName;
    this.infoEditFirstNameError = infoEditFirstNameError;
    this.infoEditLastName = infoEditLastName;
    this.infoEditLastNameError = infoEditLastNameError;
    this.tvAddrMobileWhy = tvAddrMobileWhy;
    this.tvAddressWhy = tvAddressWhy;
    this.tvDeleteSavedAddress = tvDeleteSavedAddress;
    this.tvInfoAddrEditPhoneError = tvInfoAddrEditPhoneError;
    this.tvInfoEditAddressError = tvInfoEditAddressError;
    this.tvInfoEditCityError = tvInfoEditCityError;
    this.tvInfoEditStateError = tvInfoEditStateError;
    this.tvInfoEditZipcodeError = tvInfoEditZipcodeError;
    this.tvLabelEditPhone = tvLabelEditPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalInfoEditAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to turn the root's layout attributes into
    // LayoutParams, and the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalInfoEditAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout's own root rather than the
    // parent, which bind needs; the parent only supplies LayoutParams here.
    View root = inflater.inflate(R.layout.personal_info_edit_address_layout, parent, false);
    if (attachToParent) {
      // Attaching after inflation means a true attachToParent requires a non-null parent, since
      // addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalInfoEditAddressLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run in field order, and the first null breaks out with id still holding that
    // lookup's id; if et_info_edit_city is missing, the four lookups before it succeed, the
    // sixteen after it never run, and the message names et_info_edit_city.
    missingId: {
      id = R.id.btn_edit_cancel;
      // findViewById searches rootView and its descendants, and the assignment casts the result,
      // so a view with this id but an unrelated class throws ClassCastException instead of taking
      // the missing-view path.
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
      // The cast here is to AutoCompleteTextView, so a plain EditText carrying this id would throw
      // ClassCastException even though it is found.
      AutoCompleteTextView etInfoEditAddress = rootView.findViewById(id);
      if (etInfoEditAddress == null) {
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

      id = R.id.et_info_edit_state;
      AutoCompleteTextView etInfoEditState = rootView.findViewById(id);
      if (etInfoEditState == null) {
        break missingId;
      }

      id = R.id.et_info_edit_zipcode;
      EditText etInfoEditZipcode = rootView.findViewById(id);
      if (etInfoEditZipcode == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.info_edit_first_name;
      EditText infoEditFirstName = rootView.findViewById(id);
      if (infoEditFirstName == null) {
        break missingId;
      }

      id = R.id.info_edit_first_name_error;
      TextView infoEditFirstNameError = rootView.findViewById(id);
      if (infoEditFirstNameError == null) {
        break missingId;
      }

      id = R.id.info_edit_last_name;
      EditText infoEditLastName = rootView.findViewById(id);
      if (infoEditLastName == null) {
        break missingId;
      }

      id = R.id.info_edit_last_name_error;
      TextView infoEditLastNameError = rootView.findViewById(id);
      if (infoEditLastNameError == null) {
        break missingId;
      }

      id = R.id.tv_addr_mobile_why;
      NewTextViewSemiBold tvAddrMobileWhy = rootView.findViewById(id);
      if (tvAddrMobileWhy == null) {
        break missingId;
      }

      id = R.id.tv_address_why;
      NewTextViewSemiBold tvAddressWhy = rootView.findViewById(id);
      if (tvAddressWhy == null) {
        break missingId;
      }

      id = R.id.tv_delete_saved_address;
      TextView tvDeleteSavedAddress = rootView.findViewById(id);
      if (tvDeleteSavedAddress == null) {
        break missingId;
      }

      id = R.id.tv_info_addr_edit_phone_error;
      TextView tvInfoAddrEditPhoneError = rootView.findViewById(id);
      if (tvInfoAddrEditPhoneError == null) {
        break missingId;
      }

      id = R.id.tv_info_edit_address_error;
      TextView tvInfoEditAddressError = rootView.findViewById(id);
      if (tvInfoEditAddressError == null) {
        break missingId;
      }

      id = R.id.tv_info_edit_city_error;
      TextView tvInfoEditCityError = rootView.findViewById(id);
      if (tvInfoEditCityError == null) {
        break missingId;
      }

      id = R.id.tv_info_edit_state_error;
      TextView tvInfoEditStateError = rootView.findViewById(id);
      if (tvInfoEditStateError == null) {
        break missingId;
      }

      id = R.id.tv_info_edit_zipcode_error;
      TextView tvInfoEditZipcodeError = rootView.findViewById(id);
      if (tvInfoEditZipcodeError == null) {
        break missingId;
      }

      id = R.id.tv_label_edit_phone;
      NewTextViewSemiBold tvLabelEditPhone = rootView.findViewById(id);
      if (tvLabelEditPhone == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException at this cast.
      return new PersonalInfoEditAddressLayoutBinding((LinearLayout) rootView, btnEditCancel,
          btnEditSave, etInfoEditAddress, etInfoEditAppSuiteFloor, etInfoEditCity, etInfoEditState,
          etInfoEditZipcode, etPhoneNumber, infoEditFirstName, infoEditFirstNameError,
          infoEditLastName, infoEditLastNameError, tvAddrMobileWhy, tvAddressWhy,
          tvDeleteSavedAddress, tvInfoAddrEditPhoneError, tvInfoEditAddressError,
          tvInfoEditCityError, tvInfoEditStateError, tvInfoEditZipcodeError, tvLabelEditPhone);
    }
    // Reached only by a break, so id is the failing lookup's id; getResourceName turns it back
    // into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
