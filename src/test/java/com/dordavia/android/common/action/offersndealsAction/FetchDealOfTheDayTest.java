package com.dordavia.android.common.action.offersndealsAction;

import static org.junit.Assert.assertTrue;

import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** O14: the weekly ad's deals of the day are read. */
@RunWith(RobolectricTestRunner.class)
public class FetchDealOfTheDayTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void dealsOfTheDayAreRead() throws Exception {
        OfferNDealsFilter filter = new OfferNDealsFilter();
        filter.setStoreName("Sears");
        filter.setZipCode("62701");
        OffersAndDeals deals = new FetchDealOfTheDay().fetchDealOfTheDayData(filter);
        assertTrue(deals.getItems().size() > 0);
        assertTrue(deals.getItems().get(0).getTitle().length() > 0);
    }
}
