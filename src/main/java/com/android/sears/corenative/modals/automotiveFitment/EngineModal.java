/*
 * Describes one engine of a vehicle, on top of the make and model fields it inherits. A single
 * JSON object holds both levels. The inherited constructors read the make and model keys from its
 * top level, and this class then reads the engine at a given index of its "engines" array.
 * fromJson3 walks that array and builds one instance per index, so every element of its list
 * repeats the same make and model data. returnDesc and returnEngineDesc join the engine fields
 * into two differently punctuated text forms.
 */
package com.android.sears.corenative.modals.automotiveFitment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EngineModal extends ModelModal {
    private String blockType;
    private String cc;
    private String cid;
    private String cylinderHeadTypeId;
    private String cylinderHeadTypeName;
    private String cylinders;
    private String engineBaseId;
    private String engineConfigId;
    private String engineDesignationId;
    private String engineDesignationName;
    private String engineVINId;
    private String engineVINName;
    private String engineVersion;
    private String engineVersionId;
    private String fuelTypeId;
    private String fuelTypeName;
    private String liter;
    private String legacyId;

    public static final String jsonblockType = "blockType";
    public static final String jsoncc = "cc";
    public static final String jsoncid = "cid";
    public static final String jsoncylinderHeadTypeId = "cylinderHeadTypeId";
    public static final String jsoncylinderHeadTypeName = "cylinderHeadTypeName";
    public static final String jsoncylinders = "cylinders";
    public static final String jsonengineBaseId = "engineBaseId";
    public static final String jsonengineConfigId = "engineConfigId";
    public static final String jsonengineDesignationId = "engineDesignationId";
    public static final String jsonengineDesignationName = "engineDesignationName";
    public static final String jsonengineVINId = "engineVINId";
    public static final String jsonengineVINName = "engineVINName";
    public static final String jsonengineVersion = "engineVersion";
    public static final String jsonengineVersionId = "engineVersionId";
    public static final String jsonfuelTypeId = "fuelTypeId";
    public static final String jsonfuelTypeName = "fuelTypeName";
    public static final String jsonliter = "liter";
    public static final String jsonlegacyId = "legacyId";

    /**
     * Reads keys with getString, which throws on a missing key, and the catch then stops the
     * reading. Fields before the missing key keep their values and all later ones stay null. For
     * example, if engineVINName is absent, blockType through engineVINId are set and engineVersion
     * onward is null. An index outside the array throws before any engine field is read, leaving
     * all of them null. Errors are only printed, so the constructor never fails.
     */
    public EngineModal(JSONObject object, int i) {
        super(object);
        try {
            // The array is looked up again for each index, and the parent object itself is not
            // changed.
            JSONArray jsonArray = object.getJSONArray("engines");
            JSONObject object1 = jsonArray.getJSONObject(i);
            this.blockType = object1.getString(jsonblockType);
            this.cc = object1.getString(jsoncc);
            this.cid = object1.getString(jsoncid);
            this.cylinderHeadTypeId = object1.getString(jsoncylinderHeadTypeId);
            this.cylinderHeadTypeName = object1.getString(jsoncylinderHeadTypeName);
            this.cylinders = object1.getString(jsoncylinders);
            this.engineBaseId = object1.getString(jsonengineBaseId);
            this.engineConfigId = object1.getString(jsonengineConfigId);
            this.engineDesignationId = object1.getString(jsonengineDesignationId);
            this.engineDesignationName = object1.getString(jsonengineDesignationName);
            this.engineVINId = object1.getString(jsonengineVINId);
            this.engineVINName = object1.getString(jsonengineVINName);
            this.engineVersion = object1.getString(jsonengineVersion);
            this.engineVersionId = object1.getString(jsonengineVersionId);
            this.fuelTypeId = object1.getString(jsonfuelTypeId);
            this.fuelTypeName = object1.getString(jsonfuelTypeName);
            // legacyId may be missing: it then stays null, and liter is still read.
            this.legacyId = object1.optString(jsonlegacyId, null);
            this.liter = object1.getString(jsonliter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Overrides the model description with an engine one. With liter "2.4", blockType "V",
     * cylinders "6", fuel "Gas", head "DOHC" and designation "X" it gives "2.4L V6 Gas DOHC X". A
     * null field is appended as the text "null".
     */
    public String returnDesc() {
        return new StringBuilder().append(getLiter()).append("L ").append(blockType).append(getCylinders())
                .append(" ").append(getFuelTypeName()).append(" ").append(getCylinderHeadTypeName()).append(" ")
                .append(getEngineDesignationName()).toString();
    }

    /**
     * Uses the same parts as returnDesc in another order, with "+" separators and no spaces
     * between some parts: the values above give "V6Gas+2.4L +DOHCX".
     */
    public String returnEngineDesc() {
        return new StringBuilder().append(blockType).append(getCylinders()).append(getFuelTypeName()).append("+")
                .append(getLiter()).append("L +").append(getCylinderHeadTypeName()).append(getEngineDesignationName())
                .toString();
    }

    /**
     * Takes the parent object, not the array. A missing "engines" key is caught and gives an empty
     * list. Otherwise the list has one entry per array element, in array order, even when an
     * element fails to parse, since the constructor catches its own errors.
     */
    public static ArrayList<EngineModal> fromJson3(JSONObject jsonObjects) {
        ArrayList<EngineModal> parsedList = new ArrayList<EngineModal>();
        try {
            JSONArray jsonArray = jsonObjects.getJSONArray("engines");
            for (int i = 0; i < jsonArray.length(); i++) {
                parsedList.add(new EngineModal(jsonObjects, i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parsedList;
    }

    public String getBlockType() {
        return blockType;
    }

    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCylinderHeadTypeId() {
        return cylinderHeadTypeId;
    }

    public void setCylinderHeadTypeId(String cylinderHeadTypeId) {
        this.cylinderHeadTypeId = cylinderHeadTypeId;
    }

    public String getCylinderHeadTypeName() {
        return cylinderHeadTypeName;
    }

    public void setCylinderHeadTypeName(String cylinderHeadTypeName) {
        this.cylinderHeadTypeName = cylinderHeadTypeName;
    }

    public String getCylinders() {
        return cylinders;
    }

    public void setCylinders(String cylinders) {
        this.cylinders = cylinders;
    }

    public String getEngineBaseId() {
        return engineBaseId;
    }

    public void setEngineBaseId(String engineBaseId) {
        this.engineBaseId = engineBaseId;
    }

    public String getEngineConfigId() {
        return engineConfigId;
    }

    public void setEngineConfigId(String engineConfigId) {
        this.engineConfigId = engineConfigId;
    }

    public String getEngineDesignationId() {
        return engineDesignationId;
    }

    public void setEngineDesignationId(String engineDesignationId) {
        this.engineDesignationId = engineDesignationId;
    }

    public String getEngineDesignationName() {
        return engineDesignationName;
    }

    public void setEngineDesignationName(String engineDesignationName) {
        this.engineDesignationName = engineDesignationName;
    }

    public String getEngineVINId() {
        return engineVINId;
    }

    public void setEngineVINId(String engineVINId) {
        this.engineVINId = engineVINId;
    }

    public String getEngineVINName() {
        return engineVINName;
    }

    public void setEngineVINName(String engineVINName) {
        this.engineVINName = engineVINName;
    }

    public String getEngineVersion() {
        return engineVersion;
    }

    public void setEngineVersion(String engineVersion) {
        this.engineVersion = engineVersion;
    }

    public String getEngineVersionId() {
        return engineVersionId;
    }

    public void setEngineVersionId(String engineVersionId) {
        this.engineVersionId = engineVersionId;
    }

    public String getFuelTypeId() {
        return fuelTypeId;
    }

    public void setFuelTypeId(String fuelTypeId) {
        this.fuelTypeId = fuelTypeId;
    }

    public String getFuelTypeName() {
        return fuelTypeName;
    }

    public void setFuelTypeName(String fuelTypeName) {
        this.fuelTypeName = fuelTypeName;
    }

    public String getLiter() {
        return liter;
    }

    public void setLiter(String liter) {
        this.liter = liter;
    }

    /**
     * May return null, because a missing legacyId key is stored as null rather than as an empty
     * string.
     */
    public String getLegacyId() {
        return legacyId;
    }

    public void setLegacyId(String legacyId) {
        this.legacyId = legacyId;
    }

}
