package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.login.view.LoginFromShell;
import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * N17 from the screen: a signed-in member opens the rewards page from the shell's header; the
 * page shows the Craftsman club membership that the server's membership lookup reports.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberRewardsFragmentTest {

    @Test
    public void rewardsPageShowsTheMembershipOfTheMember() {
        MenuDrawerActivity shell = LoginFromShell.startShell();
        Shell.signIn(shell, "lee@mail.test", "Welcome1");
        shell.findViewById(R.id.reward_membership).performClick();
        Shell.waitUntil(() -> shell.findViewById(R.id.craftsman_club_join) != null && shell.getString(R.string.shop_craftsman)
                .equals(String.valueOf(((TextView) shell.findViewById(R.id.craftsman_club_join)).getText())));
        assertTrue(shell.getSupportFragmentManager().findFragmentByTag(FragmentsTags.MEMBER_REWARDS_LANDING_SREEN)
                instanceof MemberRewardsFragment);
    }
}
