package com.android.sears.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the screen: the shell's Join link opens the registration form; an e-mail already taken
 * is refused with the server's message, a new one registers and signs the member in.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMemberSignUpFragmentTest {

    private static void type(LoginActivity login, int id, String text) {
        TextView field = login.findViewById(id);
        if (field instanceof AutoCompleteTextView) {
            // no suggestions: Robolectric filters on the main thread, where the Places answer waits
            ((AutoCompleteTextView) field).setText(text, false);
        } else {
            field.setText(text);
        }
    }

    /** Submits the form; the captcha page, once solved, hands its token to the screen. */
    private static void submit(LoginActivity login) throws Exception {
        login.findViewById(R.id.btn_register).performClick();
        Shell.waitUntil(() -> login.findViewById(R.id.login_webview_container).getVisibility() == View.VISIBLE);
        login.lwi.getCaptcha("captcha-token");
    }

    @Test
    public void takenEmailIsRefusedThenNewMemberRegisters() throws Exception {
        MenuDrawerActivity shell = LoginFromShell.startShell();
        LoginActivity login = LoginFromShell.openLogin(shell, R.id.join_free_link);
        type(login, R.id.register_email, "pat@mail.test");
        type(login, R.id.register_email_cnf, "pat@mail.test");
        type(login, R.id.register_password, "Garden42");
        type(login, R.id.register_first_name, "Sam");
        type(login, R.id.register_last_name, "Stone");
        type(login, R.id.register_address1, "1 Elm St");
        type(login, R.id.register_city, "Springfield");
        type(login, R.id.input_states, "Illinois");
        type(login, R.id.register_zipcode, "62701");
        type(login, R.id.register_mobile_num, "2175550100");
        submit(login);
        assertEquals("An account with this e-mail address already exists.", LoginFromShell.alertMessage());

        type(login, R.id.register_email, "sam@mail.test");
        type(login, R.id.register_email_cnf, "sam@mail.test");
        submit(login);
        LoginFromShell.returnToShell(shell, login);
        assertEquals(2331, shadowOf(login).getResultCode());
        assertTrue(IRPSessionUtils.isMemberLoggedIn());
        assertEquals(View.VISIBLE, shell.findViewById(R.id.profile_header).getVisibility());
        assertEquals("Sam", ((TextView) shell.findViewById(R.id.userName)).getText().toString());
    }
}
