package com.android.sears.parser;

import android.content.Context;

import com.android.sears.corenative.net.RestClient;

import cz.msebera.android.httpclient.client.ClientProtocolException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionsParser 
{
	String parseUrl="";
	Context context;
	String currentVersion="";
	String app="";
	HashMap<String, String> versionJson;
	public VersionsParser(String url,Context context,String currentNativeVersion,String app)
    {
		this.context=context;
		this.app=app;
		this.parseUrl=url;
		this.currentVersion=currentNativeVersion;
    }
	/**
	 * Sends a GET and discards the response. Network errors are only printed, so callers never
	 * learn whether it succeeded.
	 */
	public void CallForCAValidation()
	{
		 try
		 {
			RestClient.httpGet(parseUrl);
		} 
		catch (ClientProtocolException e) 
		{
		
		e.printStackTrace();
		}
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * Reads the entry of this app under "android" in the versions feed into the version map: an
	 * object gives all its fields (v, updateType, message), a plain string only "v". A failed fetch
	 * leaves the map null.
	 */
	public void dov1Parsing() throws JSONException
	{
		JSONObject json = null;
		try {
			json = new JSONParser(context).getJSONFromUrl(parseUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		JSONObject apps = json == null ? null : json.optJSONObject("android");
		if (apps == null || !apps.has(app)) {
			return;
		}
		versionJson = new HashMap<String, String>();
		JSONObject entry = apps.optJSONObject(app);
		if (entry == null) {
			versionJson.put("v", apps.getString(app));
			return;
		}
		for (Iterator<String> keys = entry.keys(); keys.hasNext();) {
			String key = keys.next();
			versionJson.put(key, entry.getString(key));
		}
	}

	public HashMap<String, String> getVersionJson()
	{
		return versionJson;
	}
}
