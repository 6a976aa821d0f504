package com.android.sears.corenative.modals.location;

import android.content.Context;

import com.android.sears.basemodule.models.SALResponseModel;
import com.dordavia.android.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model class of store which describe the content of a single store and bind from server response.
 */
public class StoreLocationModel extends SALResponseModel {

    /**
     * store name
     */
    private String storeName;
    /**
     * store address
     */
    private String storeAddress;
    /**
     * store zip code
     */
    private String storeZipCode;
    /**
     * distance of store from my location
     */
    private String storeDistance;
    /**
     * city of the store
     */
    private String storeCity;
    /**
     * state code of store
     */
    private String storeStateCode;
    /**
     * store number
     */
    private String storeNumber;
    /**
     * flag to check if the store is default or not
     */
    private String isDefault = "false";
    /**
     * is used for identifying which brand is associated with the store.
     */
    private String siteId;

    /**
     * Instantiates a new Store location model. This is default constructor which do nothing
     */
    public StoreLocationModel() {
    }

    /**
     * Instantiates a new Store location model. And bind store properties from JSON object.
     *
     * @param cnt               the application context
     * @param jsonObjectDetails JSON details of the store
     */
    public StoreLocationModel(Context cnt, JSONObject jsonObjectDetails) {
        // Fields are read in order and any JSONException lands in the catch below, so a missing
        // key leaves the fields before it set and the ones after it null; the object is still
        // built.
        try {
            // The raw "name" is wrapped between the two parenthesis string resources, so
            // getStoreName returns the decorated form, not the server value.
            storeName = cnt.getString(R.string.open_parenthese) + jsonObjectDetails.getString("name") + cnt.getString(R.string.close_parenthese);
            storeAddress = jsonObjectDetails.getJSONObject("address").getString("address1");
            storeZipCode = jsonObjectDetails.getJSONObject("address").getString("zipCode");
            // The unit text is appended to the server value, so "2.5" becomes "2.5" followed by
            // the R.string.miles text; the field is no longer a plain number.
            storeDistance = jsonObjectDetails.getString("distance") + cnt.getString(R.string.miles);
            storeCity = jsonObjectDetails.getJSONObject("address").getString("city");
            storeStateCode = jsonObjectDetails.getJSONObject("address").getString("stateCode");
            // optString gives an empty string for a missing storeNumber instead of throwing, so
            // this key never aborts the parse.
            storeNumber = jsonObjectDetails.optString("storeNumber");
            // Only the first siteId entry is kept, and the cast requires it to be a JSON string;
            // an empty array throws JSONException here, leaving siteId null.
            siteId = (String) jsonObjectDetails.getJSONArray("siteId").get(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Instantiates a new Store location model.
     *
     * @param storeName         The name of the store
     * @param storeAddress      The address of the store
     * @param storeZipCode      The zip code of the store
     * @param storeDistance     The distance of the store from my current location
     * @param storeCity         The city of the store
     * @param storeStateCode    The state code of the store
     * @param storeNumber       The store number
     */
    public StoreLocationModel(String storeName, String storeAddress, String storeZipCode, String storeDistance, String storeCity, String storeStateCode, String storeNumber) {
        this.storeName = storeName;
        this.storeAddress = storeAddress;
        this.storeZipCode = storeZipCode;
        this.storeDistance = storeDistance;
        this.storeCity = storeCity;
        this.storeStateCode = storeStateCode;
        this.storeNumber = storeNumber;
    }

    /**
     * Instantiates a new Store location model.
     *
     * @param storeName         The name of the store
     * @param storeAddress      The address of the store
     * @param storeZipCode      The zip code of the store
     * @param storeDistance     The distance of the store from my current location
     * @param storeCity         The city of the store
     * @param storeStateCode    The state code of the store
     * @param storeNumber       The store number
     * @param siteId            is used for identifying which brand is associated with the store.
     */
    public StoreLocationModel(String storeName, String storeAddress, String storeZipCode, String storeDistance, String storeCity, String storeStateCode, String storeNumber, String siteId) {
        this.storeName = storeName;
        this.storeAddress = storeAddress;
        this.storeZipCode = storeZipCode;
        this.storeDistance = storeDistance;
        this.storeCity = storeCity;
        this.storeStateCode = storeStateCode;
        this.storeNumber = storeNumber;
        this.siteId = siteId;
    }

    /**
     * This is a helper method to convert JSON array which is the response from server to an arraylist of Store location models
     *
     * @param cnt         the application context
     * @param jsonObjects The array json response
     * @return The arraylist of store location models
     */
    public static ArrayList<StoreLocationModel> fromJson(Context cnt, JSONArray jsonObjects) {
        // The result keeps the input order and is empty for an empty array.
        ArrayList<StoreLocationModel> userList = new ArrayList<>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                // Because the constructor catches its own parse errors, partly filled stores are
                // still added; only an element that is not a JSON object is skipped.
                userList.add(new StoreLocationModel(cnt, jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return userList;
    }

    /**
     * Gets store name.
     *
     * @return the store name
     */
    public String getStoreName() {
        return storeName;
    }

    /**
     * Sets store name.
     *
     * @param storeName the store name
     */
    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Gets store address.
     *
     * @return the store address
     */
    public String getStoreAddress() {
        return storeAddress;
    }

    /**
     * Sets store address.
     *
     * @param storeAddress the store address
     */
    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    /**
     * Gets store zip code.
     *
     * @return the store zip code
     */
    public String getStoreZipCode() {
        return storeZipCode;
    }

    /**
     * Sets store zip code.
     *
     * @param storeZipCode the store zip code
     */
    public void setStoreZipCode(String storeZipCode) {
        this.storeZipCode = storeZipCode;
    }

    /**
     * Gets store distance.
     *
     * @return the store distance
     */
    public String getStoreDistance() {
        return storeDistance;
    }

    /**
     * Sets store distance.
     *
     * @param storeDistance the store distance
     */
    public void setStoreDistance(String storeDistance) {
        this.storeDistance = storeDistance;
    }

    /**
     * Gets store city.
     *
     * @return the store city
     */
    public String getStoreCity() {
        return storeCity;
    }

    /**
     * Sets store city.
     *
     * @param storeCity the store city
     */
    public void setStoreCity(String storeCity) {
        this.storeCity = storeCity;
    }

    /**
     * Gets store state code.
     *
     * @return the store state code
     */
    public String getStoreStateCode() {
        return storeStateCode;
    }

    /**
     * Sets store state code.
     *
     * @param storeStateCode the store state code
     */
    public void setStoreStateCode(String storeStateCode) {
        this.storeStateCode = storeStateCode;
    }

    /**
     * Gets store number.
     *
     * @return the store number
     */
    public String getStoreNumber() {
        return storeNumber;
    }

    /**
     * Gets site id.
     *
     * @return the site id
     */
    public String getSiteId() {
        return siteId;
    }

    /**
     * Equality rests on storeNumber alone, so two models with different names, addresses or
     * distances are equal when their store numbers match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StoreLocationModel that = (StoreLocationModel) o;

        // storeNumber must be non-null on this side; the JSON constructor guarantees that through
        // optString, but the other constructors take it as given.
        return storeNumber.equals(that.storeNumber);

    }

    @Override
    public int hashCode() {
        return storeNumber != null ? storeNumber.hashCode() : 0;
    }

}
