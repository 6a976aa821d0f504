/*
 * Fetches social information for one product part number and keeps the parsed
 * ProductSetsSocialInfoBean. The part number comes from the constructor, or from the shared social
 * details when none was given. The user id sent depends on whether BaseView reports a login.
 * FetchProductSocial builds and sends the request, and InvokeSocialJSONParser stores the result
 * for getProductSetsSocialInfo.
 */
package com.dordavia.android.action.social;

import com.dordavia.android.BaseView;
import com.dordavia.android.JSON.JSONParser;
import com.dordavia.android.JSON.SocialJSONParser;
import com.dordavia.android.Utility;
import com.dordavia.android.common.SearsAppException;

import java.util.HashMap;

import org.json.JSONException;

public class FetchProductSocialInfo {


    private ProductSetsSocialInfoBean productSetsSocialInfo;
    private String partNumber = null;
    Utility utility = new Utility();

    public FetchProductSocialInfo() {
    }

    /**
     * A null partNum behaves like the no-argument constructor, so the singleton's part number is
     * used.
     */
    public FetchProductSocialInfo(String partNum) {
        partNumber = partNum;
    }
    protected StringBuffer strSocailUrl = null;
    protected String authToken = null;
    protected String clientId = null;
    protected String timeStamp = null;

    public void FetchProductSocial() throws SearsAppException, JSONException {

        strSocailUrl = new StringBuffer("http://webservices.retailer.example/socialapi/product/socialinfo?");
        utility.generateDigitalSignature();
        // The random identifier is taken up front but is only sent as the user id when nobody is
        // logged in.
        String uid = BaseView.getRandomIdentifier();

        authToken = BaseView.getDigitalSignature();
        clientId = "2";
        timeStamp = BaseView.getTimeStamp();

        String partno = "";

        if (partNumber != null) {
            partno = partNumber;
        } else {
            partno = SocialParamsSingleton.getInstance().getDetails().getPartNum();
        }

        HashMap params = new HashMap();
        params.put("authToken", authToken);
        params.put("clientId", clientId);
        params.put("ts", timeStamp);
        HashMap indata = new HashMap();

        Utility.EcirularLog("<<: ViVa :: FetchProductSocialInfo(partNumber).fetchProductSocialInfo() <partNumber> :>>" + partno);

        params.put("partnumber", partno);

       // Asks for at most 100 entries.
       params.put("limit", 100);

      // Logged-in users are identified by the singleton's current user GUID, and anonymous users
      // by the random identifier taken above.
      if( BaseView.getLogin() ) {
            params.put("userid", SocialParamsSingleton.getInstance().getCurrentUserGUID());
            Utility.Log("Logged : UID " + "21182635");
        } else {
            params.put("userid", uid);
            Utility.Log("Not Logged : UID "+ uid);
        }
        String constructedUrl = strSocailUrl.toString() + Utility.createParamString(params);
        Utility.Log("the url" + constructedUrl);

        JSONParser jsonParser = new JSONParser();
        String responseString = jsonParser.getJSonResponse(constructedUrl, null);

        Utility.Log("^the string after conversion" + responseString);
        InvokeSocialJSONParser(responseString);
        // Relies on the parser returning a non-null bean with a non-null list; the first entry is
        // logged only when the list is not empty.
        if (productSetsSocialInfo.getProductSocialArr().size() > 0) {
            Utility.Log("active list in fetch#####" + productSetsSocialInfo.getProductSocialArr().get(0).getMyactivelists());
        }
    }

    public void InvokeSocialJSONParser(String responseString) throws JSONException, SearsAppException {
        SocialJSONParser socialJSONParser = new SocialJSONParser();
        productSetsSocialInfo = socialJSONParser.getProductSetsSocialInfo(responseString);
    }

    public ProductSetsSocialInfoBean getProductSetsSocialInfo() {
        return productSetsSocialInfo;
    }
}
