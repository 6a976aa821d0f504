package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.AsyncTask;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.android.sears.scanmodule.BarcodeScanActivity;
import com.android.sears.scanmodule.CameraFrames;
import com.dordavia.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Scan from the shell's header: the scan button opens the scanner, the camera shows it a
 * product's barcode, and the code it reads is looked up and opens the product's page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHeaderScanTest {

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
        MenuDrawerActivity shell = Shell.start();
        scan(shell, "012345000011");
        // One main-thread task at a time, so the check sees the product page open before the page
        // itself runs its own requests.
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

    @Test
    public void scannedPartNumberWithoutQuotesOpensNoPage() throws Exception {
        MenuDrawerActivity shell = Shell.start();
        BarcodeScanActivity scanner = scan(shell, "partNumber:AB12");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("partNumber:AB12", shadowOf(scanner).getResultIntent().getStringExtra("barcode"));
        for (Fragment f : shell.getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof ProductDetailFragment);
        }
    }

    /** The device turns while an unknown code is looked up; the answer reaches the old, detached header and the app carries on. */
    @Test
    public void unknownCodeAnsweredAfterTheScreenTurnsDoesNotCrash() throws Exception {
        MenuDrawerActivity shell = Shell.start();
        scan(shell, "999999999999");
        shell.recreate();
        tearDown();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the header's scan button, shows the scanner's camera the code and hands what it reads back to the shell. */
    private static BarcodeScanActivity scan(MenuDrawerActivity shell, String code) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shell.findViewById(R.id.scan_button).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(shell).getNextStartedActivityForResult();
        assertEquals(BarcodeScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        BarcodeScanActivity scanner = Robolectric.buildActivity(BarcodeScanActivity.class, scan.intent)
                .setup().visible().get();
        CameraFrames.showBarcode(scanner, code);
        assertTrue(scanner.isFinishing());
        shadowOf(shell).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return scanner;
    }
}
