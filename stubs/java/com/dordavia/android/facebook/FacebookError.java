// Stand-in for the Facebook SDK's error (see Util.parseJson): an error that a Graph answer reports.
package com.dordavia.android.facebook;

public class FacebookError extends RuntimeException {
    public FacebookError(String message) {
        super(message);
    }
}
