// Stand-in for the Facebook SDK sample's request listener (see AsyncFacebookRunner): failures are
// logged; subclasses handle onComplete.
package com.dordavia.android.facebook;

import android.util.Log;

import java.io.IOException;

public abstract class BaseRequestListener implements AsyncFacebookRunner.RequestListener {
    @Override
    public void onIOException(IOException e, Object state) {
        Log.e("Facebook", "request failed: " + e.getMessage());
    }
}
