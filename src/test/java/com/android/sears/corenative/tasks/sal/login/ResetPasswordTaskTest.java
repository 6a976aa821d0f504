package com.android.sears.corenative.tasks.sal.login;

import static org.junit.Assert.assertEquals;

import com.android.sears.constants.RoutingConstants;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/**
 * N15: asking for a reset-password mail succeeds for a member's address and is refused (404) for
 * an unknown one, which the login screen reports the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTaskTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        RoutingConstants.API_INDEX = "https://www.shop.example/";
        RoutingConstants.API_SERVER = "api/sal";
    }

    @Test
    public void resetMailIsSentForAMembersAddress() throws Exception {
        ResetPasswordTask task = new ResetPasswordTask(RuntimeEnvironment.getApplication(), true, "pat@mail.test", "key1", "x7");
        assertEquals("x7", task.getPostParams().get("captchaText"));
        assertEquals(200, task.execute().get(20, TimeUnit.SECONDS).getResponseCode());
        assertEquals(404, new ResetPasswordTask(RuntimeEnvironment.getApplication(), false, "nobody@mail.test", "", "")
                .execute().get(20, TimeUnit.SECONDS).getResponseCode());
    }
}
