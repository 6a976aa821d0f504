package com.android.sears.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.sears.corenative.fragment.HomeFragment;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.login.view.LoginFromShell;
import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A web page entry of the menu (Check Balance) hands its page to the shell's web view and shows it; system Back
 * returns to the page before it, then home; a member signs in from the header over a web page.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuDrawerActivityWebPagesTest {

    /**
     * The platform's web view, keeping each URL that it is given. Every test has it (robolectric.properties): an
     * earlier test's web view that a late answer reaches must have the same shadow. As on a device, a page that it
     * loads (not a script) becomes its history's entry after the current one, clearing the history keeps the current
     * page, and an index outside the history has no entry. Its URL stays Robolectric's: the last URL given.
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

        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            super.loadUrl(url, headers);
            if (!url.startsWith("javascript:")) {
                pushEntryToHistory(url);
            }
        }

        @Implementation
        @Override
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
                String historyUrl) {
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            pushEntryToHistory(historyUrl == null ? "about:blank" : historyUrl);
        }

        @Implementation
        @Override
        protected void clearHistory() {
            String url = getUrl();
            WebHistoryItem current = super.copyBackForwardList().getCurrentItem();
            super.clearHistory();
            if (current != null) {
                pushEntryToHistory(current.getUrl());
                // the entry kept is no load: the URL stays the last one given
                ReflectionHelpers.setField(ShadowWebView.class, this, "originalUrl", url);
            }
        }

        /** Saves a copy of the history, as a device does, so a clearHistory after the save (the shell's onDestroy) leaves the saved state whole. */
        @Implementation
        @Override
        protected WebBackForwardList saveState(Bundle outState) {
            WebBackForwardList list = super.saveState(outState);
            if (outState.containsKey("ShadowWebView.History")) {
                outState.putStringArrayList("ShadowWebView.History", new ArrayList<>(outState.getStringArrayList("ShadowWebView.History")));
            }
            return list;
        }

        @Implementation
        @Override
        protected WebBackForwardList copyBackForwardList() {
            WebBackForwardList list = super.copyBackForwardList();
            return new WebBackForwardList() {
                @Override
                public WebHistoryItem getCurrentItem() {
                    return list.getCurrentItem();
                }

                @Override
                public int getCurrentIndex() {
                    return list.getCurrentIndex();
                }

                @Override
                public WebHistoryItem getItemAtIndex(int index) {
                    return index < 0 || index >= getSize() ? null : list.getItemAtIndex(index);
                }

                @Override
                public int getSize() {
                    return list.getSize();
                }

                @Override
                protected WebBackForwardList clone() {
                    return this;
                }
            };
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

    /**
     * A link from outside the app to a page of the site opens the page in the web view; a link to another site goes
     * to the browser, not into the web view (whose pages reach the app's JavaScript bridge).
     */
    @Test
    public void linkToTheSiteOpensInTheWebViewAndAnOutsideLinkInTheBrowser() {
        LoginFromShell.startShell();
        String outside = "https://www.outside.example/page";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(outside)), browser);
        RecordingWebView.LOADED.clear();
        LoginFromShell.openLink("https://www.shop.example/giftCard/checkBalance");
        Shell.settle();
        assertTrue(String.valueOf(RecordingWebView.LOADED), RecordingWebView.LOADED.stream()
                .anyMatch(url -> url.startsWith("https://www.shop.example/giftCard/checkBalance")));

        MenuDrawerActivity shell = LoginFromShell.openLink(outside);
        Shell.settle();
        assertFalse(String.valueOf(RecordingWebView.LOADED), RecordingWebView.LOADED.stream()
                .anyMatch(url -> url.contains("outside.example")));
        assertEquals(Uri.parse(outside), shadowOf(shell).getNextStartedActivity().getData());
    }

    /**
     * Store Finder, then Check Gift Card Balance, then system Back: Store Finder shows again; Back again: home. The
     * Back comes before the app clears the web history, 2 s after a page loads (it keeps the page shown then).
     */
    @Test
    public void backReturnsToTheEarlierPageThenHome() {
        MenuDrawerActivity shell = Shell.start();
        Shell.tapMenu(shell, shell.getString(R.string.menu_store_finder));
        Shell.settle();
        Shell.tapMenu(shell, shell.getString(R.string.menu_tools_services));
        Shell.tapMenu(shell, shell.getString(R.string.menu_check_balance));
        assertTrue(shell.webView.copyBackForwardList().getCurrentItem().getUrl().contains("/giftCard/checkBalance"));

        pressBack(shell);
        assertEquals(View.VISIBLE, shell.mWebContainer.getVisibility());
        assertTrue(shell.webView.getUrl(), shell.webView.getUrl().contains("/store/nearStores?zipCode="));

        pressBack(shell);
        assertEquals(View.GONE, shell.mWebContainer.getVisibility());
        assertEquals(View.VISIBLE, shell.mContainer.getVisibility());
        assertTrue(shell.getSupportFragmentManager().findFragmentById(R.id.container_fragment) instanceof HomeFragment);
    }

    /**
     * Over the Store Finder page the header's Sign In signs the member in, and the page loads again; the menu then
     * shows its entries under the member's header and opens another page.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen: the menu's entries stand under the member's header
    public void memberSignsInFromTheHeaderOverAWebPage() {
        MenuDrawerActivity shell = Shell.start();
        Shell.tapMenu(shell, shell.getString(R.string.menu_store_finder));
        Shell.settle();
        RecordingWebView.LOADED.clear();
        Shell.signIn(shell, "pat@mail.test", "Secret123");
        assertTrue(IRPSessionUtils.isMemberLoggedIn());
        assertEquals("Pat", String.valueOf(((TextView) shell.findViewById(R.id.userName)).getText()));
        assertEquals(View.VISIBLE, shell.mWebContainer.getVisibility());
        assertTrue(String.valueOf(RecordingWebView.LOADED), RecordingWebView.LOADED.stream()
                .anyMatch(url -> url.contains("/store/nearStores?zipCode=")));

        ((DrawerLayout) shell.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shell.findViewById(R.id.left_drawer).getGlobalVisibleRect(new Rect()));
        Shell.tapMenu(shell, shell.getString(R.string.menu_tools_services));
        Shell.tapMenu(shell, shell.getString(R.string.menu_check_balance));
        assertTrue(shell.webView.copyBackForwardList().getCurrentItem().getUrl().contains("/giftCard/checkBalance"));
    }

    private static void pressBack(MenuDrawerActivity shell) {
        shell.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shell.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
