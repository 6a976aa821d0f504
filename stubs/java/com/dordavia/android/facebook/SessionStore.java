// Stand-in for the Facebook SDK sample's session store (see Facebook): keeps the signed-in session in
// the app's preferences, so a later screen finds it again.
package com.dordavia.android.facebook;

import android.content.Context;

public final class SessionStore {
    private static final String PREFERENCES = "facebook-session";

    private SessionStore() {
    }

    static void save(Facebook session, Context context) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("access_token", session.getAccessToken()).commit();
    }

    public static boolean restore(Facebook session, Context context) {
        session.setAccessToken(context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString("access_token", null));
        return session.isSessionValid();
    }
}
