package com.android.sears.corenative.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.modals.profile.getprofile.UserProfileModel;
import com.android.sears.corenative.tasks.sal.login.CCILSignInTask;
import com.android.sears.login.model.LoginConstants;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/**
 * N16: the profile screen's network layer reads the signed-in member's profile (name, e-mail,
 * ZIP code); without a session there is no profile.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileNetworkImplTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        RoutingConstants.API_INDEX = "https://www.shop.example/";
        RoutingConstants.API_SERVER = "api/sal";
    }

    private static SALResponseModel fetchProfile() throws InterruptedException {
        final SALResponseModel[] result = new SALResponseModel[1];
        final boolean[] done = new boolean[1];
        new ProfileNetworkImpl().fetchUserProfile(new ProfileContract.NetworkListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompletion(SALResponseModel response) {
                result[0] = response;
                done[0] = true;
            }
        });
        for (int i = 0; i < 200 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("no answer", done[0]);
        return result[0];
    }

    @Test
    public void signedInMembersProfileIsRead() throws Exception {
        new CCILSignInTask(LoginConstants.LOGIN_TYPE_REGISTERED)
                .execute("pat@mail.test", "Secret123", "", "", "", "").get(20, TimeUnit.SECONDS);
        UserProfileModel profile = (UserProfileModel) fetchProfile();
        assertEquals(200, profile.getResponseCode());
        assertEquals("pat@mail.test", profile.getEmails().get(0).getEmail());
        assertEquals("62701", profile.getZipCode());

        new com.android.sears.corenative.tasks.sal.logout.LogOutTask().execute().get(20, TimeUnit.SECONDS);
        assertTrue(fetchProfile().getResponseCode() >= 400);
    }
}
