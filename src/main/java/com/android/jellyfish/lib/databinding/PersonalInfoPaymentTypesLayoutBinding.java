/*
 * Wraps the payment types screen layout: an add button, an included inline alert, a list
 * container, an included edit screen, a RecyclerView, and count, title and not-available labels.
 * Two children come from include tags, so bind finds each included root by the include's ID and
 * hands it to that layout's own binding class, exposing the nested binding in place of a bare
 * View. The inflate overloads always finish in bind, the only caller of the private constructor,
 * so a built instance holds all eight children. Any required view absent from the tree stops bind
 * with a NullPointerException naming that ID.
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

public final class PersonalInfoPaymentTypesLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EnterpriseButton btnAddNewPaymentType;

  /**
   * Holds the binding of the included alert layout, built in bind from the view found under the
   * include's ID, so its children are reached through this object.
   */
  @NonNull
  public final InlineAlertMsgLayoutBinding inlineAlertMsg;

  @NonNull
  public final LinearLayout llPaymentTypesLayout;

  /**
   * Holds the binding of the included edit screen; like the alert, it wraps the included root
   * found by ID rather than exposing it directly.
   */
  @NonNull
  public final PersonalInfoPaymentEditScreenBinding personalInfoPaymentEditContainer;

  @NonNull
  public final RecyclerView rvPaymentTypes;

  @NonNull
  public final NewTextViewSemiBold tvPaymentTypesCount;

  @NonNull
  public final NewTextViewSemiBold tvPaymentTypesTitle;

  @NonNull
  public final NewTextFieldNormal tvSavedPaymentTypeNotAvailable;

  private PersonalInfoPaymentTypesLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EnterpriseButton btnAddNewPaymentType, @NonNull InlineAlertMsgLayoutBinding inlineAlertMsg,
      @NonNull LinearLayout llPaymentTypesLayout,
      @NonNull PersonalInfoPaymentEditScreenBinding personalInfoPaymentEditContainer,
      @NonNull RecyclerView rvPaymentTypes, @NonNull NewTextViewSemiBold tvPaymentTypesCount,
      @NonNull NewTextViewSemiBold tvPaymentTypesTitle,
      @NonNull NewTextFieldNormal tvSavedPaymentTypeNotAvailable) {
    this.rootView = rootView;
    this.btnAddNewPaymentType = btnAddNewPaymentType;
    this.inlineAlertMsg = inlineAlertMsg;
    this.llPaymentTypesLayout = llPaymentTypesLayout;
    this.personalInfoPaymentEditContainer = personalInfoPaymentEditContainer;
    this.rvPaymentTypes = rvPaymentTypes;
    this.tvPaymentTypesCount = tvPaymentTypesCount;
    this.tvPaymentTypesTitle = tvPaymentTypesTitle;
    this.tvSavedPaymentTypeNotAvailable = tvSavedPaymentTypeNotAvailable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalInfoPaymentTypesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalInfoPaymentTypesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent is used only for layout params and
    // addView below does the attaching, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.personal_info_payment_types_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalInfoPaymentTypesLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_add_new_payment_type;
      EnterpriseButton btnAddNewPaymentType = rootView.findViewById(id);
      if (btnAddNewPaymentType == null) {
        break missingId;
      }

      id = R.id.inline_alert_msg;
      // Looked up as a plain View because only the include's presence is checked here; the
      // included layout's binding takes it on the next line.
      View inlineAlertMsg = rootView.findViewById(id);
      if (inlineAlertMsg == null) {
        break missingId;
      }
      // Built before the remaining lookups, so any exception thrown by the nested bind is raised
      // before later IDs in this layout are checked.
      InlineAlertMsgLayoutBinding binding_inlineAlertMsg = InlineAlertMsgLayoutBinding.bind(inlineAlertMsg);

      id = R.id.ll_payment_types_layout;
      LinearLayout llPaymentTypesLayout = rootView.findViewById(id);
      if (llPaymentTypesLayout == null) {
        break missingId;
      }

      id = R.id.personal_info_payment_edit_container;
      View personalInfoPaymentEditContainer = rootView.findViewById(id);
      if (personalInfoPaymentEditContainer == null) {
        break missingId;
      }
      // Same pattern as the alert: the include's root is found first, then wrapped by the edit
      // screen's binding.
      PersonalInfoPaymentEditScreenBinding binding_personalInfoPaymentEditContainer = PersonalInfoPaymentEditScreenBinding.bind(personalInfoPaymentEditContainer);

      id = R.id.rv_payment_types;
      RecyclerView rvPaymentTypes = rootView.findViewById(id);
      if (rvPaymentTypes == null) {
        break missingId;
      }

      id = R.id.tv_payment_types_count;
      NewTextViewSemiBold tvPaymentTypesCount = rootView.findViewById(id);
      if (tvPaymentTypesCount == null) {
        break missingId;
      }

      id = R.id.tv_payment_types_title;
      NewTextViewSemiBold tvPaymentTypesTitle = rootView.findViewById(id);
      if (tvPaymentTypesTitle == null) {
        break missingId;
      }

      id = R.id.tv_saved_payment_type_not_available;
      NewTextFieldNormal tvSavedPaymentTypeNotAvailable = rootView.findViewById(id);
      if (tvSavedPaymentTypeNotAvailable == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; the nested bindings are stored,
      // not the raw included views.
      return new PersonalInfoPaymentTypesLayoutBinding((LinearLayout) rootView, btnAddNewPaymentType,
          binding_inlineAlertMsg, llPaymentTypesLayout, binding_personalInfoPaymentEditContainer,
          rvPaymentTypes, tvPaymentTypesCount, tvPaymentTypesTitle, tvSavedPaymentTypeNotAvailable);
    }
    // id still holds the last ID tried, the one that came back null, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
