package com.dordavia.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dordavia.android.common.SearsApp;
import com.dordavia.android.common.action.loginAction.Login;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Runs the main looper until a condition holds (the old version's work runs on threads); signs a member in. */
public final class Waits {

    private Waits() {
    }

    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached in time");
    }

    /** Signs pat@mail.test in through the app's Login action, as the login screen does. */
    public static SearsApp signIn() throws Exception {
        Login login = new Login();
        login.FetchData("pat@mail.test", "Secret123", "Sears", "12605");
        SearsApp app = (SearsApp) RuntimeEnvironment.getApplication();
        app.setLoggedIn(true);
        app.setLogedinUserMail("pat@mail.test");
        app.setSessionKey(login.getSessionKey());
        app.setGUID(login.getGUID());
        BaseView.setSessionKey(login.getSessionKey());
        BaseView.setLogin(true);
        return app;
    }
}
