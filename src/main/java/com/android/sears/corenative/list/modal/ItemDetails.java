/*
 * A Serializable holder of Strings only, so it can nest inside a serialized Item. Only partNum and
 * fulfillment can be changed after the object is made; the other fields have getters only.
 */
package com.android.sears.corenative.list.modal;

import java.io.Serializable;

/**
 * Details of a list item: the product and how it would be fulfilled.
 */
public class ItemDetails implements Serializable {

    private String partNum;
    private String fulfillment;
    private String storeUnitnumber;
    private String imageUrl;
    private String seoUrl;
    /**
     * Quantity is kept as text. Callers that need a number must parse it and allow for null or
     * non-numeric values.
     */
    private String quantity;
    private String supplierpartNum;

    public String getPartNum() {
        return partNum;
    }

    public void setPartNum(String partNum) {
        this.partNum = partNum;
    }

    public String getFulfillment() {
        return fulfillment;
    }

    public void setFulfillment(String fulfillment) {
        this.fulfillment = fulfillment;
    }

    public String getStoreUnitnumber() {
        return storeUnitnumber;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSeoUrl() {
        return seoUrl;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getSupplierpartNum() {
        return supplierpartNum;
    }
}
