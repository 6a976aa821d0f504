/*
 * Parses a single-line JSON category search response into a SearchProdContainer with products,
 * subcategory drop-down entries and advanced filters. invokeParser reads productcount strictly,
 * then walks the products, categories and filterproducts arrays, each an array of inner arrays of
 * objects. It hands each object to addProduct, addCategory or addFilterProducts, which append to
 * the parser's lists. addCategory also records vertical, keyword and category in fields, so the
 * last category entry decides what getParsedObject puts in the container.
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

public class CategorySearchJsonParser {
	private ArrayList<AdvancedFilterList> alFilterList;
	/**
	 * The lists are created with the parser, so repeated invokeParser calls accumulate into the
	 * same lists.
	 */
	private ArrayList<SearchProduct> alCategorySearchProd = new ArrayList<SearchProduct>();
	private ArrayList<DropdownList> alSubCategoryList = new ArrayList<DropdownList>();
	private ArrayList<AdvFilterProd> alFilterProd = new ArrayList<AdvFilterProd>();
	private SearchProduct searchProduct = null;
	private DropdownList dropDownList = null;
	private AdvFilterProd advFilterProd = null;
	private AdvancedFilterList advFilterList = null;
	private int prodCount;
	private String  verticalName;
	private String keyWord;
	private String categoryName;

	

	/**
	 * Only the first line of the stream is parsed, and IO or JSON failures are printed rather than
	 * thrown.
	 */
	public void invokeParser(InputStream inStream) 
	{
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
				// getInt, unlike optInt, throws when productcount is missing or not a number. The
				// outer catch then swallows that before any products, categories or filters are
				// read, leaving every list empty and the count 0.
				prodCount = mercadoresult.getInt("productcount");
				JSONObject products = mercadoresult.optJSONObject("products");
				JSONObject filterproducts = mercadoresult.optJSONObject("filterproducts");
				JSONObject categories = mercadoresult.optJSONObject("categories");
				
				if(products !=null)
				{
					Object sarray;
					JSONArray  productdetails;
					JSONArray product = products.optJSONArray("product");
					if(product !=null)
					{
						for(int x=0;x<product.length();x++)
						{
							try 
							{
								sarray = product.get(x);
								// Non-array elements are skipped, and a JSONException inside one
								// inner array drops only the rest of that array.
								if (sarray.getClass() == JSONArray.class) 
								{
									productdetails = (JSONArray)sarray;
									for(int k=0;k<productdetails.length();k++)
									{
										addProduct(productdetails.getJSONObject(k));
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();								
							}
							
						}
					}
				}		
				
				if(categories !=null)
				{
					Object sarray;
					JSONArray  categorydetails;
					JSONArray category = categories.optJSONArray("category");
					if(category !=null)
					{
						for(int x=0;x<category.length();x++)
						{
							try 
							{
								sarray = category.get(x);
								if (sarray.getClass() == JSONArray.class) 
								{
									categorydetails = (JSONArray)sarray;
									for(int k=0;k<categorydetails.length();k++)
									{
										addCategory(categorydetails.getJSONObject(k));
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
					JSONArray filterpro = filterproducts.optJSONArray("filterproduct");
					Object sarray;
					JSONArray  filterdetails;
					if(filterpro !=null)
					{
						for(int x=0;x<filterpro.length();x++)
						{
							try 
							{
								sarray = filterpro.get(x);
								if (sarray.getClass() == JSONArray.class) 
								{
									filterdetails = (JSONArray)sarray;
									for(int k=0;k<filterdetails.length();k++)
									{
										addFilterProducts(filterdetails.getJSONObject(k));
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
	
	private void addProduct(JSONObject product)
	{
		searchProduct = new SearchProduct();
		searchProduct.setStrDivItemSku(product.optString("partnumber", null));
		// The name is stored as received, without passing through Utility.removeHTMLEntities.
		searchProduct.setStrDescription(product.optString("name", null));
		searchProduct.setStrDisplayPrice(product.optString("displayprice", null));
		String imgid = product.optString("imageid", null);
		if(imgid !=null)
		{
			//some image ids arrive as "http//..." without the colon; restore it so the image can be loaded
			if(imgid.startsWith("http//")) imgid=imgid.replaceFirst("http\\/\\/", "http:\\/\\/");
			searchProduct.setStrImageId(imgid);
		}
//		If we get the vendor id we set this variable to true.The variable will be
//		used in differentiating Vendor Products
		String vendor = product.optString("vendorid", null);
		// Any vendorid value, even an empty string, marks the product as a vendor product; when
		// the key is absent, the flag keeps SearchProduct's default.
		if(vendor !=null)
		{
			searchProduct.setVendorProduct(true);
		}
		alCategorySearchProd.add(searchProduct);
	}
	
	/**
	 * Each category entry becomes one drop-down entry. vertical, keyword and category are shared
	 * fields overwritten by each entry, so if two entries carry different categories, only the
	 * second survives.
	 */
	private void addCategory(JSONObject category)
	{
		dropDownList = new DropdownList();
		dropDownList.setStrProdCountAgg(category.optString("prodcountaggr", null));
		dropDownList.setStrSubCategoryName(category.optString("subcategory", null));
		verticalName = category.optString("vertical", null);
		keyWord = category.optString("keyword", null);
		categoryName = category.optString("category", null);
		alSubCategoryList.add(dropDownList);
	}

	/**
	 * The AdvFilterProd is appended as soon as it has its key, so a filter whose values are
	 * missing still appears in the list, just without a value list set.
	 */
	private void addFilterProducts(JSONObject filter)
	{
		advFilterProd = new AdvFilterProd();
		advFilterProd.setFilterKey(filter.optString("filterkey",null));
		alFilterProd.add(advFilterProd);
		alFilterList = new ArrayList<AdvancedFilterList>();
		JSONObject filtervalue = filter.optJSONObject("filtervalues");
		if(filtervalue!=null)
		{
			JSONArray filtervalues = filtervalue.optJSONArray("filtervalue");
			Object sarray;
			JSONArray  filtervaluesde;
			if(filtervalues !=null)
			{
				for(int x=0;x<filtervalues.length();x++)
				{
					try 
					{
						sarray = filtervalues.get(x);
						if (sarray.getClass() == JSONArray.class) 
						{
							filtervaluesde = (JSONArray)sarray;
							for(int k=0;k<filtervaluesde.length();k++)
							{
								// If item k is not an object, getJSONObject throws before anything
								// is added for it, and the rest of this inner array is skipped.
								// The label is read from displaylabel here, not name.
								advFilterList = new AdvancedFilterList();
								advFilterList.setStrContentCount(filtervaluesde.getJSONObject(k).optString("contentcount",null));
								advFilterList.setStrDisplayLabel(filtervaluesde.getJSONObject(k).optString("displaylabel",null));
								alFilterList.add(advFilterList);
								// The same list object is set each time, so after the loop the
								// filter holds all of its values.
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
	 * Returns a fresh container wrapping the parser's own lists; the keyword, vertical and
	 * category are those of the last category entry, or null if there was none.
	 */
	public Object getParsedObject() 
	{
		SearchProdContainer prodCont = new SearchProdContainer();
		prodCont.setProdCount(prodCount);
		prodCont.setKeyWord(keyWord);
		// Logs the keyword before the remaining fields are filled in.
		Utility.Log("CateParser: "+prodCont.getKeyWord());
		prodCont.setVerticalName(verticalName);
		prodCont.setCategoryName(categoryName);
		prodCont.setProductsCont(alCategorySearchProd);
		prodCont.setDropDownListCont(alSubCategoryList);
		prodCont.setAlFilterProd(alFilterProd);
			
		return prodCont;
	}
	
}
