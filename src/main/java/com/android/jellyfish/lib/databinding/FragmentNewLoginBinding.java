/*
 * Gives typed access to the fragment_new_login layout, a ScrollView root containing email and
 * password fields with their labels and error texts, a show or hide password control, a remember
 * email checkbox, forgot password and terms texts, a sign in button and several containers, among
 * them one for a captcha. The inflate overloads create the view tree and pass it to bind, which
 * looks up all sixteen children by id in a fixed order. A binding is returned only when every
 * lookup succeeds, so each public field is non-null. The fields are final and set once through the
 * private constructor.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.CheckBoxOpenSans;
import com.android.sears.corenative.customviews.NewTextFieldNormal;
import com.android.sears.corenative.customviews.NewTextViewItalic;
import com.android.sears.corenative.customviews.NewTextViewSemiBold;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;

public final class FragmentNewLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ScrollView, the type that bind casts the root to.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final LinearLayout captchaContainer;

  @NonNull
  public final NewTextViewSemiBold emailLabel;

  @NonNull
  public final NewTextFieldNormal forgotPassword;

  @NonNull
  public final LinearLayout forgotPasswordLayout;

  @NonNull
  public final NewTextViewItalic invalidEmailText;

  @NonNull
  public final NewTextViewItalic invalidPasswordText;

  /**
   * The email and password inputs are both EditText, so they can be told apart only by field name,
   * not by type.
   */
  @NonNull
  public final EditText loginEmail;

  @NonNull
  public final TextViewOpenSansRegular loginHideShowPassword;

  @NonNull
  public final EditText loginPassword;

  @NonNull
  public final LinearLayout loginPasswordLayout;

  @NonNull
  public final NewTextFieldNormal loginTerms;

  @NonNull
  public final NewTextViewSemiBold passwordLabel;

  @NonNull
  public final LinearLayout passwordResetMessageLayout;

  @NonNull
  public final CheckBoxOpenSans rememberEmail;

  @NonNull
  public final LinearLayout signInLayout;

  /**
   * Arguments are positional, and several share a type: five LinearLayout, two EditText, two
   * NewTextViewSemiBold, two NewTextFieldNormal and two NewTextViewItalic. Swapping two of the
   * same type still compiles but wires a field to the wrong view, so keep this order in step with
   * the call in bind.
   */
  private FragmentNewLoginBinding(@NonNull ScrollView rootView, @NonNull Button btnLogin,
      @NonNull LinearLayout captchaContainer, @NonNull NewTextViewSemiBold emailLabel,
      @NonNull NewTextFieldNormal forgotPassword, @NonNull LinearLayout forgotPasswordLayout,
      @NonNull NewTextViewItalic invalidEmailText, @NonNull NewTextViewItalic invalidPasswordText,
      @NonNull EditText loginEmail, @NonNull TextViewOpenSansRegular loginHideShowPassword,
      @NonNull EditText loginPassword, @NonNull LinearLayout loginPasswordLayout,
      @NonNull NewTextFieldNormal loginTerms, @NonNull NewTextViewSemiBold passwordLabel,
      @NonNull LinearLayout passwordResetMessageLayout, @NonNull CheckBoxOpenSans rememberEmail,
      @NonNull LinearLayout signInLayout) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.captchaContainer = captchaContainer;
    this.emailLabel = emailLabel;
    this.forgotPassword = forgotPassword;
    this.forgotPasswordLayout = forgotPasswordLayout;
    this.invalidEmailText = invalidEmailText;
    this.invalidPasswordText = invalidPasswordText;
    this.loginEmail = loginEmail;
    this.loginHideShowPassword = loginHideShowPassword;
    this.loginPassword = loginPassword;
    this.loginPasswordLayout = loginPasswordLayout;
    this.loginTerms = loginTerms;
    this.passwordLabel = passwordLabel;
    this.passwordResetMessageLayout = passwordResetMessageLayout;
    this.rememberEmail = rememberEmail;
    this.signInLayout = signInLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without a container's layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching happens afterward, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewLoginBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the exception path can read the id of the failed lookup.
    int id;
    // Every step assigns id before its lookup and breaks on null, so the search stops at the first
    // missing view and skips the remaining ones.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      // This id is written in camelCase, unlike its neighbors, so it must be referenced exactly as
      // R.id.captchaContainer.
      id = R.id.captchaContainer;
      LinearLayout captchaContainer = rootView.findViewById(id);
      if (captchaContainer == null) {
        break missingId;
      }

      id = R.id.email_label;
      NewTextViewSemiBold emailLabel = rootView.findViewById(id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      NewTextFieldNormal forgotPassword = rootView.findViewById(id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.forgot_password_layout;
      LinearLayout forgotPasswordLayout = rootView.findViewById(id);
      if (forgotPasswordLayout == null) {
        break missingId;
      }

      id = R.id.invalid_email_text;
      NewTextViewItalic invalidEmailText = rootView.findViewById(id);
      if (invalidEmailText == null) {
        break missingId;
      }

      id = R.id.invalid_password_text;
      NewTextViewItalic invalidPasswordText = rootView.findViewById(id);
      if (invalidPasswordText == null) {
        break missingId;
      }

      id = R.id.login_email;
      EditText loginEmail = rootView.findViewById(id);
      if (loginEmail == null) {
        break missingId;
      }

      id = R.id.login_hide_show_password;
      TextViewOpenSansRegular loginHideShowPassword = rootView.findViewById(id);
      if (loginHideShowPassword == null) {
        break missingId;
      }

      id = R.id.login_password;
      EditText loginPassword = rootView.findViewById(id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.login_password_layout;
      LinearLayout loginPasswordLayout = rootView.findViewById(id);
      if (loginPasswordLayout == null) {
        break missingId;
      }

      id = R.id.login_terms;
      NewTextFieldNormal loginTerms = rootView.findViewById(id);
      if (loginTerms == null) {
        break missingId;
      }

      id = R.id.password_label;
      NewTextViewSemiBold passwordLabel = rootView.findViewById(id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.password_reset_message_layout;
      LinearLayout passwordResetMessageLayout = rootView.findViewById(id);
      if (passwordResetMessageLayout == null) {
        break missingId;
      }

      id = R.id.remember_email;
      CheckBoxOpenSans rememberEmail = rootView.findViewById(id);
      if (rememberEmail == null) {
        break missingId;
      }

      id = R.id.sign_in_layout;
      LinearLayout signInLayout = rootView.findViewById(id);
      if (signInLayout == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to succeed; all sixteen children are non-null
      // at this point.
      return new FragmentNewLoginBinding((ScrollView) rootView, btnLogin, captchaContainer,
          emailLabel, forgotPassword, forgotPasswordLayout, invalidEmailText, invalidPasswordText,
          loginEmail, loginHideShowPassword, loginPassword, loginPasswordLayout, loginTerms,
          passwordLabel, passwordResetMessageLayout, rememberEmail, signInLayout);
    }
    // Reached only through a break. If login_password is missing, the nine lookups from btn_login
    // to login_hide_show_password succeed, id stays R.id.login_password, and its full resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
