/*
 * These tests drive the cart and checkout screens end to end against BackendServer, building each
 * screen from the intent the previous one started. Three helpers carry them: next checks the
 * started class, alertAfter waits for a new message alert, and text waits for a view to appear.
 * Some steps run inside Waits.noteConnectionsOnUiThread or Waits.withServiceDown to check or break
 * the network calls made there. The guest tests cover adding, quantity, coupons, deletion, price
 * display and the arrival method. The member tests go through saved addresses and cards to a
 * placed order that order history then lists.
 */
package com.dordavia.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dordavia.android.Waits;
import com.dordavia.android.R;
import com.dordavia.android.common.action.cartAction.CartProduct;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.android.common.action.orderhistory.OrderHistoryBean;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A guest adds a product from its details screen, and the cart shows it, changes its quantity, takes a coupon
 * and deletes it; a sale price with no decimal point shows whole, and a cart that cannot be fetched shows the error
 * without the loading dialog; an appliance whose saved arrival method is Delivery, the third, is checked out so.
 * A member checks the cart out (address, ship mode, billing, saved card, review) and
 * places the order.
 */
@RunWith(RobolectricTestRunner.class)
public class CartViewTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void guestAddsToCartThenChangesQuantityCouponAndDeletes() throws Exception {
        ProductDetailsView details = ProductDetailsViewTest.openDrill(Waits.launch());
        details.findViewById(R.id.addToCart).performClick();
        // A null previous alert means any message alert qualifies, as none has been shown in this
        // test yet.
        assertEquals("Successfully added to cart", alertAfter(null));

        List<String> onUiThread = new ArrayList<>();
        // Opening the cart and reading its first SubTotal run under recording, so the row's image
        // download is covered.
        CartView cart = Waits.noteConnectionsOnUiThread(onUiThread, () -> {
            shadowOf(details).clickMenuItem(R.id.cart);
            CartView opened = next(details, CartView.class);
            assertTrue(text(opened, R.id.SubTotal).endsWith("79.99"));
            return opened;
        });
        assertEquals(List.of(), onUiThread); // the row's image is downloaded off the UI thread, where a device refuses the network

        ((EditText) cart.findViewById(300)).setText("2");
        // The update restarts the cart screen, which is rebuilt here; 2 × 79.99 = 159.98.
        cart.findViewById(112233).performClick();
        cart = next(cart, CartView.class);
        assertEquals("SubTotal : 159.98", text(cart, R.id.SubTotal));

        // The current alert is kept so alertAfter waits for the coupon's answer rather than
        // returning an older message.
        AlertDialog previous = ShadowAlertDialog.getLatestAlertDialog();
        cart.findViewById(R.id.CouponCode).performClick();
        ((EditText) cart.findViewById(R.id.CouponCodeValue)).setText("NOPE1");
        cart.findViewById(R.id.BtnCouponCode).performClick();
        assertEquals("The promotion code NOPE1 is not valid.", alertAfter(previous));
        ((EditText) cart.findViewById(R.id.CouponCodeValue)).setText("TOOLS10");
        cart.findViewById(R.id.BtnCouponCode).performClick();
        cart = next(cart, CartView.class);
        // A valid coupon restarts the cart too; 159.98 − 10.00 = 149.98 before tax.
        assertEquals("Coupon Discount : $10.00", text(cart, R.id.CouponDiscount));
        assertEquals("Est. Pre-tax Total : 149.98", text(cart, R.id.PreTaxTotal));

