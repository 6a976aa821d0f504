/*
 * Fetches the products a user has liked, disliked, wants or owns, parses them into a
 * ThingsIInfoBean and publishes that bean to the shared social parameters. fetchThingsIInfo signs
 * and sends the request, and invokeThingsIJSONParser parses the reply and stores the result.
 */
package com.dordavia.android.action.social;

import com.dordavia.android.BaseView;
import com.dordavia.android.JSON.JSONParser;
import com.dordavia.android.JSON.ThingsIJSONParser;
import com.dordavia.android.Utility;
import com.dordavia.android.common.SearsAppException;
import com.dordavia.android.common.action.productdetailsAction.ProductDetails;

import java.util.HashMap;

import org.json.JSONException;

public class FetchThingsIInfo {

    private ThingsIInfoBean thingsIInfo;
    private ProductDetailsThingsISetInfo prodThingsIInfoset;
    Utility utility = new Utility();
    /**
     * Read when the object is constructed, not when the fetch runs. The user details must
     * therefore be set before construction, and later changes to them are not seen.
     */
    String clickedUsersGUID = SocialParamsSingleton.getInstance().getDetails().getGuid();
    protected StringBuffer strSocailUrl = null;
    protected String authToken = null;
    protected String clientId = null;
    protected String timeStamp = null;
    private ProductDetails pdtBean;

    public void fetchThingsIInfo() throws SearsAppException, JSONException {


        strSocailUrl = new StringBuffer("http://webservices.retailer.example/socialapi/people/products?");
        utility.generateDigitalSignature();

        authToken = BaseView.getDigitalSignature();
        clientId = "2";
        timeStamp = BaseView.getTimeStamp();
        HashMap params = new HashMap();
        params.put("authToken", authToken);
        params.put("clientId", clientId);
        params.put("ts", timeStamp);

        // A comma-separated list that asks for all four kinds of entry in one request.
        String type = "like,dislike,want,own";
        params.put("userid", clickedUsersGUID);
        params.put("type", type);
        // Offset 0 starts at the first entry, and the limit is the string "*" rather than a count.
        params.put("limit", "*");
        params.put("offset", 0);

        String constructedUrl = strSocailUrl.toString() + Utility.createParamString(params);

        Utility.Log("the url" + constructedUrl);

        JSONParser jsonParser = new JSONParser();
        String responseString = jsonParser.getJSonResponse(constructedUrl);

        Utility.Log("^the string after conversion" + responseString);
        invokeThingsIJSONParser(responseString);
        fetchProdThingsIInfo();

    }

    public void invokeThingsIJSONParser(String responseString) throws JSONException, SearsAppException {
        ThingsIJSONParser thingsIjsonParser = new ThingsIJSONParser();
        thingsIInfo = thingsIjsonParser.getThingsIInfo(responseString);

        SocialParamsSingleton socialParamsSingleton = SocialParamsSingleton.getInstance();
        // Stored in the singleton so views can read it without this object; getThingsIInfo returns
        // the same bean.
        socialParamsSingleton.setThingsIInfoBean(thingsIInfo);
    }

    public ThingsIInfoBean getThingsIInfo() {
        return thingsIInfo;
    }

    public void fetchProdThingsIInfo() throws SearsAppException {
    }

    public ProductDetailsThingsISetInfo getProdThingsIInfoset() {
        return prodThingsIInfoset;
    }

    public void setProdThingsIInfoset(ProductDetailsThingsISetInfo prodThingsIInfoset) {
        this.prodThingsIInfoset = prodThingsIInfoset;
    }
}
