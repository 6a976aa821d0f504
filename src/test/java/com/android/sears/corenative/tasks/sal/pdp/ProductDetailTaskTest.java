/*
 * Runs ProductDetailTask against a reset BackendServer with a part number the catalogue lacks. It
 * checks only that the reply's status is not 200.
 */
package com.android.sears.corenative.tasks.sal.pdp;

import static org.junit.Assert.assertNotEquals;

import com.android.sears.basemodule.models.SALResponseModel;
import com.dordavia.backend.BackendServer;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Error path: a part number that the catalogue doesn't know gives no product details. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTaskTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void unknownProductIsRefused() throws Exception {
        // The unknown part comes first among the positional arguments to execute; the remaining
        // values stay fixed.
        SALResponseModel unknown = new ProductDetailTask().execute("NOPE", "", "sears", "62701", "0")
                .get(20, TimeUnit.SECONDS);
        assertNotEquals(200, unknown.getResponseCode());
    }
}
