package com.android.sears.login.model;

/**
 * Sets the password of a store account without one (DTS), from the token of its mail: the
 * account task of the sign-in screens.
 */
public class SetPasswordForDtsTask extends com.android.sears.corenative.login.SetPasswordForDtsTask {
}
