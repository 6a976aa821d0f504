/*
 * Reads a weekly-ad categories response through SAX callbacks into a WeeklyAdStoreCategories
 * holding the selected store's details, the department categories and the status and header
 * values. startElement and endElement toggle one flag per recognised element and empty the shared
 * text buffer, and characters picks the target field from whichever flags are up. A Store is
 * created at a SelectedStore start and a Category at each Category start. Each Category is
 * appended at its end to the list made at the Departments start. Category names also get a display
 * label from getProperDisplayName before getParsedObject assembles the result.
 */
package com.dordavia.android.common.parser.xml.sax;

import com.dordavia.android.common.action.categoryAction.Category;
import com.dordavia.android.common.action.categoryAction.WeeklyAdStoreCategories;
import com.dordavia.android.common.action.storeAction.Store;
import com.dordavia.android.common.util.Utility;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CategoriesParser extends XmlResponseHandler {

	private static final String SELECTEDSTORE = "SelectedStore";
	private static final String STORENAME = "StoreName";
	private static final String STOREUNITNUMBER = "StoreUnitNumber";
	private static final String STOREADDRESS = "StoreAddress";
	private static final String CITY = "City";
	private static final String STATE = "State";
	private static final String ZIPCODE = "Zipcode";
	private static final String PHONENUMBER = "PhoneNumber";
	private static final String DEPARTMENTS = "Departments";
	private static final String CATEGORY = "Category";
	private static final String CATEGORYNAME = "CategoryName";
	private static final String CATEGORYID = "CategoryId";
	private static final String CATEGORYCOUNT = "CategoryCount";
	private static final String STATUSDATA = "StatusData";
	private static final String RESPONSECODE = "ResponseCode";
	private static final String RESPMESSAGE = "RespMessage";
	private static final String SERVICEHEADERS = "ServiceHeaders";
	private static final String STORE = "Store";
	private static final String LANGID = "LangId";
	private static final String CLIENTSESSIONKEY = "clientSessionKey";
	private static final String GUID = "GUID";
	private static final String STORESERVICES = "StoreServices";
	

	/**
	 * Created at each SelectedStore start and filled by its child elements; null if the response
	 * has no SelectedStore.
	 */
	private Store selectedStoreInformation = null;
	/**
	 * Made at each Departments start, so only the categories of the last Departments block reach
	 * the result.
	 */
	private ArrayList<Category> categories = null;
	private Category category = null;
	/**
	 * Accumulates character chunks since the last tag so split text is read whole; emptied by both
	 * tag callbacks.
	 */
	private final StringBuilder textBuffer = new StringBuilder();
	private String responseCode = null;
	private String responseMessage = null;
	private String langId = null;
	private String sessionKey = null;
	private String storeID = null;
	private String guid = null;
	
	

	private boolean isSelectedStore = false;
	private boolean isStoreName = false;
	private boolean isStoreUnitNumber = false;
	private boolean isStoreAddress = false;
	private boolean isCity = false;
	private boolean isState = false;
	private boolean isZipcode = false;
	private boolean isPhoneNumber = false;
	private boolean isDepartments = false;
	private boolean isCategory = false;
	private boolean isCategoryName = false;
	private boolean isCategoryId = false;
	private boolean isCategoryCount = false;
	private boolean isStatusData = false;
	private boolean isResponseCode = false;
	private boolean isRespMessage = false;
	private boolean isServiceHeaders = false;
	/**
	 * Used only under ServiceHeaders, where Store text becomes storeID; StoreName is a separate
	 * element and does not raise this flag.
	 */
	private boolean isStore = false;
	private boolean isLangId = false;
	private boolean isClientSessionKey = false;
	private boolean isGUID = false;

	/**
	 * Empties the buffer, then raises the flag of the element opened; SelectedStore, Departments
	 * and Category also allocate the objects that later text fills.
	 */
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {
		textBuffer.setLength(0);

		// Upper-casing first does not change the outcome, since equalsIgnoreCase already ignores
		// case.
		if (localName.toUpperCase().equalsIgnoreCase(SELECTEDSTORE)) {
			isSelectedStore = true;
			selectedStoreInformation = new Store();
		} else if (localName.equalsIgnoreCase(STORENAME)) {
			isStoreName = true;
		} else if (localName.equalsIgnoreCase(STOREUNITNUMBER)) {
			isStoreUnitNumber = true;
		} else if (localName.equalsIgnoreCase(STOREADDRESS)) {
			isStoreAddress = true;
		} else if (localName.equalsIgnoreCase(CITY)) {
			isCity = true;
		} else if (localName.equalsIgnoreCase(STATE)) {
			isState = true;
		} else if (localName.equalsIgnoreCase(ZIPCODE)) {
			isZipcode = true;
		} else if (localName.equalsIgnoreCase(PHONENUMBER)) {
			isPhoneNumber = true;
		} else if (localName.equalsIgnoreCase(DEPARTMENTS)) {
			isDepartments = true;
			categories = new ArrayList<Category>();
		} else if (localName.equalsIgnoreCase(CATEGORY)) {
			isCategory = true;
			category = new Category();
		} else if (localName.equalsIgnoreCase(CATEGORYNAME)) {
			isCategoryName = true;
		} else if (localName.equalsIgnoreCase(CATEGORYID)) {
			isCategoryId = true;
		} else if (localName.equalsIgnoreCase(CATEGORYCOUNT)) {
			isCategoryCount = true;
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
	public void characters(char[] ch, int start, int length) {
		// Re-reading the whole buffer means a later chunk overwrites the field with the complete
		// text; for example chunks "12 Main" and " St" leave the street set from "12 Main St".
		String strContent = textBuffer.append(ch, start, length).toString();

		// The branches exclude one another and are tested in this order, so while SelectedStore is
		// open only its fields are read and any other flagged text is ignored.
		if (isSelectedStore) {
			if (isStoreName) {
				selectedStoreInformation
						.setStrStoreName(trimContentFromXml(strContent));
			} else if (isStoreUnitNumber) {
				selectedStoreInformation
						.setStrStoreNo(trimContentFromXml(strContent));
			} else if (isStoreAddress) {
				selectedStoreInformation
						.setStrStoreStreet(trimContentFromXml(strContent));
			} else if (isCity) {
				selectedStoreInformation
						.setStrStoreCity(trimContentFromXml(strContent));
			} else if (isState) {
				selectedStoreInformation
						.setStrStoreState(trimContentFromXml(strContent));
			} else if (isZipcode) {
				selectedStoreInformation
						.setStrStoreZipcode(trimContentFromXml(strContent));
			} else if (isPhoneNumber) {
				selectedStoreInformation
						.setStrPhone(trimContentFromXml(strContent));
			}
		} else if (isDepartments) {
			if (isCategory) {
				if (isCategoryName) {
					// The trimmed name, with entities still in place, feeds the display-name
					// lookup, while the stored name has HTML entities removed.
					String catNam = trimContentFromXml(strContent);										
					category.setName(Utility.removeHTMLEntities(catNam));
					category.setDisplayName(getProperDisplayName(catNam));					
				} else if (isCategoryId) {
					category.setId(trimContentFromXml(strContent));
				} else if (isCategoryCount) {
					category.setCount(trimContentFromXml(strContent));
				}
			}
		} else if (isStatusData) {
			if (isResponseCode) {
				responseCode = trimContentFromXml(strContent);
			} else if (isRespMessage) {
				responseMessage = trimContentFromXml(strContent);
			}
		} else if (isServiceHeaders) {
			if (isStore) {
				storeID = trimContentFromXml(strContent);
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
		// Empties the buffer so text after this end tag is not appended to the element just
		// closed, then lowers the matching flag.
		textBuffer.setLength(0);

		if (localName.toUpperCase().equalsIgnoreCase(SELECTEDSTORE)) {
			isSelectedStore = false;
		} else if (localName.equalsIgnoreCase(STORENAME)) {
			isStoreName = false;
		} else if (localName.equalsIgnoreCase(STOREUNITNUMBER)) {
			isStoreUnitNumber = false;
		} else if (localName.equalsIgnoreCase(STOREADDRESS)) {
			isStoreAddress = false;
		} else if (localName.equalsIgnoreCase(CITY)) {
			isCity = false;
		} else if (localName.equalsIgnoreCase(STATE)) {
			isState = false;
		} else if (localName.equalsIgnoreCase(ZIPCODE)) {
			isZipcode = false;
		} else if (localName.equalsIgnoreCase(PHONENUMBER)) {
			isPhoneNumber = false;
		} else if (localName.equalsIgnoreCase(DEPARTMENTS)) {
			isDepartments = false;
		} else if (localName.equalsIgnoreCase(CATEGORY)) {
			// categories must have been created by an earlier Departments start; the next Category
			// start replaces the reference with a new object, so the one added here stays as
			// filled.
			categories.add(category);
			isCategory = false;
		} else if (localName.equalsIgnoreCase(CATEGORYNAME)) {
			isCategoryName = false;
		} else if (localName.equalsIgnoreCase(CATEGORYID)) {
			isCategoryId = false;
		} else if (localName.equalsIgnoreCase(CATEGORYCOUNT)) {
			isCategoryCount = false;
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
	 * Copies the collected values into a new WeeklyAdStoreCategories; anything absent from the
	 * response, including the store and the category list, is passed as null.
	 */
	@Override
	public Object getParsedObject() {

		WeeklyAdStoreCategories weeklyAdStoreCategories = new WeeklyAdStoreCategories();
		weeklyAdStoreCategories.setSelectedStoreInformation(selectedStoreInformation);
		weeklyAdStoreCategories.setCategories(categories);
		weeklyAdStoreCategories.setResponseCode(responseCode);
		weeklyAdStoreCategories.setResponseMessage(responseMessage);
		weeklyAdStoreCategories.setLangId(langId);
		weeklyAdStoreCategories.setSessionKey(sessionKey);
		weeklyAdStoreCategories.setGuid(guid);
		weeklyAdStoreCategories.setStoreId(storeID);

		return weeklyAdStoreCategories;

	}
	
	
	/**
	 * Maps a category name to a label by testing keywords in a fixed order: a match is either
	 * equality ignoring case or the input being a case-sensitive substring of the keyword. For
	 * example "games" and "Game" give "Toys & Games", while "game" matches no keyword and is
	 * returned unchanged, and "o" first matches inside "Sports", giving "Fitness & Sports". Names
	 * such as "Video Games" contain a keyword but are not contained in one, so they come back as
	 * given.
	 */
	private String getProperDisplayName(String valueFromWebservice){
		String displayValueForUI=null;
		
		// The value must not be null, because String.contains throws NullPointerException for a
		// null argument; an empty value is contained in every keyword and so maps to the first
		// label.
		if("Games".equalsIgnoreCase(valueFromWebservice) || "Games".contains(valueFromWebservice)){
			displayValueForUI = "Toys & Games" ;
		}else if("Wellness".equalsIgnoreCase(valueFromWebservice) || "Wellness".contains(valueFromWebservice)){
			displayValueForUI = "Health & Wellness" ;
		}
		else if("Jewelery".equalsIgnoreCase(valueFromWebservice) || "Jewelery".contains(valueFromWebservice)){
			displayValueForUI = "Jewelry & Watches" ;
		}
		else if("Sports".equalsIgnoreCase(valueFromWebservice) || "Sports".contains(valueFromWebservice)){
			displayValueForUI = "Fitness & Sports" ;
		}
		else if("Automotive".equalsIgnoreCase(valueFromWebservice) || "Automotive".contains(valueFromWebservice)){
			displayValueForUI = "Automotive & Tires" ;
		}
		else if("Garden".equalsIgnoreCase(valueFromWebservice) || "Garden".contains(valueFromWebservice)){
			displayValueForUI = "Lawn & Garden" ;
		}
		else if("Electronics".equalsIgnoreCase(valueFromWebservice) || "Electronics".contains(valueFromWebservice)){
			displayValueForUI = "Electronics & Computers" ;
		}
		else if("Food".equalsIgnoreCase(valueFromWebservice) || "Food".contains(valueFromWebservice)){
			displayValueForUI = "Food & Grocery" ;
		}
		else if("Grocery".equalsIgnoreCase(valueFromWebservice) || "Grocery".contains(valueFromWebservice)){
			displayValueForUI = "Food & Grocery" ;
		}
		else if("Bath".equalsIgnoreCase(valueFromWebservice) || "Bath".contains(valueFromWebservice)){
			displayValueForUI = "Bed & Bath" ;
		}else{
			// Falling back to the input means the result is never null for a non-null argument.
			displayValueForUI = valueFromWebservice;
		}
		return displayValueForUI;
	}

}
