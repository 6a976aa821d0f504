/*
 * Turns a JSON object with optional want, like and own sections into a ThingsIInfoBean. Each
 * section's count is copied as a string. Each entry of a section's products array is passed, one
 * at a time and in array order, to the matching set...ProductList method. Absent sections leave
 * the bean's defaults, and a null reply throws SearsAppException.
 */
package com.dordavia.android.JSON;

import com.dordavia.android.Utility;
import com.dordavia.android.action.social.ThingsIInfoBean;
import com.dordavia.android.common.SearsAppException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThingsIJSONParser {

	public ThingsIInfoBean getThingsIInfo(final String responseString)
			throws SearsAppException, JSONException {
		
		Utility.Log("Response String" + responseString);
		
		ThingsIInfoBean thingsIInfo = new ThingsIInfoBean();
		
		if (responseString == null) {
			throw new SearsAppException("JSON response null");
		}
		
		JSONObject jsonObject = new JSONObject(responseString);
		
		if (jsonObject.has("want")) {
			JSONObject wantJsonObject = jsonObject.getJSONObject("want");
			if (wantJsonObject.toString().contains("count")) {
				thingsIInfo.setWantCount(wantJsonObject.getString("count").toString());
			}
			
			if (wantJsonObject.toString().contains("products")) {
				JSONArray wantJsonArray = wantJsonObject.getJSONArray("products");
				for (int i = 0; i < wantJsonArray.length(); i++) {
					// Each product entry is cast to String, so a numeric part number throws
					// ClassCastException, which is neither of the declared exceptions.
					String partno = (String) wantJsonArray.get(i);
					Utility.Log(partno + "WANT");
					// The setter is called once per part number, so it receives single values
					// rather than the whole list.
					thingsIInfo.setWantProductList(partno);
				}
			}
		}
		
		if (jsonObject.has("like")) {
			JSONObject likeJsonObject = jsonObject.getJSONObject("like");
			if (likeJsonObject.toString().contains("count")) {
				thingsIInfo.setLikeCount(likeJsonObject.getString("count").toString());
			}
			
			if (likeJsonObject.toString().contains("products")) {
				JSONArray likeJsonArray = likeJsonObject.getJSONArray("products");
				for (int i = 0; i < likeJsonArray.length(); i++) {
					String partno = (String) likeJsonArray.get(i);
					Utility.Log(partno + "LIKE");
					thingsIInfo.setLikeProductList(partno);
					// Reads back index i, which shows the value just passed only if the like
					// product list started empty and the setter appends one item per call.
					Utility.Log(thingsIInfo.getLikeProductList().get(i) + "countLLLLLLL");
				}
			}
		}
		
		if (jsonObject.has("own")) {
			JSONObject ownJsonObject = jsonObject.getJSONObject("own");
			if (ownJsonObject.toString().contains("count")) {
				thingsIInfo.setOwnCount(ownJsonObject.getString("count").toString());
			}
			
			if (ownJsonObject.toString().contains("products")) {
				JSONArray ownJsonArray = ownJsonObject.getJSONArray("products");
				for (int i = 0; i < ownJsonArray.length(); i++) {
					String partno = (String) ownJsonArray.get(i);
					Utility.Log(partno + "OWN");
					// The own section follows the same pattern as want and like; the three
					// sections are independent, so their order in the reply does not matter.
					thingsIInfo.setOwnProductList(partno);
				}
			}
		}
		
		return thingsIInfo;
	}
}
