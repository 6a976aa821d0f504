/*
 * One store in PickupInfo's list, read-only and filled from the annotated keys, with its
 * StoreAddress nested inside. Distance, dates and status arrive as strings, so sorting by distance
 * or comparing dates requires parsing first.
 */
package com.android.sears.corenative.modals.pdp.storeFinder;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Store implements Serializable {

    /**
     * An int, so a missing key and a real zero both read as 0; the two cannot be told apart here.
     */
    @SerializedName("availableQuantity")
    private int availableQuantity;
    @SerializedName("distance")
    private String distance;
    @SerializedName("ffmType")
    private String ffmType;
    @SerializedName("itemStatus")
    private String itemStatus;
    @SerializedName("nearest")
    private String nearest;
    /**
     * Also a primitive: when the key is absent, it reads as false.
     */
    @SerializedName("preferredStore")
    private boolean preferredStore;
    @SerializedName("promiseDate")
    private String promiseDate;
    @SerializedName("soonest")
    private String soonest;
    /**
     * Null when the store entry has no storeAddress key, so callers should guard before reading
     * the city or zip code.
     */
    @SerializedName("storeAddress")
    private StoreAddress storeAddress;
    @SerializedName("storeBrand")
    private String storeBrand;
    @SerializedName("storeName")
    private String storeName;
    @SerializedName("unitId")
    private String unitId;

    public int getAvailableQuantity() {
        return availableQuantity;
    }

    public String getDistance() {
        return distance;
    }

    public String getFfmType() {
        return ffmType;
    }

    public String getItemStatus() {
        return itemStatus;
    }

    public String getNearest() {
        return nearest;
    }

    public boolean getPreferredStore() {
        return preferredStore;
    }

    public String getPromiseDate() {
        return promiseDate;
    }

    public String getSoonest() {
        return soonest;
    }

    public StoreAddress getStoreAddress() {
        return storeAddress;
    }

    public String getStoreBrand() {
        return storeBrand;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getUnitId() {
        return unitId;
    }

}
