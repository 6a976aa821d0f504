// Stand-in for Firebase Cloud Messaging's service: no push service reaches this machine. A message
// arrives as the platform delivers it, an intent to the declared service
// ("com.google.firebase.MESSAGING_EVENT" with the sender in "from", the data as string extras and
// a notification body in "gcm.notification.body"), or is handed to onMessageReceived (e.g. by a test).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            Map<String, String> data = new HashMap<>();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String && !key.equals("from") && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                    data.put(key, (String) value);
                }
            }
            onMessageReceived(new RemoteMessage(extras.getString("from"), data, extras.getString("gcm.notification.body")));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
