/*
 * Number, extension and type of one profile phone. Only the number has a setter, so ext and type
 * can change only through reflection or deserialization.
 */
package com.android.sears.corenative.modals.profile.getprofile;

import java.io.Serializable;

/**
 * One phone number of the profile.
 */
public class PhoneNumber implements Serializable {

    private String number;
    private String ext;
    private String type;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getExt() {
        return ext;
    }

    public String getType() {
        return type;
    }
}
