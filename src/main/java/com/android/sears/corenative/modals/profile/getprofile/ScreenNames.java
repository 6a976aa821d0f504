/*
 * Screen name paired with a site id. Despite the plural name it holds one pair, and
 * UserProfileModel keeps a single instance rather than a list.
 */
package com.android.sears.corenative.modals.profile.getprofile;

import java.io.Serializable;

/**
 * The member's public screen name on a site.
 */
public class ScreenNames implements Serializable {

    private String screenName;
    private String siteId;

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
