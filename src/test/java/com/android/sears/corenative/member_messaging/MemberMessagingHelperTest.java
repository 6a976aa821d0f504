package com.android.sears.corenative.member_messaging;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.L3MemberMessagingDialogFragment;
import com.android.sears.login.view.LoginFromShell;
import com.dordavia.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the shell: browsing fetches the signed-in member's messages; "Your Alerts" in the menu
 * lists them, and the surprise-points alert opens its dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberMessagingHelperTest {

    @After
    public void endOfProcess() {
        MenuDrawerActivity.alertViewed = false; // kept by the app until its process ends
    }

    private static View dialog(MenuDrawerActivity shell, String tag) {
        return ((DialogFragment) shell.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    @Test
    public void yourAlertsListsTheMembersAlertsAndOneOpens() {
        MenuDrawerActivity shell = LoginFromShell.startShell();
        Shell.signIn(shell, "pat@mail.test", "Secret123");
        Shell.tapMenu(shell, shell.getString(R.string.menu_browse));
        Shell.waitUntil(() -> MenuDrawerActivity.alertsCount == 2);

        Shell.tapMenu(shell, shell.getString(R.string.menu_alerts));
        String alerts = Shell.text(dialog(shell, FragmentsTags.L2_MemberMessaging_FRAGMENT));
        assertTrue(alerts, alerts.contains("You have 2500 points"));
        assertTrue(alerts, alerts.contains("You have surprise points"));

        Shell.tap(dialog(shell, FragmentsTags.L2_MemberMessaging_FRAGMENT), "You have surprise points");
        Shell.waitUntil(() -> shell.getSupportFragmentManager().findFragmentByTag(FragmentsTags.L2_MemberMessaging_DIALOG)
                instanceof L3MemberMessagingDialogFragment);
        String opened = Shell.text(dialog(shell, FragmentsTags.L2_MemberMessaging_DIALOG));
        assertTrue(opened, opened.contains("$10 in FREECASH points"));
    }
}
