/*
 * Wraps the inflated personal information edit layout, whose root is a LinearLayout, in an object
 * holding a typed, non-null reference to each of its twenty-four looked-up child views plus the
 * root. Callers either pass a LayoutInflater to inflate, which inflates
 * R.layout.personal_information_edit_screen and hands the result to bind, or call bind directly on
 * a view they already have. bind looks up every child by ID in a fixed order and only builds the
 * object when all of them are found; otherwise it throws naming the first absent ID. The fields
 * are final and set once in the private constructor, so a binding keeps pointing at the views it
 * was built from.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.NewTextViewSemiBold;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;

/**
 * Implementing ViewBinding lets code that only knows the interface still reach the layout root
 * through getRoot.
 */
public final class PersonalInformationEditScreenBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and exposed only through getRoot, which narrows the
   * return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnInfoSaveChanges;

  @NonNull
  public final EditText infoEditBirthdate;

  @NonNull
  public final TextView infoEditCancel;

  @NonNull
  public final EditText infoEditEmail;

  @NonNull
  public final TextView infoEditEmailError;

  @NonNull
  public final EditText infoEditEmailPassword;

  @NonNull
  public final TextView infoEditEmailPasswordError;

  @NonNull
  public final EditText infoEditFirstName;

  @NonNull
  public final TextView infoEditFirstNameError;

  @NonNull
  public final EditText infoEditLastName;

  @NonNull
  public final TextView infoEditLastNameError;

  @NonNull
  public final EditText infoEditPhone;

  @NonNull
  public final TextView infoEditPhoneError;

  /**
   * Typed with the custom NewTextViewSemiBold class, so the view under this ID must be that class
   * or a subclass; any other class makes the assignment in bind fail with a ClassCastException
   * rather than the missing-view exception.
   */
  @NonNull
  public final NewTextViewSemiBold infoEditPresetScreenNameLabel;

  @NonNull
  public final LinearLayout infoEditPresetScreenNameLayout;

  @NonNull
  public final EditText infoEditScreenNameEditText;

  @NonNull
  public final TextView infoEditScreenNameWhatsThis;

  @NonNull
  public final LinearLayout infoEditSetNewScreenNameLayout;

  @NonNull
  public final EditText infoEditZipcode;

  @NonNull
  public final TextView infoEditZipcodeError;

  /**
   * Like the other custom-typed fields, the view under mobile_why must be a
   * TextViewOpenSansRegular for bind to succeed.
   */
  @NonNull
  public final TextViewOpenSansRegular mobileWhy;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final NewTextViewSemiBold tvLabelEmail;

  @NonNull
  public final NewTextViewSemiBold tvLabelPhone;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor itself stores them without checks.
   */
  private PersonalInformationEditScreenBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnInfoSaveChanges, @NonNull EditText infoEditBirthdate,
      @NonNull TextView infoEditCancel, @NonNull EditText infoEditEmail,
      @NonNull TextView infoEditEmailError, @NonNull EditText infoEditEmailPassword,
      @NonNull TextView infoEditEmailPasswordError, @NonNull EditText infoEditFirstName,
      @NonNull TextView infoEditFirstNameError, @NonNull EditText infoEditLastName,
      @NonNull TextView infoEditLastNameError, @NonNull EditText infoEditPhone,
      @NonNull TextView infoEditPhoneError,
      @NonNull NewTextViewSemiBold infoEditPresetScreenNameLabel,
      @NonNull LinearLayout infoEditPresetScreenNameLayout,
      @NonNull EditText infoEditScreenNameEditText, @NonNull TextView infoEditScreenNameWhatsThis,
      @NonNull LinearLayout infoEditSetNewScreenNameLayout, @NonNull EditText infoEditZipcode,
      @NonNull TextView infoEditZipcodeError, @NonNull TextViewOpenSansRegular mobileWhy,
      @NonNull LinearLayout passwordLayout, @NonNull NewTextViewSemiBold tvLabelEmail,
      @NonNull NewTextViewSemiBold tvLabelPhone) {
    this.rootView = rootView;
    this.btnInfoSaveChanges = btnInfoSaveChanges;
    this.infoEditBirthdate = infoEditBirthdate;
    this.infoEditCancel = infoEditCancel;
    this.infoEditEmail = infoEditEmail;
    this.infoEditEmailError = infoEditEmailError;
    this.infoEditEmailPassword = infoEditEmailPassword;
    this.infoEditEmailPasswordError = infoEditEmailPasswordError;
    this.infoEditFirstName = infoEditFirstName;
    this.infoEditFirstNameError = infoEditFirstNameError;
    this.infoEditLastName = infoEditLastName;
    this.infoEditLastNameError = infoEditLastNameError;
    this.infoEditPhone = infoEditPhone;
    this.infoEditPhoneError = infoEditPhoneError;
    this.infoEditPresetScreenNameLabel = infoEditPresetScreenNameLabel;
    this.infoEditPresetScreenNameLayout = infoEditPresetScreenNameLayout;
    this.infoEditScreenNameEditText = infoEditScreenNameEditText;
    this.infoEditScreenNameWhatsThis = infoEditScreenNameWhatsThis;
    this.infoEditSetNewScreenNameLayout = infoEditSetNewScreenNameLayout;
    this.infoEditZipcode = infoEditZipcode;
    this.infoEditZipcodeError = infoEditZipcodeError;
    this.mobileWhy = mobileWhy;
    this.passwordLayout = passwordLayout;
    this.tvLabelEmail = tvLabelEmail;
    this.tvLabelPhone = tvLabelPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalInformationEditScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached nowhere; the caller has to add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalInformationEditScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than the
    // parent; a given parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.personal_information_edit_screen, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because a null one makes this call throw a
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the view has been attached, so when a child is missing the exception comes
    // only after the root is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static PersonalInformationEditScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The lookups stop at the first null, so when two views are absent, for example
    // info_edit_birthdate and info_edit_zipcode, only info_edit_birthdate is reported because it
    // is checked earlier.
    missingId: {
      id = R.id.btn_info_save_changes;
      // findViewById searches rootView and all its descendants, so a child with this ID anywhere
      // below the root passes the check; the result is cast to Button on assignment.
      Button btnInfoSaveChanges = rootView.findViewById(id);
      if (btnInfoSaveChanges == null) {
        break missingId;
      }

      id = R.id.info_edit_birthdate;
      EditText infoEditBirthdate = rootView.findViewById(id);
      if (infoEditBirthdate == null) {
        break missingId;
      }

      id = R.id.info_edit_cancel;
      TextView infoEditCancel = rootView.findViewById(id);
      if (infoEditCancel == null) {
        break missingId;
      }

      id = R.id.info_edit_email;
      EditText infoEditEmail = rootView.findViewById(id);
      if (infoEditEmail == null) {
        break missingId;
      }

      id = R.id.info_edit_email_error;
      TextView infoEditEmailError = rootView.findViewById(id);
      if (infoEditEmailError == null) {
        break missingId;
      }

      id = R.id.info_edit_email_password;
      EditText infoEditEmailPassword = rootView.findViewById(id);
      if (infoEditEmailPassword == null) {
        break missingId;
      }

      id = R.id.info_edit_email_password_error;
      TextView infoEditEmailPasswordError = rootView.findViewById(id);
      if (infoEditEmailPasswordError == null) {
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

      id = R.id.info_edit_phone;
      EditText infoEditPhone = rootView.findViewById(id);
      if (infoEditPhone == null) {
        break missingId;
      }

      id = R.id.info_edit_phone_error;
      TextView infoEditPhoneError = rootView.findViewById(id);
      if (infoEditPhoneError == null) {
        break missingId;
      }

      id = R.id.info_edit_preset_screen_name_label;
      NewTextViewSemiBold infoEditPresetScreenNameLabel = rootView.findViewById(id);
      if (infoEditPresetScreenNameLabel == null) {
        break missingId;
      }

      id = R.id.info_edit_preset_screen_name_layout;
      LinearLayout infoEditPresetScreenNameLayout = rootView.findViewById(id);
      if (infoEditPresetScreenNameLayout == null) {
        break missingId;
      }

      id = R.id.info_edit_screen_name_edit_text;
      EditText infoEditScreenNameEditText = rootView.findViewById(id);
      if (infoEditScreenNameEditText == null) {
        break missingId;
      }

      id = R.id.info_edit_screen_name_whats_this;
      TextView infoEditScreenNameWhatsThis = rootView.findViewById(id);
      if (infoEditScreenNameWhatsThis == null) {
        break missingId;
      }

      id = R.id.info_edit_set_new_screen_name_layout;
      LinearLayout infoEditSetNewScreenNameLayout = rootView.findViewById(id);
      if (infoEditSetNewScreenNameLayout == null) {
        break missingId;
      }

      id = R.id.info_edit_zipcode;
      EditText infoEditZipcode = rootView.findViewById(id);
      if (infoEditZipcode == null) {
        break missingId;
      }

      id = R.id.info_edit_zipcode_error;
      TextView infoEditZipcodeError = rootView.findViewById(id);
      if (infoEditZipcodeError == null) {
        break missingId;
      }

      id = R.id.mobile_why;
      TextViewOpenSansRegular mobileWhy = rootView.findViewById(id);
      if (mobileWhy == null) {
        break missingId;
      }

      id = R.id.password_layout;
      LinearLayout passwordLayout = rootView.findViewById(id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.tv_label_email;
      NewTextViewSemiBold tvLabelEmail = rootView.findViewById(id);
      if (tvLabelEmail == null) {
        break missingId;
      }

      id = R.id.tv_label_phone;
      NewTextViewSemiBold tvLabelPhone = rootView.findViewById(id);
      if (tvLabelPhone == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; a root of another class that still
      // contains all twenty-four IDs fails here with a ClassCastException after every lookup has
      // succeeded.
      return new PersonalInformationEditScreenBinding((LinearLayout) rootView, btnInfoSaveChanges,
          infoEditBirthdate, infoEditCancel, infoEditEmail, infoEditEmailError,
          infoEditEmailPassword, infoEditEmailPasswordError, infoEditFirstName,
          infoEditFirstNameError, infoEditLastName, infoEditLastNameError, infoEditPhone,
          infoEditPhoneError, infoEditPresetScreenNameLabel, infoEditPresetScreenNameLayout,
          infoEditScreenNameEditText, infoEditScreenNameWhatsThis, infoEditSetNewScreenNameLayout,
          infoEditZipcode, infoEditZipcodeError, mobileWhy, passwordLayout, tvLabelEmail,
          tvLabelPhone);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, one ending
    // in id/info_edit_phone for a missing phone field; an ID unknown to these resources makes it
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so a caller never receives a partly filled binding with
    // null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
