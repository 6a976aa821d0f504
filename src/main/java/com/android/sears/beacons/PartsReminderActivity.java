package com.android.sears.beacons;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dordavia.android.R;

/**
 * The parts reminder of a beacon use case: shown over the app when the shopper lingers in the
 * appliance department, with the store and the message of the notification.
 */
public class PartsReminderActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.parts_reminder);
        String storeName = getIntent().getStringExtra("STORENAME");
        String storeClose = getIntent().getStringExtra("STORECLOSETIME");
        String message = getIntent().getStringExtra("notificationMessage");
        if (storeName != null) {
            ((TextView) findViewById(R.id.header_store_title_text)).setText(storeName);
        }
        if (storeClose != null) {
            ((TextView) findViewById(R.id.store_hours_text)).setText("Open till " + storeClose);
        }
        if (message != null) {
            ((TextView) findViewById(R.id.offer_text1)).setText(message);
        }
        findViewById(R.id.header_cross_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
