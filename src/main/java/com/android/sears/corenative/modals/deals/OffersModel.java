package com.android.sears.corenative.modals.deals;

import com.android.sears.basemodule.models.SALResponseModel;

import java.util.List;

/**
 * Reply of the coupon offers service: the offers, the ids of the customer and interaction session
 * that later calls send, whether the action succeeded and the loaded-coupon tracker.
 */
public class OffersModel extends SALResponseModel {

    private String customerUuid;

    private String interactionSessionId;

    private Boolean success;

    private String message;

    private List<Offer> offers;

    private CouponTracker tracker;

    public String getCustomerUuid() {
        return customerUuid;
    }

    public String getInteractionSessionId() {
        return interactionSessionId;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<Offer> getOffers() {
        return offers;
    }

    public CouponTracker getTracker() {
        return tracker;
    }
}
