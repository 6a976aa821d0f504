/*
 * Gson and Serializable model of one automotive filter value. It converts into the generic
 * SearchFilterValues type. Every field is a string, including index, count and the store and
 * catalog ids, and the converter copies each one across without parsing. toSearchFilterValuesArray
 * applies that converter to each entry of a list.
 */
package com.android.sears.corenative.modals.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AutomotiveFilterValues implements Serializable {
    @Expose
    @SerializedName("Category")
    String category;

    @Expose
    @SerializedName("Name")
    String name;

    @Expose
    @SerializedName("Id")
    String id;

    @Expose
    @SerializedName("ColorSwatchName")
    String colorSwatchName;

    /**
     * Kept as text and handed on as the index without any numeric check.
     */
    @Expose
    @SerializedName("FilterIndex")
    String filterIndex;

    /**
     * Kept as text and handed on as the count, so a non-numeric value passes through unchanged.
     */
    @Expose
    @SerializedName("ContentCount")
    String contentCount;

    @Expose
    @SerializedName("StoreId")
    String storeId;

    @Expose
    @SerializedName("CatalogId")
    String catalogId;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getColorSwatchName() {
        return colorSwatchName;
    }

    public void setColorSwatchName(String colorSwatchName) {
        this.colorSwatchName = colorSwatchName;
    }

    public String getFilterIndex() {
        return filterIndex;
    }

    public void setFilterIndex(String filterIndex) {
        this.filterIndex = filterIndex;
    }

    public String getContentCount() {
        return contentCount;
    }

    public void setContentCount(String contentCount) {
        this.contentCount = contentCount;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    /**
     * Renames fields along the way: Name becomes the label, FilterIndex becomes the index, and
     * ContentCount becomes the count. Category is not carried over, and the model has no swatch
     * URL to give.
     */
    public static SearchFilterValues toSearchFilterValues(AutomotiveFilterValues automotiveFilterValues) {
        SearchFilterValues searchFilterValues = new SearchFilterValues();
        searchFilterValues.setCatalogId(automotiveFilterValues.getCatalogId());
        searchFilterValues.setColorSwatchName(automotiveFilterValues.getColorSwatchName());
        // Set to null explicitly, since this model holds only a swatch name and no URL.
        searchFilterValues.setColorSwatchUrl(null);
        searchFilterValues.setId(automotiveFilterValues.getId());
        searchFilterValues.setIndex(automotiveFilterValues.getFilterIndex());
        searchFilterValues.setLabel(automotiveFilterValues.getName());
        searchFilterValues.setCount(automotiveFilterValues.getContentCount());
        searchFilterValues.setStoreId(automotiveFilterValues.getStoreId());
        return searchFilterValues;
    }

    /**
     * Keeps input order; the list must be non-null, and an empty list gives an empty result.
     */
    public static ArrayList<SearchFilterValues> toSearchFilterValuesArray (ArrayList<AutomotiveFilterValues> automotiveFilterValuesArray) {
        ArrayList<SearchFilterValues> searchFilterValuesList = new ArrayList<>();
        for (AutomotiveFilterValues item: automotiveFilterValuesArray) {
            searchFilterValuesList.add(toSearchFilterValues(item));
        }
        return searchFilterValuesList;
    }
}
