package com.android.sears.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.android.sears.IntroScreens.activity.IntroScreenActivity;
import com.android.sears.IntroScreens.activity.LaunchActivity;
import com.android.sears.corenative.modals.AppSingleton;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.services.APIClient;
import com.dordavia.android.R;
import com.dordavia.backend.BackendServer;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import retrofit2.Retrofit;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * Test support for the tests of the shell: starts the backend stand-in and the shell as the
 * launch screen starts it, signs a member in through the app's own login screen (header Sign In →
 * LoginActivity → the shell's login result), and waits for the server's answers on the main looper.
 */
public final class Shell {

    private Shell() {
    }

    public static MenuDrawerActivity start() {
        BackendServer.start();
        settle();
        try {
            newProcess(); // nor do an earlier test's shells hear this test's broadcasts
            answersOnMainThread();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        BackendServer.reset();
        // no member signed in by an earlier test (the app's statics outlive a test)
        IRPSessionUtils.setIRPCookie("||G|guest|guest");
        AppSingleton.clear();
        // set by the account screen until a web page's bootstrap answers, which no page does here
        MenuDrawerActivity.mIsWebviewDelayNeeded = false;
        // Picasso.get() finds its context through this provider, as the manifest merger registers it on a device
        Robolectric.setupContentProvider(PicassoProvider.class);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        MenuDrawerActivity shell = Robolectric.buildActivity(MenuDrawerActivity.class,
                new Intent().putExtra("startup", true)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shell;
    }

    /**
     * Waits until the background tasks have ended and their answers have reached their screens, as a person
     * waits for a screen to settle. At a start, an earlier test's late answers come now, not in the middle of
     * this test (where a late sign-in would sign its member in here).
     */
    public static void settle() {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        for (int i = 0; i < 100 && (tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty()
                || !shadowOf(Looper.getMainLooper()).isIdle()); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void signIn(MenuDrawerActivity shell, String email, String password) {
        shell.findViewById(R.id.btn_login).performClick();
        signInOnLoginScreen(shell, email, password);
    }

    /** Signs in on the login screen that the shell has just started, and hands its result back to the shell. */
    public static void signInOnLoginScreen(MenuDrawerActivity shell, String email, String password) {
        ShadowActivity.IntentForResult started = shadowOf(shell).getNextStartedActivityForResult();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.login_email)).setText(email);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        shadowOf(shell).receiveResult(started.intent, shadowOf(login).getResultCode(),
                shadowOf(login).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the entry of the drawer menu that the shell shows now. */
    public static void tapMenu(MenuDrawerActivity shell, String label) {
        ListView menu = shell.findViewById(R.id.left_drawer);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(menu.getAdapter().getItem(i)))) {
                menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + label);
    }

    /** The text of every shown text view under the view, one a line. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(text(group.getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Taps the first shown text view under the view whose text holds the words, or its clickable parent. */
    public static void tap(View root, String words) {
        View found = find(root, words);
        assertTrue("no " + words, found != null);
        while (!found.isClickable() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        found.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String words) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(words)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), words);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (background tasks answer meanwhile). */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Launches the app as the launcher does: LaunchActivity, on a first run the intro (its
     * "Not now"), then the shell that they open, once the server has answered.
     */
    public static MenuDrawerActivity launch() throws ReflectiveOperationException {
        BackendServer.start();
        settle();
        newProcess();
        answersOnMainThread();
        Robolectric.setupContentProvider(PicassoProvider.class);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LaunchActivity.class);
        while (true) {
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().visible().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            if (screen instanceof MenuDrawerActivity) {
                return (MenuDrawerActivity) screen;
            }
            if (screen instanceof IntroScreenActivity) {
                // the person swipes to the last page, which offers "Not now"
                ViewPager pager = screen.findViewById(R.id.intro_screen_carousel_pager);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                ((IntroScreenActivity) screen).onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                tap(screen.getWindow().getDecorView(), "Not now");
            }
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    /**
     * As on a device, where Retrofit hands its answers to the main thread. On this JVM it answers on OkHttp's own
     * threads, where an answer can come before the caller has set APIRequestCall's listener, and is lost.
     */
    static void answersOnMainThread() throws ReflectiveOperationException {
        Field field = APIClient.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        Retrofit retrofit = (Retrofit) field.get(APIClient.getInstance());
        field.set(APIClient.getInstance(), retrofit.newBuilder()
                .callbackExecutor(answer -> new Handler(Looper.getMainLooper()).post(answer)).build());
    }

    /** As in a new process: LocalBroadcastManager keeps its instance, with earlier shells' receivers, in a static. */
    public static void newProcess() throws ReflectiveOperationException {
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
