/*
 * Models one offer as loaded from JSON, along with two nested holders for its display text. The
 * storage string and the issuance-result text both come from methods on this class. Both text
 * getters build a fresh OfferPreferences from the given Context and ask it how this offer's
 * redemption ended. They then prefer any server-supplied text in issuanceDisplayDetails and fall
 * back to a string resource for the same outcome.
 */
package com.android.sears.offers.model;

import android.content.Context;

import com.android.sears.offers.OfferPreferences;
import com.dordavia.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public class Offer {

    public int offerId;
    public String campaignId;
    public String offerName;
    public IssuanceDisplayDetails issuanceDisplayDetails;
    public OfferDisplayDetails offerDisplayDetails;

    /**
     * Only offerId is serialized, so every other field is lost in a round trip through this
     * string; for example, offerId 42 yields {"offerId":42}. The checked JSONException is wrapped
     * in an unchecked RuntimeException with no message.
     */
    public String toStorageString() {
        try {
            return (new JSONObject()
                    .put("offerId", offerId)
                    .toString());
        } catch (JSONException jsone) {
            //should never reach here..
            throw new RuntimeException();
        }
    }

    /**
     * Success is checked first and failure second; anything that is neither counts as the error
     * case. Custom text is used only when issuanceDisplayDetails and the matching field are both
     * non-null, so an empty string is returned as is rather than replaced by the resource.
     */
    public String getIssuanceResultHeaderText(Context context) {
        OfferPreferences preferences = new OfferPreferences(context);

        if (preferences.isSuccessfulRedemption(this)) {
            if (issuanceDisplayDetails != null
                    && issuanceDisplayDetails.successHeader != null) {
                return issuanceDisplayDetails.successHeader;
            }

            return context.getString(R.string.issuanceSuccessHeader);
        } else if (preferences.isFailedRedemption(this)) {
            if (issuanceDisplayDetails != null
                    && issuanceDisplayDetails.failureHeader != null) {
                return issuanceDisplayDetails.failureHeader;
            }

            return context.getString(R.string.issuanceFailureHeader);
        } else {
            if (issuanceDisplayDetails != null
                    && issuanceDisplayDetails.errorHeader != null) {
                return issuanceDisplayDetails.errorHeader;
            }

            return context.getString(R.string.issuanceErrorHeader);
        }
    }

    /**
     * Makes the same three-way choice as the header getter, but reads the sub-header fields and
     * resources. It queries preferences on its own, so the header and the sub-header each reflect
     * the state at their own call.
     */
    public String getIssuanceResultSubHeaderText(Context context) {
        OfferPreferences preferences = new OfferPreferences(context);

        if (preferences.isSuccessfulRedemption(this)) {
            if (issuanceDisplayDetails != null
                    && issuanceDisplayDetails.successSubHeader != null) {
                return issuanceDisplayDetails.successSubHeader;
            }

            return context.getString(R.string.issuanceSuccessSubheader);
        } else if (preferences.isFailedRedemption(this)) {
            if (issuanceDisplayDetails != null
                    && issuanceDisplayDetails.failureSubHeader != null) {
                return issuanceDisplayDetails.failureSubHeader;
            }

            return context.getString(R.string.issuanceFailureSubheader);
        } else {
            if (issuanceDisplayDetails != null
                    && issuanceDisplayDetails.errorSubHeader != null) {
                return issuanceDisplayDetails.errorSubHeader;
            }

            return context.getString(R.string.issuanceErrorSubheader);
        }
    }

    /**
     * Holds the header, terms and background image text for an offer card; nothing in this class
     * reads it.
     */
    public static class OfferDisplayDetails {
        public String header;
        public String subHeader;
        public String termsAndConditions;
        public String backgroundImageUrl;
    }

    /**
     * Holds one header and sub-header pair per redemption outcome. Any field may be null, and then
     * the getters above use the matching string resource.
     */
    public static class IssuanceDisplayDetails {
        public String successHeader;
        public String successSubHeader;
        public String failureHeader;
        public String failureSubHeader;
        public String errorHeader;
        public String errorSubHeader;
    }
}
