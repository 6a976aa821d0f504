package com.android.sears.corenative.tasks.sal.cart;

import static org.junit.Assert.assertEquals;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.modals.cart.CCILCartCount;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.dordavia.backend.BackendServer;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** N11: the product is added to the cart with its quantity, and the cart then counts it. */
@RunWith(RobolectricTestRunner.class)
public class CCILAddItemsToCartTaskTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        RoutingConstants.API_INDEX = "https://www.shop.example/";
        RoutingConstants.API_SERVER = "api/sal";
    }

    @Test
    public void addedProductIsInTheCart() throws Exception {
        SofthardProductdetail product = new Gson().fromJson("{\"partNum\":\"00910001000P\"}", SofthardProductdetail.class);
        JSONObject fulfillment = new JSONObject().put("fulfillmentType", "Ship").put("ffmType", "SHIP");
        SALResponseModel added = new CCILAddItemsToCartTask(RuntimeEnvironment.getApplication(), "00910001000P", null, "2",
                "", product, fulfillment, null, null, null, false).execute().get(20, TimeUnit.SECONDS);
        assertEquals(200, added.getResponseCode());
        String cartId = new JSONObject(added.getResponseString()).getJSONObject("response").getString("cartId");

        CCILCartCount count = (CCILCartCount) new CartItemCountTask().execute(cartId).get(20, TimeUnit.SECONDS);
        assertEquals(Integer.valueOf(2), count.getCount());
    }
}
