/*
 * Fetches every badge record for the user in the shared social details and stores the parsed set
 * in userBadgesSet. fetchAllBadges signs and builds the request, JSONParser fetches the text, and
 * InvokeBadgesJSONParser replaces the set and logs each badge image. FetchbadgeThread runs this
 * off the UI thread and copies the result into the singleton.
 */
package com.dordavia.android.action.social;

import com.dordavia.android.BaseView;
import com.dordavia.android.JSON.BadgesJSONParser;
import com.dordavia.android.JSON.JSONParser;
import com.dordavia.android.Utility;
import com.dordavia.android.common.SearsAppException;

import java.util.HashMap;

import org.json.JSONException;

public class FetchAllBadges {

    private StringBuffer strSocailUrl = null;
    private String authToken = null;
    private String clientId = null;
    private String timeStamp = null;
    /**
     * Starts as an empty bean so getUserBadgesSet returns a non-null value before any fetch, and a
     * successful fetch replaces it.
     */
    private UserBadgesSetInfoBean userBadgesSet = new UserBadgesSetInfoBean();
    Utility utility = new Utility();

    public UserBadgesSetInfoBean getUserBadgesSet() {
        return userBadgesSet;
    }

    public void setUserBadgesSet(UserBadgesSetInfoBean userBadgesSet) {
        this.userBadgesSet = userBadgesSet;
    }

    public void fetchAllBadges() throws JSONException, SearsAppException {
        strSocailUrl = new StringBuffer("http://webservices.retailer.example/socialapi/badges/getAllBadges?");
        utility.generateDigitalSignature();
        authToken = BaseView.getDigitalSignature();
        clientId = "2";
        timeStamp = BaseView.getTimeStamp();
        HashMap params = new HashMap();
        params.put("authToken", authToken);
        params.put("clientId", clientId);
        params.put("ts", timeStamp);
        params.put("user", SocialParamsSingleton.getInstance().getDetails().getGuid());
        String constructedUrl = strSocailUrl.toString() + Utility.createParamString(params);
        Utility.Log("the url" + constructedUrl);

        JSONParser jsonParser = new JSONParser();
        // Uses the one-argument form of getJSonResponse, while the add and delete calls pass null
        // as a second argument.
        String responseString = jsonParser.getJSonResponse(constructedUrl);
        Utility.Log("the string after badge conversion" + responseString);

        InvokeBadgesJSONParser(responseString);
    }

    private void InvokeBadgesJSONParser(String responseString) throws JSONException, SearsAppException {
        BadgesJSONParser badgeJSONParser = new BadgesJSONParser();
        userBadgesSet = badgeJSONParser.getUserBadges(responseString);
        int i = 0;
        Utility.Log("******************badgesImages ***** only");
        // The index is declared outside the loop so the count log below shows how many badges were
        // seen. An empty list logs 0, and a null list throws.
        for (i = 0; i < userBadgesSet.getUserBadges().size(); i++) {

            Utility.Log("userbadge: " + userBadgesSet.getUserBadges().get(i).getBadgeimage());
        }
        Utility.Log("count of parsed badgeImages" + i);

    }
}
