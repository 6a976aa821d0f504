/*
 * Turns a single-line JSON browse response into a list of BrowseGroup objects, one per navigation
 * group, each holding the category, shop-by-group and related-link entries found under it.
 * invokeParser walks mercadoresult.navgroups.navgroup, where each element is expected to be an
 * array of group objects. For each object, addNavGroups fills the shared displayName, groupType
 * and alBrowseRelatedGroup fields, and invokeParser then copies them into a new BrowseGroup. The
 * three add methods each build one BrowseRelatedGroup and append it to the current list, and
 * getParsedObject returns the accumulated list once invokeParser has run.
 */
package com.dordavia.android.common.parser.json;

import com.dordavia.android.common.action.browseAction.BrowseGroup;
import com.dordavia.android.common.action.browseAction.BrowseRelatedGroup;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrowseJsonParser {
	/**
	 * Created once along with the parser, so a second invokeParser call appends to the groups from
	 * the first call rather than replacing them.
	 */
	private ArrayList<BrowseGroup> alBrowseGroup = new ArrayList<BrowseGroup>() ;
	private BrowseGroup browseGroup;
	/**
	 * Scratch state that addNavGroups writes and invokeParser reads back right after each call;
	 * the list is replaced for every group, so no two BrowseGroups share one.
	 */
	private ArrayList<BrowseRelatedGroup> alBrowseRelatedGroup;
	private BrowseRelatedGroup browseRelatedGroup;
	/**
	 * Filled with optString without a fallback, so a missing displayname or grouptype key becomes
	 * an empty string rather than null.
	 */
	String displayName = "";
	String groupType = "";
	

	/**
	 * Errors never reach the caller: IO and JSON failures are printed and swallowed, and any
	 * groups added before the failure are kept.
	 */
	public void invokeParser(InputStream inStream) 
	{
		try 
		{
			InputStreamReader inputStreamReader = new InputStreamReader(inStream);    
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			String response;
			try {
				// Only the first line is read, so the whole JSON document must arrive on one line;
				// a response split across lines leaves a truncated string, and the JSONObject
				// constructor then throws, which is caught below.
				response = bufferedReader.readLine();
			} finally {
				// Closing the buffered reader also closes the wrapped reader and the caller's
				// stream, so that stream cannot be read again after this call.
				bufferedReader.close();
				inputStreamReader.close();
			}
			JSONObject res = new JSONObject(response);		
			JSONObject mercadoresult = res.optJSONObject("mercadoresult"); 
			// A missing mercadoresult, navgroups or navgroup simply leaves the list empty.
			if(mercadoresult !=null)
			{
				// Skipping this field as we do not require this field
				mercadoresult.optJSONObject("featuredcategories");		
				JSONObject navgroups = mercadoresult.optJSONObject("navgroups");
				
				// Skipping this field also as we do not require this field
				mercadoresult.optJSONObject("departments");		
				
				if(navgroups !=null)
				{
					JSONArray navgroup = navgroups.optJSONArray("navgroup");
					JSONArray  navgroupdetails;
					Object sarray;
					if(navgroup !=null)
					{
						for(int x=0;x<navgroup.length();x++)
						{
							// The try sits inside the outer loop. If one inner item is not an
							// object, getJSONObject throws, and only the rest of that inner array
							// is abandoned; groups already added stay, and the next outer element
							// is still processed.
							try 
							{
								sarray = navgroup.get(x);
								// This is an exact class comparison, so outer elements that are
								// plain objects, strings or numbers are skipped silently. For
								// example, [[{a},{b}]] yields two groups, while [{a}] yields none.
								if (sarray.getClass() == JSONArray.class) 
								{
									navgroupdetails = (JSONArray)sarray;
									for(int k=0;k<navgroupdetails.length();k++)
									{
										// This call must come before the BrowseGroup is built,
										// because it resets the related-group list and sets
										// displayName and groupType, which the next three lines
										// read.
										addNavGroups(navgroupdetails.getJSONObject(k));
										browseGroup = new BrowseGroup();
										browseGroup.setDisplayName(displayName);
										browseGroup.setGrouptype(groupType);
										browseGroup.setAlBrowseRelatedGroup(alBrowseRelatedGroup);
										alBrowseGroup.add(browseGroup);	
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();								
							}
							
						}
					}
				}		
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();	
		}	

	}

	 
	/**
	 * The three sections are handled in a fixed order (categories, then shop-by groups, then
	 * related links), so in each group's list all category entries come first, then shop-by
	 * entries, then links. Each section uses the same array-of-arrays layout and skipping rules as
	 * invokeParser.
	 */
	private void addNavGroups(JSONObject navgroup)
	{
		alBrowseRelatedGroup = new ArrayList<BrowseRelatedGroup>();
		displayName	= navgroup.optString("displayname");
		groupType = navgroup.optString("grouptype");
		JSONObject shopbycats = navgroup.optJSONObject("shopbycategories");
		JSONObject shopbyxgroups = navgroup.optJSONObject("shopbyxgroups");	
		JSONObject relatedlinks = navgroup.optJSONObject("relatedlinks");		

		if(shopbycats !=null)
		{
			JSONArray shopbycat = shopbycats.optJSONArray("shopbycategory");
			JSONArray  shopbycatdetails;
			if(shopbycat !=null)
			{
				Object sarray;
				for(int x=0;x<shopbycat.length();x++)
				{
					try 
					{
						sarray = shopbycat.get(x);
						if (sarray.getClass() == JSONArray.class) 
						{
							shopbycatdetails = (JSONArray)sarray;
							for(int k=0;k<shopbycatdetails.length();k++)
							{
								addCategory(shopbycatdetails.getJSONObject(k));
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();								
					}
					
				}	
			}
		}		
		if(shopbyxgroups !=null)
		{
			JSONArray  shopbyxgroupsdetails;
			JSONArray shopbyxgroup = shopbyxgroups.optJSONArray("shopbyxgroup");
			if(shopbyxgroup!=null)
			{
				Object sarray;
				for(int x=0;x<shopbyxgroup.length();x++)
				{
					try 
					{
						sarray = shopbyxgroup.get(x);
						if (sarray.getClass() == JSONArray.class) 
						{
							shopbyxgroupsdetails = (JSONArray)sarray;
							for(int k=0;k<shopbyxgroupsdetails.length();k++)
							{
								addShopGrDetails(shopbyxgroupsdetails.getJSONObject(k));
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();								
					}
					
				}	
			}	
		}		
		if(relatedlinks !=null)
		{
			JSONArray  relatedlinksdetails;
			JSONArray relatedlink = relatedlinks.optJSONArray("relatedlink");	
			if(relatedlink!=null)
			{
				Object sarray;
				for(int x=0;x<relatedlink.length();x++)
				{
					try 
					{
						sarray = relatedlink.get(x);
						if (sarray.getClass() == JSONArray.class) 
						{
							relatedlinksdetails = (JSONArray)sarray;
							for(int k=0;k<relatedlinksdetails.length();k++)
							{
								addRelatedLinks(relatedlinksdetails.getJSONObject(k));
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();								
					}
					
				}	
			}	
		}
	}

	
	
	/**
	 * Each add method creates a fresh BrowseRelatedGroup and appends it to the list of the group
	 * being parsed, storing null for absent keys. Categories take their name from
	 * browseleftnavcatname and are the only entries with an aggregate count.
	 */
	private void addCategory(JSONObject category)
	{
		browseRelatedGroup = new BrowseRelatedGroup(); 
		browseRelatedGroup.setStrName(category.optString("browseleftnavcatname",null));
		browseRelatedGroup.setStrAggCount(category.optString("aggcount", null));
		browseRelatedGroup.setStrTypeIndicator(category.optString("typeindicator", null));
		browseRelatedGroup.setStrCategory(category.optString("category", null));
		browseRelatedGroup.setStrVerticalName(category.optString("vertical", null));
		browseRelatedGroup.setStrSubCategory(category.optString("subcategory", null));
		browseRelatedGroup.setStrFilterValue(category.optString("filtervalue", null));
		browseRelatedGroup.setStrFilterAttribute(category.optString("filterattribute", null));
		alBrowseRelatedGroup.add(browseRelatedGroup);
	}

	/**
	 * Shop-by entries use the plain name key and carry neither an aggregate count nor a url.
	 */
	private void addShopGrDetails(JSONObject shopgroup)
	{
		browseRelatedGroup = new BrowseRelatedGroup();
		browseRelatedGroup.setStrName(shopgroup.optString("name", null));
		browseRelatedGroup.setStrTypeIndicator(shopgroup.optString("typeindicator", null));
		browseRelatedGroup.setStrCategory(shopgroup.optString("category", null));
		browseRelatedGroup.setStrVerticalName(shopgroup.optString("vertical", null));
		browseRelatedGroup.setStrSubCategory(shopgroup.optString("subcategory", null));
		browseRelatedGroup.setStrFilterValue(shopgroup.optString("filtervalue", null));
		browseRelatedGroup.setStrFilterAttribute(shopgroup.optString("filterattribute", null));
		alBrowseRelatedGroup.add(browseRelatedGroup);
	}

	/**
	 * Related links are the only entries that carry a url.
	 */
	private void addRelatedLinks(JSONObject related)
	{
		browseRelatedGroup = new BrowseRelatedGroup();
		browseRelatedGroup.setStrName(related.optString("name", null));
		browseRelatedGroup.setStrUrl(related.optString("url", null));
		browseRelatedGroup.setStrTypeIndicator(related.optString("typeindicator", null));
		browseRelatedGroup.setStrCategory(related.optString("category", null));
		browseRelatedGroup.setStrVerticalName(related.optString("vertical", null));
		browseRelatedGroup.setStrSubCategory(related.optString("subcategory", null));
		browseRelatedGroup.setStrFilterValue(related.optString("filtervalue", null));
		browseRelatedGroup.setStrFilterAttribute(related.optString("filterattribute", null));
		alBrowseRelatedGroup.add(browseRelatedGroup);
	}

	/**
	 * Returns the live internal list typed as Object; it has to be cast back to
	 * ArrayList<BrowseGroup> to be used.
	 */
	public Object getParsedObject()
	{
		return alBrowseGroup;
	}


}
