package com.dordavia.android.common.action.followunfollow;

import static org.junit.Assert.assertEquals;

import com.dordavia.android.P7Wait;
import com.dordavia.android.common.action.offersndealsAction.OffersAndDeals;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** O15: a member follows an item and it is among the followed items. */
@RunWith(RobolectricTestRunner.class)
public class FollowUnFollowActionTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void memberFollowsAnItem() throws Exception {
        P7Wait.signIn();
        FollowFilter filter = new FollowFilter();
        filter.setFollow(true);
        filter.setProductPartNumber("00910001000P");
        filter.setItemPartNumber("00910001000P");
        filter.setEmailID("pat@mail.test");
        filter.setStore("Sears");
        filter.setCatalogId("12605");
        filter.setSessionKey(ActivityParamSingleton.getInstance().getSessionKey());
        filter.setAppID("MOB");
        filter.setAuthID("YOUR_AUTH_ID");
        OffersAndDeals followed = new FollowUnFollowAction().followUnfollow(filter);
        assertEquals(1, followed.getItems().size());
    }
}
