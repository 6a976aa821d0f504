package com.android.sears.corenative.helpers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Minimum advertised price (MAP) rules: from the item's price story (R regular, S sale, C
 * clearance) and its MAP indicator, tells which prices may be shown, which are struck through
 * and which message replaces a hidden price.
 */
public class MapPricingIndicatorHelper {

    private final String priceStory;

    private final String indicator;

    public MapPricingIndicatorHelper(String priceStory, String indicator) {
        this.priceStory = priceStory == null ? "R" : priceStory;
        this.indicator = indicator == null ? "" : indicator;
    }

    public JSONObject getMapValues() throws JSONException {
        JSONObject values = new JSONObject();
        boolean reduced = priceStory.equalsIgnoreCase("S") || priceStory.equalsIgnoreCase("C");
        values.put("showRegularPrice", String.valueOf(reduced));
        values.put("strikeThroughRegular", String.valueOf(reduced));
        values.put("strikeThroughSale", "false");
        if (indicator.equalsIgnoreCase("CART")) {
            // The price may only be shown in the cart.
            values.put("showSalePrice", "false");
            values.put("displayMessage", "See price in cart");
        } else if (indicator.equalsIgnoreCase("CHECKOUT")) {
            values.put("showSalePrice", "false");
            values.put("displayMessage", "See price in checkout");
        } else if (indicator.equalsIgnoreCase("CLICK")) {
            values.put("showSalePrice", "false");
            values.put("clickToSeePriceLink", "true");
            values.put("displayMessage", "Click to see price");
        } else {
            values.put("showSalePrice", "true");
            values.put("displayMessage", "");
        }
        return values;
    }
}
