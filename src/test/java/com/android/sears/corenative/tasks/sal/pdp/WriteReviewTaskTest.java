package com.android.sears.corenative.tasks.sal.pdp;

import static org.junit.Assert.assertEquals;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.modals.pdp.reviewrating.AllReviewsData;
import com.android.sears.corenative.modals.pdp.reviewrating.AttributeRating;
import com.android.sears.corenative.modals.pdp.reviewrating.Author;
import com.android.sears.corenative.modals.pdp.reviewrating.SpecialInstructions;
import com.android.sears.corenative.modals.pdp.reviewrating.WriteAReview;
import com.dordavia.backend.BackendServer;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** N9: a written review is sent and then shows among the product's reviews. */
@RunWith(RobolectricTestRunner.class)
public class WriteReviewTaskTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        RoutingConstants.API_INDEX = "https://www.shop.example/";
        RoutingConstants.API_SERVER = "api/sal";
    }

    @Test
    public void writtenReviewIsAddedToTheProductsReviews() throws Exception {
        WriteAReview review = new WriteAReview();
        AttributeRating rating = new AttributeRating();
        rating.setAttribute("overall_rating");
        rating.setAttributeType("Rating");
        rating.setAttributeValue("5");
        review.setAttributeRating(rating);
        Author author = new Author();
        author.setScreenName("Sam");
        author.setZipCode("62701");
        review.setAuthor(author);
        review.setPartNum("00910001000P");
        review.setReviewSummary("Great drill");
        review.setReviewContent("Light and strong.");
        review.setSpecialInstructions(new SpecialInstructions());

        SALResponseModel sent = new WriteReviewTask(RuntimeEnvironment.getApplication(), review).execute()
                .get(20, TimeUnit.SECONDS);
        assertEquals(200, sent.getResponseCode());

        AllReviewsData reviews = (AllReviewsData) new ProductReviewRatingTask()
                .execute("00910001000P", "sears", "product", "500").get(20, TimeUnit.SECONDS);
        assertEquals(3, reviews.getData().getReviews().size());
    }
}
