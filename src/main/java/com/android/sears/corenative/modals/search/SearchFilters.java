/*
 * Holds one search filter: its id, kind, internal name, display name and list of values. The
 * accessors store and return references without copying or checking.
 */
package com.android.sears.corenative.modals.search;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One filter of a search result (e.g. Brand) with its values.
 */
public class SearchFilters implements Serializable {

    private String id;
    private String kind;
    private String name;
    private String filterNameToDisplay;
    /**
     * getValues hands back this same list, so a caller that edits it changes this filter; it stays
     * null until set.
     */
    private ArrayList<SearchFilterValues> values;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFilterNameToDisplay() {
        return filterNameToDisplay;
    }

    public void setFilterNameToDisplay(String filterNameToDisplay) {
        this.filterNameToDisplay = filterNameToDisplay;
    }

    public ArrayList<SearchFilterValues> getValues() {
        return values;
    }

    public void setValues(ArrayList<SearchFilterValues> values) {
        this.values = values;
    }
}
