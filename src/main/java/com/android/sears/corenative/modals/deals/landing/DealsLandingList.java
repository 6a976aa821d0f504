package com.android.sears.corenative.modals.deals.landing;

import java.io.Serializable;

/**
 * One section of the savings landing page; setVisible "1" shows it.
 */
public class DealsLandingList implements Serializable {

    private String title;
    private String link;
    private String setVisible;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getSetVisible() {
        return setVisible;
    }
}
