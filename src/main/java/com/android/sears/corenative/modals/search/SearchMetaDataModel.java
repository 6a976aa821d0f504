/*
 * Holds the metadata of a search result: result count, page type, redirect and canonical URLs,
 * corrected keyword, category group, filters, visual filters and a mobile ad banner. Every field
 * has only a getter and no value is converted.
 */
package com.android.sears.corenative.modals.search;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The "metadata" block of a search result: count, page type, filters and redirects.
 */
public class SearchMetaDataModel implements Serializable {

    /**
     * The result count is text; nothing here parses it.
     */
    private String count;
    private String pageType;
    private String redirectUrl;
    private String canonicalUrl;
    private String autoCorrectedKeyword;
    private String catGroupId;
    private String catGroupPath;
    private String servedBy;
    private ArrayList<SearchFilters> filters;
    private VisualFilters visualFilters;

    public String getCount() {
        return count;
    }

    public String getPageType() {
        return pageType;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getCanonicalUrl() {
        return canonicalUrl;
    }

    public String getAutoCorrectedKeyword() {
        return autoCorrectedKeyword;
    }

    public String getCatGroupId() {
        return catGroupId;
    }

    public String getCatGroupPath() {
        return catGroupPath;
    }

    public String getServedBy() {
        return servedBy;
    }

    public ArrayList<SearchFilters> getFilters() {
        return filters;
    }

    public VisualFilters getVisualFilters() {
        return visualFilters;
    }

    @Override
    public String toString() {
        // Prints only count and pageType, e.g. count "12" and pageType "search" give
        // SearchMetaDataModel{count=12, pageType=search}; filters and URLs are left out.
        return "SearchMetaDataModel{count=" + count + ", pageType=" + pageType + "}";
    }

    /**
     * Declared after toString; field order does not affect how it is read.
     */
    private String adBannerMobile;

    public String getAdBannerMobile() {
        return adBannerMobile;
    }
}
