/*
 * Checks the order center for a signed-in member: the order list, an order's details, and a lookup
 * by email and order id from the list's last row. The second test logs out while the history is
 * stopped, answers its sign-in prompt through LoginActivity and passes the login result back by
 * hand. It then checks that the orders load once, with no progress dialog left showing. Screens
 * started from a screen are built from their intents.
 */
package com.dordavia.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dordavia.android.R;
import com.dordavia.android.Waits;
import com.dordavia.android.common.action.orderhistory.OrderHistoryBean;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** A signed-in member sees the orders of the order center and opens one; an order is also looked up by its id. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    /** The details screen's text once the order is loaded. */
    private static String shown(OrderDetailsActivity details) throws Exception {
        // Waits until the product list has any text, then returns the whole window's text;
        // ProductDetailsViewTest.texts does not skip invisible views.
        View items = details.findViewById(R.id.productList);
        Waits.until(() -> ProductDetailsViewTest.texts(items).length() > 0);
        return ProductDetailsViewTest.texts(details.getWindow().getDecorView());
    }

    @Test
    public void memberOpensAnOrderAndLooksOneUpById() throws Exception {
        HomeActivity home = Waits.signIn(Waits.launch());
        home.findViewById(R.id.row_orderhistory).performClick();
        OrderHistory history = Robolectric.buildActivity(OrderHistory.class, shadowOf(home).getNextStartedActivity())
                .setup().visible().get();
        ListView list = (ListView) history.findViewById(R.id.history_list);
        Waits.until(() -> list.getChildCount() == 3); // the rows shown: two orders and the order id row
        assertEquals("500100", ((OrderHistoryBean.OrderDetails) list.getAdapter().getItem(0)).getOrderId());

        list.getChildAt(0).performClick();
        String order = shown(CartViewTest.next(history, OrderDetailsActivity.class));
        assertTrue(order, order.contains("The following Item will be shipped to\n12 Elm St\nIL Springfield US 62701\n"
                + "Workforce 20V Cordless Drill\nPrice: $79.99\nQuantity: 1"));

        // The order id field gets a touch down and up rather than a click; this opens
        // EnterOrderID.
        View enterId = list.getChildAt(2).findViewById(R.id.enter_oid);
        long now = SystemClock.uptimeMillis();
        enterId.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        enterId.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        EnterOrderID lookUp = CartViewTest.next(history, EnterOrderID.class);
        ((EditText) lookUp.findViewById(R.id.email)).setText("pat@mail.test");
        ((EditText) lookUp.findViewById(R.id.oid)).setText("500101");
        lookUp.findViewById(R.id.btn_continue).performClick();
        order = shown(CartViewTest.next(lookUp, OrderDetailsActivity.class));
        assertTrue(order, order.contains("The following Item will be shipped to\n12 Elm St\n"));
        assertTrue(order, order.contains("$14.99"));
    }

    @Test
    public void memberSignedOutSignsInAgainFromTheOrderHistory() throws Exception {
        HomeActivity home = Waits.signIn(Waits.launch());
        home.findViewById(R.id.row_orderhistory).performClick();
        ActivityController<OrderHistory> screen = Robolectric.buildActivity(OrderHistory.class,
                shadowOf(home).getNextStartedActivity()).setup().visible();
        OrderHistory history = screen.get();
        ListView list = (ListView) history.findViewById(R.id.history_list);
        Waits.until(() -> list.getChildCount() == 3);
        // The history is paused and stopped before home logs out, so on restart and resume it
        // finds the member signed out and shows its sign-in dialog.
        screen.pause().stop();
        home.findViewById(R.id.login).performClick(); // Logout
        screen.restart().resume();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Login? YES
        // Idling the main looper runs the work that the YES click posted, which starts activities.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult asked = shadowOf(history).getNextStartedActivityForResult();
        // Other started activities may come first; they are skipped until the request with code
        // 592, the one answered with LoginActivity below.
        while (asked.requestCode != 592) {
            asked = shadowOf(history).getNextStartedActivityForResult();
        }
        // The history is paused and stopped again while the login screen is in front.
        screen.pause().stop();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked.intent).setup().get();
        ((EditText) login.findViewById(R.id.EmailID)).setText("pat@mail.test");
        ((EditText) login.findViewById(R.id.Password)).setText("Secret123");
        login.findViewById(R.id.Login).performClick();
        // The sign-in dialog's message may be null before it is set; String.valueOf turns that
        // into "null" instead of throwing inside the wait.
        Waits.until(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).endsWith("Signed In"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The history is restarted before the result is delivered and resumed after it, as when a
        // result arrives while the screen comes back.
        screen.restart();
        shadowOf(history).receiveResult(asked.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        screen.resume();
        Waits.until(() -> list.getChildCount() == 3);
        // the orders are loaded once: no second "please wait" is left over the list
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof ProgressDialog && shown.isShowing());
        }
    }
}
