package com.dordavia.android.JSON;

import com.dordavia.android.common.SearsAppException;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseStatusParser {

	/**
	 * Method will parse the responseString and send back a responseString containing response status.
	 * @param responseString The JSON response string that needs to be parsed.
	 * @return A response string containing response status.
	 * @throws JSONException 
	 */
	public String getResponseStatus(final String responseString) throws SearsAppException, JSONException{
		// Returns the "status" value, or null when the text does not contain it. A null response
		// is an error.
		String responseStatus = null;
		if (responseString == null) {
			throw new SearsAppException("JSON response null");
		} else {
			// Parsing comes first, so malformed text throws JSONException even without a "status"
			// key.
			JSONObject jsonObject = new JSONObject(responseString);
			if (responseString.contains("status")) {
				responseStatus = jsonObject.getString("status");
			}
		}
		return responseStatus;
		
	}
	
	
}
