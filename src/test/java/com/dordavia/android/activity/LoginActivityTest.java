/*
 * Signs in through the home screen's Login button and the login screen it starts for a result,
 * against a reset local backend. Success is detected by an alert whose message ends in "Signed
 * In". After that the app object must report the member, their e-mail and a non-empty session key,
 * and no network connection may have been opened on the UI thread meanwhile. The same check runs
 * again under a Turkish default locale, and a wrong password must leave the app signed out.
 */
package com.dordavia.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.dordavia.android.Waits;
import com.dordavia.android.R;
import com.dordavia.android.common.SearsApp;
import com.dordavia.backend.BackendServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** A member signs in from the home screen with e-mail and password; a wrong password is refused. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    /** The home screen's Login button, then the login screen with these credentials. */
    private LoginActivity signIn(String email, String password) throws Exception {
        HomeActivity home = Waits.launch();
        home.findViewById(R.id.login).performClick();
        // The login screen is started for a result; Robolectric records that request, and the
        // activity is built from its intent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) login.findViewById(R.id.EmailID)).setText(email);
        ((EditText) login.findViewById(R.id.Password)).setText(password);
        login.findViewById(R.id.Login).performClick();
        return login;
    }

    @Test
    public void memberSignsIn() throws Exception {
        final LoginActivity login = signIn("pat@mail.test", "Secret123");
        final SearsApp app = (SearsApp) RuntimeEnvironment.getApplication();
        List<String> onUiThread = new ArrayList<>();
        Waits.noteConnectionsOnUiThread(onUiThread, () -> {
            // The wait runs inside the recorder so the fetches that follow sign-in are watched
            // while they happen.
            Waits.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).endsWith("Signed In"));
            return null;
        });
        assertEquals(List.of(), onUiThread); // preferences, store and followed items are fetched off the UI thread, where a device refuses the network
        assertTrue(app.isLoggedIn());
        assertEquals("pat@mail.test", app.getLogedinUserMail());
        assertTrue(app.getSessionKey().length() > 0);
    }

    @Test
    public void memberSignsInOnATurkishDevice() throws Exception {
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR")); // upper-cases i to a dotted capital
        try {
            // Rerunning the whole sign-in catches case conversions of e-mail, keys or responses
            // that change under this locale.
            memberSignsIn();
        } finally {
            // Restoring the default keeps later tests in the same JVM from running under the
            // Turkish locale.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        signIn("pat@mail.test", "wrong");
        // Any alert ends the wait; the refusal is then judged only by the app still being signed
        // out.
        Waits.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertFalse(((SearsApp) RuntimeEnvironment.getApplication()).isLoggedIn());
    }
}
