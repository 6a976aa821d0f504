package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.helpers.RateAppHelper;
import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

/**
 * N32 rate the app: the sixth launch prompts, and declining records the version and resets the
 * counters, so the next launch does not prompt again.
 */
@RunWith(RobolectricTestRunner.class)
public class RateAppDialogFragmentTest {

    @Test
    public void sixthLaunchPromptsAndDecliningResetsTheCounters() {
        HashMap<String, String> flags = new HashMap<>();
        flags.put("rateAppFeature", "true");
        flags.put("rateAppOnLaunch", "true");
        AppFlagModel.setAppFlagMap(flags);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        AppCompatActivity activity = controller.setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        prefs.edit().putInt("appLaunchCount", 5).apply();
        assertFalse(new RateAppHelper(activity).promptToRateApp(false));
        prefs.edit().putInt("appLaunchCount", 6).apply();
        assertTrue(new RateAppHelper(activity).promptToRateApp(false));

        RateAppDialogFragment dialog = new RateAppDialogFragment();
        dialog.newInstance(activity);
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "RateApp").commitNow();
        ShadowLooper.idleMainLooper();
        View negative = dialog.getView().findViewById(R.id.rateAppNegButton);
        negative.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(0, prefs.getInt("appLaunchCount", 0));
        assertTrue(prefs.contains("ratedAppVersion"));
        assertFalse(new RateAppHelper(activity).promptToRateApp(false));
    }
}
