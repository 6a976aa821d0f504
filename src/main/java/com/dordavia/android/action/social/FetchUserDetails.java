/*
 * Queries the people endpoint for the signed-in user and records whether that user has a screen
 * name, both in hasScreenName and in the shared social parameters. fetchUserDeatils builds and
 * sends the request, and InvokeSocialJSONParser reads the flag from the parsed bean.
 */
package com.dordavia.android.action.social;

import com.dordavia.android.BaseView;
import com.dordavia.android.JSON.JSONParser;
import com.dordavia.android.JSON.UserDetailsParser;
import com.dordavia.android.Utility;
import com.dordavia.android.common.SearsAppException;

import java.util.HashMap;

import org.json.JSONException;

public class FetchUserDetails {

    /**
     * Stays false until a fetch succeeds, and a failed fetch leaves the earlier value in place.
     */
    public boolean hasScreenName = false;

    public void fetchUserDeatils() throws SearsAppException, JSONException {

        StringBuffer strUserDetailsSocialUrl = new StringBuffer("http://webservices.retailer.example/socialapi/people/query?");

        String guid = BaseView.getGuID();
        Utility.Log("THE GUID IS + " + guid);
        String authToken = BaseView.getDigitalSignature();
        String clientId = "2";
        String timeStamp = BaseView.getTimeStamp();
        HashMap params = new HashMap();

        // The users parameter carries the signed-in user's GUID from BaseView, the same value
        // logged above.
        params.put("users", BaseView.getGuID());
        params.put("authToken", authToken);
        params.put("clientId", clientId);
        params.put("ts", timeStamp);

        String constructedUrl = strUserDetailsSocialUrl.toString() + Utility.createParamString(params);
        Utility.Log("the url" + constructedUrl);

        JSONParser jsonParser = new JSONParser();
        String responseString = jsonParser.getJSonResponse(constructedUrl);

        Utility.Log("^the string after conversion" + responseString);
        InvokeSocialJSONParser(responseString);

    }

    public void InvokeSocialJSONParser(String responseString) throws JSONException, SearsAppException {

        UserDetailsParser userDetailsParser = new UserDetailsParser();
        // The parser returns a bean whose isHasScreenName supplies the flag; a null bean would
        // throw here.
        hasScreenName = userDetailsParser.getProductSetsSocialInfo(responseString).isHasScreenName();
        SocialParamsSingleton socialParamsSingleton = SocialParamsSingleton.getInstance();
        socialParamsSingleton.setHasScreenName(hasScreenName);
    }
}
