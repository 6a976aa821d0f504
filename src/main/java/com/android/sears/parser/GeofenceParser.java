/*
 * Asks a geofence service for nearby store locations by sending a JSON POST with the API key,
 * scope, current latitude and longitude and a result limit, then turns the reply into objects.
 * retreiveGeofenceData turns a 200 JSON array reply into Play services Geofence objects and also
 * stores the array in GeofenceUtils.geoResponse. retreiveGeofenceRawData instead maps the reply to
 * a Store list with Gson. Both block the calling thread on the network call and shut down their
 * HTTP client before returning. The status, body, parsed array and store list are kept in instance
 * fields, so they carry over between calls on one instance.
 */
package com.android.sears.parser;

import android.util.Log;

import com.android.sears.KYC.obj.Store;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.constants.SALConfig;
import sears.com.global.GeofenceUtils;
import com.android.sears.geofence.SimpleGeofence;
import com.android.sears.utility.LocationUpdater;
import com.google.android.gms.location.Geofence;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeofenceParser {
	String url = null;
	String apiResponse;
	/**
	 * Set only after execute returns; if a call throws earlier, the value from a previous call on
	 * this instance is kept.
	 */
	int responseStatus;
	List<Store> stores = null;
	
	ArrayList<Geofence> geofences;
	JSONObject jObject;
	JSONArray jArray;
	
	public GeofenceParser (String url) {
		this.url = url;
		geofences = new ArrayList<Geofence>();
	}

	/**
	 * retreive data from web server and parse the JSON response into geofences
	 * @return ArrayList
	 */
	public ArrayList<Geofence> retreiveGeofenceData() {

		// A new client is made per call and its connection manager is shut down in the finally
		// block, even when the request fails.
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
		httpPost.setHeader("Content-Type", "application/json");
		httpPost.setHeader("Authorization", SALConfig.getAuthorization());
		httpPost.setHeader("User-Agent", SALConfig.getUserAgent());
		
		JSONObject json = new JSONObject();
		try {
			json.put("apikey", AndroidConstants.GEOFENCE_APIKEY); 
			json.put("scope", AndroidConstants.GEOFENCE_SCOPE);
			
			json.put("lat", String.valueOf(LocationUpdater.getCurrentLat())); 
			json.put("lon", String.valueOf(LocationUpdater.getCurrentLon()));
			// This request asks for up to 20 results; the raw-data request asks for 10.
			json.put("max", "20");

			
			StringEntity stringEntity = new StringEntity(json.toString());
			httpPost.setEntity(stringEntity); 
			HttpResponse httpResponse = httpClient.execute(httpPost);

			Log.i("GEOFENCE","keyword str " + url);
			// the api key is left out of the logged body
			JSONObject logBody = new JSONObject(json.toString());
			logBody.remove("apikey");
			Log.i("GEOFENCE","msg body " + logBody.toString());

			responseStatus = httpResponse.getStatusLine().getStatusCode();
			HttpEntity httpEntity = httpResponse
					.getEntity();
			apiResponse = GeofenceParser.this.convertStreamToString(httpEntity
					.getContent()).toString();	
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		
		// A missing body or any status other than 200 gives null rather than an empty list; the
		// body is parsed twice, once for the shared field and once for the return value.
		if(apiResponse != null && responseStatus == 200) {
			GeofenceUtils.geoResponse = getJsonObject(apiResponse);
			return parseJSONArray(getJsonObject(apiResponse));
		}
		return null;
	}

	/**
	 * convert the InputStream response into StringBuilder
	 * @param response
	 *            InputStream
	 * @return total StringBuilder
	 */
	private StringBuilder convertStreamToString(InputStream response) {
		// readLine drops line terminators, so lines are joined directly: "[{" then "}]" gives
		// "[{}]".
		String line = "";
		StringBuilder total = new StringBuilder();
		// create BufferReader using url response stream
		BufferedReader rd = new BufferedReader(new InputStreamReader(response));

		try {
			// loop the response to append stringbuilder
			while ((line = rd.readLine()) != null) {
				total.append(line);

			}
			// The reader is closed only when reading finishes without an IOException.
			rd.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return total;
	}
	
	/**
	 * On a parse error the jArray field is returned unchanged, which is null on first use or the
	 * array from an earlier successful parse.
	 */
	public JSONArray getJsonObject(String apiResponse) {
		
		try {
			jArray = new JSONArray(apiResponse);
		} catch (JSONException e) {
			Log.e("JSON Parser", "Error parsing data " + e.toString());
		}
		
		return jArray;
	}

	public ArrayList<Geofence> parseJSONArray(JSONArray jArray) {
		
		ArrayList<Geofence> geoList = new ArrayList<Geofence>();
		boolean invalidArgument = false;
		SimpleGeofence geoObj = null; 
		
		// A null or empty array gives an empty list, not null.
		if (jArray != null && jArray.length() > 0) {
			
			for ( int i = 0; i < jArray.length(); i++) {
				// Reset for each element so a failure on one entry does not drop or reuse the
				// next.
				invalidArgument = false;
				geoObj = null;
	
				try {
					JSONObject jObject = jArray.getJSONObject(i);
					
					// Entries with radius 0 are skipped; a missing key throws JSONException and
					// that entry is skipped. The transition value adds enter and exit flags, 1 + 2
					// = 3, so both transitions are watched.
					if (jObject.getInt("radius") != 0) {
						geoObj = new SimpleGeofence(jObject.getString("id"), jObject.getDouble("lat"), 
												  jObject.getDouble("lon"), jObject.getInt("radius"), 
												  Geofence.NEVER_EXPIRE, 
												  Geofence.GEOFENCE_TRANSITION_ENTER + Geofence.GEOFENCE_TRANSITION_EXIT);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch ( IllegalArgumentException ex ){
					// An IllegalArgumentException while building the SimpleGeofence drops just
					// this entry.
					invalidArgument = true;
				}

				if (!invalidArgument && geoObj != null) {
					
					Log.i("geoObj", ""+ geoObj);
					geoList.add(geoObj.toGeofence());
				}			
			}
		}
		return geoList;
		
	}

	/**
	 * Returns the list created in the constructor; neither request method adds to it.
	 */
	public ArrayList<Geofence> getGeofences() {		
		return geofences;
	}
	
	public List<Store> retreiveGeofenceRawData() {
		
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
		httpPost.setHeader("Content-Type", "application/json");
		// Authorization comes from AndroidConstants here, not from SALConfig as in
		// retreiveGeofenceData.
		httpPost.setHeader("Authorization", AndroidConstants.AUTHORIZATION);
		httpPost.setHeader("User-Agent", SALConfig.getUserAgent());
		JSONObject json = new JSONObject();
		String response_str = null;
		try {						
			json.put("apikey", AndroidConstants.GEOFENCE_APIKEY); 
			json.put("scope", AndroidConstants.GEOFENCE_SCOPE);			
			json.put("lat", String.valueOf(LocationUpdater.getCurrentLat())); 
			json.put("lon", String.valueOf(LocationUpdater.getCurrentLon()));
			json.put("max", "10");

			
			StringEntity stringEntity = new StringEntity(json.toString());
			httpPost.setEntity(stringEntity); 
			HttpResponse httpResponse = httpClient.execute(httpPost);

			Log.i("lmlGEOFENCE","keyword str " + url);
			// the api key is left out of the logged body
			JSONObject logBody = new JSONObject(json.toString());
			logBody.remove("apikey");
			Log.i("lmlGEOFENCE","msg body " + logBody.toString());

			responseStatus = httpResponse.getStatusLine().getStatusCode();
			// On a non-200 status only a log is written and the stores field is left as it was, so
			// the method returns the previous result or null.
			if (responseStatus!= HttpStatus.SC_OK) {
 				Log.d("lmlGEOFENCE",
					"Response Failed : HTTP error code : "
					+ httpResponse.getStatusLine().getStatusCode());
			} else {
				HttpEntity httpEntity = httpResponse
						.getEntity();
				response_str = GeofenceParser.this.convertStreamToString(httpEntity
						.getContent()).toString();	
				Log.d("lmlGEOFENCE", "GFRawResponse: " + response_str);
				
				try{
					Gson gson = new  Gson();
					Type listType = new TypeToken<List<Store>>(){}.getType();
					// The body must be a JSON array whose elements match Store fields; any Gson
					// failure sets stores to null.
					stores = gson.fromJson(response_str, listType);
					
				} catch (Exception e) {
					stores = null;
				}
				
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			// Thrown by json.put while the request body is being built, before anything is sent.
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		
		// Returns the instance field, so after an exception the value from an earlier call on this
		// instance is returned.
		return stores;
	}
}
