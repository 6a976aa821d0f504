package com.dordavia.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordavia.android.BaseView;
import com.dordavia.android.Waits;
import com.dordavia.android.R;
import com.dordavia.android.SearsActivity;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** O5, O6: a product's details are shown, and its stock in the stores near the ZIP code is shown from there. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsViewTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    @After
    public void forgetZipCode() {
        BaseView.setiZipCode(null);
    }

    @Test
    public void productDetailsAreShown() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsView.class)
                .putExtra("partnumber", "00910001000P");
        final ProductDetailsView details = Robolectric.buildActivity(ProductDetailsView.class, intent).setup().get();
        final TextView name = (TextView) details.findViewById(R.id.productname);
        Waits.until(() -> name.getText().length() > 0);
        assertTrue(name.getText().toString().contains("Drill"));
        assertEquals("00910001000P", ActivityParamSingleton.getInstance().getProdBean().getPartNumber());
    }

    @Test
    public void storeStockIsShownFromTheDetailsScreen() throws Exception {
        BaseView.setiZipCode("62701");
        ActivityParamSingleton.getInstance().setTreeMapSingleton(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsView.class)
                .putExtra("partnumber", "00910001000P");
        ProductDetailsView details = Robolectric.buildActivity(ProductDetailsView.class, intent).setup().get();
        TextView name = (TextView) details.findViewById(R.id.productname);
        Waits.until(() -> name.getText().length() > 0);
        details.findViewById(R.id.storeAvailability).performClick();
        Intent[] next = new Intent[1];
        Waits.until(() -> (next[0] = shadowOf(details).getNextStartedActivity()) != null);
        SearsActivity stores = Robolectric.buildActivity(SearsActivity.class, next[0]).setup().get();
        Waits.until(() -> stores.findViewById(R.id.inventorydts) != null
                && ((ViewGroup) stores.findViewById(R.id.inventorydts)).getChildCount() > 0);
        String shown = texts(stores.findViewById(R.id.inventorydts));
        assertTrue(shown, shown.contains("Springfield Mall"));
        assertFalse(shown, shown.contains("Springfield East"));
    }

    private static String texts(View view) {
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
