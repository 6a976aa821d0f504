package com.dordavia.android.JSON;

import com.dordavia.android.common.SearsAppException;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBadgeParser {

	/**
	 * Method will parse the responseString and send back the badge id it contains.
	 * @param responseString The JSON response string that needs to be parsed.
	 * @return The badge id, or null if the response has none.
	 * @throws JSONException 
	 */
	public String addBadge(final String responseString) throws SearsAppException, JSONException{
		String addBadgeResponse = null;
		if (responseString == null) {
			throw new SearsAppException("JSON response null");
		} else {
			// Parsing comes before the key test, so malformed text throws JSONException even when
			// "badgeid" is absent.
			JSONObject jsonObject = new JSONObject(responseString);
			if (jsonObject.has("badgeid")) {
				addBadgeResponse = jsonObject.getString("badgeid");
			}
		}
		return addBadgeResponse;
		
	}
	
	
}
