/*
 * Holds a vehicle make name and id, read from JSON or passed in directly, and returnDesc gives the
 * name for display.
 */
package com.android.sears.corenative.modals.automotiveFitment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MakeModal {
    private String makeName;
    private String makeId;
    public static final String jsonMakeName = "makeName";
    public static final String jsonMakeId = "makeId";

    public MakeModal() {
    }

    /**
     * makeName is read first, so if its key is missing the throw also skips makeId and both stay
     * null.
     */
    public MakeModal(JSONObject jsonObject) {
        try {
            this.makeName = jsonObject.getString(jsonMakeName);
            this.makeId = jsonObject.getString(jsonMakeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public MakeModal(String makeName, String makeId) {
        this.makeName = makeName;
        this.makeId = makeId;
    }

    /**
     * The try sits inside the loop, so an element that is not an object is skipped and the
     * remaining elements are still parsed.
     */
    public static ArrayList<MakeModal> fromJson(JSONArray jsonObjects) {
        ArrayList<MakeModal> parsedList = new ArrayList<MakeModal>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                parsedList.add(new MakeModal(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return parsedList;
    }

    public void setMakeName(String makeName) {
        this.makeName = makeName;
    }

    public String getMakeName() {
        return makeName;
    }

    public void setMakeId(String makeId) {
        this.makeId = makeId;
    }

    public String getMakeId() {
        return makeId;
    }

    public String returnDesc() {
        return getMakeName();
    }
}
