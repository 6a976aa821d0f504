package com.android.sears.ivpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.View;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.webinterface.MainWebInterface;
import com.dordavia.android.Host;
import com.dordavia.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * In-vehicle pickup: in store 1234 (a geofence entry), a member who signs in hears
 * from the pickup service how many of the member's orders wait there; "Wait in my car" opens the
 * store's check-in page for the member in the shell's web view. A second member who signs in
 * there afterwards hears of that member's own pickups: none.
 */
@RunWith(RobolectricTestRunner.class)
public class IVPUHelperTest {

    @Before
    public void setUp() throws Exception {
        Shell.newProcess();
        IVPUHelper.ivpu_url = "";
        Host.locationOn();
    }

    /** Signed out, as at the app's start: the session is static, shared by the tests of this JVM. */
    @After
    public void signOut() {
        IRPSessionUtils.setIRPCookie("-|-|G|-|-");
    }

    private static AlertDialog pickupAlert() {
        AlertDialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && String.valueOf(shadowOf((AlertDialog) dialog).getTitle()).contains("pickup")) {
                found = (AlertDialog) dialog;
            }
        }
        return found;
    }

    @Test
    public void eachMemberAtTheStoreHearsOfTheirOwnPickups() {
        MenuDrawerActivity shell = Shell.start();
        Host.moveTo(39.7995, -89.6435);
        Shell.waitUntil(() -> "1234".equals(PreferenceManager.getDefaultSharedPreferences(shell).getString("store_name", "")));

        // lee's order 500200 is being processed: one pickup waits
        Shell.signIn(shell, "lee@mail.test", "Welcome1");
        Shell.waitUntil(() -> pickupAlert() != null);
        AlertDialog alert = pickupAlert();
        assertEquals("You have 1 item ready for pickup", shadowOf(alert).getTitle().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shell.waitUntil(() -> shell.mWebContainer.getVisibility() == View.VISIBLE && IVPUHelper.ivpu_url.contains("storeId=1234"));
        assertNull(shell.getSupportFragmentManager().findFragmentByTag(FragmentsTags.IVPU_LANDING_SREEN));
        String url = IVPUHelper.ivpu_url;
        assertTrue(url, url.startsWith("https://m.shop.example/dfdm/inVehicle/#/?storeId=1234&"));
        assertTrue(url, url.contains("sywrNumber=7081000000002"));

        // lee signs out from the menu (the site's page that it opens hands the sign-out back to the app)
        Shell.tapMenu(shell, shell.getString(R.string.menu_logout));
        ((MainWebInterface) shadowOf(shell.webView).getJavascriptInterface("AndroidHybrid")).routeSuccessfullyChanged("native");
        Shell.waitUntil(() -> !IRPSessionUtils.isMemberLoggedIn());
        // pat has no order waiting
        Shell.signIn(shell, "pat@mail.test", "Secret123");
        // the pickup lookup that the sign-in started has answered once a task queued after it has run
        AtomicBoolean answered = new AtomicBoolean();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... none) {
                return null;
            }

            @Override
            protected void onPostExecute(Void none) {
                answered.set(true);
            }
        }.execute();
        Shell.waitUntil(answered::get);
        assertEquals(alert, pickupAlert());
    }
}
