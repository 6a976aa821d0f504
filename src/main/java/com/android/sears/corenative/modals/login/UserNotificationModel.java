package com.android.sears.corenative.modals.login;

import java.io.Serializable;

/**
 * One notification shown to a signed-in member.
 */
public class UserNotificationModel implements Serializable {

    public String title;
}
