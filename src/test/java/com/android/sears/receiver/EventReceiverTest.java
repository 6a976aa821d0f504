package com.android.sears.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.android.sears.activity.SplashPendingNotify;
import com.android.sears.beacons.GamificationActivity;
import com.dordavia.android.Host;
import com.dordavia.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Beacons: a store-entrance event, broadcast as the beacon SDK delivers it, reaches the shell's
 * EventReceiver, which fetches the store's hours and offer configuration from the beacon server and
 * enqueues the welcome use case; run by the job scheduler, it fetches the offer, and the shell on
 * top shows it (the opt-in screen with the offer's message); a tapped cross-sell offer opens the
 * cross-sell coupon with its message. An entrance at a store that the beacon server does not know
 * keeps no hours of the store before it.
 */
@RunWith(RobolectricTestRunner.class)
public class EventReceiverTest {

    private MenuDrawerActivity shell;

    @Before
    public void setUp() throws Exception {
        Shell.newProcess();
        shell = Shell.start();
    }

    private void enter(String store) {
        shell.sendBroadcast(new Intent("sears.com.EVENT_ID").putExtra("EventID", store + "_ENTRANCE_ENTER"));
    }

    @Test
    public void storeEntranceShowsTheWelcomeOffer() throws Exception {
        enter("1234");
        Shell.waitUntil(() -> Host.queuedJobs() > 0);
        assertEquals(1, Host.runJobs());

        // the offer goes to the shell on top, which the system hands the intent
        Shell.waitUntil(() -> shadowOf(shell).peekNextStartedActivity() != null);
        Intent offer = shadowOf(shell).getNextStartedActivity();
        assertEquals(MenuDrawerActivity.class.getName(), offer.getComponent().getClassName());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(shell, offer);
        Intent optIn = shadowOf(shell).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(SplashPendingNotify.class, optIn).setup().visible().get();
        assertEquals("Welcome! Opt in to get deals and points while you shop.",
                ((TextView) screen.findViewById(R.id.message_text)).getText().toString());
    }

    @Test
    public void crossSellOfferOpensTheCrossSellCoupon() {
        // the tap on a cross-sell offer's notification, as CheckTopActivity posts it
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(shell, new Intent(shell, MenuDrawerActivity.class)
                .putExtra("CASE", "cross_sell").putExtra("NOTIFY", "notify").putExtra("SID", "BEACON_XSELL")
                .putExtra("notificationMessage", "20% off towels today"));
        Intent coupon = shadowOf(shell).getNextStartedActivity();
        assertEquals("xsellCoupon", coupon.getStringExtra("case"));
        Activity screen = Robolectric.buildActivity(GamificationActivity.class, coupon).setup().visible().get();
        assertEquals("20% off towels today", ((TextView) screen.findViewById(R.id.set_message_text)).getText().toString());
    }

    @Test
    public void entranceAtAnUnknownStoreKeepsNoHoursOfTheStoreBefore() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(shell);
        enter("1235");
        Shell.waitUntil(() -> "10:00 AM".equals(prefs.getString("StoreOpen", "")));
        enter("9999");
        Shell.waitUntil(() -> "9999".equals(prefs.getString("store", "")) && prefs.getString("StoreOpen", "").isEmpty());
        assertEquals("", prefs.getString("StoreClose", ""));
    }
}
