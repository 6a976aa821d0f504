package com.android.sears.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dordavia.android.R;

/**
 * Shows a redeemed offer: its header, sub-header, secondary header and disclaimer, as the intent
 * extras "header", "subheader", "secondaryheader" and "disclaimertext" give them. The cross
 * closes it.
 */
public class OfferDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offer_redemption);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            ((TextView) findViewById(R.id.offer_header)).setText(extras.getString("header"));
            ((TextView) findViewById(R.id.offer_sub_header)).setText(extras.getString("subheader"));
            ((TextView) findViewById(R.id.offer_secondary_sub_header)).setText(extras.getString("secondaryheader"));
            ((TextView) findViewById(R.id.disclaimer_text)).setText(extras.getString("disclaimertext"));
        }
        findViewById(R.id.header_cross_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
