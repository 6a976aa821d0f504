/*
 * Runs GetDealsTask against a freshly reset BackendServer, first for one category's deals and then
 * for store-wide promotions. The second constructor argument switches between the two. Each reply
 * is cast to the model that the flag selects.
 */
package com.android.sears.corenative.tasks.sal.deals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.sears.corenative.modals.deals.GetDealsModel;
import com.android.sears.corenative.modals.deals.GetPromosModel;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * A savings category lists its deals with prices and savings; the promotions flow reads the
 * same reply as promotion deals.
 */
@RunWith(RobolectricTestRunner.class)
public class GetDealsTaskTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void categoryDealsAreListedWithTheirSavings() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("catGroupId", "1001");
        // With false the reply is read as a GetDealsModel; with true, as in the second call, it is
        // read as a GetPromosModel.
        GetDealsModel deals = (GetDealsModel) new GetDealsTask(params, false).execute().get(20, TimeUnit.SECONDS);
        assertEquals(200, deals.getResponseCode());
        assertTrue(deals.getTotalCount() > 0);
        // The reported total must match the number of deals actually returned.
        assertEquals(deals.getTotalCount(), deals.getDeals().size());
        assertTrue(Double.parseDouble(deals.getDeals().get(0).getSavings()) >= 0);

        HashMap<String, String> all = new HashMap<>();
        all.put("store", "sears");
        // The promotions request spans the whole store, so its count must be at least the single
        // category's count.
        GetPromosModel promos = (GetPromosModel) new GetDealsTask(all, true).execute().get(20, TimeUnit.SECONDS);
        assertTrue(promos.getTotalCount() >= deals.getTotalCount());
    }
}
