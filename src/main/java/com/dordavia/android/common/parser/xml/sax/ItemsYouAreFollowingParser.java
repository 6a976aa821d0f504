/*
 * Turns a followed-items SAX response into an OffersAndDeals result. startElement clears the
 * shared text buffer and raises one boolean flag per recognised element name, matched
 * case-insensitively. characters reads those flags to decide which field the accumulated text goes
 * to. endElement lowers the flag, and when a FollowedItem closes it stamps the current Item and
 * appends it to the list. Item fields are only taken inside both AdYourWayResponse and
 * FollowedItem, while status, header and GUID values are taken outside AdYourWayResponse;
 * getParsedObject copies the collected state into a new OffersAndDeals.
 */
package com.dordavia.android.common.parser.xml.sax;

import com.dordavia.android.common.action.offersndealsAction.Item;
import com.dordavia.android.common.action.offersndealsAction.OffersAndDeals;
import com.dordavia.android.common.util.Utility;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ItemsYouAreFollowingParser extends XmlResponseHandler {

	private final static String ADYOURWAYRESPONSE = "AdYourWayResponse";
	private final static String FOLLOWEDITEM = "FollowedItem";
	private final static String PRODIMAGE = "ProdImage";
	private final static String PRODNAME = "ProdName";
	private final static String PRODUCTURL = "ProductURL";
	private final static String PRODUCTPARTNUMBER = "ProductPartNumber";
	private final static String ITEMPARTNUMBER = "ItemPartNumber";
	private final static String PRODUCTCATENTRYID = "ProductCatEntryId";
	private final static String ITEMCATENTRYID = "ItemCatentryId";
	private final static String PRODCURRENTPRICE = "ProdCurrentPrice";
	private final static String PRODOLDPRICE = "ProdOldPrice";
	private final static String PRODPRICETARGET = "ProdPriceTarget";
	private final static String TARGETREACHEDMSG = "TargetReachedMsg";
	private final static String ACTNOWMSG = "ActNowMsg";

	// For parsing Service Headers, Status Data and GUID
	private static final String STATUSDATA = "StatusData";
	private static final String RESPONSECODE = "ResponseCode";
	private static final String RESPMESSAGE = "RespMessage";
	private static final String SERVICEHEADERS = "ServiceHeaders";
	private static final String STORE = "Store";
	private static final String LANGID = "LangId";
	private static final String CLIENTSESSIONKEY = "clientSessionKey";
	private static final String GUID = "GUID";

	/**
	 * Created anew at each AdYourWayResponse start, so a second such element drops the items
	 * gathered before it; it stays null if none is seen.
	 */
	private ArrayList<Item> items = null;
	/**
	 * The Item being filled between a FollowedItem start and end; each FollowedItem start replaces
	 * it.
	 */
	private Item item = null;
	private String storeName = null;
	/**
	 * Holds the text of the current element; it is cleared at every element start but not at
	 * element end.
	 */
	private final StringBuilder textBuffer = new StringBuilder();

	/**
	 * Status and service-header values, each left null unless its element appears in the context
	 * that characters checks for.
	 */
	private String responseCode = null;
	private String responseMessage = null;
	private String langId = null;
	private String sessionKey = null;
	private String guid = null;
	private String storeId = null;

	/**
	 * Each flag is true between the start and end of its element; characters tests them in a fixed
	 * order, so the first true flag wins.
	 */
	private boolean isAdYourWayResponse = false;
	private boolean isFollowedItem = false;
	private boolean isProdImage = false;
	private boolean isProdName = false;
	private boolean isProductURL = false;
	private boolean isProductPartNumber = false;
	private boolean isItemPartNumber = false;
	private boolean isProductCatEntryId = false;
	private boolean isItemCatentryId = false;
	private boolean isProdCurrentPrice = false;
	private boolean isProdOldPrice = false;
	private boolean isProdPriceTarget = false;
	private boolean isTargetReachedMsg = false;
	private boolean isActNowMsg = false;

	private boolean isStatusData = false;
	private boolean isResponseCode = false;
	private boolean isRespMessage = false;
	private boolean isServiceHeaders = false;
	private boolean isStore = false;
	private boolean isLangId = false;
	private boolean isClientSessionKey = false;
	private boolean isGUID = false;

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
		// Clearing here makes the buffer hold only text that follows the most recent element
		// start, whichever element that is.
		textBuffer.setLength(0);

		if (ADYOURWAYRESPONSE.equalsIgnoreCase(localName)) {
			isAdYourWayResponse = true;
			items = new ArrayList<Item>();
		} else if (FOLLOWEDITEM.equalsIgnoreCase(localName)) {
			isFollowedItem = true;
			item = new Item();
		} else if (PRODIMAGE.equalsIgnoreCase(localName)) {
			isProdImage = true;
		} else if (PRODNAME.equalsIgnoreCase(localName)) {
			isProdName = true;
		} else if (PRODUCTURL.equalsIgnoreCase(localName)) {
			isProductURL = true;
		} else if (PRODUCTPARTNUMBER.equalsIgnoreCase(localName)) {
			isProductPartNumber = true;
		} else if (ITEMPARTNUMBER.equalsIgnoreCase(localName)) {
			isItemPartNumber = true;
		} else if (PRODUCTCATENTRYID.equalsIgnoreCase(localName)) {
			isProductCatEntryId = true;
		} else if (ITEMCATENTRYID.equalsIgnoreCase(localName)) {
			isItemCatentryId = true;
		} else if (PRODCURRENTPRICE.equalsIgnoreCase(localName)) {
			isProdCurrentPrice = true;
		} else if (PRODOLDPRICE.equalsIgnoreCase(localName)) {
			isProdOldPrice = true;
		} else if (PRODPRICETARGET.equalsIgnoreCase(localName)) {
			isProdPriceTarget = true;
		} else if (TARGETREACHEDMSG.equalsIgnoreCase(localName)) {
			isTargetReachedMsg = true;
		} else if (ACTNOWMSG.equalsIgnoreCase(localName)) {
			isActNowMsg = true;
		} else if (localName.equalsIgnoreCase(STATUSDATA)) {
			isStatusData = true;
		} else if (localName.equalsIgnoreCase(RESPONSECODE)) {
			isResponseCode = true;
		} else if (localName.equalsIgnoreCase(RESPMESSAGE)) {
			isRespMessage = true;
		} else if (localName.equalsIgnoreCase(SERVICEHEADERS)) {
			isServiceHeaders = true;
		} else if (localName.equalsIgnoreCase(STORE)) {
			isStore = true;
		} else if (localName.equalsIgnoreCase(LANGID)) {
			isLangId = true;
		} else if (localName.equalsIgnoreCase(CLIENTSESSIONKEY)) {
			isClientSessionKey = true;
		} else if (localName.equalsIgnoreCase(GUID)) {
			isGUID = true;
		}
	}

	@Override
	public void characters(char ch[], int start, int length) {
		// SAX may deliver one element's text in several chunks, so each chunk is appended and the
		// whole text so far is passed on; a later chunk overwrites the field with the longer
		// value, e.g. chunks "12" then "34" set "12" and then "1234".
		String strContent = textBuffer.append(ch, start, length).toString();

		// Because this is an else-if chain, StatusData and ServiceHeaders content is ignored while
		// inside AdYourWayResponse, and GUID is only read outside all three of AdYourWayResponse,
		// StatusData and ServiceHeaders.
		if (isAdYourWayResponse) {
			// Each item tag maps to one setter; both product and item part numbers go through
			// appendPToPartNumber, so non-blank ones are stored ending in p or P.
			if (isFollowedItem) {
				if (isProdImage)
					item.setImageURL(trimContentFromXml(strContent));
				else if (isProdName){
					String title = trimContentFromXml(strContent);
					// A null trimmed title becomes a single space; otherwise it is passed through
					// Utility.removeHTMLEntities before being stored.
					if(title != null)
						item.setTitle(Utility.removeHTMLEntities(title));
					else
						item.setTitle(" ");
				} else if (isProductURL)
					item.setProductUrl(trimContentFromXml(strContent));
				else if (isProductPartNumber)
					item.setPartNumber(appendPToPartNumber(trimContentFromXml(strContent)));
				else if (isItemPartNumber)
					item.setItemPartNumber(appendPToPartNumber(trimContentFromXml(strContent)));
				else if (isProductCatEntryId)
					item.setProductCatentryId(trimContentFromXml(strContent));
				else if (isItemCatentryId)
					item.setItemCatentryId(trimContentFromXml(strContent));
				else if (isProdCurrentPrice)
					item.setRegularPrice(trimContentFromXml(strContent));
				else if (isProdOldPrice)
					item.setLowPrice(trimContentFromXml(strContent));
				else if (isProdPriceTarget)
					item.setFinalPrice(trimContentFromXml(strContent));
				else if (isTargetReachedMsg)
					item.setTargetReachedMessage(trimContentFromXml(strContent));
				else if (isActNowMsg)
					item.setActNowMessage(trimContentFromXml(strContent));
			}
		} else if (isStatusData) {
			if (isResponseCode)
				responseCode = trimContentFromXml(strContent);
			else if (isRespMessage)
				responseMessage = trimContentFromXml(strContent);
		} else if (isServiceHeaders) {
			if (isStore)
				storeId = trimContentFromXml(strContent);
			else if (isLangId)
				langId = trimContentFromXml(strContent);
			else if (isClientSessionKey)
				sessionKey = trimContentFromXml(strContent);
		} else if (isGUID)
			guid = trimContentFromXml(strContent);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (ADYOURWAYRESPONSE.equalsIgnoreCase(localName)) {
			isAdYourWayResponse = false;
		} else if (FOLLOWEDITEM.equalsIgnoreCase(localName)) {
			isFollowedItem = false;
			// Every completed FollowedItem gets the same fixed category name and the id "0" before
			// it is added to items.
			item.setCategoryName("Item You Are Following");
			item.setCategoryId("0");
			// This relies on items having been created by an enclosing AdYourWayResponse start.
			items.add(item);
		} else if (PRODIMAGE.equalsIgnoreCase(localName)) {
			isProdImage = false;
		} else if (PRODNAME.equalsIgnoreCase(localName)) {
			isProdName = false;
		} else if (PRODUCTURL.equalsIgnoreCase(localName)) {
			isProductURL = false;
		} else if (PRODUCTPARTNUMBER.equalsIgnoreCase(localName)) {
			isProductPartNumber = false;
		} else if (ITEMPARTNUMBER.equalsIgnoreCase(localName)) {
			isItemPartNumber = false;
		} else if (PRODUCTCATENTRYID.equalsIgnoreCase(localName)) {
			isProductCatEntryId = false;
		} else if (ITEMCATENTRYID.equalsIgnoreCase(localName)) {
			isItemCatentryId = false;
		} else if (PRODCURRENTPRICE.equalsIgnoreCase(localName)) {
			isProdCurrentPrice = false;
		} else if (PRODOLDPRICE.equalsIgnoreCase(localName)) {
			isProdOldPrice = false;
		} else if (PRODPRICETARGET.equalsIgnoreCase(localName)) {
			isProdPriceTarget = false;
		} else if (TARGETREACHEDMSG.equalsIgnoreCase(localName)) {
			isTargetReachedMsg = false;
		} else if (ACTNOWMSG.equalsIgnoreCase(localName)) {
			isActNowMsg = false;
		} else if (localName.equalsIgnoreCase(STATUSDATA)) {
			isStatusData = false;
		} else if (localName.equalsIgnoreCase(RESPONSECODE)) {
			isResponseCode = false;
		} else if (localName.equalsIgnoreCase(RESPMESSAGE)) {
			isRespMessage = false;
		} else if (localName.equalsIgnoreCase(SERVICEHEADERS)) {
			isServiceHeaders = false;
		} else if (localName.equalsIgnoreCase(STORE)) {
			isStore = false;
		} else if (localName.equalsIgnoreCase(LANGID)) {
			isLangId = false;
		} else if (localName.equalsIgnoreCase(CLIENTSESSIONKEY)) {
			isClientSessionKey = false;
		} else if (localName.equalsIgnoreCase(GUID)) {
			isGUID = false;
		}
	}
	
	/**
	 * Returns the part number with a trailing "P" appended unless its last character is already p
	 * or P, in either case; null or blank input is returned unchanged. Both the input and the
	 * result are written through Utility.EcirularLog.
	 */
	private String appendPToPartNumber(String partNumber) {
		Utility.EcirularLog("<<: ViVa :: ItemsYouAreFollowingParser().appendPToPartNumber(partNumber) <BFR> :>> " + partNumber);
		if(partNumber != null && partNumber.trim().length() > 0) {
			int len = partNumber.length();
			String lastLetter = partNumber.substring(len-1, len);
			// The check uses the last character of the untrimmed string: "A100" becomes "A100P",
			// while "A100p" and "A100P" are left as they are.
			if(!"p".equalsIgnoreCase(lastLetter))
				partNumber = partNumber.concat("P");
		}
		Utility.EcirularLog("<<: ViVa :: ItemsYouAreFollowingParser().appendPToPartNumber(partNumber) <AFR> :>> " + partNumber);
		return partNumber;
	}

	@Override
	public Object getParsedObject() {
		// A new OffersAndDeals is built on every call from the current fields, so calling it
		// mid-parse yields partial data.
		OffersAndDeals offersAndDeals = new OffersAndDeals();
		offersAndDeals.setItems(items);

		offersAndDeals.setResponseCode(responseCode);
		offersAndDeals.setResponseMessage(responseMessage);
		offersAndDeals.setLangId(langId);
		offersAndDeals.setSessionKey(sessionKey);
		offersAndDeals.setGuid(guid);
		offersAndDeals.setStoreId(storeId);

		return offersAndDeals;
	}
}
