package com.android.sears.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.sears.basemodule.models.DapResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/**
 * N25 layaway: the landing page's program details are fetched for the app's store.
 */
@RunWith(RobolectricTestRunner.class)
public class LayawayDetailsTaskTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        AndroidConstants.STORE_NAME = "Sears";
    }

    @Test
    public void programDetailsOfTheStoreAreShown() throws Exception {
        DapResponseModel details = new LayawayDetailsTask(RuntimeEnvironment.getApplication())
                .execute().get(20, TimeUnit.SECONDS);
        assertEquals(200, details.getResponseCode());
        assertTrue(details.getResponseString().startsWith("Pay for your items over time"));
    }
}
