/*
 * Profile response built on SALResponseModel: identity strings, a zip code, an associate number,
 * lists of Email, PhoneNumber and Loyalty entries, and one ScreenNames. Only birthDate and
 * screenNames have setters, so they are the two values callers can replace on a loaded profile;
 * everything else keeps what the response held.
 */
package com.android.sears.corenative.modals.profile.getprofile;

import com.android.sears.basemodule.models.SALResponseModel;
import java.util.List;

/**
 * The signed-in member's profile (/v1/profile).
 */
public class UserProfileModel extends SALResponseModel {

    private String userId;
    private String firstName;
    private String lastName;
    private String birthDate;
    private String zipCode;
    private String associateNumber;
    /**
     * Nothing here initializes the three lists, so each stays null unless filled; check for null
     * before iterating.
     */
    private List<Email> emails;
    private List<PhoneNumber> phoneNumbers;
    private List<Loyalty> loyalty;
    private ScreenNames screenNames;

    public String getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getAssociateNumber() {
        return associateNumber;
    }

    public List<Email> getEmails() {
        return emails;
    }

    public List<PhoneNumber> getPhoneNumbers() {
        return phoneNumbers;
    }

    public List<Loyalty> getLoyalty() {
        return loyalty;
    }

    public ScreenNames getScreenNames() {
        return screenNames;
    }

    public void setScreenNames(ScreenNames screenNames) {
        this.screenNames = screenNames;
    }
}
