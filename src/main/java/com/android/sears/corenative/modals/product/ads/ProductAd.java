/*
 * Plain read-only holder of a product's name, page, image, prices and two beacon strings. No
 * setters exist, so only reflection or Java deserialization fills it.
 */
package com.android.sears.corenative.modals.product.ads;

import java.io.Serializable;

/**
 * The product of a sponsored (hook logic) item, with its tracking beacons.
 */
public class ProductAd implements Serializable {

    private String productName;
    private String productPage;
    private String image;
    /**
     * Price and comparePrice are strings, so any discount figure must be parsed out of them first.
     */
    private String price;
    private String comparePrice;
    private String impBeacon;
    private String clickBeacon;

    public String getProductName() {
        return productName;
    }

    public String getProductPage() {
        return productPage;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getComparePrice() {
        return comparePrice;
    }

    public String getImpBeacon() {
        return impBeacon;
    }

    public String getClickBeacon() {
        return clickBeacon;
    }
}
