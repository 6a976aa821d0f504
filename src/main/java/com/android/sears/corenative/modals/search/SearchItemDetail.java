/*
 * Holds one product entry of a search result. The Gson annotations map each JSON key to its field.
 * Three fields have no annotations and are set through setters: the cash back price, and the
 * sponsored flag together with the ad that goes with it. A sponsored entry is marked with
 * setIsHookLogicItem(true) and given its ad through setSearchHookItem; nothing here ties the two
 * together, so a caller should set both. Prices sit in the nested Price block as text, and
 * lowest_price is kept untyped.
 */
package com.android.sears.corenative.modals.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One product of a search result (an entry of "items"). Hook logic (sponsored) entries are made by
 * the app and carry their ad in searchHookItem.
 */
public class SearchItemDetail implements Serializable {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("partNum")
    private String partNum;

    @Expose
    @SerializedName("brandName")
    private String brandName;

    @Expose
    @SerializedName("itemType")
    private String itemType;

    @Expose
    @SerializedName("upc")
    private String upc;

    @Expose
    @SerializedName("price")
    private Price price;

    /**
     * Either a plain value or a map of price fields, as the service sends it.
     */
    @Expose
    @SerializedName("lowest_price")
    private Object lowest_price;

    /**
     * A primitive, so it reads false when the key is absent.
     */
    @Expose
    @SerializedName("swatchesInd")
    private boolean swatchesInd;

    @Expose
    @SerializedName("additionalAttributes")
    private SearchItemAdditionalAttributeModel additionalAttributes;

    private String cashBackPrice;

    /**
     * Defaults to false, so an entry counts as a plain product unless setIsHookLogicItem(true) is
     * called.
     */
    private boolean isHookLogicItem;

    private HooklogicItem searchHookItem;

    public String getName() {
        return name;
    }

    public String getPartNum() {
        return partNum;
    }

    public String getUpc() {
        return upc;
    }

    public Price getPrice() {
        return price;
    }

    /**
     * Returns whatever Gson built for an Object field, such as a Map for a JSON object, a Double
     * for a number or a String for text, so the caller must check the type before using it.
     */
    public Object getLowest_price() {
        return lowest_price;
    }

    public boolean isSwatchesInd() {
        return swatchesInd;
    }

    public SearchItemAdditionalAttributeModel getAdditionalAttributes() {
        return additionalAttributes;
    }

    public String getCashBackPrice() {
        return cashBackPrice;
    }

    public void setCashBackPrice(String cashBackPrice) {
        this.cashBackPrice = cashBackPrice;
    }

    public boolean isHookLogicItem() {
        return isHookLogicItem;
    }

    /**
     * The setter name adds "Is" to the getter's stem and sets only the flag, not the ad.
     */
    public void setIsHookLogicItem(boolean hookLogicItem) {
        isHookLogicItem = hookLogicItem;
    }

    public HooklogicItem getSearchHookItem() {
        return searchHookItem;
    }

    public void setSearchHookItem(HooklogicItem searchHookItem) {
        this.searchHookItem = searchHookItem;
    }

    /**
     * The item's price block.
     */
    public static class Price implements Serializable {
        /**
         * Every price field is text as received, e.g. a display value and a plain number value
         * side by side; nothing here converts between them.
         */
        private String finalPrice;
        private String offer;
        private String finalPriceDisplay;
        private String finalPriceLabel;
        private String regularPrice;
        private String regularPriceDisplay;
        private String savingsDisplay;
        private String sywPrice;
        private String sywPriceDisplay;
        private String sywLabel;
        private String sywrccPrice;
        private String sywrccPriceDisplay;

        public String getOffer() {
            return offer;
        }

        public String getFinalPrice() {
            return finalPrice;
        }

        public String getFinalPriceDisplay() {
            return finalPriceDisplay;
        }

        public String getFinalPriceLabel() {
            return finalPriceLabel;
        }

        public String getRegularPrice() {
            return regularPrice;
        }

        public String getRegularPriceDisplay() {
            return regularPriceDisplay;
        }

        public String getSavingsDisplay() {
            return savingsDisplay;
        }

        public String getSywPrice() {
            return sywPrice;
        }

        public String getSywPriceDisplay() {
            return sywPriceDisplay;
        }

        public String getSywLabel() {
            return sywLabel;
        }

        public String getSywrccPrice() {
            return sywrccPrice;
        }

        public String getSywrccPriceDisplay() {
            return sywrccPriceDisplay;
        }
    }

    public String getBrandName() {
        return brandName;
    }

    public String getItemType() {
        return itemType;
    }
}
