/*
 * Deletes one entry from the stored cart with an HTTP DELETE and reports whether the server
 * answered 200. getUrl picks the bundle endpoint or the single-item endpoint from the
 * AddItemsToCartModel. serviceAPI sends the request with an empty body, and parse keeps the
 * response code only on success.
 */
package com.android.sears.corenative.tasks.sal.cart;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.cart.AddItemsToCartModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.google.gson.Gson;

import java.io.IOException;

import javax.net.ssl.HttpsURLConnection;

public class DeleteCartItemTask extends SALApiTask {
    private Context context;
    private AddItemsToCartModel mCartModel;
    private String mCartItemID;

    public DeleteCartItemTask(Context context,
                              final AddItemsToCartModel cartModel) {
        this.context = context;
        mCartModel = cartModel;
    }

    @Override
    protected String getUrl() {
        // The item id is captured each time the URL is built, and the cart id comes from default
        // preferences, empty if none is stored.
        mCartItemID = mCartModel.getCartItemId();
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String cartid = preferences.getString("cartid", "");
        final String strUrl;
        // A non-empty bundle id takes precedence and the whole bundle is removed by its id;
        // otherwise the single item is removed by its cart item id. Both ask for the full cart in
        // the reply.
        if(mCartModel.getBundleId()!=null && !mCartModel.getBundleId().isEmpty()){
            strUrl = RoutingConstants.getApiIndex() + String.format(SALServiceEndpoints.DELETE_BUNDLE_CART_ITEM, cartid) + mCartModel.getBundleId() + "?fullCartResponse=true";
        }else {
            strUrl = RoutingConstants.getApiIndex() + String.format(SALServiceEndpoints.DELETE_CART_ITEM, cartid) + mCartItemID + "?fullCartResponse=true";
        }
        return strUrl;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            new Gson();
            // Throwable is caught as well, so any failure, not only an I/O one, ends in a null
            // result.
            return RestClient.httpRequest(getUrl(), "", getRequestHeaders(), "DELETE");
        } catch (IOException e) {
            Logger.e(e);
            e.printStackTrace();
        } catch (Throwable e) {
            Logger.e(e);
        }
        return null;
    }


    @Override
    protected SALResponseModel parse() {
        SALResponseModel responseModel = new SALResponseModel();
        RestClientResponseModel restClientResponseModel = serviceAPI();
        // On a null response or any non-200 code, the returned model has no response code or body
        // set, so callers must check the code rather than test for null.
        if (restClientResponseModel != null && restClientResponseModel.responseCode == HttpsURLConnection.HTTP_OK)
            responseModel.setResponseCode(restClientResponseModel.responseCode);

        return responseModel;
    }

}
