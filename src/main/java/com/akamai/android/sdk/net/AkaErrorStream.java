package com.akamai.android.sdk.net;

import androidx.annotation.NonNull;

import com.akamai.android.sdk.util.AnaUtils;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This class represents the error stream wrapper on top of the {@link InputStream} that helps track metrics as when the actual data is read
 */
public class AkaErrorStream extends FilterInputStream {

    /**
     * Each flag makes its callback fire at most once per stream, even if end of stream is hit
     * repeatedly or close() follows it.
     */
    private boolean readCompleted;
    private boolean userReadStarted;

    /**
     * Total number of bytes read by the user
     */
    private long bytesRead = 0;

    /**
     * The {@link AkaURLConnection} instance that was used for the read operation
     */
    private AkaURLConnection connection;

    public AkaErrorStream(InputStream inputStream, AkaURLConnection connection) {
        super(inputStream);
        this.connection = connection;
    }

    /**
     * Reports the read as complete, then closes this input stream and releases any
     * system resources associated with the stream. Errors are ignored.
     */
    @Override
    public void close() {
        try {
            // Reporting runs before the close, so the byte count reaches the connection even when
            // closing throws.
            reportReadComplete();
            super.close();
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * @see FilterInputStream#read()
     */
    @Override
    public int read() throws IOException {
        int ch = super.read();
        if (ch == -1) {
            reportReadComplete();
        } else {
            bytesRead++;
            reportUserReadStart();
        }
        return ch;
    }

    /**
     * @see FilterInputStream#read(byte[])
     */
    @Override
    public int read(@NonNull byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    /**
     * @see FilterInputStream#read(byte[], int, int)
     */
    @Override
    public int read(@NonNull byte[] b, int off, int len) throws IOException {
        int bytes = super.read(b, off, len);
        if (bytes == -1) {
            reportReadComplete();
        } else {
            bytesRead += bytes;
            reportUserReadStart();
        }
        return bytes;
    }

    /**
     * Report the user has completed reading the data from the stream
     */
    private void reportReadComplete() {
        // Reached from both end of stream and close(), whichever comes first; the count sent is
        // bytesRead at that moment.
        if (!readCompleted) {
            readCompleted = true;
            if (connection != null) {
                connection.onReadComplete(bytesRead);
            }
        }
    }

    /**
     * Report the user has started to read from the stream
     */
    private void reportUserReadStart() {
        // A read returning 0 bytes (len 0) still counts as the start, because only -1 is excluded.
        if (!userReadStarted) {
            userReadStarted = true;
            if (connection != null) {
                connection.onUserReadStart(AnaUtils.getCurrentUTCTimeInMillis());
            }
        }
    }
}
