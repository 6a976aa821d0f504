package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Filter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** From the shell's header the shopper types a ZIP; the store near it becomes the app's store, an unknown ZIP is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ZipCodeDialogFragmentTest.WorkerThreadFilter.class)
public class ZipCodeDialogFragmentTest {

    /** Robolectric's own Filter shadow filters on the main thread, where the place suggestions' wait would block
     *  the answer it waits for; this one lets Filter run as on a device, on its worker thread. */
    @Implements(Filter.class)
    public static class WorkerThreadFilter {
    }

    private static ZipCodeDialogFragment openFromTheHeader(MenuDrawerActivity shell) {
        shell.findViewById(R.id.current_store_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : shell.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ZipCodeDialogFragment) {
                return (ZipCodeDialogFragment) fragment;
            }
        }
        return null;
    }

    private static void type(ZipCodeDialogFragment dialog, String zip) {
        ((TextView) dialog.getView().findViewById(R.id.autoCompleteTextView)).setText(zip);
        dialog.getView().findViewById(R.id.btn_change).performClick();
    }

    @Test
    public void typedZipMakesTheStoreNearItTheShopperStore() {
        MenuDrawerActivity shell = Shell.start();
        TextView currentStore = shell.findViewById(R.id.current_store_text);
        type(openFromTheHeader(shell), "95113");

        // the header shows the ZIP's town ("San Jose , CA": the app's capitalising leaves a space after each word)
        Shell.waitUntil(() -> currentStore.getText().toString().matches("San Jose ?, CA"));
        assertEquals("95113", Util.getZipCode(shell));
        assertEquals("3001", Util.getSelectedStore(shell).getStoreNumber());
    }

    @Test
    public void unknownZipIsRefusedAndTheStoreStays() {
        MenuDrawerActivity shell = Shell.start();
        String zipBefore = Util.getZipCode(shell);
        ZipCodeDialogFragment dialog = openFromTheHeader(shell);
        type(dialog, "00001");

        Shell.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Unknown ZIP code 00001.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
        assertEquals(zipBefore, Util.getZipCode(shell));
    }
}
