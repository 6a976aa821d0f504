package com.dordavia.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;

import com.dordavia.android.activity.HomeActivity;
import com.dordavia.android.activity.LoginActivity;
import com.dordavia.android.common.SearsApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Function;

/**
 * Runs the main looper until a condition holds (the old version's work runs on threads); starts the old version from
 * its launcher screen, with or without a location fix, and signs a member in through its login screen; tells which
 * connections a test's steps open on the UI thread, and takes steps while a service's connections fail.
 */
public final class Waits {

    private Waits() {
    }

    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached in time");
    }

    /** Starts the old version with a location fix in Springfield, IL (ZIP 62701, the nearest store's). */
    public static HomeActivity launch() throws Exception {
        return launch(39.799, -89.644);
    }

    /** Starts the old version with a location fix at this place, accepts the disclaimer and the licence, and waits for the ZIP. */
    public static HomeActivity launch(double latitude, double longitude) throws Exception {
        locationAt(latitude, longitude);
        HomeActivity home = start();
        accept(home);
        until(() -> BaseView.getiZipCode() != null);
        return home;
    }

    /** Starts the old version with location off; the offer to open the location settings is declined. */
    public static HomeActivity launchWithoutLocation() throws Exception {
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLocationEnabled(false);
        HomeActivity home = start();
        accept(home);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // GPS is disabled
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Turns location on, with a network fix at this place. */
    public static void locationAt(double latitude, double longitude) {
        ShadowLocationManager location = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE));
        location.setLocationEnabled(true);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        location.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    /** Starts SplashActivity as the launcher does and returns the home screen that it opens. */
    public static HomeActivity start() throws Exception {
        // A launch starts a new process: the location helper that an earlier test's app kept, with that app's
        // LocationManager, is gone.
        Field kept = GPSUtil.class.getDeclaredField("gpsUtil");
        kept.setAccessible(true);
        kept.set(null, null);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // starts of the screens before this launch are not the splash's
        }
        Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent[] next = new Intent[1];
        until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return (next[0] = shadowOf(splash).getNextStartedActivity()) != null;
        });
        return Robolectric.buildActivity(HomeActivity.class, next[0]).setup().get();
    }

    /** Accepts the disclaimer, then the licence, where the home screen shows them. */
    private static void accept(HomeActivity home) {
        for (int i = 0; i < 2 && !LegalDisclaimer.isAccepted(home); i++) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Signs pat@mail.test in from the home screen's Login button through the login screen, and returns to home. */
    public static HomeActivity signIn(HomeActivity home) throws Exception {
        home.findViewById(R.id.login).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).getNextStartedActivity(); // the same start, from the list of all starts
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked.intent).setup().get();
        ((EditText) login.findViewById(R.id.EmailID)).setText("pat@mail.test");
        ((EditText) login.findViewById(R.id.Password)).setText("Secret123");
        login.findViewById(R.id.Login).performClick();
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).endsWith("Signed In"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(home).receiveResult(asked.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        if (!((SearsApp) RuntimeEnvironment.getApplication()).isLoggedIn()) {
            throw new AssertionError("pat was not signed in");
        }
        return home;
    }

    /**
     * Takes the steps and gives their result, noting in {@code onUiThread} the URL of each connection that they open on
     * the UI thread, where a device refuses the network.
     */
    public static <T> T noteConnectionsOnUiThread(List<String> onUiThread, Callable<T> steps) throws Exception {
        return throughProxies(uri -> {
            if (Looper.getMainLooper().isCurrentThread()) {
                synchronized (onUiThread) {
                    onUiThread.add(uri.toString());
                }
            }
            return Proxy.NO_PROXY;
        }, steps);
    }

    /** Takes the steps while connections to the service fail, as with the network gone. */
    public static <T> T withServiceDown(String service, Callable<T> steps) throws Exception {
        return throughProxies(uri -> uri.toString().contains(service)
                ? new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), 9)) : Proxy.NO_PROXY, steps);
    }

    /** Takes the steps with each connection that they open asked of {@code route}, which picks its proxy. */
    private static <T> T throughProxies(Function<URI, Proxy> route, Callable<T> steps) throws Exception {
        ProxySelector system = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return List.of(route.apply(uri));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            return steps.call();
        } finally {
            ProxySelector.setDefault(system);
        }
    }
}
