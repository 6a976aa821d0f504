/*
 * Entry screen: each onCreate reports a page view to the AppMeasurement tracker, then tapping the
 * home table opens TakePictureActivity and tapping the call text starts a phone call. The quit
 * menu item or a positive dialog button finishes the screen.
 */
package com.dordavia.android.personalShopper;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.omniture.android.AppMeasurement;
import com.dordavia.android.R;
import com.dordavia.android.Utility;

/**
 * Entry screen. It extends the BaseActivity in com.dordavia.android.activity, not the one in this
 * package.
 */
public class HomeActivity extends com.dordavia.android.activity.BaseActivity implements View.OnClickListener, DialogInterface.OnClickListener {

    private TableLayout snap;
    private TextView snap2;
    /**
     * Sent once per onCreate, so a recreated screen reports again.
     */
    private String OMNITURE_PERSONAL_SHOPPER = "PersonalShopper:Android:Launched";
    private Menu menu;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        omnitureTrackingPS(OMNITURE_PERSONAL_SHOPPER);
        setContentView(R.layout.ps_main);
        snap = (TableLayout) findViewById(R.id.home);
        snap.setOnClickListener(this);
        snap2 = (TextView) findViewById(R.id.call);
        snap2.setOnClickListener(this);
    }
     /**
      * Builds a new tracker on every call with fixed account, server and USD currency, sends one
      * page view with debug tracking on, and logs the page name.
      */
     private void omnitureTrackingPS(String pageName){
        AppMeasurement s= new AppMeasurement(getApplication());
        s.account= "YOUR_OMNITURE_ACCOUNT";
        s.pageName=pageName;
        s.currencyCode="USD";
        s.debugTracking = true;
        s.trackingServer = "metrics.example";
        s.track();
        Utility.Log(pageName);
    }

    public void onClick(View v) {
        if (v == snap) {
            //Open the take picture activity
            Intent nextScreen = new Intent(this, TakePictureActivity.class);
            startActivity(nextScreen);
        } else if (v == snap2) {
            performDial();
        }
    }

    /**
     * ACTION_CALL dials at once instead of opening the dialer, so it needs the CALL_PHONE
     * permission; a failure to start it is only printed.
     */
    public void performDial() {
        try {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:8005550100")));
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.options, menu);
        return true;
    }

    /**
     * Only quit finishes the screen; any item, known or not, is reported handled by returning
     * true.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.quit:
                finish();
        }
        return true;
    }
}
