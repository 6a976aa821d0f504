/*
 * Holds a URL along with context, version and app strings, and issues one GET to that URL when
 * asked.
 */
package com.android.sears.parser;

import android.content.Context;

import com.android.sears.corenative.net.RestClient;

import cz.msebera.android.httpclient.client.ClientProtocolException;

import java.io.IOException;

public class VersionsParser 
{
	String parseUrl="";
	Context context;
	String currentVersion="";
	String app="";
	public VersionsParser(String url,Context context,String currentNativeVersion,String app)
    {
		this.context=context;
		this.app=app;
		this.parseUrl=url;
		this.currentVersion=currentNativeVersion;
    }
	/**
	 * The response is discarded and network exceptions are only printed, so the caller learns
	 * nothing of the outcome.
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
}
