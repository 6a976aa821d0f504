/*
 * Signs in through the shell and then checks two member screens. The header's rewards entry opens
 * the rewards fragment, whose club-join text is the shop label from resources. A surprise-points
 * link opens the member-messaging dialog fragment with the points amount.
 */
package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.login.view.LoginFromShell;
import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the screen: a signed-in member opens the rewards page from the shell's header; the
 * page shows the Craftsman club membership that the server's membership lookup reports. The
 * surprise-points link opens the dialog of the member's surprise points.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberRewardsFragmentTest {

    @Test
    public void rewardsPageShowsTheMembershipOfTheMember() {
        MenuDrawerActivity shell = LoginFromShell.startShell();
        Shell.signIn(shell, "lee@mail.test", "Welcome1");
        shell.findViewById(R.id.reward_membership).performClick();
        // The view is absent until the rewards fragment inflates, so its existence is checked
        // before its text is compared.
        Shell.waitUntil(() -> shell.findViewById(R.id.craftsman_club_join) != null && shell.getString(R.string.shop_craftsman)
                .equals(String.valueOf(((TextView) shell.findViewById(R.id.craftsman_club_join)).getText())));
        // The fragment is looked up under the tag as it is spelled in FragmentsTags.
        assertTrue(shell.getSupportFragmentManager().findFragmentByTag(FragmentsTags.MEMBER_REWARDS_LANDING_SREEN)
                instanceof MemberRewardsFragment);
    }

    @Test
    public void surprisePointsLinkOpensTheSurprisePointsDialog() {
        MenuDrawerActivity shell = LoginFromShell.startShell();
        Shell.signIn(shell, "pat@mail.test", "Secret123");

        // openLink returns a separate shell activity, and the dialog is looked for in that
        // activity's fragment manager, not in the first one.
        MenuDrawerActivity linked = LoginFromShell.openLink("https://www.shop.example/surprisePtsLanding");
        Shell.waitUntil(() -> linked.getSupportFragmentManager().findFragmentByTag(FragmentsTags.L4_MemberMessaging_FRAGMENT)
                instanceof L3MemberMessagingDialogFragment);
        DialogFragment dialog = (DialogFragment) linked.getSupportFragmentManager().findFragmentByTag(FragmentsTags.L4_MemberMessaging_FRAGMENT);
        // The whole dialog window's text is gathered, so the sentence is found wherever it sits.
        String shown = Shell.text(dialog.getDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("$10 in FREECASH points"));
        // The dollar view holds only the number, without the sign or the surrounding words.
        assertEquals("10", String.valueOf(((TextView) dialog.getDialog().findViewById(R.id.app_surprise_points_dollar)).getText()));
    }
}
