package com.android.sears.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.sears.beacons.Utils;
import com.dordavia.android.R;

/**
 * The in-store opt-in: on entering a store the shopper is asked to allow in-store alerts. "Allow"
 * opts in (RESULT_OK), "Not today" declines (RESULT_CANCELED).
 */
public class SplashPendingNotify extends Activity {

    /** What the home page's in-store banner says once the shopper has opted in. */
    public static String allSetString = "You're all set! Watch for deals and points while you shop.";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_splash);
        String storeName = getIntent().getStringExtra("STORENAME");
        String message = getIntent().getStringExtra("notificationMessage");
        if (storeName != null) {
            ((TextView) findViewById(R.id.header_store_title_text)).setText(storeName);
        }
        if (message != null) {
            ((TextView) findViewById(R.id.message_text)).setText(message);
        }
        findViewById(R.id.btn_allow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.setMemberOptIn(true, getApplicationContext());
                Utils.setAllSetBool(true, getApplicationContext());
                setResult(RESULT_OK, new android.content.Intent());
                finish();
            }
        });
        findViewById(R.id.btn_notToday).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED, new android.content.Intent());
                finish();
            }
        });
    }
}
