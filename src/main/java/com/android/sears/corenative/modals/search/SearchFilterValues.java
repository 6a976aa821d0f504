/*
 * Holds one selectable value of a search filter: its id, label, result count, colour swatch,
 * catalog, index and store. Every field has a plain getter and setter that neither check nor
 * convert. Selection state is a separate public field that the setters never touch.
 */
package com.android.sears.corenative.modals.search;

import java.io.Serializable;

/**
 * One value of a search filter (e.g. a brand), with its result count.
 */
public class SearchFilterValues implements Serializable {

    private String id;
    private String label;
    /**
     * Result count is text, e.g. "42"; nothing here parses it.
     */
    private String count;
    private String colorSwatchUrl;
    private String colorSwatchName;
    private String catalogId;
    private String index;
    private String storeId;

    /**
     * Public with no accessor, so any holder can flip it directly; it starts false and is
     * independent of every other field.
     */
    public boolean isSelected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getColorSwatchUrl() {
        return colorSwatchUrl;
    }

    public void setColorSwatchUrl(String colorSwatchUrl) {
        this.colorSwatchUrl = colorSwatchUrl;
    }

    public String getColorSwatchName() {
        return colorSwatchName;
    }

    public void setColorSwatchName(String colorSwatchName) {
        this.colorSwatchName = colorSwatchName;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
