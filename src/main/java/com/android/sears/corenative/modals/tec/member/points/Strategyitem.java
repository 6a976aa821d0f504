/*
 * Holds one points offer: texts to display, dates, image, offer and rule identifiers, two action
 * labels with two URLs, a tracking URL and a list of child offers. Every field has only a getter,
 * so the values stay as received.
 */
package com.android.sears.corenative.modals.tec.member.points;

import java.io.Serializable;
import java.util.List;

/**
 * One points offer (strategy item) of a member message; surprise points come with child items.
 */
public class Strategyitem implements Serializable {

    private String title;
    private String description;
    private String disclaimer;
    /**
     * Both end values are unparsed text; nothing here checks that they agree.
     */
    private String endDate;
    private String endDateTime;
    private String imageUrl;
    private String legalCopy;
    /**
     * The only numeric field, so it reads 0 when never set, while the text fields read null.
     */
    private int offerCode;
    private String offerEndsMsg;
    private String printDisclaimer;
    private String reasoning;
    private String ruleId;
    private String buCode;
    private String templateId;
    /**
     * Points worth is text, the same as in Childitem.
     */
    private String surprisePointsWorth;
    /**
     * The labels and URLs form two numbered sets, callToAction2 and actionUrl2 being the second.
     */
    private String callToAction;
    private String callToAction2;
    private String actionUrl;
    private String actionUrl2;
    private String trackingURL;
    /**
     * Child offers of this item; returned by reference and null when never set.
     */
    private List<Childitem> childitems;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLegalCopy() {
        return legalCopy;
    }

    public int getOfferCode() {
        return offerCode;
    }

    public String getOfferEndsMsg() {
        return offerEndsMsg;
    }

    public String getPrintDisclaimer() {
        return printDisclaimer;
    }

    public String getReasoning() {
        return reasoning;
    }

    public String getRuleId() {
        return ruleId;
    }

    public String getBuCode() {
        return buCode;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getSurprisePointsWorth() {
        return surprisePointsWorth;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getCallToAction2() {
        return callToAction2;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getActionUrl2() {
        return actionUrl2;
    }

    public String getTrackingURL() {
        return trackingURL;
    }

    public List<Childitem> getChilditems() {
        return childitems;
    }
}
