/*
 * Reads a product-listing XML stream into a SearchProdContainer in two steps: invokeParser parses
 * the stream with a DOM builder and fills this object's fields, then getParsedObject packs those
 * fields into a new container. invokeParser makes three passes over the document in turn: the
 * ProductCount value, every Product element as a SearchProduct, and every FilterProduct element as
 * an AdvFilterProd holding a list of AdvancedFilterList entries. The lists start empty at
 * construction and are only appended to, so a second invokeParser call on the same instance adds
 * to what the first one produced.
 */
package com.dordavia.android.common.parser.xml.dom;

import com.dordavia.android.common.action.searchAction.AdvFilterProd;
import com.dordavia.android.common.action.searchAction.AdvancedFilterList;
import com.dordavia.android.common.action.searchAction.SearchProdContainer;
import com.dordavia.android.common.action.searchAction.SearchProduct;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class SubCategoryDOMParser {

	/**
	 * Holds one SearchProduct per Product element, in document order.
	 */
	private ArrayList<SearchProduct> alBrowseProdList = new ArrayList<SearchProduct>();
	/**
	 * Rebuilt for every child of a FilterProduct, but only the list built for a FilterValues child
	 * is kept, through setFilterListCont.
	 */
	private ArrayList<AdvancedFilterList> alFilterList;
	private ArrayList<AdvFilterProd> alFilterProd = new ArrayList<AdvFilterProd>();
	/**
	 * Stays 0 when the first ProductCount element has no child node.
	 */
	private int prodCount;
	/**
	 * Vertical, category and subcategory come from FilterValue entries; each later entry that
	 * carries one overwrites the value, so the last one in the document wins.
	 */
	private String strVertical;
	private String strCategory;
	private String strSubCategory;
	private SearchProduct browseProduct = null;
	private AdvFilterProd advFilterProd = null;
	private AdvancedFilterList advFilterList = null;

	public SubCategoryDOMParser(){}
	
	public void invokeParser(InputStream inStream){
		try {
	
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			try {
				// Refuse external entities where the parser supports these features
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException ignored) {
				// Feature not supported by this parser; continue with its defaults
			}
			DocumentBuilder db = dbf.newDocumentBuilder();

			Document doc = db.parse(new InputSource(inStream));
			doc.getDocumentElement().normalize();
			
			// getElementsByTagName searches all descendants, so only the first ProductCount
			// anywhere is read; if there is none, item(0) is null, the resulting exception goes to
			// the catch below, and neither products nor filters are read.
			NodeList count = doc.getElementsByTagName("ProductCount");
			
			if(count.item(0).getFirstChild() != null){
				// The text is trimmed before parsing, so " 42 " yields 42; non-numeric text throws
				// into the catch and stops the rest of the parse.
				prodCount =Integer.parseInt(count.item(0).getFirstChild()
						.getNodeValue().trim()); 
				
			}
			
			NodeList productNodeList = doc.getElementsByTagName("Product");
			for(int i=0; i<productNodeList.getLength(); i++){
			
				// Only direct children are checked, with names matched ignoring case; each value
				// is the first child node's text taken as is, without trimming.
				NodeList list = productNodeList.item(i).getChildNodes();
				browseProduct = new SearchProduct();
			
				for(int j = 0; j<list.getLength(); j++){
					Node productProperties = list.item(j);
					String Nodename = productProperties.getNodeName();
					
					if(Nodename.equalsIgnoreCase("PARTNUMBER")){
						if(productProperties.getFirstChild() != null){
							browseProduct.setStrDivItemSku(productProperties.getFirstChild().getNodeValue());
						}
					}
					if(Nodename.equalsIgnoreCase("NAME")){
						if(productProperties.getFirstChild() != null){
							browseProduct.setStrDescription(productProperties.getFirstChild().getNodeValue());
						}
					}
					if(Nodename.equalsIgnoreCase("DISPLAYPRICE")){
						if(productProperties.getFirstChild() != null){
							browseProduct.setStrDisplayPrice(productProperties.getFirstChild().getNodeValue());
						}
					}
					if(Nodename.equalsIgnoreCase("IMAGEID")){
						if(productProperties.getFirstChild() != null){
							browseProduct.setStrImageId(productProperties.getFirstChild().getNodeValue());
						}
					}
				}
				// Added even when no known child was found, which leaves an empty SearchProduct in
				// the list.
				alBrowseProdList.add(browseProduct);
			}
			
			NodeList filterProductNodeList = doc.getElementsByTagName("FilterProduct");
			for(int iLoop1=0; iLoop1<filterProductNodeList.getLength(); iLoop1++){
				advFilterProd = new AdvFilterProd();
				Node filterProductNode = filterProductNodeList.item(iLoop1);
				NodeList filterProdlist = filterProductNode.getChildNodes();
				for(int iLoop2 = 0; iLoop2<filterProdlist.getLength(); iLoop2++){
					Node filterProductProperties = filterProdlist.item(iLoop2);
					String Nodename = filterProductProperties.getNodeName();
					
					if(Nodename.equalsIgnoreCase("FILTERKEY")){
						if(filterProductProperties.getFirstChild() != null){
							advFilterProd.setFilterKey(filterProductProperties.getFirstChild().getNodeValue());
						}
					}
					// Created before the name test, so each FilterValues child gets a fresh list;
					// if one FilterProduct holds two FilterValues, the second setFilterListCont
					// call replaces the first list.
					alFilterList = new ArrayList<AdvancedFilterList>();
					if(Nodename.equalsIgnoreCase("FilterValues")){
						NodeList filterValuesList = filterProductProperties.getChildNodes();
						for(int iLoop3 = 0; iLoop3<filterValuesList.getLength(); iLoop3++){
							Node valueProperties =filterValuesList.item(iLoop3);
							String nodename = valueProperties.getNodeName();
							
							if(nodename.equalsIgnoreCase("FilterValue")){
								NodeList propList = valueProperties.getChildNodes();
								// One AdvancedFilterList is built per FilterValue child, and it is
								// appended even if none of its fields were found.
								advFilterList = new AdvancedFilterList();
								for(int iLoop4 = 0; iLoop4<propList.getLength(); iLoop4++){
									Node valueProp = propList.item(iLoop4);
									String valueNodeName = valueProp.getNodeName();
									if(valueNodeName.equalsIgnoreCase("CONTENTCOUNT")){
										if(valueProp.getFirstChild()!=null){
										advFilterList.setStrContentCount(valueProp.getFirstChild().getNodeValue().trim());
										}
									}
									if(valueNodeName.equalsIgnoreCase("NAME")){
										if(valueProp.getFirstChild()!=null){
										String temp=valueProp.getFirstChild().getNodeValue().trim();
										// Replaces the exact, case-sensitive phrase, so "Less than
										// 25" becomes "< 25"; the pattern has no regex
										// metacharacters, so it matches literally.
										temp = temp.replaceAll("Less than", "<");
										advFilterList.setStrDisplayLabel(temp);
										}
									}
									if(valueNodeName.equalsIgnoreCase("VERTICAL")){
										if(valueProp.getFirstChild()!=null){
											strVertical = (valueProp.getFirstChild().getNodeValue().trim());
										}
									}
									if(valueNodeName.equalsIgnoreCase("CATEGORY")){
										if(valueProp.getFirstChild()!=null){
											strCategory = (valueProp.getFirstChild().getNodeValue().trim());
										}
									}
									if(valueNodeName.equalsIgnoreCase("SUBCATEGORY")){
										if(valueProp.getFirstChild()!=null){
											strSubCategory = (valueProp.getFirstChild().getNodeValue().trim());
										}
									}
								}
								alFilterList.add(advFilterList);
							}
						}
						advFilterProd.setFilterListCont(alFilterList);	
					}
				}
				// Added once per FilterProduct, after all of its children are read.
				alFilterProd.add(advFilterProd);
			}
		}catch (Exception e) {
			// Errors are printed and swallowed; whatever was parsed before the failure stays in
			// the fields, and getParsedObject still returns it.
			e.printStackTrace();
		}
	}

	/**
	 * Call after invokeParser; each call builds a new container from the current field values and
	 * passes the list fields to its setters, so the result reflects every parse run on this
	 * instance so far.
	 */
	public Object getParsedObject() {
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
