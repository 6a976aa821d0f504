/*
 * Holds one child offer of a strategy item: title, description, disclaimer, end date, points worth
 * and legal copy, all read-only text.
 */
package com.android.sears.corenative.modals.tec.member.points;

import java.io.Serializable;

/**
 * One surprise-points offer inside a strategy item.
 */
public class Childitem implements Serializable {

    private String title;
    private String description;
    private String disclaimer;
    /**
     * The end date is text; nothing here parses it.
     */
    private String endDate;
    private String surprisePointsWorth;
    private String legalCopy;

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

    public String getSurprisePointsWorth() {
        return surprisePointsWorth;
    }

    public String getLegalCopy() {
        return legalCopy;
    }
}
