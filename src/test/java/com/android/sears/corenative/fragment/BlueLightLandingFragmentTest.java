package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.dordavia.android.R;
import com.dordavia.backend.BackendServer;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The blue light page lists the feed's deals, priced by the online price service. */
@RunWith(RobolectricTestRunner.class)
public class BlueLightLandingFragmentTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        AndroidConstants.STORE_NAME = "Sears";
    }

    @Test
    public void showsTheFeedDealsWithOnlinePrices() throws Exception {
        // The platform creates the manifest's providers at start; Robolectric leaves this one to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        MenuDrawerActivity shell = Robolectric.buildActivity(MenuDrawerActivity.class,
                new Intent().putExtra("startup", true)).setup().visible().get();
        BlueLightLandingFragment page = new BlueLightLandingFragment();
        shell.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View list = page.getView().findViewById(R.id.bluelight_list);
        boolean shown = false;
        for (int i = 0; i < 300 && !shown; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            shown = shows(list, "Workforce 20V Cordless Drill") && shows(list, "79.99");
        }
        assertTrue(shown);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
