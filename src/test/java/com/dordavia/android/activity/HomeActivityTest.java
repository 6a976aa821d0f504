/*
 * Two home screen flows run against a reset local backend. On a first start with a fixed location,
 * the disclaimer and then the licence dialog must each be confirmed before acceptance is recorded.
 * Without a location, the store finder asks for a ZIP code in a dialog and a valid code opens that
 * area's store list. The main looper is idled after a button press so the next posted dialog is
 * shown before it is inspected.
 */
package com.dordavia.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.dordavia.android.BaseView;
import com.dordavia.android.LegalDisclaimer;
import com.dordavia.android.Waits;
import com.dordavia.android.R;
import com.dordavia.android.common.action.storeAction.Store;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The first start asks to accept the disclaimer and the licence; without location, a ZIP code asked for at home leads to its stores. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void disclaimerAndLicenceMustBeAccepted() throws Exception {
        Waits.locationAt(39.799, -89.644);
        HomeActivity home = Waits.start();
        assertFalse(LegalDisclaimer.isAccepted(home));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog licence = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the disclaimer alone is not enough; acceptance is recorded only after the
        // licence is confirmed too.
        assertFalse(LegalDisclaimer.isAccepted(home));
        licence.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LegalDisclaimer.isAccepted(home));
    }

    @Test
    public void zipCodeAskedAtHomeLeadsToItsStores() throws Exception {
        HomeActivity home = Waits.launchWithoutLocation();
        home.findViewById(R.id.row_storefinder).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ask.findViewById(R.id.zipcode)).setText("62O02");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for a new dialog that is showing and is not a progress dialog, skipping past the
        // ZIP prompt and any loading dialog shown while the code is checked.
        Waits.until(() -> ShadowAlertDialog.getLatestAlertDialog() != ask && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("Please enter a valid zipcode", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        home.findViewById(R.id.row_storefinder).performClick();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) again.findViewById(R.id.zipcode)).setText("62702");
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A one-element array lets the lambda store the intent, since a lambda may capture only
        // effectively final locals.
        Intent[] next = new Intent[1];
        Waits.until(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals("62702", BaseView.getiZipCode());
        // Robolectric records the started intent without running it, so the store list is built
        // from that intent.
        StoreLocator locator = Robolectric.buildActivity(StoreLocator.class, next[0]).setup().get();
        Waits.until(() -> ((ListView) locator.findViewById(R.id.lvStores)).getAdapter() != null);
        assertEquals("1235", ((Store) ((ListView) locator.findViewById(R.id.lvStores)).getAdapter().getItem(0)).getStrStoreNo());
    }
}
