package com.dordavia.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dordavia.android.BaseView;
import com.dordavia.android.P7Wait;
import com.dordavia.android.common.action.cartAction.FetchCartProduct;
import com.dordavia.android.common.action.productdetailsAction.AddToCartGuestDetails;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** O7, O8: a guest adds a product to the cart, and the cart lists it. */
@RunWith(RobolectricTestRunner.class)
public class CartViewTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void guestAddsToCartAndCartListsIt() throws Exception {
        AddToCartGuestDetails add = new AddToCartGuestDetails();
        add.FetchData("00910001000P", "1");
        assertEquals("0", add.getResponseCode());
        BaseView.setSessionKey(add.getSessionKey());

        FetchCartProduct cart = new FetchCartProduct();
        cart.FetchCartData(BaseView.getSessionKey(), "12605", "Sears");
        assertEquals(1, cart.getAlCartProduct().size());
        assertTrue(cart.getAlCartProduct().get(0).getStrDescription().contains("Drill"));
    }
}
