/*
 * Runs RatingHelpfulTask against the local BackendServer twice: once for a review id the server
 * knows, once for one it does not. Each time it checks the HTTP status the reply carries. setUp
 * starts the server and then resets it before every test.
 */
package com.android.sears.corenative.fragment.ratings_review;

import static org.junit.Assert.assertEquals;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.pdp.reviewrating.Review;
import com.dordavia.backend.BackendServer;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A shopper marks a review of the product as helpful; an unknown review is refused with the server's status. */
@RunWith(RobolectricTestRunner.class)
public class RatingHelpfulTaskTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void helpfulVoteIsSentForTheReview() throws Exception {
        // Gson builds a Review holding only a reviewId; every other field keeps Gson's default.
        Review review = new Gson().fromJson("{\"reviewId\":\"r1\"}", Review.class);
        // execute starts the task, and get waits up to 20 seconds for its SALResponseModel.
        SALResponseModel voted = new RatingHelpfulTask(review, true, false).execute().get(20, TimeUnit.SECONDS);
        assertEquals(200, voted.getResponseCode());

        Review unknown = new Gson().fromJson("{\"reviewId\":\"nope\"}", Review.class);
        // The same vote for an id the server doesn't hold must return a 404 reply rather than
        // throw.
        SALResponseModel refused = new RatingHelpfulTask(unknown, true, false).execute().get(20, TimeUnit.SECONDS);
        assertEquals(404, refused.getResponseCode());
    }
}
