package com.android.sears.corenative.member_messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.webinterface.MainWebInterface;
import com.dordavia.android.R;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * N18: once the web page hands the shell its psId, the member messages come from the tel host;
 * the alerts are counted and "Your Alerts" in the menu opens them in the L2 dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberMessagingHelperTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        RoutingConstants.API_INDEX = "https://www.shop.example/";
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
    }

    @Test
    public void alertsFromTheTelHostOpenFromTheMenu() throws Exception {
        MenuDrawerActivity shell = Robolectric.buildActivity(MenuDrawerActivity.class,
                new Intent().putExtra("startup", true)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        new MainWebInterface(shell, shell.webView).setPreferenceValue("psId", "ps-0001");

        new MemberMessagingHelper(shell, shell, "false").memberMessagingModel("home");
        for (int i = 0; i < 200 && shell.mStrategyItem == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("Join Shop Your Way and earn points", shell.mStrategyItem.get(0).getTitle());
        assertEquals(1, MenuDrawerActivity.alertsCount);

        shell.selectNavigationItem(shell.getString(R.string.menu_alerts));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shell.getSupportFragmentManager().findFragmentByTag(FragmentsTags.L2_MemberMessaging_FRAGMENT)
                instanceof L2MemberMessagingDialogFragment);
    }
}
