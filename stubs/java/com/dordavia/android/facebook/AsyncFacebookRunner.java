// Stand-in for the Facebook SDK's asynchronous request runner (see Facebook): the sharing service.
// A request of a signed-in session is posted as that session's post number n and answered on another
// thread with {"id", "message"}; without a session the answer is an error.
package com.dordavia.android.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

public class AsyncFacebookRunner {
    private static final AtomicInteger posts = new AtomicInteger();
    private final Facebook facebook;

    public AsyncFacebookRunner(Facebook facebook) {
        this.facebook = facebook;
    }

    public void request(final String graphPath, final Bundle parameters, String httpMethod, final RequestListener listener,
            final Object state) {
        new Thread(() -> {
            JSONObject answer = new JSONObject();
            try {
                if (!facebook.isSessionValid()) {
                    answer.put("error", new JSONObject().put("message", "Please sign in first."));
                } else {
                    answer.put("id", facebook.getAccessToken() + "_" + posts.incrementAndGet());
                    answer.put("message", parameters.getString("message"));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            listener.onComplete(answer.toString(), state);
        }).start();
    }

    public void request(String graphPath, RequestListener listener) {
        request(graphPath, new Bundle(), "GET", listener, null);
    }

    public interface RequestListener {
        void onComplete(String response, Object state);
    }
}
