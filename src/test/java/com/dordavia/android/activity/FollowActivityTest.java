package com.dordavia.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.WindowManagerGlobal;
import android.widget.EditText;

import com.dordavia.android.Waits;
import com.dordavia.android.R;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** A member follows an item from its follow page (saved off the UI thread), finds it among the followed items, then unfollows it. */
@RunWith(RobolectricTestRunner.class)
public class FollowActivityTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    /** The follow page of the drill, its e-mail address typed. */
    private static FollowActivity open(String followButtonState) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowActivity.class)
                .putExtra("partnumber", "00910001000P").putExtra("itemPartNumber", "00910001000P")
                .putExtra("productname", "Workforce 20V Cordless Drill").putExtra("itemTitle", "Workforce 20V Cordless Drill")
                .putExtra("saleprice", "79.99").putExtra("originalprice", "99.99").putExtra("followButtonState", followButtonState);
        FollowActivity follow = Robolectric.buildActivity(FollowActivity.class, intent).setup().get();
        ((EditText) follow.findViewById(R.id.followEditEmail)).setText("pat@mail.test");
        return follow;
    }

    private static FollowActivity save(String followButtonState) throws Exception {
        FollowActivity follow = open(followButtonState);
        follow.findViewById(R.id.saveButtonFollow).performClick();
        Waits.until(follow::isFinishing);
        return follow;
    }

    @Test
    public void memberFollowsThenUnfollowsAnItem() throws Exception {
        HomeActivity home = Waits.signIn(Waits.launch());
        List<String> onUiThread = new ArrayList<>();
        assertTrue(Waits.noteConnectionsOnUiThread(onUiThread, () -> save("follow")).isFinishing());
        assertEquals(List.of(), onUiThread); // the follow is saved off the UI thread, where a device refuses the network
        assertEquals("Follow Success", ShadowToast.getTextOfLatestToast());
        Waits.until(() -> ActivityParamSingleton.getInstance().getFollowedOffersAndDeals() != null
                && ActivityParamSingleton.getInstance().getFollowedOffersAndDeals().getItems().size() > 0);
        assertEquals("Workforce 20V Cordless Drill",
                ActivityParamSingleton.getInstance().getFollowedOffersAndDeals().getItems().get(0).getTitle());

        assertTrue(save("unfollow").isFinishing());
        home.findViewById(R.id.login).performClick(); // sign out; signing in again reads the followed items
        Waits.signIn(home);
        assertEquals(0, ActivityParamSingleton.getInstance().getFollowedOffersAndDeals().getItems().size());
    }

    /** The alert chosen on one follow page is not kept for the next: saved as it opens, the next has the weekly alert. */
    @Test
    public void nextFollowPageStartsFromTheWeeklyAlert() throws Exception {
        Waits.signIn(Waits.launch());
        FollowActivity first = open("follow");
        first.findViewById(R.id.followAlertTargetPrice).performClick();
        ((EditText) first.findViewById(R.id.followEditPrice)).setText("50");
        first.findViewById(R.id.saveButtonFollow).performClick();
        Waits.until(first::isFinishing);
        assertTrue(save("follow").isFinishing());
        assertEquals("Follow Success", ShadowToast.getTextOfLatestToast());
    }

    /** Closed while its image loads, the page leaves the loading dialog, which the platform removed with the page, alone. */
    @Test
    public void pageClosedWhileItsImageLoads() throws Exception {
        CountDownLatch held = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> { // the image's download waits behind this
            try {
                held.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowActivity.class)
                .putExtra("productname", "Workforce 20V Cordless Drill").putExtra("followButtonState", "follow");
        ActivityController<FollowActivity> page = Robolectric.buildActivity(FollowActivity.class, intent).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // Loading Image..
        page.get().finish();
        page.pause().stop().destroy();
        // At destroy a device removes the windows the page left, as Robolectric does not.
        WindowManagerGlobal.getInstance().closeAll(page.get().getActivityToken(), "FollowActivity", "Activity");
        held.countDown();
        CountDownLatch loaded = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown);
        loaded.await();
        shadowOf(Looper.getMainLooper()).idle(); // the image task's answer
    }

    /** A target price that is no number is refused with a message, and the page stays open. */
    @Test
    public void targetPriceThatIsNoNumberIsRefused() {
        FollowActivity follow = open("follow");
        follow.findViewById(R.id.followAlertTargetPrice).performClick();
        ((EditText) follow.findViewById(R.id.followEditPrice)).setText("abc");
        follow.findViewById(R.id.saveButtonFollow).performClick();
        assertEquals("Please enter a valid DropPrice", ShadowToast.getTextOfLatestToast());
        assertFalse(follow.isFinishing());
    }
}
