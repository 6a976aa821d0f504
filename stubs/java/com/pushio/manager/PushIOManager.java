// Stand-in for the PushIO (Oracle Responsys) push manager: a push-registration service that can't be
// reached here. Registration is attempted and stays unregistered.
package com.pushio.manager;

import android.content.Context;
import android.util.Log;

public final class PushIOManager {
    public static final String PUSH_STATUS = "PUSH_STATUS";
    public static final int PUSH_HANDLED_NOTIFICATION = 1;

    private static PushIOManager instance;

    private PushIOManager() {
    }

    public static synchronized PushIOManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushIOManager();
        }
        return instance;
    }

    public void ensureRegistration() {
        Log.i("PushIOManager", "push registration service not reachable");
    }
}
