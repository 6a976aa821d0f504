package com.android.sears.scanmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.parser.ScanParser;
import com.dordavia.android.R;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/**
 * N24 scan: the scanner hands the read code back, the code is looked up in the shop and leads to
 * the product's page; an unknown code falls back to a search for it.
 */
@RunWith(RobolectricTestRunner.class)
public class BarcodeScanActivityTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        RoutingConstants.INDEX = "https://www.shop.example/";
        RoutingConstants.API_INDEX = "https://www.shop.example/";
        RoutingConstants.API_SERVER = "api/sal";
        AndroidConstants.STORE_NAME = "Sears";
    }

    @Test
    public void scannedCodeLeadsToTheProductPage() throws Exception {
        BarcodeScanActivity scanner = Robolectric.buildActivity(BarcodeScanActivity.class,
                new Intent().putExtra("RequestCode", 5)).setup().get();
        ((EditText) scanner.findViewById(R.id.barcode_input)).setText("012345000011");
        scanner.findViewById(R.id.barcode_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        String barcode = shadowOf(scanner).getResultIntent().getStringExtra("barcode");

        assertTrue(lookUp(barcode).endsWith("/p-00910001000P"));
        assertTrue(lookUp("999999999999").endsWith("search_results/999999999999"));
    }

    /** As MenuDrawerActivity.handleScanResult builds the lookup and ScanTask resolves it. */
    private static String lookUp(String barcode) throws Exception {
        String apiUrl = RoutingConstants.API_INDEX + RoutingConstants.API_SERVER
                + RuntimeEnvironment.getApplication().getString(R.string.SCAN_API) + barcode + "?storeName=Sears";
        ScanParser parser = new ScanParser(apiUrl, RuntimeEnvironment.getApplication(), barcode);
        parser.dov1Parsing(new HashMap<String, String>());
        return parser.returnItems();
    }
}
