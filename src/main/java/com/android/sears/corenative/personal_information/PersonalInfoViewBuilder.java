/*
 * Builds and drives the personal-info part of the profile screen. The constructor inflates the
 * layout once, wires the edit and alert-close buttons, and puts the view in its resting state.
 * Callers take the view from getPersonalInfoVIew and fill it with setData. As edits are started,
 * abandoned or saved, they switch its panels with the cancel and success methods. The profile
 * passed to setData is kept and handed back by getProfileModel.
 */
package com.android.sears.corenative.personal_information;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.Profile.ProfilePresenter;
import com.android.sears.corenative.modals.profile.getprofile.UserProfileModel;
import com.dordavia.android.R;

/**
 * The personal-info section of the profile screen: the member's name, birthday, account e-mail
 * and contact phone, each with its edit form. The profile it shows is the one the other sections
 * read (getProfileModel).
 */
public class PersonalInfoViewBuilder {

    private final Activity context;
    private final ProfilePresenter profilePresenter;
    private final PersonalInformationHomeFragment homeFragment;
    private final View personalInfoView;
    /**
     * Null until setData runs, so getProfileModel returns null before the first profile arrives.
     */
    private UserProfileModel profileModel;

    public PersonalInfoViewBuilder(Activity context, ProfilePresenter profilePresenter, PersonalInformationHomeFragment homeFragment) {
        this.context = context;
        this.profilePresenter = profilePresenter;
        this.homeFragment = homeFragment;
        // Inflated with no parent, so the caller must add the returned view to its own layout;
        // every later lookup goes through this one view tree.
        personalInfoView = LayoutInflater.from(context).inflate(R.layout.personal_info_layout, null);
        personalInfoView.findViewById(R.id.personal_info_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the section from its read-only panel to the edit form;
                // editPersonalInfo_cancel does the reverse.
                personalInfoView.findViewById(R.id.personal_info_view_container).setVisibility(View.GONE);
                personalInfoView.findViewById(R.id.personal_info_edit_screen).setVisibility(View.VISIBLE);
            }
        });
        personalInfoView.findViewById(R.id.tv_personal_info_alert_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                personalInfoView.findViewById(R.id.ll_personal_info_alert).setVisibility(View.GONE);
            }
        });
        // These calls set the starting state: read-only panel shown, personal-info and e-mail edit
        // forms hidden, success alert hidden.
        editPersonalInfo_cancel();
        editAccountEmail_cancel();
        personalInfoView.findViewById(R.id.ll_personal_info_alert).setVisibility(View.GONE);
    }

    public View getPersonalInfoVIew() {
        return personalInfoView;
    }

    public UserProfileModel getProfileModel() {
        return profileModel;
    }

    /**
     * Shows the member's profile: name, birthday, e-mail and phone.
     */
    public void setData(SALResponseModel profileResponseModel) {
        // The cast needs a UserProfileModel; any other SALResponseModel subtype throws
        // ClassCastException here.
        profileModel = (UserProfileModel) profileResponseModel;
        ((TextView) personalInfoView.findViewById(R.id.personal_info_name_text))
                .setText(profileModel.getFirstName() + " " + profileModel.getLastName());
        // A null or empty birthday, e-mail list or phone list leaves that field's text untouched.
        // Otherwise the presenter formats the birthday, and only the first e-mail and the first
        // phone are shown.
        if (profileModel.getBirthDate() != null && !profileModel.getBirthDate().isEmpty()) {
            ((TextView) personalInfoView.findViewById(R.id.personal_info_birthday_text))
                    .setText(profilePresenter.getDate(profileModel.getBirthDate()));
        }
        if (profileModel.getEmails() != null && !profileModel.getEmails().isEmpty()) {
            ((TextView) personalInfoView.findViewById(R.id.per_info_usr_email)).setText(profileModel.getEmails().get(0).getEmail());
        }
        if (profileModel.getPhoneNumbers() != null && !profileModel.getPhoneNumbers().isEmpty()) {
            ((TextView) personalInfoView.findViewById(R.id.per_info_cont_phone)).setText(profileModel.getPhoneNumbers().get(0).getNumber());
        }
    }

    public void editPersonalInfo_cancel() {
        personalInfoView.findViewById(R.id.personal_info_edit_screen).setVisibility(View.GONE);
        personalInfoView.findViewById(R.id.personal_info_view_container).setVisibility(View.VISIBLE);
    }

    public void editPersonalInfoSuccess() {
        // Shows the alert that the close button wired in the constructor hides again.
        personalInfoView.findViewById(R.id.ll_personal_info_alert).setVisibility(View.VISIBLE);
    }

    public void editAccountEmail_cancel() {
        personalInfoView.findViewById(R.id.personal_info_email_edit_layout).setVisibility(View.GONE);
    }

    public void editEmailSuccess() {
        personalInfoView.findViewById(R.id.ll_email_update_alert).setVisibility(View.VISIBLE);
    }

    public void editPhoneSuccess() {
        // Hides the open edit layout before showing the phone-update alert.
        personalInfoView.findViewById(R.id.personal_info_mailing_address_edit_layout).setVisibility(View.GONE);
        personalInfoView.findViewById(R.id.ll_phone_update_alert).setVisibility(View.VISIBLE);
    }
}
