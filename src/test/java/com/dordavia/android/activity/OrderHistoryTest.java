package com.dordavia.android.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.dordavia.android.Waits;
import com.dordavia.android.R;
import com.dordavia.android.common.action.orderhistory.OrderHistoryBean;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** O12: a signed-in member sees the orders of the order center. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void signedInMemberSeesOrders() throws Exception {
        Waits.signIn();
        final OrderHistory history = Robolectric.buildActivity(OrderHistory.class).setup().get();
        final ListView list = (ListView) history.findViewById(R.id.history_list);
        Waits.until(() -> list.getAdapter().getCount() > 1);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("500100", ((OrderHistoryBean.OrderDetails) list.getAdapter().getItem(0)).getOrderId());
    }
}
