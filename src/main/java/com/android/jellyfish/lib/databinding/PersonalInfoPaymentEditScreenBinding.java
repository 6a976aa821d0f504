/*
 * Gives typed access to the thirteen views of the payment edit screen layout. inflate loads the
 * layout and passes its root to bind, which finds each view by id and returns an instance only
 * when every lookup succeeds; otherwise it throws, naming the first missing id. Card type, card
 * number and holder name each have a matching _error view, while the expiry month and year inputs
 * share one expiry _error view. The binding stores references only and sets no adapters, listeners
 * or text.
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
import com.android.sears.corenative.customviews.CheckBoxOpenSans;
import com.android.sears.corenative.customviews.NewTextViewItalic;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseButton;

public final class PersonalInfoPaymentEditScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EnterpriseButton btnPaymentEditCancel;

  @NonNull
  public final EnterpriseButton btnPaymentEditSave;

  @NonNull
  public final NewTextViewItalic infoPaymentCardExpiryError;

  /**
   * Month and year are separate AutoCompleteTextView inputs, but only one error view,
   * infoPaymentCardExpiryError, is bound for both.
   */
  @NonNull
  public final AutoCompleteTextView infoPaymentCardExpiryMonth;

  @NonNull
  public final AutoCompleteTextView infoPaymentCardExpiryYear;

  @NonNull
  public final EditText infoPaymentCardHolderName;

  @NonNull
  public final NewTextViewItalic infoPaymentCardHolderNameError;

  @NonNull
  public final EditText infoPaymentCardNumber;

  @NonNull
  public final NewTextViewItalic infoPaymentCardNumberError;

  @NonNull
  public final AutoCompleteTextView infoPaymentCardType;

  @NonNull
  public final NewTextViewItalic infoPaymentCardTypeError;

  @NonNull
  public final CheckBoxOpenSans setDefaultPayment;

  /**
   * Declared as a plain TextView, so any TextView subclass placed under tv_delete_saved_payment
   * satisfies the lookup.
   */
  @NonNull
  public final TextView tvDeleteSavedPayment;

  /**
   * Only bind calls this, after all thirteen lookups succeeded, so every argument is non-null; the
   * order must match the call in bind.
   */
  private PersonalInfoPaymentEditScreenBinding(@NonNull LinearLayout rootView,
      @NonNull EnterpriseButton btnPaymentEditCancel, @NonNull EnterpriseButton btnPaymentEditSave,
      @NonNull NewTextViewItalic infoPaymentCardExpiryError,
      @NonNull AutoCompleteTextView infoPaymentCardExpiryMonth,
      @NonNull AutoCompleteTextView infoPaymentCardExpiryYear,
      @NonNull EditText infoPaymentCardHolderName,
      @NonNull NewTextViewItalic infoPaymentCardHolderNameError,
      @NonNull EditText infoPaymentCardNumber,
      @NonNull NewTextViewItalic infoPaymentCardNumberError,
      @NonNull AutoCompleteTextView infoPaymentCardType,
      @NonNull NewTextViewItalic infoPaymentCardTypeError,
      @NonNull CheckBoxOpenSans setDefaultPayment, @NonNull TextView tvDeleteSavedPayment) {
    this.rootView = rootView;
    this.btnPaymentEditCancel = btnPaymentEditCancel;
    this.btnPaymentEditSave = btnPaymentEditSave;
    this.infoPaymentCardExpiryError = infoPaymentCardExpiryError;
    this.infoPaymentCardExpiryMonth = infoPaymentCardExpiryMonth;
    this.infoPaymentCardExpiryYear = infoPaymentCardExpiryYear;
    this.infoPaymentCardHolderName = infoPaymentCardHolderName;
    this.infoPaymentCardHolderNameError = infoPaymentCardHolderNameError;
    this.infoPaymentCardNumber = infoPaymentCardNumber;
    this.infoPaymentCardNumberError = infoPaymentCardNumberError;
    this.infoPaymentCardType = infoPaymentCardType;
    this.infoPaymentCardTypeError = infoPaymentCardTypeError;
    this.setDefaultPayment = setDefaultPayment;
    this.tvDeleteSavedPayment = tvDeleteSavedPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalInfoPaymentEditScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalInfoPaymentEditScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent while returning the root
    // itself for bind.
    View root = inflater.inflate(R.layout.personal_info_payment_edit_screen, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since it receives the root here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalInfoPaymentEditScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if both buttons and info_payment_card_expiry_error are found but
    // info_payment_card_expiry_month is missing, id stays at the month id, the block ends, and no
    // later view is looked up.
    missingId: {
      id = R.id.btn_payment_edit_cancel;
      EnterpriseButton btnPaymentEditCancel = rootView.findViewById(id);
      if (btnPaymentEditCancel == null) {
        break missingId;
      }

      id = R.id.btn_payment_edit_save;
      EnterpriseButton btnPaymentEditSave = rootView.findViewById(id);
      if (btnPaymentEditSave == null) {
        break missingId;
      }

      id = R.id.info_payment_card_expiry_error;
      NewTextViewItalic infoPaymentCardExpiryError = rootView.findViewById(id);
      if (infoPaymentCardExpiryError == null) {
        break missingId;
      }

      id = R.id.info_payment_card_expiry_month;
      AutoCompleteTextView infoPaymentCardExpiryMonth = rootView.findViewById(id);
      if (infoPaymentCardExpiryMonth == null) {
        break missingId;
      }

      id = R.id.info_payment_card_expiry_year;
      AutoCompleteTextView infoPaymentCardExpiryYear = rootView.findViewById(id);
      if (infoPaymentCardExpiryYear == null) {
        break missingId;
      }

      id = R.id.info_payment_card_holder_name;
      // A plain EditText, unlike the AutoCompleteTextView month, year and type fields, so it
      // offers no suggestion list.
      EditText infoPaymentCardHolderName = rootView.findViewById(id);
      if (infoPaymentCardHolderName == null) {
        break missingId;
      }

      id = R.id.info_payment_card_holder_name_error;
      NewTextViewItalic infoPaymentCardHolderNameError = rootView.findViewById(id);
      if (infoPaymentCardHolderNameError == null) {
        break missingId;
      }

      id = R.id.info_payment_card_number;
      EditText infoPaymentCardNumber = rootView.findViewById(id);
      if (infoPaymentCardNumber == null) {
        break missingId;
      }

      id = R.id.info_payment_card_number_error;
      NewTextViewItalic infoPaymentCardNumberError = rootView.findViewById(id);
      if (infoPaymentCardNumberError == null) {
        break missingId;
      }

      id = R.id.info_payment_card_type;
      AutoCompleteTextView infoPaymentCardType = rootView.findViewById(id);
      if (infoPaymentCardType == null) {
        break missingId;
      }

      id = R.id.info_payment_card_type_error;
      NewTextViewItalic infoPaymentCardTypeError = rootView.findViewById(id);
      if (infoPaymentCardTypeError == null) {
        break missingId;
      }

      id = R.id.set_default_payment;
      CheckBoxOpenSans setDefaultPayment = rootView.findViewById(id);
      if (setDefaultPayment == null) {
        break missingId;
      }

      id = R.id.tv_delete_saved_payment;
      TextView tvDeleteSavedPayment = rootView.findViewById(id);
      if (tvDeleteSavedPayment == null) {
        break missingId;
      }

      // Reached only when all thirteen views were found; the cast requires the layout's root to be
      // a LinearLayout, matching getRoot.
      return new PersonalInfoPaymentEditScreenBinding((LinearLayout) rootView, btnPaymentEditCancel,
          btnPaymentEditSave, infoPaymentCardExpiryError, infoPaymentCardExpiryMonth,
          infoPaymentCardExpiryYear, infoPaymentCardHolderName, infoPaymentCardHolderNameError,
          infoPaymentCardNumber, infoPaymentCardNumberError, infoPaymentCardType,
          infoPaymentCardTypeError, setDefaultPayment, tvDeleteSavedPayment);
    }
    // Resolves the last id tried to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
