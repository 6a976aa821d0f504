package com.android.sears.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.MenuDrawerActivityWebPagesTest;
import com.android.sears.activity.Shell;
import com.android.sears.corenative.modals.AppSingleton;
import com.android.sears.corenative.tasks.sal.login.SalSession;
import com.android.sears.corenative.tasks.sal.login.ValidateAuthTokenTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.login.model.CCILLoginNetworkService;
import com.android.sears.login.model.CCILLoginNetworkServiceTest;
import com.dordavia.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

/**
 * From the shell: the member signs in on the login screen that the header opens, and the shell
 * greets the member; the next start signs the member in again. A forgotten password is reset.
 */
@RunWith(RobolectricTestRunner.class)
public class NewLoginFragmentTest {

    @After
    public void signOut() {
        IRPSessionUtils.setIRPCookie("-|-|G|-|-");
        AppSingleton.clear();
        SalSession.set("");
    }

    private static String greeting(MenuDrawerActivity shell) {
        return String.valueOf(((TextView) shell.findViewById(R.id.userName)).getText());
    }

    @Test
    public void memberSignsInAndIsSignedInAgainOnTheNextStart() {
        MenuDrawerActivity shell = LoginFromShell.startShell();
        MenuDrawerActivityWebPagesTest.RecordingWebView.LOADED.clear();
        LoginActivity login = LoginFromShell.openLogin(shell, R.id.profile_header_info_layout);
        ((EditText) login.findViewById(R.id.login_email)).setText("pat@mail.test");
        ((EditText) login.findViewById(R.id.login_password)).setText("Secret123");
        login.findViewById(R.id.btn_login).performClick();
        LoginFromShell.returnToShell(shell, login);
        assertEquals(2331, shadowOf(login).getResultCode());
        assertEquals("Pat", greeting(shell));
        // the web pages get the member's session: a registered user (R) whose loyalty programme is SYWR
        Shell.settle();
        String session = String.valueOf(MenuDrawerActivityWebPagesTest.RecordingWebView.LOADED);
        assertTrue(session, session.contains("localStorage.setItem('userType', 'R')")
                && session.contains("localStorage.setItem('loyaltyType', 'SYWR')"));

        MenuDrawerActivity next = LoginFromShell.restart();
        Shell.waitUntil(() -> "Pat".equals(greeting(next)));
        assertEquals(View.VISIBLE, next.findViewById(R.id.profile_header).getVisibility());
    }

    /**
     * From the screen: "Forgot password?" then the member's e-mail; once the captcha page is solved the mail is sent.
     * Its link opens the app (SearsMainActivity → shell → login screen) on the new-password form, which refuses a
     * confirmation that differs in letter case; after submitting,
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
        MenuDrawerActivity shell = LoginFromShell.openLink(
                "https://www.shop.example/forgottenpass?logonid=pat%40mail.test&auth_token=" + token);
        Shell.waitUntil(() -> shadowOf(shell).peekNextStartedActivityForResult() != null);
        LoginActivity reset = LoginFromShell.openStarted(shell);
        Shell.waitUntil(() -> reset.findViewById(R.id.new_password_layout).isShown());
        ((EditText) reset.findViewById(R.id.new_passwd_reset_flow)).setText("Newpass42");
        ((EditText) reset.findViewById(R.id.new_confirm_passwd_reset_text)).setText("newpass42");
        reset.findViewById(R.id.reset_pwd_submit).performClick();
        assertEquals("passwords do not match",
                String.valueOf(((TextView) reset.findViewById(R.id.set_new_confrm_passwd_error)).getText()));
        ((EditText) reset.findViewById(R.id.new_confirm_passwd_reset_text)).setText("Newpass42");
        reset.findViewById(R.id.reset_pwd_submit).performClick();
        Shell.waitUntil(() -> reset.findViewById(R.id.password_reset_message_layout).isShown());
        reset.findViewById(R.id.forgot_password).performClick(); // asked again: the mail's form, not the new password's
        assertEquals(true, reset.findViewById(R.id.send_reset_password_link_layout).isShown());
        assertEquals(false, reset.findViewById(R.id.new_password_layout).isShown());
        reset.findViewById(R.id.btn_forgot_cancel).performClick();

        assertEquals(401, CCILLoginNetworkServiceTest.await(l -> new CCILLoginNetworkService()
                .authenticate("pat@mail.test", "Secret123", "", "", "", "", l)).getResponseCode());
        assertEquals(401, new ValidateAuthTokenTask().execute(token, "pat@mail.test").get(20, TimeUnit.SECONDS).getResponseCode()); // spent
        ((EditText) reset.findViewById(R.id.login_email)).setText("pat@mail.test");
        ((EditText) reset.findViewById(R.id.login_password)).setText("Newpass42");
        reset.findViewById(R.id.btn_login).performClick();
        Shell.waitUntil(reset::isFinishing);
        assertEquals(2331, shadowOf(reset).getResultCode());
    }

    /** The member leaves the app on the captcha page and comes back (the screen starts again); solving it still sends the mail. */
    @Test
    public void forgottenPasswordMailIsSentAfterTheScreenStartsAgain() {
        MenuDrawerActivity shell = LoginFromShell.startShell();
        shell.findViewById(R.id.profile_header_info_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(shell).getNextStartedActivityForResult().intent).setup().visible();
        LoginActivity login = screen.get();
        login.findViewById(R.id.forgot_password).performClick();
        ((EditText) login.findViewById(R.id.forgot_email)).setText("pat@mail.test");
        login.findViewById(R.id.btn_reset).performClick();
        screen.pause().stop().restart().start().resume();
        login.lwi.getCaptcha("captcha-token");
        assertEquals(login.getString(R.string.password_reset), LoginFromShell.alertMessage());
    }
}
