/*
 * Receives the delete intent sent when a data notification is swiped away; onReceive ignores the
 * intent and its payload extras.
 */
package com.android.sears.pushnotifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationDismissedReceiver extends BroadcastReceiver {
    private static final String TAG = NotificationDismissedReceiver.class.getSimpleName();
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
