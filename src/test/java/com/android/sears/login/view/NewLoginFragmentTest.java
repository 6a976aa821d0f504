package com.android.sears.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.modals.AppSingleton;
import com.android.sears.corenative.tasks.sal.login.ValidateAuthTokenTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.login.model.CCILLoginNetworkService;
import com.android.sears.login.model.CCILLoginNetworkServiceTest;
import com.dordavia.android.R;
import com.dordavia.android.activity.SearsMainActivity;
import com.dordavia.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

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

    @After
    public void signOut() {
        IRPSessionUtils.setIRPCookie("-|-|G|-|-");
        AppSingleton.clear();
        com.android.sears.corenative.tasks.sal.login.SalSession.set("");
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

    /**
     * N15 from the screen: "Forgot password?" then the member's e-mail; once the captcha page is solved the mail is sent.
     * Its link opens the app (SearsMainActivity → shell → login screen) on the new-password form; after submitting,
     * the new password signs in and the old one is refused.
     */
    @Test
    public void memberResetsAForgottenPassword() throws Exception {
        LoginActivity login = LoginFromShell.openLogin(LoginFromShell.startShell(), R.id.profile_header_info_layout);
        login.findViewById(R.id.forgot_password).performClick();
        ((EditText) login.findViewById(R.id.forgot_email)).setText("pat@mail.test");
        login.findViewById(R.id.btn_reset).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_webview_container).getVisibility());
        login.lwi.getCaptcha("captcha-token");
        assertEquals(login.getString(R.string.password_reset), LoginFromShell.alertMessage());

        // the mail's link (no mail is sent: the stand-in tells its token to tests)
        String token;
        try (java.io.InputStream in = new java.net.URL("http://localhost/__backend/resettoken?email=pat@mail.test").openStream()) {
            token = new String(in.readAllBytes()).replaceAll(".*\"token\":\"([^\"]*)\".*", "$1");
        }
        MenuDrawerActivity.mIsSearchRequestFromDeepLink = false; // set by an earlier sign-in on the login screen
        Robolectric.buildActivity(SearsMainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://www.shop.example/forgottenpass?logonid=pat%40mail.test&auth_token=" + token))).setup();
        Intent started;
        do { // the shell that SearsMainActivity starts
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult().intent;
        } while (!started.getComponent().getClassName().equals(MenuDrawerActivity.class.getName()));
        MenuDrawerActivity shell = Robolectric.buildActivity(MenuDrawerActivity.class, started).setup().visible().get();
        Shell.waitUntil(() -> shadowOf(shell).peekNextStartedActivityForResult() != null);
        LoginActivity reset = LoginFromShell.openStarted(shell);
        Shell.waitUntil(() -> reset.findViewById(R.id.new_password_layout).isShown());
        ((EditText) reset.findViewById(R.id.new_passwd_reset_flow)).setText("Newpass42");
        ((EditText) reset.findViewById(R.id.new_confirm_passwd_reset_text)).setText("Newpass42");
        reset.findViewById(R.id.reset_pwd_submit).performClick();
        Shell.waitUntil(() -> reset.findViewById(R.id.password_reset_message_layout).isShown());

        assertEquals(401, CCILLoginNetworkServiceTest.await(l -> new CCILLoginNetworkService()
                .authenticate("pat@mail.test", "Secret123", "", "", "", "", l)).getResponseCode());
        assertEquals(401, new ValidateAuthTokenTask().execute(token, "pat@mail.test").get(20, TimeUnit.SECONDS).getResponseCode()); // spent
        ((EditText) reset.findViewById(R.id.login_email)).setText("pat@mail.test");
        ((EditText) reset.findViewById(R.id.login_password)).setText("Newpass42");
        reset.findViewById(R.id.btn_login).performClick();
        Shell.waitUntil(reset::isFinishing);
        assertEquals(2331, shadowOf(reset).getResultCode());
    }
}
