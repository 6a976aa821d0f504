/*
 * Opens the local ad entry of the home screen and checks the nearest store's ad: the category
 * spinner, the offer lists in the ViewFlipper slots and a cover deal's fine print. The slots fill
 * asynchronously, so offers() returns null until a slot holds a ListView backed by an
 * OfferLazyAdapter, and the test waits on that before reading counts. Clicking a cover deal's
 * title starts OfferDetailsView, which is built from the started intent.
 */
package com.dordavia.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dordavia.android.Waits;
import com.dordavia.android.R;
import com.dordavia.android.views.OfferLazyAdapter;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The local ad of the nearest store from the home screen: its categories with offer counts, cover deals, deal of the day, offers; a cover deal's fine print. */
@RunWith(RobolectricTestRunner.class)
public class OfferDealsHomeTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    /** The offers of flipper slot i once loaded. */
    public static OfferLazyAdapter offers(ViewFlipper flipper, int i) {
        // A slot that has not loaded holds another kind of view; null tells the caller to keep
        // waiting.
        if (!(flipper.getChildAt(i) instanceof ListView)) {
            return null;
        }
        // The ListView wraps its adapter in a HeaderViewListAdapter, so the offer adapter is
        // unwrapped first.
        Object adapter = ((HeaderViewListAdapter) ((ListView) flipper.getChildAt(i)).getAdapter()).getWrappedAdapter();
        return adapter instanceof OfferLazyAdapter ? (OfferLazyAdapter) adapter : null;
    }

    /** The home screen's Local Ad & Deals: the local ad of the nearest store that has one. */
    public static OfferDealsHome localAd(HomeActivity home) throws Exception {
        home.findViewById(R.id.row_local_ad_and_deals).performClick();
        return CartViewTest.next(home, OfferDealsHome.class);
    }

    @Test
    public void storeLocalAdShowsOffersAndFinePrint() throws Exception {
        OfferDealsHome home = localAd(Waits.launch());
        final ViewFlipper flipper = (ViewFlipper) home.findViewById(R.id.offerListFlipper);
        // Slot 0 is the one shown; slot 1 and the last slot are its neighbours, and all three must
        // be loaded.
        Waits.until(() -> flipper.getChildCount() > 2 && offers(flipper, 0) != null && offers(flipper, 1) != null
                && offers(flipper, flipper.getChildCount() - 1) != null); // shown slot and both neighbours
        assertEquals(0, flipper.getDisplayedChild());
        assertEquals("Springfield Mall", ((TextView) home.findViewById(R.id.storeName)).getText().toString());
        Spinner categories = (Spinner) home.findViewById(R.id.offerCategoriesSpinner);
        assertEquals("Appliances (4)", categories.getAdapter().getItem(3));
        assertEquals(4, offers(flipper, 1).getCount());
        OfferLazyAdapter department = offers(flipper, flipper.getChildCount() - 1);
        // The last slot pairs with the last spinner item: the label starts with the category of
        // that slot's first offer and ends with its offer count in parentheses.
        String label = (String) categories.getAdapter().getItem(flipper.getChildCount() - 1);
        assertTrue(label.startsWith(department.getItem(0).getCategoryName()) && label.endsWith(" (" + department.getCount() + ")"));

        OfferLazyAdapter cover = offers(flipper, 0);
        assertEquals("Refrigerator Savings", cover.getItem(0).getTitle());
        // getView builds a row for the first cover offer outside the list; clicking its title
        // starts the details screen.
        cover.getView(0, null, (ListView) flipper.getChildAt(0)).findViewById(R.id.productTitle).performClick();
        OfferDetailsView details = Robolectric.buildActivity(OfferDetailsView.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        final TextView finePrint = (TextView) details.findViewById(R.id.offerfineprintTxt);
        // The fine print reads "Loading..." until it is fetched.
        Waits.until(() -> !"Loading...".equals(finePrint.getText().toString()));
        assertTrue(finePrint.getText().toString().contains("Springfield Mall (62701)"));
    }
}
