/*
 * Sends an option choice for one cart item through an HTTP PUT to the options endpoint of the
 * stored cart. The constructor takes the option, the cart item id and a type. createJSONObject
 * builds the body from them: a full option description when an option is given, and only the type
 * when it is null. parse keeps the response code only when the server returns 200.
 */
package com.android.sears.corenative.tasks.sal.cart;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.cart.AvailableOption;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.google.gson.Gson;

import java.io.IOException;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MiniCartPAOptionsTask extends SALApiTask {
    private Context context;
    private String mCartItemID;
    private AvailableOption mOption;
    private String mType;

    public MiniCartPAOptionsTask(Context context,
                              final AvailableOption option, String cartItemID, String type) {
        this.context = context;
        this.mOption = option;
        this.mCartItemID = cartItemID;
        this.mType = type;
    }

    @Override
    protected String getUrl() {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String cartId = preferences.getString("cartid", "");
       // The cart id is read from default preferences on each call, so a missing entry fills the
       // format with an empty id.
       return RoutingConstants.getApiIndex() + String.format(SALServiceEndpoints.CART_OPTIONS, cartId);
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            new Gson();
            // Throwable is caught too, so a JSON error while building the body returns null like
            // any other failure.
            return RestClient.httpRequest(getUrl(), createJSONObject(), getRequestHeaders(), "PUT");
        } catch (IOException e) {
            Logger.e(e);
            e.printStackTrace();
        } catch (Throwable e) {
            Logger.e(e);
        }
        return null;
    }

    private String createJSONObject() throws JSONException {
        // Both branches build the same shape: an array holding one item object with its cartItemId
        // and a one-element options array. With a null option, id 42 and type T, the body is
        // [{"cartItemId":"42","options":[{"type":"T"}]}].
        if(mOption != null) {
            JSONArray jsonArrayItems = new JSONArray();
            JSONObject jsonObjectItems = new JSONObject();

            jsonObjectItems.put("cartItemId", this.mCartItemID);
            JSONArray jsonArrayOptions = new JSONArray();
            JSONObject jsonObjectOptions = new JSONObject();
            // The description field carries the option name, the same value as name. org.json
            // drops a key whose value is null, so a getter that returns null leaves its field out.
            jsonObjectOptions.put("description", this.mOption.getName());
            jsonObjectOptions.put("duration", this.mOption.getDuration());
            jsonObjectOptions.put("name", this.mOption.getName());
            jsonObjectOptions.put("partNum", this.mOption.getPartNum());
            jsonObjectOptions.put("price", this.mOption.getPrice());
            jsonObjectOptions.put("type", this.mOption.getType());
            jsonArrayOptions.put(jsonObjectOptions);
            jsonObjectItems.put("options", jsonArrayOptions);
            jsonArrayItems.put(jsonObjectItems);
            return jsonArrayItems.toString();
        } else {
            JSONArray jsonArrayItems = new JSONArray();
            JSONObject jsonObjectItems = new JSONObject();

            jsonObjectItems.put("cartItemId", this.mCartItemID);
            JSONArray jsonArrayOptions = new JSONArray();
            JSONObject jsonObjectOptions = new JSONObject();

            jsonObjectOptions.put("type", this.mType);

            jsonArrayOptions.put(jsonObjectOptions);
            jsonObjectItems.put("options", jsonArrayOptions);
            jsonArrayItems.put(jsonObjectItems);
            return jsonArrayItems.toString();
        }

    }

    @Override
    protected SALResponseModel parse() {
        SALResponseModel responseModel = new SALResponseModel();
        RestClientResponseModel restClientResponseModel = serviceAPI();
        // Any other outcome, including a null response, returns the model with no code set.
        if (restClientResponseModel != null && restClientResponseModel.responseCode == HttpsURLConnection.HTTP_OK)
            responseModel.setResponseCode(restClientResponseModel.responseCode);
        return responseModel;
    }

}
