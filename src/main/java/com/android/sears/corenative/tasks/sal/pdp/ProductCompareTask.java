/*
 * Runs a GET against a URL that CertonaUtil assembles from the part number, schemes and ZIP code.
 * It sends an empty header map and does not extend SALApiTask, so no SAL request headers are
 * added. On a 200, CertonaParser reads the body into a Resonance, which also keeps the status code
 * and raw body. Any other status, a null response or an IOException ends in null.
 */
package com.android.sears.corenative.tasks.sal.pdp;

import android.content.Context;
import android.os.AsyncTask;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.CertonaParser;
import com.android.sears.corenative.modals.certona.Resonance;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.CertonaUtil;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

/**
 * Asks the recommendation service (Certona) for the products to compare with the shown one.
 * Params: ZIP code, part number, the comparison schemes. The answer is read as a Resonance; any
 * failure gives null.
 */
public class ProductCompareTask extends AsyncTask<String, Void, SALResponseModel> {

    private final Context context;

    public ProductCompareTask(Context context) {
        this.context = context;
    }

    @Override
    protected SALResponseModel doInBackground(String... params) {
        // params order is ZIP code, part number, schemes. The part number is passed three times:
        // inside the page path built from RoutingConstants.INDEX and p-, and as two plain
        // arguments, with params[2] and params[0] between them.
        String partNumber = params[1];
        String url = CertonaUtil.getProductCompareURL(context, RoutingConstants.INDEX + "p-" + partNumber,
                "product", partNumber, params[2], params[0], partNumber, "1", "compare");
        try {
            RestClientResponseModel response = RestClient.httpGet(url, new HashMap<String, String>());
            if (response != null && response.responseCode == 200) {
                Resonance resonance = CertonaParser.parseResponse(response.responseString);
                resonance.setResponseCode(response.responseCode);
                resonance.setResponseString(response.responseString);
                return resonance;
            }
        } catch (IOException e) {
            Logger.e(e);
        }
        return null;
    }
}
