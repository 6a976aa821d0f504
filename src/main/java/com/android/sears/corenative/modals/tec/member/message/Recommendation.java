/*
 * Describes one recommendation widget as eight strings, such as rank, campaign, title, tracking
 * URL and image URL, plus a list of Strategyitem entries, all filled by Gson from the annotated
 * JSON keys. It parcels the eight strings first and then the list, and the protected Parcel
 * constructor reads them back in the same order, using Strategyitem.CREATOR to rebuild each list
 * entry. toString prints every field, the list included.
 */
package com.android.sears.corenative.modals.tec.member.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Recommendation implements Parcelable {

    @SerializedName("widgetRank")
    @Expose
    private String widgetRank;
    @SerializedName("asset")
    @Expose
    private String asset;
    @SerializedName("campaign")
    @Expose
    private String campaign;
    @SerializedName("widget")
    @Expose
    private String widget;
    @SerializedName("widgettitle")
    @Expose
    private String widgettitle;
    @SerializedName("abTest")
    @Expose
    private String abTest;
    @SerializedName("trackingURL")
    @Expose
    private String trackingURL;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    /**
     * Starts empty, but Gson, the full constructor, the setter and the parcel reader can each
     * replace it, null included.
     */
    @SerializedName("strategyitems")
    @Expose
    private ArrayList<Strategyitem> strategyitems = new ArrayList<Strategyitem>();


    public Recommendation() {
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public Recommendation(String widgetRank, String asset, String campaign, String widget, String widgettitle, String abTest, String trackingURL, String imageUrl, ArrayList<Strategyitem> strategyitems) {
        super();
        this.widgetRank = widgetRank;
        this.asset = asset;
        this.campaign = campaign;
        this.widget = widget;
        this.widgettitle = widgettitle;
        this.abTest = abTest;
        this.trackingURL = trackingURL;
        this.imageUrl = imageUrl;
        this.strategyitems = strategyitems;
    }

    /**
     * widgetRank is text, so comparing ranks as strings would put "10" before "2".
     */
    public String getWidgetRank() {
        return widgetRank;
    }

    public void setWidgetRank(String widgetRank) {
        this.widgetRank = widgetRank;
    }

    public Recommendation withWidgetRank(String widgetRank) {
        this.widgetRank = widgetRank;
        return this;
    }

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public Recommendation withAsset(String asset) {
        this.asset = asset;
        return this;
    }

    public String getCampaign() {
        return campaign;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public Recommendation withCampaign(String campaign) {
        this.campaign = campaign;
        return this;
    }

    public String getWidget() {
        return widget;
    }

    public void setWidget(String widget) {
        this.widget = widget;
    }

    public Recommendation withWidget(String widget) {
        this.widget = widget;
        return this;
    }

    public String getWidgettitle() {
        return widgettitle;
    }

    public void setWidgettitle(String widgettitle) {
        this.widgettitle = widgettitle;
    }

    public Recommendation withWidgettitle(String widgettitle) {
        this.widgettitle = widgettitle;
        return this;
    }

    public String getAbTest() {
        return abTest;
    }

    public void setAbTest(String abTest) {
        this.abTest = abTest;
    }

    public Recommendation withAbTest(String abTest) {
        this.abTest = abTest;
        return this;
    }


    public String getTrackingURL() {
        return trackingURL;
    }

    public void setTrackingURL(String trackingURL) {
        this.trackingURL = trackingURL;
    }

    public Recommendation withTrackingURL(String trackingURL) {
        this.trackingURL = trackingURL;
        return this;
    }

    /**
     * Returns imageUrl; it pairs with setimageUrl and withImageUrl.
     */
    public String getimageUrlL() {
        return imageUrl;
    }

    public void setimageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Recommendation withImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object and in
     * later parcels.
     */
    public ArrayList<Strategyitem> getStrategyitems() {
        return strategyitems;
    }

    public void setStrategyitems(ArrayList<Strategyitem> strategyitems) {
        this.strategyitems = strategyitems;
    }

    public Recommendation withStrategyitems(ArrayList<Strategyitem> strategyitems) {
        this.strategyitems = strategyitems;
        return this;
    }

    @Override
    public int describeContents() {
        // Returns 0, reporting no file descriptors among the written contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The eight strings are written in declaration order and must stay in step with the reads
        // in the Parcel constructor.
        dest.writeString(widgetRank);
        dest.writeString(asset);
        dest.writeString(campaign);
        dest.writeString(widget);
        dest.writeString(widgettitle);
        dest.writeString(abTest);
        dest.writeString(trackingURL);
        dest.writeString(imageUrl);
        // writeTypedList writes the list size and then each Strategyitem through its own
        // writeToParcel; a null list is written as size -1.
        dest.writeTypedList(strategyitems);


    }

    /**
     * Protected, so code outside the package and subclasses gets instances from a parcel only
     * through CREATOR.
     */
    protected Recommendation(Parcel in) {
        this.widgetRank = in.readString();
        this.asset = in.readString();
        this.campaign = in.readString();
        this.widget = in.readString();
        this.widgettitle = in.readString();
        this.abTest = in.readString();
        this.trackingURL = in.readString();
        this.imageUrl = in.readString();
        // createTypedArrayList reads the size written above and builds a new ArrayList using
        // Strategyitem.CREATOR, returning null when a null list was written.
        this.strategyitems = in.createTypedArrayList(Strategyitem.CREATOR);
    }

    /**
     * Android uses this to rebuild Recommendation objects, for example when a typed list of them
     * is read from a parcel; it calls the protected Parcel constructor.
     */
    public static final Creator<Recommendation> CREATOR = new Creator<Recommendation>() {
        @Override
        public Recommendation createFromParcel(Parcel source) {
            return new Recommendation(source);
        }

        @Override
        public Recommendation[] newArray(int size) {
            return new Recommendation[size];
        }
    };

    @Override
    public String toString() {
        // Null fields print as 'null', and the list prints through ArrayList.toString, so each
        // entry appears as Strategyitem's own toString.
        return "Recommendation{" +
                "widgetRank='" + widgetRank + '\'' +
                ", asset='" + asset + '\'' +
                ", campaign='" + campaign + '\'' +
                ", widget='" + widget + '\'' +
                ", widgettitle='" + widgettitle + '\'' +
                ", abTest='" + abTest + '\'' +
                ", trackingURL='" + trackingURL + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", strategyitems=" + strategyitems +
                '}';
    }
}
