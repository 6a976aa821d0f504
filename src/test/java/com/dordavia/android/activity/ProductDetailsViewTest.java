package com.dordavia.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dordavia.android.P7Wait;
import com.dordavia.android.R;
import com.dordavia.android.common.action.productdetailsAction.FetchCheckInventory;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** O5, O6: a product's details are shown, and its stock in a store is checked. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsViewTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void productDetailsAreShown() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsView.class)
                .putExtra("partnumber", "00910001000P");
        final ProductDetailsView details = Robolectric.buildActivity(ProductDetailsView.class, intent).setup().get();
        final TextView name = (TextView) details.findViewById(R.id.productname);
        P7Wait.until(() -> name.getText().length() > 0);
        assertTrue(name.getText().toString().contains("Drill"));
        assertEquals("00910001000P", ActivityParamSingleton.getInstance().getProdBean().getPartNumber());
    }

    @Test
    public void storeStockIsChecked() throws Exception {
        FetchCheckInventory inventory = new FetchCheckInventory();
        inventory.FetchInventory("00910001000P", "1234", "Sears");
        assertEquals(1, inventory.getAlInventory().size());
        assertTrue(Integer.parseInt(inventory.getAlInventory().get(0).getStrQuantityAvailable()) >= 0);
    }
}
