/*
 * Starts, stops and backgrounds the beacon SDK service for an application. startBeaconDiscovery
 * checks the location permission and then enqueues work for BeaconSDKService carrying an app
 * token, taken from the caller or from getBeaconAccessKey. A static flag, shared by every
 * instance, records whether work was enqueued, and destroyBC only moves the SDK to the background
 * while that flag is set.
 */
package com.example.beaconsupportlibrary.core;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

public class BeaconProxyManager {
    private Context mContext;
    private String beaconAccessKey = "";
    /**
     * Static, so every manager in the process sees the same started state; it is set after
     * enqueueing and cleared by stopBeaconService.
     */
    private static boolean beaconSDKStarted = false;

    public static final String TAG = BeaconProxyManager.class.getSimpleName();


    public BeaconProxyManager(Application application) {
        mContext = application.getApplicationContext();

    }

    public boolean isBlueSDKStarted() {
        return beaconSDKStarted;
    }

    /**
     * From API 23 nothing starts unless fine location is granted, and the call returns silently;
     * older versions grant it at install time and start directly.
     */
    public void startBeaconDiscovery(Context context, String countryCode, String beaconAppToken) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                startBeaconService(context, countryCode, beaconAppToken);
            }
        } else {
            startBeaconService(context, countryCode, beaconAppToken);
        }

    }

    private void startBeaconService(Context context, String countryCode, String beaconAppToken) {
        Intent intent = new Intent(context, BeaconSDKService.class);
        Bundle bundle = new Bundle();
        // A null token falls back to the key for the label.
        if (beaconAppToken != null) {
            bundle.putString("ValteNorSDK_APP_TOKEN", beaconAppToken);
        } else {
            bundle.putString("ValteNorSDK_APP_TOKEN", getBeaconAccessKey(countryCode));
        }
        intent.putExtras(bundle);

        // 4000 is the JobIntentService job id, which all work for this service class must reuse.
        BeaconSDKService.enqueueWork(context, BeaconSDKService.class, 4000, intent);
        beaconSDKStarted = true;
    }

    public void stopBeaconService() {
        beaconSDKStarted = false;
        BeaconSDKService.onDestroyActivity();
    }


    /**
     * A null code selects the default key. A code matching neither label, ignoring case, leaves
     * the field unchanged, so the key from an earlier call is returned.
     */
    public String getBeaconAccessKey(String countryCode) {
        if (countryCode == null) {
            beaconAccessKey = "YOUR_DEFAULT_APP_TOKEN";
        } else if ("Sears".equalsIgnoreCase(countryCode)) {
            beaconAccessKey = "YOUR_SEARS_APP_TOKEN";
        } else if ("Kmart".equalsIgnoreCase(countryCode)) {
            beaconAccessKey = "YOUR_KMART_APP_TOKEN";
        }

        return beaconAccessKey;
    }

    public void destroyBC(String countryCode){
        if (beaconSDKStarted) {
            BeaconSDKService.didEnterBackground();
        }
    }




}
