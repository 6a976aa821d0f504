/*
 * Holds one vehicle as selected for fitment lookups: year, make, model and submodel ids, tire and
 * wheel sizes, engine data and a display name, all kept as strings. Instances are either built
 * empty and filled through setters, or read from a JSON object whose keys are the public constants
 * below. fromJson turns a JSON array into a list by running that JSON constructor on each element.
 * Fields read from JSON are never null, while a no-arg instance starts with every field null, so
 * callers testing for a missing value may meet either form.
 */
package com.android.sears.corenative.modals.automotiveFitment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AutoVehicleModal {

    private String yearId;
    private String makeId;
    private String makeName;
    private String modelId;
    private String modelName;
    private String subModelId;
    private String subModelName;
    private String tireId;
    private String wheelDiameter;
    private String tireRatio;
    private String tireWidth;
    private String frontRearBoth;
    private String stdOrOpt;
    private String legacyId;
    private String engineConfigId;
    private String vehicleId;
    private String baseVehicleId;
    private String engineDesc;
    private String engineDescForFitmentCall;
    private String displayName;
    private String itemType;
    /**
     * Key names used by the JSON constructor, one per field; changing a constant changes which key
     * is read.
     */
    public static final String jsonYearId = "yearId";
    public static final String jsonMakeId = "makeId";
    public static final String jsonMakeName = "makeName";
    public static final String jsonModelId = "modelId";
    public static final String jsonModelName = "modelName";
    public static final String jsonSubModelId = "subModelId";
    public static final String jsonSubModelName = "subModelName";
    public static final String jsontireId = "tireId";
    public static final String jsonwheelDiameter = "wheelDiameter";
    public static final String jsontireRatio = "tireRatio";
    public static final String jsontireWidth = "tireWidth";
    public static final String jsonfrontRearBoth = "frontRearBoth";
    public static final String jsonstdOrOpt = "stdOrOpt";
    public static final String jsonlegacyId = "legacyId";
    public static final String jsonengineConfigId = "engineConfigId";
    public static final String jsonVehicleId = "vehicleId";
    public static final String jsonBaseVehicleId = "baseVehicleId";
    public static final String jsonEngineDesc = "engineDesc";
    public static final String jsonEngineDescForFitmentCall = "engineDescForFitmentCall";
    public static final String jsonDisplayName = "displayName";
    public static final String jsonItemType = "itemType";

    public AutoVehicleModal() {
    }

    /**
     * Reads every field with optString, so a missing key leaves an empty string instead of
     * throwing. A non-string value is stored as its text, for example the number 2015 as "2015".
     * No key is required, so an empty JSON object yields an instance with every field empty.
     */
    public AutoVehicleModal(JSONObject object) {
        yearId = object.optString(jsonYearId);
        makeId = object.optString(jsonMakeId);
        makeName = object.optString(jsonMakeName);
        modelId = object.optString(jsonModelId);
        modelName = object.optString(jsonModelName);
        subModelId = object.optString(jsonSubModelId);
        subModelName = object.optString(jsonSubModelName);
        tireId = object.optString(jsontireId);
        wheelDiameter = object.optString(jsonwheelDiameter);
        tireRatio = object.optString(jsontireRatio);
        tireWidth = object.optString(jsontireWidth);
        frontRearBoth = object.optString(jsonfrontRearBoth);
        stdOrOpt = object.optString(jsonstdOrOpt);
        legacyId = object.optString(jsonlegacyId);
        engineConfigId = object.optString(jsonengineConfigId);
        vehicleId = object.optString(jsonVehicleId);
        baseVehicleId = object.optString(jsonBaseVehicleId);
        engineDesc = object.optString(jsonEngineDesc);
        // engineDescForFitmentCall is read from its own key and kept apart from engineDesc;
        // neither is derived from the other.
        engineDescForFitmentCall = object.optString(jsonEngineDescForFitmentCall);
        displayName = object.optString(jsonDisplayName);
        itemType = object.optString(jsonItemType);
    }

    /**
     * Returns the same value as getDisplayName.
     */
    public String returnDesc() {
        return displayName;
    }

    /**
     * The array must not be null, and an empty array gives an empty list. The catch sits outside
     * the loop, so a JSONException from an element that is not an object ends the whole loop. The
     * list then holds only the vehicles before that element: for [vehicle, 5, vehicle] it holds
     * one.
     */
    public static ArrayList<AutoVehicleModal> fromJson(JSONArray jsonObjects) {
        ArrayList<AutoVehicleModal> vehicles = new ArrayList<AutoVehicleModal>();
        try {
            for (int i = 0; i < jsonObjects.length(); i++) {
                JSONObject vehicleObject = jsonObjects.getJSONObject(i);
                vehicles.add(new AutoVehicleModal(vehicleObject));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return vehicles;
    }

    /**
     * The getters and setters below do no checks or conversions, and a setter may store null even
     * on an instance built from JSON.
     */
    public String getYearId() {
        return yearId;
    }

    public void setYearId(String yearId) {
        this.yearId = yearId;
    }

    public String getMakeId() {
        return makeId;
    }

    public void setMakeId(String makeId) {
        this.makeId = makeId;
    }

    public String getMakeName() {
        return makeName;
    }

    public void setMakeName(String makeName) {
        this.makeName = makeName;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getSubModelId() {
        return subModelId;
    }

    public void setSubModelId(String subModelId) {
        this.subModelId = subModelId;
    }

    public String getSubModelName() {
        return subModelName;
    }

    public void setSubModelName(String subModelName) {
        this.subModelName = subModelName;
    }

    public String getTireId() {
        return tireId;
    }

    public void setTireId(String tireId) {
        this.tireId = tireId;
    }

    public String getWheelDiameter() {
        return wheelDiameter;
    }

    public void setWheelDiameter(String wheelDiameter) {
        this.wheelDiameter = wheelDiameter;
    }

    public String getTireRatio() {
        return tireRatio;
    }

    public void setTireRatio(String tireRatio) {
        this.tireRatio = tireRatio;
    }

    public String getTireWidth() {
        return tireWidth;
    }

    public void setTireWidth(String tireWidth) {
        this.tireWidth = tireWidth;
    }

    public String getFrontRearBoth() {
        return frontRearBoth;
    }

    public void setFrontRearBoth(String frontRearBoth) {
        this.frontRearBoth = frontRearBoth;
    }

    public String getStdOrOpt() {
        return stdOrOpt;
    }

    public void setStdOrOpt(String stdOrOpt) {
        this.stdOrOpt = stdOrOpt;
    }

    public String getLegacyId() {
        return legacyId;
    }

    public void setLegacyId(String legacyId) {
        this.legacyId = legacyId;
    }

    public String getEngineConfigId() {
        return engineConfigId;
    }

    public void setEngineConfigId(String engineConfigId) {
        this.engineConfigId = engineConfigId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getBaseVehicleId() {
        return baseVehicleId;
    }

    public void setBaseVehicleId(String baseVehicleId) {
        this.baseVehicleId = baseVehicleId;
    }

    public String getEngineDesc() {
        return engineDesc;
    }

    public void setEngineDesc(String engineDesc) {
        this.engineDesc = engineDesc;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    /**
     * Separate from getEngineDesc; reading one does not fall back to the other.
     */
    public String getEngineDescForFitmentCall() {
        return engineDescForFitmentCall;
    }

    public void setEngineDescForFitmentCall(String engineDescForFitmentCall) {
        this.engineDescForFitmentCall = engineDescForFitmentCall;
    }

}
