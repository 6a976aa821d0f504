/*
 * Extends the make data with a vehicle's year, model, submodel, region and vehicle ids. All of
 * these are read from the same JSON object that the inherited constructor reads the make keys
 * from. fromJson1 builds one instance per array element, and returnDesc joins the model and
 * submodel names for display. equals and hashCode give value equality over the fields declared
 * here.
 */
package com.android.sears.corenative.modals.automotiveFitment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelModal extends MakeModal {
    private String year;
    private String baseVehicleId;
    private String modelId;
    private String modelName;
    private String regionAbbr;
    private String regionId;
    private String subModelId;
    private String subModelName;
    private String vehicleId;
    public static final String jsonYear = "year";
    public static final String jsonBaseVehicleId = "baseVehicleId";
    public static final String jsonModelId = "modelId";
    public static final String jsonModelName = "modelName";
    public static final String jsonRegionAbbr = "regionAbbr";
    public static final String jsonRegionId = "regionId";
    public static final String jsonSubModelId = "subModelId";
    public static final String jsonSubModelName = "subModelName";
    public static final String jsonVehicleId = "vehicleId";

    /**
     * super first reads makeName and makeId from this same object. The keys below are then read
     * with getString in order, and the first missing one stops the reading, leaving that field and
     * every later one null. A missing regionAbbr, for example, leaves regionAbbr through vehicleId
     * null.
     */
    public ModelModal(JSONObject jsonObject) {
        super(jsonObject);
        try {
            this.year = jsonObject.getString(jsonYear);
            this.baseVehicleId = jsonObject.getString(jsonBaseVehicleId);
            this.modelId = jsonObject.getString(jsonModelId);
            this.modelName = jsonObject.getString(jsonModelName);
            this.regionAbbr = jsonObject.getString(jsonRegionAbbr);
            this.regionId = jsonObject.getString(jsonRegionId);
            this.subModelId = jsonObject.getString(jsonSubModelId);
            this.subModelName = jsonObject.getString(jsonSubModelName);
            this.vehicleId = jsonObject.getString(jsonVehicleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * As in MakeModal.fromJson, an element that is not an object is skipped and the loop goes on;
     * an empty array gives an empty list.
     */
    public static ArrayList<ModelModal> fromJson1(JSONArray jsonObjects1) {
        ArrayList<ModelModal> parsedList = new ArrayList<ModelModal>();
        for (int i = 0; i < jsonObjects1.length(); i++) {
            try {
                parsedList.add(new ModelModal(jsonObjects1.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return parsedList;
    }

    /**
     * Joins model and submodel with one space: "ModelA" and "Base" give "ModelA Base", and a null
     * submodel gives "ModelA null".
     */
    public String returnDesc() {
        return new StringBuilder().append(getModelName()).append(" ").append(getSubModelName()).toString();
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setBaseVehicleId(String baseVehicleId) {
        this.baseVehicleId = baseVehicleId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setRegionAbbr(String regionAbbr) {
        this.regionAbbr = regionAbbr;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setSubModelId(String subModelId) {
        this.subModelId = subModelId;
    }

    public void setSubModelName(String subModelName) {
        this.subModelName = subModelName;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getYear() {
        return year;
    }

    public String getBaseVehicleId() {
        return baseVehicleId;
    }

    public String getModelId() {
        return modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public String getRegionAbbr() {
        return regionAbbr;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getSubModelId() {
        return subModelId;
    }

    public String getSubModelName() {
        return subModelName;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    /**
     * Leaves every field null, including the inherited ones.
     */
    public ModelModal() {
    }

    /**
     * Only the nine fields declared here take part; makeName, makeId and any fields added by
     * subclasses are not compared. The getClass test means a ModelModal never equals an instance
     * of a subclass, even one with the same values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ModelModal that = (ModelModal) o;
        return Objects.equals(year, that.year) &&
                Objects.equals(baseVehicleId, that.baseVehicleId) &&
                Objects.equals(modelId, that.modelId) &&
                Objects.equals(modelName, that.modelName) &&
                Objects.equals(regionAbbr, that.regionAbbr) &&
                Objects.equals(regionId, that.regionId) &&
                Objects.equals(subModelId, that.subModelId) &&
                Objects.equals(subModelName, that.subModelName) &&
                Objects.equals(vehicleId, that.vehicleId);
    }

    /**
     * Hashes the same nine fields as equals in a fixed order, so equal objects give equal hashes;
     * null fields count as 0.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{year, baseVehicleId, modelId, modelName, regionAbbr, regionId, subModelId, subModelName, vehicleId});
    }
}
