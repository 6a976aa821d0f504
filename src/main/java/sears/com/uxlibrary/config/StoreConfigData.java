/*
 * Holds one store's configuration JSON with the date it was downloaded; the constructor sets all
 * three values once, and afterwards they are only read.
 */
package sears.com.uxlibrary.config;

import java.util.Date;

/**
 * A store's downloaded configuration, kept for the day it was fetched.
 */
public class StoreConfigData {

    private Date configDownloadDate;

    private String storeId;

    private String configResponse;

    public StoreConfigData(Date configDownloadDate, String storeId, String configResponse) {
        this.configDownloadDate = configDownloadDate;
        this.storeId = storeId;
        this.configResponse = configResponse;
    }

    public Date getConfigDownloadDate() {
        return configDownloadDate;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getConfigResponse() {
        return configResponse;
    }
}
