/*
 * Gives typed access to the views of the personal info layout. inflate loads that layout and hands
 * its root to bind. bind finds each required child by id, wraps the three included screens in
 * their own binding objects, and stores everything in final fields. bind can also be called
 * directly on a view inflated elsewhere. Either path returns a fully filled instance or throws, so
 * no field is ever null afterwards, and the root must be a LinearLayout for the final cast to
 * succeed.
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
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.NewTextFieldNormal;
import com.android.sears.corenative.customviews.NewTextViewSemiBold;

public final class PersonalInfoLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPersonalInfoAlert;

  /**
   * Holds a child binding built by bind from the view with id personal_info_account_email_screen,
   * not the view itself; its views are reached through that binding's own fields.
   */
  @NonNull
  public final PersonalInfoAccountEmailLayoutBinding personalInfoAccountEmailScreen;

  @NonNull
  public final NewTextFieldNormal personalInfoBirthdayText;

  @NonNull
  public final PersonalInfoContactPhoneBinding personalInfoContactPhoneScreen;

  @NonNull
  public final NewTextViewSemiBold personalInfoEdit;

  @NonNull
  public final PersonalInfoEditLayoutBinding personalInfoEditScreen;

  @NonNull
  public final NewTextFieldNormal personalInfoNameText;

  @NonNull
  public final LinearLayout personalInfoViewContainer;

  @NonNull
  public final MenuIconTextView tvPersonalInfoAlertClose;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null;
   * the argument order must match the call in bind.
   */
  private PersonalInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPersonalInfoAlert,
      @NonNull PersonalInfoAccountEmailLayoutBinding personalInfoAccountEmailScreen,
      @NonNull NewTextFieldNormal personalInfoBirthdayText,
      @NonNull PersonalInfoContactPhoneBinding personalInfoContactPhoneScreen,
      @NonNull NewTextViewSemiBold personalInfoEdit,
      @NonNull PersonalInfoEditLayoutBinding personalInfoEditScreen,
      @NonNull NewTextFieldNormal personalInfoNameText,
      @NonNull LinearLayout personalInfoViewContainer,
      @NonNull MenuIconTextView tvPersonalInfoAlertClose) {
    this.rootView = rootView;
    this.llPersonalInfoAlert = llPersonalInfoAlert;
    this.personalInfoAccountEmailScreen = personalInfoAccountEmailScreen;
    this.personalInfoBirthdayText = personalInfoBirthdayText;
    this.personalInfoContactPhoneScreen = personalInfoContactPhoneScreen;
    this.personalInfoEdit = personalInfoEdit;
    this.personalInfoEditScreen = personalInfoEditScreen;
    this.personalInfoNameText = personalInfoNameText;
    this.personalInfoViewContainer = personalInfoViewContainer;
    this.tvPersonalInfoAlertClose = tvPersonalInfoAlertClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent
    // while still returning the root itself, which bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.personal_info_layout, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalInfoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and the block is left, id
    // names exactly that view. For example, if ll_personal_info_alert is found but
    // personal_info_account_email_screen is not, id holds the second id and the later ids are
    // never checked.
    missingId: {
      id = R.id.ll_personal_info_alert;
      LinearLayout llPersonalInfoAlert = rootView.findViewById(id);
      if (llPersonalInfoAlert == null) {
        break missingId;
      }

      id = R.id.personal_info_account_email_screen;
      View personalInfoAccountEmailScreen = rootView.findViewById(id);
      if (personalInfoAccountEmailScreen == null) {
        break missingId;
      }
      // The included view is handed to the child binding's own bind right after it is found,
      // before any later id is looked up.
      PersonalInfoAccountEmailLayoutBinding binding_personalInfoAccountEmailScreen = PersonalInfoAccountEmailLayoutBinding.bind(personalInfoAccountEmailScreen);

      id = R.id.personal_info_birthday_text;
      NewTextFieldNormal personalInfoBirthdayText = rootView.findViewById(id);
      if (personalInfoBirthdayText == null) {
        break missingId;
      }

      id = R.id.personal_info_contact_phone_screen;
      View personalInfoContactPhoneScreen = rootView.findViewById(id);
      if (personalInfoContactPhoneScreen == null) {
        break missingId;
      }
      PersonalInfoContactPhoneBinding binding_personalInfoContactPhoneScreen = PersonalInfoContactPhoneBinding.bind(personalInfoContactPhoneScreen);

      id = R.id.personal_info_edit;
      NewTextViewSemiBold personalInfoEdit = rootView.findViewById(id);
      if (personalInfoEdit == null) {
        break missingId;
      }

      id = R.id.personal_info_edit_screen;
      View personalInfoEditScreen = rootView.findViewById(id);
      if (personalInfoEditScreen == null) {
        break missingId;
      }
      PersonalInfoEditLayoutBinding binding_personalInfoEditScreen = PersonalInfoEditLayoutBinding.bind(personalInfoEditScreen);

      id = R.id.personal_info_name_text;
      NewTextFieldNormal personalInfoNameText = rootView.findViewById(id);
      if (personalInfoNameText == null) {
        break missingId;
      }

      id = R.id.personal_info_view_container;
      LinearLayout personalInfoViewContainer = rootView.findViewById(id);
      if (personalInfoViewContainer == null) {
        break missingId;
      }

      id = R.id.tv_personal_info_alert_close;
      MenuIconTextView tvPersonalInfoAlertClose = rootView.findViewById(id);
      if (tvPersonalInfoAlertClose == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast assumes the root view is a
      // LinearLayout, as getRoot declares.
      return new PersonalInfoLayoutBinding((LinearLayout) rootView, llPersonalInfoAlert,
          binding_personalInfoAccountEmailScreen, personalInfoBirthdayText,
          binding_personalInfoContactPhoneScreen, personalInfoEdit, binding_personalInfoEditScreen,
          personalInfoNameText, personalInfoViewContainer, tvPersonalInfoAlertClose);
    }
    // Turns the int id into its full resource name of the form package:type/entry, so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
