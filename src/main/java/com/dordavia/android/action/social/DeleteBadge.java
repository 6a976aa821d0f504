/*
 * Removes the badge selected in the shared social parameters by calling the badges delete
 * endpoint, then parses the reply into a status string that getResponseStatus returns. The steps
 * match adding a badge: refresh the signature, read the token and timestamp, build the query,
 * fetch the reply and parse it.
 */
package com.dordavia.android.action.social;

import com.dordavia.android.BaseView;
import com.dordavia.android.JSON.JSONParser;
import com.dordavia.android.JSON.ResponseStatusParser;
import com.dordavia.android.Utility;
import com.dordavia.android.common.SearsAppException;

import java.util.HashMap;

import org.json.JSONException;

public class DeleteBadge {

    private String responseStatus;
    private String authToken;
    private String clientId;
    private String timeStamp;
    private StringBuffer strSocailUrl;

    public String getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(String responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void deleteBadge() throws SearsAppException, JSONException {

        strSocailUrl = new StringBuffer("http://webservices.retailer.example/socialapi/badges/delete?");
        Utility.generateDigitalSignature();
        authToken =  BaseView.getDigitalSignature();
        clientId = "2";
        timeStamp = BaseView.getTimeStamp();

        HashMap params = new HashMap();
        params.put("authToken", authToken);
        params.put("clientId", clientId);
        params.put("ts", timeStamp);
        // Only the badge id says what to delete and no user parameter is sent, so the selected
        // badge must be set or this throws.
        params.put("badge", SocialParamsSingleton.getInstance().getSelectedBadge().getId() );

        String constructedUrl = strSocailUrl.toString() + Utility.createParamString(params);

        JSONParser jsonParser = new JSONParser();
        String responseString = jsonParser.getJSonResponse(constructedUrl, null);
        InvokeResponseStatusParser(responseString);
    }

    private void InvokeResponseStatusParser(String responseString) throws SearsAppException, JSONException {

        ResponseStatusParser responseParser = new ResponseStatusParser();
        // responseStatus keeps the parser's value and stays null until deleteBadge has completed
        // once.
        responseStatus = responseParser.getResponseStatus(responseString);
        Utility.Log("response from status parser" + responseStatus);
    }
}
