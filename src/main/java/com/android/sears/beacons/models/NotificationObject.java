package com.android.sears.beacons.models;

import java.util.Date;

/**
 * A notification shown for a beacon event: the app reads the same saved list ("entryNotification")
 * that the beacon library writes, so this is the library's NotificationObject.
 */
public class NotificationObject extends sears.com.uxlibrary.config.NotificationObject {

    public NotificationObject(String eventId, Date enterDate) {
        super(eventId, enterDate);
    }
}
