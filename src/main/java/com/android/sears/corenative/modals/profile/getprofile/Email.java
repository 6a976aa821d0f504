package com.android.sears.corenative.modals.profile.getprofile;

import java.io.Serializable;

/**
 * One e-mail address of the profile.
 */
public class Email implements Serializable {

    private String email;

    public String getEmail() {
        return email;
    }
}
