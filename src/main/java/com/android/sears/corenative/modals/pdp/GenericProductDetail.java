/*
 * Holds the product-page fields shared by detail types; CollectionProductDetail extends it, and
 * Gson fills both classes' fields from one JSON object. Price data appears both as a nested
 * NewPriceModel and as flat regularPrice and salePrice strings, and the map text appears as three
 * flat strings. Nothing links these copies, so setting one leaves the others as parsed. Setters
 * exist for only some fields, letting code build or patch a detail without JSON.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class GenericProductDetail implements Serializable {

    @SerializedName("brandName")
    private String brandName;
    @SerializedName("descriptionName")
    private String descriptionName;
    /**
     * The primitive flags hotbuyInd, softHardlineProduct and sywRdmElig read false when their keys
     * are missing, so absent and false look alike.
     */
    @SerializedName("hotbuyInd")
    private boolean hotbuyInd;
    /**
     * Lists stay null, not empty, when their key is missing, so callers should check before
     * iterating.
     */
    @SerializedName("imageUrls")
    private List<String> imageUrls;
    @SerializedName("itemPartNum")
    private String itemPartNum;
    /**
     * Parsed separately from imageUrls; nothing here requires it to be one of those URLs.
     */
    @SerializedName("mainImageURL")
    private String mainImageURL;
    @SerializedName("mainVideoURL")
    private String mainVideoURL;
    @SerializedName("mapDisplay")
    private String mapDisplay;
    @SerializedName("mapMessage")
    private String mapMessage;
    @SerializedName("mapPriceStory")
    private String mapPriceStory;
    @SerializedName("partNum")
    private String partNum;
    @SerializedName("price")
    private NewPriceModel price;
    @SerializedName("regularPrice")
    private String regularPrice;
    @SerializedName("salePrice")
    private String salePrice;
    @SerializedName("softHardlineProduct")
    private boolean softHardlineProduct;
    @SerializedName("sywRdmElig")
    private boolean sywRdmElig;
    @SerializedName("videoUrls")
    private List<String> videoUrls;

    public String getBrandName() {
        return brandName;
    }

    public String getDescriptionName() {
        return descriptionName;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getItemPartNum() {
        return itemPartNum;
    }

    public String getMainImageURL() {
        return mainImageURL;
    }

    public String getMainVideoURL() {
        return mainVideoURL;
    }

    public String getMapDisplay() {
        return mapDisplay;
    }

    public String getMapMessage() {
        return mapMessage;
    }

    public String getMapPriceStory() {
        return mapPriceStory;
    }

    public String getPartNum() {
        return partNum;
    }

    public NewPriceModel getPrice() {
        return price;
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public List<String> getVideoUrls() {
        return videoUrls;
    }

    public boolean isHotbuyInd() {
        return hotbuyInd;
    }

    public boolean isSoftHardlineProduct() {
        return softHardlineProduct;
    }

    public boolean isSywRdmElig() {
        return sywRdmElig;
    }

    public void setBrandName(String value) {
        this.brandName = value;
    }

    public void setDescriptionName(String value) {
        this.descriptionName = value;
    }

    public void setItemPartNum(String value) {
        this.itemPartNum = value;
    }

    public void setMainImageURL(String value) {
        this.mainImageURL = value;
    }

    public void setPartNum(String value) {
        this.partNum = value;
    }

    /**
     * Replaces only the nested price object; the flat regularPrice and salePrice strings keep
     * their old values.
     */
    public void setPrice(NewPriceModel value) {
        this.price = value;
    }

    public void setRegularPrice(String value) {
        this.regularPrice = value;
    }

    public void setSalePrice(String value) {
        this.salePrice = value;
    }

    public void setSoftHardlineProduct(boolean value) {
        this.softHardlineProduct = value;
    }

}
