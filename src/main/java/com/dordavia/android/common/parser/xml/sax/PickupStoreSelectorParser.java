/*
 * Turns a pickup store response into one StorePickUpBean built from three nested lists. Store
 * elements under Stores become PickupStoreBean entries, Item elements become ItemBean entries, and
 * each Item's IndStore elements become IndStoreBean entries attached at its StoreList end.
 * startElement opens a bean or raises a flag, characters routes text by which flags and enclosing
 * scopes are open, and endElement lowers flags and adds finished beans to their lists. All state
 * lives in fields that are never reset, so an instance serves a single parse, and getParsedObject
 * returns the result afterwards.
 */
package com.dordavia.android.common.parser.xml.sax;

import com.dordavia.android.common.action.nativeCheckout.IndStoreBean;
import com.dordavia.android.common.action.nativeCheckout.ItemBean;
import com.dordavia.android.common.action.nativeCheckout.PickupStoreBean;
import com.dordavia.android.common.action.nativeCheckout.StorePickUpBean;
import com.dordavia.android.common.util.Utility;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SAX handler that fills one StorePickUpBean from a pickup store response. Each tag sets a flag on
 * its start tag. The text callback copies the text into a bean and clears the flag, so most fields
 * are set from the first text chunk only; store names and addresses gather every chunk. Local names
 * are matched case-insensitively.
 */
