/*
 * Asks whether to turn in-store alerts off and reports the answer as the activity result.
 * RESULT_OK comes back after the member opt-in is cleared here; RESULT_CANCELED comes back when
 * the alerts are left on.
 */
package com.android.sears.beacons;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dordavia.android.R;

/**
 * Asks a shopper who gets in-store alerts whether to turn them off: "Turn off" withdraws the
 * opt-in (Utils.setMemberOptIn), "Leave on" keeps it.
 */
public class TurnOffActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.beacon_alerts_off);
        String storeName = getIntent().getStringExtra("STORENAME");
        if (storeName != null) {
            ((TextView) findViewById(R.id.header_store_title_text)).setText(storeName);
        }
        findViewById(R.id.btn_turnOff).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The opt-in is withdrawn by this screen itself; the caller's RESULT_OK only
                // reports that this happened.
                Utils.setMemberOptIn(false, getApplicationContext());
                // A caller gets this result only if it started the screen with
                // startActivityForResult. Leaving without pressing either button returns Android's
                // default, RESULT_CANCELED.
                setResult(RESULT_OK, new android.content.Intent());
                finish();
            }
        });
        findViewById(R.id.btn_leaveOn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED, new android.content.Intent());
                finish();
            }
        });
    }
}
