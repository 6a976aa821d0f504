package com.android.sears.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.utility.FetchRoute;
import com.dordavia.android.R;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** N35: a web page entry of the menu (Check Balance) opens its FetchRoute page in the shell's web screen. */
@RunWith(RobolectricTestRunner.class)
public class MenuDrawerActivityWebPagesTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
    }

    @Test
    public void checkBalanceOpensItsWebPage() {
        MenuDrawerActivity shell = Robolectric.buildActivity(MenuDrawerActivity.class,
                new Intent().putExtra("startup", true)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        shell.selectNavigationItem(shell.getString(R.string.menu_check_balance));
        assertEquals("https://www.shop.example/giftCard/checkBalance", FetchRoute.getCheckBalance());
        // the page is loaded and recorded for back navigation, then the web screen shows it
        assertEquals(FetchRoute.getCheckBalance(), NavigationHelper.backStack.peek().getUrl());
        assertEquals(View.VISIBLE, shell.mWebContainer.getVisibility());
    }
}
