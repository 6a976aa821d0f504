/*
 * Builds tire-fitment records for one vehicle from JSON: fromJson2 finds the vehicle object whose
 * vehicleId matches, then creates one TrimModal per entry in its tires array, and each constructor
 * reads its own entry by index. Every record passes the whole vehicle object to the ModelModal
 * constructor and overrides returnDesc to build a label from the tire fields. Parse errors are
 * printed and swallowed, so callers get partly filled records or a shorter list rather than an
 * exception.
 */
package com.android.sears.corenative.modals.automotiveFitment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrimModal extends ModelModal {

    /**
     * Expects a vehicle object holding a tires array and a valid index into that array; super
     * receives the whole vehicle object before any tire field is read.
     */
    public TrimModal(JSONObject jsonObject, int position){
        super(jsonObject);
        try {

            // A missing tires array or an out-of-range position throws here, and the catch then
            // leaves every tire field null.
            JSONObject jsonTrim = jsonObject.getJSONArray("tires").getJSONObject(position);

            // Each getString throws on a missing key, so the reads stop at the first absent key.
            // For example, with no speedRating, engineBaseId through loadIndex are set and the
            // rest stay null.
            engineBaseId=jsonTrim.getString("engineBaseId");
            frontRearBoth=jsonTrim.getString("frontRearBoth");
            legacyId=jsonTrim.getString("legacyId");
            loadIndex=jsonTrim.getString("loadIndex");
            speedRating=jsonTrim.getString("speedRating");
            stdOrOpt=jsonTrim.getString("stdOrOpt");
            tireOption=jsonTrim.getString("tireOption");
            tireRatio=jsonTrim.getString("tireRatio");
            tireSize=jsonTrim.getString("tireSize");
            tireType=jsonTrim.getString("tireType");
            tireWidth=jsonTrim.getString("tireWidth");
            wheelDiameter=jsonTrim.getString("wheelDiameter");
            tireId=jsonTrim.getString("tireId");

        } catch(JSONException e) {
            e.printStackTrace();
        }
    }
    private String engineBaseId;
    private String frontRearBoth;
    private String legacyId;
    private String loadIndex;
    private String speedRating;
    private String stdOrOpt;
    private String tireOption;
    private String tireRatio;
    private String tireSize;
    private String tireType;
    private String tireWidth;
    private String wheelDiameter;
    private String tireId;

    /**
     * These hold the same strings the constructor reads, but the constructor uses literals, so
     * editing a constant here leaves parsing unchanged.
     */
    public static final String jsonengineBaseId="engineBaseId";
    public static final String jsonfrontRearBoth="frontRearBoth";
    public static final String jsonlegacyId="legacyId";
    public static final String jsonloadIndex="loadIndex";
    public static final String jsonspeedRating="speedRating";
    public static final String jsonstdOrOpt="stdOrOpt";
    public static final String jsontireOption="tireOption";
    public static final String jsontireRatio="tireRatio";
    public static final String jsontireSize="tireSize";
    public static final String jsontireType="tireType";
    public static final String jsontireWidth="tireWidth";
    public static final String jsonwheelDiameter="wheelDiameter";
    public static final String jsontireId="tireId";


    /**
     * Returns the tires of the first element whose vehicleId equals the given id, in array order.
     * The list is empty when nothing matches, and a null id never matches because equals is called
     * on the JSON value.
     */
    public static ArrayList<TrimModal> fromJson2(JSONArray jsonObjects, String vehicleId) {
        ArrayList<TrimModal> users = new ArrayList<TrimModal>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                // An element that is not an object or has no vehicleId throws here; the catch
                // prints it and the loop moves on to the next element.
                if (jsonObjects.getJSONObject(i).getString("vehicleId").equals(vehicleId)) {
                    int trimCount = jsonObjects.getJSONObject(i).getJSONArray("tires").length();
                    for (int j = 0; j < trimCount; j++){
                        // A vehicle with three tires yields three records, built with positions 0,
                        // 1 and 2.
                        users.add(new TrimModal(jsonObjects.getJSONObject(i),j));
                    }
                    // Stops at the first match, so later elements with the same vehicleId are
                    // never read.
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return users;
    }

    @Override
    public String returnDesc(){
        String result;
        // A null field prints as the text null. For example, tireOption P, width 215, ratio 60,
        // diameter 16, stdOrOpt S and frontRearBoth F give P(215-60-16-S)Front only.
        result = getTireOption()+ "(" + getTireWidth()+ "-" + getTireRatio()+ "-" + getWheelDiameter()+ "-" + getStdOrOpt()+")";
        // A null frontRearBoth adds nothing. "F" and "R"
        // add their text with no space before it, and any other value adds nothing.
        if ("F".equals(frontRearBoth)){
            result+= "Front only";
        } else if ("R".equals(frontRearBoth)){
            result+= "Rear only";
        }
        return result;
    }
    /**
     * Leaves every tire field null.
     */
    public TrimModal() {

    }

    public String getEngineBaseId() {
        return engineBaseId;
    }

    public void setEngineBaseId(String engineBaseId) {
        this.engineBaseId = engineBaseId;
    }

    public String getFrontRearBoth() {
        return frontRearBoth;
    }

    public void setFrontRearBoth(String frontRearBoth) {
        this.frontRearBoth = frontRearBoth;
    }

    public String getLegacyId() {
        return legacyId;
    }

    public void setLegacyId(String legacyId) {
        this.legacyId = legacyId;
    }

    public String getLoadIndex() {
        return loadIndex;
    }

    public void setLoadIndex(String loadIndex) {
        this.loadIndex = loadIndex;
    }

    public String getSpeedRating() {
        return speedRating;
    }

    public void setSpeedRating(String speedRating) {
        this.speedRating = speedRating;
    }

    public String getStdOrOpt() {
        return stdOrOpt;
    }

    public void setStdOrOpt(String stdOrOpt) {
        this.stdOrOpt = stdOrOpt;
    }

    public String getTireOption() {
        return tireOption;
    }

    public void setTireOption(String tireOption) {
        this.tireOption = tireOption;
    }

    public String getTireRatio() {
        return tireRatio;
    }

    public void setTireRatio(String tireRatio) {
        this.tireRatio = tireRatio;
    }

    public String getTireSize() {
        return tireSize;
    }

    public void setTireSize(String tireSize) {
        this.tireSize = tireSize;
    }

    public String getTireType() {
        return tireType;
    }

    public void setTireType(String tireType) {
        this.tireType = tireType;
    }

    /**
     * Width, ratio and diameter are strings, so returnDesc prints them exactly as the JSON sent
     * them, with no number formatting.
     */
    public String getTireWidth() {
        return tireWidth;
    }

    public void setTireWidth(String tireWidth) {
        this.tireWidth = tireWidth;
    }

    public String getWheelDiameter() {
        return wheelDiameter;
    }

    public void setWheelDiameter(String wheelDiameter) {
        this.wheelDiameter = wheelDiameter;
    }

    public String getTireId() {
        return tireId;
    }

    public void setTireId(String tireId) {
        this.tireId = tireId;
    }


}
