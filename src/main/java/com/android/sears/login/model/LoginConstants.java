package com.android.sears.login.model;

/**
 * Kinds of sign-in that the sign-in tasks send: a member with name and password, or a guest.
 */
public class LoginConstants {

    public static final int LOGIN_TYPE_REGISTERED = 0;

    public static final int LOGIN_TYPE_GUEST = 1;
}
