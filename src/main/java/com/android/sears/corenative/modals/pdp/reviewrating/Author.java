/*
 * Person behind a review, question or answer, shared by Review, Question, SubmitAnswerModel and
 * WriteAReview. Responses fill it through Gson's annotated keys, and the setters let a submit
 * request carry the poster's details.
 */
package com.android.sears.corenative.modals.pdp.reviewrating;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Author implements Serializable {

    /**
     * A boxed Boolean, so a response without the key leaves it null rather than false, and
     * unboxing it directly in an if would throw NullPointerException. It has no setter, so a
     * request built here never sets it.
     */
    @SerializedName("buyer")
    private Boolean buyer;
    @SerializedName("city")
    private String city;
    @SerializedName("globalUserId")
    private String globalUserId;
    @SerializedName("ipAddress")
    private String ipAddress;
    @SerializedName("screenName")
    private String screenName;
    @SerializedName("state")
    private String state;
    @SerializedName("zipCode")
    private String zipCode;

    public Boolean getBuyer() {
        return buyer;
    }

    public String getCity() {
        return city;
    }

    public String getGlobalUserId() {
        return globalUserId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getState() {
        return state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setCity(String value) {
        this.city = value;
    }

    public void setGlobalUserId(String value) {
        this.globalUserId = value;
    }

    public void setIpAddress(String value) {
        this.ipAddress = value;
    }

    public void setScreenName(String value) {
        this.screenName = value;
    }

    public void setState(String value) {
        this.state = value;
    }

    public void setZipCode(String value) {
        this.zipCode = value;
    }

}
