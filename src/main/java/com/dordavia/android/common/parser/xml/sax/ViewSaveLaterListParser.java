/*
 * Collects the items of a saved-for-later list response into ProductDetails objects and returns
 * them in a SaveForLaterContainer. startElement raises flags and creates a UniversalListBean per
 * UNIVERSALLISTRESPONSE and a ProductDetails per ITEM. characters writes text only while
 * UNIVERSALLISTRESPONSE is open. endElement lowers flags and appends each finished item to
 * pdtArrayList. The response code and session key go into universeBean, which getParsedObject does
 * not include; only the product list is returned.
 */
package com.dordavia.android.common.parser.xml.sax;

import com.dordavia.android.common.action.productdetailsAction.ProductDetails;
import com.dordavia.android.common.action.productdetailsAction.SaveForLaterContainer;
import com.dordavia.android.common.action.productdetailsAction.UniversalListBean;
import com.dordavia.android.common.util.Utility;

import java.util.ArrayList;
import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ViewSaveLaterListParser extends XmlResponseHandler {

	/**
	 * Tags for ViewSaveLaterList XML
	 */

	private boolean isClientSessionKey = false;
	private boolean isUniversalListResponse = false;
	private boolean isResponseCode = false;
	
	private boolean isListType = false;
	private boolean isItems = false;
	private boolean isItem = false;
	private boolean isCatEntryId = false;
	private boolean isShortDesc = false;
	private boolean isBrandName = false;
	private boolean isItemName = false;
	private boolean isSaveStory=false;
	private boolean isPartNumber=false;

	private StringBuffer sbDescription;
	private StringBuffer sbItemName;
	private StringBuffer sbPrice;
	
	
	private ProductDetails myPdtDetails;

	
	private ArrayList<ProductDetails> pdtArrayList = new ArrayList<ProductDetails>();


	
	/**
	 * Created at each UNIVERSALLISTRESPONSE start tag; it receives the response code and client
	 * session key.
	 */
	UniversalListBean universeBean;
	
	
	/**
	 * Cleared in characters after the first chunk, because endElement has no IMAGEURL branch.
	 */
	private boolean isImgUrl=false;
	


	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
		
		if (localName.toUpperCase(Locale.US).equals("UNIVERSALLISTRESPONSE")) {
			isUniversalListResponse = true;
			universeBean = new UniversalListBean();
		}

		else if (localName.toUpperCase(Locale.US).equals("LISTTYPE")) {
			isListType = true;
		}

		else if (localName.toUpperCase(Locale.US).equals("ITEMS")) {
			isItems = true;
		}

		else if (localName.toUpperCase(Locale.US).equals("ITEM")) {
			isItem = true;
			myPdtDetails=new ProductDetails();
		}

		else if (localName.toUpperCase(Locale.US).equals("CATENTRYID")) {
			isCatEntryId = true;
		}

		
		else if (localName.toUpperCase().equals("SAVESTORY")) {
			isSaveStory = true;
		}
		
		else if (localName.toUpperCase().equals("PARTNUMBER")) {
			isPartNumber = true;
		}

		else if (localName.toUpperCase(Locale.US).equals("IMAGEURL")) {
			isImgUrl = true;
		}
		
		else if (localName.toUpperCase(Locale.US).equals("SHORTDESCRIPTION")) {
			isShortDesc = true;
			// A new buffer per SHORTDESCRIPTION keeps the previous item's description from being
			// prefixed to this one.
			sbDescription = new StringBuffer();
		}

		else if (localName.toUpperCase().equals("BRANDNAME")) {
			isBrandName = true;
		}

		else if (localName.toUpperCase(Locale.US).equals("ITEMNAME")) {
			isItemName = true;
			sbItemName = new StringBuffer();
		}
		
		else if (localName.toUpperCase().equals("RESPONSECODE")) {
			isResponseCode = true;
		}
		
		else if (localName.toUpperCase(Locale.US).equals("CLIENTSESSIONKEY")) {
			isClientSessionKey = true;
		}
		
	}//end of startElement

	
	
	@Override
	public void characters(char[] ch, int start, int length) {
		String strContent = new String(ch, start, length);
		
		// Text outside UNIVERSALLISTRESPONSE is ignored entirely, even when a matching flag is
		// set.
		if (isUniversalListResponse) {
			if (isItem) {
				if (isCatEntryId) {
					myPdtDetails.setCatEntryId(strContent.trim());
				}
		
				
				else if (isShortDesc) {
					// Chunks of a split text node are collected in the buffer started with the element. Any
					// literal "&amp;" left after SAX decoding becomes "&": "A &amp;amp; B" in the
					// XML arrives as "A &amp; B" and is stored as "A & B".
					sbDescription.append(strContent);
					myPdtDetails.setShortDescription(sbDescription.toString().replaceAll("&amp;", "&").trim());
				}
		
				else if (isItemName) {
					// The item name is built like the description: chunks are appended, "&amp;" is
					// replaced with "&", and the result is trimmed.
					sbItemName.append(strContent);
					myPdtDetails.setItemName(sbItemName.toString().replaceAll("&amp;", "&").trim());
				}
				
				else if (isSaveStory) {
					// A new buffer per chunk means only the latest chunk survives. The regex
					// strips anything between angle brackets; SAX has already turned "&lt;" into
					// "<", so "&lt;b&gt;$9.99&lt;/b&gt;" in the XML is stored as "$9.99".
					sbPrice=new StringBuffer();
					sbPrice.append(strContent);
					myPdtDetails.setRegularPrice(sbPrice.toString().replaceAll("\\<.*?\\>", ""));
					Utility.Log("Price of item"+myPdtDetails.getRegularPrice());
				}
				
				else if (isPartNumber) {
					myPdtDetails.setPartNumber(strContent.trim());
				}
				
				
				else if (isImgUrl) {
					StringBuffer sbImgUrl=new StringBuffer();
					sbImgUrl.append(strContent.trim());
					myPdtDetails.setSimpleImageUrl(sbImgUrl.toString());
					// Clearing here matters because endElement has no IMAGEURL branch. Left set,
					// the whitespace text between later elements would overwrite the URL with an
					// empty string.
					isImgUrl=false;
				}
				
				
				else if (isBrandName) {
					myPdtDetails.setBrandName(strContent.trim());
				}
				
				
			}
			
			
			// These checks sit outside the ITEM block, so the code and session key are recorded
			// whether or not an item is open.
			if (isResponseCode) {
				universeBean.setResponseCode(strContent.trim());
			}
			
			else if (isClientSessionKey) {
				universeBean.setClientSessionKey(strContent.trim());
			}
			
		}

	}//end of characters

	
	
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		
		if (localName.toUpperCase(Locale.US).equals("UNIVERSALLISTRESPONSE")) {
			isUniversalListResponse = false;
			
		}


		else if (localName.toUpperCase(Locale.US).equals("LISTTYPE")) {
			isListType = false;
			
		}

		else if (localName.toUpperCase(Locale.US).equals("ITEMS")) {
			isItems = false;
		}

		else if (localName.toUpperCase(Locale.US).equals("ITEM")) {
			isItem = false;
			// Each item is appended when its ITEM closes, so pdtArrayList keeps document order.
			pdtArrayList.add(myPdtDetails);
		}

		else if (localName.toUpperCase(Locale.US).equals("CATENTRYID")) {
			isCatEntryId = false;
		}

		
		else if (localName.toUpperCase(Locale.US).equals("SHORTDESCRIPTION")) {
			isShortDesc = false;
		}

		else if (localName.toUpperCase().equals("BRANDNAME")) {
			isBrandName = false;
		}

		else if (localName.toUpperCase(Locale.US).equals("ITEMNAME")) {
			isItemName = false;
		}
		
		else if (localName.toUpperCase().equals("SAVESTORY")) {
			isSaveStory = false;
		}
		
		else if (localName.toUpperCase().equals("PARTNUMBER")) {
			isPartNumber = false;
		}
		
		else if (localName.toUpperCase().equals("RESPONSECODE")) {
			isResponseCode = false;
		}
		
		else if (localName.toUpperCase(Locale.US).equals("CLIENTSESSIONKEY")) {
			isClientSessionKey = false;
			
		}

	}//end of endElement


	@Override
	public Object getParsedObject() {
		// Only the product list goes into the container; the response code and session key in
		// universeBean are left out.
		SaveForLaterContainer saveForLaterContainer =new SaveForLaterContainer();
		saveForLaterContainer.setProductDetails(pdtArrayList);
		
		Utility.Log("parsed object is"+saveForLaterContainer.getProductDetails());
		return saveForLaterContainer;
	}



}
