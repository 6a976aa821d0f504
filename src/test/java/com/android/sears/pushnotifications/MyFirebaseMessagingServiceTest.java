/*
 * Delivers messages to the messaging service as MESSAGING_EVENT intents through Robolectric's
 * service controller, then inspects the notification manager. The message helper builds the extras
 * and adds PUSHTYPE only when one is given. A beacon push goes first and must post nothing. A
 * plain message follows and must post exactly one notification; its tap opens MenuDrawerActivity
 * with the message url as pushUrl and the fromPushNotification flag set. The count after the
 * second delivery is 1 only because the first posted none.
 */
package com.android.sears.pushnotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.android.sears.activity.MenuDrawerActivity;
import com.dordavia.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPendingIntent;

/**
 * Push: a data message delivered to the declared messaging service is shown as a notification
 * whose tap opens MenuDrawerActivity with the message's page (pushUrl); a beacon push shows none.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private static Intent message(String pushType) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        intent.putExtra("from", "1234567890");
        intent.putExtra("title", "Weekend sale");
        intent.putExtra("body", "Up to 40% off tools");
        intent.putExtra("url", "https://www.shop.example/deals");
        intent.putExtra("media-attachment-url", "https://images.store.example/images/sale.png");
        // With null, PUSHTYPE is left out entirely, which makes this a plain data message.
        if (pushType != null) {
            intent.putExtra("PUSHTYPE", pushType);
        }
        return intent;
    }

    @Test
    public void dataMessageIsShownAndOpensItsPage() {
        // The backend is started before any message is handled.
        BackendServer.start();
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Each delivery builds a new service instance and gives it its own start id, 1 and then 2.
        Robolectric.buildService(MyFirebaseMessagingService.class, message("BEACON")).create().startCommand(0, 1);
        assertEquals(0, shadowOf(manager).size());

        Robolectric.buildService(MyFirebaseMessagingService.class, message(null)).create().startCommand(0, 2);
        // The manager counts every notification posted so far, so 1 also confirms that the beacon
        // push added none.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        ShadowPendingIntent tap = shadowOf(notification.contentIntent);
        // getSavedIntent returns the intent wrapped in the PendingIntent, which is what a tap
        // would launch.
        Intent opened = tap.getSavedIntent();
        assertEquals(MenuDrawerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.shop.example/deals", opened.getStringExtra("pushUrl"));
        assertTrue(opened.getBooleanExtra("fromPushNotification", false));
    }
}
