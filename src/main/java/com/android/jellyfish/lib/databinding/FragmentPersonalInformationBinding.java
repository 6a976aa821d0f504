/*
 * Wraps the personal information screen's layout so callers reach its buttons, count labels,
 * empty-state texts and two RecyclerViews through typed final fields instead of repeated view
 * lookups. Either inflate overload builds the view tree from
 * R.layout.fragment_personal_information and hands its root to bind. bind looks up each required
 * child by id, wraps four included sub-layouts in their own binding classes, and passes everything
 * to the private constructor. After that, an instance only holds fixed references, and nothing
 * here refreshes them if the tree changes later.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class FragmentPersonalInformationBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the view it receives to LinearLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addNewAddressBtn;

  @NonNull
  public final Button addNewPaymentBtn;

  @NonNull
  public final TextView addressCount;

  @NonNull
  public final TextView noSavedAddressText;

  @NonNull
  public final TextView noSavedPaymentText;

  @NonNull
  public final TextView paymentTypeCount;

  @NonNull
  public final RecyclerView paymentTypesRecyclerView;

  /**
   * This and the next three fields are child bindings, not raw views. bind finds each container by
   * id and builds the matching binding from it, so callers reach the sub-layout's views through
   * that binding's own fields.
   */
  @NonNull
  public final PersonalInfoAddressEditScreenBinding personalInfoAddressEditScreenContainer;

  @NonNull
  public final PersonalInfoDetailsLayoutBinding personalInfoDetails;

  @NonNull
  public final PersonalInformationEditScreenBinding personalInfoEditContainer;

  @NonNull
  public final PersonalInfoPaymentEditScreenBinding personalInfoPaymentEditScreenContainer;

  @NonNull
  public final RecyclerView savedAddressRecyclerView;

  private FragmentPersonalInformationBinding(@NonNull LinearLayout rootView,
      @NonNull Button addNewAddressBtn, @NonNull Button addNewPaymentBtn,
      @NonNull TextView addressCount, @NonNull TextView noSavedAddressText,
      @NonNull TextView noSavedPaymentText, @NonNull TextView paymentTypeCount,
      @NonNull RecyclerView paymentTypesRecyclerView,
      @NonNull PersonalInfoAddressEditScreenBinding personalInfoAddressEditScreenContainer,
      @NonNull PersonalInfoDetailsLayoutBinding personalInfoDetails,
      @NonNull PersonalInformationEditScreenBinding personalInfoEditContainer,
      @NonNull PersonalInfoPaymentEditScreenBinding personalInfoPaymentEditScreenContainer,
      @NonNull RecyclerView savedAddressRecyclerView) {
    this.rootView = rootView;
    this.addNewAddressBtn = addNewAddressBtn;
    this.addNewPaymentBtn = addNewPaymentBtn;
    this.addressCount = addressCount;
    this.noSavedAddressText = noSavedAddressText;
    this.noSavedPaymentText = noSavedPaymentText;
    this.paymentTypeCount = paymentTypeCount;
    this.paymentTypesRecyclerView = paymentTypesRecyclerView;
    this.personalInfoAddressEditScreenContainer = personalInfoAddressEditScreenContainer;
    this.personalInfoDetails = personalInfoDetails;
    this.personalInfoEditContainer = personalInfoEditContainer;
    this.personalInfoPaymentEditScreenContainer = personalInfoPaymentEditScreenContainer;
    this.savedAddressRecyclerView = savedAddressRecyclerView;
  }

  /**
   * Returns the same view that was passed to bind, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the returned root has no parent, and the caller must
    // add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root, with the
    // parent used only for layout params. With attachToParent true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_personal_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and id is overwritten before each one. If several views are
   * missing, only the first in this order is reported.
   */
  @NonNull
  public static FragmentPersonalInformationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // The labeled block's only normal exit is the return at its end, so the statements after the
    // block run only when a lookup breaks out of it.
    missingId: {
      id = R.id.add_new_address_btn;
      Button addNewAddressBtn = rootView.findViewById(id);
      if (addNewAddressBtn == null) {
        break missingId;
      }

      id = R.id.add_new_payment_btn;
      Button addNewPaymentBtn = rootView.findViewById(id);
      if (addNewPaymentBtn == null) {
        break missingId;
      }

      id = R.id.address_count;
      TextView addressCount = rootView.findViewById(id);
      if (addressCount == null) {
        break missingId;
      }

      id = R.id.no_saved_address_text;
      TextView noSavedAddressText = rootView.findViewById(id);
      if (noSavedAddressText == null) {
        break missingId;
      }

      id = R.id.no_saved_payment_text;
      TextView noSavedPaymentText = rootView.findViewById(id);
      if (noSavedPaymentText == null) {
        break missingId;
      }

      id = R.id.payment_type_count;
      TextView paymentTypeCount = rootView.findViewById(id);
      if (paymentTypeCount == null) {
        break missingId;
      }

      id = R.id.payment_types_recycler_view;
      RecyclerView paymentTypesRecyclerView = rootView.findViewById(id);
      if (paymentTypesRecyclerView == null) {
        break missingId;
      }

      id = R.id.personal_info_address_edit_screen_container;
      View personalInfoAddressEditScreenContainer = rootView.findViewById(id);
      if (personalInfoAddressEditScreenContainer == null) {
        break missingId;
      }
      // The child binding is built as soon as its container is found, before any of the remaining
      // lookups below run.
      PersonalInfoAddressEditScreenBinding binding_personalInfoAddressEditScreenContainer = PersonalInfoAddressEditScreenBinding.bind(personalInfoAddressEditScreenContainer);

      id = R.id.personal_info_details;
      View personalInfoDetails = rootView.findViewById(id);
      if (personalInfoDetails == null) {
        break missingId;
      }
      PersonalInfoDetailsLayoutBinding binding_personalInfoDetails = PersonalInfoDetailsLayoutBinding.bind(personalInfoDetails);

      id = R.id.personal_info_edit_container;
      View personalInfoEditContainer = rootView.findViewById(id);
      if (personalInfoEditContainer == null) {
        break missingId;
      }
      PersonalInformationEditScreenBinding binding_personalInfoEditContainer = PersonalInformationEditScreenBinding.bind(personalInfoEditContainer);

      id = R.id.personal_info_payment_edit_screen_container;
      View personalInfoPaymentEditScreenContainer = rootView.findViewById(id);
      if (personalInfoPaymentEditScreenContainer == null) {
        break missingId;
      }
      PersonalInfoPaymentEditScreenBinding binding_personalInfoPaymentEditScreenContainer = PersonalInfoPaymentEditScreenBinding.bind(personalInfoPaymentEditScreenContainer);

      id = R.id.saved_address_recycler_view;
      RecyclerView savedAddressRecyclerView = rootView.findViewById(id);
      if (savedAddressRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the root given to bind is a LinearLayout. Any other root type fails here
      // with ClassCastException, even after all lookups have succeeded.
      return new FragmentPersonalInformationBinding((LinearLayout) rootView, addNewAddressBtn,
          addNewPaymentBtn, addressCount, noSavedAddressText, noSavedPaymentText,
          paymentTypeCount, paymentTypesRecyclerView, binding_personalInfoAddressEditScreenContainer,
          binding_personalInfoDetails, binding_personalInfoEditContainer,
          binding_personalInfoPaymentEditScreenContainer, savedAddressRecyclerView);
    }
    // Example: if add_new_address_btn is found but add_new_payment_btn is not, id still holds
    // R.id.add_new_payment_btn. getResourceName then returns a name of the form
    // package:id/add_new_payment_btn, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller can never receive a binding with a null field when the layout
    // does not match.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
