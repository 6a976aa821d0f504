/*
 * Gson model for one deal offer, where each field is filled from the JSON key named in its
 * @SerializedName and read back through plain getters and setters. The static getUICards turns a
 * list of these offers into CouponCardModel objects by passing a fixed subset of fields, in order,
 * to the card constructor. It chooses the holiday argument from the nested OfferAttribute when one
 * is present. Nothing here validates or parses values, so dates, times and score stay as the raw
 * strings received.
 */
package com.android.sears.corenative.modals.deals;

import com.android.sears.CouponCenter.model.CouponCardModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/*====================================================================================
Class to store offers data
====================================================================================*/
public class Offer {



    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("title2")
    @Expose
    private String title2;
    @SerializedName("offerUuid")
    @Expose
    private String offerUuid;
    @SerializedName("score")
    @Expose
    private String score;
    @SerializedName("offerId")
    @Expose
    private String offerId;
    /**
     * The date and time fields are kept as unparsed strings, and of these getUICards passes only
     * endDate into the card.
     */
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("endDate")
    @Expose
    private String endDate;
    @SerializedName("startDateTime")
    @Expose
    private String startDateTime;
    @SerializedName("endDateTime")
    @Expose
    private String endDateTime;
    @SerializedName("startTime")
    @Expose
    private String startTime;
    @SerializedName("endTime")
    @Expose
    private String endTime;
    @SerializedName("disclaimer")
    @Expose
    private String disclaimer;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("subCategory")
    @Expose
    private String subCategory;
    @SerializedName("categories")
    @Expose
    private String categories;
    @SerializedName("offerType")
    @Expose
    private String offerType;
    @SerializedName("offerCode")
    @Expose
    private String offerCode;
    @SerializedName("eligibility")
    @Expose
    private String eligibility;
    @SerializedName("offerSource")
    @Expose
    private String offerSource;
    /**
     * Nested object that is null when the key is absent from the JSON, which is why getUICards
     * checks it before reading its holiday value.
     */
    @SerializedName("offerAttribute")
    @Expose
    private OfferAttribute offerAttribute;
    @SerializedName("sywOfferCode")
    @Expose
    private String sywOfferCode;
    @SerializedName("cso")
    @Expose
    private String cso;
    /**
     * When the key is absent this stays the empty list, because Gson builds Offer through its
     * implicit no-arg constructor, which runs this initializer.
     */
    @SerializedName("redemptionChannels")
    @Expose
    private List<String> redemptionChannels = new ArrayList<>();

    /**
     * The boolean fields stay false when their key is absent from the JSON.
     */
    @SerializedName("saved")
    @Expose
    private boolean saved;

    @SerializedName("actionUrl")
    @Expose
    private String actionUrl;
    @SerializedName("disablePrint")
    @Expose
    private boolean disablePrint;

    @SerializedName("disableLoad")
    @Expose
    private boolean disableLoad;

    @SerializedName("disableRemove")
    @Expose
    private boolean disableRemove;

    @SerializedName("barCodeUrl")
    @Expose
    private String barCodeUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Boolean getters use the get prefix rather than is; Gson maps fields directly, so accessor
     * names do not affect parsing.
     */
    public boolean getDisablePrint() {
        return disablePrint;
    }

