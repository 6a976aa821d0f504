/*
 * Serves as a launch entry point that forwards each start to the menu drawer screen. onCreate
 * ensures push registration and logs the launching intent's URI, storing it in data. onStart then
 * calls start, which hands data to MenuDrawerActivity and closes this activity. onCreate runs
 * before onStart, so data is set by the time start reads it.
 */
package com.dordavia.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.StartupActivity;
import com.android.sears.corenative.utils.Logger;
import com.pushio.manager.PushIOManager;

public class SearsMainActivity extends StartupActivity {

    /**
     * Launch URI taken in onCreate; stays null when the intent carries none, and start then passes
     * null on.
     */
    Uri data = null;
    private PushIOManager pushIOManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pushIOManager = PushIOManager.getInstance(this);
        pushIOManager.ensureRegistration();

        Intent intent = getIntent();
        if (intent != null) {

            data = intent.getData();
            String action = intent.getAction();
            Logger.i("deep link", "inside SearsMainActivity");
            Logger.i("deep link", "action" + "-->" + action);
            if (data != null) {
                String scheme = data.getScheme();
                String host = data.getHost();
                data.getPathSegments();
                Logger.i("deep link", "scheme" + "-->" + scheme);
                Logger.i("deep link", "host" + "-->" + host);
            } else {
                Logger.i("deep", "data is null");
            }
        } else {
            Logger.i("deep", "intent is null as a whole");
        }

        // An existing task was only brought to the front, so this launch is not needed
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }

    }

    private void start() {
        Intent i = new Intent(this, MenuDrawerActivity.class);
        i.putExtra("startup", true);
        i.putExtra("SETTINGS", false);
        i.putExtra("OMNITURE", true);
        i.putExtra("ANALYTICS", false);
        i.putExtra("action", data);
        // the shell's handleDeepLink reads the link as a VIEW intent's data
        i.setAction(Intent.ACTION_VIEW).setData(data);
        startActivity(i);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // start ends with finish, so this forward normally happens once per launch.
        start();
    }
}
