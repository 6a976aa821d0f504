/*
 * Gives Gson a target for a redeem-offer reply, with fields matched to the JSON keys by name. The
 * nested Offer type is separate from the model Offer in this package and has its own fields.
 */
package com.android.sears.offers.model;

import com.android.sears.basemodule.models.SALResponseModel;

import java.util.List;

public class RedeemedOffers extends SALResponseModel {

    /**
     * Copied straight from the reply body; parse in RedeemOfferTask only decodes into this class
     * when the HTTP status is 200.
     */
    public boolean success;
    public String referenceUuid;
    public int count;
    public List<Offer> offers;
    public String disclaimer;

    /**
     * Holds one redeemed offer, with dates, channels and codes kept as the raw strings or arrays
     * the server sends.
     */
    public static class Offer {
        public String actionUrl;
        public String startDateTime;
        public String endDateTime;
        public String endDate;
        public String startDate;
        public String title;
        public String description;
        public String category;
        public String offerCode;
        public String cso;
        public String[] redemptionChannels;
        public String eligibility;
        public String disclaimer;
        public String offerUuid;
        public String barCodeUrl;
        public boolean disablePrint;
        public boolean disableLoad;
        public int score;
        public String imageUrl;
        public String endTime;
        public String offerType;
        public String offerSource;
        public String subCategory;
        public String categories;
    }
}
