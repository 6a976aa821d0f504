// Stand-in for the Facebook SDK sample's sign-in button (see Facebook): a tap tries to sign in; the
// sign-in service can't be reached, so the sign-in listeners are told it failed.
package com.dordavia.android.facebook;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class LoginButton extends Button {

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText() == null || getText().length() == 0) {
            setText("Log in");
        }
    }

    public void init(Activity activity, Facebook facebook, String[] permissions) {
        setOnClickListener(v -> SessionEvents.onLoginError("Facebook sign-in service not reachable"));
    }
}
