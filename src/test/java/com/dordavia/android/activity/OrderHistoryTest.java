package com.dordavia.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
}
