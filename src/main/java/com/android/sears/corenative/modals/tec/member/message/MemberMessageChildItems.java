/*
 * Holds one message item, such as an offer, as fourteen strings that Gson fills from the JSON keys
 * in the annotations, including action and tracking URLs, copy text, end date and time values, and
 * surprise-offer points. Setters change fields in place, while the with-methods do the same and
 * return the instance for chaining. writeToParcel and the Parcel constructor carry all fourteen
 * strings in one fixed order, which follows the long constructor's parameters and not the order in
 * which the fields are declared.
 */
package com.android.sears.corenative.modals.tec.member.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is a String kept exactly as received; this class does no parsing of dates, times or
 * point values.
 */
public class MemberMessageChildItems implements Parcelable {
    @SerializedName("actionUrl")
    @Expose
    private String actionUrl;
    @SerializedName("callToAction")
    @Expose
    private String callToAction;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("disclaimer")
    @Expose
    private String disclaimer;
    /**
     * endDate, endDateTime and endTime are separate fields with no link between them here, so
     * setting one leaves the others unchanged.
     */
    @SerializedName("endDate")
    @Expose
    private String endDate;
    @SerializedName("legalCopy")
    @Expose
    private String legalCopy;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("endDateTime")
    @Expose
    private String endDateTime;
    @SerializedName("endTime")
    @Expose
    private String endTime;

    @SerializedName("surpriseOfferQualifier")
    @Expose
    private String surpriseOfferQualifier;

    /**
     * Points and their worth are stored as text, so code that needs numbers has to parse them and
     * handle null or malformed values.
     */
    @SerializedName("surprisePoints")
    @Expose
    private String surprisePoints;

    @SerializedName("surprisePointsWorth")
    @Expose
    private String surprisePointsWorth;

    @SerializedName("templateId")
    @Expose
    private String templateId;

    /**
     * Declared last but written to the parcel eighth, right after title.
     */
    @SerializedName("trackingURL")
    @Expose
    private String trackingURL;

    /**
     * Leaves every field null; fields are then filled through setters, with-methods or Gson.
     */
    public MemberMessageChildItems() {
    }

