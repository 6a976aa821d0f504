/*
 * Downloads one image from a fixed URL on a background thread and decodes it at reduced size. It
 * returns null when the download or decoding fails.
 */
package com.android.sears.offers.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.android.sears.utility.BaseTask;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;

import junit.framework.Assert;

/**
 * AsyncTask to get an offer image
 */
public class GetOfferImageTask extends BaseTask<Void, Void, Bitmap> {
    private final String url;

    public GetOfferImageTask(String url) {
        // An empty or null URL fails this JUnit assertion with an AssertionFailedError, so the
        // task cannot be built without a URL.
        Assert.assertTrue(!TextUtils.isEmpty(url));
        this.url = url;
    }

    @Override
    protected Bitmap doInBackground(Void... unused) {
        InputStream input = null;
        try {
            // Download Image from URL
            input = new BufferedInputStream(new URL(url).openStream());

            // Decode Bitmap
            BitmapFactory.Options options = new BitmapFactory.Options();

            /**
             * decode the image at half resolution
             */
            options.inSampleSize = 2;
            // A sample size of 2 halves the width and the height, so an 800×600 image decodes to
            // 400×300. decodeStream returns null for data it cannot decode.
            return BitmapFactory.decodeStream(input, null, options);
        } catch (Exception e) {
            li(e.toString());
            e.printStackTrace();
        } finally {
            // The stream is closed on every path, and an error during close is ignored so that it
            // cannot replace the result.
            if (input != null) {
                try {
                    input.close();
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }
}
