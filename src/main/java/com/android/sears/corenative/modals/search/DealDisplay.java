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

    private String type;
    private String indicator;
    private String message;
    private boolean quantityAvailable;
    private String dealEndTime;

    public String getType() {
        return type;
    }

    public String getIndicator() {
        return indicator;
    }

    public String getMessage() {
        return message;
    }

    public boolean isQuantityAvailable() {
        return quantityAvailable;
    }

    /**
     * The end of the deal, sent as "yyyy-MM-dd HH:mm:ss".
     */
    public Date getDealEndTime() throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dealEndTime);
    }

    public enum DealType {
        TIMED("TIMED"), MESSAGE("MESSAGE");

        private final String type;

        DealType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public enum Indicator {
        ACTIVE("ACTIVE"), INACTIVE("INACTIVE");

        private final String ind;

        Indicator(String ind) {
            this.ind = ind;
        }

        public String getInd() {
            return ind;
        }
    }
}
