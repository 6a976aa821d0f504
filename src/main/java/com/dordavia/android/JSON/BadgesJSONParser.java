/*
 * Turns a server reply that must be a JSON array into a UserBadgesSetInfoBean holding one
 * UserBadgesInfoBean per array element, in array order. Null input, or text that does not start
 * with "[", is rejected with SearsAppException before any parsing. Each badge field is copied as a
 * string only when its key exists.
 */
package com.dordavia.android.JSON;

import com.dordavia.android.Utility;
import com.dordavia.android.action.social.UserBadgesInfoBean;
import com.dordavia.android.action.social.UserBadgesSetInfoBean;
import com.dordavia.android.common.SearsAppException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BadgesJSONParser {

	public UserBadgesSetInfoBean getUserBadges(final String responseString)
			throws JSONException, SearsAppException {
		
		Utility.Log("response string obtained" + responseString);
		
		if (responseString == null) {
			throw new SearsAppException("JSON response null");
		}
		else if (!responseString.startsWith("[")) {
			// A reply that begins with "{" or with leading whitespace fails here, so an error
			// object from the server surfaces as this generic message rather than as a
			// JSONException.
			throw new SearsAppException("The server encountered an internal " +
					"error that prevented it from fulfilling this request");
		}
		
		JSONArray jsonArray = new JSONArray(responseString);
		UserBadgesSetInfoBean userBadgeSet = new UserBadgesSetInfoBean();
		JSONObject jsonObject;
		ArrayList<UserBadgesInfoBean> badgeList = new ArrayList<UserBadgesInfoBean>();
		// Each element must itself be an object; getJSONObject throws JSONException otherwise,
		// which aborts the whole parse.
		for (int i = 0; i < jsonArray.length(); i++) {
			jsonObject = jsonArray.getJSONObject(i);
			UserBadgesInfoBean userbadgesinfo = new UserBadgesInfoBean();
			
			// Each presence test checks the object's key set, not its full JSON text.
			if (jsonObject.has("name")) {
				userbadgesinfo.setName(jsonObject.getString("name"));
			}
			
			if (jsonObject.has("id")) {
				userbadgesinfo.setId(jsonObject.getString("id"));
			}
			if (jsonObject.has("type")) {
				userbadgesinfo.setType(jsonObject.getString("type"));
			}
				
			if (jsonObject.has("category")) {
				userbadgesinfo.setCategory(jsonObject.getString("category"));
			}
			
			if (jsonObject.has("status")) {
				userbadgesinfo.setStatus(jsonObject.getString("status"));
			}
			
			if (jsonObject.has("badgeimage")) {
				userbadgesinfo.setBadgeimage(jsonObject.getString("badgeimage"));
			}
			
			if (jsonObject.has("level")) {
				userbadgesinfo.setLevel((jsonObject.getString("level")));
			}
			// A badge is added even when none of its keys were present, so the list length always
			// equals the array length.
			badgeList.add(userbadgesinfo);
		}
		userBadgeSet.setUserBadges(badgeList);
		return userBadgeSet;
	}
}
