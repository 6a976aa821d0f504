package com.dordavia.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dordavia.android.P7Wait;
import com.dordavia.android.R;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** O9: checkout with store pick-up asks for a ZIP code and goes on to the stores near it. */
@RunWith(RobolectricTestRunner.class)
public class CheckOutZipStateTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void zipCodeLeadsToPickUpStores() throws Exception {
        final CheckOutZipState zip = Robolectric.buildActivity(CheckOutZipState.class).setup().get();
        ((EditText) zip.findViewById(R.id.strloczip)).setText("62701");
        zip.findViewById(R.id.btn_ZCSearch).performClick();
        final Intent[] next = new Intent[1];
        P7Wait.until(() -> (next[0] = shadowOf(zip).getNextStartedActivity()) != null);
        assertEquals(CheckOutStoreLocator.class.getName(), next[0].getComponent().getClassName());
        assertEquals("62701", next[0].getStringExtra("zipCode"));
    }
}
