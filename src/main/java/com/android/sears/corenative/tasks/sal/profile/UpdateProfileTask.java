/*
 * Sends the user's edited profile to the profile endpoint with an HTTP PUT and reports whether it
 * worked. serviceAPI serializes the UserProfileModel from the constructor through createJSONObject
 * and sends its string form with the base task's headers via RestClient.httpRequest. parse does
 * not parse a 200 body: it copies the status and raw response string into a new SALResponseModel.
 * A null reply or any other status goes to ProductsParser.parseErrorResponse.
 */
package com.android.sears.corenative.tasks.sal.profile;

import android.content.Context;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.ProductsParser;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.profile.getprofile.Email;
import com.android.sears.corenative.modals.profile.getprofile.Loyalty;
import com.android.sears.corenative.modals.profile.getprofile.PhoneNumber;
import com.android.sears.corenative.modals.profile.getprofile.UserProfileModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is class is for Updating Profile
 * 
 */
public class UpdateProfileTask extends SALApiTask {
    private Context context;
    private UserProfileModel profileModel;

    public UpdateProfileTask(Context context, UserProfileModel profileModel) {
        this.context = context;
        this.profileModel = profileModel;
    }

    @Override
    protected String getUrl() {
        // Uses the same GET_PROFILE path as profile reads; the PUT method in serviceAPI is what
        // makes this an update.
        return RoutingConstants.getApiIndex() + SALServiceEndpoints.GET_PROFILE;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            Gson gson = new Gson();
            JSONObject jsonObject = createJSONObject(profileModel);
            // The body is sent as a JSON string, and PUT is passed as the method name.
            return RestClient.httpRequest(getUrl(), jsonObject.toString(), getRequestHeaders(), "PUT");

        } catch (IOException e) {
            Logger.e(e);
            e.printStackTrace();
            return null;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the PUT body. A null model gives an empty object, and a JSONException leaves only the
     * keys put before it.
     */
    private JSONObject createJSONObject(UserProfileModel profileModel) {
        JSONObject jsonObject = new JSONObject();
        if (profileModel != null) {
            try {

                jsonObject.put("firstName", profileModel.getFirstName());
                jsonObject.put("lastName", profileModel.getLastName());
                jsonObject.put("zipCode", profileModel.getZipCode());
                // birthDate is left out when it is null or empty, so no blank date is sent.
                if (profileModel.getBirthDate() != null && !profileModel.getBirthDate().isEmpty()) {
                    jsonObject.put("birthDate", profileModel.getBirthDate());
                }
                // Unlike birthDate, associateNumber is always present: a null number is sent as an
                // empty string.
                if (profileModel.getAssociateNumber() != null) {
                    jsonObject.put("associateNumber", profileModel.getAssociateNumber());
                } else {
                    jsonObject.put("associateNumber", "");
                }

                // All three arrays are added even when the model's lists are null, so a missing
                // list is sent as an empty array instead of being left out. For example, null
                // phone numbers give phoneNumbers as an empty array.
                JSONArray arrayLoyalty = new JSONArray();
                JSONArray arrayPhoneNumbers = new JSONArray();
                JSONArray arrayEmail = new JSONArray();
                if (profileModel.getLoyalty() != null) {
                    for (Loyalty loyalty : profileModel.getLoyalty()) {
                        JSONObject loyaltyJson = new JSONObject();
                        loyaltyJson.put("loyaltyType", loyalty.getLoyaltyType());
                        loyaltyJson.put("loyaltyNum", loyalty.getLoyaltyNum());
                        arrayLoyalty.put(loyaltyJson);
                    }
                }
                if (profileModel.getPhoneNumbers() != null) {
                    for (PhoneNumber phoneNumber : profileModel.getPhoneNumbers()) {
                        JSONObject phone = new JSONObject();
                        phone.put("type", phoneNumber.getType());
                        phone.put("number", phoneNumber.getNumber());
                        // A null extension removes the ext key from that phone entry, because put
                        // drops keys whose value is null.
                        phone.put("ext", phoneNumber.getExt());
                        arrayPhoneNumbers.put(phone);
                    }
                }
                if (profileModel.getEmails() != null) {
                    for (Email email : profileModel.getEmails()) {
                        JSONObject emailjson = new JSONObject();
                        emailjson.put("email", email.getEmail());
                        arrayEmail.put(emailjson);
                    }
                }
                jsonObject.put("loyalty", arrayLoyalty);
                jsonObject.put("phoneNumbers", arrayPhoneNumbers);
                jsonObject.put("emails", arrayEmail);
                // When getScreenNames() is null, screenNames is left out of the body.
                String screenName = profileModel.getScreenNames() != null
                        ? profileModel.getScreenNames().getScreenName() : null;
                // A null or empty screen name leaves screenNames out of the body; otherwise it is
                // sent with siteId fixed to global.
                if (screenName != null && !screenName.isEmpty()) {
                    JSONObject screenNames = new JSONObject();
                    screenNames.put("screenName", profileModel.getScreenNames().getScreenName());
                    screenNames.put("siteId", "global");
                    jsonObject.put("screenNames", screenNames);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    @Override
    protected SALResponseModel parse() {
        ProductsParser productsParser = new ProductsParser();
        RestClientResponseModel responseModel = serviceAPI();
        SALResponseModel countryListModel;
        // A 200 reply is passed back unparsed: only the status and raw body are copied, so callers
        // must read responseString themselves.
        if (responseModel != null && responseModel.responseCode == 200) {
            countryListModel = new SALResponseModel();
            countryListModel.setResponseCode(responseModel.responseCode);
            countryListModel.setResponseString(responseModel.responseString);
        } else {
            countryListModel = productsParser.parseErrorResponse(responseModel);
        }
        return countryListModel;
    }
}
