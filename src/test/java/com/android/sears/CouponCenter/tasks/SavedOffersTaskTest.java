package com.android.sears.CouponCenter.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.modals.deals.OffersModel;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/**
 * N19: the coupon center lists the coupons, a member loads (clips) one from its details, and the
 * clipped list then holds just that coupon.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedOffersTaskTest {

    private static final String SYWR = "7081000000001";

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        RoutingConstants.API_INDEX = "https://www.shop.example/";
    }

    @Test
    public void memberLoadsACouponAndSeesItClipped() throws Exception {
        OffersModel all = (OffersModel) new SavedOffersTask("getOffers").execute("dc", "dc", "PROD", "GET", SYWR,
                "PIKATO,HC,MFR", "u1", "s1", "").get(20, TimeUnit.SECONDS);
        assertEquals(3, all.getOffers().size());

        OffersModel loaded = (OffersModel) new SavedOffersTask("loadcoupon").execute("dc", "dc", "PROD", "GET",
                "TOOLS10", SYWR, "u1", "s1", "PIKATO").get(20, TimeUnit.SECONDS);
        assertTrue(loaded.getSuccess());

        OffersModel clipped = (OffersModel) new SavedOffersTask("getclipped").execute("dc", "dc", "PROD", "GET", SYWR)
                .get(20, TimeUnit.SECONDS);
        assertEquals(1, clipped.getOffers().size());
        assertEquals("TOOLS10", clipped.getOffers().get(0).getOfferCode());
        assertTrue(clipped.getOffers().get(0).getSaved());
    }
}
