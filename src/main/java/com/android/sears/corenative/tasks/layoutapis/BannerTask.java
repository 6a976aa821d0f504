/*
 * Fetches the coupon banner JSON for the configured store and narrows it to the part for the
 * current login state, returned inside a DapResponseModel. parse drives the flow. It calls
 * serviceAPI, which builds the address through getUrl from two string resources and sends a GET
 * with the base task's request headers. The weakly held Context is the only shared state, and
 * getUrl needs it to read those resources. Once the Context has been collected, parse returns an
 * empty model instead of failing.
 */
package com.android.sears.corenative.tasks.layoutapis;

import android.content.Context;

import com.android.sears.basemodule.models.DapResponseModel;
import com.android.sears.basemodule.tasks.DapJsonTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.dordavia.android.R;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerTask extends DapJsonTask {

    /**
     * Held weakly so a pending task does not keep the Context alive. getUrl returns null once the
     * referent is gone.
     */
    private WeakReference<Context> context = null;

    public BannerTask(Context context) {
        this.context = new WeakReference<Context>(context);
    }

    /**
     * Joins the core base address and the banner path resource by plain concatenation, so the path
     * resource must carry any separator it needs.
     */
    @Override
    protected String getUrl() {
        Context ctx = this.context.get();
        if (ctx == null) {
            return null;
        }
        return ctx.getString(R.string.asap_core_url) + ctx.getString(R.string.asap_coupon_banner_path);
    }

    /**
     * Returns null for a missing URL and for an IOException alike, so parse cannot tell the two
     * apart. The request headers come from the base task's getRequestHeaders.
     */
    @Override
    protected RestClientResponseModel serviceAPI() {
        String url = getUrl();
        if (url == null) {
            return null;
        }
        try {
            return RestClient.httpGet(url, getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
            return null;
        }
    }

    /**
     * Always returns a model, never null. The response code and string are set only when a
     * non-empty body arrived, so a failed call gives a model with nothing set.
     */
    @Override
    protected DapResponseModel parse() {

        DapResponseModel dapResponseModel = new DapResponseModel();
        RestClientResponseModel responseModel = serviceAPI();

        // A null or empty body leaves the model untouched, including its response code.
        if (responseModel != null) {
            if (responseModel.responseString != null && !responseModel.responseString.isEmpty()) {
                dapResponseModel.setResponseCode(responseModel.responseCode);
                try {
                    String storeName = AndroidConstants.STORE_NAME;
                    JSONObject jsonObject = new JSONObject(responseModel.responseString);
                    JSONObject couponItemJson;
                    // The top-level key is chosen by the store name, compared without case, and
                    // any other store name falls to the second key. The login check then picks the
                    // nested object, so a logged-in member gets body[store]["loggedIn"].
                    if (storeName.equalsIgnoreCase("sears")) {
                        couponItemJson = jsonObject.getJSONObject("sears");
                    } else {
                        couponItemJson = jsonObject.getJSONObject("kmart");
                    }
                    if (IRPSessionUtils.isMemberLoggedIn()) {
                        couponItemJson = couponItemJson.getJSONObject("loggedIn");
                    } else {
                        couponItemJson = couponItemJson.getJSONObject("guest");
                    }
                    dapResponseModel.setResponseString(couponItemJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    dapResponseModel.setResponseString(responseModel.responseString);
                }
            }
        }
        return dapResponseModel;
    }
}
