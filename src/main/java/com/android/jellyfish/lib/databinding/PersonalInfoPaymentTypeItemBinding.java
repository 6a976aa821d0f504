/*
 * Wraps the payment type item layout so callers get its card holder, number, type, default, edit
 * and expiry views as typed fields without searching the tree themselves. Both inflate overloads
 * end in bind, and bind is the only caller of the private constructor, so every instance holds all
 * six child views. A layout that lacks any of them fails inside bind with a NullPointerException
 * naming that view's resource, instead of failing later on first use.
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
import com.android.sears.corenative.customviews.NewTextFieldNormal;
import com.android.sears.corenative.customviews.NewTextViewSemiBold;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class PersonalInfoPaymentTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewTextFieldNormal tvCardHolderName;

  @NonNull
  public final NewTextFieldNormal tvCardNumber;

  @NonNull
  public final EnterpriseTextView tvCardType;

  @NonNull
  public final NewTextFieldNormal tvDefaultText;

  @NonNull
  public final NewTextViewSemiBold tvEdit;

  @NonNull
  public final NewTextFieldNormal tvExpiry;

  /**
   * Only bind calls this, and only after every lookup returned a view, so none of the public
   * fields is ever null.
   */
  private PersonalInfoPaymentTypeItemBinding(@NonNull LinearLayout rootView,
      @NonNull NewTextFieldNormal tvCardHolderName, @NonNull NewTextFieldNormal tvCardNumber,
      @NonNull EnterpriseTextView tvCardType, @NonNull NewTextFieldNormal tvDefaultText,
      @NonNull NewTextViewSemiBold tvEdit, @NonNull NewTextFieldNormal tvExpiry) {
    this.rootView = rootView;
    this.tvCardHolderName = tvCardHolderName;
    this.tvCardNumber = tvCardNumber;
    this.tvCardType = tvCardType;
    this.tvDefaultText = tvDefaultText;
    this.tvEdit = tvEdit;
    this.tvExpiry = tvExpiry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalInfoPaymentTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given layout params from a parent; the
    // caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalInfoPaymentTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params for the
    // root and attaching happens in the next step; with attachToParent true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.personal_info_payment_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalInfoPaymentTypeItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.tvCardHolderName;
      NewTextFieldNormal tvCardHolderName = rootView.findViewById(id);
      if (tvCardHolderName == null) {
        break missingId;
      }

      id = R.id.tvCardNumber;
      NewTextFieldNormal tvCardNumber = rootView.findViewById(id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tvCardType;
      EnterpriseTextView tvCardType = rootView.findViewById(id);
      if (tvCardType == null) {
        break missingId;
      }

      id = R.id.tvDefaultText;
      NewTextFieldNormal tvDefaultText = rootView.findViewById(id);
      if (tvDefaultText == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      NewTextViewSemiBold tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvExpiry;
      NewTextFieldNormal tvExpiry = rootView.findViewById(id);
      if (tvExpiry == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here rather than at the missing-view check.
      return new PersonalInfoPaymentTypeItemBinding((LinearLayout) rootView, tvCardHolderName,
          tvCardNumber, tvCardType, tvDefaultText, tvEdit, tvExpiry);
    }
    // Reached only through a break, while id still holds the ID whose lookup returned null;
    // getResourceName turns that integer into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
