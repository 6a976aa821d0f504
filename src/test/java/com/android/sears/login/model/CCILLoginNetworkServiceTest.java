/*
 * Checks that the login service's authenticate call refuses a wrong password with the backend's
 * 401 status and error code, not with a sign-in model. The static await helper turns the
 * listener-based call into a returned response, and the account tests reuse it. await pumps the
 * main looper until onCompletion has run.
 */
package com.android.sears.login.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.login.SignInModel;
import com.android.sears.login.LoginContract;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A wrong password is refused with the service's error, and no sign-in follows. */
@RunWith(RobolectricTestRunner.class)
public class CCILLoginNetworkServiceTest {

    /**
     * Starts the backend, then resets it, before each test.
     */
    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    /** Runs a NetworkServiceContract call and waits for its completion on the main looper. */
    public static SALResponseModel await(java.util.function.Consumer<LoginContract.NetworkListener> call) throws Exception {
        // One-element arrays let the anonymous listener store the outcome where this method can
        // read it, because inner classes can capture only effectively final locals.
        final SALResponseModel[] result = new SALResponseModel[1];
        final boolean[] done = new boolean[1];
        call.accept(new LoginContract.NetworkListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompletion(SALResponseModel response) {
                result[0] = response;
                done[0] = true;
            }
        });
        // Polls at most 200 times, idling the main looper and then sleeping 50 ms, so the wait is
        // about 10 seconds. The loop ends as soon as onCompletion sets done.
        for (int i = 0; i < 200 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A call that never completes fails here with "no answer" instead of returning null.
        assertTrue("no answer", done[0]);
        return result[0];
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServiceError() throws Exception {
        // The four further arguments are empty strings.
        SALResponseModel response = await(l -> new CCILLoginNetworkService()
                .authenticate("pat@mail.test", "wrong", "", "", "", "", l));
        assertEquals(401, response.getResponseCode());
        assertEquals("invalid.credentials", response.getErrorCode());
        // A refused sign-in must not come back as a SignInModel.
        assertFalse(response instanceof SignInModel);
    }
}
