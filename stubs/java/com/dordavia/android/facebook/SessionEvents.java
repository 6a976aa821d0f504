// Stand-in for the Facebook SDK sample's session events (see Facebook): keeps the sign-in and
// sign-out listeners and tells them when a session opens or closes.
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

    static void onLoginSuccess() {
        for (AuthListener listener : new ArrayList<>(authListeners)) {
            listener.onAuthSucceed();
        }
    }

    static void onLogoutBegin() {
        for (LogoutListener listener : new ArrayList<>(logoutListeners)) {
            listener.onLogoutBegin();
        }
    }

    static void onLogoutFinish() {
        for (LogoutListener listener : new ArrayList<>(logoutListeners)) {
            listener.onLogoutFinish();
        }
    }

    public interface AuthListener {
        void onAuthSucceed();
    }

    public interface LogoutListener {
        void onLogoutBegin();

        void onLogoutFinish();
    }
}
