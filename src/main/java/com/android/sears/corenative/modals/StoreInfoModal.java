package com.android.sears.corenative.modals;

/**
 * The member's store as the home page shows it: id, number, name, place and today's hours.
 */
public class StoreInfoModal {

    public String storeId;

    public String storeNumber;

    public String storeName;

    public String city;

    public String state;

    public String storeOpeningTime;

    public String storeClosingTime;
}
