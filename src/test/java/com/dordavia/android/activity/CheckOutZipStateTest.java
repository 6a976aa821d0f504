/*
 * Drives the store pick-up checkout with Robolectric against a local backend that each test starts
 * and resets. One shared helper fills the cart and chooses pick-up, and another opens the ZIP code
 * screen; the tests then search, choose a store, continue and sign in. `Waits.withServiceDown`
 * takes down one named backend call around a step, and the test then repeats that step with the
 * call restored to show the app recovers. Before an action, the latest dialog is captured, so an
 * older alert is not taken for the one that action raised.
 */
package com.dordavia.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.dordavia.android.Waits;
import com.dordavia.android.R;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


/**
 * A guest checking out for store pick-up is asked for a ZIP code, shown the stores near it that hold the cart, and
 * after choosing one signs in and goes on to the member's billing address. A store list or a continue that the network
 * fails is reported, and works when tried again.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckOutZipStateTest {

    @Before
    public void setUp() {
        BackendServer.start();
        // Resetting after the start gives each test the backend's initial data, so a cart or
        // sign-in from an earlier test does not carry over.
        BackendServer.reset();
    }

    /** Adds the drill to the cart and chooses store pick-up. */
    static CartView pickUpCart() throws Exception {
        ProductDetailsView details = ProductDetailsViewTest.openDrill(Waits.launch());
        details.findViewById(R.id.addToCart).performClick();
        assertEquals("Successfully added to cart", CartViewTest.alertAfter(null));
        shadowOf(details).clickMenuItem(R.id.cart);
        CartView cart = CartViewTest.next(details, CartView.class);
        CartViewTest.text(cart, R.id.SubTotal);
        // The first spinner found anywhere under the cart view is the delivery choice, and its
        // position 1 is pick-up.
        spinner(cart.findViewById(R.id.cart)).setSelection(1);
        return cart;
    }

    /** Checks out the pick-up cart: the ZIP code screen. */
    private static CheckOutZipState zipScreen() throws Exception {
        CartView cart = pickUpCart();
        cart.findViewById(R.id.checkout).performClick();
        return CartViewTest.next(cart, CheckOutZipState.class);
    }

    @Test
    public void pickUpCheckoutListsStoresHoldingTheCartThenSignsIn() throws Exception {
        CheckOutZipState zip = zipScreen();
        ((EditText) zip.findViewById(R.id.strloczip)).setText("62701");
        // With `showGridPage` down, the search still opens the store locator but that screen
        // reports the connection error; the opened screen is returned so it can be closed.
        CheckOutStoreLocator unreached = Waits.withServiceDown("showGridPage", () -> {
            zip.findViewById(R.id.btn_ZCSearch).performClick();
            CheckOutStoreLocator opened = CartViewTest.next(zip, CheckOutStoreLocator.class);
            assertEquals("Error in connecting to service", CartViewTest.alertAfter(null));
            return opened;
        });
        unreached.finish(); // Back, and the search again
        zip.findViewById(R.id.btn_ZCSearch).performClick();
        CheckOutStoreLocator locator = CartViewTest.next(zip, CheckOutStoreLocator.class);
        RadioGroup stores = (RadioGroup) locator.findViewById(R.id.storeDesc);
        // The store rows are filled in after the screen opens, so the test waits for the radio
        // group to gain children before counting them.
        Waits.until(() -> stores.getChildCount() > 0);
        assertEquals(1, stores.getChildCount());
        String shown = ((TextView) stores.getChildAt(0)).getText().toString();
        assertTrue(shown, shown.contains("Springfield Mall"));
        // Only one of the two nearby stores holds the cart, so the other must not be listed.
        assertFalse(shown, shown.contains("Springfield East"));

        stores.getChildAt(0).performClick();
        // Choosing a store raises an alert with its stock count for the cart item.
        assertTrue(CartViewTest.alertAfter(null).contains("Stock : In Stock in 6"));
        assertEquals("Failed To Retrieve Response. Please try again later", Waits.withServiceDown("StorePickupContinue", () -> {
            // Captured before the click so `alertAfter` reports only the dialog this continue
            // raises.
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            locator.findViewById(R.id.ContinueCheckout).performClick();
            return CartViewTest.alertAfter(before);
        }));
        // With the service back, the same button now leads on to sign-in.
        locator.findViewById(R.id.ContinueCheckout).performClick();
        CheckOutLoginActivity login = CartViewTest.next(locator, CheckOutLoginActivity.class);
        ((EditText) login.findViewById(R.id.signInEmail)).setText("pat@mail.test");
        ((EditText) login.findViewById(R.id.signInPswd)).setText("Secret123");
        login.findViewById(R.id.ContinueCheckout).performClick();
        SavedAddress billing = CartViewTest.next(login, SavedAddress.class);
        assertEquals("Billing", CartViewTest.text(billing, R.id.addressHeaderText));
        // The billing address is the member's saved one, compared with its exact comma spacing.
        assertEquals("12 Elm St,  Springfield, IL, 62701", CartViewTest.text(billing, R.id.addressTextView));
    }

    /** A ZIP code left empty, or too short, is asked for again. */
    @Test
    public void emptyOrShortZipIsAskedForAgain() throws Exception {
        CheckOutZipState zip = zipScreen();
        // Each search is compared with the dialog captured just before it, so the second refusal
        // is not mistaken for the first.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        zip.findViewById(R.id.btn_ZCSearch).performClick();
        assertEquals("Please enter a valid ZIP code", CartViewTest.alertAfter(before));
        before = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) zip.findViewById(R.id.strloczip)).setText("6270");
        zip.findViewById(R.id.btn_ZCSearch).performClick();
        assertEquals("Please enter a valid ZIP code", CartViewTest.alertAfter(before));
    }

    /**
     * Depth-first search returning the view itself if it is a `Spinner`, else the first `Spinner`
     * among its descendants in child order, else null. The loop test checks `instanceof ViewGroup`
     * each pass, so a leaf that is no `Spinner` ends the loop at once and returns null.
     */
    private static Spinner spinner(View view) {
        if (view instanceof Spinner) {
            return (Spinner) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Spinner found = spinner(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
