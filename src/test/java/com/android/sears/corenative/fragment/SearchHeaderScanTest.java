package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.scanmodule.BarcodeScanActivity;
import com.dordavia.android.R;
import com.dordavia.backend.BackendServer;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * N24 scan from the shell's header: the scan button opens the scanner, and the code it returns is
 * looked up and opens the product's page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHeaderScanTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
    }

    /**
     * The product page's own requests run on after the check. Their answers are let in here, while
     * this test's looper still holds them, so they never reach the next test's screen.
     */
    @After
    public void tearDown() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 1000 && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void scannedCodeOpensTheProduct() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MenuDrawerActivity shell = Robolectric.buildActivity(MenuDrawerActivity.class,
                new Intent().putExtra("startup", true)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shell.findViewById(R.id.scan_button).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(shell).getNextStartedActivityForResult();
        assertEquals(BarcodeScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(shell).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("barcode", "012345000011"));
        // One main-thread task at a time, so the check sees the product page open before the page
        // itself (part of N8) runs its own requests.
        boolean opened = false;
        for (int i = 0; i < 3000 && !opened; i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            for (Fragment f : shell.getSupportFragmentManager().getFragments()) {
                opened |= f instanceof ProductDetailFragment;
            }
        }
        assertTrue(opened);
    }
}
