package com.android.sears.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dordavia.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import sears.com.uxlibrary.global.Utils;

/**
 * N30 beacon: a store-entrance event, broadcast as the beacon library delivers it, reaches the
 * declared EventReceiver, which fetches the store's hours from the beacon server and, inside them,
 * its configuration of beacon offers.
 */
@RunWith(RobolectricTestRunner.class)
public class EventReceiverTest {

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
    }

    @Test
    public void storeEntranceFetchesStoreHoursAndOfferConfiguration() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        final Context context = RuntimeEnvironment.getApplication();
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        Intent event = new Intent("sears.com.EVENT_ID");
        event.putExtra("EventID", "1234_ENTRANCE_ENTER");
        context.sendBroadcast(event);
        await(() -> Utils.getStoreConfigData(context, "1234") != null);

        assertEquals("1234", prefs.getString("store", ""));
        assertEquals("12:00 AM", prefs.getString("StoreOpen", ""));
        assertEquals("11:59 PM", prefs.getString("StoreClose", ""));
        assertTrue(Utils.getStoreConfigData(context, "1234").getConfigResponse().contains("welcome_optin"));
    }
}
