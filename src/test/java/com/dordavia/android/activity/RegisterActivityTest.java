/*
 * Drives sign-up through the real screens in a Robolectric test: home opens login, login opens
 * registration, the form is filled, and submitting both signs the member in and shows a dialog.
 * Each next screen is built from the intent the previous one recorded, since Robolectric does not
 * launch activities by itself. The Turkish test reruns the same flow under another default locale
 * and puts the old locale back afterwards.
 */
package com.dordavia.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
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

import static org.robolectric.Shadows.shadowOf;

/** A new member registers from the login screen (off the UI thread), is signed in, and the screen returns RESULT_OK, on a Turkish device too. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void setUp() {
        // The backend is started and then reset before each test, so every test begins from the
        // same backend state whichever test ran before it.
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void newMemberRegistersAndIsSignedIn() throws Exception {
        HomeActivity home = Waits.launch();
        home.findViewById(R.id.login).performClick();
        // Login is opened for a result, so its intent is read from the started-for-result queue
        // and not from the plain started-activity queue.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        login.findViewById(R.id.Register).performClick();
        final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) register.findViewById(R.id.NewUserEmail)).setText("sam@mail.test");
        ((EditText) register.findViewById(R.id.NewUserVerifyEmail)).setText("sam@mail.test");
        ((EditText) register.findViewById(R.id.NewUserPassword)).setText("Secret99");
        ((EditText) register.findViewById(R.id.NewUserZipCode)).setText("62701");
        // The app object is read once, outside the lambda, so the wait below can check the
        // signed-in state without casting on each pass.
        final SearsApp app = (SearsApp) RuntimeEnvironment.getApplication();
        List<String> onUiThread = new ArrayList<>();
        // Every connection made on the UI thread while the lambda runs is added to onUiThread by
        // name, and the empty-list check below depends on that.
        Waits.noteConnectionsOnUiThread(onUiThread, () -> {
            register.findViewById(R.id.RegisterNewUser).performClick();
            // Both conditions are needed: the dialog alone may show before the sign-in has
            // finished, and the sign-in alone comes before the dialog that must be clicked next.
            Waits.until(() -> app.isLoggedIn() && ShadowAlertDialog.getLatestAlertDialog() != null);
            return null;
        });
        assertEquals(List.of(), onUiThread); // the ZIP lookup and the sign-in run off the UI thread, where a device refuses the network
        assertEquals("sam@mail.test", app.getLogedinUserMail());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the button click, so the result code and
        // the finishing state are set before they are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertTrue(register.isFinishing());
    }

    @Test
    public void newMemberRegistersOnATurkishDevice() throws Exception {
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            // The other test method is called directly, so its setUp is not run again; the @Before
            // of this test has already reset the backend.
            newMemberRegistersAndIsSignedIn();
        } finally {
            // Restoring the default in finally keeps the Turkish locale from leaking into later
            // tests in the same JVM, even when the flow fails.
            Locale.setDefault(before);
        }
    }
}
