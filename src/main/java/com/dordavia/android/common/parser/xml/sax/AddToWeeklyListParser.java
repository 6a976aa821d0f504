/*
 * Turns a weekly-ad XML response, streamed through SAX callbacks, into an OffersAndDeals object.
 * startElement and endElement raise and lower one boolean flag per recognised element name,
 * matched without regard to case, and both empty the shared text buffer. characters then uses
 * whichever combination of flags is up to decide which field the current text belongs to. An Item
 * is created at each Item start and appended at its end to the list made at the Items start.
 * getParsedObject copies the collected values into a new result once parsing is done.
 */
package com.dordavia.android.common.parser.xml.sax;

import com.dordavia.android.common.action.offersndealsAction.Item;
import com.dordavia.android.common.action.offersndealsAction.OffersAndDeals;
import com.dordavia.android.common.util.Utility;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AddToWeeklyListParser extends XmlResponseHandler {

	private static final String WEEKLY_AD_LIST = "WeeklyAdList";
	private static final String ITEMS = "Items";
	private static final String STORE = "Store";
	private static final String STOREDETAILSLIST = "StoreDetailsList";
	private static final String ITEM = "Item";
	private static final String ITEM_DISPLAY_NAME = "ItemDisplayName";
	private static final String ITEM_NAME = "ItemName";
	private static final String SALE_PRICE = "SalePrice";
	private static final String REGULAR_PRICE = "RegularPrice";
	private static final String OFFER_VALID_TILL = "OfferValidTill";
	private static final String OFFER_STATUS = "OfferStatus";
	private static final String IMAGEURL = "ImageURL";
	private static final String STATUSDATA = "StatusData";
	private static final String RESPONSECODE = "ResponseCode";
	private static final String RESPMESSAGE = "RespMessage";
	private static final String SERVICEHEADERS = "ServiceHeaders";
	private static final String LANGID = "LangId";
	private static final String CLIENTSESSIONKEY = "clientSessionKey";
	private static final String GUID = "GUID";

	/**
	 * Created afresh at every Items start, so a second Items block replaces the items gathered
	 * from an earlier one; stays null when the response has no Items element, and getParsedObject
	 * then passes null on.
	 */
	private ArrayList<Item> items = null;
	/**
	 * The item currently being filled; replaced by a new object at each Item start and added to
	 * items at its end.
	 */
	private Item item = null;
	/**
	 * Taken from Store text while StoreDetailsList is open inside Items, and stamped onto each
	 * item when its display name arrives, so an item gets only the store name read before its
	 * ItemDisplayName.
	 */
	private String storeName = null;
	private String responseCode = null;
	private String responseMessage = null;
	private String langId = null;
	private String sessionKey = null;
	private String guid = null;
	private String  storeId = null;
	/**
	 * Holds the text seen since the most recent start or end tag; both tag callbacks empty it, so
	 * characters works only on text that follows the last tag.
	 */
	private final StringBuilder textBuffer = new StringBuilder();
	


	/**
	 * Each flag is true between the start and end tag of the element it names; the flags record
	 * presence, not depth.
	 */
	private boolean isWeeklyAdList = false;
	private boolean isStoreName = false;
	private boolean isStoreDetailsList = false;
	private boolean isItems = false;
	private boolean isItem = false;
	private boolean isItemDisplayName = false;
	private boolean isItemName = false;
	private boolean isSalePrice = false;
	private boolean isRegularPrice = false;
	private boolean isOfferValidTill = false;
	private boolean isOfferStatus = false;
	private boolean isImageURL = false;
	private boolean isStatusData = false;
	private boolean isResponseCode = false;
	private boolean isRespMessage = false;
	private boolean isServiceHeaders = false;
	/**
	 * Raised together with isStoreName by a Store element; under ServiceHeaders it routes Store
	 * text to storeId.
	 */
	private boolean isStore = false;
	private boolean isLangId = false;
	private boolean isClientSessionKey = false;
	private boolean isGUID = false;

	/**
	 * Empties the buffer and raises the flag for the element just opened; Items and Item also
	 * allocate the list and the object that later text and endElement fill.
	 */
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {
		textBuffer.setLength(0);

		if (WEEKLY_AD_LIST.equalsIgnoreCase(localName)) {
			isWeeklyAdList = true;
		} else if (ITEMS.equalsIgnoreCase(localName)) {
			isItems = true;
			items = new ArrayList<Item>();
		} else if (STORE.equalsIgnoreCase(localName)) {
			// One Store element serves two roles: with StoreDetailsList open its text is the store
			// name, with ServiceHeaders open it is the store id, so both flags go up here.
			isStoreName = true;
			isStore = true;
		} else if (STOREDETAILSLIST.equalsIgnoreCase(localName)) {
			isStoreDetailsList = true;
		} else if (localName.equalsIgnoreCase(ITEM)) {
			isItem = true;
			item = new Item();
		} else if (ITEM_DISPLAY_NAME.equalsIgnoreCase(localName)) {
			isItemDisplayName = true;
		} else if (ITEM_NAME.equalsIgnoreCase(localName)) {
			isItemName = true;
		} else if (SALE_PRICE.equalsIgnoreCase(localName)) {
			isSalePrice = true;
		} else if (REGULAR_PRICE.equalsIgnoreCase(localName)) {
			isRegularPrice = true;
		} else if (OFFER_VALID_TILL.equalsIgnoreCase(localName)) {
			isOfferValidTill = true;
		} else if (OFFER_STATUS.equalsIgnoreCase(localName)) {
			isOfferStatus = true;
		} else if (localName.equalsIgnoreCase(IMAGEURL)) {
			isImageURL = true;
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

	/**
	 * SAX may deliver one element's text in several chunks; appending each chunk and re-reading
	 * the whole buffer lets the last call win with the full text. For example, chunks "Milk " and
	 * "Bread" first set the field from "Milk ", then overwrite it from "Milk Bread".
	 */
	@Override
	public void characters(char[] ch, int start, int length) {
		
		String strContent = textBuffer.append(ch, start, length).toString();

		// Nothing is captured outside a WeeklyAdList element. Within it, Items content and the
		// StatusData, ServiceHeaders and GUID branches exclude one another, so status and header
		// values are read only while no Items element is open.
		if (isWeeklyAdList) {
			if (isItems) {
				// Store text counts as the store name only when StoreDetailsList is open as well.
				if (isStoreName && isStoreDetailsList) {
					storeName = trimContentFromXml(strContent);
				}				
				
					if (isItem) {
						Utility.EcirularLog("---------------Robin--------CategoryBasedOffersAndDealsParser--------<isItem>----"+ isItem);
						// Only the first raised field flag in this chain is served, in the order
						// written.
						if (isItemDisplayName) {
							String title = trimContentFromXml(strContent);
							// When trimContentFromXml yields null the title becomes a single space
							// rather than null.
							if (title != null) {
								item.setTitle(Utility.removeHTMLEntities(title));
							} else {
								item.setTitle(" ");
							}
							// Copies the store name held at this moment; a store name read later
							// in the same Items block does not reach this item.
							item.setStoreName(storeName);
						} else if (isItemName) {
							item.setItemNameForList(trimContentFromXml(strContent));
						} else if (isSalePrice) {
							item.setFinalPrice(trimContentFromXml(strContent));
						} else if (isRegularPrice) {
							item.setRegularPrice(trimContentFromXml(strContent));
						} else if (isOfferValidTill) {
							item.setOfferValidTill(trimContentFromXml(strContent));
						} else if (isOfferStatus) {
							item.setOfferStatus(trimContentFromXml(strContent));
						} else if (isImageURL) {
							item.setImageURL(trimContentFromXml(strContent));
						}
					}
				} else if (isStatusData) {
					if (isResponseCode) {
						responseCode = trimContentFromXml(strContent);
					} else if (isRespMessage) {
						System.out.println("<AddToWeeklyListParser> trimContentFromXml(strContent)"+trimContentFromXml(strContent));
						responseMessage = trimContentFromXml(strContent);
					}
				} else if (isServiceHeaders) {
					if (isStore) {
						storeId = trimContentFromXml(strContent);
					} else if (isLangId) {
						langId = trimContentFromXml(strContent);
					} else if (isClientSessionKey) {
						sessionKey = trimContentFromXml(strContent);
					}
				} else if (isGUID) {
					guid = trimContentFromXml(strContent);
			}
		}

	}

	/**
	 * Mirrors startElement: empties the buffer so text after this tag starts fresh, then lowers
	 * the matching flag.
	 */
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		textBuffer.setLength(0);

		if (WEEKLY_AD_LIST.equalsIgnoreCase(localName)) {
			isWeeklyAdList = false;
		} else if (ITEMS.equalsIgnoreCase(localName)) {
			isItems = false;
		} else if (STORE.equalsIgnoreCase(localName)) {
			isStoreName = false;
			isStore = false;
		} else if (STOREDETAILSLIST.equalsIgnoreCase(localName)) {
			isStoreDetailsList = false;
		} else if (localName.equalsIgnoreCase(ITEM)) {
			isItem = false;
			// Needs an Items start earlier in the response, since items is created only there; the
			// next Item start allocates a new object, so the one added here is not refilled.
			items.add(item);
		} else if (ITEM_DISPLAY_NAME.equalsIgnoreCase(localName)) {
			isItemDisplayName = false;
		} else if (ITEM_NAME.equalsIgnoreCase(localName)) {
			isItemName = false;
		} else if (SALE_PRICE.equalsIgnoreCase(localName)) {
			isSalePrice = false;
		} else if (REGULAR_PRICE.equalsIgnoreCase(localName)) {
			isRegularPrice = false;
		} else if (OFFER_VALID_TILL.equalsIgnoreCase(localName)) {
			isOfferValidTill = false;
		} else if (OFFER_STATUS.equalsIgnoreCase(localName)) {
			isOfferStatus = false;
		} else if (localName.equalsIgnoreCase(IMAGEURL)) {
			isImageURL = false;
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
	 * Builds a new OffersAndDeals from whatever the fields hold; anything the response never
	 * supplied is passed as null.
	 */
	@Override
	public Object getParsedObject() {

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
