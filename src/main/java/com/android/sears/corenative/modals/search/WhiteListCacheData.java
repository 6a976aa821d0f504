/*
 * Holds a single redirect URL, exposed read-only.
 */
package com.android.sears.corenative.modals.search;

import java.io.Serializable;

/**
 * A whitelisted keyword's redirect.
 */
public class WhiteListCacheData implements Serializable {

    private String redirectURL;

    public String getRedirectURL() {
        return redirectURL;
    }
}
