/*
 * Holds the extra attributes of one search result item: links, item type, store origins, clearance
 * flag, deal, price texts, rating, images and swatches. Every field has only a getter. The nested
 * classes wrap the image and swatch lists so each maps to its own block of the data.
 */
package com.android.sears.corenative.modals.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The "additionalAttributes" block of a search result item.
 */
public class SearchItemAdditionalAttributeModel implements Serializable {

    private String seoUrl;
    private String itemType;
    /**
     * List of store origins; returned by reference and null until set.
     */
    private ArrayList<String> storeOrigin;
    private String aggregatorId;
    private boolean clearanceInd;
    /**
     * Nested deal block whose end time is parsed only when DealDisplay.getDealEndTime is called.
     */
    private DealDisplay dealDisplay;
    /**
     * This field and the price and map fields below it are text exactly as received; nothing in
     * this class parses or formats them.
     */
    private String savingsPercent;
    private String displayPrice;
    private String sywrmemberPrice;
    private String mapInd;
    private String mapPriceStory;
    private String mapDisplay;
    private String cutPrice;
    private String salePrice;
    private String mapMessage;
    private String mapPriceDesc;
    /**
     * Rating and review count are text too, so callers must parse them before doing any
     * arithmetic.
     */
    private String rating;
    private String numReview;
    private ArrayList<ImageUrl> imageURLS;
    private SwatchInfo swatchInfo;

    public String getSeoUrl() {
        return seoUrl;
    }

    public String getItemType() {
        return itemType;
    }

    public ArrayList<String> getStoreOrigin() {
        return storeOrigin;
    }

    public String getAggregatorId() {
        return aggregatorId;
    }

    public boolean isClearanceInd() {
        return clearanceInd;
    }

    public DealDisplay getDealDisplay() {
        return dealDisplay;
    }

    public String getSavingsPercent() {
        return savingsPercent;
    }

    public String getDisplayPrice() {
        return displayPrice;
    }

    public String getSywrmemberPrice() {
        return sywrmemberPrice;
    }

    public String getMapInd() {
        return mapInd;
    }

    public String getMapPriceStory() {
        return mapPriceStory;
    }

    public String getMapDisplay() {
        return mapDisplay;
    }

    public String getCutPrice() {
        return cutPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getMapMessage() {
        return mapMessage;
    }

    public String getMapPriceDesc() {
        return mapPriceDesc;
    }

    public String getRating() {
        return rating;
    }

    public String getNumReview() {
        return numReview;
    }

    public ArrayList<ImageUrl> getImageURLS() {
        return imageURLS;
    }

    public SwatchInfo getSwatchInfo() {
        return swatchInfo;
    }

    /**
     * One image of the item.
     */
    public static class ImageUrl implements Serializable {
        /**
         * Reads the key "url" into a field with a different Java name, so renaming the field keeps
         * the mapping.
         */
        @SerializedName("url")
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }

    /**
     * The colour swatches of the item.
     */
    public static class SwatchInfo implements Serializable {
        /**
         * The item's swatches sit one level down inside swatchInfo, so a caller reaches them
         * through getSwatchInfo().getSwatches().
         */
        private ArrayList<Swatch> swatches;

        public ArrayList<Swatch> getSwatches() {
            return swatches;
        }
    }

    /**
     * Declared after the nested classes; field order does not affect how it is read.
     */
    private String defaultFulfillment;

    public String getDefaultFulfillment() {
        return defaultFulfillment;
    }
}
