package com.android.sears.corenative.tasks.sal.search_refine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.adapters.search.SearchListViewAdapter;
import com.android.sears.corenative.helpers.RefineHelper;
import com.android.sears.corenative.helpers.SearchHelper;
import com.android.sears.corenative.modals.search.AppliedFilters;
import com.android.sears.corenative.modals.search.SearchFilterValues;
import com.android.sears.corenative.modals.search.SearchModel;
import com.dordavia.android.R;
import com.dordavia.backend.BackendServer;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * N5 keyword search and N6 refine: the search list's request for a keyword finds the product and the
 * list shows it; a
 * category search refined by a brand and sorted by price lists only that brand, cheapest first.
 */
@RunWith(RobolectricTestRunner.class)
public class GetSearchResultTaskTest {

    private Context context;

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        RoutingConstants.API_INDEX = "https://www.shop.example/";
        RoutingConstants.API_SERVER = "api/sal";
        AndroidConstants.STORE_NAME = "Sears";
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void keywordSearchFindsTheProduct() throws Exception {
        HashMap<String, Object> params = SearchHelper.getAdditionalParams(context, "drill", null, null,
                GetSearchResultTask.SEARCH_BRAT, "keyword", null, 0, null, false, false, null, null, null);
        SearchModel result = search(GetSearchResultTask.SEARCH_BRAT, params);
        assertEquals("1", result.getSearchMetaData().getCount());
        assertEquals("00910001000P", result.getItems().get(0).getPartNum());

        // The platform creates the manifest's providers at start; Robolectric leaves this one to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        SearchListViewAdapter adapter = new SearchListViewAdapter(activity);
        adapter.setSearchViewType(R.layout.search_list_view);
        adapter.setSearchString("drill");
        adapter.setmOriginalSearchResultItems(result.getItems());
        adapter.setSearchResult(result.getItems(), result.getSearchMetaData(), false);
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(list, "Workforce 20V Cordless Drill"));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void refinedCategorySearchKeepsTheBrandSortedByPrice() throws Exception {
        AppliedFilters brand = new AppliedFilters();
        brand.setKind("Brand");
        SearchFilterValues ironline = new SearchFilterValues();
        ironline.setId("Ironline");
        ironline.setLabel("Ironline");
        ironline.isSelected = true;
        brand.setFilterValue(ironline);
        ArrayList<AppliedFilters> applied = new ArrayList<>();
        applied.add(brand);
        String filter = RefineHelper.generateRefineParams(applied, -1, "$2000+", "$0");
        assertEquals("^Brand|Ironline", filter);

        HashMap<String, Object> params = SearchHelper.getAdditionalParams(context, null, "Tools", null,
                GetSearchResultTask.SEARCH_CATEGORY, "category", "Price(Low to High)", 0, filter, true, false, null,
                null, null);
        SearchModel result = search(GetSearchResultTask.SEARCH_CATEGORY, params);
        assertEquals("2", result.getSearchMetaData().getCount());
        assertEquals("Ironline 20-Piece Screwdriver Set", result.getItems().get(0).getName());
        assertEquals("Ironline 3-Piece Hammer Set", result.getItems().get(1).getName());
    }

    private SearchModel search(int type, HashMap<String, Object> params) throws Exception {
        return (SearchModel) new GetSearchResultTask(context, type, 1, 10, params).execute().get(20, TimeUnit.SECONDS);
    }
}
