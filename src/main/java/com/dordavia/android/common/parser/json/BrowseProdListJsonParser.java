/*
 * Parses a single-line JSON product-listing response into a SearchProdContainer holding the
 * product count, the product list and the available filters. invokeParser walks
 * mercadoresult.products and mercadoresult.filterproducts, whose arrays hold inner arrays of
 * objects. addProducts appends straight to the product list, while addFilterProducts builds an
 * AdvFilterProd in a field that invokeParser appends afterwards. addFilterValues also records
 * vertical, category and subcategory, which getParsedObject copies into the container with the
 * rest.
 */
package com.dordavia.android.common.parser.json;

import com.dordavia.android.common.action.searchAction.AdvFilterProd;
import com.dordavia.android.common.action.searchAction.AdvancedFilterList;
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

public class BrowseProdListJsonParser {
	
	/**
	 * Values of the filter being parsed; addFilterProducts replaces this list for each filter so
	 * that each filter gets its own.
	 */
	private ArrayList<AdvancedFilterList> alFilterList;
	private SearchProduct browseProduct = null;
	private ArrayList<SearchProduct> alBrowseProdList = new ArrayList<SearchProduct>();
	private ArrayList<AdvFilterProd> alFilterProd = new ArrayList<AdvFilterProd>();
	private AdvFilterProd advFilterProd = null;
	private  AdvancedFilterList advFilterList = null;
	/**
	 * Read with optInt, so a missing or unparseable productcount leaves 0.
	 */
	private int prodCount;
	/**
	 * These three are overwritten by every filter value parsed, so the container gets the values
	 * of the last one, or null if none was seen.
	 */
	private String strVertical;
	private String strCategory;
	private String strSubCategory;

	
	
	public void invokeParser(InputStream inStream) 
	{
		// Read and parse failures are printed and swallowed, so getParsedObject can still return a
		// container with a count of 0 and empty or partly filled lists.
		try 
		{
			InputStreamReader inputStreamReader = new InputStreamReader(inStream);    
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			String response;
			try {
				response = bufferedReader.readLine();
			} finally {
				bufferedReader.close();
				inputStreamReader.close();
			}
			JSONObject res = new JSONObject(response);			
			JSONObject mercadoresult = res.optJSONObject("mercadoresult");	
			if(mercadoresult !=null)
			{
				prodCount = mercadoresult.optInt("productcount");
				JSONObject products = mercadoresult.optJSONObject("products");
				JSONObject filterproducts = mercadoresult.optJSONObject("filterproducts");
				
				if(products !=null)
				{
					JSONArray  productdetails;
					Object sarray;
					JSONArray product = products.optJSONArray("product");
					if(product !=null)
					{
						for(int x=0;x<product.length();x++)
						{
							try 
							{
								sarray = product.get(x);
								// Only elements that are themselves arrays are read. A
								// JSONException from one inner item stops that inner array but not
								// the outer loop.
								if (sarray.getClass() == JSONArray.class) 
								{
									productdetails = (JSONArray)sarray;
									for(int k=0;k<productdetails.length();k++)
									{
										addProducts(productdetails.getJSONObject(k));
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();								
							}
							
						}
					}
				}
				
				if(filterproducts !=null)
				{
					JSONArray  filterproddetails;
					Object sarray;
					JSONArray filterproduct = filterproducts.optJSONArray("filterproduct");
					if(filterproduct !=null)
					{
						for(int x=0;x<filterproduct.length();x++)
						{
							try 
							{
								sarray = filterproduct.get(x);
								if (sarray.getClass() == JSONArray.class) 
								{
									filterproddetails = (JSONArray)sarray;
									for(int k=0;k<filterproddetails.length();k++)
									{
										addFilterProducts(filterproddetails.getJSONObject(k));
										// Relies on addFilterProducts having just assigned the
										// advFilterProd field, so this add must stay directly
										// after that call.
										alFilterProd.add(advFilterProd);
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
	
	private void addProducts(JSONObject product)
	{
		browseProduct = new SearchProduct();
		browseProduct.setStrDivItemSku(product.optString("partnumber", null));
		// The product name passes through Utility.removeHTMLEntities before it is stored; the
		// category search parser stores it unchanged.
		browseProduct.setStrDescription(Utility.removeHTMLEntities(product.optString("name", null)));
		browseProduct.setStrDisplayPrice(product.optString("displayprice", null));
		String imgid = product.optString("imageid", null);
		if(imgid !=null)
		{
			//some image ids arrive as "http//..." without the colon; restore it so the image can be loaded
			if(imgid.startsWith("http//")) imgid=imgid.replaceFirst("http\\/\\/", "http:\\/\\/");
			browseProduct.setStrImageId(imgid);
		}
		alBrowseProdList.add(browseProduct);
	}
	
	private void addFilterProducts(JSONObject filterprod)
	{
		advFilterProd = new AdvFilterProd();
		advFilterProd.setFilterKey(filterprod.optString("filterkey",null));	
		alFilterList = new ArrayList<AdvancedFilterList>();
		JSONObject filtervalues = filterprod.optJSONObject("filtervalues");
		if(filtervalues !=null)
		{
			JSONArray  filtervaluedetails;
			Object sarray;
			JSONArray filtervalue = filtervalues.optJSONArray("filtervalue");
			if(filtervalue!=null)
			{
				for(int x=0;x<filtervalue.length();x++)
				{
					try 
					{
						sarray = filtervalue.get(x);
						if (sarray.getClass() == JSONArray.class) 
						{
							filtervaluedetails = (JSONArray)sarray;
							for(int k=0;k<filtervaluedetails.length();k++)
							{
								addFilterValues(filtervaluedetails.getJSONObject(k));
								// The same list is passed each time, so after the loop the filter
								// holds all its values. If the filter has no values, this setter
								// is never called and the AdvFilterProd keeps whatever list it
								// started with.
								advFilterProd.setFilterListCont(alFilterList);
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
	 * Here the display label comes from the name key.
	 */
	private void addFilterValues(JSONObject filterval)
	{
		advFilterList = new AdvancedFilterList();
		advFilterList.setStrContentCount(filterval.optString("contentcount",null));
		advFilterList.setStrDisplayLabel(filterval.optString("name",null));
		strVertical = filterval.optString("vertical",null);
		strCategory = filterval.optString("category",null);
		strSubCategory = filterval.optString("subcategory",null);
		alFilterList.add(advFilterList);
	}

	/**
	 * Builds a new container on each call but hands it the parser's own lists rather than copies.
	 */
	public Object getParsedObject() 
	{
		SearchProdContainer prodCont = new SearchProdContainer();
		prodCont.setProdCount(prodCount);
		prodCont.setVerticalName(strVertical);
		prodCont.setCategoryName(strCategory);
		prodCont.setSubCategoryName(strSubCategory);
		prodCont.setProductsCont(alBrowseProdList);
		prodCont.setAlFilterProd(alFilterProd);
			
		return prodCont;
	}
	
	
	
	
	
}
