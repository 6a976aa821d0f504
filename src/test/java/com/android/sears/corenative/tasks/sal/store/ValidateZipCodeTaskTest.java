package com.android.sears.corenative.tasks.sal.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.dordavia.backend.BackendServer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** N22: a ZIP code is checked, then the stores near it are listed for the shopper to choose. */
@RunWith(RobolectricTestRunner.class)
public class ValidateZipCodeTaskTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        RoutingConstants.API_INDEX = "https://www.shop.example/";
        RoutingConstants.API_SERVER = "api/sal";
    }

    @Test
    public void knownZipListsItsStoresAndUnknownZipIsRefused() throws Exception {
        SALResponseModel valid = new ValidateZipCodeTask().execute("62701").get(20, TimeUnit.SECONDS);
        assertEquals(200, valid.getResponseCode());

        List<StoreLocationModel> stores = new StoreLocationByZipCodeTask(RuntimeEnvironment.getApplication())
                .doInBackground("62701", "sears", "STORE_LOCATOR", "50", "false");
        assertTrue(stores.size() > 0);

        SALResponseModel unknown = new ValidateZipCodeTask().execute("00001").get(20, TimeUnit.SECONDS);
        assertNotEquals(200, unknown.getResponseCode());
    }
}
