// Stand-in for the OneTrust SDK's preference centre (see OTPublishersSDK), the SDK's own screen. The
// consent data can't be downloaded here, so the screen says so; Back closes it.
package com.onetrust.otpublisherssdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PreferenceCenterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Privacy Preference Center");
        TextView message = new TextView(this);
        int padding = Math.round(24 * getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        message.setText("No consent data could be loaded. Your choices can't be shown or changed now; please try again later.");
        setContentView(message);
    }
}
