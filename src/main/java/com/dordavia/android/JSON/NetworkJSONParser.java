/*
 * Builds a NetworkBean from a JSON object with optional follower, followee and friend sections,
 * each holding a count and an optional persons array. Follower and followee are parsed first. A
 * friend section then adds its count to both earlier counts and appends its people to both lists,
 * so friends count as both followers and followees. The bean is kept in a field, and a reply with
 * none of the sections returns whatever that field already held, which is null on a first call.
 */
package com.dordavia.android.JSON;

import com.dordavia.android.Utility;
import com.dordavia.android.action.social.NetworkBean;
import com.dordavia.android.action.social.PersonInfoBean;
import com.dordavia.android.common.SearsAppException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkJSONParser {

	/**
	 * Kept across calls on the same instance. The follower branch always replaces it, while the
	 * followee and friend branches create one only when it is still null.
	 */
	private NetworkBean networkBean;
	
	public NetworkBean getNetworkDetails(final String responseString)
			throws SearsAppException, JSONException {
		if (responseString == null) {
			throw new SearsAppException("JSON response null");
		}
		
		Utility.Log("resp string in NetworkPArser" + responseString);
		
		JSONObject jsonObject = new JSONObject(responseString);
		JSONArray jsonArray;
		JSONObject followerObj;
		JSONObject followeeObj;
		JSONObject friendsObj;
		
		if(jsonObject.toString().contains("follower")){
			followerObj = jsonObject.getJSONObject("follower");
			networkBean = new NetworkBean();
			// The count is kept as a string here; the friend branch later parses it with
			// Integer.parseInt.
			networkBean.setFollowerCount(followerObj.getString("count"));
			
			
			if(followerObj.toString().contains("persons")){
				jsonArray = followerObj.getJSONArray("persons");
				
				ArrayList<PersonInfoBean> followerList = getPersonList(jsonArray);
				networkBean.setFollowerList(followerList);
			}
		
			
			
		}// End of follower Parsing
		if(jsonObject.toString().contains("followee")){
			followeeObj = jsonObject.getJSONObject("followee");
			
			if(networkBean == null)	networkBean = new NetworkBean();
			networkBean.setFolloweeCount(followeeObj.getString("count"));
			
			
			
			if(followeeObj.toString().contains("persons")){
				jsonArray = followeeObj.getJSONArray("persons");
				
				ArrayList<PersonInfoBean> followeeList = getPersonList(jsonArray);
				networkBean.setFolloweeList(followeeList);
				
			}
			
		}// End of Followee parsing
		
		
		if(jsonObject.toString().contains("friend")){
			
			 friendsObj = jsonObject.getJSONObject("friend");
			 
			 if(networkBean == null)	networkBean = new NetworkBean();
			 
			 // Both earlier counts must already be set as integer text, or Integer.parseInt throws
			 // NumberFormatException. Example: follower count 10, followee count 4 and friend
			 // count 3 store follower 13 and followee 7.
			 int friendCount = Integer.parseInt(friendsObj.getString("count"));
			 	Utility.Log("Friendcount"+friendCount);
				int followeeCount = Integer.parseInt(networkBean.getFolloweeCount()) + friendCount;
				Utility.Log("followeecount"+followeeCount);
				int followerCount = Integer.parseInt(networkBean.getFollowerCount()) + friendCount;
				Utility.Log("followercount"+followerCount);
				Utility.Log("friendCount+followerCount"+followerCount+"friendCount+followeeCount"+followeeCount);
				networkBean.setFollowerCount(followerCount+"");
				networkBean.setFolloweeCount(followeeCount+"");
				// Starts empty, so a friend section without persons adds nothing to either list.
				ArrayList<PersonInfoBean> friendList = new ArrayList<PersonInfoBean>();
				if(friendsObj.toString().contains("persons")){
					jsonArray = friendsObj.getJSONArray("persons");
					
					 friendList = getPersonList(jsonArray);
					
				}
				
				
				// Both lists receive the same PersonInfoBean objects, so a change made through one
				// list shows in the other.
				networkBean.getFolloweeList().addAll(friendList);
				networkBean.getFollowerList().addAll(friendList);
							
			
		}
		
		// NetworkBean returned has the followee/follower/friend list bean on whatever JSON being sent.
		return networkBean;
	} // End of NetworkPArsing
	
	
	

	/**
	 * Maps each element of a persons array to a PersonInfoBean, in order. guid, imgurl and name
	 * are copied when present, and an element with none of them still yields an empty bean.
	 */
	private ArrayList<PersonInfoBean> getPersonList(JSONArray jsonArray)
			throws JSONException {
		ArrayList<PersonInfoBean> personList = new ArrayList<PersonInfoBean>();
		
		for(int k = 0;k<jsonArray.length();k++){
			
			JSONObject personObject = jsonArray.getJSONObject(k);

			 
			
			
			PersonInfoBean person = new PersonInfoBean(); 
			if(personObject.toString().contains("guid"))
				person.setGuId(personObject.getString("guid").toString());
			if(personObject.toString().contains("imgurl"))
				person.setImgUrl(personObject.getString("imgurl").toString());
			if(personObject.toString().contains("name"))
				person.setName(personObject.getString("name").toString());
			
			personList.add(person);
			
			
		}
		return personList;
	}
	
	
	
	
}
