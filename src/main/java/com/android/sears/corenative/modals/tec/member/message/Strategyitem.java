/*
 * Holds one offer-style message item that Gson fills from JSON and that Android passes between
 * components as a Parcelable. Each field is tied to a JSON key through @SerializedName and has a
 * getter and a setter, and all but genericError also have a chaining with-method that returns the
 * same instance. The Parcel constructor and writeToParcel must stay in lockstep, reading and
 * writing the same fields in the same order. CREATOR is the entry point Android uses to rebuild an
 * instance from a Parcel.
 */
package com.android.sears.corenative.modals.tec.member.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Every field can be changed through its setter and no method checks its input, so any field may
 * hold null except offerCode and viewed, which are ints and start at 0.
 */
public class Strategyitem implements Parcelable {

    @SerializedName("abTest")
    @Expose
    private String abTest;
    @SerializedName("actionUrl")
    @Expose
    private String actionUrl;
    /**
     * actionUrl through actionUrl4 and callToAction through callToAction4 are independent fields,
     * and no code here links a URL to the call-to-action with the same number; each one still has
     * its own fixed slot in the Parcel order.
     */
    @SerializedName("actionUrl2")
    @Expose
    private String actionUrl2;
    @SerializedName("actionUrl3")
    @Expose
    private String actionUrl3;
    @SerializedName("actionUrl4")
    @Expose
    private String actionUrl4;
    @SerializedName("callToAction")
    @Expose
    private String callToAction;
    @SerializedName("callToAction2")
    @Expose
    private String callToAction2;
    @SerializedName("callToAction3")
    @Expose
    private String callToAction3;
    @SerializedName("callToAction4")
    @Expose
    private String callToAction4;
    /**
     * The raw Map elements carry no type, so Gson picks the map and value types itself. The empty
     * ArrayList initializer means an item made by the no-args constructor, or by Gson when the key
     * is absent, starts with an empty list rather than null.
     */
    @SerializedName("childitems")
    @Expose
    private List<Map> childitems = new ArrayList<Map>();
    @SerializedName("clickUrl")
    @Expose
    private String clickUrl;
    @SerializedName("cso")
    @Expose
    private String cso;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("disclaimer")
    @Expose
    private String disclaimer;
    @SerializedName("endDate")
    @Expose
    private String endDate;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("legalCopy")
    @Expose
    private String legalCopy;
    @SerializedName("loadCoupon")
    @Expose
    private String loadCoupon;
    @SerializedName("mobileBodyLine")
    @Expose
    private String mobileBodyLine;
    @SerializedName("mobileHeadLine")
    @Expose
    private String mobileHeadLine;
    /**
     * Because offerCode is a primitive int, a missing JSON key leaves it at 0, and a JSON value
     * that cannot be read as an int makes Gson fail instead of storing text.
     */
    @SerializedName("offerCode")
    @Expose
    private int offerCode;
    @SerializedName("offerSource")
    @Expose
    private String offerSource;
    @SerializedName("offerType")
    @Expose
    private String offerType;
    @SerializedName("reasoning")
    @Expose
    private String reasoning;
    /**
     * Starts empty like childitems, but setRedemptionChannels and withRedemptionChannels can
     * replace it with null, which the Parcel methods carry through as null.
     */
    @SerializedName("redemptionChannels")
    @Expose
    private List<String> redemptionChannels = new ArrayList<String>();
    @SerializedName("surpriseOfferQualifier")
    @Expose
    private String surpriseOfferQualifier;
    /**
     * The surprise-point values are kept as Strings and never parsed here, so any number
     * formatting is up to the code that reads them.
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
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("trackingURL")
    @Expose
    private String trackingURL;
    /**
     * Like the other date and time fields, this is stored as raw text; nothing in this class
     * parses or checks its format.
     */
    @SerializedName("updateDateTime")
    @Expose
    private String updateDateTime;
    /**
     * Also a primitive int, so an item whose JSON has no viewed key reads as 0.
     */
    @SerializedName("viewed")
    @Expose
    private int viewed;
    @SerializedName("xROfferMultiplier")
    @Expose
    private String xROfferMultiplier;
    @SerializedName("introductoryText")
    @Expose
    private String introductoryText;
    @SerializedName("printDisclaimer")
    @Expose
    private String printDisclaimer;
    /**
     * Gson builds this nested object from the JSON object under the attributes key; it stays null
     * when the key is absent.
     */
    @SerializedName("attributes")
    @Expose
    private MemberMessageAttributes attributes;
    @SerializedName("endTime")
    @Expose
    private String endTime;
    /**
     * endDate, endTime and endDateTime are three separate strings that the code never combines or
     * compares, so keeping them consistent is the job of whoever sets them.
     */
    @SerializedName("endDateTime")
    @Expose
    private String endDateTime;
    @SerializedName("offerEndsMsg")
    @Expose
    private String offerEndsMsg;
    @SerializedName("ruleId")
    @Expose
    private String ruleId;
    @SerializedName("buCode")
    @Expose
    private String buCode;

