/*
 * Gives typed access to the views of the personal info details layout. Both inflate overloads
 * build the layout's view tree and pass its root to bind, which looks up seven child views by id
 * and hands them, with the root, to the private constructor. A binding is created only when every
 * lookup succeeds; otherwise bind throws, naming the first id it could not find.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.NewTextViewSemiBold;

public final class PersonalInfoDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoEditText;

  @NonNull
  public final TextView infoUserDob;

  @NonNull
  public final TextView infoUserEmail;

  @NonNull
  public final NewTextViewSemiBold infoUserName;

  @NonNull
  public final TextView infoUserPhoneNumber;

  @NonNull
  public final TextView infoUserScreenName;

  @NonNull
  public final TextView infoUserZipcode;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private PersonalInfoDetailsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView infoEditText, @NonNull TextView infoUserDob,
      @NonNull TextView infoUserEmail, @NonNull NewTextViewSemiBold infoUserName,
      @NonNull TextView infoUserPhoneNumber, @NonNull TextView infoUserScreenName,
      @NonNull TextView infoUserZipcode) {
    this.rootView = rootView;
    this.infoEditText = infoEditText;
    this.infoUserDob = infoUserDob;
    this.infoUserEmail = infoUserEmail;
    this.infoUserName = infoUserName;
    this.infoUserPhoneNumber = infoUserPhoneNumber;
    this.infoUserScreenName = infoUserScreenName;
    this.infoUserZipcode = infoUserZipcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalInfoDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to turn the root's layout attributes into
    // LayoutParams, and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalInfoDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than the
    // parent; the parent still supplies LayoutParams, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.personal_info_details_layout, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalInfoDetailsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and the first null breaks out of this block with id still set to
    // that lookup's id; if info_user_dob is absent, the email and later lookups never run and the
    // message names info_user_dob.
    missingId: {
      id = R.id.info_edit_text;
      // The assignment casts the result, so a view with this id but an unrelated class throws
      // ClassCastException rather than breaking out.
      TextView infoEditText = rootView.findViewById(id);
      if (infoEditText == null) {
        break missingId;
      }

      id = R.id.info_user_dob;
      TextView infoUserDob = rootView.findViewById(id);
      if (infoUserDob == null) {
        break missingId;
      }

      id = R.id.info_user_email;
      TextView infoUserEmail = rootView.findViewById(id);
      if (infoUserEmail == null) {
        break missingId;
      }

      id = R.id.info_user_name;
      NewTextViewSemiBold infoUserName = rootView.findViewById(id);
      if (infoUserName == null) {
        break missingId;
      }

      id = R.id.info_user_phone_number;
      TextView infoUserPhoneNumber = rootView.findViewById(id);
      if (infoUserPhoneNumber == null) {
        break missingId;
      }

      id = R.id.info_user_screen_name;
      TextView infoUserScreenName = rootView.findViewById(id);
      if (infoUserScreenName == null) {
        break missingId;
      }

      id = R.id.info_user_zipcode;
      TextView infoUserZipcode = rootView.findViewById(id);
      if (infoUserZipcode == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PersonalInfoDetailsLayoutBinding((LinearLayout) rootView, infoEditText,
          infoUserDob, infoUserEmail, infoUserName, infoUserPhoneNumber, infoUserScreenName,
          infoUserZipcode);
    }
    // getResourceName turns the int id back into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
