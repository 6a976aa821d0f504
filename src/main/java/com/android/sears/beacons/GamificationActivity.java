/*
 * Shows one beacon offer screen picked by the "layout" intent extra, fills its store header, hours
 * and message from the other extras, and wires its buttons. The layout choice also decides which
 * text view gets the message, because each of the three layouts uses a different id for it. When
 * the intent has no message, Utils.getOfferMessageGroupBC supplies one. The close buttons only
 * finish the screen. Sign-in hands off to MenuDrawerActivity with a SIGNIN extra and then closes
 * this screen.
 */
package com.android.sears.beacons;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.sears.activity.MenuDrawerActivity;
import com.dordavia.android.R;

/**
 * The in-store offer of a beacon use case (department or cross-sell coupon), shown over the app
 * in the layout that the use case names: "02" the offer, "05" a member's deal, "06" a guest's
 * deal with a sign-in button.
 */
public class GamificationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws, so it comes
        // ahead of the layout branch.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        String layout = getIntent().getStringExtra("layout");
        int messageId;
        // Any other value, including a missing extra (null), falls through to the "02" layout. The
        // constant comes first in equals so a null layout cannot throw.
        if ("05".equals(layout)) {
            setContentView(R.layout.beacon_bluetooth05);
            messageId = R.id.deal_message_text;
        } else if ("06".equals(layout)) {
            setContentView(R.layout.beacon_bluetooth06);
            messageId = R.id.set_message_text;
        } else {
            setContentView(R.layout.beacon_bluetooth02);
            messageId = R.id.message_text;
        }

        String storeName = getIntent().getStringExtra("STORENAME");
        String storeClose = getIntent().getStringExtra("STORECLOSETIME");
        // Each header field is set only when its extra is present; otherwise the layout's own text
        // stays.
        if (storeName != null) {
            ((TextView) findViewById(R.id.header_store_title_text)).setText(storeName);
        }
        if (storeClose != null) {
            ((TextView) findViewById(R.id.store_hours_text)).setText("Open till " + storeClose);
        }
        String message = getIntent().getStringExtra("notificationMessage");
        if (message == null) {
            // This is the fallback when the notification carried no text. If it also returns null,
            // the message view keeps its layout text.
            message = Utils.getOfferMessageGroupBC(getApplicationContext());
        }
        if (message != null) {
            ((TextView) findViewById(messageId)).setText(message);
        }

        // One listener serves both the cross button and "Not today", and each of them only
        // finishes the activity.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.header_cross_button).setOnClickListener(close);
        View notToday = findViewById(R.id.btn_notToday);
        // findViewById returns null when the inflated layout lacks this id, so a button is wired
        // only in layouts that have it.
        if (notToday != null) {
            notToday.setOnClickListener(close);
        }
        View signIn = findViewById(R.id.btn_signin);
        if (signIn != null) {
            signIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GamificationActivity.this, MenuDrawerActivity.class);
                    intent.putExtra("SIGNIN", "TRUE");
                    // CLEAR_TOP with SINGLE_TOP brings an existing MenuDrawerActivity to the front
                    // and drops the activities above it. The intent is then delivered to that
                    // instance through onNewIntent instead of starting a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }
}
