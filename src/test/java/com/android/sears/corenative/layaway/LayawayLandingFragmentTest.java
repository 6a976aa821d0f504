package com.android.sears.corenative.layaway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.dordavia.android.R;
import com.dordavia.backend.BackendServer;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * N25 layaway: the landing page shows the store's layaway title, its four steps and the program
 * details that it fetches.
 */
@RunWith(RobolectricTestRunner.class)
public class LayawayLandingFragmentTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        RoutingConstants.API_INDEX = "https://www.shop.example/";
        RoutingConstants.API_SERVER = "api/sal";
        AndroidConstants.STORE_NAME = "Sears";
    }

    @Test
    public void landingPageShowsTheProgramDetails() throws Exception {
        // The platform creates the manifest's providers at start; Robolectric leaves this one to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayawayLandingFragment landing = new LayawayLandingFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, landing).commitNow();
        View page = landing.getView();
        assertEquals("Sears Layaway", ((TextView) page.findViewById(R.id.layaway_title)).getText().toString());
        boolean shown = false;
        for (int i = 0; i < 200 && !shown; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            shown = shows(page, "Pay for your items over time");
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
