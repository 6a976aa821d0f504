package com.dordavia.android.zz;

import android.app.Activity;
import android.content.Intent;

import com.dordavia.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** O0 smoke (temporary). */
@RunWith(RobolectricTestRunner.class)
public class P7SmokeTmp {
    @Test
    public void all() throws Exception {
        BackendServer.start();
        com.dordavia.android.common.action.storeAction.Store store = new com.dordavia.android.common.action.storeAction.Store();
        store.setStrStoreNo("1234"); store.setStrStoreName("Store 1234");
        Intent[] intents = {
            new Intent(RuntimeEnvironment.getApplication(), com.dordavia.android.SearsActivity.class).putExtra("strViewToShow", "SearchView"),
            new Intent(RuntimeEnvironment.getApplication(), com.dordavia.android.SearsActivity.class).putExtra("strViewToShow", "CheckAvailabilityView").putExtra("partNum", "00910001000P"),
            new Intent(RuntimeEnvironment.getApplication(), com.dordavia.android.SearsActivity.class).putExtra("ViewToShow", 1),
            new Intent(RuntimeEnvironment.getApplication(), com.dordavia.android.activity.OfferDealsHome.class).putExtra("store", store).putExtra("zipCode", "62701"),
            new Intent(RuntimeEnvironment.getApplication(), com.dordavia.android.activity.StoreDetails.class).putExtra("store", store),
            new Intent(RuntimeEnvironment.getApplication(), com.dordavia.android.activity.CartView.class),
        };
        for (Intent in : intents) {
            try {
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(in.getComponent().getClassName());
                Robolectric.buildActivity(c, in).setup();
                for (int k = 0; k < 40; k++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50); }
                System.out.println("SMOKE OK " + in);
            } catch (Throwable t) {
                Throwable r = t; while (r.getCause() != null) r = r.getCause();
                StackTraceElement at = null;
                for (StackTraceElement e : r.getStackTrace()) if (e.getClassName().startsWith("com.dordavia")) { at = e; break; }
                System.out.println("SMOKE FAIL " + in + " : " + r + " @ " + at);
            }
        }
    }
}
