/*
 * Turns a category search response into one SearchProdContainer. The container holds the product
 * count, keyword, vertical and category names, a list of products, a list of subcategory dropdown
 * entries and a list of filter products with their filter values. startElement sets a boolean flag
 * for the element just opened and creates the object that element fills. characters sends the text
 * to the field picked by the first true flag, and endElement clears that flag, replaces the
 * element's text buffer and appends finished objects to their lists. Flags and buffers live in
 * fields shared by all three callbacks, and getParsedObject collects the results once the parse is
 * done.
 */
package com.dordavia.android.common.parser.xml.sax;

import com.dordavia.android.common.action.searchAction.AdvFilterProd;
import com.dordavia.android.common.action.searchAction.AdvancedFilterList;
import com.dordavia.android.common.action.searchAction.DropdownList;
import com.dordavia.android.common.action.searchAction.SearchProdContainer;
import com.dordavia.android.common.action.searchAction.SearchProduct;
import com.dordavia.android.common.util.Utility;

import java.util.ArrayList;
import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CategorySearchParser extends XmlResponseHandler {

	private String output;

	private boolean isSearchProducts = false;

	private boolean isProdCount = false;

	/**
	 * Stays 0 when PRODUCTCOUNT is missing or blank; text that is not a whole number makes
	 * Integer.parseInt throw NumberFormatException out of endElement.
	 */
	private int prodCount;

	private boolean isItemCode = false;

	private boolean isImageCode = false;

	private boolean isDescription = false;

	private boolean isDisplayPrice = false;

	// category list
	private boolean isVerticalList = false;
	private boolean isProdCountAgg = false;
	private boolean isVerticalName = false;
	private boolean isCategoryName = false;
	private boolean isSubCategoryName = false;
	private boolean isCategoryNameRead = false;
	private boolean isFilter = false;
	private boolean isDisplayLabel = false;
	private boolean isContentCount = false;
	private boolean isKeyword = false;
	private boolean isFilterKey = false;
	private boolean isParentCat = false;
	private boolean isVendorProduct = false;
	/**
	 * One element's text can reach characters over several calls, so these buffers collect it and
	 * are swapped for empty ones when the element ends.
	 */
	private StringBuffer sbVerticalList = new StringBuffer();
	private StringBuffer sbCategoryList = new StringBuffer();
	private StringBuffer sbDropDownList = new StringBuffer();
	private StringBuffer sbImageId = new StringBuffer();
	private StringBuffer sbFilterLabel = new StringBuffer();
	private StringBuffer sbDescription = new StringBuffer();
	private StringBuffer sbProdCount = new StringBuffer();
	private StringBuffer sbKeyword = new StringBuffer();

	private String verticalName;
	private String categoryName;

	private boolean isFilterProduct = false;

	private ArrayList<SearchProduct> alCategorySearchProd = new ArrayList<SearchProduct>();

	private ArrayList<DropdownList> alSubCategoryList = new ArrayList<DropdownList>();
	private String keyWord;
	private String filterKey;

	private ArrayList<AdvFilterProd> alFilterProd = new ArrayList<AdvFilterProd>();

	/**
	 * Replaced with a new list at each FILTERPRODUCT start and null before the first one, so
	 * FILTERVALUE elements are expected only inside a FILTERPRODUCT.
	 */
	private ArrayList<AdvancedFilterList> alFilterList;

	private SearchProduct searchProduct = null;
	private DropdownList dropDownList = null;

	private AdvFilterProd advFilterProd = null;
	private AdvancedFilterList advFilterList = null;

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {
		// Names are uppercased before comparing, so matching ignores case; in this else-if chain
		// only the first matching test runs.
		if (localName.toUpperCase().equals("PRODUCTCOUNT")) {
			isProdCount = true;
		}

		else if (localName.toUpperCase().equals("PRODUCT")) {
			// A fresh product per PRODUCT element; it is appended to alCategorySearchProd when
			// PRODUCT ends.
			searchProduct = new SearchProduct();
			isSearchProducts = true;
		} else if (localName.toUpperCase().equals("PARTNUMBER")) {
			isItemCode = true;
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("VENDORID")) {
			isVendorProduct = true;
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("IMAGEID")) {
			isImageCode = true;
		} else if (localName.toUpperCase().equals("NAME")) {
			if (isSearchProducts) {
				isDescription = true;
			}
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("DISPLAYPRICE")) {
			isDisplayPrice = true;
		} 
		else if (localName.toUpperCase(Locale.ENGLISH).equals("CATEGORIES")) {
			isParentCat = true;
		} else if (isParentCat) {
			if (localName.toUpperCase().equals("CATEGORY")) {
				// the outer CATEGORY starts a dropdown entry, a nested one carries its name
				if (!isVerticalList) {
					// For example, take an outer CATEGORY holding a nested CATEGORY with text
					// Tools and a SUBCATEGORY with text Saws. The outer start creates one dropdown
					// here, the nested start sends Tools to categoryName, and Saws becomes the
					// dropdown's subcategory name before the outer end appends the dropdown.
					dropDownList = new DropdownList();
				}else if(isVerticalList){
					isCategoryName = true;
				}
				isVerticalList = true;
			}
			else if (localName.toUpperCase().equals("PRODCOUNTAGGR")) {
				isProdCountAgg = true;
			} else if (localName.toUpperCase().equals("SUBCATEGORY")) {
				isSubCategoryName = true;
			} else if (localName.toUpperCase().equals("KEYWORD")) {
				isKeyword = true;
			}
		} 
		//top category
		else if (localName.toUpperCase(Locale.ENGLISH).equals("VERTICAL")) {
			isVerticalName = true;
		} 
		//filter products
		else if (localName.toUpperCase(Locale.ENGLISH).equals("FILTERPRODUCT")) {
			// Each FILTERPRODUCT starts a new filter product and a new value list; the list is
			// attached and the product appended when FILTERPRODUCT ends.
			alFilterList = new ArrayList<AdvancedFilterList>();
			advFilterProd = new AdvFilterProd();
			isFilterProduct = true;
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("FILTERKEY")) {
			isFilterKey = true;
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("FILTERVALUE")) {
			advFilterList = new AdvancedFilterList();
			isFilter = true;
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("DISPLAYLABEL")) {
			isDisplayLabel = true;
		} else if (localName.toUpperCase().equals("CONTENTCOUNT")) {
			isContentCount = true;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// Branches that store strContent directly keep only the latest chunk of an element's text,
		// while buffered branches rebuild the whole text seen since the element began.
		String strContent = new String(ch, start, length);
		// The branches are tried in this order and only the first true flag gets the text, so text
		// under an open PRODUCTCOUNT never reaches a product.
		if (isProdCount) {
			// The text is buffered and parsed, trimmed, when PRODUCTCOUNT ends.
			sbProdCount.append(strContent);
		}
		else if(isKeyword){
			sbKeyword.append(strContent);
			// Rewritten after every chunk so keyWord holds the full text once KEYWORD ends; a
			// later KEYWORD replaces it.
			keyWord=sbKeyword.toString();
		}
		else if(isVerticalName){
			sbVerticalList.append(strContent);
			verticalName=sbVerticalList.toString();
		}
		else if(isCategoryName){
			sbCategoryList.append(strContent);
			// Holds the name from the latest nested CATEGORY, so with several dropdown entries the
			// container receives only the last name.
			categoryName=sbCategoryList.toString();
			isCategoryNameRead=true;
		}
		else if(isSearchProducts){
			if (isItemCode) {
				searchProduct.setStrDivItemSku(strContent.trim());
			} else if(isVendorProduct){
				// Any text inside VENDORID marks the product, even whitespace; the text itself is
				// not kept, and an empty VENDORID element leaves the flag unset.
				searchProduct.setVendorProduct(true);
			}else if (isImageCode) {
				sbImageId.append(strContent);
				searchProduct.setStrImageId(sbImageId.toString());
			} else if (isDescription) {
				sbDescription.append(strContent);
				searchProduct.setStrDescription(sbDescription.toString());
			} else if (isDisplayPrice) {
				searchProduct.setStrDisplayPrice(strContent);
			}
		} 
		else if(isVerticalList){
			if (isProdCountAgg) {
				dropDownList.setStrProdCountAgg(strContent.trim());
			} else if (isSubCategoryName) {
				sbDropDownList.append(strContent);
				dropDownList.setStrSubCategoryName(sbDropDownList.toString());
			}
		}
		else if (isFilterProduct) {
			if (isFilterKey) {
				filterKey = strContent;
				advFilterProd.setFilterKey(filterKey);
			} else if (isFilter) {
				if (isDisplayLabel) {
					sbFilterLabel.append(strContent);
					advFilterList.setStrDisplayLabel(sbFilterLabel.toString());
				} else if (isContentCount) {
					advFilterList.setStrContentCount(strContent.trim());
				}
			}
		} 
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.toUpperCase().equals("PRODUCTCOUNT")) {
			String count = sbProdCount.toString().trim();
			if (count.length() > 0) {
				// For example, " 42 " is trimmed to "42" and stored as 42; an empty element leaves
				// the previous value.
				prodCount = Integer.parseInt(count);
			}
			sbProdCount = new StringBuffer();
			isProdCount = false;
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("VERTICAL")) {
			sbVerticalList=new StringBuffer();
			isVerticalName = false;
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("FILTERPRODUCT")) {
			// Attaches the values collected since this FILTERPRODUCT began; if no FILTERVALUE
			// ended inside it, the list is empty.
			advFilterProd.setFilterListCont(alFilterList);
			alFilterProd.add(advFilterProd);
			isFilterProduct = false;
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("FILTERKEY")) {
			isFilterKey =false;
		} else if (localName.toUpperCase().equals("PARTNUMBER")) {
			isItemCode = false;
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("VENDORID")) {
			isVendorProduct=false;
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("IMAGEID")) {
			sbImageId = new StringBuffer();
			isImageCode=false;
		}else if (localName.toUpperCase(Locale.ENGLISH).equals("DISPLAYPRICE")) {
			isDisplayPrice = false;
		} else if (localName.toUpperCase().equals("NAME")) {
			if (isSearchProducts) {
				sbDescription = new StringBuffer();
				isDescription = false;
			}
		} else if (localName.toUpperCase().equals("PRODUCT")) {
			isSearchProducts = false;
			// Appended whatever fields were seen, so a product with no PARTNUMBER still enters the
			// list.
			alCategorySearchProd.add(searchProduct);
		} 
		else if (isParentCat && !localName.toUpperCase(Locale.ENGLISH).equals("CATEGORIES")) {
			// A CATEGORY end while the nested name element is open closes that element. Any other
			// CATEGORY end closes the outer entry and stores the dropdown.
			if (localName.toUpperCase().equals("CATEGORY") && isCategoryName) {
				sbCategoryList=new StringBuffer();
				isCategoryNameRead=false;
				isCategoryName = false;
			}
			else if(localName.toUpperCase().equals("CATEGORY") && !isCategoryName){
				// Cleared so the next CATEGORY start creates a new dropdown instead of being read
				// as a name element.
				isVerticalList = false;
				alSubCategoryList.add(dropDownList);
			} else if (localName.toUpperCase().equals("PRODCOUNTAGGR")) {
				isProdCountAgg=false;
			} else if (localName.toUpperCase().equals("SUBCATEGORY")) {
				sbDropDownList=new StringBuffer();
				isSubCategoryName=false;
			} else if (localName.toUpperCase().equals("KEYWORD")) {
				sbKeyword=new StringBuffer();
				isKeyword=false;
			}
		} 
		else if (localName.toUpperCase(Locale.ENGLISH).equals("CATEGORIES")) {
			// Clearing this stops routing unmatched element names into the category branches of
			// startElement and endElement.
			isParentCat = false;
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("DISPLAYLABEL")) {
			sbFilterLabel = new StringBuffer();
			isDisplayLabel = false;
		} else if (localName.toUpperCase().equals("CONTENTCOUNT")) {
			isContentCount = false;
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("FILTERVALUE")) {
			isFilter = false;
			// Adds the finished value to the list of the FILTERPRODUCT currently open.
			alFilterList.add(advFilterList);
		}
	}

	@Override
	public Object getParsedObject() {
		// Builds a new container on each call from whatever the parse left in the fields; values
		// whose elements never appeared stay null, and prodCount stays 0.
		SearchProdContainer prodCont = new SearchProdContainer();
		prodCont.setProdCount(prodCount);
		prodCont.setKeyWord(keyWord);
		Utility.Log("CateParser: "+prodCont.getKeyWord());
		prodCont.setVerticalName(verticalName);
		prodCont.setCategoryName(categoryName);
		prodCont.setProductsCont(alCategorySearchProd);
		prodCont.setDropDownListCont(alSubCategoryList);
		prodCont.setAlFilterProd(alFilterProd);
		return prodCont;
	}
}