public class PickupStoreSelectorParser extends XmlResponseHandler {
	private boolean isStore = false;
	private boolean isSelectedStoreName = false;
	private boolean isStorepickupaddress = false;
	private boolean isStorepickupaddress2 = false;
	private boolean isStorepickupPhone = false;
	private boolean isCity = false;
	private boolean isState = false;
	private boolean isZipCode = false;
	private boolean isStoreZipCode = false;
	private boolean isDistance = false;
	private boolean isStoreUnitNo = false;
	private boolean isStoreCount = false;
	private boolean isItem = false;
	private boolean isItemNew = false;
	private boolean isBrandName = false;
	private boolean isItemDescription = false;
	private boolean isPartNumber = false;
	private boolean isOrderItemId = false;
	private boolean isCatentryId = false;
	private boolean isIndStore = false;
	private boolean isIndStoreCount = false;
	private boolean isItemStatus = false;
	private boolean isDays = false;
	private boolean isResponseFfm = false;
	private boolean isDropOffTime = false;
	private boolean isStatus_new = false;
	private boolean isStock = false;
	private boolean isVName = false;
	private boolean isCName = false;
	private boolean isSName = false;
	private boolean isATC = false;
	private boolean isGrUserType = false;
	private boolean isGrIdentifier=false;
	private boolean isItemTotalCount = false;
	private boolean isTotNumSPUStores = false;
	private boolean issIdxStartPos = false;
	private boolean isOrderId = false;
	private boolean isFcatEntId = false;
	/**
	 * The result returned by getParsedObject; it receives the top-level values, the store count
	 * and both finished lists.
	 */
	private StorePickUpBean storePickUp = new StorePickUpBean();
	/**
	 * The Store being filled, replaced at each Store start, including a Store inside
	 * ServiceHeaders, which is never added to storeList.
	 */
	private PickupStoreBean store = null;
	private ItemBean item = null;
	private IndStoreBean indStoreBean = null;
	/**
	 * Created once and never cleared, so stores from every Stores block collect in this same list.
	 */
	private ArrayList storeList = new ArrayList();
	/**
	 * One list for all items of the response; it reaches storePickUp only at an ItemList end tag.
	 */
	private ArrayList itemList = new ArrayList();
	/**
	 * Per-item list of IndStoreBean entries, null until the first Item start and replaced at each
	 * later one; it is set on the item at a StoreList end.
	 */
	private ArrayList indStoreBeanList = null;
	/**
	 * Raised on every ItemStatus start and lowered only when a store-level status is stored; it is
	 * reset at each Item start.
	 */
	private int itemStatusCount = 0;
	/**
	 * Shared by the store name and both address lines, the fields that gather every chunk; each of
	 * those start tags empties it so one field's text does not carry into the next.
	 */
	private StringBuilder storeText = new StringBuilder();
	private boolean isResponseCode = false;
	private boolean isRespMessage = false;
	/**
	 * Guards the store block in characters together with isStore; lowered at the Stores end.
	 */
	private boolean isStores = false;
	/**
	 * Raised at a ServiceHeaders start and lowered only when a Store inside it closes, not at the
	 * ServiceHeaders end.
	 */
	private boolean isServiceHeader = false;
	private boolean isPreSellDate = false;
	private boolean isCatEntryId_1 = false;
	private boolean isSPUKResCount = false;
	private boolean isQuantity_1 = false;
	private boolean isQuantity = false;

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {

		Utility.Log( "In Pick up Parser");
		if (localName.equalsIgnoreCase("Stores")) {
			isStores = true;
		}

		// A Store start also raises isStore inside ServiceHeaders; characters and endElement then
		// treat that Store as one header value rather than a list entry.
		if (localName.equalsIgnoreCase("Store")) {
			store = new PickupStoreBean();
			isStore = true;
		}

		if (localName.equalsIgnoreCase("SelectedStoreName")) {
			isSelectedStoreName = true;
			storeText.setLength(0);
		}

		if (localName.equalsIgnoreCase("Distance")) {
			isDistance = true;
		}

		if (localName.equalsIgnoreCase("Zipcode")) {
			isZipCode = true;
		}

		if (localName.equalsIgnoreCase("City")) {
			isCity = true;
		}

		if (localName.equalsIgnoreCase("State")) {
			isState = true;
		}

		if (localName.equalsIgnoreCase("Storepickupphone")) {
			isStorepickupPhone = true;
		}

		if (localName.equalsIgnoreCase("Storepickupaddress")) {
			isStorepickupaddress = true;
			storeText.setLength(0);
		}

		if (localName.equalsIgnoreCase("Storepickupaddress2")) {
			isStorepickupaddress2 = true;
			storeText.setLength(0);
		}

		if (localName.equalsIgnoreCase("StoreZipCode")) {
			isStoreZipCode = true;
		}

		if (localName.equalsIgnoreCase("StoreUnitNumber")) {
			isStoreUnitNo = true;
		}

		if (localName.equalsIgnoreCase("StoreCount")) {
			isStoreCount = true;
		}

		// Resets the per-item state so stores and statuses from the previous item do not leak into
		// this one.
		if (localName.equalsIgnoreCase("Item")) {
			item = new ItemBean();
			indStoreBeanList = new ArrayList();
			itemStatusCount = 0;
			isItem = true;
		}

		if (localName.equalsIgnoreCase("ItemNew")) {
			isItemNew = true;
		}

		if (localName.equalsIgnoreCase("BrandName")) {
			isBrandName = true;
		}

		if (localName.equalsIgnoreCase("ItemDescription")) {
			isItemDescription = true;
		}

		if (localName.equalsIgnoreCase("PartNumber")) {
			isPartNumber = true;
		}
		if (localName.equalsIgnoreCase("OrderItemId")) {
			isOrderItemId = true;
		}

		if (localName.equalsIgnoreCase("CatentryId")) {
			isCatentryId = true;
		}

		if (localName.equalsIgnoreCase("Quantity")) {
			isQuantity = true;
		}

		// The new IndStoreBean joins the current item's list only at its IndStore end.
		if (localName.equalsIgnoreCase("IndStore")) {
			isIndStore = true;
			indStoreBean = new IndStoreBean();
		}

		if (localName.equalsIgnoreCase("IndStoreCount")) {
			isIndStoreCount = true;
		}

		if (localName.equalsIgnoreCase("ItemStatus")) {
			isItemStatus = true;
			itemStatusCount++;
		}

		if (localName.equalsIgnoreCase("Days")) {
			isDays = true;
		}

		if (localName.equalsIgnoreCase("ResponseFfm")) {
			isResponseFfm = true;
		}

		if (localName.equalsIgnoreCase("DropOffTime")) {
			isDropOffTime = true;
		}

		if (localName.equalsIgnoreCase("status_new")) {
			isStatus_new = true;
		}

		if (localName.equalsIgnoreCase("Stock")) {
			isStock = true;
		}

		if (localName.equalsIgnoreCase("VName")) {
			isVName = true;
		}

		if (localName.equalsIgnoreCase("CName")) {

			isCName = true;

		}

		if (localName.equalsIgnoreCase("SName")) {
			isSName = true;
		}

		if (localName.equalsIgnoreCase("GrIdentifier")) {
			isGrIdentifier = true;
		}
		
		if (localName.equalsIgnoreCase("ATC")) {
			isATC = true;
		}

		if (localName.equalsIgnoreCase("GrUserType")) {
			isGrUserType = true;
		}

		if (localName.equalsIgnoreCase("ItemTotalCount")) {
			isItemTotalCount = true;
		}

		if (localName.equalsIgnoreCase("TotNumSPUStores")) {
			isTotNumSPUStores = true;
		}

		if (localName.equalsIgnoreCase("sIdxStartPos")) {
			issIdxStartPos = true;
		}

		if (localName.equalsIgnoreCase("OrderId")) {
			isOrderId = true;
		}

		if (localName.equalsIgnoreCase("FcatEntId")) {
			isFcatEntId = true;
		}

		if (localName.equalsIgnoreCase("ResponseCode")) {
			isResponseCode = true;
		}

		if (localName.equalsIgnoreCase("RespMessage")) {
			isRespMessage = true;
		}

		if (localName.equalsIgnoreCase("ServiceHeaders")) {
			isServiceHeader = true;
		}

		if (localName.equalsIgnoreCase("PreSellDate")) {
			isPreSellDate = true;
		}

		if (localName.equalsIgnoreCase("CatEntryId_1")) {
			isCatEntryId_1 = true;
		}

		if (localName.equalsIgnoreCase("SPUKResCount")) {
			isSPUKResCount = true;
		}

		if (localName.equalsIgnoreCase("Quantity_1")) {
			isQuantity_1 = true;
		}
	}

