// Stand-in for the Facebook SDK sample's sign-in button (see Facebook): a tap signs in, opening a
// session that SessionStore keeps, and tells the sign-in listeners; a tap while signed in signs out.
package com.dordavia.android.facebook;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.UUID;

public class LoginButton extends Button {

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(final Activity activity, final Facebook facebook, String[] permissions) {
        setText(facebook.isSessionValid() ? "Log out" : "Log in");
        setOnClickListener(v -> {
            if (facebook.isSessionValid()) {
                SessionEvents.onLogoutBegin();
                facebook.setAccessToken(null);
                SessionStore.save(facebook, activity);
                setText("Log in");
                SessionEvents.onLogoutFinish();
            } else {
                facebook.setAccessToken(UUID.randomUUID().toString());
                SessionStore.save(facebook, activity);
                setText("Log out");
                SessionEvents.onLoginSuccess();
            }
        });
    }
}
