/*
 * Produces the deals landing page model on a background thread by reading the bundled
 * DealsLandingPageList.json asset and parsing it into a DealsLandingModel with
 * GenericResponseParser. getUrl and serviceAPI describe a GET to a mock deals feed under the API
 * index. parse itself reads the asset, not the network.
 */
package com.android.sears.corenative.tasks.sal.deals;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.android.sears.basemodule.models.BasicResponseModel;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.GenericResponseParser;
import com.android.sears.corenative.modals.deals.landing.DealsLandingModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;

import java.io.IOException;

public class DealsLandingPageTask extends AsyncTask<String, Void, BasicResponseModel> {

    Context mContext;

    /**
     * The constructor is protected, so only classes in this package or subclasses can create the
     * task; the context is needed to open the asset.
     */
    protected DealsLandingPageTask(Context context) {
        this.mContext = context;
    }

    @Override
    protected BasicResponseModel doInBackground(String... strings) {

        // The string arguments are ignored; the result is whatever parse returns.
        return parse();
    }

    protected String getUrl() {

        String url = RoutingConstants.API_INDEX + "deals/data/sears/deals-coupons-mock-p.json";
        Log.i("DealsLandingPageTask", ">>url: " + url);
        return url;
    }

    protected RestClientResponseModel serviceAPI() {
        RestClientResponseModel restClientResponseModel = null;
        try {
            // An IOException is logged and leaves the result null.
            restClientResponseModel = RestClient.httpGet(getUrl());
        } catch (IOException e) {
            Logger.e(e);
        }
        return restClientResponseModel;
    }

    protected BasicResponseModel parse() {

        String responseString = Util.readFromAssets(mContext, "DealsLandingPageList.json");
        GenericResponseParser responseParser = new GenericResponseParser();
        return responseParser.parse(DealsLandingModel.class, responseString);
    }

}
