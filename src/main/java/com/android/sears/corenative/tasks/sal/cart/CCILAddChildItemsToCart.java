/*
 * Sends a POST that attaches an optional child item to an existing cart line. The constructor
 * stores the context, the option JSON and the main part number. getPostParams passes them to
 * CCILCartItem.CartItemBuilder, calls buildChildItem rather than build, and turns the result into
 * JSON through Gson. serviceAPI posts that body to getUrl with getRequestHeaders, and parse wraps
 * the response code and body in a SALResponseModel.
 */
package com.android.sears.corenative.tasks.sal.cart;

import android.content.Context;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class CCILAddChildItemsToCart extends SALApiTask {

    private final Context mContext;
    private final String mPartNum;
    private final JSONObject childItem;

    public CCILAddChildItemsToCart(Context context, JSONObject optionDetails, String partNum) {
        super();
        this.childItem = optionDetails;
        mContext = context;
        mPartNum = partNum;
    }

    @Override
    protected String getUrl() {
        return RoutingConstants.getCCILApiIndex() + SALServiceEndpoints.CCIL_ADD_ITEMS_TO_CART + "item/add";
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            // JSON and I/O failures are both caught here, so the method falls through to return
            // null and callers see no exception.
            return RestClient.httpPost(getUrl(), getPostParams(), getRequestHeaders());
        } catch (JSONException e) {
            e.printStackTrace();

        } catch (IOException e) {
            Logger.e(e);
        }
        return null;
    }

    @Override
    protected SALResponseModel parse() {
        SALResponseModel salResponseModel = new SALResponseModel();
        RestClientResponseModel restClientResponseModel = serviceAPI();
        // A null from serviceAPI means no response was produced, and parse then returns null
        // rather than a model with empty fields.
        if (restClientResponseModel == null) return null;
        salResponseModel.setResponseCode(restClientResponseModel.responseCode);
        salResponseModel.setResponseString(restClientResponseModel.responseString);
        return salResponseModel;
    }

    private JSONObject getPostParams() throws JSONException {
        CCILCartItem.CartItemBuilder builder = new CCILCartItem.CartItemBuilder(mContext);
        builder.setProducts(mPartNum);
        builder.setChildItem(childItem);
        CCILCartItem cartItem = builder.buildChildItem();
        Gson gson = new Gson();
        return new JSONObject(gson.toJson(cartItem));
    }
}
