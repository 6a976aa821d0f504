/*
 * Reads whether a reply marks a profile as followed. The reply is looked up by the guid currently
 * stored in SocialParamsSingleton's details, and the isfollowed value is copied into a new bean.
 * When the guid entry or the flag is absent, the bean keeps its default.
 */
package com.dordavia.android.JSON;

import com.dordavia.android.Utility;
import com.dordavia.android.action.social.PublicProfileFollowCheckBean;
import com.dordavia.android.action.social.SocialParamsSingleton;
import com.dordavia.android.common.SearsAppException;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicProfileFollowCheckJSONParser {
	
	private String guid = null;

	public PublicProfileFollowCheckBean getProductSetsSocialInfo(final String responseString)
			throws JSONException, SearsAppException {
		
		Utility.Log("response string obtained" + responseString);
		
		// The guid is read before the null check, so the singleton's details must be available
		// even when the response is null.
		guid = SocialParamsSingleton.getInstance().getDetails().getGuid();
		
		PublicProfileFollowCheckBean publicProfileCheckInfo = new PublicProfileFollowCheckBean();
		
	if (responseString == null) {
		throw new SearsAppException("JSON response null");
	}
	 
	JSONObject jsonObject = new JSONObject(responseString);
	
	if(jsonObject.has(guid)){
		
		// The entry under the guid is read as text and parsed again as its own object.
		JSONObject jsonObjectInside = new JSONObject(jsonObject.getString(guid));
		
		if(jsonObjectInside.toString().contains("isfollowed")){
			
			publicProfileCheckInfo.setIsFollowed(jsonObjectInside.getString("isfollowed"));
		}
	}
	
	Utility.Log("response before returning" + publicProfileCheckInfo.getIsFollowed());
	
	return publicProfileCheckInfo;
	}
}
