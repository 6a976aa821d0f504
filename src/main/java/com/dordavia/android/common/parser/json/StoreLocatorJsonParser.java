/*
 * Turns a store locator JSON response into a TreeMap that groups Store objects by their numeric
 * distance, with keys in ascending order, and records the response's status and error text.
 * getStores reads the stream, walks showstorelocator → getstorelocator → storelocations →
 * storelocation, and hands each store object to addStore. addStore fills one Store, including
 * address, phone, hours and services, and files it under its distance key in the shared treemap.
 * getStatus and getErrMessage report what the latest getStores call found, so they belong after
 * that call.
 */
package com.dordavia.android.common.parser.json;

import com.dordavia.android.common.action.storeAction.Service;
import com.dordavia.android.common.action.storeAction.Store;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreLocatorJsonParser {
	/**
	 * The Store being filled by the latest addStore call; each call replaces it.
	 */
	private Store storeList = null;
	private Service service = null;
	private StringBuffer sbPhone = new StringBuffer();
	public String strStatus,strErrMessage;
	/**
	 * status is the latest getstorelocator status code, and storecount is copied onto every Store
	 * built afterwards.
	 */
	private int status,storecount;
	private ArrayList<Store> alStore;
	/**
	 * Raw map from Float distance to ArrayList<Store>. Each getStores call starts a new one, so a
	 * map it has already returned is not changed by later calls.
	 */
	private TreeMap treemap;
	private ArrayList<Service> alService;
	ArrayList<Store> newStore;
	
	/**
	 *Parses the store locator JSON response into a map of distance to the stores at that distance
	 *@param inStream
 	 */
	public TreeMap getStores(InputStream inStream){
		 // Status and message are reset so that a response lacking the wrapper objects leaves both
		 // null instead of keeping the previous call's values.
		 treemap= new TreeMap();
		 strStatus = null;
		 strErrMessage = null;
		try 
		{
	        InputStreamReader inputStreamReader = new InputStreamReader(inStream);
	        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
	        String s;
	        try {
	            // Only the first line is read, so the whole JSON document must arrive on one line.
	            s = bufferedReader.readLine();
	        } finally {
	            bufferedReader.close();
	        }
	       
			JSONObject js = new JSONObject(s);
			
			JSONObject showstorelocator = js.optJSONObject("showstorelocator");
			if(showstorelocator != null){
				JSONObject getstorelocator = showstorelocator.optJSONObject("getstorelocator");
				if(getstorelocator != null){
					status = getstorelocator.optInt("status");
					// A status of 0 means success, and strStatus becomes "0". Any other code takes
					// the else branch, which records errormessage and parses no stores.
					if(status==0){
						strErrMessage = "No Error";
						strStatus = String.valueOf(status);
						storecount = getstorelocator.optInt("locationcount");
						JSONObject storelocations = getstorelocator.optJSONObject("storelocations");
						if(storelocations != null){
							JSONArray storelocation = storelocations.optJSONArray("storelocation");
							if(storelocation != null){
								// Each storelocation entry is expected to be an array of store
								// objects. Entries that are not JSONArray instances are skipped
								// without error.
								for(int x = 0; x < storelocation.length();x++) {
									try
									{
										Object sarray = storelocation.get(x);
										if( sarray.getClass()== JSONArray.class)
										{
											JSONArray stores = (JSONArray)sarray;
											for(int k = 0; k < stores.length(); k++)
											{
												JSONObject store = stores.getJSONObject(k); 
												try
												{
													// addStore lets the NumberFormatException from
													// Float.parseFloat escape after the Store is built
													// but before it is filed. A missing distance gives
													// optString's empty string, which also fails to
													// parse.
													addStore(store);
												}
												catch(NumberFormatException e)
												{
													// A store without a numeric distance is left out.
													e.printStackTrace();
												}
											}
										}
									}
									catch(JSONException e)
									{
										// getJSONObject throws for a non-object entry, and because
										// the try wraps the whole inner loop, the remaining stores
										// in that inner array are dropped.
										e.printStackTrace();
									}
							}
						}
						}
					}else{
						strErrMessage = getstorelocator.optString("errormessage");
						strStatus = String.valueOf(status);
						
					}
				}
			}
			if(inputStreamReader!=null)
            	inputStreamReader.close();
		}
		catch (IOException e) 
		{
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// On an IOException or JSONException, whatever stores were filed before the failure are
		// returned, and an empty map if none were.
		return treemap;
	}
	
	/**
	 * All optString reads yield an empty string for missing keys. Address, phone and hours are set
	 * only when their wrapper object exists, and otherwise keep Store's defaults.
	 */
	private void addStore(JSONObject store){
		storeList= new Store();
		storeList.setStoreCount(String.valueOf(storecount));
		storeList.setStrLatitude(store.optString("latitude"));
		storeList.setStrDistance(store.optString("distance"));
		storeList.setStrLongitude(store.optString("longitude"));
		storeList.setStrStoreId(store.optString("storeid"));
		storeList.setStrStoreName(store.optString("storename"));
		storeList.setStrStoreNo(store.optString("storenumber"));
		JSONObject address = store.optJSONObject("storeaddress");
		if(address != null){
			storeList.setStrStoreZipcode(address.optString("zipcode"));
			storeList.setStrStoreCity(address.optString("city"));
			storeList.setStrStoreState(address.optString("state"));
			storeList.setStrStoreStreet(address.optString("streetaddress"));
		}
		JSONObject phones = store.optJSONObject("storephones");
		if(phones != null){
			storeList.setStrPhone(phones.optString("storephone"));
		}
		JSONObject wrkingHours = store.optJSONObject("storeworkinghours");
		if(wrkingHours != null){
			storeList.setStrSunOTime(wrkingHours.optString("sunopentime"));
			storeList.setStrSunCTime(wrkingHours.optString("sunclosetime"));
			storeList.setStrSatOTime(wrkingHours.optString("satopentime"));
			storeList.setStrSatCTime(wrkingHours.optString("satclosetime"));
			storeList.setStrWeekOTime(wrkingHours.optString("weekdayopentime"));
			storeList.setStrWeekCTime(wrkingHours.optString("weekdayclosetime"));
		}
		JSONObject storesvc = store.optJSONObject("storeservices");
			if(storesvc != null){  
				// A fresh service list is made per store, only when storeservices is present, so
				// stores without it never get setAlService called.
				alService = new ArrayList<Service>();
				JSONArray svcArray = storesvc.optJSONArray("storeservice");
					if(svcArray != null){
						for(int i = 0; i < svcArray.length() ;i++) {
							try
							{
								Object sarray = svcArray.get(i);
								
							
								// Same nested array-of-arrays layout as the stores; a non-object
								// entry ends its inner array through the JSONException catch.
								if( sarray.getClass()== JSONArray.class)
								{
									JSONArray services = (JSONArray)sarray;
									for(int q = 0; q < services.length(); q++)
									{
										JSONObject service = services.getJSONObject(q);
										Service serviceObj= new Service();
										serviceObj.setStrServiceName(service.optString("servicename"));
										alService.add(serviceObj);
									}
								}
							}
							catch(JSONException e)
							{
								e.printStackTrace();
							}	
						}
					}
					storeList.setAlService(alService);
				}
		 
	 // group stores by distance; the TreeMap keeps the keys in ascending order
	 if(treemap.get(Float.parseFloat(storeList.getStrDistance())) == null){
		 // The first store at a distance starts a new list. For distances "2.5", "1", "2.5" the
		 // map ends as {1.0=[second], 2.5=[first, third]}, and "1" and "1.0" would share a key
		 // because both parse to 1.0f.
		 alStore = new ArrayList<Store>();
		 alStore.add(storeList);
		 treemap.put(Float.parseFloat(storeList.getStrDistance()), alStore);
	 }else{
		 // Later stores at the same distance join the existing list in arrival order.
		 alStore = (ArrayList<Store>) treemap.get(Float.parseFloat(storeList.getStrDistance()));
		 alStore.add(storeList);
		 
		 
	 }
 
}
	
	/**
	 * Returns "0" after a successful response and the numeric code as text otherwise. It stays
	 * null if no call has run or the response lacked the expected wrappers.
	 */
	public String getStatus(){
		return strStatus;
		
	}
	public String getErrMessage(){
		return strErrMessage;
		
	}
	
}
