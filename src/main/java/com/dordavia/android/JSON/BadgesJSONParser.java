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

	/**
	 * Parses a JSON array of badge objects into one set bean. Fields absent from an object stay
	 * unset on that badge's bean.
	 */
	public UserBadgesSetInfoBean getUserBadges(final String responseString)
			throws JSONException, SearsAppException {
		
		Utility.Log("response string obtained" + responseString);
		
		if (responseString == null) {
			throw new SearsAppException("JSON response null");
		}
		else if (!responseString.startsWith("[")) {
			throw new SearsAppException("The server encountered an internal " +
					"error that prevented it from fulfilling this request");
		}
		
		JSONArray jsonArray = new JSONArray(responseString);
		UserBadgesSetInfoBean userBadgeSet = new UserBadgesSetInfoBean();
		JSONObject jsonObject;
		ArrayList<UserBadgesInfoBean> badgeList = new ArrayList<UserBadgesInfoBean>();
		for (int i = 0; i < jsonArray.length(); i++) {
			jsonObject = jsonArray.getJSONObject(i);
			UserBadgesInfoBean userbadgesinfo = new UserBadgesInfoBean();
			
			// Each presence test searches the object's full JSON text, not its key set.
			if (jsonObject.toString().contains("name")) {
				userbadgesinfo.setName(jsonObject.getString("name"));
			}
			
			if (jsonObject.toString().contains("id")) {
				userbadgesinfo.setId(jsonObject.getString("id"));
			}
			if (jsonObject.toString().contains("type")) {
				userbadgesinfo.setType(jsonObject.getString("type"));
			}
				
			if (jsonObject.toString().contains("category")) {
				userbadgesinfo.setCategory(jsonObject.getString("category"));
			}
			
			if (jsonObject.toString().contains("status")) {
				userbadgesinfo.setStatus(jsonObject.getString("status"));
			}
			
			if (jsonObject.toString().contains("badgeimage")) {
				userbadgesinfo.setBadgeimage(jsonObject.getString("badgeimage"));
			}
			
			if (jsonObject.toString().contains("level")) {
				userbadgesinfo.setLevel((jsonObject.getString("level")));
			}
			// Every array element yields one bean, in array order. An empty array gives an empty
			// list, not null.
			badgeList.add(userbadgesinfo);
		}
		userBadgeSet.setUserBadges(badgeList);
		return userBadgeSet;
	}
}