    /**
     * Parameter order matters because all fourteen are Strings: trackingURL comes eighth, after
     * title, so passing arguments in field-declaration order would store values in the wrong
     * fields without any error.
     */
    public MemberMessageChildItems(String actionUrl, String callToAction, String description, String disclaimer, String endDate, String legalCopy, String title, String trackingURL, String endTime, String endDateTime, String surpriseOfferQualifier, String surprisePoints, String surprisePointsWorth, String templateId) {
        super();
        this.actionUrl = actionUrl;
        this.callToAction = callToAction;
        this.description = description;
        this.disclaimer = disclaimer;
        this.endDate = endDate;
        this.legalCopy = legalCopy;
        this.title = title;
        this.trackingURL =trackingURL;
        this.endTime = endTime;
        this.endDateTime = endDateTime;
        this.surpriseOfferQualifier = surpriseOfferQualifier;
        this.surprisePoints = surprisePoints;
        this.surprisePointsWorth = surprisePointsWorth;
        this.templateId = templateId;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    /**
     * Each with-method sets one field on this same object and returns it, so
     * withTitle(t).withDescription(d) fills both fields on one instance.
     */
    public MemberMessageChildItems withActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
        return this;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public MemberMessageChildItems withCallToAction(String callToAction) {
        this.callToAction = callToAction;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public MemberMessageChildItems withDescription(String description) {
        this.description = description;
        return this;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public MemberMessageChildItems withEndDate(String endDate) {
        this.endDate = endDate;
        return this;
    }

    public String getLegalCopy() {
        return legalCopy;
    }

    public void setLegalCopy(String legalCopy) {
        this.legalCopy = legalCopy;
    }

    public MemberMessageChildItems withLegalCopy(String legalCopy) {
        this.legalCopy = legalCopy;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MemberMessageChildItems withTitle(String title) {
        this.title = title;
        return this;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Sets endTime as setEndTime does, but returns this instance for chaining.
     */
    public MemberMessageChildItems withTEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }
    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    /**
     * Sets endDateTime and returns this instance.
     */
    public MemberMessageChildItems withTEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
        return this;
    }


    /**
     * @return the surpriseOfferQualifier
     */
    public String getSurpriseOfferQualifier() {
        return surpriseOfferQualifier;
    }

    /**
     * @param surpriseOfferQualifier the surpriseOfferQualifier to set
     */
    public void setSurpriseOfferQualifier(String surpriseOfferQualifier) {
        this.surpriseOfferQualifier = surpriseOfferQualifier;
    }

    public MemberMessageChildItems withSurpriseOfferQualifier(String surpriseOfferQualifier ) {
        this.surpriseOfferQualifier = surpriseOfferQualifier;
        return this;
    }

    /**
     * @return the surprisePoints
     */
    public String getSurprisePoints() {
        return surprisePoints;
    }

    /**
     * @param surprisePoints the surprisePoints to set
     */
    public void setSurprisePoints(String surprisePoints) {
        this.surprisePoints = surprisePoints;
    }

    public MemberMessageChildItems withSurprisePoints(String surprisePoints) {
        this.surprisePoints = surprisePoints;
        return this;
    }

    /**
     * @return the surprisePointsWorth
     */
    public String getSurprisePointsWorth() {
        return surprisePointsWorth;
    }

    /**
     * @param surprisePointsWorth the surprisePointsWorth to set
     */
    public void setSurprisePointsWorth(String surprisePointsWorth) {
        this.surprisePointsWorth = surprisePointsWorth;
    }

    public MemberMessageChildItems withSurprisePointsWorth(String surprisePointsWorth) {
        this.surprisePointsWorth = surprisePointsWorth;
        return this;
    }

    /**
     *
     * @return
     * The template Id
     */
    public String getTemplateId() {
        return templateId;
    }

    /**
     *
     * @param templateId
     * The Template Id
     */
    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public MemberMessageChildItems withTemplateId(String templateId) {
        this.templateId = templateId;
        return this;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // Writes fourteen strings in a fixed order that the Parcel constructor reads back one by
        // one; adding, removing or moving a field means changing both methods at the same
        // position, or every later field is read into the wrong slot.
        dest.writeString(actionUrl);
        dest.writeString(callToAction);
        dest.writeString(description);
        dest.writeString(disclaimer);
        dest.writeString(endDate);
        dest.writeString(legalCopy);
        dest.writeString(title);
        dest.writeString(trackingURL);
        dest.writeString(endTime);
        dest.writeString(endDateTime);
        dest.writeString(surpriseOfferQualifier);
        dest.writeString(surprisePoints);
        dest.writeString(surprisePointsWorth);
        dest.writeString(templateId);

    }

    /**
     * Instantiates a MemberMessageChildItems from a Parcel.
     * @param in the parcel from which to read the child items
     **/
    public MemberMessageChildItems(Parcel in) {
        // Mirrors writeToParcel exactly: for example, the eighth string read is trackingURL
        // because the eighth one written was trackingURL.
        this.actionUrl = in.readString();
        this.callToAction = in.readString();
        this.description = in.readString();
        this.disclaimer = in.readString();
        this.endDate = in.readString();
        this.legalCopy = in.readString();
        this.title = in.readString();
        this.trackingURL = in.readString();
        this.endTime = in.readString();
        this.endDateTime = in.readString();
        this.surpriseOfferQualifier = in.readString();
        this.surprisePoints = in.readString();
        this.surprisePointsWorth = in.readString();
        this.templateId = in.readString();
    }

    /**
     * Lets Android rebuild items from a parcel, including when a typed list of them is read, by
     * calling the Parcel constructor; newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<MemberMessageChildItems> CREATOR = new Parcelable.Creator<MemberMessageChildItems>() {
        public MemberMessageChildItems createFromParcel(Parcel source) {
            return new MemberMessageChildItems(source);
        }

        public MemberMessageChildItems[] newArray(int size) {
            return new MemberMessageChildItems[size];
        }
    };

}
