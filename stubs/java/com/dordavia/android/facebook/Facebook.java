// Stand-in for the Facebook SDK (older version) used by Fbpost: a sign-in and sharing service that
// can't be reached here. No session is ever valid, so nothing is posted.
package com.dordavia.android.facebook;

import android.content.Intent;

public class Facebook {
    private final String appId;

    public Facebook(String appId) {
        this.appId = appId;
    }

    public boolean isSessionValid() {
        return false;
    }

    public void authorizeCallback(int requestCode, int resultCode, Intent data) {
    }
}
