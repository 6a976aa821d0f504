/*
 * The test walks the menu's Search screen, a vertical's categories and a category's products,
 * building each screen from the intent the previous one started. The verticals and categories are
 * loaded inside Waits.noteConnectionsOnUiThread. That installs a default ProxySelector recording
 * every URL requested from the main looper's thread, so an empty list proves those fetches ran off
 * it. The walk ends by checking that a product click passes the drill's part number on.
 */
package com.dordavia.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dordavia.android.R;
import com.dordavia.android.Waits;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The menu's Search lists the store's verticals; a vertical lists its categories (both fetched off the UI thread), and a category its products. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void verticalCategoryAndItsProducts() throws Exception {
        HomeActivity home = Waits.launch();
        List<String> onUiThread = new ArrayList<>();
        // Only what runs inside the callable is recorded; the previous ProxySelector is restored
        // afterwards, even on failure.
        Browse browse = Waits.noteConnectionsOnUiThread(onUiThread, () -> {
            shadowOf(home).clickMenuItem(R.id.search);
            Browse opened = Robolectric.buildActivity(Browse.class, shadowOf(home).getNextStartedActivity()).setup().get();
            // The adapter is set only when the fetch has finished, so this wait marks the end of
            // loading.
            Waits.until(() -> ((ListView) opened.findViewById(R.id.lvBrowseCatgs)).getAdapter() != null);
            return opened;
        });
        ListView verticals = (ListView) browse.findViewById(R.id.lvBrowseCatgs);
        assertEquals(List.of(), onUiThread); // the verticals are fetched off the UI thread, where a device refuses the network
        assertEquals("Tools", verticals.getAdapter().getItem(0));
        verticals.performItemClick(null, 0, 0);

        // The intent is taken before recording starts, and the same list is reused, so any
        // UI-thread connection while the categories load shows at the next assertion.
        Intent next = shadowOf(browse).getNextStartedActivity();
        BrowseGroupActivity group = Waits.noteConnectionsOnUiThread(onUiThread, () -> {
            BrowseGroupActivity opened = Robolectric.buildActivity(BrowseGroupActivity.class, next).setup().get();
            Waits.until(() -> ((ListView) opened.findViewById(R.id.search_prods)).getAdapter() != null);
            return opened;
        });
        ListView categories = (ListView) group.findViewById(R.id.search_prods);
        assertEquals(List.of(), onUiThread); // and so are the vertical's categories
        assertEquals(2, categories.getAdapter().getCount());
        // The row is built with the list as parent and read through its browseCatgName view.
        assertEquals("Power Tools", ((TextView) categories.getAdapter().getView(0, null, categories)
                .findViewById(R.id.browseCatgName)).getText().toString());
        categories.performItemClick(null, 0, 0);

        // The category click starts BrowseProductList, whose header must show the category's name.
        BrowseProductList list = Robolectric.buildActivity(BrowseProductList.class, shadowOf(group).getNextStartedActivity())
                .setup().get();
        ListView products = (ListView) list.findViewById(R.id.search_prods);
        Waits.until(() -> products.getAdapter() != null && products.getAdapter().getCount() > 0);
        assertEquals("Power Tools", ((TextView) list.findViewById(R.id.header)).getText().toString());
        // startsWith is used because the item's text holds more than the product name.
        assertTrue(products.getAdapter().getItem(0).toString().startsWith("Workforce 20V Cordless Drill"));
        products.performItemClick(null, 0, 0);
        assertEquals("00910001000P", shadowOf(list).getNextStartedActivity().getStringExtra("partnumber"));
    }
}
