/*
 * Adds the badge selected in the shared social parameters for the user in its details, by calling
 * the badges add endpoint, and keeps the badge id the service returns. addBadge refreshes the
 * digital signature and reads the signature and timestamp back from BaseView. It then builds the
 * query, fetches the JSON text and hands it to the parser, whose result becomes badgeId.
 */
package com.dordavia.android.action.social;

import com.dordavia.android.BaseView;
import com.dordavia.android.JSON.AddBadgeParser;
import com.dordavia.android.JSON.JSONParser;
import com.dordavia.android.Utility;
import com.dordavia.android.common.SearsAppException;

import java.util.HashMap;

import org.json.JSONException;

public class AddBadge {

    private String authToken;
    private String clientId;
    private String timeStamp;
    private String badgeId;
    private StringBuffer strSocailUrl;

    public String getBadgeId() {
        return badgeId;
    }

    public void setBadgeId(String badgeId) {
        this.badgeId = badgeId;
    }

    public void addBadge() throws JSONException, SearsAppException {
        strSocailUrl = new StringBuffer("http://webservices.retailer.example/socialapi/badges/add?");
        // Runs before the BaseView reads below, so they pick up the values it generates.
        Utility.generateDigitalSignature();
        authToken =  BaseView.getDigitalSignature();
        clientId = "2";
        timeStamp = BaseView.getTimeStamp();

        HashMap params = new HashMap();
        params.put("authToken", authToken);
        params.put("clientId", clientId);
        params.put("ts", timeStamp);
        // User, type, level and category all come from the singleton, so its details and selected
        // badge must be set before this runs, or these calls throw on null.
        params.put("user",      SocialParamsSingleton.getInstance().getDetails().getGuid() );
        params.put("status",  2);
        params.put("type",  SocialParamsSingleton.getInstance().getSelectedBadge().getType() );
        params.put("level",  SocialParamsSingleton.getInstance().getSelectedBadge().getLevel() );
        params.put("category",  SocialParamsSingleton.getInstance().getSelectedBadge().getCategory() );

        // The base URL already ends in '?', so the parameter string is appended directly.
        String constructedUrl = strSocailUrl.toString() + Utility.createParamString(params);

        JSONParser jsonParser = new JSONParser();
        String responseString = jsonParser.getJSonResponse(constructedUrl, null);
        InvokeAddBadgeParser(responseString);
    }

    private void InvokeAddBadgeParser(String responseString) throws JSONException, SearsAppException {
        AddBadgeParser addBadge = new AddBadgeParser();
        // badgeId is overwritten with whatever the parser returns, and getBadgeId hands it to
        // callers once addBadge has finished.
        badgeId = addBadge.addBadge(responseString);
        Utility.Log("response from add badge parser" + badgeId);
    }
}
