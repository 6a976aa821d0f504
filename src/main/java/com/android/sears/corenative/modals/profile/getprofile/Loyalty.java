/*
 * One loyalty card entry of UserProfileModel's loyalty list, giving its number and type as
 * strings.
 */
package com.android.sears.corenative.modals.profile.getprofile;

import java.io.Serializable;

/**
 * A loyalty card held by the member.
 */
public class Loyalty implements Serializable {

    private String loyaltyNum;
    private String loyaltyType;

    public String getLoyaltyNum() {
        return loyaltyNum;
    }

    public String getLoyaltyType() {
        return loyaltyType;
    }
}