    /**
     * genericError is read from JSON and is written to and read from the Parcel, but it is not
     * part of toString.
     */
    @SerializedName("genericError")
    @Expose
    private String genericError;

    /**
     * No args constructor for use in serialization
     *
     */
    public Strategyitem() {
    }

    /**
     * Takes every field in declaration order, with genericError last, and stores each argument as
     * given. The two lists are kept by reference, so a caller who later changes them also changes
     * this item. Many adjacent String parameters share one type, so passing two of them in swapped
     * order still compiles.
     */
    public Strategyitem(String abTest, String actionUrl, String actionUrl2, String actionUrl3, String actionUrl4, String callToAction, String callToAction2, String callToAction3, String callToAction4, List<Map> childitems, String clickUrl, String cso, String description, String disclaimer, String endDate, String imageUrl, String legalCopy, String loadCoupon, String mobileBodyLine, String mobileHeadLine, int offerCode, String offerSource, String offerType, String reasoning, List<String> redemptionChannels, String surpriseOfferQualifier, String surprisePoints, String surprisePointsWorth, String templateId, String title, String trackingURL, String updateDateTime, int viewed, String xROfferMultiplier, String introductoryText, String printDisclaimer, MemberMessageAttributes attributes, String endTime, String endDateTime, String offerEndsMsg, String ruleId, String buCode, String genericError) {
        super();
        this.abTest = abTest;
        this.actionUrl = actionUrl;
        this.actionUrl2 = actionUrl2;
        this.actionUrl3 = actionUrl3;
        this.actionUrl4 = actionUrl4;
        this.callToAction = callToAction;
        this.callToAction2 = callToAction2;
        this.callToAction3 = callToAction3;
        this.callToAction4 = callToAction4;
        this.childitems = childitems;
        this.clickUrl = clickUrl;
        this.cso = cso;
        this.description = description;
        this.disclaimer = disclaimer;
        this.endDate = endDate;
        this.imageUrl = imageUrl;
        this.legalCopy = legalCopy;
        this.loadCoupon = loadCoupon;
        this.mobileBodyLine = mobileBodyLine;
        this.mobileHeadLine = mobileHeadLine;
        this.offerCode = offerCode;
        this.offerSource = offerSource;
        this.offerType = offerType;
        this.reasoning = reasoning;
        this.redemptionChannels = redemptionChannels;
        this.surpriseOfferQualifier = surpriseOfferQualifier;
        this.surprisePoints = surprisePoints;
        this.surprisePointsWorth = surprisePointsWorth;
        this.templateId = templateId;
        this.title = title;
        this.trackingURL = trackingURL;
        this.updateDateTime = updateDateTime;
        this.viewed = viewed;
        this.xROfferMultiplier = xROfferMultiplier;
        this.introductoryText = introductoryText;
        this.printDisclaimer = printDisclaimer;
        this.attributes = attributes;
        this.endTime = endTime;
        this.endDateTime = endDateTime;
        this.offerEndsMsg = offerEndsMsg;
        this.ruleId = ruleId;
        this.buCode = buCode;
        this.genericError = genericError;
    }

    /**
     * Every field follows the same pattern: a getter, a void setter, and a with-method that
     * assigns the value and returns this so calls can be chained, as in new
     * Strategyitem().withTitle(t).withOfferCode(5). None of these methods copies or checks its
     * argument.
     */
    public String getAbTest() {
        return abTest;
    }

    public void setAbTest(String abTest) {
        this.abTest = abTest;
    }

    public Strategyitem withAbTest(String abTest) {
        this.abTest = abTest;
        return this;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public Strategyitem withActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
        return this;
    }

    public String getActionUrl2() {
        return actionUrl2;
    }

    public void setActionUrl2(String actionUrl2) {
        this.actionUrl2 = actionUrl2;
    }

    public Strategyitem withActionUrl2(String actionUrl2) {
        this.actionUrl2 = actionUrl2;
        return this;
    }

