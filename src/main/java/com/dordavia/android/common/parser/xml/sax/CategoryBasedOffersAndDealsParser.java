/*
 * Parses an offers-and-deals XML response as a SAX handler, turning the stream of start, text and
 * end events into one OffersAndDeals object. startElement raises one boolean flag per known
 * element name. characters writes the buffered text into the field or current Item that the raised
 * flags select. endElement lowers the flag and, for Item and FeaturedItem, files the finished Item
 * into the shared list. Response-level values and the item list live in instance fields across
 * callbacks, nothing resets them between documents, and getParsedObject reads them afterwards.
 */
package com.dordavia.android.common.parser.xml.sax;

import com.dordavia.android.common.action.offersndealsAction.Item;
import com.dordavia.android.common.action.offersndealsAction.OffersAndDeals;
import com.dordavia.android.common.util.Utility;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CategoryBasedOffersAndDealsParser extends XmlResponseHandler {

    /**
     * Element names are matched against localName without regard to case, so CATEGORY also matches
     * an element written as category.
     */
    private static final String CATEGORY = "Category";
    private static final String CATEGORYNAME = "CategoryName";
    private static final String CATEGORYID = "CategoryId";
    private static final String STOREUNITNUMBER = "StoreUnitNumber";
    private static final String ITEMLIST = "ItemList";
    private static final String ITEMS = "Items";
    private static final String ITEM = "Item";
    private static final String FEATURED_ITEMS = "FeaturedItems";
    private static final String FEATURED_ITEM = "FeaturedItem";
    private static final String TITLE = "Title";
    private static final String PARTNUMBER = "PartNumber";
    private static final String MFGPARTNUMBER = "MfgPartNumber";
    private static final String ITEMPARTNUMBER = "ItemPartNumber";
    private static final String ISVARIANT = "isVariant";
    private static final String LISTINGID = "ListingID";
    private static final String DESCRIPTION = "Description";
    private static final String IMAGEURL = "ImageURL";
    private static final String STARTDATE = "StartDate";
    private static final String ENDDATE = "EndDate";
    private static final String ISCLEARANCE = "IsClearance";
    private static final String INSTORE = "InStore";
    private static final String REGULARPRICE = "RegularPrice";
    private static final String FINALPRICE = "FinalPrice";
    private static final String LOWPRICE = "LowPrice";
    private static final String HIGHPRICE = "HighPrice";
    private static final String ADDITIONALDEALINFO = "AdditionalDealInfo";
    private static final String PRICEQUALIFIER = "PriceQualifier";
    private static final String STATUSDATA = "StatusData";
    private static final String RESPONSECODE = "ResponseCode";
    private static final String RESPMESSAGE = "RespMessage";
    private static final String SERVICEHEADERS = "ServiceHeaders";
    private static final String STORE = "Store";
    private static final String LANGID = "LangId";
    private static final String CLIENTSESSIONKEY = "clientSessionKey";
    private static final String GUID = "GUID";

    /**
     * Response-level values filled by characters; each stays null when its element never carries
     * text.
     */
    private String categoryName = null;
    private String categoryId = null;
    private String storeUnitNumber = null;
    /**
     * Holds regular and featured items in one list; it is created at Items, or at FeaturedItems
     * when no list exists yet, and stays null until one of those opens.
     */
    private ArrayList<Item> items = null;
    /**
     * The Item currently being filled; startElement replaces it at each Item or FeaturedItem, and
     * endElement adds it to items.
     */
    private Item item = null;
    private ArrayList<Item> featuredItems = null;
    private Item featuredItem = null;
    /**
     * Filled only while StatusData is open, so a ResponseCode or RespMessage elsewhere is ignored.
     */
    private String responseCode = null;
    private String responseMessage = null;
    /**
     * Filled only while ServiceHeaders is open, and only if no earlier branch in characters, such
     * as Category or ItemList, claims the text first.
     */
    private String langId = null;
    private String sessionKey = null;
    private String guid = null;
    private String storeId = null;
    /** Text read so far since the last start or end tag. */
    private final StringBuilder textBuffer = new StringBuilder();
    /**
     * Position for the next featured item; it equals the number of featured items inserted so far,
     * so featured items stay ahead of regular ones in document order.
     */
    private int addingIndex = 0;

    /**
     * Each flag is true between its element's start and end tags; no depth is tracked, so a nested
     * element of the same name clears the flag at its first end tag.
     */
    private boolean isCategory = false;
    private boolean isCategoryName = false;
    private boolean isCategoryId = false;

    private boolean isStoreUnitNumber = false;

    private boolean isItemList = false;
    private boolean isItems = false;
    private boolean isItem = false;
    private boolean isTitle = false;
    private boolean isPartNumber = false;
    private boolean isMfgPartNumber = false;
    private boolean isItemPartNumber = false;
    private boolean isVariant = false;
    private boolean isListingID = false;
    private boolean isDescription = false;
    private boolean isImageURL = false;
    private boolean isStartDate = false;
    private boolean isEndDate = false;
    private boolean isClearance = false;
    private boolean isInStore = false;
    private boolean isRegularPrice = false;
    private boolean isFinalPrice = false;
    private boolean isLowPrice = false;
    private boolean isHighPrice = false;
    private boolean isAdditionalDealInfo = false;
    private boolean isPriceQualifier = false;

    private boolean isFeaturedItems = false;
    private boolean isFeaturedItem = false;

    private boolean isStatusData = false;
    private boolean isResponseCode = false;
    private boolean isRespMessage = false;

    private boolean isServiceHeaders = false;
    private boolean isStore = false;
    private boolean isLangId = false;
    private boolean isClientSessionKey = false;
    private boolean isGUID = false;

    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes atts) throws SAXException {
        // Clears text left from the previous element so this element's text starts empty;
        // characters appends to it from here.
        textBuffer.setLength(0);
        // The chain is exclusive: a name triggers only its first matching branch, and unknown
        // names raise no flag but still clear the buffer.
        if (localName.toUpperCase().equalsIgnoreCase(CATEGORY)) {
            isCategory = true;
        } else if (localName.equalsIgnoreCase(CATEGORYNAME)) {
            isCategoryName = true;
        } else if (localName.equalsIgnoreCase(CATEGORYID)) {
            isCategoryId = true;
        } else if (localName.equalsIgnoreCase(STOREUNITNUMBER)) {
            isStoreUnitNumber = true;
        } else if (localName.equalsIgnoreCase(ITEMLIST)) {
            isItemList = true;
        } else if (localName.equalsIgnoreCase(ITEMS)) {
            isItems = true;
            // Items starts a new list each time it opens, replacing any list already held.
            items = new ArrayList<Item>();
        } else if (localName.equalsIgnoreCase(ITEM)) {
            isItem = true;
            item = new Item();
        } else if (localName.equalsIgnoreCase(FEATURED_ITEMS)) {
            isFeaturedItems = true;
            // Keeps an existing list so featured items join items already parsed rather than
            // replacing them.
            if (items == null) {
                items = new ArrayList<Item>();
            }
        } else if (localName.equalsIgnoreCase(FEATURED_ITEM)) {
            isFeaturedItem = true;
            // Featured items reuse the same item field as regular ones; the flag, not the object,
            // tells characters which kind is open.
            item = new Item();
        } else if (localName.equalsIgnoreCase(TITLE)) {
            isTitle = true;
        } else if (localName.equalsIgnoreCase(PARTNUMBER)) {
            isPartNumber = true;
        } else if (localName.equalsIgnoreCase(MFGPARTNUMBER)) {
            isMfgPartNumber = true;
        } else if (localName.equalsIgnoreCase(ITEMPARTNUMBER)) {
            isItemPartNumber = true;
        } else if (localName.equalsIgnoreCase(ISVARIANT)) {
            isVariant = true;
        } else if (localName.equalsIgnoreCase(LISTINGID)) {
            isListingID = true;
        } else if (localName.equalsIgnoreCase(DESCRIPTION)) {
            isDescription = true;
        } else if (localName.equalsIgnoreCase(IMAGEURL)) {
            isImageURL = true;
        } else if (localName.equalsIgnoreCase(STARTDATE)) {
            isStartDate = true;
        } else if (localName.equalsIgnoreCase(ENDDATE)) {
            isEndDate = true;
        } else if (localName.equalsIgnoreCase(ISCLEARANCE)) {
            isClearance = true;
        } else if (localName.equalsIgnoreCase(INSTORE)) {
            isInStore = true;
        } else if (localName.equalsIgnoreCase(REGULARPRICE)) {
            isRegularPrice = true;
        } else if (localName.equalsIgnoreCase(FINALPRICE)) {
            isFinalPrice = true;
        } else if (localName.equalsIgnoreCase(LOWPRICE)) {
            isLowPrice = true;
        } else if (localName.equalsIgnoreCase(HIGHPRICE)) {
            isHighPrice = true;
        } else if (localName.equalsIgnoreCase(ADDITIONALDEALINFO)) {
            isAdditionalDealInfo = true;
        } else if (localName.equalsIgnoreCase(PRICEQUALIFIER)) {
            isPriceQualifier = true;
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
     * The order of the checks decides where text lands. While Category is open, only CategoryName
     * and CategoryId are read. StoreUnitNumber is tested before ItemList, so one inside an item
     * fills the response-level field, not the item. GUID is read only outside all the other
     * containers. Each call replaces the stored value with all text read so far in the element.
     */
    @Override
    public void characters(char[] ch, int start, int length) {
        // SAX may split one element's text over several calls; appending and then rereading the
        // whole buffer makes the last call store the complete text, e.g. "12." then "99" stores
        // "12.99".
        textBuffer.append(ch, start, length);
        String strContent = textBuffer.toString();
        if (isCategory) {
            if (isCategoryName) {
                categoryName = trimContentFromXml(strContent);
            } else if (isCategoryId) {
                categoryId = trimContentFromXml(strContent);
            }
        } else if (isStoreUnitNumber) {
            storeUnitNumber = trimContentFromXml(strContent);
        } else if (isItemList) {
            // Text outside an open Item or FeaturedItem, such as whitespace between items inside
            // ItemList, is dropped.
            if (isItem || isFeaturedItem) {
                if (isFeaturedItem) {
                    // Marks the item on any text event inside a featured item, including
                    // whitespace between its child elements.
                    item.setFeaturedItem(true);
                }
                if (isTitle) {
                    String title = trimContentFromXml(strContent);
                    // When trimContentFromXml returns null the title becomes a single space, so an
                    // item whose Title produced text never keeps a null title.
                    if (title != null) {
                            item.setTitle(Utility.removeHTMLEntities(title));
                    } else {
                        item.setTitle(" ");
                    }
                   
                    // Copies the category and store unit read so far onto the item, so those
                    // elements must come before the item's Title; items read earlier keep whatever
                    // values were current at their own Title.
                    item.setCategoryId(categoryId);
                    item.setCategoryName(categoryName);
                    item.setStoreUnitNumber(storeUnitNumber);
                } else if (isPartNumber) {
                    item.setPartNumber(trimContentFromXml(strContent));
                } else if (isMfgPartNumber) {
                    item.setMfgPartNumber(trimContentFromXml(strContent));
                } else if (isItemPartNumber) {
                    item.setItemPartNumber(trimContentFromXml(strContent));
                } else if (isVariant) {
                    item.setIsVariant(trimContentFromXml(strContent));
                } else if (isListingID) {
                    item.setListingID(trimContentFromXml(strContent));
                } else if (isDescription) {
                    item.setDescription(trimContentFromXml(strContent));
                } else if (isImageURL) {
                    item.setImageURL(trimContentFromXml(strContent));
                } else if (isStartDate) {
                    item.setStartDate(trimContentFromXml(strContent));
                } else if (isEndDate) {
                    item.setEndDate(trimContentFromXml(strContent));
                } else if (isClearance) {
                    item.setIsClearance(trimContentFromXml(strContent));
                } else if (isInStore) {
                    item.setInStore(trimContentFromXml(strContent));
                } else if (isRegularPrice) {
                    item.setRegularPrice(trimContentFromXml(strContent));
                } else if (isFinalPrice) {
                    item.setFinalPrice(trimContentFromXml(strContent));
                } else if (isLowPrice) {
                    item.setLowPrice(trimContentFromXml(strContent));
                } else if (isHighPrice) {
                    item.setHighPrice(trimContentFromXml(strContent));
                } else if (isAdditionalDealInfo) {
                    // Only Title and AdditionalDealInfo pass through removeHTMLEntities; every
                    // other item field keeps its trimmed text as is.
                    item.setAdditionalDealInfo(Utility.removeHTMLEntities(trimContentFromXml(strContent)));
                } else if (isPriceQualifier) {
                    item.setPriceQualifier(trimContentFromXml(strContent));
                }
            }
        } else if (isStatusData) {
            // Response code and message are read only inside StatusData; the same names under
            // ServiceHeaders or ItemList land elsewhere or nowhere.
            if (isResponseCode) {
                responseCode = trimContentFromXml(strContent);
            } else if (isRespMessage) {
                responseMessage = trimContentFromXml(strContent);
            }
        } else if (isServiceHeaders) {
            // Store here is the service-header store id, separate from the StoreUnitNumber field
            // that is copied onto items.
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

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // Clearing here means text after a closing tag starts a fresh buffer rather than extending
        // the closed element's text.
        textBuffer.setLength(0);
        // Mirrors startElement branch for branch, so adding an element name means adding it to
        // both chains and to characters.
        if (localName.toUpperCase().equalsIgnoreCase(CATEGORY)) {
            isCategory = false;
        } else if (localName.equalsIgnoreCase(CATEGORYNAME)) {
            isCategoryName = false;
        } else if (localName.equalsIgnoreCase(CATEGORYID)) {
            isCategoryId = false;
        } else if (localName.equalsIgnoreCase(STOREUNITNUMBER)) {
            isStoreUnitNumber = false;
        } else if (localName.equalsIgnoreCase(ITEMLIST)) {
            isItemList = false;
        } else if (localName.equalsIgnoreCase(ITEMS)) {
            isItems = false;
        } else if (localName.equalsIgnoreCase(ITEM)) {
            isItem = false;
            // Regular items are appended at the end, after every featured item inserted so far.
            items.add(item);
        } else if (localName.equalsIgnoreCase(FEATURED_ITEMS)) {
            isFeaturedItems = false;
        } else if (localName.equalsIgnoreCase(FEATURED_ITEM)) {
            // Worked example: Items holding A and B, then FeaturedItems holding F1 and F2, gives
            // [A, B], then [F1, A, B] at index 0, then [F1, F2, A, B] at index 1.
            isFeaturedItem = false;
            // featured items go to the front of the list, keeping their order
            items.add(addingIndex++, item);
        } else if (localName.equalsIgnoreCase(TITLE)) {
            isTitle = false;
        } else if (localName.equalsIgnoreCase(PARTNUMBER)) {
            isPartNumber = false;
        } else if (localName.equalsIgnoreCase(MFGPARTNUMBER)) {
            isMfgPartNumber = false;
        } else if (localName.equalsIgnoreCase(ITEMPARTNUMBER)) {
            isItemPartNumber = false;
        } else if (localName.equalsIgnoreCase(ISVARIANT)) {
            isVariant = false;
        } else if (localName.equalsIgnoreCase(LISTINGID)) {
            isListingID = false;
        } else if (localName.equalsIgnoreCase(DESCRIPTION)) {
            isDescription = false;
        } else if (localName.equalsIgnoreCase(IMAGEURL)) {
            isImageURL = false;
        } else if (localName.equalsIgnoreCase(STARTDATE)) {
            isStartDate = false;
        } else if (localName.equalsIgnoreCase(ENDDATE)) {
            isEndDate = false;
        } else if (localName.equalsIgnoreCase(ISCLEARANCE)) {
            isClearance = false;
        } else if (localName.equalsIgnoreCase(INSTORE)) {
            isInStore = false;
        } else if (localName.equalsIgnoreCase(REGULARPRICE)) {
            isRegularPrice = false;
        } else if (localName.equalsIgnoreCase(FINALPRICE)) {
            isFinalPrice = false;
        } else if (localName.equalsIgnoreCase(LOWPRICE)) {
            isLowPrice = false;
        } else if (localName.equalsIgnoreCase(HIGHPRICE)) {
            isHighPrice = false;
        } else if (localName.equalsIgnoreCase(ADDITIONALDEALINFO)) {
            isAdditionalDealInfo = false;
        } else if (localName.equalsIgnoreCase(PRICEQUALIFIER)) {
            isPriceQualifier = false;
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

    @Override
    public Object getParsedObject() {
        // Builds a new OffersAndDeals on each call from the current field values; called before
        // parsing ends it gets partial data, and fields whose elements never appeared stay null.
        OffersAndDeals offersAndDeals = new OffersAndDeals();
        offersAndDeals.setCategoryId(categoryId);
        offersAndDeals.setCategoryName(categoryName);
        offersAndDeals.setStoreUnitNumber(storeUnitNumber);
        // items is null when the response had neither Items nor FeaturedItems.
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
