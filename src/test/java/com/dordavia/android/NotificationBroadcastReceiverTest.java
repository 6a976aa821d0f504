/*
 * Sends a push carrying an alert and a URL to NotificationBroadcastReceiver, runs the main looper,
 * then checks that the first posted notification opens MenuDrawerActivity with the URL as
 * "pushUrl".
 */
package com.dordavia.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.android.sears.activity.MenuDrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push with a URL is shown as a notification that opens the current version at that URL. */
@RunWith(RobolectricTestRunner.class)
public class NotificationBroadcastReceiverTest {

    @Test
    public void pushWithUrlOpensTheShell() {
        Context context = RuntimeEnvironment.getApplication();
        Intent push = new Intent(context, NotificationBroadcastReceiver.class)
                .putExtra("alert", "Deals inside").putExtra("URL", "https://www.shop.example/deals");
        context.sendOrderedBroadcast(push, null);
        // Runs what the broadcast queued on the main thread, so the receiver has posted its
        // notification before the manager is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // An empty notification list makes get(0) throw, which fails the test.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // Reads the intent that the pending intent wraps without sending it.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MenuDrawerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://www.shop.example/deals", open.getStringExtra("pushUrl"));
    }
}