    public String getActionUrl3() {
        return actionUrl3;
    }

    public void setActionUrl3(String actionUrl3) {
        this.actionUrl3 = actionUrl3;
    }

    public Strategyitem withActionUrl3(String actionUrl3) {
        this.actionUrl3 = actionUrl3;
        return this;
    }

    public String getActionUrl4() {
        return actionUrl4;
    }

    public void setActionUrl4(String actionUrl4) {
        this.actionUrl4 = actionUrl4;
    }

    public Strategyitem withActionUrl4(String actionUrl4) {
        this.actionUrl4 = actionUrl4;
        return this;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public Strategyitem withCallToAction(String callToAction) {
        this.callToAction = callToAction;
        return this;
    }

    public String getCallToAction2() {
        return callToAction2;
    }

    public void setCallToAction2(String callToAction2) {
        this.callToAction2 = callToAction2;
    }

    public Strategyitem withCallToAction2(String callToAction2) {
        this.callToAction2 = callToAction2;
        return this;
    }

    public String getCallToAction3() {
        return callToAction3;
    }

    public void setCallToAction3(String callToAction3) {
        this.callToAction3 = callToAction3;
    }

    public Strategyitem withCallToAction3(String callToAction3) {
        this.callToAction3 = callToAction3;
        return this;
    }

    public String getCallToAction4() {
        return callToAction4;
    }

    public void setCallToAction4(String callToAction4) {
        this.callToAction4 = callToAction4;
    }

    public Strategyitem withCallToAction4(String callToAction4) {
        this.callToAction4 = callToAction4;
        return this;
    }

    /**
     * Returns the stored list itself, so adding to it changes this item and what writeToParcel
     * later sends.
     */
    public List<Map> getChilditems() {
        return childitems;
    }

    public void setChilditems(List<Map> childitems) {
        this.childitems = childitems;
    }

    public Strategyitem withChilditems(List<Map> childitems) {
        this.childitems = childitems;
        return this;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public Strategyitem withClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
        return this;
    }

    public String getCso() {
        return cso;
    }

    public void setCso(String cso) {
        this.cso = cso;
    }

    public Strategyitem withCso(String cso) {
        this.cso = cso;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Strategyitem withDescription(String description) {
        this.description = description;
        return this;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public Strategyitem withDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
        return this;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Strategyitem withEndDate(String endDate) {
        this.endDate = endDate;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Strategyitem withImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getLegalCopy() {
        return legalCopy;
    }

    public void setLegalCopy(String legalCopy) {
        this.legalCopy = legalCopy;
    }

    public Strategyitem withLegalCopy(String legalCopy) {
        this.legalCopy = legalCopy;
        return this;
    }

    public String getLoadCoupon() {
        return loadCoupon;
    }

    public void setLoadCoupon(String loadCoupon) {
        this.loadCoupon = loadCoupon;
    }

    public Strategyitem withLoadCoupon(String loadCoupon) {
        this.loadCoupon = loadCoupon;
        return this;
    }

    public String getMobileBodyLine() {
        return mobileBodyLine;
    }

    public void setMobileBodyLine(String mobileBodyLine) {
        this.mobileBodyLine = mobileBodyLine;
    }

    public Strategyitem withMobileBodyLine(String mobileBodyLine) {
        this.mobileBodyLine = mobileBodyLine;
        return this;
    }

    public String getMobileHeadLine() {
        return mobileHeadLine;
    }

    public void setMobileHeadLine(String mobileHeadLine) {
        this.mobileHeadLine = mobileHeadLine;
    }

    public Strategyitem withMobileHeadLine(String mobileHeadLine) {
        this.mobileHeadLine = mobileHeadLine;
        return this;
    }

    /**
     * Returns 0 both when the JSON had no offerCode and when it really held 0; callers cannot tell
     * the two apart.
     */
    public int getOfferCode() {
        return offerCode;
    }

    public void setOfferCode(int offerCode) {
        this.offerCode = offerCode;
    }

    public Strategyitem withOfferCode(int offerCode) {
        this.offerCode = offerCode;
        return this;
    }

    public String getOfferSource() {
        return offerSource;
    }

    public void setOfferSource(String offerSource) {
        this.offerSource = offerSource;
    }

    public Strategyitem withOfferSource(String offerSource) {
        this.offerSource = offerSource;
        return this;
    }

    public String getOfferType() {
        return offerType;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public Strategyitem withOfferType(String offerType) {
        this.offerType = offerType;
        return this;
    }

    public String getReasoning() {
        return reasoning;
    }

    public void setReasoning(String reasoning) {
        this.reasoning = reasoning;
    }

    public Strategyitem withReasoning(String reasoning) {
        this.reasoning = reasoning;
        return this;
    }

    /**
     * Returns the live list in the same way as getChilditems, or null if null was set through the
     * setter or arrived through a Parcel.
     */
    public List<String> getRedemptionChannels() {
        return redemptionChannels;
    }

    public void setRedemptionChannels(List<String> redemptionChannels) {
        this.redemptionChannels = redemptionChannels;
    }

    public Strategyitem withRedemptionChannels(List<String> redemptionChannels) {
        this.redemptionChannels = redemptionChannels;
        return this;
    }

    public String getSurpriseOfferQualifier() {
        return surpriseOfferQualifier;
    }

    public void setSurpriseOfferQualifier(String surpriseOfferQualifier) {
        this.surpriseOfferQualifier = surpriseOfferQualifier;
    }

    public Strategyitem withSurpriseOfferQualifier(String surpriseOfferQualifier) {
        this.surpriseOfferQualifier = surpriseOfferQualifier;
        return this;
    }

    public String getSurprisePoints() {
        return surprisePoints;
    }

    public void setSurprisePoints(String surprisePoints) {
        this.surprisePoints = surprisePoints;
    }

    public Strategyitem withSurprisePoints(String surprisePoints) {
        this.surprisePoints = surprisePoints;
        return this;
    }

    public String getSurprisePointsWorth() {
        return surprisePointsWorth;
    }

    public void setSurprisePointsWorth(String surprisePointsWorth) {
        this.surprisePointsWorth = surprisePointsWorth;
    }

    public Strategyitem withSurprisePointsWorth(String surprisePointsWorth) {
        this.surprisePointsWorth = surprisePointsWorth;
        return this;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public Strategyitem withTemplateId(String templateId) {
        this.templateId = templateId;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Strategyitem withTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTrackingURL() {
        return trackingURL;
    }

    public void setTrackingURL(String trackingURL) {
        this.trackingURL = trackingURL;
    }

    public Strategyitem withTrackingURL(String trackingURL) {
        this.trackingURL = trackingURL;
        return this;
    }

    public String getUpdateDateTime() {
        return updateDateTime;
    }

    public void setUpdateDateTime(String updateDateTime) {
        this.updateDateTime = updateDateTime;
    }

    public Strategyitem withUpdateDateTime(String updateDateTime) {
        this.updateDateTime = updateDateTime;
        return this;
    }

    public int getViewed() {
        return viewed;
    }

    public void setViewed(int viewed) {
        this.viewed = viewed;
    }

    public Strategyitem withViewed(int viewed) {
        this.viewed = viewed;
        return this;
    }

    public String getXROfferMultiplier() {
        return xROfferMultiplier;
    }

    public void setXROfferMultiplier(String xROfferMultiplier) {
        this.xROfferMultiplier = xROfferMultiplier;
    }

    public Strategyitem withXROfferMultiplier(String xROfferMultiplier) {
        this.xROfferMultiplier = xROfferMultiplier;
        return this;
    }

    public String getIntroductoryText() {
        return introductoryText;
    }

    public void setIntroductoryText(String introductoryText) {
        this.introductoryText = introductoryText;
    }

    /**
     * From here on the with-methods carry a T after "with", so chained calls for these fields must
     * use these exact names.
     */
    public Strategyitem withTIntroductoryText(String introductoryText) {
        this.introductoryText = introductoryText;
        return this;
    }

    public String getPrintDisclaimer() {
        return printDisclaimer;
    }

    public void setPrintDisclaimer(String printDisclaimer) {
        this.printDisclaimer = printDisclaimer;
    }

    public Strategyitem withTPrintDisclaimer(String printDisclaimer) {
        this.printDisclaimer = printDisclaimer;
        return this;
    }

    /**
     * Returns the shared attributes object, so changes made through it are visible in this item
     * and in later parcelling.
     */
    public MemberMessageAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(MemberMessageAttributes attributes) {
        this.attributes = attributes;
    }

    public Strategyitem withTAttributes(MemberMessageAttributes attributes) {
        this.attributes = attributes;
        return this;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Strategyitem withTEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public Strategyitem withTEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
        return this;
    }

    public String getOfferEndsMsg() {
        return offerEndsMsg;
    }

    public void setOfferEndsMsg(String offerEndsMsg) {
        this.offerEndsMsg = offerEndsMsg;
    }

    public Strategyitem withTOfferEndsMsg(String offerEndsMsg) {
        this.offerEndsMsg = offerEndsMsg;
        return this;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public Strategyitem withTRuleId(String ruleId) {
        this.ruleId = ruleId;
        return this;
    }

    public String getBuCode() {
        return buCode;
    }

    public void setBuCode(String buCode) {
        this.buCode = buCode;
    }

    public Strategyitem withTBuCode(String buCode) {
        this.buCode = buCode;
        return this;
    }

    /**
     * Rebuilds an item by reading values in exactly the order writeToParcel wrote them. Parcel
     * data has no field names, so reading one slot out of order, or with the wrong type, garbles
     * every field after it.
     */
    protected Strategyitem(Parcel in) {
        abTest = in.readString();
        actionUrl = in.readString();
        actionUrl2 = in.readString();
        actionUrl3 = in.readString();
        actionUrl4 = in.readString();
        callToAction = in.readString();
        callToAction2 = in.readString();
        callToAction3 = in.readString();
        callToAction4 = in.readString();
        // readList appends into the existing list. Here that list is the empty ArrayList from the
        // field initializer, because initializers run before this constructor body. Each Map
        // element is rebuilt by Parcel's generic value reader.
        in.readList(childitems, List.class.getClassLoader());
        clickUrl = in.readString();
        cso = in.readString();
        description = in.readString();
        disclaimer = in.readString();
        endDate = in.readString();
        imageUrl = in.readString();
        legalCopy = in.readString();
        loadCoupon = in.readString();
        mobileBodyLine = in.readString();
        mobileHeadLine = in.readString();
        // readInt must match the writeInt used for offerCode; reading this slot as a String would
        // consume the int and shift every later field.
        offerCode = in.readInt();
        offerSource = in.readString();
        offerType = in.readString();
        reasoning = in.readString();
        // createStringArrayList returns a new list, or null when a null list was written. As a
        // result, redemptionChannels can come back null even though its initializer sets an empty
        // list.
        redemptionChannels = in.createStringArrayList();
        surpriseOfferQualifier = in.readString();
        surprisePoints = in.readString();
        surprisePointsWorth = in.readString();
        templateId = in.readString();
        title = in.readString();
        trackingURL = in.readString();
        updateDateTime = in.readString();
        viewed = in.readInt();
        xROfferMultiplier = in.readString();
        introductoryText = in.readString();
        printDisclaimer = in.readString();
        // readValue returns an Object whose type comes from the tag writeValue stored, so this
        // cast succeeds only if a MemberMessageAttributes or null was written; a written null
        // comes back as null.
        attributes = (MemberMessageAttributes) in.readValue(MemberMessageAttributes.class.getClassLoader());
        endTime = in.readString();
        endDateTime = in.readString();
        offerEndsMsg = in.readString();
        ruleId = in.readString();
        buCode = in.readString();
        // genericError fills the last slot. Any new field must be added at the same position here
        // and in writeToParcel, or both sides fall out of step.
        genericError = in.readString();
    }

    /**
     * Returning 0 declares that the flattened item holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(abTest);
        dest.writeString(actionUrl);
        dest.writeString(actionUrl2);
        dest.writeString(actionUrl3);
        dest.writeString(actionUrl4);
        dest.writeString(callToAction);
        dest.writeString(callToAction2);
        dest.writeString(callToAction3);
        dest.writeString(callToAction4);
        // writeList sends the size and then passes each Map through Parcel's generic value writer,
        // so every key and value inside must be a type Parcel can write, or this call throws.
        dest.writeList(childitems);
        dest.writeString(clickUrl);
        dest.writeString(cso);
        dest.writeString(description);
        dest.writeString(disclaimer);
        dest.writeString(endDate);
        dest.writeString(imageUrl);
        dest.writeString(legalCopy);
        dest.writeString(loadCoupon);
        dest.writeString(mobileBodyLine);
        dest.writeString(mobileHeadLine);
        // Written as an int to match the readInt on the reading side; viewed below follows the
        // same rule.
        dest.writeInt(offerCode);
        dest.writeString(offerSource);
        dest.writeString(offerType);
        dest.writeString(reasoning);
        // writeStringList keeps a null list distinct from an empty one, and createStringArrayList
        // on the reading side preserves that difference.
        dest.writeStringList(redemptionChannels);
        dest.writeString(surpriseOfferQualifier);
        dest.writeString(surprisePoints);
        dest.writeString(surprisePointsWorth);
        dest.writeString(templateId);
        dest.writeString(title);
        dest.writeString(trackingURL);
        dest.writeString(updateDateTime);
        dest.writeInt(viewed);
        dest.writeString(xROfferMultiplier);
        dest.writeString(introductoryText);
        dest.writeString(printDisclaimer);
        // writeValue puts a type tag before the object, which lets readValue tell null apart from
        // a real object; the object itself must be a kind Parcel knows how to write.
        dest.writeValue(attributes);
        dest.writeString(endTime);
        dest.writeString(endDateTime);
        dest.writeString(offerEndsMsg);
        dest.writeString(ruleId);
        dest.writeString(buCode);
        dest.writeString(genericError);
    }

    /**
     * Android finds this public static CREATOR field by name when unparcelling, for example from
     * an Intent extra or a Bundle; createFromParcel hands the work to the protected Parcel
     * constructor.
     */
    public static final Creator<Strategyitem> CREATOR = new Creator<Strategyitem>() {
        @Override
        public Strategyitem createFromParcel(Parcel in) {
            return new Strategyitem(in);
        }

        @Override
        public Strategyitem[] newArray(int size) {
            // newArray only allocates the array; every slot stays null until the caller fills it.
            return new Strategyitem[size];
        }
    };

    @Override
    public String toString() {
        // Builds a debug string by plain concatenation, so a null String field prints as the text
        // null inside quotes, for example title='null'. offerCode and viewed print as bare
        // numbers, and the lists and attributes print through their own toString.
        return "Strategyitem{" +
                "abTest='" + abTest + '\'' +
                ", actionUrl='" + actionUrl + '\'' +
                ", actionUrl2='" + actionUrl2 + '\'' +
                ", actionUrl3='" + actionUrl3 + '\'' +
                ", actionUrl4='" + actionUrl4 + '\'' +
                ", callToAction='" + callToAction + '\'' +
                ", callToAction2='" + callToAction2 + '\'' +
                ", callToAction3='" + callToAction3 + '\'' +
                ", callToAction4='" + callToAction4 + '\'' +
                ", childitems=" + childitems +
                ", clickUrl='" + clickUrl + '\'' +
                ", cso='" + cso + '\'' +
                ", description='" + description + '\'' +
                ", disclaimer='" + disclaimer + '\'' +
                ", endDate='" + endDate + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", legalCopy='" + legalCopy + '\'' +
                ", loadCoupon='" + loadCoupon + '\'' +
                ", mobileBodyLine='" + mobileBodyLine + '\'' +
                ", mobileHeadLine='" + mobileHeadLine + '\'' +
                ", offerCode=" + offerCode +
                ", offerSource='" + offerSource + '\'' +
                ", offerType='" + offerType + '\'' +
                ", reasoning='" + reasoning + '\'' +
                ", redemptionChannels=" + redemptionChannels +
                ", surpriseOfferQualifier='" + surpriseOfferQualifier + '\'' +
                ", surprisePoints='" + surprisePoints + '\'' +
                ", surprisePointsWorth='" + surprisePointsWorth + '\'' +
                ", templateId='" + templateId + '\'' +
                ", title='" + title + '\'' +
                ", trackingURL='" + trackingURL + '\'' +
                ", updateDateTime='" + updateDateTime + '\'' +
                ", viewed=" + viewed +
                ", xROfferMultiplier='" + xROfferMultiplier + '\'' +
                ", introductoryText='" + introductoryText + '\'' +
                ", printDisclaimer='" + printDisclaimer + '\'' +
                ", attributes='" + attributes + '\'' +
                ", endTime='" + endTime + '\'' +
                ", endDateTime='" + endDateTime + '\'' +
                ", offerEndsMsg='" + offerEndsMsg + '\'' +
                ", ruleId='" + ruleId + '\'' +
                ", buCode='" + buCode + '\'' +
                '}';
    }

    /**
     * Returns whatever Gson, the Parcel constructor or setGenericError last stored; nothing in
     * this class derives it from the other fields.
     */
    public String getGenericError() {
        return genericError;
    }

    /**
     * This field has no with-method, so it cannot be set inside a chain of with-calls; call this
     * setter on its own.
     */
    public void setGenericError(String genericError) {
        this.genericError = genericError;
    }
}
