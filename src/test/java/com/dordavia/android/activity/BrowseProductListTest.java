/*
 * One test types a prefix into the home search box and checks the suggestions that come back. It
 * then follows the first suggestion's category entry into a product list. From there a product
 * click must pass that product's part number on. Each screen is built from the intent the previous
 * one started, with waits where data loads asynchronously.
 */
package com.dordavia.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dordavia.android.R;
import com.dordavia.android.Waits;
import com.dordavia.android.suggessions.SuggessionItem;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Typing in the home search box suggests the products whose name starts with the text; choosing one in its
 * category lists the matching products, and a product opens its details.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseProductListTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    /** Types into the home screen's search box; the suggestion rows that the box's list shows for it. */
    static ListAdapter suggestionsFor(HomeActivity home, String typed) throws Exception {
        AutoCompleteTextView box = (AutoCompleteTextView) home.findViewById(R.id.home_search);
        box.requestFocus();
        box.setText(typed);
        // Suggestions arrive after the text changes, so the main looper is run until the box's
        // adapter has rows, for up to 30 seconds.
        Waits.until(() -> box.getAdapter().getCount() > 0);
        return box.getAdapter();
    }

    @Test
    public void suggestionInItsCategoryListsProducts() throws Exception {
        HomeActivity home = Waits.launch();
        ListAdapter suggestions = suggestionsFor(home, "Work");
        assertEquals(2, suggestions.getCount());
        // getView with no parent builds the row view, whose getvalue gives the suggested product
        // name.
        SuggessionItem first = (SuggessionItem) suggestions.getView(0, null, null);
        assertEquals("Workforce 20V Cordless Drill", first.getvalue());
        // The row's vt_cont holds one entry per category; the entry's second child shows the
        // category name.
        ViewGroup inCategory = (ViewGroup) ((ViewGroup) first.findViewById(R.id.vt_cont)).getChildAt(0);
        assertEquals("Tools", ((TextView) inCategory.getChildAt(1)).getText().toString());

        // Clicking the category entry starts BrowseProductList with that category as the
        // VerticalName extra.
        inCategory.performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals("Tools", search.getStringExtra("VerticalName"));
        BrowseProductList list = Robolectric.buildActivity(BrowseProductList.class, search).setup().get();
        ListView products = (ListView) list.findViewById(R.id.search_prods);
        Waits.until(() -> products.getAdapter() != null && products.getAdapter().getCount() > 0);
        assertEquals(1, products.getAdapter().getCount());
        assertTrue(products.getAdapter().getItem(0).toString().contains("Drill"));
        // The click passes a null view at position 0, and the details start must carry that
        // product's part number.
        products.performItemClick(null, 0, 0);
        assertEquals("00910001000P", shadowOf(list).getNextStartedActivity().getStringExtra("partnumber"));
    }
}
