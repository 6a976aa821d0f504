/*
 * Mutable filter record with getters and setters for id, kind, filterType and one value of each of
 * two unrelated types, SearchFilterValues and the deals Value.
 */
package com.android.sears.corenative.modals.search;

import com.android.sears.corenative.modals.deals.Value;

import java.io.Serializable;

/**
 * A filter the user applied to a search (kind and chosen value) or to deals (type and deals
 * value). Two applied filters are equal when their kinds are.
 */
public class AppliedFilters implements Serializable {

    private String id;
    private String kind;
    private String filterType;
    private SearchFilterValues filterValue;
    private Value dealsFilterValue;

    public AppliedFilters() {
    }

    /**
     * Handy as a lookup key: indexOf or remove with new AppliedFilters("brand") finds the first
     * list entry whose kind is brand, whatever its value.
     */
    public AppliedFilters(String kind) {
        this.kind = kind;
    }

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

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public SearchFilterValues getFilterValue() {
        return filterValue;
    }

    public void setFilterValue(SearchFilterValues filterValue) {
        this.filterValue = filterValue;
    }

    public Value getDealsFilterValue() {
        return dealsFilterValue;
    }

    public void setDealsFilterValue(Value dealsFilterValue) {
        this.dealsFilterValue = dealsFilterValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppliedFilters)) return false;
        AppliedFilters other = (AppliedFilters) o;
        // Two null kinds count as equal, and instanceof lets subclass instances match too.
        // Example: two filters of kind price with values 10 and 20 are equal, so a HashSet keeps
        // only the first.
        return kind == null ? other.kind == null : kind.equals(other.kind);
    }

    @Override
    public int hashCode() {
        // Agrees with equals by hashing kind alone, with 0 for null. Changing kind while the
        // object sits in a hash set leaves it filed under the old hash.
        return kind == null ? 0 : kind.hashCode();
    }
}
