package com.android.sears.task.listener;

/**
 * Receives the unread notification count that the web page reports.
 */
public interface NotificationCountListener {

    void notificationCountReceived(String count);
}
