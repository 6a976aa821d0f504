/*
 * Builds a brand refine filter with RefineHelper, turns it into request parameters with
 * SearchHelper, and runs GetSearchResultTask for a category search against a reset BackendServer.
 * The filter string checked first is reused as the search's filter. So one test covers both the
 * generated format and how the server applies it.
 */
package com.android.sears.corenative.tasks.sal.search_refine;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.android.sears.corenative.helpers.RefineHelper;
import com.android.sears.corenative.helpers.SearchHelper;
import com.android.sears.corenative.modals.search.AppliedFilters;
import com.android.sears.corenative.modals.search.SearchFilterValues;
import com.android.sears.corenative.modals.search.SearchModel;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Refine parameters: a brand filter becomes the request's filter, and a category search refined
 * by it and sorted by price lists only that brand, cheapest first.
 */
@RunWith(RobolectricTestRunner.class)
public class GetSearchResultTaskTest {

    /**
     * The application context, set in setUp, that both SearchHelper and the task receive.
     */
    private Context context;

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void refinedCategorySearchKeepsTheBrandSortedByPrice() throws Exception {
        AppliedFilters brand = new AppliedFilters();
        brand.setKind("Brand");
        SearchFilterValues ironline = new SearchFilterValues();
        ironline.setId("Ironline");
        ironline.setLabel("Ironline");
        // The value is marked selected before it is attached to the Brand filter.
        ironline.isSelected = true;
        brand.setFilterValue(ironline);
        ArrayList<AppliedFilters> applied = new ArrayList<>();
        applied.add(brand);
        // With -1 and these two price labels, the output is only the brand part,
        // "^Brand|Ironline", with no price range added.
        String filter = RefineHelper.generateRefineParams(applied, -1, "$2000+", "$0");
        assertEquals("^Brand|Ironline", filter);

        // "Price(Low to High)" is passed as the sort and filter as the refine string; the nulls
        // leave the remaining options unset.
        HashMap<String, Object> params = SearchHelper.getAdditionalParams(context, null, "Tools", null,
                GetSearchResultTask.SEARCH_CATEGORY, "category", "Price(Low to High)", 0, filter, true, false, null,
                null, null);
        // The search asks for page 1 with 10 items per page.
        SearchModel result = (SearchModel) new GetSearchResultTask(context, GetSearchResultTask.SEARCH_CATEGORY, 1, 10,
                params).execute().get(20, TimeUnit.SECONDS);
        // The count arrives as a string. The two Ironline items come back with the 20-piece set
        // ahead of the 3-piece set.
        assertEquals("2", result.getSearchMetaData().getCount());
        assertEquals("Ironline 20-Piece Screwdriver Set", result.getItems().get(0).getName());
        assertEquals("Ironline 3-Piece Hammer Set", result.getItems().get(1).getName());
    }
}
