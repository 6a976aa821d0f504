/*
 * Parses a vertical search JSON response (mercadoresult) into products, category dropdown entries
 * and advanced filter groups, then packages them with getParsedObject. invokeParser reads the
 * stream and walks three nested array-of-arrays sections. For each object it calls an add* helper
 * that builds an item into an instance field, and the caller appends that field to its list.
 * addFilterValues appends to the list that addFilterProducts just created, so it relies on being
 * called from there. getParsedObject gives meaningful results only after invokeParser.
 */
package com.dordavia.android.common.parser.json;

import com.dordavia.android.common.action.searchAction.AdvFilterProd;
import com.dordavia.android.common.action.searchAction.AdvancedFilterList;
import com.dordavia.android.common.action.searchAction.DropdownList;
import com.dordavia.android.common.action.searchAction.SearchProdContainer;
import com.dordavia.android.common.action.searchAction.SearchProduct;
import com.dordavia.android.common.util.Utility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerticalSearchJsonParser {
	
	/**
	 * These three lists are created once per parser and never cleared, so calling invokeParser
	 * again on the same instance appends to the earlier results.
	 */
	private ArrayList<SearchProduct> alVerticalSearchProd = new ArrayList<SearchProduct>();
	private ArrayList<DropdownList> alCategoryList = new ArrayList<DropdownList>();
	private ArrayList<AdvFilterProd> alFilterProd = new ArrayList<AdvFilterProd>();
	private SearchProduct searchProduct = null;
	private DropdownList categoryL = null;
	private AdvFilterProd advFilterProd = null;
	private AdvancedFilterList advFilterList = null;
	private ArrayList<AdvancedFilterList> alFilterList;
	/**
	 * verticalName is overwritten by every parsed filter value, so it ends as the "vertical" of
	 * the last one, or null if that value lacks the key.
	 */
	private String keyWord, verticalName;
	private int prodCount;
	
	/**
	 * Entry point for JSON parser
	 * @param inStream
	 */
	public void invokeParser(InputStream inStream)
	{
		try 
		{
				
	        InputStreamReader inputStreamReader = new InputStreamReader(inStream);
	        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
	        String strBuffer;
	        try {
	        	// Only the first line of the stream is parsed, so the JSON must be on a single
	        	// line.
	        	strBuffer = bufferedReader.readLine();
	        } finally {
	        	bufferedReader.close();
	        	inputStreamReader.close();
	        }
        
	        JSONObject res = new JSONObject(strBuffer);
	        
	        JSONObject mercadoresult = res.optJSONObject("mercadoresult");
	        if(mercadoresult != null)
	        {
	        	// optInt yields 0 when productcount is missing or not numeric.
	        	prodCount = mercadoresult.optInt("productcount");			    
	        	JSONObject products = mercadoresult.optJSONObject("products");		        
	        	JSONObject categories = mercadoresult.optJSONObject("categories");
		        JSONObject filterproducts = mercadoresult.optJSONObject("filterproducts");
	        	
		        if(products != null)
	        	{
	        		JSONArray product = products.optJSONArray("product");
	        		// Each product entry must itself be a JSONArray of product objects; other
	        		// entries are skipped, and a missing product array skips the loop.
	        		for(int x = 0; product != null && x < product.length(); x++) {
	        			try
	        			{
	        				Object sarray = product.get(x);
	        				if( sarray.getClass()== JSONArray.class) 
	        				{
	        					JSONArray productdetails = (JSONArray)sarray;
			        			for(int k = 0; k < productdetails.length(); k++)
			        			{
			        				addProducts(productdetails.getJSONObject(k));
			        				// addProducts leaves its result in searchProduct, so the
			        				// append must follow the call. If getJSONObject throws,
			        				// neither runs.
			        				alVerticalSearchProd.add(searchProduct);
			        			}
	        				}
	        			}
	        			catch(JSONException e) 
	        			{
	        				// The try wraps the whole inner loop, so one non-object entry drops
	        				// the rest of that inner array but not the later outer entries.
	        				e.printStackTrace();
	        			}
	        		}
	        	}
		        if(categories != null)
	        	{
	        		JSONArray category = categories.optJSONArray("category");
	        		for(int x = 0; category != null && x < category.length(); x++) {
	        			try
	        			{
	        				Object sarray = category.get(x);
	        				if( sarray.getClass()== JSONArray.class) 
	        				{
	        					JSONArray categorydetails = (JSONArray)sarray;
			        			for(int k = 0; k < categorydetails.length(); k++)
			        			{
			        				addCategories(categorydetails.getJSONObject(k));
			        				alCategoryList.add(categoryL);
			        			}
	        				}
	        			}
	        			catch(JSONException e) 
	        			{
	        				e.printStackTrace();
	        			}
	        		}
	        	}
		        if(filterproducts != null)
	        	{
	        		JSONArray filterproduct = filterproducts.optJSONArray("filterproduct");
	        		for(int x = 0; filterproduct != null && x < filterproduct.length(); x++) {
	        			try
	        			{
	        				Object sarray = filterproduct.get(x);
	        				if( sarray.getClass()== JSONArray.class) {
	        					JSONArray filterproddetails = (JSONArray)sarray;
			        			for(int k = 0; k < filterproddetails.length(); k++)
			        			{
			        				addFilterProducts(filterproddetails.getJSONObject(k));
			        				alFilterProd.add(advFilterProd);
			        			}
	        				}
	        			}
	        			catch(JSONException e) 
	        			{
	        				e.printStackTrace();
	        			}
	        		}
	        	}
	        }
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		catch(JSONException e) 
		{
			e.printStackTrace();
		}
	}
	/**
	 * Handles the parsing of the products tag
	 * @param product
	 */
	private void addProducts(JSONObject product)
	{
		searchProduct = new SearchProduct();
		String strVendor;
		String strPrice;
		String strImageId;
		// Missing keys yield null here because of the explicit null default, and those fields stay
		// null on the SearchProduct.
		searchProduct.setStrDivItemSku(product.optString("partnumber", null));
		strVendor = product.optString("vendorid",null);
			// Any vendorid value, even an empty string, marks the product as a vendor product;
			// only a missing key leaves the flag unset.
			if(strVendor != null)
				searchProduct.setVendorProduct(true);
		// The name is looked up twice. It is passed through Utility.removeHTMLEntities only when
		// present, and stored as null otherwise.
		searchProduct.setStrDescription(product.optString("name", null) != null ? Utility.removeHTMLEntities(product.optString("name")) : null);
		strPrice = product.optString("displayprice",null);
		searchProduct.setStrDisplayPrice(strPrice);
		strImageId = product.optString("imageid", null);
		if(strImageId != null)
		{
			if(strImageId.startsWith("http//"))
				strImageId = strImageId.replaceFirst("http\\/\\/", "http:\\/\\/");
			searchProduct.setStrImageId(strImageId);
		}
		
	}
	
	/**
	 * Handles the parsing of the category tag
	 * @param cat
	 */
	private void addCategories(JSONObject cat)
	{
		categoryL =  new DropdownList();
		categoryL.setStrProdCountAgg(cat.optString("prodcountaggr", null));
		categoryL.setStrCategoryName(cat.optString("category", null));
	}
	
	/**
	 * Handles internal parsing of the filterproducts tag
	 * @param filterp
	 */
	private void addFilterProducts(JSONObject filterp)
	{
		advFilterProd = new AdvFilterProd();
		advFilterProd.setFilterKey(filterp.optString("filterkey", null));
		// A new value list is made per filter product, and addFilterValues appends to this field,
		// so the two calls must stay in this order.
		alFilterList = new ArrayList<AdvancedFilterList>();
		JSONObject filtervalues = filterp.optJSONObject("filtervalues");
		if(filtervalues != null)
			{
				JSONArray filtervalue = filtervalues.optJSONArray("filtervalue");
				if(filtervalue != null)
					{
					for(int x = 0; x < filtervalue.length(); x++) 
							{
							try
								{
								Object sarray = filtervalue.get(x);
								if( sarray.getClass()== JSONArray.class) 
										{
										JSONArray filtervaluedetails = (JSONArray)sarray;
										for(int k = 0; k < filtervaluedetails.length(); k++)
											{
												addFilterValues(filtervaluedetails.getJSONObject(k));
												// The same list reference is set after each value,
												// so setFilterListCont runs only when at least one
												// value object is parsed. A filter with no values
												// never gets a list set.
												advFilterProd.setFilterListCont(alFilterList);
											}
										}
									}
							catch(JSONException e) 
									{
									e.printStackTrace();
									}
							}
					}
			}
	}
	
	/**
	 * Handles internal parsing of the filtervalue tag
	 * @param filterval
	 */
	private void addFilterValues(JSONObject filterval)
	{
		advFilterList = new AdvancedFilterList();
		advFilterList.setStrContentCount(filterval.optString("contentcount", null));
		advFilterList.setStrDisplayLabel(filterval.optString("name", null));
		verticalName  = filterval.optString("vertical",null);
		// Appends to the current filter product's list held in alFilterList.
		alFilterList.add(advFilterList);
	}
	
	/**
	 * Adds all the list to the object container and then sends the Object back over to the caller - helper.
	 */
	public  Object getParsedObject()
	{
		// The returned container holds the parser's own lists, not copies made here, and keyWord
		// is passed as it stands on this instance.
		SearchProdContainer prodCont = new SearchProdContainer();
		prodCont.setProdCount(prodCount);
		prodCont.setKeyWord(keyWord);
		prodCont.setVerticalName(verticalName);
		prodCont.setProductsCont(alVerticalSearchProd);
		prodCont.setDropDownListCont(alCategoryList);
		prodCont.setAlFilterProd(alFilterProd);
		return prodCont;
	}
}
