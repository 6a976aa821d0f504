/*
 * Receives Firebase Cloud Messaging messages and turns each non-empty data payload into a system
 * notification. onMessageReceived passes data messages to handleNow, which drops messages from
 * google.com/iid and those whose PUSHTYPE is BEACON. sendNotification then builds tap and dismiss
 * intents, picks a layout and posts the notification. Images are fetched synchronously over HTTP
 * by getBitmapFromURL, both for the expanded view and inside getComplexNotificationView. Every
 * notification uses id 0, so a new one replaces the previous.
 */
package com.android.sears.pushnotifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dordavia.android.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;


public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            // Only data payloads produce a notification; a notification-only payload is just
            // logged below.
            handleNow(remoteMessage);
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

    }

    /**
     * Called when a new registration token is generated.
     */
    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
    }

    /**
     * Schedule async work using WorkManager.
     */
    private void scheduleJob() {
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(MyWorker.class).build();
        WorkManager.getInstance().beginWith(work).enqueue();
    }

    /**
     * Shows a notification for the data message unless it is a beacon push.
     */
    private void handleNow(RemoteMessage remoteMessage) {
        Log.d(TAG, "Short lived task is done.");
        // custom is never changed, so every non-beacon data message reaches sendNotification.
        boolean custom = true;

        String from = remoteMessage.getFrom();
        Map<String, String> data = remoteMessage.getData();
        if(data.size()>0) {
            String _dId = data.get("_dId");
            String _mId = data.get("_mId");

            // Messages sent from google.com/iid are skipped entirely.
            if(!"google.com/iid".equals(from)) {
                String pushType=data.get("PUSHTYPE");
                // Beacon pushes, matched case-insensitively, fall into an empty branch and show
                // nothing.
                if (pushType != null && pushType.equalsIgnoreCase("BEACON")) {

                } else {
                    if (custom)
                        sendNotification(data);
                }
            }
        }
    }
    /**
     * Builds and shows a notification from the received data; nothing is shown without a target URL.
     *
     * @param messageBody FCM data payload received.
     */


    private void sendNotification(Map<String, String> messageBody) {
        // The tap intent opens MenuDrawerActivity with the push flag and URL, and the dismiss
        // intent goes to NotificationDismissedReceiver. Both later receive all payload keys as
        // string extras.
        Intent intent = new Intent(this, MenuDrawerActivity.class);
        Intent swipeoutintent = new Intent(this, NotificationDismissedReceiver.class);
        String title="";
        String message = "";
        String media_url ="";

        intent.putExtra("fromPushNotification",true);

        String url ="";
        // url takes precedence over p_dl; a message with neither returns here without any
        // notification.
        if(messageBody.get("url")!=null){
            url = messageBody.get("url");
            intent.putExtra("pushUrl",url);
        }else if(messageBody.get("p_dl")!=null){

            url = messageBody.get("p_dl");
            if(url.contains("show_in_custom_inapp_view")){
                int start = url.indexOf("=");
                url=url.substring(start+1);
            }
            url=url.trim();
            intent.putExtra("pushUrl",url);
        }else{
            return;
        }

        if(messageBody.get("title")!=null){
            title=messageBody.get("title");
        }
        if(messageBody.get("body")!=null){
            message = messageBody.get("body");
        }
        if(messageBody.get("media-attachment-url")!=null){
            media_url= messageBody.get("media-attachment-url");
        }


        // If MenuDrawerActivity is already in the task, CLEAR_TOP finishes the activities above it
        // instead of stacking on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Bundle extras = new Bundle();
        // Copying every payload key lets the activity and the dismiss receiver read any field,
        // such as title or alert, as a string extra.
        for (String key : messageBody.keySet()) {
            extras.putString(key, messageBody.get(key));
        }


        intent.putExtras(extras);
        swipeoutintent.putExtras(extras);

        // Request code 0 with FLAG_UPDATE_CURRENT means each new push overwrites the extras of the
        // previous pending intents instead of creating separate ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent SwipeOutevent = PendingIntent.getBroadcast(getApplicationContext(), 0, swipeoutintent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId);

        // Blocking HTTP fetch. When the payload has no media URL, media_url stays "", new URL
        // throws MalformedURLException, which is an IOException, and the result is null, so no
        // image is used.
        Bitmap notiimage = getBitmapFromURL(media_url);

        // Messages carrying both _dId and _mId get standard title and body text with a big-text
        // style and a delete intent. Only these report swipe-away to
        // NotificationDismissedReceiver.
        if(messageBody.containsKey("_dId")&& messageBody.containsKey("_mId"))
        {
            notificationBuilder.setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent).setTicker(messageBody.get("alert"))

                    .setAutoCancel(true)
                    .setSound(defaultSoundUri).setDeleteIntent(SwipeOutevent)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message));

            // When an image was downloaded, the expanded view becomes the custom layout, which
            // fetches the same image a second time.
            if(!(notiimage ==null)){

                // Timestamp
                notificationBuilder.setWhen(System.currentTimeMillis());

                //Accent Color -- requires Lollipop or greater
                notificationBuilder.setColor(getColor(R.color.notification_color));

                RemoteViews notif_bigcontent = getComplexNotificationView(messageBody);
                notificationBuilder.setCustomBigContentView(notif_bigcontent);

            }

        }
        else{
            // Other messages use the custom layout as their collapsed content on Jelly Bean and
            // later; on older versions they show the app name and the alert text.
            notificationBuilder.setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent)
                    .setTicker(messageBody.get("alert"))
                    .setSound(defaultSoundUri).setAutoCancel(true);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
                notificationBuilder.setContent(getComplexNotificationView(messageBody));
            }
            else
            {
                notificationBuilder.setContentTitle(getString(R.string.app_name))
                        .setContentText(messageBody.get("alert"))
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody.get("alert")));
            }
        }



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.drawable.logo);
            notificationBuilder.setColor(getResources().getColor(R.color.notification_color));
        } else {
            notificationBuilder.setSmallIcon(R.drawable.notification_icon);
        }
        // url is never null at this point; it is the ticker only when the message has no "alert".
        if(url !=null && messageBody.get("alert") == null)
            notificationBuilder.setTicker(url);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists is allowed, so doing it on every
            // push does not fail or reset the user's channel settings.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // A fixed id of 0 means each push replaces the notification currently shown.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Opens an HttpURLConnection, decodes the body with BitmapFactory and disconnects any opened
     * connection in finally. Any IOException, including an empty or malformed URL, is printed and
     * yields null; decodeStream may also return null for data it cannot decode. The call blocks
     * the calling thread.
     */
    public static Bitmap getBitmapFromURL(String src) {
        Bitmap myBitmap = null;
        URL url ;
        HttpURLConnection connection = null;
        try {

            url = new URL(src);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                myBitmap = BitmapFactory.decodeStream(input);
            }

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return myBitmap;
    }

    /**
     * Fills the custom_notification_remoteview layout with the app name, the current time, the
     * payload's title and body, and the downloaded media image.
     */
    private RemoteViews getComplexNotificationView(Map<String, String> data) {
        RemoteViews notificationcustomview = new RemoteViews(this.getPackageName(), R.layout.custom_notification_remoteview);
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.custom_notification_remoteview, null);
        ImageView notifImage = (ImageView) view.findViewById(R.id.notifimage);
        ImageView notifImage2 = (ImageView) view.findViewById(R.id.notifimage2);
        // For Sears the logo resource goes into notifimage, otherwise into notifimage2: the one shown.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
            notificationcustomview.setViewVisibility(R.id.notifimage, View.VISIBLE);
            notificationcustomview.setViewVisibility(R.id.notifimage2, View.GONE);
            notificationcustomview.setImageViewResource(R.id.notifimage, R.drawable.logo);
        } else {
            notificationcustomview.setViewVisibility(R.id.notifimage2, View.VISIBLE);
            notificationcustomview.setViewVisibility(R.id.notifimage, View.GONE);
            notificationcustomview.setImageViewResource(R.id.notifimage2, R.drawable.logo);
        }
        notificationcustomview.setTextViewText(R.id.notifAppName, getString(R.string.app_name));
        // The time shown is when the notification is built, formatted with the device's time
        // settings.
        String current_time = DateUtils.formatDateTime(this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME);
        notificationcustomview.setTextViewText(R.id.notiftext, current_time);
        String media_url = data.get("media-attachment-url");
        // A second blocking download; a failed fetch gives null, which leaves the picture view
        // without an image.
        Bitmap bmp = getBitmapFromURL(media_url);
        notificationcustomview.setTextViewText(R.id.notifBigTitle, data.get("title"));
        notificationcustomview.setTextViewText(R.id.notifBigText, data.get("body"));
        notificationcustomview.setImageViewBitmap(R.id.notifBigpicture, bmp);
        return notificationcustomview;
    }

}
