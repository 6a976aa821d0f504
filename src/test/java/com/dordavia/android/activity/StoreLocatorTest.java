/*
 * Walks the store finder from the home screen. It loads the store list, opens a store's details
 * and then its map, and searches a ZIP code that has no stores. It uses the same ListView
 * reference from start to end, so it can show that a failed search leaves the earlier results in
 * place.
 */
package com.dordavia.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dordavia.android.R;
import com.dordavia.android.Waits;
import com.dordavia.android.common.action.storeAction.Store;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The home screen's store finder lists the stores near the location's ZIP, nearest first; a store shows its
 * details, phone and map; a ZIP code without stores says so and keeps the list.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreLocatorTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void storesNearTheLocationAndOneStoresDetails() throws Exception {
        HomeActivity home = Waits.launch();
        home.findViewById(R.id.row_storefinder).performClick();
        StoreLocator locator = CartViewTest.next(home, StoreLocator.class);
        ListView stores = (ListView) locator.findViewById(R.id.lvStores);
        // The adapter is attached only after the stores have loaded, so a null adapter means the
        // list is still loading.
        Waits.until(() -> stores.getAdapter() != null);
        assertEquals(2, stores.getAdapter().getCount());
        assertEquals("1234", ((Store) stores.getAdapter().getItem(0)).getStrStoreNo());

        // A row made by getView with no view to reuse is clicked directly, so the row itself must
        // carry the click listener; the ListView's item-click handler is not involved.
        stores.getAdapter().getView(0, null, stores).performClick();
        StoreDetails details = CartViewTest.next(locator, StoreDetails.class);
        assertEquals("Springfield Mall", ((TextView) details.findViewById(R.id.storetopic)).getText().toString());
        // The two spaces after "Call" are part of the text the screen shows.
        assertEquals("Call  (217)555-0100", ((TextView) details.findViewById(R.id.storephone)).getText().toString());
        details.findViewById(R.id.storemap).performClick();
        StoreDetailsMap map = CartViewTest.next(details, StoreDetailsMap.class);
        ImageView image = (ImageView) map.findViewById(R.id.enlargedmap);
        // the screen shows its placeholder until the map has come
        Waits.until(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 120);

        ((EditText) locator.findViewById(R.id.storeSearchText)).setText("99501");
        locator.findViewById(R.id.storesButton).performClick();
        // ProgressDialog extends AlertDialog and is shown while the search runs, so it is skipped
        // to reach the dialog with the result.
        Waits.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        AlertDialog none = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No stores were found for this location.", shadowOf(none).getMessage().toString());
        assertEquals("99501", ((EditText) locator.findViewById(R.id.storeSearchText)).getText().toString());
        // The count is still 2, the same as from the first load, so the empty result did not
        // replace the list's adapter contents.
        assertEquals(2, stores.getAdapter().getCount());
    }
}
