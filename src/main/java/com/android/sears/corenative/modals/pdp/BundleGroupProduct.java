/*
 * Describes one product inside a bundle group as Gson fills it from JSON: display text, part
 * numbers, flags and prices. Prices arrive twice, as a nested NewPriceModel and as flat strings.
 * Only the flat strings, the price text and the included flag have setters, so these are the only
 * values code can rewrite after parsing. Entries can nest, since each may hold a further list of
 * its own type.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class BundleGroupProduct implements Serializable {

    /**
     * Recursive field: a product may list child products of the same type, so code walking the
     * tree must stop at a null or empty list. Gson leaves it null when the key is absent.
     */
    @SerializedName("bundleGroupProduct")
    private ArrayList<BundleGroupProduct> bundleGroupProduct;
    @SerializedName("fulfillmentChannel")
    private String fulfillmentChannel;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("included")
    private boolean included;
    /**
     * Public and without a getter, unlike the other fields, so callers read it directly. It stays
     * false when the key is missing.
     */
    @SerializedName("isAvailable")
    public boolean isAvailable;
    @SerializedName("itemPartNum")
    private String itemPartNum;
    @SerializedName("price")
    private NewPriceModel price;
    @SerializedName("priceText")
    private String priceText;
    @SerializedName("productDescriptionName")
    private String productDescriptionName;
    @SerializedName("productPartNum")
    private String productPartNum;
    /**
     * Kept as the JSON's text rather than a number, so callers must parse it themselves.
     */
    @SerializedName("quantity")
    private String quantity;
    @SerializedName("rating")
    private String rating;
    @SerializedName("regularPrice")
    private String regularPrice;
    @SerializedName("salePrice")
    private String salePrice;
    @SerializedName("sellingPrice")
    private String sellingPrice;
    @SerializedName("stockInd")
    private boolean stockInd;
    @SerializedName("webStatusInd")
    private boolean webStatusInd;

    public ArrayList<BundleGroupProduct> getBundleGroupProduct() {
        return bundleGroupProduct;
    }

    public String getFulfillmentChannel() {
        return fulfillmentChannel;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getItemPartNum() {
        return itemPartNum;
    }

    public NewPriceModel getPrice() {
        return price;
    }

    public String getPriceText() {
        return priceText;
    }

    public String getProductDescriptionName() {
        return productDescriptionName;
    }

    public String getProductPartNum() {
        return productPartNum;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getRating() {
        return rating;
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public boolean isIncluded() {
        return included;
    }

    public boolean isStockInd() {
        return stockInd;
    }

    public boolean isWebStatusInd() {
        return webStatusInd;
    }

    public void setIncluded(boolean value) {
        this.included = value;
    }

    public void setPriceText(String value) {
        this.priceText = value;
    }

    /**
     * The flat price setters change only these strings and leave the nested NewPriceModel from
     * getPrice untouched, so the two can disagree afterwards.
     */
    public void setRegularPrice(String value) {
        this.regularPrice = value;
    }

    public void setSalePrice(String value) {
        this.salePrice = value;
    }

    public void setSellingPrice(String value) {
        this.sellingPrice = value;
    }

}
