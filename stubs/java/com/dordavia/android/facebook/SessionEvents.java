// Stand-in for the Facebook SDK sample's session events (see Facebook): keeps the sign-in and
// sign-out listeners and tells them of a sign-in result.
package com.dordavia.android.facebook;

import java.util.ArrayList;
import java.util.List;

public final class SessionEvents {
    private static final List<AuthListener> authListeners = new ArrayList<>();
    private static final List<LogoutListener> logoutListeners = new ArrayList<>();

    private SessionEvents() {
    }

    public static void addAuthListener(AuthListener listener) {
        authListeners.add(listener);
    }

    public static void addLogoutListener(LogoutListener listener) {
        logoutListeners.add(listener);
    }

    static void onLoginError(String error) {
        for (AuthListener listener : new ArrayList<>(authListeners)) {
            listener.onAuthFail(error);
        }
    }

    public interface AuthListener {
        void onAuthSucceed();

        void onAuthFail(String error);
    }

    public interface LogoutListener {
        void onLogoutBegin();

        void onLogoutFinish();
    }
}
