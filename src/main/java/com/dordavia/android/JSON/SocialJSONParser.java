/*
 * Parses a JSON array of per-product social data into a ProductSetsSocialInfoBean, with one
 * ProductSocialInfoBean per element in array order. For each product it copies partnumber, comment
 * and myactivelists, and derives like, dislike, want and own flags from the myactivelists text. It
 * fills per-type counts and percents from stats and per-type person lists from relation. A JSON
 * object reply is first checked for an error code, and any reply that is not an array is then
 * rejected with SearsAppException.
 */
package com.dordavia.android.JSON;

import com.dordavia.android.Utility;
import com.dordavia.android.action.social.PersonInfoBean;
import com.dordavia.android.action.social.ProductSetsSocialInfoBean;
import com.dordavia.android.action.social.ProductSocialInfoBean;
import com.dordavia.android.common.SearsAppException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocialJSONParser {

	public ProductSetsSocialInfoBean getProductSetsSocialInfo(final String responseString)
			throws JSONException, SearsAppException {
		ProductSetsSocialInfoBean productSetSocialInfo = new ProductSetsSocialInfoBean();
		productSetSocialInfo.setProductSocialArr(new ArrayList<ProductSocialInfoBean>());
		
		if (responseString == null) {
			throw new SearsAppException("JSON response null");
		}
		
		// An object reply must have a code key, or get throws JSONException. Only the string "3"
		// matches equals here; a numeric 3 comes back as an Integer, so it falls through to the
		// array check below, which rejects it anyway.
		if(responseString.startsWith("{")){
			JSONObject jsonobj = new JSONObject(responseString);
			Object error = jsonobj.get("code");
			if(error.equals("3")){
				throw new SearsAppException("General Server Error");
			}
		}
		
		if (!responseString.startsWith("[")) {
			throw new SearsAppException("The server encountered an internal " +
					"error that prevented it from fulfilling this request");
		}
		
		JSONArray jsonArray = new JSONArray(responseString);
		JSONObject jsonObject;
		
		for (int i = 0; i < jsonArray.length(); i++) {
			jsonObject = jsonArray.getJSONObject(i);
			// An empty default means a product without myactivelists gets none of the four flags.
			String myActiveList = "";
			
			ProductSocialInfoBean prodSocialInfo = new ProductSocialInfoBean();
			
			if (jsonObject.toString().contains("partnumber")) {
				prodSocialInfo.setPartnumber(jsonObject.getString("partnumber"));
			}
			
			if (jsonObject.toString().contains("myactivelists")) {
				prodSocialInfo.setMyactivelists(jsonObject.getString("myactivelists"));
				myActiveList = jsonObject.getString("myactivelists");
			}
			
			if (jsonObject.toString().contains("comment")) {
				prodSocialInfo.setComment(jsonObject.getString("comment"));
			}
			
			// TODO Change it in JSON response: MyActiveLists: like & dislike in same response causes setting dislike to be true & like to be false
			if (myActiveList.contains("dislike")) {
				prodSocialInfo.setDislikeInActiveLists(true);
			} else if (myActiveList.contains("like")) {
				prodSocialInfo.setLikeInActiveLists(true);
			}
			
			// want and own are tested independently of the like branch, so "like,want,own" sets
			// three flags.
			if (myActiveList.contains("want")) {
				prodSocialInfo.setWantInActiveLists(true);
			}
			if (myActiveList.contains("own")) {
				prodSocialInfo.setOwnInActiveLists(true);
			}
			
			// A missing stats key leaves an empty array, so the loop below runs zero times and
			// every count and percent stays unset.
			JSONArray jsonArrayStats = new JSONArray();
			if (jsonObject.toString().contains("stats")) {
				jsonArrayStats = jsonObject.getJSONArray("stats");
			}
			
			for (int j = 0; j < jsonArrayStats.length(); j++) {
				JSONObject jsonObjectStats = jsonArrayStats.getJSONObject(j);
				
				String type = null;
				if (jsonObjectStats.toString().contains("type")) {
					type = jsonObjectStats.getString("type").toString();
				} 
				
				String count = null;
				if (jsonObjectStats.toString().contains("count")) {
					count = jsonObjectStats.getString("count").toString();
				}
				
				String percent = null;
				if (jsonObjectStats.toString().contains("percent")) {
					percent = jsonObjectStats.getString("percent").toString();
					
				}
				
				// Each stats entry needs a type, since equals is called on it directly. Entries of
				// any other type are ignored, and a repeated type overwrites the earlier count and
				// percent.
				if (type.equals("like")) {
					prodSocialInfo.setLikeCount(count);
					prodSocialInfo.setLikePercent(percent);
				}
				else if (type.equals("dislike")) {
					prodSocialInfo.setDislikeCount(count);
					prodSocialInfo.setDislikePercent(percent);
				}
				else if (type.equals("want")) {
					prodSocialInfo.setWantCount(count);
					prodSocialInfo.setWantPercent(percent);
				}
				else if (type.equals("own")) {
					prodSocialInfo.setOwnCount(count);
					prodSocialInfo.setOwnPercent(percent);
				} 
			}
			
			// Uses the same empty-array default as stats, so a product without relation gets no
			// person lists.
			JSONArray jsonArrayRelation = new JSONArray();
			if (jsonObject.toString().contains("relation")) {
				jsonArrayRelation = jsonObject.getJSONArray("relation");
			}
			
			for (int j = 0; j < jsonArrayRelation.length(); j++) {
				JSONObject jsonObjectRelation = jsonArrayRelation.getJSONObject(j);
				
				String type = null;
				if (jsonObjectRelation.toString().contains("type")) {
					type = jsonObjectRelation.getString("type").toString();
				} 
				
				JSONArray jsonObjectPersonList = null;
				if (jsonObjectRelation.toString().contains("person")) {
					jsonObjectPersonList = jsonObjectRelation.getJSONArray("person");
				}
				
				// Built fresh for each relation entry. Each entry needs a person array, because
				// its length is read directly.
				ArrayList<PersonInfoBean> person = new ArrayList<PersonInfoBean>();
				
				for (int k = 0; k < jsonObjectPersonList.length(); k++) 
				{
					JSONObject jsonObjectPerson = jsonObjectPersonList.getJSONObject(k);
					
					PersonInfoBean personInfoBean = new PersonInfoBean();
					
					if (jsonObjectPerson.toString().contains("comment")) {
						personInfoBean.setComment(jsonObjectPerson.getString("comment").toString());
					}
					if (jsonObjectPerson.toString().contains("isfollowed")) {
						personInfoBean.setIsFollowed(jsonObjectPerson.getString("isfollowed").toString());
					}
					if (jsonObjectPerson.toString().contains("guid")) {
						personInfoBean.setGuId(jsonObjectPerson.getString("guid").toString());
					}
					if (jsonObjectPerson.toString().contains("imgurl")) {
						personInfoBean.setImgUrl(jsonObjectPerson.getString("imgurl").toString());
					}
					if (jsonObjectPerson.toString().contains("myactivelists")) {
						personInfoBean.setMyActiveLists(jsonObjectPerson.getString("myactivelists").toString());
					}
					if (jsonObjectPerson.toString().contains("name")) {
						personInfoBean.setName(jsonObjectPerson.getString("name").toString());
					}
					
					person.add(personInfoBean);
				}
					
				// The list replaces any list set earlier for the same type, and a list for any
				// other type is dropped. The loops only log names.
				if (type.equals("want")) {
					prodSocialInfo.setWantList(person);
					for (int j2 = 0; j2 < person.size(); j2++) {
						Utility.Log("want list " + person.get(j2).getName());
					}
				}
				else if (type.equals("own")) {
					prodSocialInfo.setOwnList(person);
					for (int j2 = 0; j2 < person.size(); j2++) {
						Utility.Log("own list " + person.get(j2).getName());
					}
				}
				else if (type.equals("like")) {
					prodSocialInfo.setLikeList(person);
					for (int j2 = 0; j2 < person.size(); j2++) {
						Utility.Log("like list " + person.get(j2).getName());
					}
				}
				else if (type.equals("dislike")) {
					prodSocialInfo.setDislikeList(person);
					for (int j2 = 0; j2 < person.size(); j2++) {
						Utility.Log("dislike list " + person.get(j2).getName());
					}
				}	
			}
			// Added only after stats and relation are processed, so an exception in either leaves
			// the product out and aborts the whole parse.
			productSetSocialInfo.getProductSocialArr().add(prodSocialInfo);
		} 
		return productSetSocialInfo;
	}

}
