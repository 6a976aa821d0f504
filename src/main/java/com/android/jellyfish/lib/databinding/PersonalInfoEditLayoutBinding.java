/*
 * Gives typed access to the views of the personal info editing layout: date inputs, name fields
 * with error TextViews, screen-name views and save and cancel buttons. Both inflate overloads
 * build the view tree and pass its root to bind, which looks up twelve child views by id and
 * passes them, with the root, to the private constructor. A binding is created only when every
 * lookup succeeds; otherwise bind throws, naming the first id it could not find.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.NewTextViewSemiBold;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseButton;

public final class PersonalInfoEditLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText infoEditAnniversary;

  @NonNull
  public final EditText infoEditBirthday;

  @NonNull
  public final EnterpriseButton infoEditCancelBtn;

  /**
   * Typed as TextView, so the lookup accepts any TextView subclass, EditText included; the same id
   * name is also looked up by the address binding, but each bind searches only its own root.
   */
  @NonNull
  public final TextView infoEditFirstName;

  @NonNull
  public final TextView infoEditFirstNameError;

  @NonNull
  public final TextView infoEditLastName;

  @NonNull
  public final TextView infoEditLastNameError;

  @NonNull
  public final NewTextViewSemiBold infoEditPresetScreenNameLabel;

  /**
   * Two of the bound views are nested LinearLayouts; findViewById checks rootView itself before
   * its descendants, so it returns the nested layout only while the root does not carry the same
   * id.
   */
  @NonNull
  public final LinearLayout infoEditPresetScreenNameLayout;

  @NonNull
  public final EnterpriseButton infoEditSaveBtn;

  @NonNull
  public final EditText infoEditScreenNameEditText;

  @NonNull
  public final LinearLayout infoEditSetNewScreenNameLayout;

  /**
   * Private, so instances come only from bind, after every view has passed its null check; all
   * fields stay fixed afterwards.
   */
  private PersonalInfoEditLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText infoEditAnniversary, @NonNull EditText infoEditBirthday,
      @NonNull EnterpriseButton infoEditCancelBtn, @NonNull TextView infoEditFirstName,
      @NonNull TextView infoEditFirstNameError, @NonNull TextView infoEditLastName,
      @NonNull TextView infoEditLastNameError,
      @NonNull NewTextViewSemiBold infoEditPresetScreenNameLabel,
      @NonNull LinearLayout infoEditPresetScreenNameLayout,
      @NonNull EnterpriseButton infoEditSaveBtn, @NonNull EditText infoEditScreenNameEditText,
      @NonNull LinearLayout infoEditSetNewScreenNameLayout) {
    this.rootView = rootView;
    this.infoEditAnniversary = infoEditAnniversary;
    this.infoEditBirthday = infoEditBirthday;
    this.infoEditCancelBtn = infoEditCancelBtn;
    this.infoEditFirstName = infoEditFirstName;
    this.infoEditFirstNameError = infoEditFirstNameError;
    this.infoEditLastName = infoEditLastName;
    this.infoEditLastNameError = infoEditLastNameError;
    this.infoEditPresetScreenNameLabel = infoEditPresetScreenNameLabel;
    this.infoEditPresetScreenNameLayout = infoEditPresetScreenNameLayout;
    this.infoEditSaveBtn = infoEditSaveBtn;
    this.infoEditScreenNameEditText = infoEditScreenNameEditText;
    this.infoEditSetNewScreenNameLayout = infoEditSetNewScreenNameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalInfoEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout attributes into LayoutParams, and
    // the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalInfoEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns this layout's root, not the parent;
    // attaching is done below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.personal_info_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalInfoEditLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and the first null breaks out with id still holding that lookup's
    // id; if info_edit_save_btn is absent, the nine lookups before it succeed, the two after it
    // never run, and the message names info_edit_save_btn.
    missingId: {
      id = R.id.info_edit_anniversary;
      // The assignment casts the found view, so a view with this id but an incompatible class
      // throws ClassCastException rather than breaking out.
      EditText infoEditAnniversary = rootView.findViewById(id);
      if (infoEditAnniversary == null) {
        break missingId;
      }

      id = R.id.info_edit_birthday;
      EditText infoEditBirthday = rootView.findViewById(id);
      if (infoEditBirthday == null) {
        break missingId;
      }

      id = R.id.info_edit_cancel_btn;
      EnterpriseButton infoEditCancelBtn = rootView.findViewById(id);
      if (infoEditCancelBtn == null) {
        break missingId;
      }

      id = R.id.info_edit_first_name;
      TextView infoEditFirstName = rootView.findViewById(id);
      if (infoEditFirstName == null) {
        break missingId;
      }

      id = R.id.info_edit_first_name_error;
      TextView infoEditFirstNameError = rootView.findViewById(id);
      if (infoEditFirstNameError == null) {
        break missingId;
      }

      id = R.id.info_edit_last_name;
      TextView infoEditLastName = rootView.findViewById(id);
      if (infoEditLastName == null) {
        break missingId;
      }

      id = R.id.info_edit_last_name_error;
      TextView infoEditLastNameError = rootView.findViewById(id);
      if (infoEditLastNameError == null) {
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

      id = R.id.info_edit_save_btn;
      EnterpriseButton infoEditSaveBtn = rootView.findViewById(id);
      if (infoEditSaveBtn == null) {
        break missingId;
      }

      id = R.id.info_edit_screen_name_edit_text;
      EditText infoEditScreenNameEditText = rootView.findViewById(id);
      if (infoEditScreenNameEditText == null) {
        break missingId;
      }

      id = R.id.info_edit_set_new_screen_name_layout;
      LinearLayout infoEditSetNewScreenNameLayout = rootView.findViewById(id);
      if (infoEditSetNewScreenNameLayout == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new PersonalInfoEditLayoutBinding((LinearLayout) rootView, infoEditAnniversary,
          infoEditBirthday, infoEditCancelBtn, infoEditFirstName, infoEditFirstNameError,
          infoEditLastName, infoEditLastNameError, infoEditPresetScreenNameLabel,
          infoEditPresetScreenNameLayout, infoEditSaveBtn, infoEditScreenNameEditText,
          infoEditSetNewScreenNameLayout);
    }
    // getResourceName turns the failing int id back into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
