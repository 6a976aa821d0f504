/*
 * Asks the follow-check endpoint about the current user and the user whose details are in the
 * shared social parameters. The parsed answer is stored both in a public field and in the
 * singleton. FollowPersonHandler later changes that same singleton bean through setIsFollowed
 * after a follow or unfollow.
 */
package com.dordavia.android.action.social;

import com.dordavia.android.BaseView;
import com.dordavia.android.JSON.JSONParser;
import com.dordavia.android.JSON.PublicProfileFollowCheckJSONParser;
import com.dordavia.android.Utility;
import com.dordavia.android.common.SearsAppException;

import java.util.HashMap;

import org.json.JSONException;

public class FetchPublicProfileDetails {

    protected StringBuffer strPublicProfileSocialUrl = null;
    private String guid = null;
    protected String authToken = null;
    protected String clientId = null;
    protected String timeStamp = null;
    /**
     * Holds the follow-check result despite its getter-like name, and
     * getPublicProfileFollowCheckInfo returns it.
     */
    public PublicProfileFollowCheckBean getProductSetsSocialInfo;

    public void FetchPublicProfile() throws SearsAppException, JSONException {

        strPublicProfileSocialUrl = new StringBuffer("http://webservices.retailer.example/socialapi/people/follow-check?");
 guid = SocialParamsSingleton.getInstance().getDetails().getGuid();
        Utility.Log("THE GUID IS + " + guid);
        authToken = BaseView.getDigitalSignature();
        clientId = "2";
        timeStamp = BaseView.getTimeStamp();
        HashMap params = new HashMap();

        // userid is the current user's GUID from BaseView, and users is the profile GUID read
        // above.
        params.put("userid", BaseView.getGuID());
        params.put("users", guid);
        params.put("authToken", authToken);
        params.put("clientId", clientId);
        params.put("ts", timeStamp);

        String constructedUrl = strPublicProfileSocialUrl.toString() + Utility.createParamString(params);
        Utility.Log("the url" + constructedUrl);

        JSONParser jsonParser = new JSONParser();
        String responseString = jsonParser.getJSonResponse(constructedUrl);

        Utility.Log("^the string after conversion" + responseString);
        InvokeSocialJSONParser(responseString);
    }

    public void InvokeSocialJSONParser(String responseString) throws JSONException, SearsAppException {
        PublicProfileFollowCheckJSONParser socialJSONParser = new PublicProfileFollowCheckJSONParser();
        getProductSetsSocialInfo = socialJSONParser.getProductSetsSocialInfo(responseString);

        SocialParamsSingleton socialParamsSingleton = SocialParamsSingleton.getInstance();
        // Publishing the result to the singleton lets views read the follow state without holding
        // this object.
        socialParamsSingleton.setFetchFollowCheck(getProductSetsSocialInfo);
    }

    public PublicProfileFollowCheckBean getPublicProfileFollowCheckInfo() {
        return getProductSetsSocialInfo;
    }
}
