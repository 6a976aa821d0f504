/*
 * Shows a full-screen, dimmed prompt for a store that asks the user to allow notifications and
 * turn Bluetooth on, then finishes with a result code for the activity that started it. The store
 * name and closing time come from intent extras. If Bluetooth is already on, Continue finishes at
 * once with RESULT_OK. Otherwise two chained dialogs lead either to cancellation or to the system
 * Bluetooth settings, and onActivityResult handles the return from settings. If Bluetooth is on by
 * then, opt-in is recorded and a delayed task calls BeaconSDKInterfaceService.TakeQueueItem and
 * broadcasts a resume intent.
 */
package com.android.sears.beacons;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.android.sears.beacons.interfaces.BeaconSDKInterfaceService;
import com.dordavia.android.R;

public class BluetoothActivity extends Activity {
    public static String TAG = "BluetoothActivity";
    /**
     * Extra key set to the string true when the user agreed to notifications but Bluetooth stayed
     * off.
     */
    public static final String REQ_OPT_IN_ACCEPT = "optInAccept";
    /**
     * Used both as the request code for the settings screen and as a result code. As a result
     * code, 1 equals RESULT_FIRST_USER, which is distinct from RESULT_OK (-1) and RESULT_CANCELED
     * (0).
     */
    public static final int REQ_BT_ENABLE = 1;
    public static final int REQ_BT_ACTIVITY = 2;
    public static final int REQ_BT_REENGAGE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigning flags replaces every existing window flag with dim-behind rather than adding
        // to them.
        getWindow().getAttributes().flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.beacon_bluetooth);

        TextView crossButton = (TextView) findViewById(R.id.header_cross_button);

        TextView headerTitle = (TextView) findViewById(R.id.header_store_title_text);
        TextView storeHours = (TextView) findViewById(R.id.store_hours_text);

        String storeName = getIntent().getStringExtra("STORENAME");
        String storeClose = getIntent().getStringExtra("STORECLOSETIME");

        // Both extras are optional; when one is absent, the layout's own text stays.
        if (storeName != null) {
            headerTitle.setText(storeName);
        }

        if (storeClose != null) {
            storeHours.setText("Open till " + storeClose);
        }

        Button continueButton = (Button) findViewById(R.id.btn_continue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With Bluetooth already on, the prompts are skipped and the caller gets
                // RESULT_OK.
                if (Utils.isBluetoothOn(getApplicationContext())) {
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(BluetoothActivity.this);
                    builder.setTitle("Agree to Push Notifications");
                    builder.setMessage("Be the first to know about great deals, new products and surprise points!");

                    String positiveText = "Not Today";
                    // The Not Today label sits on the negative button and returns RESULT_CANCELED
                    // without the opt-in extra.
                    builder.setNegativeButton(positiveText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent iResult = new Intent();
                            setResult(Activity.RESULT_CANCELED, iResult);
                            finish();
                        }
                    });

                    String negativeText = "Agree";
                    // Agree opens a second dialog asking for Bluetooth to be turned on instead of
                    // finishing.
                    builder.setPositiveButton(negativeText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(BluetoothActivity.this);
                            builder.setTitle("Turn Bluetooth on");
                            builder.setMessage("This will allow us to send  you coupons and points while you shop. Trust us, it's awesome!");

                            String negativeText = "Cancel";
                            // Cancel here still reports the earlier agreement through the opt-in
                            // extra, with result code REQ_BT_ENABLE.
                            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent iResult = new Intent();
                                    iResult.putExtra(REQ_OPT_IN_ACCEPT, "true");
                                    setResult(REQ_BT_ENABLE, iResult);
                                    finish();
                                }
                            });

                            String positiveText = "Settings";
                            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // If the settings screen cannot be started, the system
                                    // enable-Bluetooth request is tried instead. Both return to
                                    // onActivityResult with REQ_BT_ENABLE.
                                    try {
                                        Intent intentOpenBluetoothSettings = new Intent();
                                        intentOpenBluetoothSettings.setAction(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
                                        startActivityForResult(intentOpenBluetoothSettings, REQ_BT_ENABLE);
                                    } catch (Exception e) {
                                        Log.d(TAG, e.getMessage());
                                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                        startActivityForResult(enableBtIntent, REQ_BT_ENABLE);
                                    }
                                }
                            });

                            // Back presses and outside taps do not dismiss a non-cancelable
                            // dialog, so the user must pick one of its two buttons.
                            builder.setCancelable(false);
                            AlertDialog alertDialog2 = builder.create();
                            alertDialog2.show();

                        }
                    });

                    builder.setCancelable(false);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }

            }
        });

        // The cross here and the Not Today button below both finish with REQ_BT_ENABLE and no
        // extra, unlike the Cancel path in the dialog.
        crossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iResult = new Intent();
                setResult(REQ_BT_ENABLE, iResult);
                finish();
            }
        });

        Button notToday = (Button) findViewById(R.id.btn_notToday);
        notToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iResult = new Intent();
                setResult(REQ_BT_ENABLE, iResult);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult");
        // Only the return from the settings or enable request is handled, and Bluetooth state is
        // checked directly instead of reading resultCode.
        if (requestCode == BluetoothActivity.REQ_BT_ENABLE) {
            Intent iResult = new Intent();
            if (Utils.isBluetoothOn(BluetoothActivity.this)) {
                Log.d(TAG, "onActivityResult - isBluetoothOn");
                Utils.setMemberOptIn(true, getApplicationContext());
                // The Handler is tied to this thread's looper and the Runnable uses the
                // application context, so it still runs 15000 ms (15 seconds) later, after this
                // activity has finished.
                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BeaconSDKInterfaceService.TakeQueueItem(getApplicationContext());
                        getApplicationContext().sendBroadcast(new Intent("demo.app.menu.resume"));
                        Log.d(TAG, "Sent broadcast");
                    }
                }, 15000);
                // The result is set before finish so the caller receives RESULT_OK.
                setResult(RESULT_OK, iResult);
                finish();
            } else {
                Log.d(TAG, "onActivityResult - bluetooth off");
                // With Bluetooth still off, the canceled result carries the opt-in extra. The
                // activity is not finished here, so it stays on screen.
                iResult.putExtra(REQ_OPT_IN_ACCEPT, "true");
                setResult(RESULT_CANCELED, iResult);
            }
        }
    }

}