	@Override
	public void characters(final char[] ch, final int start, final int length)
			throws SAXException {
		final String strContent = new String(ch, start, length);
		Utility.Log( "Content :" + strContent);
		
		// Store fields are taken only inside both Stores and a Store, and never inside
		// ServiceHeaders; a Store outside Stores still gets a bean and is listed at its end, but
		// with no fields set.
		if(isStores == true && isStore == true && !isServiceHeader){
			Utility.Log( "Is Store is True");
			// An else-if chain, so one chunk fills at most one store field; if several flags are
			// open, the first in this order wins.
			if (isSelectedStoreName) {
				// The name flag stays up until the end tag, so each chunk is appended and the
				// trimmed whole is set again: chunks "Main " and "St" give "Main St".
				storeText.append(strContent);
				store.setStrStoreName(storeText.toString().trim());
			} else if (isDistance) {
				store.setStrDistance(strContent.trim());
				isDistance = false;
			} else if (isZipCode) {
				store.setStrZipCode(strContent.trim());
				isZipCode = false;
			} else if (isCity) {
				store.setStrCity(strContent.trim());
				isCity = false;
			} else if (isState) {
				store.setStrState(strContent.trim());
				isState = false;
			} else if (isStorepickupPhone) {
				store.setStrStorePhone(strContent.trim());
				isStorepickupPhone = false;
			} else if (isStorepickupaddress) {
				storeText.append(strContent);
				store.setStorepickupaddress(storeText.toString().trim());
			} else if (isStorepickupaddress2) {
				storeText.append(strContent);
				store.setStorepickupaddress2(storeText.toString().trim());
			} else if (isStoreZipCode) {
				store.setStoreZipCode(strContent.trim());
				isStoreZipCode = false;
			} else if (isStoreUnitNo) {
				store.setStoreUnitNumber(strContent.trim());
				isStoreUnitNo = false;
			} else if (isStoreCount) {
				// A StoreCount inside a Store sets both the store and the top-level count;
				// clearing the flag stops the top-level StoreCount check further down from setting
				// it again.
				store.setStoreCount(strContent.trim());
				storePickUp.setStoreCount(strContent.trim());
				isStoreCount = false;
			}
		}
		
		// Item fields use separate ifs rather than else-if, so one chunk fills every open item
		// flag; flags raised outside an Item are never consumed here and are just lowered at their
		// end tag.
		if (isItem == true) {
			if (isItemNew) {
				item.setItemNew(strContent.trim());
				isItemNew = false;
			}
			if (isBrandName) {
				item.setBrandName(strContent.trim());
				isBrandName = false;
			}
			if (isItemDescription) {
				item.setItemDescription(strContent.trim());
				isItemDescription = false;
			}
			
			if (isPartNumber) {
				item.setPartNo(strContent.trim());
				isPartNumber = false;
			}
			
			if (isOrderItemId) {
				item.setOrderItemId(strContent.trim());
				isOrderItemId = false;
			}
			
			if (isCatentryId) {
				item.setCatentryId(strContent.trim());
				isCatentryId = false;
			}
			
			if (isQuantity) {
				item.setItemQty(strContent.trim());
				isQuantity = false;
			}
			
			// Store-level fields apply only between an IndStore start and end, and go to the
			// IndStoreBean created at that start.
			if(isIndStore){
				if (isIndStoreCount) {
					indStoreBean.setStoreCount(strContent.trim());
					isIndStoreCount = false;
				}
		
				// Only the second open ItemStatus, the one nested in the store, is taken
				if (isItemStatus && itemStatusCount == 2) {
					indStoreBean.setItemStatus(strContent.trim());
					// Dropping back to 1 lets the next IndStore's ItemStatus start reach 2 again:
					// item status gives 1 (skipped), store A gives 2 then 1, store B gives 2 then
					// 1. If an Item has no status before its stores, the first store's status only
					// reaches 1 and is not stored.
					itemStatusCount--;
					isItemStatus = false;
				}
				
				if (isDays) {
					indStoreBean.setDays(strContent.trim());
					isDays = false;
				}
			
				if (isResponseFfm) {
					indStoreBean.setResponseFfm(strContent.trim());
					isResponseFfm = false;
				}
				
				if (isDropOffTime) {
					indStoreBean.setDropOffTime(strContent.trim());
					isDropOffTime = false;
				}
				
				if (isStatus_new) {
					indStoreBean.setStatus_new(strContent.trim());
					isStatus_new = false;
				}
				
				if (isStock) {
					indStoreBean.setStock(strContent.trim());
					isStock = false;
				}
			}
		}
		
		
		// These top-level values are taken wherever their tags appear, inside a store or item or
		// not, each from its first chunk.
		if (isVName) {
			storePickUp.setVName(strContent.trim());
			isVName = false;
		}
		
		if (isCName) {
			storePickUp.setCName(strContent.trim());
			isCName = false;
		}
		if (isSName) {
			storePickUp.setSName(strContent.trim());
			isSName = false;
		}
		if (isGrIdentifier) {
			storePickUp.setGrIdentifier(strContent.trim());
			isGrIdentifier = false;
		}
		if (isGrUserType) {
			storePickUp.setGrUserType(strContent.trim());
			isGrUserType = false;
		}
		
		if (isATC) {
			storePickUp.setATC(strContent.trim());
			isATC = false;
		}
		
		if (isItemTotalCount) {
			storePickUp.setItemTotalCount(strContent.trim());
			isItemTotalCount = false;
		}
		
		if (isTotNumSPUStores) {
			storePickUp.setTotNumSPUStores(strContent.trim());
			isTotNumSPUStores = false;
		}
		
		if (issIdxStartPos) {
			storePickUp.setsIdxStartPos(strContent.trim());
			issIdxStartPos = false;
		}
		
		if (isOrderId) {
			storePickUp.setOrderId(strContent.trim());
			isOrderId = false;
		}
		
		if (isFcatEntId) {
			storePickUp.setFcatEntId(strContent.trim());
			isFcatEntId = false;
		}
		
		if(isRespMessage){
			storePickUp.setRespMessage(strContent.trim());
			isRespMessage = false;
		}

		if(isResponseCode){
			storePickUp.setRespCode(strContent.trim());
			isResponseCode = false;
		}
		// A Store inside ServiceHeaders is read as one value: its first chunk goes to storePickUp,
		// and isStore is lowered so no later chunk overwrites it.
		if(isServiceHeader && isStore){
			storePickUp.setServiceHeaderStore(strContent.trim());
			isStore = false;
		}
		if(isPreSellDate){
			storePickUp.setPreSellDate(strContent.trim());
			isPreSellDate = false;
		}
		// Reached with the flag still up only when the store block did not take the chunk, such as
		// a StoreCount outside a Store or inside ServiceHeaders.
		if(isStoreCount){
			storePickUp.setStoreCount(strContent.trim());
			isStoreCount = false;
		}
		if(isCatEntryId_1){
			storePickUp.setCatEntryId_1(strContent.trim());
			isCatEntryId_1 = false;
		}
		if(isSPUKResCount){
			storePickUp.setSPUKResCount(strContent.trim());
			isSPUKResCount = false;
		}
		if(isQuantity_1){
			storePickUp.setQuantity_1(strContent.trim());
			isQuantity_1 = false;
		}

	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// The base handler's endElement runs first, before any flag here changes.
		super.endElement(uri, localName, qName);
		// This check must precede the next one: if the header flag were cleared first, the same
		// Store end would also add the header's store bean to storeList.
		if (localName.equalsIgnoreCase("Store") && isServiceHeader == false) {
			storeList.add(store);
			isStore = false;
		}
		// Closing a Store inside ServiceHeaders ends the header section, so a later Store is
		// handled as a list entry.
		if (localName.equalsIgnoreCase("Store") && isServiceHeader ) {
			isServiceHeader = false;
			isStore = false;
		}
		// Set again at each Stores end, carrying every store collected so far across all Stores
		// blocks.
		if (localName.equalsIgnoreCase("Stores")) {
			storePickUp.setStoreList(storeList);
			isStores = false;
		}

		if (localName.equalsIgnoreCase("SelectedStoreName")) {
			isSelectedStoreName = false;
		}

		if (localName.equalsIgnoreCase("Distance")) {
			isDistance = false;
		}

		if (localName.equalsIgnoreCase("Zipcode")) {
			isZipCode = false;
		}

		if (localName.equalsIgnoreCase("City")) {
			isCity = false;
		}

		if (localName.equalsIgnoreCase("State")) {
			isState = false;
		}

		if (localName.equalsIgnoreCase("Storepickupphone")) {
			isStorepickupPhone = false;
		}

		if (localName.equalsIgnoreCase("Storepickupaddress")) {
			isStorepickupaddress = false;
		}

		if (localName.equalsIgnoreCase("Storepickupaddress2")) {
			isStorepickupaddress2 = false;
		}

		if (localName.equalsIgnoreCase("StoreZipCode")) {
			isStoreZipCode = false;
		}

		if (localName.equalsIgnoreCase("StoreUnitNumber")) {
			isStoreUnitNo = false;
		}

		if (localName.equalsIgnoreCase("StoreCount")) {
			isStoreCount = false;
		}

		// An IndStore must sit inside an Item, because the list it is added to exists only after
		// an Item start.
		if (localName.equalsIgnoreCase("IndStore")) {
			indStoreBeanList.add(indStoreBean);
			isIndStore = false;
		}

		// The item's IndStore list is attached at the StoreList end, not at the Item end; an Item
		// without a StoreList element gets no setStoreList call.
		if (localName.equalsIgnoreCase("StoreList")) {
			item.setStoreList(indStoreBeanList);
		}

		// The item is added even if none of its fields were set.
		if (localName.equalsIgnoreCase("Item")) {
			itemList.add(item);
			isItem = false;
		}
		
		// Without an ItemList end tag the collected items are never set on storePickUp.
		if (localName.equalsIgnoreCase("ItemList")) {
			storePickUp.setItemList(itemList);
		}

		if (localName.equalsIgnoreCase("ItemNew")) {
			isItemNew = false;
		}

		if (localName.equalsIgnoreCase("BrandName")) {
			isBrandName = false;
		}

		if (localName.equalsIgnoreCase("ItemDescription")) {
			isItemDescription = false;
		}

		if (localName.equalsIgnoreCase("PartNumber")) {
			isPartNumber = false;
		}
		if (localName.equalsIgnoreCase("OrderItemId")) {
			isOrderItemId = false;
		}

		if (localName.equalsIgnoreCase("CatentryId")) {
			isCatentryId = false;
		}

		if (localName.equalsIgnoreCase("Quantity")) {
			isQuantity = false;
		}

		if (localName.equalsIgnoreCase("IndStoreCount")) {
			isIndStoreCount = false;
		}

		if (localName.equalsIgnoreCase("ItemStatus")) {
			isItemStatus = false;
		}

		if (localName.equalsIgnoreCase("Days")) {
			isDays = false;
		}

		if (localName.equalsIgnoreCase("ResponseFfm")) {
			isResponseFfm = false;
		}

		if (localName.equalsIgnoreCase("DropOffTime")) {
			isDropOffTime = false;
		}

		if (localName.equalsIgnoreCase("status_new")) {
			isStatus_new = false;
		}

		if (localName.equalsIgnoreCase("Stock")) {
			isStock = false;
		}

		if (localName.equalsIgnoreCase("VName")) {
			isVName = false;
		}

		if (localName.equalsIgnoreCase("CName")) {
			isCName = false;
		}

		if (localName.equalsIgnoreCase("SName")) {
			isSName = false;
		}

		if (localName.equalsIgnoreCase("GrIdentifier")) {
			isGrIdentifier = false;
		}


		if (localName.equalsIgnoreCase("ATC")) {
			isATC = false;
		}

		if (localName.equalsIgnoreCase("GrUserType")) {
			isGrUserType = false;
		}

		if (localName.equalsIgnoreCase("ItemTotalCount")) {
			isItemTotalCount = false;
		}

		if (localName.equalsIgnoreCase("TotNumSPUStores")) {
			isTotNumSPUStores = false;
		}

		if (localName.equalsIgnoreCase("sIdxStartPos")) {
			issIdxStartPos = false;
		}

		if (localName.equalsIgnoreCase("OrderId")) {
			isOrderId = false;
		}

		if (localName.equalsIgnoreCase("FcatEntId")) {
			isFcatEntId = false;
		}

		if (localName.equalsIgnoreCase("ResponseCode")) {
			isResponseCode = false;
		}

		if (localName.equalsIgnoreCase("RespMessage")) {
			isRespMessage = false;
		}
		
		if (localName.equalsIgnoreCase("ResponseCode")) {
			isResponseCode = false;
		}

		if (localName.equalsIgnoreCase("RespMessage")) {
			isRespMessage = false;
		}
		if (localName.equalsIgnoreCase("PreSellDate")) {
			isPreSellDate = false;
		}

		if (localName.equalsIgnoreCase("CatEntryId_1")) {
			isCatEntryId_1 = false;
		}

		if (localName.equalsIgnoreCase("SPUKResCount")) {
			isSPUKResCount = false;
		}

		if (localName.equalsIgnoreCase("Quantity_1")) {
			isQuantity_1 = false;
		}

	}

	@Override
	public Object getParsedObject() {		
		// Returns the single bean filled during the parse; values absent from the response keep
		// whatever StorePickUpBean starts with.
		return storePickUp;
	}
}
