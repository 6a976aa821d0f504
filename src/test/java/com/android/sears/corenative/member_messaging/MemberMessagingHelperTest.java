/*
 * Covers two member-messaging paths through the shell. In the first, a signed-in member's alerts
 * appear in the Your Alerts dialog and one of them opens its own dialog. In the second, a
 * points-gift dialog built from a Strategyitem is left detached when its activity is recreated
 * mid-request. The dialog helper reads a DialogFragment's window decor view by tag, because dialog
 * content lives in its own window, not in the activity's view tree. The static alertViewed flag is
 * reset after each test so one test's value cannot reach the next.
 */
package com.android.sears.corenative.member_messaging;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.L3MemberMessagingDialogFragment;
import com.android.sears.corenative.fragment.pdp.L4CitiPoint;
import com.android.sears.corenative.modals.tec.member.message.Strategyitem;
import com.android.sears.login.view.LoginFromShell;
import com.dordavia.android.R;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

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
        // A missing tag or an unshown dialog makes this chain throw rather than return null.
        return ((DialogFragment) shell.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    @Test
    public void yourAlertsListsTheMembersAlertsAndOneOpens() {
        MenuDrawerActivity shell = LoginFromShell.startShell();
        Shell.signIn(shell, "pat@mail.test", "Secret123");
        Shell.tapMenu(shell, shell.getString(R.string.menu_browse));
        // alertsCount is static on the activity; it reaching 2 shows that both messages were
        // fetched after browsing.
        Shell.waitUntil(() -> MenuDrawerActivity.alertsCount == 2);

        Shell.tapMenu(shell, shell.getString(R.string.menu_alerts));
        String alerts = Shell.text(dialog(shell, FragmentsTags.L2_MemberMessaging_FRAGMENT));
        assertTrue(alerts, alerts.contains("You have 2500 points"));
        assertTrue(alerts, alerts.contains("You have surprise points"));

        // Tapping the surprise-points text inside the list dialog should add an
        // L3MemberMessagingDialogFragment under the L2 dialog tag. The wait checks the fragment's
        // type, not just its presence.
        Shell.tap(dialog(shell, FragmentsTags.L2_MemberMessaging_FRAGMENT), "You have surprise points");
        Shell.waitUntil(() -> shell.getSupportFragmentManager().findFragmentByTag(FragmentsTags.L2_MemberMessaging_DIALOG)
                instanceof L3MemberMessagingDialogFragment);
        String opened = Shell.text(dialog(shell, FragmentsTags.L2_MemberMessaging_DIALOG));
        assertTrue(opened, opened.contains("$10 in FREECASH points"));
    }

    /** The points-gift dialog as the helper opens it for a gift message; the screen turns while the gift is sent. */
    @Test
    public void giftAnswerAfterTheScreenTurnsIsDropped() {
        MenuDrawerActivity shell = Shell.start();
        ArrayList<Strategyitem> items = new ArrayList<>();
        // Gson parses leniently here, which accepts the unquoted keys and single-quoted values in
        // this JSON.
        items.add(new Gson().fromJson("{templateId:'17',description:'Give your points to a charity',"
                + "callToAction:'10%',callToAction2:'25%',callToAction3:'50%',callToAction4:'100%',"
                + "actionUrl:'https://tel.example/tellurideAS/v1/member/donate?percent=10',"
                + "attributes:{l3layout:'rcrro_gift',disclaimertitle:'Terms',l3title:'Gift your points',"
                + "l3ctacopy:'Gift my points',l3closebuttoncopy:'Not now',genericError:'Try again later'}}", Strategyitem.class));
        Bundle bundle = new Bundle();
        // The items travel as a parcelable list in the fragment's arguments under the
        // mStrategyItem key.
        bundle.putParcelableArrayList("mStrategyItem", items);
        L4CitiPoint gift = new L4CitiPoint();
        gift.setArguments(bundle);
        // commitNow adds the dialog synchronously, so its window exists for the gift_button lookup
        // that follows.
        shell.getSupportFragmentManager().beginTransaction().add(gift, FragmentsTags.L4_MemberMessaging_FRAGMENT).commitNow();
        dialog(shell, FragmentsTags.L4_MemberMessaging_FRAGMENT).findViewById(R.id.gift_button).performClick();
        // recreate destroys the activity while the gift request is still pending; settle then lets
        // the pending work finish.
        shell.recreate(); // before the answer comes
        Shell.settle();
        // A null activity shows that the original fragment stayed detached after the late answer
        // arrived.
        assertTrue(gift.getActivity() == null);
    }
}
