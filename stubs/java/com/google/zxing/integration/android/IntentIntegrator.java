// Stand-in for ZXing's Android intent integration (com.google.zxing.integration.android): starts
// the barcode scanner app's SCAN intent for a result and reads the scanned text back from the
// result intent.
package com.google.zxing.integration.android;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

public final class IntentIntegrator {
    public static final int REQUEST_CODE = 0x5ca9;
    public static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";

    private IntentIntegrator() {
    }

    /** Starts the scanner in the given scan mode (e.g. "ONE_D_MODE"); false when no scanner is installed. */
    public static boolean initiateScan(Activity activity, String scanMode) {
        Intent intent = new Intent(ACTION_SCAN);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        if (scanMode != null) {
            intent.putExtra("SCAN_MODE", scanMode);
        }
        try {
            activity.startActivityForResult(intent, REQUEST_CODE);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w("IntentIntegrator", "no barcode scanner installed");
            return false;
        }
    }

    /** Null unless the result answers initiateScan; a cancelled scan has null contents. */
    public static IntentResult parseActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE) {
            return null;
        }
        if (resultCode == Activity.RESULT_OK && intent != null) {
            return new IntentResult(intent.getStringExtra("SCAN_RESULT"));
        }
        return new IntentResult(null);
    }
}
