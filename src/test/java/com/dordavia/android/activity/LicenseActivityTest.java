/*
 * Opens About from the home screen's menu, taps its licence row, and joins the text of every
 * `TextView` in the licence layout to check for a phrase.
 */
package com.dordavia.android.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dordavia.android.R;
import com.dordavia.android.Waits;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The menu's About lists the legal pages; its licence row shows the licence agreement. */
@RunWith(RobolectricTestRunner.class)
public class LicenseActivityTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void licenceTextIsShown() throws Exception {
        HomeActivity home = Waits.launch();
        shadowOf(home).clickMenuItem(R.id.about);
        // Robolectric only records the intent About is started with, so the activity is built from
        // it here.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TableLayout options = (TableLayout) about.findViewById(R.id.credits);
        // Child 12 = 2 × 6, past six rows and their six dividers.
        options.getChildAt(2 * 6).performClick(); // the seventh row, each followed by its divider
        LicenseActivity license = Robolectric.buildActivity(LicenseActivity.class, shadowOf(about).getNextStartedActivity())
                .setup().get();
        LinearLayout table = (LinearLayout) license.findViewById(R.id.license);
        StringBuilder text = new StringBuilder();
        // Children that are not `TextView`s are skipped, and texts are joined with no separator,
        // so the phrase must lie within one child.
        for (int i = 0; i < table.getChildCount(); i++) {
            if (table.getChildAt(i) instanceof TextView) {
                text.append(((TextView) table.getChildAt(i)).getText());
            }
        }
        assertTrue(text.toString().contains("personal shopping"));
    }
}
