/*
 * Wraps one year string, taken from a JSON object's yearId value or passed in directly. fromJson
 * maps an array of such objects to a list in order, and returnDesc returns the year unchanged.
 */
package com.android.sears.corenative.modals.automotiveFitment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YearModal {
    public static final String jsonYearId="yearId";
    private String year;

    public static ArrayList<YearModal> fromJson(JSONArray jsonObjects) {
        ArrayList<YearModal> users = new ArrayList<YearModal>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                // A non-object element is skipped. An object without yearId still adds a record,
                // with a null year, because the constructor catches its own exception.
                users.add(new YearModal(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return users;
    }

    public YearModal(JSONObject jsonObject){
        try {
            this.year = jsonObject.getString(jsonYearId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public YearModal(String year) {
        this.year = year;
    }
    public void setYear(String year) {
        this.year = year;
    }

    public String getYear() {
        return year;
    }

    public String returnDesc(){
        return year;
    }

}
