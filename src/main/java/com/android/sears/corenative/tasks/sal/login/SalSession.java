package com.android.sears.corenative.tasks.sal.login;

import android.content.Context;
import android.preference.PreferenceManager;

import com.android.sears.SearsApp;

/**
 * The SAL session of the signed-in member: CCILSignInTask keeps the session id of a successful
 * sign-in, the member calls (profile, lookup, cart count, sign-out) send it as X-SAL-SessionID.
 */
public final class SalSession {

    static final String KEY = "salSessionId";

    public static final String HEADER = "X-SAL-SessionID";

    private SalSession() {
    }

    public static String get() {
        Context context = SearsApp.getContext();
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY, "");
    }

    public static void set(String sessionId) {
        Context context = SearsApp.getContext();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY, sessionId == null ? "" : sessionId).apply();
    }
}
