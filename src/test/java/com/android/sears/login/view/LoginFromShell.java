package com.android.sears.login.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.android.sears.corenative.modals.AppSingleton;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.dordavia.android.activity.SearsMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * Test support for the account tests: the shell's login screen as the shell opens it, and its answer back to the shell;
 * the app started again, and a link that opens it.
 */
public final class LoginFromShell {

    private LoginFromShell() {
    }

    /** The shell (see Shell.start) with no member signed in from an earlier test. */
    public static MenuDrawerActivity startShell() {
        IRPSessionUtils.setIRPCookie("||G|guest|guest");
        AppSingleton.clear();
        LoginActivity.from = "";
        return Shell.start();
    }

    /** Taps a header control of the shell and opens the login screen that it starts. */
    public static LoginActivity openLogin(MenuDrawerActivity shell, int control) {
        shell.findViewById(control).performClick();
        return openStarted(shell);
    }

    /** Opens the login screen that the shell has just started. */
    public static LoginActivity openStarted(MenuDrawerActivity shell) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(shell).getNextStartedActivityForResult();
        shadowOf(shell).getNextStartedActivity(); // the same start, off the list of started activities
        assertEquals(2330, started.requestCode);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /** Waits until the login screen closes and hands its result back to the shell. */
    public static void returnToShell(MenuDrawerActivity shell, LoginActivity login) {
        Shell.waitUntil(login::isFinishing);
        shadowOf(shell).receiveResult(new Intent(shell, LoginActivity.class),
                shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the app's alert once one shows (progress dialogs aside). */
    public static String alertMessage() {
        Shell.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * The app started anew, as after its process ended: what it keeps on the device (preferences) stays, what
     * it held in memory goes, the backend keeps its sessions. Returns the shell as the launch screen starts it.
     */
    public static MenuDrawerActivity restart() {
        IRPSessionUtils.cookieChanged = null; // the listener of the shell that ended
        IRPSessionUtils.setIRPCookie("||G|guest|guest");
        AppSingleton.clear();
        MenuDrawerActivity shell = Robolectric.buildActivity(MenuDrawerActivity.class,
                new Intent().putExtra("startup", true)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shell;
    }

    /** A link to the shop opened from outside the app: SearsMainActivity hands it to the shell it starts. */
    public static MenuDrawerActivity openLink(String url) {
        MenuDrawerActivity.mIsSearchRequestFromDeepLink = false; // set by an earlier sign-in on the login screen
        Robolectric.buildActivity(SearsMainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup();
        Intent started;
        do {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult().intent;
        } while (!started.getComponent().getClassName().equals(MenuDrawerActivity.class.getName()));
        return Robolectric.buildActivity(MenuDrawerActivity.class, started).setup().visible().get();
    }
}
