/*
 * Shares a weekly ad offer end to end. It opens the local ad, takes the first offer of the last
 * flipper page, taps its share button, signs in on the post screen, and posts. The posted message
 * is read back from the answer written to the "Facebook-Example" log, which comes from the
 * runner's JSON of id and message.
 */
package com.dordavia.android.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ViewFlipper;

import com.dordavia.android.Waits;
import com.dordavia.android.R;
import com.dordavia.android.activity.OfferDealsHome;
import com.dordavia.android.activity.OfferDealsHomeTest;
import com.dordavia.android.views.OfferLazyAdapter;
import com.dordavia.backend.BackendServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** A weekly ad offer is shared: the post waits for a sign-in, then the offer's link is posted. */
@RunWith(RobolectricTestRunner.class)
public class FbpostTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void signedInMemberPostsAnOffer() throws Exception {
        OfferDealsHome home = OfferDealsHomeTest.localAd(Waits.launch());
        final ViewFlipper flipper = (ViewFlipper) home.findViewById(R.id.offerListFlipper);
        // More than two flipper children must exist and the last one must have its offers adapter,
        // because the offers of the last page are used next.
        Waits.until(() -> flipper.getChildCount() > 2 && OfferDealsHomeTest.offers(flipper, flipper.getChildCount() - 1) != null);
        OfferLazyAdapter offers = OfferDealsHomeTest.offers(flipper, flipper.getChildCount() - 1); // a department's offers
        offers.getView(0, null, flipper).findViewById(R.id.facebook).performClick();
        Fbpost post = Robolectric.buildActivity(Fbpost.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Before sign-in there is no session, so the post button stays hidden.
        assertEquals(View.INVISIBLE, post.findViewById(R.id.postButton).getVisibility());

        // A tap on the sign-in button sets a random access token and saves the session, and after
        // that the post button is shown.
        post.findViewById(R.id.login).performClick();
        assertEquals(View.VISIBLE, post.findViewById(R.id.postButton).getVisibility());
        ((EditText) post.findViewById(R.id.txt_update)).setText("Look at this");
        post.findViewById(R.id.postButton).performClick();
        // String.valueOf turns a missing message into "null", so the wait sees false and does not
        // throw.
        Waits.until(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("Success"));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Success, Your messages is updated in your Facebook ", shadowOf(done).getMessage().toString());
        // The first log entry under the tag is the runner's JSON answer with the "Got response: "
        // prefix; removing the prefix leaves the JSON to parse.
        String answer = ShadowLog.getLogsForTag("Facebook-Example").get(0).msg.replace("Got response: ", "");
        // The runner echoes the posted "message" parameter, so it must be the typed text, a
        // newline, and a product line with the offer's part number.
        assertTrue(new JSONObject(answer).getString("message").startsWith("Look at this\nCheck out this product from ExampleMart "
                + "http://www.shop.example/shc/s/p_10153_12605_" + offers.getItem(0).getPartNumber() + "?intcmp=SmartCircular\n"));
    }
}
