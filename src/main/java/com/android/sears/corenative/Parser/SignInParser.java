/*
 * Deserializes sign-in responses and user notification payloads. parse maps a service id to a
 * checkout sign-up model, fills it from the body with Gson, and stores both the response code and
 * the raw body on it. parseUserNotificationsJSON walks a nested JSON document with org.json, hands
 * each inner array to Gson, and joins the results into one list.
 */
package com.android.sears.corenative.Parser;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.constants.ApiKeys;
import com.android.sears.corenative.modals.login.CCILCheckoutSignupModel;
import com.android.sears.corenative.modals.login.CheckoutSignUpModel;
import com.android.sears.corenative.modals.login.UserNotificationModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignInParser extends SALParser {

    public SALResponseModel parse(int serviceName, RestClientResponseModel mRestClientResponseModel) {
        SALResponseModel model = null;
        Class mClass = null;
        // service ids mapped to their response models
        switch (serviceName) {
            case 43:
                mClass = CCILCheckoutSignupModel.class;
                break;

            case 32:
                mClass = CheckoutSignUpModel.class;
                break;
        }

        model = (SALResponseModel) new Gson().fromJson(mRestClientResponseModel.responseString, mClass);
        model.setResponseCode(mRestClientResponseModel.responseCode);
        // Unlike SearchParser and SignUpParser, this parser also keeps the raw body on the model.
        model.setResponseString(mRestClientResponseModel.responseString);
        return model;
    }

    public static ArrayList<UserNotificationModel> parseUserNotificationsJSON(String json) throws JSONException {
        ArrayList<UserNotificationModel> productNotificationList;
        JSONObject userNotificationData;
        JSONArray recommendations, strategyItems;
        Type type;
        productNotificationList = new ArrayList<UserNotificationModel>();
        userNotificationData = new JSONObject(json);
        // getJSONArray throws JSONException when the key is missing or is not an array, and that
        // exception reaches the caller.
        recommendations = userNotificationData.getJSONArray(ApiKeys.RECOMMENDATIONS);
        for (int i = 0; i < recommendations.length(); i++) {
            strategyItems = recommendations.getJSONObject(i).getJSONArray(ApiKeys.STRATEGYITEMS);
            // The TypeToken keeps the list's element type at runtime, which a plain class literal
            // loses to erasure.
            type = new TypeToken<ArrayList<UserNotificationModel>>() {
            }.getType();
            // Lists are appended in order, so recommendations holding 3 and 2 strategy items yield
            // one list of 5.
            productNotificationList.addAll(new Gson().<ArrayList<UserNotificationModel>>fromJson(strategyItems.toString(), type));
        }
        return productNotificationList;
    }
}
