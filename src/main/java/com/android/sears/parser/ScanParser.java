/*
 * Resolves a scanned barcode to an app path. dov1Parsing fetches product data and keeps an seoUrl
 * from it. returnItems then builds the path from that seoUrl, or falls back to a search on the
 * barcode, so it depends on dov1Parsing having run first.
 */
package com.android.sears.parser;

import android.content.Context;
import android.util.Log;

import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;

import cz.msebera.android.httpclient.client.ClientProtocolException;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanParser 
{
	String scanPUrl="";
	String seoUrl="";
	String scanPdpUrl="";
	Context context;
	String barcode="";
	public ScanParser(String url,Context context,String scan)
	{
		scanPUrl=url;
		this.context=context;
		Log.i("SCANPARESR", "scanParserUrl is: "+scanPUrl);
		barcode=scan;
	}

	
	/**
	 * Returns the raw response whatever its code, or null when scanPUrl is null. Network
	 * exceptions are printed and swallowed, but a malformed body on a 200 throws JSONException to
	 * the caller.
	 */
	public RestClientResponseModel dov1Parsing(HashMap<String, String> headerMap)  throws JSONException
	{
		RestClientResponseModel response = null;
		JSONObject jsonObject = null;

		if(scanPUrl!=null)
		{
			try {
				scanPdpUrl=scanPUrl.replaceAll(" ","");
				
				response = RestClient.httpGet(scanPdpUrl, headerMap);
				
				if(null != response && response.responseCode == 200)
				{
					jsonObject = new JSONObject(response.responseString);
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			}catch (IOException e) {
				e.printStackTrace();
			}
			
		if(jsonObject != null)
		{
			try
			{
				JSONObject productDetail = jsonObject.getJSONObject("productDetail");
				JSONArray softHardProduct = productDetail.getJSONArray("softhardProductdetails");
				// Each element overwrites seoUrl, so the last element's value wins. A failing
				// getString leaves the value from the previous element.
				for(int i=0;i<softHardProduct.length();i++)
				{
					JSONObject jo=softHardProduct.getJSONObject(i);
					seoUrl = jo.getString("seoUrl");
				}
			}
			catch(JSONException e)
			{
				Log.i("SCAN PARSER", " NO VALUE FORUND FOR SEOURL FROM API");
				e.printStackTrace();	
			}
		}
		}
		return response;
	}
	
	public String returnItems()
	{
		// Example: with no seoUrl and barcode "123", the path built is from "search_results/123".
		if("".equals(seoUrl))
		{
			Log.i("SCAN PARESER", "genearting searchUrl with scan returned result, since SEOURL in api not found");
			scanPdpUrl = RoutingConstants.getIndexWithPath("search_results/"+barcode) ;
			Log.i("SCANPARSER", "scanPdpUrl is: "+scanPdpUrl);
		}
		else
		{
			scanPdpUrl = RoutingConstants.getIndexWithPath(seoUrl);
			Log.i("SCANPARSER TEST", "scanPdpUrl is: "+scanPdpUrl);
		}
		
		return scanPdpUrl;
	}

}
