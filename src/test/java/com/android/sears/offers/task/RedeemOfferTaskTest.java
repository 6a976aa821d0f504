package com.android.sears.offers.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.sears.constants.RoutingConstants;
import com.android.sears.offers.model.Offers;
import com.android.sears.offers.model.RedeemedOffers;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/**
 * N34: as FiveDollarOffer does, the available offer is fetched and its campaign redeemed for the
 * member's Shop Your Way number; a second redemption redeems nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class RedeemOfferTaskTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        RoutingConstants.API_INDEX = "https://www.shop.example/";
        RoutingConstants.API_SERVER = "api/sal";
    }

    @Test
    public void availableOfferIsRedeemedOnce() throws Exception {
        Offers offers = (Offers) new GetOffersTask().execute().get(20, TimeUnit.SECONDS);
        String campaign = offers.offers.get(0).campaignId;

        RedeemedOffers redeemed = (RedeemedOffers) new RedeemOfferTask("7081000000001", campaign).execute().get(20, TimeUnit.SECONDS);
        assertTrue(redeemed.success);
        assertEquals(1, redeemed.count);
        assertTrue(redeemed.offers.get(0).disclaimer.length() > 0);

        RedeemedOffers again = (RedeemedOffers) new RedeemOfferTask("7081000000001", campaign).execute().get(20, TimeUnit.SECONDS);
        assertEquals(0, again.count);
    }
}
