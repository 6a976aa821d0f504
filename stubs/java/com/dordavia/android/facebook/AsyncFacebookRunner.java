// Stand-in for the Facebook SDK's asynchronous request runner (see Facebook): the Graph service
// can't be reached, so each request reports an IOException to its listener.
package com.dordavia.android.facebook;

import android.os.Bundle;

import java.io.IOException;

public class AsyncFacebookRunner {
    private final Facebook facebook;

    public AsyncFacebookRunner(Facebook facebook) {
        this.facebook = facebook;
    }

    public void request(String graphPath, Bundle parameters, String httpMethod, RequestListener listener, Object state) {
        listener.onIOException(new IOException("Facebook service not reachable"), state);
    }

    public void request(String graphPath, RequestListener listener) {
        request(graphPath, new Bundle(), "GET", listener, null);
    }

    public interface RequestListener {
        void onComplete(String response, Object state);

        void onIOException(IOException e, Object state);
    }
}
