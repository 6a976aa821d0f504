/*
 * Each test starts the app through its splash screen against a BackendServer that setUp starts and
 * resets. Two tests check that a network location fix becomes the ZIP held in BaseView. In one the
 * fix is already known at launch, and that ZIP then reaches the store finder and its list of
 * stores. In the other the fix arrives only after the home screen is up. The other two sign a
 * member in with remember-me on, launch again and check that the app reports that member signed
 * in. One of them first seeds the login table with an older password for the same login id.
 */
package com.dordavia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.dordavia.android.action.productdetailsAction.DBHelper;
import com.dordavia.android.activity.HomeActivity;
import com.dordavia.android.activity.LoginActivity;
import com.dordavia.android.activity.StoreLocator;
import com.dordavia.android.common.SearsApp;
import com.dordavia.android.common.action.storeAction.Store;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

/** The splash opens home with the ZIP of the device's location, and signs a remembered member in again. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        // Reset follows start, so each test begins from the server's reset state rather than from
        // what an earlier test left.
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void locationGivesTheNearestStoresZipAndItsStores() throws Exception {
        // Waits.launch stores a last-known network fix, accepts the disclaimer dialogs and waits
        // until BaseView holds a ZIP, so the assertion below reads the ZIP derived from this fix.
        HomeActivity home = Waits.launch(42.05, -88.14); // Hoffman Estates, IL
        assertEquals("60179", BaseView.getiZipCode());
        // Robolectric records the started intent without running the activity, so the test takes
        // the intent and builds StoreLocator itself, keeping the zipcode extra.
        home.findViewById(R.id.row_storefinder).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("60179", next.getStringExtra("zipcode"));
        StoreLocator locator = Robolectric.buildActivity(StoreLocator.class, next).setup().get();
        ListView stores = (ListView) locator.findViewById(R.id.lvStores);
        // The store list is filled after loading, so the test polls the main looper until the
        // adapter is set.
        Waits.until(() -> stores.getAdapter() != null);
        assertEquals("Hoffman Estates", ((Store) stores.getAdapter().getItem(0)).getStrStoreName());
    }

    @Test
    public void liveNetworkFixGivesTheZipWhenGpsIsOff() throws Exception {
        ShadowLocationManager location = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE));
        // Network is on but no last-known fix is stored, so no ZIP can be found at start and the
        // app must wait for a live update.
        location.setLocationEnabled(true);
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true); // no fix known yet
        // BaseView keeps the ZIP in a static, so an earlier test's launch could leave one behind;
        // clearing it means the final wait passes only on this fix.
        BaseView.setiZipCode(null);
        // Waits.start is used rather than launch, since launch would wait for a ZIP that cannot
        // exist yet.
        HomeActivity home = Waits.start();
        // Up to two dialogs are accepted, disclaimer then licence, stopping once LegalDisclaimer
        // reports acceptance; idling lets the next dialog appear.
        for (int i = 0; i < 2 && !LegalDisclaimer.isAccepted(home); i++) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(42.05); // Hoffman Estates, IL
        fix.setLongitude(-88.14);
        fix.setTime(System.currentTimeMillis());
        // Unlike setLastKnownLocation, simulateLocation delivers the fix to the listeners
        // registered with the location manager.
        location.simulateLocation(fix);
        Waits.until(() -> "60179".equals(BaseView.getiZipCode()));
    }

    @Test
    public void rememberedMemberIsSignedInAtTheNextStart() throws Exception {
        rememberedMemberSignsInAgainAtTheNextStart();
    }

    /** Pat was remembered with a password changed since; a sign-in with the new one is remembered instead. */
    @Test
    public void memberRememberedWithAnOldPasswordIsRememberedWithTheNewOne() throws Exception {
        // The table is created if absent, so the stale row can be inserted before the app's first
        // start in this test.
        DBHelper db = new DBHelper("DBAndroid1");
        db.open();
        db.createTable("create table if not exists searslogin (loginId text primary key, password text);");
        ContentValues old = new ContentValues();
        old.put("loginId", "pat@mail.test");
        old.put("password", "OldSecret1");
        db.insertIntoTable("searslogin", old);
        db.close();
        // The old row stays in place; the shared steps pass only if the new password's sign-in
        // still leads to a signed-in member at the next start.
        rememberedMemberSignsInAgainAtTheNextStart();
    }

    private void rememberedMemberSignsInAgainAtTheNextStart() throws Exception {
        HomeActivity home = Waits.launch();
        // The Login button starts LoginActivity for a result, so its intent is taken from the
        // for-result list.
        home.findViewById(R.id.login).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) login.findViewById(R.id.EmailID)).setText("pat@mail.test");
        ((EditText) login.findViewById(R.id.Password)).setText("Secret123");
        ((ToggleButton) login.findViewById(R.id.onoff)).setChecked(true); // remember me
        login.findViewById(R.id.Login).performClick();
        // Unlike Waits.signIn, the alert is left open and no result is handed back to home; the
        // sign-in is judged only after a second launch.
        Waits.until(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).endsWith("Signed In"));

        // This launch runs the splash again, and the three assertions below check the app state
        // and the home button it leaves.
        HomeActivity again = Waits.launch();
        SearsApp app = (SearsApp) RuntimeEnvironment.getApplication();
        assertTrue(app.isLoggedIn());
        assertEquals("pat@mail.test", app.getLogedinUserMail());
        assertEquals("Logout", ((Button) again.findViewById(R.id.login)).getText().toString());
    }
}
