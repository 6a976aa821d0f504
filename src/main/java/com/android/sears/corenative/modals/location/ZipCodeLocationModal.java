package com.android.sears.corenative.modals.location;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model class of zip code which describe the content of a single zip code entity and bind from server response.
 */
public class ZipCodeLocationModal {

    /**
     * zip code entity
     */
    private String zipCode;
    /**
     * flag indicate this is a primary zip code
     */
    private boolean primaryInd;
    /**
     * the city of the zip code
     */
    private String city;
    /**
     * the state of the zip code
     */
    private String state;
    /**
     * the primary county of the zip code
     */
    private String primaryCounty;
    /**
     * flag indicate this zip code belong to multiple county
     */
    private boolean multiCountyInd;
    /**
     * counties of the zip code
     */
    private String counties;


    /**
     * Instantiates a new Zip code location model. This is default constructor which do nothing.
     */
    public ZipCodeLocationModal() {
    }

    /**
     * Instantiates a new Zip code location model with all properties.
     *
     * @param zipCode         the zip code
     * @param primaryInd      the flag indicate this is a primary zip code
     * @param city            the city
     * @param state           the state
     * @param primaryCounty   the primary county of the zipcode
     * @param multiCountyInd  the flag indicate this zip code belong to multiple counties
     * @param counties        the counties of the zip code
     */
    public ZipCodeLocationModal(String zipCode, boolean primaryInd, String city, String state, String primaryCounty, boolean multiCountyInd, String counties) {
        this.zipCode = zipCode;
        this.primaryInd = primaryInd;
        this.city = city;
        this.state = state;
        this.primaryCounty = primaryCounty;
        this.multiCountyInd = multiCountyInd;
        this.counties = counties;
    }

    /**
     * Instantiates a new Zip code location model. And bind zip code properties from JSON object.
     *
     * @param cnt               the application context
     * @param jsonObjectDetails JSON details of the zip code
     */
    public ZipCodeLocationModal(Context cnt, JSONObject jsonObjectDetails) {
        try {
            // "city" is read here before any field is assigned, so a response without it throws
            // and leaves every field at its default: null strings and false flags.
            Log.d("Zipcode", jsonObjectDetails.getString("city"));
            zipCode = jsonObjectDetails.getString("zipCode");
            // getBoolean throws when the value is missing or cannot be read as a boolean, which
            // stops the parse and leaves every later field unset.
            primaryInd = jsonObjectDetails.getBoolean("primaryInd");
            city = jsonObjectDetails.getString("city");
            state = jsonObjectDetails.getString("state");
            primaryCounty = jsonObjectDetails.getString("primaryCounty");
            // A failure before this point keeps multiCountyInd false, the same value as a real
            // "false", so a false flag does not prove the key was present.
            multiCountyInd = jsonObjectDetails.getBoolean("multiCountyInd");
            // counties is kept as a single string exactly as the server sent it and is not split
            // into separate entries.
            counties = jsonObjectDetails.getString("counties");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * This is a helper method to convert JSON array which is the response from server to an arraylist of zip code properties
     *
     * @param cnt         the application context
     * @param jsonObjects The array json response
     * @return The arraylist of zip code location models
     */
    public static ArrayList<ZipCodeLocationModal> fromJson(Context cnt, JSONArray jsonObjects) {

        // The result keeps the input order and is empty for an empty array.
        ArrayList<ZipCodeLocationModal> userList = new ArrayList<>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                // The constructor handles its own parse errors, so entries with missing keys are
                // still added with default fields; only an element that is not a JSON object is
                // skipped by the catch below.
                userList.add(new ZipCodeLocationModal(cnt, jsonObjects.getJSONObject(i)));
                ZipCodeLocationModal single = userList.get(0);
                Log.d("ZipCodeLocationModal", "" + single.getCity());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return userList;
    }

    /**
     * Gets zip code.
     *
     * @return the zip code
     */
    public String getZipCode() {
        return zipCode;
    }

    /**
     * Sets zip code.
     *
     * @param zipCode the zip code
     */
    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * Is primary ind boolean.
     *
     * @return the boolean
     */
    public boolean isPrimaryInd() {
        return primaryInd;
    }

    /**
     * Sets primary ind.
     *
     * @param primaryInd the  flag indicate this is a primary zip code
     */
    public void setPrimaryInd(boolean primaryInd) {
        this.primaryInd = primaryInd;
    }

    /**
     * Gets city.
     *
     * @return the city
     */
    public String getCity() {
        return city;
    }

    /**
     * Sets city.
     *
     * @param city the city
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Gets state.
     *
     * @return the state
     */
    public String getState() {
        return state;
    }

    /**
     * Sets state.
     *
     * @param state the state
     */
    public void setState(String state) {
        this.state = state;
    }

    /**
     * Gets primary county.
     *
     * @return the primary county
     */
    public String getPrimaryCounty() {
        return primaryCounty;
    }

    /**
     * Sets primary county.
     *
     * @param primaryCounty the primary county
     */
    public void setPrimaryCounty(String primaryCounty) {
        this.primaryCounty = primaryCounty;
    }

    /**
     * Is mutli county ind boolean.
     *
     * @return the flag indicated that the zip code belong to multiple counties
     */
    public boolean isMutliCountyInd() {
        return multiCountyInd;
    }

    /**
     * Sets mutli county ind.
     *
     * @param mutliCountyInd the flag indicated that the zip code belong to multiple counties
     */
    public void setMutliCountyInd(boolean mutliCountyInd) {
        // The setter name is spelled differently from the field but writes the same multiCountyInd
        // value that isMutliCountyInd returns.
        this.multiCountyInd = mutliCountyInd;
    }

    /**
     * Gets counties.
     * @return  the counties of the zip code
     */
    public String getCounties() {
        return counties;
    }

    /**
     * Sets counties.
     *
     * @param counties the counties of the zip code
     */
    public void setCounties(String counties) {
        this.counties = counties;
    }
}
