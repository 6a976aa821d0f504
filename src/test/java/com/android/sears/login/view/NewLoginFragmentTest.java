package com.android.sears.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.modals.AppSingleton;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.dordavia.android.R;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * N13 from the screen: the member types e-mail and password on the login screen and taps Sign
 * In; the screen closes with the sign-in result and the member is the app's current user.
 */
@RunWith(RobolectricTestRunner.class)
public class NewLoginFragmentTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        RoutingConstants.INDEX = "https://www.shop.example/";
        RoutingConstants.API_INDEX = "https://www.shop.example/";
        RoutingConstants.API_SERVER = "api/sal";
        AppSingleton.clear();
        IRPSessionUtils.setIRPCookie("||G|guest|guest");
        LoginActivity.from = "";
    }

    @Test
    public void memberSignsInFromTheLoginScreen() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.login_email)).setText("pat@mail.test");
        ((EditText) activity.findViewById(R.id.login_password)).setText("Secret123");
        activity.findViewById(R.id.btn_login).performClick();
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(activity.isFinishing());
        assertEquals(2331, shadowOf(activity).getResultCode());
        assertEquals("pat@mail.test", AppSingleton.getInstance().getCurrentUser().getUserEmail());
    }

    /** N15 from the screen: "Forgot password?" then the member's e-mail; once the captcha page is solved the mail is sent. */
    @Test
    public void memberAsksForAPasswordResetMail() throws Exception {
        LoginActivity login = LoginFromShell.openLogin(LoginFromShell.startShell(), R.id.profile_header_info_layout);
        login.findViewById(R.id.forgot_password).performClick();
        ((EditText) login.findViewById(R.id.forgot_email)).setText("pat@mail.test");
        login.findViewById(R.id.btn_reset).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_webview_container).getVisibility());
        login.lwi.getCaptcha("captcha-token");
        assertEquals(login.getString(R.string.password_reset), LoginFromShell.alertMessage());
    }
}
