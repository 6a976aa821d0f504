/*
 * Checks that a VIEW intent given to SearsMainActivity is forwarded to MenuDrawerActivity with the
 * link as its "action" extra and the "startup" flag set, and that the launching activity then
 * finishes.
 */
package com.dordavia.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.android.sears.activity.MenuDrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A deep link (VIEW intent) is handed to the shell with its URI as the "action" extra. */
@RunWith(RobolectricTestRunner.class)
public class SearsMainActivityTest {

    @Test
    public void deepLinkIsHandedToTheShell() {
        Uri link = Uri.parse("https://www.shop.example/cart");
        SearsMainActivity activity = Robolectric.buildActivity(SearsMainActivity.class,
                new Intent(Intent.ACTION_VIEW, link)).setup().get();

        // The intent is read from the application's shadow, which records activities started from
        // any context of the app.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MenuDrawerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getParcelableExtra("action"));
        // The default is false, so the check passes only if the forwarded intent really carries
        // startup=true.
        assertTrue(next.getBooleanExtra("startup", false));
        assertTrue(activity.isFinishing());
    }
}
