/*
 * Holds typed references to the views of the set-new-password layout so callers can reach them
 * without their own lookups. An instance comes from either inflate overload, which inflates the
 * layout and hands the result to bind, or from calling bind directly on a view that already
 * exists. bind resolves each child by id in a fixed order and also binds the nested
 * password-conditions layout. Only when every view is found does it build the instance; the first
 * missing id ends the search with an exception naming it.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.NewTextViewItalic;
import com.android.sears.corenative.customviews.NewTextViewSemiBold;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;

/**
 * Every public field is final and set once by the private constructor, and none is null on a built
 * instance because bind rejects any missing view before constructing.
 */
public final class SetNewPasswordLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText newConfirmPasswdResetText;

  @NonNull
  public final TextViewOpenSansRegular newConfrmPasswdShowHide;

  @NonNull
  public final EditText newPasswdResetFlow;

  @NonNull
  public final TextViewOpenSansRegular newPasswdShowHide;

  /**
   * Holds the included password-conditions layout as its own binding rather than as a bare view,
   * so its children are reached through this field.
   */
  @NonNull
  public final PasswordConditionsValidationBinding passwordValidationViewResetFlow;

  @NonNull
  public final Button resetPwdCancel;

  @NonNull
  public final Button resetPwdSubmit;

  @NonNull
  public final NewTextViewItalic setNewConfrmPasswdError;

  @NonNull
  public final NewTextViewSemiBold setNewConfrmPasswordLabel;

  @NonNull
  public final NewTextViewItalic setNewPasswdError;

  @NonNull
  public final LinearLayout setNewPasswordConfirmLayout;

  @NonNull
  public final NewTextViewSemiBold setNewPasswordLabel;

  @NonNull
  public final LinearLayout setNewPasswordLayout;

  /**
   * Private, so bind is the only caller and each argument it receives has already passed a null
   * check.
   */
  private SetNewPasswordLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText newConfirmPasswdResetText,
      @NonNull TextViewOpenSansRegular newConfrmPasswdShowHide, @NonNull EditText newPasswdResetFlow,
      @NonNull TextViewOpenSansRegular newPasswdShowHide,
      @NonNull PasswordConditionsValidationBinding passwordValidationViewResetFlow,
      @NonNull Button resetPwdCancel, @NonNull Button resetPwdSubmit,
      @NonNull NewTextViewItalic setNewConfrmPasswdError,
      @NonNull NewTextViewSemiBold setNewConfrmPasswordLabel,
      @NonNull NewTextViewItalic setNewPasswdError,
      @NonNull LinearLayout setNewPasswordConfirmLayout,
      @NonNull NewTextViewSemiBold setNewPasswordLabel, @NonNull LinearLayout setNewPasswordLayout) {
    this.rootView = rootView;
    this.newConfirmPasswdResetText = newConfirmPasswdResetText;
    this.newConfrmPasswdShowHide = newConfrmPasswdShowHide;
    this.newPasswdResetFlow = newPasswdResetFlow;
    this.newPasswdShowHide = newPasswdShowHide;
    this.passwordValidationViewResetFlow = passwordValidationViewResetFlow;
    this.resetPwdCancel = resetPwdCancel;
    this.resetPwdSubmit = resetPwdSubmit;
    this.setNewConfrmPasswdError = setNewConfrmPasswdError;
    this.setNewConfrmPasswordLabel = setNewConfrmPasswordLabel;
    this.setNewPasswdError = setNewPasswdError;
    this.setNewPasswordConfirmLayout = setNewPasswordConfirmLayout;
    this.setNewPasswordLabel = setNewPasswordLabel;
    this.setNewPasswordLayout = setNewPasswordLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind was given, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static SetNewPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetNewPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build matching layout params; attaching is left to
    // the explicit addView below, so one path serves both values of attachToParent.
    View root = inflater.inflate(R.layout.set_new_password_layout, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetNewPasswordLayoutBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that, when the labeled block is left early, it still holds
    // the id of the view that was not found.
    int id;
    // Breaking out of this block skips the constructor and falls through to the error path;
    // reaching the return means all lookups succeeded.
    missingId: {
      id = R.id.new_confirm_passwd_reset_text;
      EditText newConfirmPasswdResetText = rootView.findViewById(id);
      if (newConfirmPasswdResetText == null) {
        break missingId;
      }

      id = R.id.new_confrm_passwd_show_hide;
      TextViewOpenSansRegular newConfrmPasswdShowHide = rootView.findViewById(id);
      if (newConfrmPasswdShowHide == null) {
        break missingId;
      }

      id = R.id.new_passwd_reset_flow;
      EditText newPasswdResetFlow = rootView.findViewById(id);
      if (newPasswdResetFlow == null) {
        break missingId;
      }

      id = R.id.new_passwd_show_hide;
      TextViewOpenSansRegular newPasswdShowHide = rootView.findViewById(id);
      if (newPasswdShowHide == null) {
        break missingId;
      }

      id = R.id.password_validation_view_reset_flow;
      // Looked up as a plain View because it is the root of an included layout; it is then handed
      // to the nested binding's bind, whose result fills passwordValidationViewResetFlow.
      View passwordValidationView = rootView.findViewById(id);
      if (passwordValidationView == null) {
        break missingId;
      }
      PasswordConditionsValidationBinding passwordValidationViewResetFlow = PasswordConditionsValidationBinding.bind(passwordValidationView);

      id = R.id.reset_pwd_cancel;
      Button resetPwdCancel = rootView.findViewById(id);
      if (resetPwdCancel == null) {
        break missingId;
      }

      id = R.id.reset_pwd_submit;
      Button resetPwdSubmit = rootView.findViewById(id);
      if (resetPwdSubmit == null) {
        break missingId;
      }

      id = R.id.set_new_confrm_passwd_error;
      NewTextViewItalic setNewConfrmPasswdError = rootView.findViewById(id);
      if (setNewConfrmPasswdError == null) {
        break missingId;
      }

      id = R.id.set_new_confrm_password_label;
      NewTextViewSemiBold setNewConfrmPasswordLabel = rootView.findViewById(id);
      if (setNewConfrmPasswordLabel == null) {
        break missingId;
      }

      id = R.id.set_new_passwd_error;
      NewTextViewItalic setNewPasswdError = rootView.findViewById(id);
      if (setNewPasswdError == null) {
        break missingId;
      }

      id = R.id.set_new_password_confirm_layout;
      LinearLayout setNewPasswordConfirmLayout = rootView.findViewById(id);
      if (setNewPasswordConfirmLayout == null) {
        break missingId;
      }

      id = R.id.set_new_password_label;
      NewTextViewSemiBold setNewPasswordLabel = rootView.findViewById(id);
      if (setNewPasswordLabel == null) {
        break missingId;
      }

      id = R.id.set_new_password_layout;
      LinearLayout setNewPasswordLayout = rootView.findViewById(id);
      if (setNewPasswordLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a root of another type fails
      // here with a ClassCastException instead of the missing-view error.
      return new SetNewPasswordLayoutBinding((LinearLayout) rootView, newConfirmPasswdResetText,
          newConfrmPasswdShowHide, newPasswdResetFlow, newPasswdShowHide,
          passwordValidationViewResetFlow, resetPwdCancel, resetPwdSubmit, setNewConfrmPasswdError,
          setNewConfrmPasswordLabel, setNewPasswdError, setNewPasswordConfirmLayout,
          setNewPasswordLabel, setNewPasswordLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the id as written in the layout. For example, if only new_passwd_show_hide is absent, the
    // first three lookups pass, id stops at R.id.new_passwd_show_hide, and that entry is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
