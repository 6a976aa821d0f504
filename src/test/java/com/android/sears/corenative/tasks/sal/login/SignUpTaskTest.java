package com.android.sears.corenative.tasks.sal.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.modals.login.SignInModel;
import com.android.sears.corenative.modals.login.SignUpModel;
import com.android.sears.login.model.CCILLoginNetworkService;
import com.android.sears.login.model.CCILLoginNetworkServiceTest;
import com.dordavia.backend.BackendServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * N14: a new member registers through the login screen's network service and can then sign in;
 * registering the same e-mail again is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTaskTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        RoutingConstants.API_INDEX = "https://www.shop.example/";
        RoutingConstants.API_SERVER = "api/sal";
    }

    @Test
    public void newMemberRegistersThenSignsIn() throws Exception {
        CCILLoginNetworkService service = new CCILLoginNetworkService();
        SALResponseModel response = CCILLoginNetworkServiceTest.await(l -> service.registerUserNotHavingCart(SignUpTask.GOOGLE_CAPTCHA,
                "", "", "", "Sam", "Stone", "Garden42", "62701", "sam@mail.test", "2175550100", new JSONObject(), false, l));
        assertEquals(200, response.getResponseCode());
        assertNotNull(((SignUpModel) response).sessionId);

        SALResponseModel signIn = CCILLoginNetworkServiceTest.await(l -> service.authenticate("sam@mail.test", "Garden42", "", "", "", "", l));
        assertEquals(200, signIn.getResponseCode());
        assertNotNull(((SignInModel) signIn).getCasTGT());

        SALResponseModel again = CCILLoginNetworkServiceTest.await(l -> service.registerUserNotHavingCart(SignUpTask.GOOGLE_CAPTCHA,
                "", "", "", "Sam", "Stone", "Garden42", "62701", "sam@mail.test", "", null, false, l));
        assertEquals(409, again.getResponseCode());
        assertEquals("email.exists", again.getErrorCode());
    }
}
