package com.android.sears.corenative.tasks.sal.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.modals.profile.lookup.Member;
import com.android.sears.corenative.modals.profile.lookup.ProfileLookUpModel;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/**
 * N17: the rewards screen looks up the membership of the member's card number (status, tier,
 * mailing address); an unknown number is not found.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileLookUpTaskTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        RoutingConstants.API_INDEX = "https://www.shop.example/";
        RoutingConstants.API_SERVER = "api/sal";
    }

    @Test
    public void membershipOfTheCardIsLookedUp() throws Exception {
        ProfileLookUpModel lookUp = (ProfileLookUpModel) new ProfileLookUpTask().execute("7081000000001").get(20, TimeUnit.SECONDS);
        assertEquals(200, lookUp.getResponseCode());
        Member member = lookUp.getMembers().get(0);
        assertEquals("ACTIVE", member.getMemberStatus());
        assertEquals("62701", member.getZipCode());
        assertTrue(member.getEmailVerified());

        assertEquals(404, new ProfileLookUpTask().execute("1").get(20, TimeUnit.SECONDS).getResponseCode());
    }
}
