package com.android.sears.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;

import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/** A web page entry of the menu (Check Balance) hands its page to the shell's web view and shows it. */
@RunWith(RobolectricTestRunner.class)
public class MenuDrawerActivityWebPagesTest {

    /**
     * The platform's web view, keeping each URL that it is given. Every test has it (robolectric.properties): an
     * earlier test's web view that a late answer reaches must have the same shadow.
     */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        public static final List<String> LOADED = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            LOADED.add(url);
            super.loadUrl(url);
        }
    }

    @Test
    public void checkBalanceOpensItsWebPage() {
        MenuDrawerActivity shell = Shell.start();
        RecordingWebView.LOADED.clear();
        shell.selectNavigationItem(shell.getString(R.string.menu_check_balance));
        assertTrue(String.valueOf(RecordingWebView.LOADED), RecordingWebView.LOADED.stream()
                .anyMatch(url -> url.contains("https://www.shop.example/giftCard/checkBalance?appvi=")));
        assertEquals(View.VISIBLE, shell.mWebContainer.getVisibility());
    }
}
