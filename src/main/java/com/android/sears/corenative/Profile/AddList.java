/*
 * One saved address from the member's profile, filled from the address reply, with plain accessors
 * to read and change it. It is Serializable so it can travel whole in an Intent or Bundle.
 * PhoneNumber is also Serializable, which the nested phone list needs for the address to
 * serialize. Nothing is checked or normalised here; each setter stores what it is given.
 */
package com.android.sears.corenative.Profile;

import java.io.Serializable;
import java.util.List;

/**
 * One saved address of the member's profile.
 */
public class AddList implements Serializable {

    /**
     * addId has a getter but no setter, so other code can read it but cannot assign it.
     */
    private String addId;
    private String firstName;
    private String lastName;
    private String address1;
    private String address2;
    private String city;
    private String stateProv;
    private String postalCode;
    /**
     * phoneNumbers stays null until it is set. The getter returns this same list, so changing the
     * returned list changes this address.
     */
    private List<PhoneNumber> phoneNumbers;

    public String getAddId() {
        return addId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStateProv() {
        return stateProv;
    }

    public void setStateProv(String stateProv) {
        this.stateProv = stateProv;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public List<PhoneNumber> getPhoneNumbers() {
        return phoneNumbers;
    }

    public void setPhoneNumbers(List<PhoneNumber> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }
}
