package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.RuntimeEnvironment;

/**
 * Update prompt: the server's flags name version 78.0 as a feature upgrade; the shell of
 * version 77.0 shows its version and the upgrade note under the menu, whose tap opens the upgrade
 * dialog with the store button. Once the installed app is 78.0, no note shows.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeDialogFragmentTest {

    @Test
    public void aNewerServerVersionPromptsAndTheSameVersionDoesNot() throws Exception {
        MenuDrawerActivity shell = Shell.launch();
        TextView version = shell.findViewById(R.id.menu_version);
        TextView note = shell.findViewById(R.id.menu_version_description);
        Shell.waitUntil(() -> note.getText().length() > 0);
        assertEquals("Version 77.0", version.getText().toString());
        assertEquals("A new version of the app is in the Google Play Store. Learn more", note.getText().toString());

        note.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NativeDialogFragment prompt = (NativeDialogFragment) shell.getSupportFragmentManager().findFragmentByTag("AppFeatureUpgrade");
        prompt.getView().findViewById(R.id.update_now_btn).performClick();
        Intent store = shadowOf(shell).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market", store.getData().getScheme());

        // the device now holds the update
        String app = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(app).versionName = "78.0";
        MenuDrawerActivity updated = Shell.launch();
        TextView updatedVersion = updated.findViewById(R.id.menu_version);
        Shell.waitUntil(() -> updatedVersion.getText().length() > 0);
        assertEquals("Version 78.0", updatedVersion.getText().toString());
        assertEquals("", ((TextView) updated.findViewById(R.id.menu_version_description)).getText().toString());
    }
}
