package com.android.sears.corenative.tasks.sal.pdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.modals.pdp.ProductDetails;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.reviewrating.AllReviewsData;
import com.dordavia.backend.BackendServer;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** N8 and N9: a product's details are read for its page, then its reviews. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTaskTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        RoutingConstants.API_INDEX = "https://www.shop.example/";
        RoutingConstants.API_SERVER = "api/sal";
    }

    @Test
    public void productPageReadsTheProductAndItsReviews() throws Exception {
        SALResponseModel response = new ProductDetailTask().execute("00910001000P", "", "sears", "62701", "0")
                .get(20, TimeUnit.SECONDS);
        assertEquals(200, response.getResponseCode());
        SofthardProductdetail product = ((ProductDetails) response).getProductDetail().getSofthardProductdetails().get(0);
        assertEquals("00910001000P", product.getPartNum());
        assertTrue(product.getPrice().getFinalPrice().contains("79.99"));

        AllReviewsData reviews = (AllReviewsData) new ProductReviewRatingTask()
                .execute("00910001000P", "sears", "product", "500").get(20, TimeUnit.SECONDS);
        assertEquals(2, reviews.getData().getReviews().size());

        SALResponseModel unknown = new ProductDetailTask().execute("NOPE", "", "sears", "62701", "0")
                .get(20, TimeUnit.SECONDS);
        assertNotEquals(200, unknown.getResponseCode());
    }
}
