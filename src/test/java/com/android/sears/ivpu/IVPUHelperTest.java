package com.android.sears.ivpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.login.view.LoginActivity;
import com.dordavia.android.R;
import com.dordavia.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * N26 in-vehicle pickup: a member who signs in inside a store's geofence hears from the pickup
 * service how many of the member's orders wait there; "Wait in my car" opens the store's check-in
 * page for the member in the shell's web view.
 */
@RunWith(RobolectricTestRunner.class)
public class IVPUHelperTest {

    @Before
    public void setUp() throws Exception {
        // a fresh process: no broadcast receivers or pickup page of earlier shells in this JVM
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        IVPUHelper.ivpu_url = "";
        signOut();
        BackendServer.start();
        BackendServer.reset();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5a1e0c0de0000001");
    }

    /** Signed out, as at the app's start: the session is static, shared by the tests of this JVM. */
    @After
    public void signOut() {
        IRPSessionUtils.setIRPCookie("-|-|G|-|-");
    }

    private static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("not reached in time", condition.getAsBoolean());
    }

    @Test
    public void signInAtAStoreAnnouncesThePickupThenOpensItsCheckInPage() throws Exception {
        MenuDrawerActivity shell = Robolectric.buildActivity(MenuDrawerActivity.class,
                new Intent().putExtra("startup", true)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // the geofence entry into store 1234 (N29) recorded the in-store state
        PreferenceManager.getDefaultSharedPreferences(shell).edit()
                .putBoolean("GEOFENCE_TRANSITION_ENTER", true).putString("store_name", "1234").commit();

        shell.findViewById(R.id.btn_login).performClick();
        ShadowActivity.IntentForResult started = shadowOf(shell).getNextStartedActivityForResult();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.login_email)).setText("lee@mail.test");
        ((EditText) login.findViewById(R.id.login_password)).setText("Welcome1");
        login.findViewById(R.id.btn_login).performClick();

        // lee's order 500200 is being processed: one pickup waits
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().length() > 0);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You have 1 item ready for pickup",
                shadowOf(alert).getTitle().toString());
        until(login::isFinishing);
        shadowOf(shell).receiveResult(started.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> shell.mWebContainer.getVisibility() == View.VISIBLE && IVPUHelper.ivpu_url.contains("storeId=1234"));
        assertNull(shell.getSupportFragmentManager().findFragmentByTag(FragmentsTags.IVPU_LANDING_SREEN));
        String url = IVPUHelper.ivpu_url;
        assertTrue(url, url.startsWith("https://m.shop.example/dfdm/inVehicle/#/?storeId=1234&"));
        assertTrue(url, url.contains("sywrNumber=7081000000002"));
    }
}
