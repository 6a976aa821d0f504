/*
 * One rewards membership from ProfileLookUpModel's members list: member number, status, tier,
 * address, verification flags and a list of Affinity entries. Every field is private with a getter
 * and no setter, so values come only from reflection-based mapping or Java deserialization.
 */
package com.android.sears.corenative.modals.profile.lookup;

import java.io.Serializable;
import java.util.List;

/**
 * One rewards membership.
 */
public class Member implements Serializable {

    private String encryptedMemberNumber;
    private String memberEarnType;
    private String memberSinceDate;
    private String memberStatus;
    private String pin;
    /**
     * A double, so it defaults to 0.0 when never filled, which reads the same as a real zero
     * spend.
     */
    private double spendNextTierLevel;
    private String vipTier;
    private String address1;
    private String address2;
    private String city;
    private String state;
    private String zipCode;
    /**
     * Primitive flags default to false, so an unfilled record looks unverified.
     */
    private boolean emailVerified;
    private boolean mobileVerified;
    private List<Affinity> affinities;

    public String getEncryptedMemberNumber() {
        return encryptedMemberNumber;
    }

    public String getMemberEarnType() {
        return memberEarnType;
    }

    public String getMemberSinceDate() {
        return memberSinceDate;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public String getPin() {
        return pin;
    }

    public double getSpendNextTierLevel() {
        return spendNextTierLevel;
    }

    public String getVipTier() {
        return vipTier;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public boolean getEmailVerified() {
        return emailVerified;
    }

    public boolean getMobileVerified() {
        return mobileVerified;
    }

    public List<Affinity> getAffinities() {
        return affinities;
    }
}
