package com.android.sears.corenative.layaway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.MenuDrawerActivityWebPagesTest;
import com.android.sears.activity.Shell;
import com.android.sears.scanmodule.BarcodeScanActivity;
import com.android.sears.scanmodule.CameraFrames;
import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Layaway from the shell's menu: the landing page shows the store's layaway title and the
 * program details that it fetches; a signed-in member scans an eligible item, which joins the
 * member's layaway list while the shell stays on the page. The FAQs dialog links to the layaway page.
 */
@RunWith(RobolectricTestRunner.class)
public class LayawayLandingFragmentTest {

    @Test
    public void scannedEligibleItemJoinsTheMembersLayaway() throws Exception {
        MenuDrawerActivity shell = Shell.start();
        Shell.signIn(shell, "pat@mail.test", "Secret123");
        View screen = shell.findViewById(R.id.container_fragment);
        // a member who keeps lists (the lists page then shows each of them)
        Shell.tapMenu(shell, shell.getString(R.string.menu_lists));
        Shell.waitUntil(() -> Shell.text(screen).contains("Save for Later"));

        Shell.tapMenu(shell, shell.getString(R.string.menu_tools_services));
        Shell.tapMenu(shell, shell.getString(R.string.menu_lay_away));
        Shell.waitUntil(() -> Shell.text(screen).contains("Program Details"));
        assertTrue(Shell.text(screen).contains("Sears Layaway"));
        Shell.tap(screen, "Program Details");
        Shell.waitUntil(() -> Shell.text(screen).contains("Pay for your items over time"));

        // the person grants the camera to the scanner and shows it the item's barcode
        shadowOf(shell.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shell.findViewById(R.id.layaway_scan_button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(shell).getNextStartedActivityForResult();
        BarcodeScanActivity scanner = Robolectric.buildActivity(BarcodeScanActivity.class, started.intent).setup().visible().get();
        CameraFrames.showBarcode(scanner, "012345000028");
        shadowOf(shell).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // the shell hands on the added item's event, or tells that it failed
        Shell.waitUntil(() -> shadowOf(shell).getResultIntent() != null || ShadowToast.getTextOfLatestToast() != null);
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        Shell.tapMenu(shell, shell.getString(R.string.menu_main_menu));
        Shell.tapMenu(shell, shell.getString(R.string.menu_lists));
        // the member's lists now hold the layaway list, with its item
        Shell.waitUntil(() -> Shell.text(screen).contains("Layaway")
                && Shell.text(screen).substring(Shell.text(screen).indexOf("Layaway")).contains("see list"));
        assertFalse(shell.isFinishing());
    }

    @Test
    public void faqsDialogLinksToTheLayawayPage() {
        MenuDrawerActivity shell = Shell.start();
        Shell.tapMenu(shell, shell.getString(R.string.menu_tools_services));
        Shell.tapMenu(shell, shell.getString(R.string.menu_lay_away));
        Shell.waitUntil(() -> shell.findViewById(R.id.layaway_faqs) != null);
        shell.findViewById(R.id.layaway_faqs).performClick();
        Shell.settle();
        TextView faqs = shell.getSupportFragmentManager().findFragmentByTag("layawayDescriptionDialog").getView().findViewById(R.id.click_layaway);
        String text = faqs.getText().toString();
        assertTrue(text, text.endsWith("online at sears.com/layaway"));

        // the person taps the link's text
        MenuDrawerActivityWebPagesTest.RecordingWebView.LOADED.clear();
        Layout layout = faqs.getLayout();
        int line = layout.getLineForOffset(text.length() - 3);
        float x = layout.getPrimaryHorizontal(text.length() - 3) + faqs.getTotalPaddingLeft();
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + faqs.getTotalPaddingTop();
        long now = SystemClock.uptimeMillis();
        faqs.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        faqs.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Shell.settle();
        assertTrue(String.valueOf(MenuDrawerActivityWebPagesTest.RecordingWebView.LOADED), MenuDrawerActivityWebPagesTest.RecordingWebView.LOADED.stream()
                .anyMatch(url -> url.contains("layaway")));
    }
}