        cart.findViewById(0).requestFocus();
        cart.findViewById(R.id.delete).performClick();
        // Delete first asks for confirmation; the positive click runs under recording so the
        // delete request's thread is checked.
        assertEquals("Are you sure you want to delete the item from cart?", alertAfter(null));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Successfully deleted from cart", Waits.noteConnectionsOnUiThread(onUiThread, () -> {
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            return alertAfter(confirm);
        }));
        assertEquals(List.of(), onUiThread); // and so does the delete
        // Dismissing the success alert restarts the cart, and the empty-cart view is awaited since
        // it appears only after loading.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CartView emptied = next(cart, CartView.class);
        Waits.until(() -> emptied.findViewById(R.id.txt_empty) != null);
    }

    @Test
    public void wholeDollarSalePriceIsShownWhole() throws Exception {
        CartView cart = CheckOutZipStateTest.pickUpCart();
        // The cart from pickUpCart holds this product first, and the assertions below name it as
        // the drill.
        CartProduct drill = cart.cartProduct.getAlCartProduct().get(0);
        drill.setStrSalePrice("129"); // as the service may give a price with no decimal point
        // appendCartScreenRow rebuilds cartDetails from the products, so it is called directly
        // after each price change. A multi-digit and a single-digit whole price are both checked.
        cart.appendCartScreenRow();
        assertEquals("Workforce 20V Cordless Drill\nPrice: 129", cart.cartDetails.getText().toString());
        drill.setStrSalePrice("5");
        cart.appendCartScreenRow();
        assertEquals("Workforce 20V Cordless Drill\nPrice: 5", cart.cartDetails.getText().toString());
    }

    @Test
    public void savedThirdArrivalMethodIsTheOneCheckedOut() throws Exception {
        ProductDetailsView details = ProductDetailsViewTest.open(Waits.launch(), "french door refrigerator");
        details.findViewById(R.id.addToCart).performClick();
        assertEquals("Successfully added to cart", alertAfter(null));
        shadowOf(details).clickMenuItem(R.id.cart);
        CartView cart = next(details, CartView.class);
        // Reading SubTotal waits until the cart has loaded before checkout is pressed.
        text(cart, R.id.SubTotal);
        cart.findViewById(R.id.checkout).performClick(); // Ship, Pick Up or Delivery, saved as Delivery
        // next fails unless the started screen is CheckOutLoginActivity.
        next(cart, CheckOutLoginActivity.class); // where a guest's delivery goes; a pick-up asks for the ZIP code
    }

    @Test
    public void cartThatCannotBeFetchedLeavesNoLoadingDialog() throws Exception {
        HomeActivity home = Waits.signIn(Waits.launch());
        AlertDialog previous = ShadowAlertDialog.getLatestAlertDialog();
        // Only URLs containing "/ViewCart" go to an HTTP proxy on a loopback port, so that one
        // request fails while others connect directly.
        assertEquals("Error in connecting to service.", Waits.withServiceDown("/ViewCart", () -> {
            shadowOf(home).clickMenuItem(R.id.cart);
            next(home, CartView.class);
            return alertAfter(previous);
        }));
        // Every shown dialog is checked, so a loading dialog left showing anywhere fails the test.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof ProgressDialog && shown.isShowing());
        }
    }

    @Test
    public void checkoutPressedAgainAfterBackHandsEachItemOnce() throws Exception {
        CartView cart = CheckOutZipStateTest.pickUpCart();
        cart.findViewById(R.id.checkout).performClick();
        next(cart, CheckOutZipState.class).onBackPressed();
        cart.findViewById(R.id.checkout).performClick();
        next(cart, CheckOutZipState.class);
        // The part number appears once with its comma, so pressing checkout again after Back does
        // not append the item a second time.
        assertEquals("00910001000P,", ActivityParamSingleton.getInstance().selectedOrderItemId);
    }

    @Test
    public void memberChecksOutAndTheOrderIsPlaced() throws Exception {
        HomeActivity home = Waits.signIn(Waits.launch());
        SavedCreditCard card = savedCards(home);
        ((EditText) card.findViewById(100)).setText("123");
        // The security code was entered in the selected card's field, and the payment button leads
        // to the review screen.
        card.findViewById(R.id.paymentCheckoutButton).performClick();
        ReviewOrderActivity review = next(card, ReviewOrderActivity.class);
        assertEquals("$79.99", text(review, R.id.orderSummarySubTotalValue));
        assertEquals("$5.00", text(review, R.id.orderSummarySalesTaxValue));
        review.findViewById(R.id.placeOrder).performClick();

        OrderConfirmationView confirmation = next(review, OrderConfirmationView.class);
        String orderId = text(confirmation, R.id.orderCompleteOrderConfirmationNumber);
        // The confirmation number must be six digits starting with 6, and the message shows it on
        // failure.
        assertTrue(orderId, orderId.matches("6\\d{5}"));
        // The home screen is still live from sign-in, so its order-history row opens the list that
        // must now include the new order.
        home.findViewById(R.id.row_orderhistory).performClick();
        OrderHistory history = next(home, OrderHistory.class);
        ListView orders = (ListView) history.findViewById(R.id.history_list);
        Waits.until(() -> orders.getAdapter().getCount() > 3);
        String listed = "";
        // Order ids are joined with spaces so that contains can find the new one among the rows.
        for (int i = 0; i < orders.getAdapter().getCount() - 1; i++) {
            listed += ((OrderHistoryBean.OrderDetails) orders.getAdapter().getItem(i)).getOrderId() + " ";
        }
        assertTrue(listed, listed.contains(orderId));
    }

    @Test
    public void memberBacksOutOfANewCardAndPicksTheOtherSavedCard() throws Exception {
        SavedCreditCard card = savedCards(Waits.signIn(Waits.launch()));
        card.findViewById(R.id.addnewPaymentMethodCheckbox).performClick();
        // Finishing the new-card screen without input returns to the saved cards.
        next(card, AddCheckOutCreditCard.class).finish();
        // The two saved cards' checkboxes act as one choice: checking the second unchecks the
        // first.
        card.findViewById(1).performClick(); // the MasterCard
        assertTrue(((CheckBox) card.findViewById(1)).isChecked());
        assertFalse(((CheckBox) card.findViewById(0)).isChecked());
    }

    /** The signed-in member adds the drill to the cart and checks out to the saved cards' screen. */
    private static SavedCreditCard savedCards(HomeActivity home) throws Exception {
        ProductDetailsView details = ProductDetailsViewTest.openDrill(home);
        details.findViewById(R.id.addToCart).performClick();
        assertEquals("Successfully added to cart", alertAfter(null));
        shadowOf(details).clickMenuItem(R.id.cart);
        CartView cart = next(details, CartView.class);
        text(cart, R.id.SubTotal);
        cart.findViewById(R.id.checkout).performClick();

        // Checkout passes through two SavedAddress screens, shipping then billing, each confirmed
        // as shown.
        SavedAddress shipping = next(cart, SavedAddress.class);
        assertEquals("Shipping", text(shipping, R.id.addressHeaderText));
        shipping.findViewById(R.id.addressCheckoutButton).performClick();
        SavedAddress billing = next(shipping, SavedAddress.class);
        assertEquals("Billing", text(billing, R.id.addressHeaderText));
        billing.findViewById(R.id.addressCheckoutButton).performClick();
        return next(billing, SavedCreditCard.class);
    }

    /** The message of the next alert that the screen shows. */
    static String alertAfter(AlertDialog previous) throws Exception {
        // The comparison is by identity, and ProgressDialog is excluded because a loading dialog
        // is also an AlertDialog.
        Waits.until(() -> ShadowAlertDialog.getLatestAlertDialog() != previous
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Builds the screen that the given one starts next. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // The one-slot array lets the lambda keep the intent; each poll takes one start from the
        // activity's queue.
        Intent[] started = new Intent[1];
        Waits.until(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Comparing class names fails at once if a different screen was started.
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    static String text(Activity screen, int id) throws Exception {
        // The view may be added only after loading, so the text is read once it exists.
        Waits.until(() -> screen.findViewById(id) != null);
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
