/*
 * These fields carry no serialized-name annotations, so any mapper that binds by field name needs
 * the JSON keys to match them exactly, mapviolation included. Scheme.getUICards reads image, url,
 * title and finalPriceDisplay from each item to build its cards.
 */
package com.android.sears.corenative.modals.certona;

import com.android.sears.corenative.modals.pdp.Specification;
import com.android.sears.corenative.modals.pdp.product_compare.Attributes;

import java.io.Serializable;
import java.util.List;

/**
 * One recommended product.
 */
public class Item implements Serializable {

    private String id;
    private String title;
    private String image;
    private String url;
    private String finalPriceDisplay;
    /**
     * Rating and review count arrive as display text, not numbers.
     */
    private String rating;
    private String reviews;
    private String mapviolation;
    private List<Specification> specifications;
    /**
     * Price and strike price are text as sent, so callers parse them before comparing.
     */
    private String price;
    private String strikePrice;
    /**
     * Because the class is Serializable, Specification and Attributes must be serializable as well
     * for serialization to succeed.
     */
    private List<Attributes> attributes;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getFinalPriceDisplay() {
        return finalPriceDisplay;
    }

    public String getRating() {
        return rating;
    }

    public String getReviews() {
        return reviews;
    }

    public String getMapviolation() {
        return mapviolation;
    }

    public List<Specification> getSpecifications() {
        return specifications;
    }

    public String getPrice() {
        return price;
    }

    public String getStrikePrice() {
        return strikePrice;
    }

    public List<Attributes> getAttributes() {
        return attributes;
    }
}
