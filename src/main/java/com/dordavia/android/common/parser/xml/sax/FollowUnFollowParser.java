/*
 * Reads an AdYourWayResponse XML reply into an OffersAndDeals object holding followed items, a
 * status code and message, and service header values. Each element has its own boolean flag, set
 * in startElement and cleared in endElement. characters checks these flags in nested order and
 * writes text into the current Item or into a string field. The item list is created when the root
 * opens, and each Item is created when FollowedItem opens and added when it closes.
 * getParsedObject wraps the collected fields after parsing, and followPartNumber adds a part
 * number to a list held by ActivityParamSingleton.
 */
package com.dordavia.android.common.parser.xml.sax;

import com.dordavia.android.common.action.offersndealsAction.Item;
import com.dordavia.android.common.action.offersndealsAction.OffersAndDeals;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.android.common.util.Utility;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FollowUnFollowParser extends XmlResponseHandler{

	/**
	 * Tag names are compared ignoring case in both startElement and endElement.
	 */
	private static final String ADYOURWAYRESPONSE = "AdYourWayResponse";
	private static final String FOLLOWEDITEM = "FollowedItem";
	private static final String PRODIMAGE = "ProdImage";
	private static final String PRODNAME = "ProdName";
	private static final String PRODUCTURL = "ProductURL";
	private static final String PRODUCTPARTNUMBER = "ProductPartNumber";
	private static final String ITEMPARTNUMBER = "ItemPartNumber";
	private static final String PRODUCTCATENTRYID = "ProductCatEntryId";
	private static final String ITEMCATENTRYID = "ItemCatentryId";
	private static final String PRODCURRENTPRICE = "ProdCurrentPrice";
	private static final String PRODOLDPRICE = "ProdOldPrice";
	private static final String PRODPRICETARGET = "ProdPriceTarget";
	private static final String TARGETREACHEDMSG = "TargetReachedMsg";
	private static final String ACTNOWMSG = "ActNowMsg";
	
	
	private static final String STATUSDATA = "StatusData";
	private static final String RESPONSECODE = "ResponseCode";
	private static final String RESPMESSAGE = "RespMessage";
	private static final String SERVICEHEADERS = "ServiceHeaders";
	private static final String STORE = "Store";
	private static final String LANGID = "LangId";
	private static final String CLIENTSESSIONKEY = "clientSessionKey";
	private static final String GUID = "GUID";
	/**
	 * Stays null until AdYourWayResponse opens, so getParsedObject passes null items if the root
	 * never appears.
	 */
	private ArrayList<Item> items=null;
	private Item item=null; 
	
	/**
	 * Gathers ProdName text across chunks; null means no text has been seen for the current
	 * ProdName.
	 */
	private StringBuilder prodNameText=null;
	/**
	 * Each of these is overwritten by every trimmed chunk of its element, so a value split over
	 * chunks keeps the last one.
	 */
	private String responseCode=null,responseMessage=null,langId=null,sessionKey=null,guid=null,storeId=null;
	private boolean isAdYourWayResponse=false, isFollowedItem=false,isProdImage=false,isProdName=false,isProductURL=false,isProductPartNumber=false,
					isItemPartNumber=false,isProductCatEntryId=false,isItemCatentryId=false,isProdCurrentPrice=false,isProdOldPrice=false,isProdPriceTarget=false,
					isTargetReachedMsg=false, isActNowMsg=false,isStatusData=false,isResponseCode=false,isRespMessage=false,isServiceHeaders=false,isStore=false,
					isLangId=false, isClientSessionKey=false,isGUID=false;
	
	@Override
	public void startElement(String uri, String localName, String qName,Attributes atts) throws SAXException {
		
		System.out.println("localName"+localName);
		
		// The chain is if/else, so one element name matches at most one branch.
		if(ADYOURWAYRESPONSE.equalsIgnoreCase(localName)){
			isAdYourWayResponse = true;
			// Each AdYourWayResponse start creates a new list, which replaces any items collected
			// under an earlier root element.
			items = new ArrayList<Item>(); 
		}
		else if(FOLLOWEDITEM.equalsIgnoreCase(localName)){
			isFollowedItem = true;
			// The item must exist before its child elements' text arrives, because characters
			// writes straight into it.
			item = new Item(); 
		}
		
		else  if(PRODIMAGE.equalsIgnoreCase(localName)){
			isProdImage = true; 
		}else  if(PRODNAME.equalsIgnoreCase(localName)){
			isProdName = true; 
			// Cleared so text from a previous ProdName cannot carry into this one.
			prodNameText = null;
		}else  if(PRODUCTURL.equalsIgnoreCase(localName)){
			isProductURL = true; 
		}else  if(PRODUCTPARTNUMBER.equalsIgnoreCase(localName)){
			isProductPartNumber = true; 
		}else  if(ITEMPARTNUMBER.equalsIgnoreCase(localName)){
			isItemPartNumber = true; 
		}else  if(PRODUCTCATENTRYID.equalsIgnoreCase(localName)){
			isProductCatEntryId = true; 
		}else  if(ITEMCATENTRYID.equalsIgnoreCase(localName)){
			isItemCatentryId = true; 
		}else  if(PRODCURRENTPRICE.equalsIgnoreCase(localName)){
			isProdCurrentPrice = true; 
		}else  if(PRODOLDPRICE.equalsIgnoreCase(localName)){
			isProdOldPrice = true; 
		}else  if(PRODPRICETARGET.equalsIgnoreCase(localName)){
			isProdPriceTarget = true; 
		}
		
		else  if(TARGETREACHEDMSG.equalsIgnoreCase(localName)){
			isTargetReachedMsg = true; 
		}
		
		else  if(ACTNOWMSG.equalsIgnoreCase(localName)){
			isActNowMsg = true; 
		}
		
		
		else if(localName.equalsIgnoreCase(STATUSDATA)){
			isStatusData = true; 
		}else if(localName.equalsIgnoreCase(RESPONSECODE)){
			isResponseCode = true; 
		}else if(localName.equalsIgnoreCase(RESPMESSAGE)){
			isRespMessage = true; 
		}else if(localName.equalsIgnoreCase(SERVICEHEADERS)){
			isServiceHeaders = true; 
		}else if(localName.equalsIgnoreCase(STORE)){
			isStore = true; 
		}else if(localName.equalsIgnoreCase(LANGID)){
			isLangId = true; 
		}else if(localName.equalsIgnoreCase(CLIENTSESSIONKEY)){
			isClientSessionKey = true; 
		}else if(localName.equalsIgnoreCase(GUID)){
			isGUID = true; 
		}
		
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		String strContent = new String(ch, start, length);
		
		// Nothing is stored outside the root. Inside it, the followed-item fields are checked
		// first, then StatusData, then ServiceHeaders, then GUID.
		if(isAdYourWayResponse){
			
			if(isFollowedItem){
				
				if(isProdImage){
					// Each chunk goes to its setter after trimContentFromXml, one chunk at a time;
					// ProdName is the only field that gathers chunks.
					item.setImageURL(trimContentFromXml(strContent));
				}else if(isProdName){
					// The text may arrive in several chunks; the title is set when ProdName closes.
					if(prodNameText==null)
						prodNameText=new StringBuilder();
					prodNameText.append(strContent);
				}else if(isProductURL){
					item.setProductUrl(trimContentFromXml(strContent));
				}else if(isProductPartNumber){
					item.setPartNumber(trimContentFromXml(strContent));
				}else if(isItemPartNumber){
					item.setItemPartNumber(trimContentFromXml(strContent));
				}else if(isProductCatEntryId){
					item.setProductCatentryId(trimContentFromXml(strContent));
				}else if(isItemCatentryId){
					item.setItemCatentryId(trimContentFromXml(strContent));
				}else if(isProdCurrentPrice){
					item.setRegularPrice(trimContentFromXml(strContent));
				}else if(isProdOldPrice){
					item.setLowPrice(trimContentFromXml(strContent));
				}else if(isProdPriceTarget){
					item.setFinalPrice(trimContentFromXml(strContent));
				}else if(isTargetReachedMsg){
					item.setTargetReachedMessage(trimContentFromXml(strContent));
				}else if(isActNowMsg){
					item.setActNowMessage(trimContentFromXml(strContent));
				}
				
				
			}else if(isStatusData){
				
				if(isResponseCode){
					responseCode=trimContentFromXml(strContent);
				}else if(isRespMessage){
					System.out.println("<FollowUnFollowParser> trimContentFromXml(strContent)"+trimContentFromXml(strContent));
					responseMessage=trimContentFromXml(strContent);
				}
				
			}else if(isServiceHeaders){
				
				if(isStore){
					storeId=trimContentFromXml(strContent);
				}else if(isLangId){
					langId=trimContentFromXml(strContent);
				}else if(isClientSessionKey){
					sessionKey=trimContentFromXml(strContent);
				}
			}else if(isGUID){
				guid=trimContentFromXml(strContent);
			}
			
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		
		if(ADYOURWAYRESPONSE.equalsIgnoreCase(localName)){
			isAdYourWayResponse = false;
		}
		else if(FOLLOWEDITEM.equalsIgnoreCase(localName)){
			isFollowedItem = false;
			// The Item is added when FollowedItem closes; the same object is stored, and a new one
			// is created at the next FollowedItem start.
			items.add(item);
		}else if(PRODIMAGE.equalsIgnoreCase(localName)){
			isProdImage = false; 
		}else  if(PRODNAME.equalsIgnoreCase(localName)){
			isProdName = false; 
			if(prodNameText!=null){
				// If trimContentFromXml returns null, the title becomes a single space; otherwise
				// HTML entities are removed before it is set.
				String title=trimContentFromXml(prodNameText.toString());
				if(title!=null)
					item.setTitle(Utility.removeHTMLEntities(title));
				else 
					item.setTitle(" ");	
				// Reset so the next ProdName starts with no text.
				prodNameText=null;
			}
		}else  if(PRODUCTURL.equalsIgnoreCase(localName)){
			isProductURL = false; 
		}else  if(PRODUCTPARTNUMBER.equalsIgnoreCase(localName)){
			isProductPartNumber = false; 
		}else  if(ITEMPARTNUMBER.equalsIgnoreCase(localName)){
			isItemPartNumber = false; 
		}else  if(PRODUCTCATENTRYID.equalsIgnoreCase(localName)){
			isProductCatEntryId = false; 
		}else  if(ITEMCATENTRYID.equalsIgnoreCase(localName)){
			isItemCatentryId = false; 
		}else  if(PRODCURRENTPRICE.equalsIgnoreCase(localName)){
			isProdCurrentPrice = false; 
		}else  if(PRODOLDPRICE.equalsIgnoreCase(localName)){
			isProdOldPrice = false; 
		}else  if(PRODPRICETARGET.equalsIgnoreCase(localName)){
			isProdPriceTarget = false; 
		}
		
		else  if(TARGETREACHEDMSG.equalsIgnoreCase(localName)){
			isTargetReachedMsg = false; 
		}
		
		else  if(ACTNOWMSG.equalsIgnoreCase(localName)){
			isActNowMsg = false; 
		}
		
		
		else if(localName.equalsIgnoreCase(STATUSDATA)){
			isStatusData = false; 
		}else if(localName.equalsIgnoreCase(RESPONSECODE)){
			isResponseCode = false; 
		}else if(localName.equalsIgnoreCase(RESPMESSAGE)){
			isRespMessage = false; 
		}else if(localName.equalsIgnoreCase(SERVICEHEADERS)){
			isServiceHeaders = false; 
		}else if(localName.equalsIgnoreCase(STORE)){
			isStore = false; 
		}else if(localName.equalsIgnoreCase(LANGID)){
			isLangId = false; 
		}else if(localName.equalsIgnoreCase(CLIENTSESSIONKEY)){
			isClientSessionKey = false; 
		}else if(localName.equalsIgnoreCase(GUID)){
			isGUID = false; 
		}
		
		
	}
	
	@Override
	public Object getParsedObject() {
		// A new result object is built from the current field values on each call.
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
	
	/**
	 * Adds a non-blank part number to the list in ActivityParamSingleton, first creating and
	 * registering the list if it is null. Blankness is tested on the trimmed value, but the
	 * untrimmed value is added, and duplicates are not checked.
	 */
	private void followPartNumber(String partNumber) {
		if (partNumber != null && partNumber.trim().length() > 0) {
			ArrayList<String> followingPartNumbers = ActivityParamSingleton
					.getInstance().getFollowPartNumbers();
			if (followingPartNumbers == null) {
				followingPartNumbers = new ArrayList<String>();
				ActivityParamSingleton.getInstance().setFollowPartNumbers(
						followingPartNumbers);
			}
			followingPartNumbers.add(partNumber);
		}
	}


}
