/*
 * Turns a product-search XML response into a SearchProdContainer holding a product count and a
 * list of SearchProduct objects. startElement sets a flag per recognised element and creates a new
 * SearchProduct when PRODUCT opens. characters routes text to the count buffer or to the current
 * product according to those flags. endElement clears the flags, resets buffers and adds each
 * finished product to the list. getParsedObject is meant to be called after parsing ends.
 */
package com.dordavia.android.common.parser.xml.sax;

import com.dordavia.android.common.action.searchAction.SearchProdContainer;
import com.dordavia.android.common.action.searchAction.SearchProduct;

import java.util.ArrayList;
import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FilterParser extends XmlResponseHandler
{
	/**
	 * Filled from PRODUCTCOUNT text when that element closes; it stays 0 when the element is
	 * missing or holds only whitespace.
	 */
	private int prodCount;
	private StringBuffer sbProdCount = new StringBuffer();
	private StringBuffer sbDescription = new StringBuffer();
	private boolean isSearchProducts = false;
	private boolean isProdCount = false;
	private boolean isItemCode = false;
	private boolean isDescription = false;
	private boolean isDisplayPrice = false;
	private boolean isImageId = false;
	private StringBuffer sbImageUrl = new StringBuffer();
	/**
	 * One entry is appended per closed PRODUCT, in document order; getParsedObject passes this
	 * same list object to the container.
	 */
	private ArrayList<SearchProduct> alVerticalSearchProd = new ArrayList<SearchProduct>();
	private SearchProduct searchProduct = null;
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
		
		// The local name is upper-cased before comparing, so "ProductCount" and "productcount"
		// both match.
		if(localName.toUpperCase().equals("PRODUCTCOUNT"))
		{
			isProdCount = true;
		}
		else if(localName.toUpperCase().equals("PRODUCT"))
		{
			// A fresh instance per PRODUCT keeps one product's fields from mixing into the next.
			searchProduct = new SearchProduct();
			isSearchProducts = true;
		}
		else if(localName.toUpperCase().equals("PARTNUMBER"))
		{
			isItemCode = true;
		}
		else if(localName.toUpperCase().equals("NAME"))
		{
			isDescription = true;
		}
		else if(localName.toUpperCase(Locale.ENGLISH).equals("DISPLAYPRICE"))
		{
			isDisplayPrice = true;
		}
		else if(localName.toUpperCase(Locale.ENGLISH).equals("IMAGEID"))
		{
			isImageId = true;
		}
		
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		String strContent = new String(ch, start, length);
		// Child text such as PARTNUMBER or NAME is stored only while isSearchProducts is set, so
		// those elements outside a PRODUCT are ignored.
		if(isProdCount)
		{
			// Text inside PRODUCTCOUNT may arrive over several characters calls, so it is gathered
			// and parsed when the element closes. If the element is absent, prodCount stays 0.
			sbProdCount.append(strContent);
		}
		else if(isSearchProducts)
		{
			if(isItemCode)
			{
				// Each chunk is trimmed and passed to the setter on its own rather than joined
				// with earlier chunks.
				searchProduct.setStrDivItemSku(strContent.trim());
			}
			else if(isDescription)
			{
				// Chunks are joined, and the product gets the whole text so far each time: "Red "
				// then "Shoe" gives "Red Shoe".
				sbDescription.append(strContent);
				searchProduct.setStrDescription(sbDescription.toString());
			}
			else if(isDisplayPrice)
			{
				searchProduct.setStrDisplayPrice(strContent);
			}
			else if(isImageId)
			{
				// Each image chunk is trimmed before joining, so whitespace between chunks is
				// dropped.
				sbImageUrl.append(strContent.trim());
				searchProduct.setStrImageId(sbImageUrl.toString());
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		
		if(localName.toUpperCase().equals("PRODUCTCOUNT"))
		{
			String strCount = sbProdCount.toString().trim();
			// Whitespace-only text leaves prodCount unchanged; non-numeric text makes parseInt
			// throw NumberFormatException.
			if(strCount.length() > 0)
			{
				prodCount = Integer.parseInt(strCount);
			}
			// The buffer is reset so a later PRODUCTCOUNT starts empty.
			sbProdCount = new StringBuffer();
			isProdCount = false;
		}
		else if(localName.toUpperCase().equals("PARTNUMBER"))
		{
			isItemCode = false;
		}
		else if(localName.toUpperCase().equals("NAME"))
		{
			// The buffer is reset here so the next product's NAME does not append to this one.
			sbDescription = new StringBuffer();
			isDescription = false;
		}
		else if(localName.toUpperCase(Locale.ENGLISH).equals("DISPLAYPRICE"))
		{
			isDisplayPrice = false;
		}
		else if(localName.toUpperCase(Locale.ENGLISH).equals("IMAGEID"))
		{
			sbImageUrl = new StringBuffer();
			isImageId = false;
		}
		else if(localName.toUpperCase().equals("PRODUCT"))
		{
			isSearchProducts = false;
			alVerticalSearchProd.add(searchProduct);
		}
	}
	
	@Override
	public Object getParsedObject() {
		SearchProdContainer prodCont = new SearchProdContainer();
		prodCont.setProdCount(prodCount);
		prodCont.setProductsCont(alVerticalSearchProd);
		return prodCont;
	}
}
