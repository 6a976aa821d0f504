package com.dordavia.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.dordavia.android.LegalDisclaimer;
import com.dordavia.android.common.action.homeAction.FetchSmartProduct;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** O1, O2: the first start asks to accept the disclaimer and the licence; the home data of a ZIP code is fetched. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void disclaimerAndLicenceMustBeAccepted() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("startup", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        assertFalse(LegalDisclaimer.isAccepted(home));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog licence = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(LegalDisclaimer.isAccepted(home));
        licence.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LegalDisclaimer.isAccepted(home));
    }

    @Test
    public void zipCodeGivesWeatherAndProducts() throws Exception {
        FetchSmartProduct home = new FetchSmartProduct();
        home.FetchData("62701");
        assertEquals("62701", home.getZipcode());
        assertEquals("Sunny", home.getWeatherBean().getStrCondition());
        assertTrue(home.getSmartProducts().size() > 0);
    }
}
