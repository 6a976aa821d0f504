package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Rate the app: the shell counts each launch; with the server's flags on (rateAppFeature,
 * rateAppOnLaunch), the sixth launch asks for a rating, and "Rate Now" opens the store page.
 */
@RunWith(RobolectricTestRunner.class)
public class RateAppDialogFragmentTest {

    @Test
    public void sixthLaunchAsksForARating() throws Exception {
        MenuDrawerActivity shell = null;
        for (int launch = 1; launch <= 6; launch++) {
            shell = Shell.launch();
            // the shell checks for the prompt five seconds after its start
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            if (launch < 6) {
                assertNull("launch " + launch, shell.getSupportFragmentManager().findFragmentByTag("RateApp"));
            }
        }
        RateAppDialogFragment prompt = (RateAppDialogFragment) shell.getSupportFragmentManager().findFragmentByTag("RateApp");
        assertEquals("Enjoying the app?", ((TextView) prompt.getView().findViewById(R.id.rateAppTitle)).getText().toString());

        Shell.tap(prompt.getView(), "Rate Now");
        Intent store = shadowOf(shell).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market", store.getData().getScheme());
    }
}
