package com.dordavia.android.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.sears.scanmodule.BarcodeScanActivity;

/**
 * Base of the scanning screens: it opens the barcode scanner at once and receives the code in
 * onActivityResult with SCAN_REQUEST_CODE. A cancelled scan closes the screen.
 */
public class ScanActivity extends Activity {

    public static final int SCAN_REQUEST_CODE = 6666;

    private boolean overrideBackPressedResult;

    /**
     * Opens the barcode scanner for the given request code once the camera may be used; the
     * code is delivered to the activity's onActivityResult.
     */
    public static void start(Activity activity, int requestCode) {
        if (Permissions.isGranted(activity, Manifest.permission.CAMERA, requestCode)) {
            Intent intent = new Intent(activity, BarcodeScanActivity.class);
            intent.putExtra("RequestCode", requestCode);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(this, BarcodeScanActivity.class);
            intent.putExtra("RequestCode", SCAN_REQUEST_CODE);
            startActivityForResult(intent, SCAN_REQUEST_CODE);
        }
    }

    /**
     * When set, leaving with back keeps the result the screen has set so far.
     */
    public void setOverrideBackPressedResult(boolean overrideBackPressedResult) {
        this.overrideBackPressedResult = overrideBackPressedResult;
    }

    @Override
    public void onBackPressed() {
        if (!overrideBackPressedResult) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCAN_REQUEST_CODE && resultCode != RESULT_OK) {
            finish();
        }
    }
}
