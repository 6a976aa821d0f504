/*
 * Checks a product found from the home search: its name, price, seller and reviews, and its stock
 * in nearby stores. open() types the search, builds the result list, clicks the first product and
 * waits until its name is shown. opened() polls for the screen that the details screen starts
 * next. texts() flattens a view tree into newline-separated text for the assertions.
 */
package com.dordavia.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dordavia.android.R;
import com.dordavia.android.SearsActivity;
import com.dordavia.android.Waits;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A product found from the home search shows its details, seller and reviews, and its stock in the stores near the ZIP. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsViewTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    /** Searches "drill" from the home screen and opens the first product found, once its details are shown. */
    static ProductDetailsView openDrill(HomeActivity home) throws Exception {
        return open(home, "drill");
    }

    /**
     * Waits for an adapter with items before clicking position 0, since results load after the
     * list is built; the details are returned only once the product name has text.
     */
    static ProductDetailsView open(HomeActivity home, String search) throws Exception {
        ((EditText) home.findViewById(R.id.home_search)).setText(search);
        home.findViewById(R.id.search).performClick();
        BrowseProductList list = Robolectric.buildActivity(BrowseProductList.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        ListView products = (ListView) list.findViewById(R.id.search_prods);
        Waits.until(() -> products.getAdapter() != null && products.getAdapter().getCount() > 0);
        products.performItemClick(null, 0, 0);
        ProductDetailsView details = Robolectric.buildActivity(ProductDetailsView.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        TextView name = (TextView) details.findViewById(R.id.productname);
        Waits.until(() -> name.getText().length() > 0);
        return details;
    }

    /** Builds the screen that the details screen starts next. */
    private static SearsActivity opened(ProductDetailsView details) throws Exception {
        // The one-slot array lets the lambda keep the intent it finds; the next screen starts only
        // after the click's work is done, so the started intent is polled for.
        Intent[] next = new Intent[1];
        Waits.until(() -> (next[0] = shadowOf(details).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(SearsActivity.class, next[0]).setup().get();
    }

    @Test
    public void detailsSellerAndReviewsAreShown() throws Exception {
        ProductDetailsView details = openDrill(Waits.launch());
        assertEquals("Workforce 20V Cordless Drill", ((TextView) details.findViewById(R.id.productname)).getText().toString());
        assertEquals("$79.99", ((TextView) details.findViewById(R.id.priceTxt)).getText().toString());
        String seller = ((TextView) details.findViewById(R.id.soldByTxt)).getText().toString();
        // The seller is one word after "Sold by".
        assertTrue(seller, seller.matches("Sold by \\w+"));

        details.findViewById(R.id.avg_rating).performClick();
        SearsActivity review = opened(details);
        // The review table appears only after the reviews load.
        Waits.until(() -> review.findViewById(R.id.review_table1) != null);
        String reviews = texts(review.findViewById(R.id.review_table1));
        assertTrue(reviews, reviews.contains("Strong, 2026-11-01\n\nBy Pat from Springfield, IL\n\n\"Drives screws all day.\""));
        assertTrue(reviews, reviews.contains("By Lee from Chicago, IL"));
        assertEquals("2 of 2 customers would recommend this product to a friend.",
                ((TextView) review.findViewById(R.id.text_recommend)).getText().toString());
    }

    @Test
    public void storeStockIsShownFromTheDetailsScreen() throws Exception {
        ProductDetailsView details = openDrill(Waits.launch());
        details.findViewById(R.id.storeAvailability).performClick();
        SearsActivity stores = opened(details);
        Waits.until(() -> stores.findViewById(R.id.inventorydts) != null
                && ((ViewGroup) stores.findViewById(R.id.inventorydts)).getChildCount() > 0);
        String shown = texts(stores.findViewById(R.id.inventorydts));
        assertTrue(shown, shown.contains("Springfield Mall"));
        // Only the nearby store is expected; a second store in the same town must not be listed.
        assertFalse(shown, shown.contains("Springfield East"));
    }

    /**
     * Unlike MyProfileTest.text, visibility is not checked, so hidden views count too; each
     * TextView adds its text and a newline, groups go depth first and other views add nothing.
     */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
