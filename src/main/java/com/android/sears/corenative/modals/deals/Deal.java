/*
 * Fields have no serialized-name annotations, so they bind by name. Prices and savings arrive as
 * display text rather than numbers.
 */
package com.android.sears.corenative.modals.deals;

import java.io.Serializable;
import java.util.Map;

/**
 * One deal of a savings category: the product, its prices and its deal messages.
 */
public class Deal implements Serializable {

    private String partNum;
    private String descriptionName;
    private String extraDescription;
    private String bonusMemberMessaging;
    private String mainImageUrl;
    private String link;
    private String salePrice;
    private String regularPrice;
    private String savings;
    /**
     * Declared as Object, so a number, text or null may arrive; readers check the runtime type
     * before casting.
     */
    private Object rating;
    /**
     * Maps keys to untyped values, so each entry needs a type check before it is cast; the map is
     * null when the key is absent.
     */
    private Map<String, Object> dealDisplay;
    private String mappedPriceInd;
    private String mapDisplay;
    private String mapPriceStory;

    public String getPartNum() {
        return partNum;
    }

    public String getDescriptionName() {
        return descriptionName;
    }

    public String getExtraDescription() {
        return extraDescription;
    }

    public String getBonusMemberMessaging() {
        return bonusMemberMessaging;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public String getLink() {
        return link;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    public String getSavings() {
        return savings;
    }

    public Object getRating() {
        return rating;
    }

    public Map<String, Object> getDealDisplay() {
        return dealDisplay;
    }

    public String getMappedPriceInd() {
        return mappedPriceInd;
    }

    public String getMapDisplay() {
        return mapDisplay;
    }

    public String getMapPriceStory() {
        return mapPriceStory;
    }
}
