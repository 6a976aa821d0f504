/*
 * Shared base for the tag-based parsers; it adds a fallback that reads an error response into the
 * common response model.
 */
package com.android.sears.corenative.Parser;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class SALParser extends GenericResponseParser {
    /**
     * Reads the "responseStatus" entry of a JSON object body into a SALResponseModel. If that
     * entry is missing or the body does not parse, it builds an empty model instead. Either way
     * the model carries the HTTP code and raw body, and null is returned only when responseModel
     * itself is null.
     */
    public SALResponseModel parseErrorResponse(RestClientResponseModel responseModel) {
        SALResponseModel model = null;
        if (responseModel != null) {
            try {
                JSONObject object = new JSONObject(responseModel.responseString);
                if (object.has("responseStatus")) {
                    // org.json's getString turns a nested object into its JSON text, which Gson
                    // then parses.
                    String response = object.getString("responseStatus");

                    Gson gson = new Gson();
                    model = gson.fromJson(response, SALResponseModel.class);
                }

            } catch (JSONException | JsonSyntaxException e) {
                e.printStackTrace();
            }

            // Both branches set the same two fields on whichever model exists.
            if (model == null) {
                model = new SALResponseModel();
                model.setResponseCode(responseModel.responseCode);
                model.setResponseString(responseModel.responseString);
            } else {
                model.setResponseCode(responseModel.responseCode);
                model.setResponseString(responseModel.responseString);

            }
        }
        return model;
    }
}
