/*
 * Signs a member in and exercises the two list screens reached from the home screen's Lists menu.
 * The save-for-later list is seeded by posting to the backend's list service with the app's
 * session key, then read back and emptied by a long press. The shopping-list test adds an offer
 * from the local ad, opens the list grouped by store, checks the e-mail text and deletes the
 * offer. It waits after each step, because the screens fill in after they open.
 */
package com.dordavia.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dordavia.android.Waits;
import com.dordavia.android.R;
import com.dordavia.android.common.SearsApp;
import com.dordavia.android.widgets.ShoppingItem;
import com.dordavia.backend.BackendServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A member's lists: save for later shows and drops an item; the shopping list shows an offer by store, e-mails it, drops it. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    /** Opens the home screen's Lists, taps a row of its menu and returns the screen it starts. */
    private static Intent openList(HomeActivity home, int row) throws Exception {
        home.findViewById(R.id.row_lists).performClick();
        Lists lists = CartViewTest.next(home, Lists.class);
        ListView menu = (ListView) lists.findViewById(R.id.lvLists);
        // The row's view is built from the adapter and clicked directly; row 0 opens save for
        // later and row 1 the shopping list, as the tests below use them.
        menu.getAdapter().getView(row, null, menu).performClick();
        return shadowOf(lists).getNextStartedActivity();
    }

    /** Puts a product on the member's save-for-later list as the current version's list service does (the older one only reads it). */
    private static void saveForLater(String sessionKey, String path, String json) throws Exception {
        // An empty path posts to the lists collection itself, while a path such as `/saveForLater`
        // posts to that named list.
        HttpURLConnection c = (HttpURLConnection) new URL("https://www.shop.example/api/sal/v1/universallist/lists" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The session key ties the posted list to the member signed in through the app.
        c.setRequestProperty("X-SAL-SessionID", sessionKey);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes("UTF-8"));
        }
        // `getResponseCode` sends the request, and any status of 300 or above fails the test.
        assertTrue(c.getResponseCode() < 300);
    }

    @Test
    public void saveForLaterListShowsAndDropsAnItem() throws Exception {
        HomeActivity home = Waits.signIn(Waits.launch());
        String key = ((SearsApp) RuntimeEnvironment.getApplication()).getSessionKey();
        // The first post creates the list by name; the second adds a part number to it.
        saveForLater(key, "", "{\"listName\":\"saveForLater\"}");
        saveForLater(key, "/saveForLater", "{\"partNum\":\"00910001000P\"}");
        FavoritesList favorites = Robolectric.buildActivity(FavoritesList.class, openList(home, 0)).setup().get();
        final ListView items = (ListView) favorites.findViewById(R.id.lvLists);
        Waits.until(() -> items.getAdapter() != null);
        assertEquals("00910001000P", items.getAdapter().getItem(0));
        // The long-click listener is called directly instead of simulating a gesture; the removal
        // then empties the adapter after the backend answers.
        items.getOnItemLongClickListener().onItemLongClick(items, items.getAdapter().getView(0, null, items), 0, 0);
        Waits.until(() -> items.getAdapter().getCount() == 0);
    }

    @Test
    public void shoppingListShowsEmailsAndDropsAnOffer() throws Exception {
        HomeActivity home = Waits.signIn(Waits.launch());
        OfferDealsHome localAd = OfferDealsHomeTest.localAd(home);
        final ViewFlipper flipper = (ViewFlipper) localAd.findViewById(R.id.offerListFlipper);
        // The first page's offer adapter stays null until the local ad's offers have loaded.
        Waits.until(() -> OfferDealsHomeTest.offers(flipper, 0) != null);
        OfferDealsHomeTest.offers(flipper, 0).getView(0, null, flipper).findViewById(R.id.addToList).performClick();
        Waits.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("added to shopping list"));
        assertEquals("Refrigerator Savings has successfully been added to shopping list", ShadowToast.getTextOfLatestToast());

        MyShoppingListActivity shopping = Robolectric.buildActivity(MyShoppingListActivity.class, openList(home, 1)).setup().get();
        final ViewGroup list = (ViewGroup) shopping.findViewById(R.id.myshplstconatiner);
        Waits.until(() -> list.getChildCount() == 3); // the store, a separator line, its offer
        assertEquals("Springfield Mall", ((TextView) list.getChildAt(0)).getText().toString());
        assertTrue(list.getChildAt(2) instanceof ShoppingItem);

        shopping.findViewById(R.id.emailMyShpLstButton).performClick();
        EmailForeCircular email = Robolectric.buildActivity(EmailForeCircular.class, shadowOf(shopping).getNextStartedActivity()).setup().get();
        // The e-mail screen starts a chooser, and the intent it wraps carries the message body.
        Intent mail = shadowOf(email).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The body is the store name, a blank line, then the offer title, three spaces and its
        // price, ending in a newline.
        assertEquals("Springfield Mall\n\nRefrigerator Savings   1499.99\n", mail.getStringExtra(Intent.EXTRA_TEXT));

        // Edit mode shows a delete button on each offer row, and the last child is the offer row.
        shopping.findViewById(R.id.editMyShpLstButton).performClick();
        View drop = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.btn_del_shopping);
        drop.performClick();
        // Deleting restarts the shopping list through the application context, so the next intent
        // is read from the application's shadow.
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MyShoppingListActivity emptied = Robolectric.buildActivity(MyShoppingListActivity.class, again).setup().get();
        final View mailButton = emptied.findViewById(R.id.emailMyShpLstButton);
        // With no offers left, the e-mail button is hidden once the emptied list loads.
        Waits.until(() -> mailButton.getVisibility() == View.INVISIBLE);
    }
}
