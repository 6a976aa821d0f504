/*
 * Models a product offered alongside another, filled by Gson and then edited through its setters.
 * The selected fulfillment is kept in two forms: a Map that serialization carries, and a transient
 * org.json JSONObject rebuilt from that Map on first read. setSelectedFulfillment writes both
 * forms, so they stay in step only while callers go through that setter.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import com.google.gson.Gson;

public class CrossSellProduct implements Serializable {

    @SerializedName("arrivalMethods")
    private List<String> arrivalMethods;
    @SerializedName("descriptionName")
    private String descriptionName;
    @SerializedName("distributionCenter")
    private String distributionCenter;
    @SerializedName("longDescription")
    private String longDescription;
    @SerializedName("mainImageUrl")
    private String mainImageUrl;
    @SerializedName("numReview")
    private String numReview;
    @SerializedName("outOfStock")
    private boolean outOfStock;
    @SerializedName("price")
    private NewPriceModel price;
    @SerializedName("productId")
    private String productId;
    @SerializedName("qty")
    private int qty;
    @SerializedName("rating")
    private String rating;
    @SerializedName("selected")
    private boolean selected;
    /**
     * Gson reads JSON numbers into an untyped Map as Double, so a value of 2 stored through
     * setSelectedFulfillment reads back as 2.0 once the JSONObject is rebuilt from this map.
     */
    @SerializedName("selectedFulfillment")
    private Map<String, Object> selectedFulfillmentData;
    /**
     * Transient, so neither Gson nor Java serialization carries it. After a round trip it is null
     * and the getter rebuilds it from the map.
     */
    private transient JSONObject selectedFulfillment;
    @SerializedName("shortDescription")
    private String shortDescription;

    public List<String> getArrivalMethods() {
        return arrivalMethods;
    }

    public String getDescriptionName() {
        return descriptionName;
    }

    public String getDistributionCenter() {
        return distributionCenter;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public String getNumReview() {
        return numReview;
    }

    public NewPriceModel getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public int getQty() {
        return qty;
    }

    public String getRating() {
        return rating;
    }

    /**
     * Builds the JSONObject lazily and caches it, returning null when both forms are null. Edits
     * to the returned object reach only the cache, not the serialized map.
     */
    public JSONObject getSelectedFulfillment() {
        if (selectedFulfillment == null && selectedFulfillmentData != null) {
            selectedFulfillment = new JSONObject(selectedFulfillmentData);
        }
        return selectedFulfillment;
    }

    public boolean isOutOfStock() {
        return outOfStock;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setArrivalMethods(List<String> value) {
        this.arrivalMethods = value;
    }

    public void setDescriptionName(String value) {
        this.descriptionName = value;
    }

    public void setLongDescription(String value) {
        this.longDescription = value;
    }

    public void setMainImageUrl(String value) {
        this.mainImageUrl = value;
    }

    public void setNumReview(String value) {
        this.numReview = value;
    }

    public void setOutOfStock(boolean value) {
        this.outOfStock = value;
    }

    public void setPrice(NewPriceModel value) {
        this.price = value;
    }

    public void setProductId(String value) {
        this.productId = value;
    }

    /**
     * Integer.parseInt throws NumberFormatException on null, blank or non-integer text such as
     * "2.0", and qty then keeps its old value.
     */
    public void setQty(String value) {
        this.qty = Integer.parseInt(value);
    }

    public void setRating(String value) {
        this.rating = value;
    }

    public void setSelected(boolean value) {
        this.selected = value;
    }

    /**
     * Round-trips the JSONObject through its JSON text into a Map so both forms match; passing
     * null clears both.
     */
    public void setSelectedFulfillment(JSONObject value) {
        this.selectedFulfillment = value;
        this.selectedFulfillmentData = value == null ? null : new Gson().fromJson(value.toString(), Map.class);
    }

    public void setShortDescription(String value) {
        this.shortDescription = value;
    }
}
