// Stand-in for Firebase Cloud Messaging's message (see FirebaseMessagingService): sender, data
// payload and an optional notification body.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    /**
     * The real RemoteMessage is built from a Bundle of the message's extras, but this one takes
     * its three parts directly.
     */
    public RemoteMessage(String from, Map<String, String> data, String notificationBody) {
        this.from = from;
        this.data = data == null ? Collections.<String, String>emptyMap() : data;
        this.notification = notificationBody == null ? null : new Notification(notificationBody);
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
