package com.dordavia.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dordavia.android.Waits;
import com.dordavia.android.R;
import com.dordavia.android.common.action.storeAction.Store;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** O13: the stores near a ZIP code are listed, nearest first, and a store opens its details. */
@RunWith(RobolectricTestRunner.class)
public class StoreLocatorTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void storesNearZipAreListed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreLocator.class).putExtra("zipcode", "62701");
        final StoreLocator locator = Robolectric.buildActivity(StoreLocator.class, intent).setup().get();
        Waits.until(() -> ((ListView) locator.findViewById(R.id.lvStores)).getAdapter() != null);
        ListView stores = (ListView) locator.findViewById(R.id.lvStores);
        assertTrue(stores.getAdapter().getCount() >= 2);
        Store first = (Store) stores.getAdapter().getItem(0);
        assertEquals("1234", first.getStrStoreNo());

        stores.getAdapter().getView(0, null, stores).performClick();
        Intent details = shadowOf(locator).getNextStartedActivity();
        StoreDetails screen = Robolectric.buildActivity(StoreDetails.class, details).setup().get();
        assertEquals(first.getStrStoreName(), ((TextView) screen.findViewById(R.id.storetopic)).getText().toString());
    }
}
