package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.coremodule.parsers.AppUpgradeParser;
import com.dordavia.android.R;
import com.dordavia.backend.BackendServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * N33: the app flags' upgrade section names a newer version that must be installed; the shell
 * prompts with the hard-upgrade dialog, whose update button opens the store page.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeDialogFragmentTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
    }

    @Test
    public void hardUpgradePromptOpensTheStore() throws Exception {
        MenuDrawerActivity shell = Robolectric.buildActivity(MenuDrawerActivity.class,
                new Intent().putExtra("startup", true)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        new AppUpgradeParser().parse(new JSONObject(
                "{\"type\":\"hard\",\"enableVersion\":\"99.0\",\"description\":\"This version is no longer supported.\"}"));

        shell.checkForAppUpgrade("19.4");
        shadowOf(Looper.getMainLooper()).idle();
        NativeDialogFragment prompt = (NativeDialogFragment) shell.getSupportFragmentManager().findFragmentByTag("AppHardUpgrade");
        assertEquals("This version is no longer supported.",
                ((TextView) prompt.getView().findViewById(R.id.app_upgrade_description)).getText().toString());

        prompt.getView().findViewById(R.id.update_now_btn).performClick();
        Intent store = shadowOf(shell).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market", store.getData().getScheme());
    }
}
