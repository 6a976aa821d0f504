package com.dordavia.android.activity;

import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** O23: the licence screen shows the licence agreement. */
@RunWith(RobolectricTestRunner.class)
public class LicenseActivityTest {

    @Test
    public void licenceTextIsShown() {
        LicenseActivity license = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        LinearLayout table = (LinearLayout) license.findViewById(R.id.license);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < table.getChildCount(); i++) {
            if (table.getChildAt(i) instanceof TextView) {
                text.append(((TextView) table.getChildAt(i)).getText());
            }
        }
        assertTrue(text.toString().contains("personal shopping"));
    }
}
