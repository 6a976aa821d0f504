// Stand-in for the Facebook SDK (older version) used by Fbpost: a plain sign-in and sharing service on
// this device (see LoginButton, SessionStore, AsyncFacebookRunner). Signing in opens a session; posts
// made with it are kept by the service. Nothing is sent anywhere.
package com.dordavia.android.facebook;

import android.content.Intent;

public class Facebook {
    private String accessToken;

    public Facebook(String appId) {
    }

    public boolean isSessionValid() {
        return accessToken != null;
    }

    String getAccessToken() {
        return accessToken;
    }

    void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void authorizeCallback(int requestCode, int resultCode, Intent data) {
    }
}
