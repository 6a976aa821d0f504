/*
 * Holds the display data for one UI card. Each richer constructor chains to a simpler one for the
 * image, click URL, title and text fields, then sets its own extras. Fields a constructor does not
 * take keep their Java defaults: null strings, 0.0f rating and false sponsorship. The image URL,
 * sponsorship, beacon URL and asap URL can also be changed later through setters.
 */
package com.android.sears.corenative.modals.ui;

public class CardModal {


    private String mTitle;
    private String mText2;
    private String mText3;
    private String mImageUrl;
    private String mClickUrl;
    /**
     * Stays 0.0f for constructors that take no rating.
     */
    private float rating;
    private String brand;
    private String mStartTime;
    private String mEndTime;
    private boolean isSponsoredProduct;
    private String beaconUrl;
    private String asapUrl;
    private String reviewCount;

    public void setmImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }

    /**
     * Base constructor that the longer ones chain to; it leaves mText3 null.
     */
    public CardModal(String photoUrl, String clickUrl, String title, String text2) {
        mImageUrl = photoUrl;
        mClickUrl = clickUrl;
        mTitle = title;
        mText2 = text2;
    }

    public CardModal(String photoUrl, String clickUrl, String title, String text2,
                     String text3) {
        this(photoUrl, clickUrl, title, text2);
        mText3 = text3;
    }

    /**
     * Rating card: a numeric rating plus a review count kept as text.
     */
    public CardModal(String photoUrl, String clickUrl, String title, String text2,
                     String text3, float rating, String reviewCount) {
        this(photoUrl, clickUrl, title, text2, text3);
        this.rating = rating;
        this.reviewCount = reviewCount;
    }

    /**
     * Sponsored-product card; the beacon URL is only stored here and read back through
     * getBeaconUrl.
     */
    public CardModal(String photoUrl, String clickUrl, String title, String text2,
                     String text3, boolean isSponsoredProduct, String beaconUrl) {
        this(photoUrl, clickUrl, title, text2, text3);
        this.isSponsoredProduct = isSponsoredProduct;
        this.beaconUrl = beaconUrl;
    }

    /**
     * Rating arrives as text here: "4.5" is stored as 4.5f, while null throws NullPointerException
     * and non-numeric text throws NumberFormatException, so no card is built.
     */
    public CardModal(String photoUrl, String clickUrl, String title, String text2,
                     String text3, boolean isSponsoredProduct, String beaconUrl, String rating, String reviewCount) {
        this(photoUrl, clickUrl, title, text2, text3);
        this.isSponsoredProduct = isSponsoredProduct;
        this.beaconUrl = beaconUrl;
        this.rating = Float.valueOf(rating);
        this.reviewCount = reviewCount;
    }

    /**
     * A timed-deal card: the start and end times bound the deal window.
     */
    public CardModal(String photoUrl, String clickUrl, String title, String text2,
                     String text3, float rating, String startTime, String endTime) {
        this(photoUrl, clickUrl, title, text2, text3);
        this.rating = rating;
        mStartTime = startTime;
        mEndTime = endTime;
    }

    /**
     * A card with an image, click URL and title only.
     */
    public CardModal(String photoUrl, String clickUrl, String title) {
        mImageUrl = photoUrl;
        mClickUrl = clickUrl;
        mTitle = title;
    }

    public String getmImageUrl() {
        return mImageUrl;
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getmText2() {
        return mText2;
    }

    public String getmText3() {
        return mText3;
    }

    public String getClickUrl() {
        return mClickUrl;
    }

    public float getRating() {
        return rating;
    }

    public String getBrand() {
        return brand;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public boolean isSponsoredProduct() {
        return isSponsoredProduct;
    }

    public void setIsSponsoredProduct(boolean isSponsoredProduct) {
        this.isSponsoredProduct = isSponsoredProduct;
    }

    public String getBeaconUrl() {
        return beaconUrl;
    }

    public void setBeaconUrl(String beaconUrl) {
        this.beaconUrl = beaconUrl;
    }

    public void setAsapUrl(String asapUrl) {
        this.asapUrl = asapUrl;
    }

    public String getAsapUrl() {
        return asapUrl;
    }

    public String getReviewCount() {
        return reviewCount;
    }
}
