/*
 * Start tags raise a boolean flag per known local name, compared without regard to case, and
 * create a fresh ProductDetails per ITEM and fresh buffers per SHORTDESCRIPTION and ITEMNAME.
 * characters writes text into the current ProductDetails or the UniversalListBean according to the
 * raised flags, and end tags lower them. getParsedObject returns the bean after parsing.
 */
package com.dordavia.android.common.parser.xml.sax;

import com.dordavia.android.common.action.productdetailsAction.ProductDetails;
import com.dordavia.android.common.action.productdetailsAction.UniversalListBean;
import com.dordavia.android.common.util.Utility;

import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SAX handler for UNIVERSALLISTRESPONSE. It fills a ProductDetails for each ITEM and a
 * UniversalListBean with the response code and session key; the UniversalListBean is the result.
 */
public class AddToSaveLaterParser extends XmlResponseHandler {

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
	private boolean isPartNumber = false;
	private boolean isSaveStory = false;
	private StringBuffer sbDescription;
	private StringBuffer sbPrice;
	private StringBuffer sbItemName;

	private ProductDetails myPdtDetails;
	UniversalListBean universeBean = new UniversalListBean();

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {
		String eName = localName;
		if (eName.toUpperCase(Locale.ENGLISH).equals("UNIVERSALLISTRESPONSE")) {
			isUniversalListResponse = true;
			// Replacing the bean made by the field initializer means each UNIVERSALLISTRESPONSE
			// starts from an empty bean.
			universeBean = new UniversalListBean();
		} else if (eName.toUpperCase(Locale.ENGLISH).equals("LISTTYPE")) {
			isListType = true;
		} else if (eName.toUpperCase(Locale.ENGLISH).equals("ITEMS")) {
			isItems = true;
		} else if (eName.toUpperCase(Locale.ENGLISH).equals("ITEM")) {
			isItem = true;
			myPdtDetails = new ProductDetails();
		} else if (eName.toUpperCase().equals("PARTNUMBER")) {
			isPartNumber = true;
		} else if (eName.toUpperCase().equals("SAVESTORY")) {
			isSaveStory = true;
		} else if (eName.toUpperCase(Locale.ENGLISH).equals("CATENTRYID")) {
			isCatEntryId = true;
		} else if (eName.toUpperCase(Locale.ENGLISH).equals("SHORTDESCRIPTION")) {
			isShortDesc = true;
			// A new buffer per element lets characters gather all chunks of one description
			// without the previous item's text.
			sbDescription = new StringBuffer();
		} else if (eName.toUpperCase().equals("BRANDNAME")) {
			isBrandName = true;
		} else if (eName.toUpperCase(Locale.ENGLISH).equals("ITEMNAME")) {
			isItemName = true;
			sbItemName = new StringBuffer();
		} else if (eName.toUpperCase().equals("RESPONSECODE")) {
			isResponseCode = true;
		} else if (eName.toUpperCase(Locale.ENGLISH).equals("CLIENTSESSIONKEY")) {
			isClientSessionKey = true;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// Initialization
		String strContent = new String(ch, start, length);
		if (isUniversalListResponse) {
			// Item fields are written only between ITEM tags, and the else-if order means one
			// chunk sets at most one field.
			if (isItem) {
				if (isCatEntryId) {
					myPdtDetails.setCatEntryId(strContent.trim());
				} else if (isShortDesc) {
					
					// Literal "&amp;" left in the text becomes "&"; for example, "Pots &amp; Pans"
					// becomes "Pots & Pans".
					sbDescription.append(strContent);
					// The setter runs after every chunk with the whole buffer so far, so the value
					// is the complete text once the element closes.
					myPdtDetails
							.setShortDescription(sbDescription.toString().replaceAll("&amp;","&").trim());
				}else if (isItemName) {
					sbItemName.append(strContent);
					myPdtDetails.setItemName(sbItemName.toString().replaceAll("&amp;","&").trim());
				} else if (isBrandName) {
					myPdtDetails.setBrandName(strContent.trim());
				} else if (isPartNumber) {
					myPdtDetails.setPartNumber(strContent.trim());
				} else if (isSaveStory) {
					// The buffer is recreated for every chunk, so only the latest chunk of
					// SAVESTORY text is kept; the non-greedy pattern removes each tag separately,
					// e.g. "<b>$9.99</b>" becomes "$9.99".
					sbPrice = new StringBuffer();
					sbPrice.append(strContent);
					// Strip markup tags from the price text
					myPdtDetails.setRegularPrice(sbPrice.toString().replaceAll("\\<.*?\\>",
							""));
					Utility.Log("Price of item"
							+ myPdtDetails.getRegularPrice());
				} 
			}
			// Checked outside the ITEM branch, so these elements are read anywhere in the
			// response; each chunk replaces the previous value rather than adding to it.
			if (isResponseCode) {
				universeBean.setResponseCode(strContent.trim());
			} else if (isClientSessionKey) {
				universeBean.setClientSessionKey(strContent.trim());
			}
		}

	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.toUpperCase(Locale.ENGLISH).equals("UNIVERSALLISTRESPONSE")) {
			isUniversalListResponse = false;
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("LISTTYPE")) {
			isListType = false;
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("ITEMS")) {
			isItems = false;
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("ITEM")) {
			isItem = false;
		} else if (localName.toUpperCase().equals("PARTNUMBER")) {
			isPartNumber = false;
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("CATENTRYID")) {
			isCatEntryId = false;
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("SHORTDESCRIPTION")) {
			isShortDesc = false;
		} else if (localName.toUpperCase().equals("BRANDNAME")) {
			isBrandName = false;
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("ITEMNAME")) {
			isItemName = false;
		} else if (localName.toUpperCase().equals("SAVESTORY")) {
			isSaveStory = false;
		} else if (localName.toUpperCase().equals("RESPONSECODE")) {
			isResponseCode = false;
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("CLIENTSESSIONKEY")) {
			isClientSessionKey = false;
		}
	}

	// Returns the parsed universeBean object
	@Override
	public Object getParsedObject() {
		// Never null; its fields stay null if the response had no UNIVERSALLISTRESPONSE.
		return (Object) universeBean;
	}

}
