/*
 * Gson and Serializable model for one automotive filter group: a key plus its list of values. It
 * converts into the generic SearchFilters type. totoSearchFiltersArray sends each group through
 * toSearchFilters, which passes the value list on to
 * AutomotiveFilterValues.toSearchFilterValuesArray.
 */
package com.android.sears.corenative.modals.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AutomotiveFilter implements Serializable {

    @Expose
    @SerializedName("FilterKey")
    String filterKey;

    @Expose
    @SerializedName("FilterValues")
    ArrayList<AutomotiveFilterValues> filterValues;

    public String getFilterKey() {
        return filterKey;
    }

    public void setFilterKey(String filterKey) {
        this.filterKey = filterKey;
    }

    public ArrayList<AutomotiveFilterValues> getFilterValues() {
        return filterValues;
    }

    public void setFilterValues(ArrayList<AutomotiveFilterValues> filterValues) {
        this.filterValues = filterValues;
    }

    /**
     * The automotive group carries only one identifier, so the key fills id, kind and name alike.
     * For example, key "Make" gives a SearchFilters whose id, kind and name are all "Make".
     */
    public static SearchFilters toSearchFilters(AutomotiveFilter automotiveFilterArray) {

        SearchFilters searchFilters = new SearchFilters();
        searchFilters.setId(automotiveFilterArray.getFilterKey());
        searchFilters.setKind(automotiveFilterArray.getFilterKey());
        searchFilters.setName(automotiveFilterArray.getFilterKey());
        // The value list goes straight into the array converter, which loops over it, so
        // FilterValues must be present in the JSON or this call throws.
        ArrayList<AutomotiveFilterValues> filterValuesArrayList = automotiveFilterArray.getFilterValues();
        ArrayList<SearchFilterValues> searchFilterValues = AutomotiveFilterValues.toSearchFilterValuesArray(filterValuesArrayList);
        searchFilters.setValues(searchFilterValues);
        return searchFilters;
    }

    /**
     * Keeps the input order and needs a non-null list; an empty input gives an empty result.
     */
    public static ArrayList<SearchFilters> totoSearchFiltersArray(ArrayList<AutomotiveFilter> automotiveFilterArray) {
        ArrayList<SearchFilters> searchFilters = new ArrayList<>();
        for (AutomotiveFilter item : automotiveFilterArray) {
            searchFilters.add(toSearchFilters(item));
        }
        return searchFilters;
    }

}
