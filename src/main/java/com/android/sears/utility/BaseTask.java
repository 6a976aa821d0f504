package com.android.sears.utility;

import android.os.AsyncTask;

import com.android.sears.corenative.utils.Logger;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * AsyncTask base of the app's background jobs, with an HTTP client and a stream reader.
 */
public abstract class BaseTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    /**
     * A client for https calls; certificates are checked by the platform as usual.
     */
    protected HttpClient getSSLClient() {
        return new DefaultHttpClient();
    }

    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    protected String convertStreamToString(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            for (int n; (n = is.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            is.close();
        }
        return out.toString("UTF-8");
    }

    /**
     * Logs a line of this task at info level, tagged with the task's class.
     */
    protected void li(String message) {
        Logger.i(getClass().getSimpleName(), message);
    }
}
