package com.dordavia.android.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.dordavia.android.Waits;
import com.dordavia.android.R;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** O3: a keyword search lists the matching products, and a product opens its details. */
@RunWith(RobolectricTestRunner.class)
public class BrowseProductListTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void keywordSearchListsProducts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowseProductList.class)
                .putExtra("SearchKeyword", "drill").putExtra("TypeIndicator", "keyword");
        final BrowseProductList list = Robolectric.buildActivity(BrowseProductList.class, intent).setup().get();
        final ListView products = (ListView) list.findViewById(R.id.search_prods);
        Waits.until(() -> products.getAdapter() != null && products.getAdapter().getCount() > 0);
        assertTrue(products.getAdapter().getItem(0).toString().contains("Drill"));
        products.performItemClick(null, 0, 0);
        Intent details = shadowOf(list).getNextStartedActivity();
        assertTrue(details.getStringExtra("partnumber").startsWith("0091"));
    }
}
