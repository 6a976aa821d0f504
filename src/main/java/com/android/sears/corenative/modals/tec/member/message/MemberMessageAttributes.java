/*
 * Holds member-message display text that Gson reads from the JSON keys named in each annotation,
 * such as a countdown, a greeting, titles and button copy. It can also travel in an Android
 * Parcel, but writeToParcel and the Parcel constructor carry only countdown and greeting, so the
 * other eight strings come back null after a parcel round trip.
 */
package com.android.sears.corenative.modals.tec.member.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MemberMessageAttributes implements Parcelable {

    @SerializedName("countdown")
    @Expose
    private String countdown;
    @SerializedName("greeting")
    @Expose
    private String greeting;

    @SerializedName("l3layout")
    @Expose
    private String l3layout;

    @SerializedName("l4linkcopy")
    @Expose
    private String l4linkcopy;

    @SerializedName("disclaimertitle")
    @Expose
    private String disclaimertitle;

    @SerializedName("l3ctacopy")
    @Expose
    private String l3ctacopy;

    @SerializedName("l3selectheadline")
    @Expose
    private String l3selectheadline;

    @SerializedName("genericError")
    @Expose
    private String genericError;

    @SerializedName("l3closebuttoncopy")
    @Expose
    private String l3closebuttoncopy;

    @SerializedName("l3title")
    @Expose
    private String l3title;

    public MemberMessageAttributes() {
    }

    /**
     * Sets only countdown and greeting; every other string stays null until a setter or Gson fills
     * it.
     */
    public MemberMessageAttributes(String countdown, String greeting) {
        super();
        this.countdown = countdown;
        this.greeting = greeting;
    }

    /**
     * The accessor names use CountDown while the field and the JSON key are countdown.
     */
    public String getCountDown() {
        return countdown;
    }

    public void setCountDown(String countDown) {
        this.countdown = countDown;
    }

    /**
     * Changes this instance and returns it, so calls chain, for example new
     * MemberMessageAttributes().withCountDown(a).withGreeting(b).
     */
    public MemberMessageAttributes withCountDown(String countDown) {
        this.countdown = countDown;
        return this;
    }

    public String getGreeting() {
        return greeting;
    }

    public void setGreeting(String greeting) {
        this.greeting = greeting;
    }

    public MemberMessageAttributes withGreeting(String greeting) {
        this.greeting = greeting;
        return this;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order, countdown then greeting, must match the read order in the Parcel
        // constructor; a field added here must also be read there at the same position.
        parcel.writeString(countdown);
        parcel.writeString(greeting);

    }

    /**
    * Instantiates a MemberMessageAttributes from a Parcel.
    * @param in the parcel from which to read the countdown and greeting
    **/
    public MemberMessageAttributes(Parcel in) {
        // Reads in the order writeToParcel wrote, so swapping these two lines would swap the two
        // values.
        this.countdown = in.readString();
        this.greeting = in.readString();
    }

    public String getL3layout() {
        return l3layout;
    }

    public void setL3layout(String l3layout) {
        this.l3layout = l3layout;
    }

    public String getL4linkcopy() {
        return l4linkcopy;
    }

    public void setL4linkcopy(String l4linkcopy) {
        this.l4linkcopy = l4linkcopy;
    }

    public String getDisclaimertitle() {
        return disclaimertitle;
    }

    public void setDisclaimertitle(String disclaimertitle) {
        this.disclaimertitle = disclaimertitle;
    }

    public String getL3ctacopy() {
        return l3ctacopy;
    }

    public void setL3ctacopy(String l3ctacopy) {
        this.l3ctacopy = l3ctacopy;
    }

    public String getL3selectheadline() {
        return l3selectheadline;
    }

    public void setL3selectheadline(String l3selectheadline) {
        this.l3selectheadline = l3selectheadline;
    }

    public String getGenericError() {
        return genericError;
    }

    public void setGenericError(String genericError) {
        this.genericError = genericError;
    }

    public String getL3closebuttoncopy() {
        return l3closebuttoncopy;
    }

    public void setL3closebuttoncopy(String l3closebuttoncopy) {
        this.l3closebuttoncopy = l3closebuttoncopy;
    }

    public String getL3title() {
        return l3title;
    }

    public void setL3title(String l3title) {
        this.l3title = l3title;
    }

    /**
     * Android calls this CREATOR to rebuild instances from a parcel; createFromParcel hands the
     * parcel to the Parcel constructor, and newArray returns an array of nulls of the requested
     * size.
     */
    public static final Parcelable.Creator<MemberMessageAttributes> CREATOR = new Parcelable.Creator<MemberMessageAttributes>() {
    public MemberMessageAttributes createFromParcel(Parcel source) {
        return new MemberMessageAttributes(source);
    }

    public MemberMessageAttributes[] newArray(int size) {
        return new MemberMessageAttributes[size];
    }
};
}
