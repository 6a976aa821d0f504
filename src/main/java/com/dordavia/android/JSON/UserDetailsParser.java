/*
 * Parses a JSON array response and reports, in a new PublicProfileFollowCheckBean, whether the
 * array's first element has a non-empty screenName. The guid field is refreshed from BaseView on
 * every call.
 */
package com.dordavia.android.JSON;

import com.dordavia.android.BaseView;
import com.dordavia.android.Utility;
import com.dordavia.android.action.social.PublicProfileFollowCheckBean;
import com.dordavia.android.common.SearsAppException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserDetailsParser
{ 

	private String guid=null;

	public UserDetailsParser(){
		
	}

	public PublicProfileFollowCheckBean getProductSetsSocialInfo(String responseString)
			throws JSONException, SearsAppException
	{

		Utility.Log("response string obtained" + responseString);
		guid = BaseView.getGuID();
		PublicProfileFollowCheckBean publicProfileCheckInfo = new PublicProfileFollowCheckBean();

		String screenName;
		JSONArray jsonArray = null;
		// A null response is rejected before parsing, and text that is not a JSON array makes the
		// JSONArray constructor throw JSONException.
		if (responseString == null)
			throw new SearsAppException("JSON response null");
		jsonArray = new JSONArray(responseString);
		// Only element 0 is read, so an empty array throws JSONException here.
		JSONObject jsonObject = jsonArray.getJSONObject(0);
		if (jsonObject.has("screenName")) {
			screenName = jsonObject.getString("screenName");
			// A missing key or an empty name leaves the flag unset in the new bean.
			if (screenName != null && !screenName.equals(""))
				publicProfileCheckInfo.setHasScreenName(true);
		}
		
		Utility.Log("response before returning" + publicProfileCheckInfo.isHasScreenName());

		return publicProfileCheckInfo;
	}
}
