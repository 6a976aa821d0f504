package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.android.sears.constants.AndroidConstants;
import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * N7 browse: the menu's Browse entry opens the landing page, whose all-departments card lists the
 * shop's departments; choosing one lists its categories, and choosing a category lists its products.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseLandingFragmentTest {

    @Test
    public void browseListsDepartmentsThenCategories() throws Exception {
        MenuDrawerActivity shell = Shell.start();
        shell.selectNavigationItem(shell.getString(R.string.menu_browse));
        shadowOf(Looper.getMainLooper()).idle();
        shell.findViewById(R.id.cv_all_depts).performClick();
        View tools = waitFor(shell, "Tools");
        assertNotNull(tools);
        while (!tools.isClickable() && tools.getParent() instanceof View) {
            tools = (View) tools.getParent();
        }
        tools.performClick();
        View powerTools = waitFor(shell, "Power Tools");
        assertNotNull(powerTools);
        while (!powerTools.isClickable() && powerTools.getParent() instanceof View) {
            powerTools = (View) powerTools.getParent();
        }
        powerTools.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the category's landing page is a web page (drawn by no one here): a person taps its link
        // to the category's products
        android.webkit.WebView page = shell.findViewById(R.id.asapWebView);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "https://www." + AndroidConstants.STORE_NAME.toLowerCase() + ".com/tools-power-tools/b-1011");
        assertNotNull(waitFor(shell, "Workforce 1/2 in. Impact Wrench"));
        assertNotNull(find(shell.getWindow().getDecorView(), "Workforce 20V Cordless Drill"));
        assertNull(find(shell.getWindow().getDecorView(), "Ironline 3-Piece Hammer Set"));
    }

    private static View waitFor(MenuDrawerActivity shell, String text) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View found = find(shell.getWindow().getDecorView(), text);
            if (found != null) {
                return found;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
