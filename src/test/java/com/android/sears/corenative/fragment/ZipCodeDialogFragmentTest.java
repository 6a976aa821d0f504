package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Filter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;
import com.dordavia.backend.BackendServer;
import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** N22: from the shell's header the shopper types a ZIP; the store near it becomes the app's store, an unknown ZIP is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ZipCodeDialogFragmentTest.WorkerThreadFilter.class)
public class ZipCodeDialogFragmentTest {

    /** Robolectric's own Filter shadow filters on the main thread, where the place suggestions' wait would block
     *  the answer it waits for; this one lets Filter run as on a device, on its worker thread. */
    @Implements(Filter.class)
    public static class WorkerThreadFilter {
    }

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        Robolectric.setupContentProvider(PicassoProvider.class);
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

    private static void waitFor(BooleanSupplier shown) throws InterruptedException {
        for (int i = 0; i < 40 && !shown.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
    }

    private static MenuDrawerActivity shell() {
        MenuDrawerActivity shell = Robolectric.buildActivity(MenuDrawerActivity.class,
                new Intent().putExtra("startup", true)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shell;
    }

    @Test
    public void typedZipMakesTheStoreNearItTheShopperStore() throws Exception {
        MenuDrawerActivity shell = shell();
        TextView currentStore = shell.findViewById(R.id.current_store_text);
        type(openFromTheHeader(shell), "95113");

        waitFor(() -> currentStore.getText().toString().matches("San Jose ?, CA"));
        assertEquals("95113", Util.getZipCode(shell));
        assertEquals("3001", Util.getSelectedStore(shell).getStoreNumber());
        assertTrue(currentStore.getText().toString(), currentStore.getText().toString().matches("San Jose ?, CA"));
    }

    @Test
    public void unknownZipIsRefusedAndTheStoreStays() throws Exception {
        MenuDrawerActivity shell = shell();
        String zipBefore = Util.getZipCode(shell);
        ZipCodeDialogFragment dialog = openFromTheHeader(shell);
        type(dialog, "00001");

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Unknown ZIP code 00001.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
        assertEquals(zipBefore, Util.getZipCode(shell));
    }
}