    public void setDisablePrint(boolean disablePrint) {
        this.disablePrint = disablePrint;
    }


    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }
    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getOfferType() {
        return offerType;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public boolean getDisableLoad() {
        return disableLoad;
    }

    public void setDisableLoad(boolean disableLoad) {
        this.disableLoad = disableLoad;
    }


    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }


    public String getOfferCode() {
        return offerCode;
    }

    public void setOfferCode(String offerCode) {
        this.offerCode = offerCode;
    }

    public String getEligibility() {
        return eligibility;
    }

    public void setEligibility(String eligibility) {
        this.eligibility = eligibility;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this offer.
     */
    public List<String> getRedemptionChannels() {
        return redemptionChannels;
    }

    /**
     * Stores the given reference without copying it, replacing the list set up by the initializer.
     */
    public void setRedemptionChannels(List<String> redemptionChannels) {
        this.redemptionChannels = redemptionChannels;
    }

    public String getOfferSource() {
        return offerSource;
    }

    public void setOfferSource(String offerSource) {
        this.offerSource = offerSource;
    }


    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }


    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }


    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }


    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    /**
     * May return null, so callers must check it before calling getHoliday, as getUICards does.
     */
    public OfferAttribute getOfferAttribute() {
        return offerAttribute;
    }

    public void setOfferAttribute(OfferAttribute offerAttribute) {
        this.offerAttribute = offerAttribute;
    }

    public String getSywOfferCode() {
        return sywOfferCode;
    }

    public void setSywOfferCode(String sywOfferCode) {
        this.sywOfferCode = sywOfferCode;
    }

    public String getCso() {
        return cso;
    }

    public void setCso(String cso) {
        this.cso = cso;
    }

    public String getOfferUuid() {
        return offerUuid;
    }

    public void setOfferUuid(String offerUuid) {
        this.offerUuid = offerUuid;
    }

   public boolean getSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }


    public String getBarCodeUrl() {
        return barCodeUrl;
    }

    public void setBarCodeUrl(String barCodeUrl) {
        this.barCodeUrl = barCodeUrl;
    }

    public boolean getDisableRemove() {
        return disableRemove;
    }

    public void setDisableRemove(boolean disableRemove) {
        this.disableRemove = disableRemove;
    }



    /**
     * Builds a new list with one card per offer, in input order, and skips any offer whose
     * conversion throws. The return type is a raw List whose elements are CouponCardModel, so
     * callers must cast or use an unchecked assignment.
     */
    public static List getUICards(ArrayList<Offer> offers_deal_list, int page) {
        List<CouponCardModel> couponCardModelList = new ArrayList<>();
        CouponCardModel couponCardModel;
        // A null offers_deal_list throws NullPointerException here, outside the try, so the call
        // fails as a whole rather than returning an empty list.
        for (Offer offer : offers_deal_list) {
            try {
                // Both the attribute and its holiday value must be non-null before the holiday
                // value is used; for example, an offer with offerAttribute present but holiday
                // null takes the else branch and gets false.
                if (offer.getOfferAttribute()!=null && offer.getOfferAttribute().getHoliday()!=null){
                    // The arguments are positional, so their order must match the CouponCardModel
                    // constructor: the holiday value is 18th and disableRemove 19th. Fields such
                    // as score, startDate, actionUrl and redemptionChannels are not carried into
                    // the card.
                    couponCardModel = new CouponCardModel(offer.getTitle(),
                            offer.getTitle2(),
                            offer.getEligibility(),
                            offer.getEndDate(),
                            offer.getImageUrl(),
                            offer.getSaved(),
                            offer.getOfferCode(),
                            offer.getOfferSource(),
                            offer.getOfferId(),
                            offer.getOfferUuid(),
                            offer.getDisclaimer(),
                            offer.getDescription(),
                            offer.getBarCodeUrl(),
                            offer.getCso(),
                            offer.getDisableLoad(),
                            offer.getOfferType(),
                            offer.getSywOfferCode(),
                            offer.getOfferAttribute().getHoliday(),
                            offer.getDisableRemove()
                    );
                }else {
                    // Same arguments as the branch above, with false in place of the holiday
                    // value.
                    couponCardModel = new CouponCardModel(offer.getTitle(),
                            offer.getTitle2(),
                            offer.getEligibility(),
                            offer.getEndDate(),
                            offer.getImageUrl(),
                            offer.getSaved(),
                            offer.getOfferCode(),
                            offer.getOfferSource(),
                            offer.getOfferId(),
                            offer.getOfferUuid(),
                            offer.getDisclaimer(),
                            offer.getDescription(),
                            offer.getBarCodeUrl(),
                            offer.getCso(),
                            offer.getDisableLoad(),
                            offer.getOfferType(),
                            offer.getSywOfferCode(),
                            false,
                            offer.getDisableRemove()
                    );
                }


                // Reached only when the constructor call above returns normally, so a failed offer
                // adds nothing to the list.
                couponCardModelList.add(couponCardModel);
            } catch (Exception e) {
                // The exception is printed and the loop moves on. For example, a list of three
                // offers whose second element is null yields two cards, because the null
                // dereference is caught here.
                e.printStackTrace();
            }
        }
        // Never null; the list is empty when the input is empty or every offer failed.
        return couponCardModelList;
    }




}
