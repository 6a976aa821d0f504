/*
 * Fetches JSON from a single configured URL and turns it into preference node lists for
 * notification and location settings, or reads a free-shipping number from it. Each public fetch
 * method issues its own GET of parse_url, so calling two of them makes two requests. parseUrl and
 * getLocationSettings both record title-to-tag pairs into the shared map, which getpushNode hands
 * back to the caller.
 */
package com.android.sears.parser;

import android.content.Context;
import android.util.Log;

import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.parser.object.LocationPrefNode;
import com.android.sears.parser.object.NotificationPrefNode;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationPrefsParser 
{
	String parse_url="";
	/**
	 * Keyed by title, so a repeated title keeps only the last tag put, across both parse methods
	 * and across repeated calls.
	 */
	HashMap<String,String> map=new HashMap<String,String>();
	Context context;
	public NotificationPrefsParser(String url,Context context)
	{
		parse_url=url;
		this.context=context;
	}
	/**
	 * Reads notifications[].items[], where each item must have title, tag and defaultswitch
	 * strings. Every exception inside the try, including a missing key, is caught and printed. The
	 * caller then gets whatever nodes were added before the failure, or an empty list on a null or
	 * non-200 response.
	 */
	public  ArrayList<NotificationPrefNode> parseUrl() throws JSONException
	{
		ArrayList<NotificationPrefNode> al_pref=new ArrayList<NotificationPrefNode>();
		JSONObject mainJsonObject=null;
	    JSONArray notifications=null;
		try
		{
			RestClientResponseModel restModel=RestClient.httpGet(parse_url);
			if(restModel!=null && restModel.responseCode==200)
			{
				mainJsonObject = new JSONObject(restModel.responseString);
				 notifications = mainJsonObject.getJSONArray("notifications");
				   if(notifications!=null && notifications.length()!=0)
				   {
					 NotificationPrefNode notificationPrefNode=null;
					 // description is shared across all items and keeps the last value read
					 String description="";
					   for(int i=0; i<notifications.length(); i++)
					   {
							String title="";
						    String tag="";
						    JSONObject mainJo = notifications.getJSONObject(i); 
						    JSONArray items = mainJo.getJSONArray("items");
						    for(int j=0; j<items.length(); j++)
					        {
						    	JSONObject notificationSettings = items.getJSONObject(j); 
								title=notificationSettings.getString("title");
							    tag=notificationSettings.getString("tag");
							    // Example: item A with description "x" followed by item B without
							    // one gives B "x" as well; until any description is seen the value
							    // is the empty string.
							    if(notificationSettings.has("description"))
							    	description=notificationSettings.getString("description");
							    
							    notificationPrefNode=new NotificationPrefNode();
							    notificationPrefNode.setTitle(title);
							    notificationPrefNode.setTag(tag);
							    notificationPrefNode.setDescription(description);
							    notificationPrefNode.setDefaultswitch(notificationSettings.getString("defaultswitch"));
							    map.put(title,tag);
							    al_pref.add(notificationPrefNode);
							    Log.d("NotifPrefs", "title is: "+al_pref);
					        }
					   }
				   }
			}
		} 
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return al_pref;
	}
	
	/**
	 * Follows the same flow as parseUrl but reads the location array, and does not read a tag key
	 * from the items.
	 */
	public  ArrayList<LocationPrefNode> getLocationSettings() throws JSONException
	{
		ArrayList<LocationPrefNode> al_pref=new ArrayList<LocationPrefNode>();
		JSONObject mainJsonObject=null;
	    JSONArray notifications=null;
		try
		{
			RestClientResponseModel restModel=RestClient.httpGet(parse_url);
			if(restModel!=null && restModel.responseCode==200)
			{
				mainJsonObject = new JSONObject(restModel.responseString);
				 notifications = mainJsonObject.getJSONArray("location");
				   if(notifications!=null && notifications.length()!=0)
				   {
					   LocationPrefNode locationPrefNode=null;
					   // description is shared across all items and keeps the last value read
					   String description="";
					   for(int i=0; i<notifications.length(); i++)
					   {
							String title="";
						    String tag="";
						    JSONObject mainJo = notifications.getJSONObject(i); 
						    JSONArray items = mainJo.getJSONArray("items");
						    for(int j=0; j<items.length(); j++)
					        {
						    	JSONObject notificationSettings = items.getJSONObject(j); 
								title=notificationSettings.getString("title");
								// tag is derived from the title text
								if(title.toLowerCase().contains("always"))
									tag="LocationAlways";
								else if(title.toLowerCase().contains("battery"))
									tag="LocationForeground";
								else
									tag="";
								
							    if(notificationSettings.has("description"))
							    	 description=notificationSettings.getString("description");
							    
							    locationPrefNode=new LocationPrefNode();
							    locationPrefNode.setTitle(title);
							    locationPrefNode.setTag(tag);
							    locationPrefNode.setDescription(description);
							    locationPrefNode.setDefaultswitch(notificationSettings.getString("defaultswitch"));
							    map.put(title,tag);
							    al_pref.add(locationPrefNode);
							    Log.d("locationPrefs", "locationpreferences is: "+al_pref);
					        }
					   }
				   }
			}
		} 
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return al_pref;
	}
	
	/**
	 * Returns the freeShippingPromotion integer, or 0 when the response is null, not 200,
	 * unparsable or lacks that key, since every such exception is caught.
	 */
	public Integer getFreeShipping() throws JSONException
	{
		Integer freeShipping=0;
		JSONObject mainJsonObject=null;
		try {
			RestClientResponseModel restModel=RestClient.httpGet(parse_url);
			if(restModel!=null && restModel.responseCode==200)
			{
				mainJsonObject = new JSONObject(restModel.responseString);
				freeShipping=mainJsonObject.getInt("freeShippingPromotion");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return freeShipping;
	}
	
	/**
	 * Returns the field itself, so later parse calls keep changing what the caller holds.
	 */
	public HashMap<String,String> getpushNode()
	{
		return map;
	}

}
