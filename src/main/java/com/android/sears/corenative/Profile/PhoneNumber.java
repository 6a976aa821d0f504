/*
 * A phone number on a saved address, holding the number, extension and type as strings. It is
 * Serializable so that an AddList can serialize together with its phone list.
 */
package com.android.sears.corenative.Profile;

import java.io.Serializable;

/**
 * A phone number of a saved address.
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

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
