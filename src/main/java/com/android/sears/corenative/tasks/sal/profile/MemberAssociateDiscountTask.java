/*
 * Reads or submits the user's associate discount number and parses the reply. The constructor flag
 * picks the request: true sends a GET, and false takes the number from urlParams[0] and posts it
 * as the JSON body. Both requests use the URL from getUrl, which appends a storeName query
 * parameter. parse hands a 200 reply to ProfileParser.parse and any other outcome to
 * parseErrorResponse.
 */
package com.android.sears.corenative.tasks.sal.profile;

import android.content.Context;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.ProfileParser;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Class is used for Associate Discount Number
 * 
 */
public class MemberAssociateDiscountTask extends SALApiTask {

    /**
     * Selects GET when true and POST when false in serviceAPI; set once by the constructor.
     */
    private boolean isAuthenticateMember = false;
    /**
     * Stays null unless serviceAPI takes the POST path.
     */
    private String memberAssociateNumber = null;
    private Context mContext;

    /**
     * Constructor.
     * 
     * @param context
     *            Context
     * @param isAuthenticateMember
     *            boolean
     */
    public MemberAssociateDiscountTask(Context context, boolean isAuthenticateMember) {
        this.isAuthenticateMember = isAuthenticateMember;
        this.mContext = context;
    }

    /**
     * Method for Url.
     * 
     * @return String
     */
    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + SALServiceEndpoints.PROFILE_ASSOCIATE_DISCOUNT_INFO
                + getQueryString(getQueryParams());
    }

    /**
     * Method for service API.
     * 
     * @return RestClientResponseModel
     */
    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            if (isAuthenticateMember) {
                return RestClient.httpGet(getUrl(), getRequestHeaders());
            } else {
                // Must be assigned before the body is built, because
                // createMemberAssociateDiscountJSONObject reads this field rather than urlParams.
                memberAssociateNumber = urlParams[0];
                return RestClient.httpPost(getUrl(), createMemberAssociateDiscountJSONObject(), getRequestHeaders());
            }
        } catch (IOException e) {
            Logger.e(e);
            return null;
        }
    }

    /**
     * Method for parsing the associate discount response.
     * 
     * @return SALResponseModel
     */
    @Override
    protected SALResponseModel parse() {
        ProfileParser parser = new ProfileParser();
        RestClientResponseModel responseModel = serviceAPI();
        // The GET and POST paths share this check, and only a 200 status counts as success.
        return (responseModel != null && responseModel.responseCode == 200) ? parser.parse(
                49, responseModel) : parser
                .parseErrorResponse(responseModel);
    }

    /**
     * Method for to get QueryParameter for Member Associate Discount Task.
     * 
     * @return HashMap<String, String>
     */
    private HashMap<String, String> getQueryParams() {
        HashMap<String, String> urlParamsMap = new HashMap<String, String>();

        String mStoreName = "";

        // The match on STORE_NAME ignores case, and any other value falls to the second name, so
        // storeName is always one of two fixed capitalized names.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            mStoreName = "Sears";
        } else {
            mStoreName = "Kmart";
        }

        urlParamsMap.put("storeName", mStoreName);
        return urlParamsMap;
    }

    /**
     * Method for creating JSON Object for Member Associate Discount Task
     * 
     * @return JSONObject
     */
    private JSONObject createMemberAssociateDiscountJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Calling put with a null value removes the key, so a null number gives an empty body.
            jsonObject.put("associateDiscountNumber", memberAssociateNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
