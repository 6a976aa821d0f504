/*
 * Collects typed references to the twelve child views of the forgot-password inner layout and its
 * LinearLayout root. The views cover the email input, the reset and cancel buttons, the
 * resend-link button, the message texts and several nested LinearLayout sections. A binding is
 * made only through bind, reached directly or after either inflate overload. bind resolves every
 * view once, in a fixed order, and throws a NullPointerException naming the first id it cannot
 * find. Callers can therefore read the public fields without null checks.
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
import com.android.sears.corenative.customviews.NewTextViewItalic;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class ForgotInnerLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view passed to bind, seen as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnForgotCancel;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final EditText forgotEmail;

  @NonNull
  public final EnterpriseTextView forgotMailTextView;

  /**
   * Each field is final and set only in the constructor, so it keeps one view for the binding's
   * lifetime.
   */
  @NonNull
  public final LinearLayout forgotpasswordcaptchaContainer;

  @NonNull
  public final NewTextViewItalic invalidResetEmailText;

  @NonNull
  public final LinearLayout newPasswordLayout;

  @NonNull
  public final Button resendPwdResetLink;

  @NonNull
  public final TextViewSansBold resetEmail;

  @NonNull
  public final TextView resetMsg;

  @NonNull
  public final LinearLayout sendResetPasswordLinkLayout;

  @NonNull
  public final LinearLayout tokenExpiredLayout;

  /**
   * Private, so bind is the only place instances are made. That keeps the rule that every argument
   * was found and is non-null.
   */
  private ForgotInnerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnForgotCancel, @NonNull Button btnReset, @NonNull EditText forgotEmail,
      @NonNull EnterpriseTextView forgotMailTextView,
      @NonNull LinearLayout forgotpasswordcaptchaContainer,
      @NonNull NewTextViewItalic invalidResetEmailText, @NonNull LinearLayout newPasswordLayout,
      @NonNull Button resendPwdResetLink, @NonNull TextViewSansBold resetEmail,
      @NonNull TextView resetMsg, @NonNull LinearLayout sendResetPasswordLinkLayout,
      @NonNull LinearLayout tokenExpiredLayout) {
    this.rootView = rootView;
    this.btnForgotCancel = btnForgotCancel;
    this.btnReset = btnReset;
    this.forgotEmail = forgotEmail;
    this.forgotMailTextView = forgotMailTextView;
    this.forgotpasswordcaptchaContainer = forgotpasswordcaptchaContainer;
    this.invalidResetEmailText = invalidResetEmailText;
    this.newPasswordLayout = newPasswordLayout;
    this.resendPwdResetLink = resendPwdResetLink;
    this.resetEmail = resetEmail;
    this.resetMsg = resetMsg;
    this.sendResetPasswordLinkLayout = sendResetPasswordLinkLayout;
    this.tokenExpiredLayout = tokenExpiredLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotInnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is detached and lacks container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotInnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed parent only to build layout parameters, and attachment happens below.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.forgot_inner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotInnerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Twelve lookups run in this order, and the first null ends the block. For example, if both
      // buttons are found but forgot_email is missing, id is R.id.forgot_email at the break, and
      // later views are never searched.
      id = R.id.btn_forgot_cancel;
      Button btnForgotCancel = (Button) rootView.findViewById(id);
      if (btnForgotCancel == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = (Button) rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.forgot_email;
      EditText forgotEmail = (EditText) rootView.findViewById(id);
      if (forgotEmail == null) {
        break missingId;
      }

      id = R.id.forgot_mail_textView;
      // findViewById searches the root and its descendants and returns a plain View. Each cast
      // throws ClassCastException if the view with that id has a different class.
      EnterpriseTextView forgotMailTextView = (EnterpriseTextView) rootView.findViewById(id);
      if (forgotMailTextView == null) {
        break missingId;
      }

      id = R.id.forgotpasswordcaptchaContainer;
      LinearLayout forgotpasswordcaptchaContainer = (LinearLayout) rootView.findViewById(id);
      if (forgotpasswordcaptchaContainer == null) {
        break missingId;
      }

      id = R.id.invalid_reset_email_text;
      NewTextViewItalic invalidResetEmailText = (NewTextViewItalic) rootView.findViewById(id);
      if (invalidResetEmailText == null) {
        break missingId;
      }

      id = R.id.new_password_layout;
      LinearLayout newPasswordLayout = (LinearLayout) rootView.findViewById(id);
      if (newPasswordLayout == null) {
        break missingId;
      }

      id = R.id.resend_pwd_reset_link;
      Button resendPwdResetLink = (Button) rootView.findViewById(id);
      if (resendPwdResetLink == null) {
        break missingId;
      }

      id = R.id.reset_email;
      TextViewSansBold resetEmail = (TextViewSansBold) rootView.findViewById(id);
      if (resetEmail == null) {
        break missingId;
      }

      id = R.id.reset_msg;
      TextView resetMsg = (TextView) rootView.findViewById(id);
      if (resetMsg == null) {
        break missingId;
      }

      id = R.id.send_reset_password_link_layout;
      LinearLayout sendResetPasswordLinkLayout = (LinearLayout) rootView.findViewById(id);
      if (sendResetPasswordLinkLayout == null) {
        break missingId;
      }

      id = R.id.token_expired_layout;
      LinearLayout tokenExpiredLayout = (LinearLayout) rootView.findViewById(id);
      if (tokenExpiredLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root is cast again here, so a
      // non-LinearLayout root throws.
      return new ForgotInnerLayoutBinding((LinearLayout) rootView, btnForgotCancel, btnReset,
          forgotEmail, forgotMailTextView, forgotpasswordcaptchaContainer, invalidResetEmailText,
          newPasswordLayout, resendPwdResetLink, resetEmail, resetMsg, sendResetPasswordLinkLayout,
          tokenExpiredLayout);
    }
    // The failing numeric id is turned into its full resource name so the message reads as a name
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
