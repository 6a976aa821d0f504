// Stand-in for the Facebook SDK sample's session store (see Facebook): no session was ever signed
// in here, so none is restored.
package com.dordavia.android.facebook;

import android.content.Context;

public final class SessionStore {
    private SessionStore() {
    }

    public static boolean restore(Facebook session, Context context) {
        return session.isSessionValid();
    }
}
