/*
 * Holds one deal attached to a search result item, with its kind, status, message, descriptions
 * and stock counts as received. Every field has only a getter, so nothing in this class changes a
 * value after it is set. The end time is kept as text and parsed into a Date only when asked for.
 * The two nested enums list the known kinds and statuses, each constant carrying text equal to its
 * own name.
 */
package com.android.sears.corenative.modals.search;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A timed or message deal shown on a search result item.
 */
public class DealDisplay implements Serializable {

    /**
     * Raw kind text, not a DealType, so a kind missing from DealType can still be stored; compare
     * it with DealType.getType() values such as "TIMED".
     */
    private String type;
    /**
     * Raw status text; Indicator.getInd() gives the known values to compare against.
     */
    private String indicator;
    private String message;
    private boolean quantityAvailable;
    /**
     * Stored unparsed; getDealEndTime turns it into a Date on each call.
     */
    private String dealEndTime;
    private String shortDescription;
    private String longDescription;
    private String exclusionText;
    private int quantity;
    private int reservedCount;
    private int unitSoldCount;

    public String getType() {
        return type;
    }

    public String getIndicator() {
        return indicator;
    }

    public String getMessage() {
        return message;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getExclusionText() {
        return exclusionText;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getReservedCount() {
        return reservedCount;
    }

    public int getUnitSoldCount() {
        return unitSoldCount;
    }

    public boolean isQuantityAvailable() {
        return quantityAvailable;
    }

    /**
     * The end of the deal, sent as "yyyy-MM-dd HH:mm:ss".
     */
    public Date getDealEndTime() throws ParseException {
        // Builds a new formatter on every call, so no formatter state is shared between threads.
        // Locale.US fixes how the digits are read whatever the device locale is, and the text is
        // taken as time in the device's default zone. Text that does not fit the pattern throws
        // ParseException to the caller.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dealEndTime);
    }

    public enum DealType {
        TIMED("TIMED"), MESSAGE("MESSAGE"), QUANTITY("QUANTITY"), TIMED_QUANTITY("TIMED_QUANTITY");

        private final String type;

        DealType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public enum Indicator {
        ACTIVE("ACTIVE"), INACTIVE("INACTIVE"), EXPIRED("EXPIRED");

        private final String ind;

        Indicator(String ind) {
            this.ind = ind;
        }

        public String getInd() {
            return ind;
        }
    }
}
