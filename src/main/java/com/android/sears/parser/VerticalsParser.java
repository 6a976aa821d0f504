/*
 * Fetches global navigation data with authorization headers, builds a ShopDepartments entry for
 * each department, and splits the entries by rank into popular and other lists. doParsing must run
 * before the getters return anything. setErrorListener should be called first, because read
 * failures are reported through that listener. getPopularVerticals reorders its list in place by
 * rank.
 */
package com.android.sears.parser;

import android.content.Context;
import android.util.Log;

import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.parser.object.ShopDepartments;
import com.android.sears.task.listener.GlobalErrorListener;

import cz.msebera.android.httpclient.client.ClientProtocolException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerticalsParser
{
	
	private static String DISPLAY_NAME = "displayName";
	private static String CAT_GROUP_ID = "catGroupId";
	private static String VERTICAL_NAME = "verticalName";
	private static String RANK = "rank";
	private static String EXPERIENCE = "experienceName";
	private static String SEO_URL = "seoURL";
	/**
	 * All three lists accumulate across doParsing calls and are never cleared. verticalsArray
	 * holds every department in response order, while the other two partition it.
	 */
	private ArrayList<ShopDepartments> otherVerticals = new ArrayList<>();
	private ArrayList<ShopDepartments> popularVerticals = new ArrayList<>();
	private ArrayList<ShopDepartments> verticalsArray = new ArrayList<ShopDepartments>();	
	private String url ="";
	
	private static final String GLOBAL_NAVIGATION ="globalNavigation";
	private static final String DEPARTMENTS = "departments";
	Context context;
	
	private GlobalErrorListener errorListener=null;
	
	public VerticalsParser(String url,Context context)
    {
		this.url=url;
		this.context=context;
    }
	 
	public void setErrorListener(GlobalErrorListener listener)
	{
		this.errorListener = listener;
	}
	
	
	/**
	 * Equal ranks keep their order because only a strictly larger rank is shifted. Example with
	 * ranks 3,1,2: inserting 1 shifts 3 to give 1,3,2; inserting 2 shifts 3 and stops at 1, giving
	 * 1,2,3. A non-numeric rank throws NumberFormatException from Integer.parseInt.
	 */
	public  ArrayList<ShopDepartments> getPopularVerticals()
	{
		Log.i("VERTICALS PARSER", "POPULAR VERTICALS are: "+popularVerticals.size());
		// insertion sort by ascending rank
		for (int i = 1; i < popularVerticals.size(); i++) 
		{
			ShopDepartments currval1 = popularVerticals.get(i);
			int hole = i;
			int j = hole-1;
			while (j >= 0)
			{
				int one = Integer.parseInt(popularVerticals.get(j).getRank());
				int two = Integer.parseInt(currval1.getRank());
				
				if (one > two) 
				{
					popularVerticals.set(j+1, popularVerticals.get(j));
					j--;
					popularVerticals.set(j+1, currval1);
				}  
				else
				{
					break;
				}
			}
		}
		for(int i = 0; i < popularVerticals.size(); i++)
		{
			Log.i("TEST", "rank of popVerts fromArrayList is: "+popularVerticals.get(i).getDisplayName());
		}
		return popularVerticals;
	}
	/**
	 * Returns the rank-0 entries in response order, without sorting.
	 */
	public  ArrayList<ShopDepartments> getOtherVerticals()
	{
		Log.i("VERTICALS PARSER", "OTHER VERTICALS");
		return otherVerticals;
	}
	 
	     
	 public void doParsing()
	 {
		 
		 RestClientResponseModel responsemodel = null;
		 JSONObject mainJSONObject = null;

		// The Authorization and User-Agent values are read from SALConfig on each call.
		HashMap<String, String> requestHeaders = new HashMap<String, String>();
		requestHeaders.put("Authorization", SALConfig.getAuthorization() );
		requestHeaders.put("User-Agent", SALConfig.getUserAgent());
		requestHeaders.put("Accept", "application/json");
		requestHeaders.put("Content-Type", "application/json;charset=UTF-8");

		try
		{	
			responsemodel  = RestClient.httpGet(url, requestHeaders);
			// On a caught failure the object is set to null. This makes the next block throw
			// NullPointerException, which is reported through errorListener.
			mainJSONObject = new JSONObject(responsemodel.responseString);
		}
		catch (ClientProtocolException e)
		{
			e.printStackTrace();
			mainJSONObject = null;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			mainJSONObject = null;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			mainJSONObject = null;
		}

		try
		{
			Log.i("VERTICAL PARSER", "URL: "+url);
			JSONObject globalNavigationObject = mainJSONObject.getJSONObject(GLOBAL_NAVIGATION);
			Log.i("VERTICAL PARSER","reachedhere!!"+globalNavigationObject);
		    JSONArray departmentsJSONArray = globalNavigationObject.getJSONArray(DEPARTMENTS);
			
			// A missing required key throws JSONException, which ends the loop and reports the
			// error. Departments already added stay in the lists.
			for(int i=0; i<departmentsJSONArray.length(); i++)
			{
				JSONObject vObject = departmentsJSONArray.getJSONObject(i);
				
				String displayName = vObject.getString(DISPLAY_NAME);
				String catId = vObject.getString(CAT_GROUP_ID);
				String verticalName = vObject.getString(VERTICAL_NAME);
				String rank = vObject.getString(RANK);
				// optString yields an empty string when experienceName or seoURL is absent, so
				// these two keys are optional.
				String experienceName = vObject.optString(EXPERIENCE);
				String seoUrl = vObject.optString(SEO_URL);
			 	    
				ShopDepartments sD = new ShopDepartments();
				sD.setDisplayName(displayName);
				sD.setCatGroupId(catId);
				sD.setVerticalName(verticalName);
				sD.setRank(rank);
				sD.setExperience(experienceName);
				sD.setSeoUrl(seoUrl);
				
				verticalsArray.add(sD);
				// rank "0" marks a non-popular vertical
				if(rank.equals("0"))
					otherVerticals.add(sD);
				else
					popularVerticals.add(sD);
			}
		}
		catch (JSONException e)
		{
			errorListener.errorOccurred();
			e.printStackTrace();
		}
		catch (NullPointerException e)
		{
			e.printStackTrace();
			errorListener.errorOccurred();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			errorListener.errorOccurred();
		}
	 }
}
