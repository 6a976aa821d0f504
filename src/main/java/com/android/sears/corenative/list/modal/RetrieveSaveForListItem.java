package com.android.sears.corenative.list.modal;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A saved item and how it can be had: its fulfillment modes and their locations.
 */
public class RetrieveSaveForListItem implements Serializable {

    private InventoryInfo inventoryInfo;

    public InventoryInfo getInventoryInfo() {
        return inventoryInfo;
    }

    /** The fulfillment modes of the item. */
    public static class InventoryInfo implements Serializable {
        private ArrayList<Mode> modes;

        public ArrayList<Mode> getModes() {
            return modes;
        }
    }

    /** One fulfillment mode (e.g. "DELIVERY") and the locations that offer it. */
    public static class Mode implements Serializable {
        private String mode;
        private ArrayList<LocationInfo> locationInfo;

        public String getMode() {
            return mode;
        }

        public ArrayList<LocationInfo> getLocationInfo() {
            return locationInfo;
        }
    }

    /** A location's fulfillment type. */
    public static class LocationInfo implements Serializable {
        private String ffmType;

        public String getFfmType() {
            return ffmType;
        }
    }
}
