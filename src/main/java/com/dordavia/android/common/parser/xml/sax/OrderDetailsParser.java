/*
 * Builds an OrderDetailsBean from an order-details XML response delivered through SAX callbacks.
 * startElement clears the shared text buffer and raises one boolean flag for each recognised tag,
 * matching names without regard to case. characters appends each chunk and passes the text
 * gathered so far to the setter chosen by the open flags. endElement lowers the flag, clears the
 * buffer again and finishes values that need it. Each Item element gets a fresh
 * OrderItemDetailsBean, which is added to the item list when the Item closes; the list is attached
 * to the order bean only when OrderDetails closes.
 */
package com.dordavia.android.common.parser.xml.sax;

import com.dordavia.android.common.action.orderhistory.OrderDetailsBean;
import com.dordavia.android.common.action.orderhistory.OrderItemDetailsBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OrderDetailsParser extends XmlResponseHandler {
	/**
	 * Each flag is true between the start and end tag of the element it names. characters() tests
	 * the flags in a fixed order, so when several are true at once, the first matching branch
	 * decides where the text goes.
	 */
	private  boolean isOrderDetails	= false;
	private boolean isStatusCode = false;
	private boolean isStatusMsg = false ;
	private boolean isOrderId = false;
	private boolean isBillingInfo = false;
	private boolean isFirstName = false;
	private boolean isLastName = false;
	private boolean isAddress1 = false ;
	private boolean isAddress2 = false;
	private boolean isCity = false;
	private boolean isState = false;
	private boolean isCountry = false;
	private boolean isZipcode = false;
	private boolean isPhone1 = false;
	private boolean isPaypalTransaction = false;
	private boolean isPaymentId = false;
	private boolean isAccountNumber = false;
	private boolean isCardType = false;
	private boolean istotal = false;
	private boolean isTax = false;
	private boolean isGrandTotal = false;
	private boolean isShippingCharge = false;
	private boolean isDeliveryCharge = false;
	private boolean isOversizedDeliveryCharge = false;
	/**
	 * True inside an Item. While it is set, Address1, City, Total and similar tags go to itemBean.
	 * ShippingCharge, DeliveryCharge and OversizedDeliveryCharge inside an Item are not flagged at
	 * all.
	 */
	private boolean isItem = false;
	private boolean isQuantity = false;
	private boolean isDescriptionName = false;
	private boolean isFulfillmentName = false;
	private boolean isimgURL = false;
	
	
	private OrderDetailsBean bean ;
	/**
	 * Item currently being filled. It is created on each Item start tag and left in place after
	 * the Item ends. ImgURL or DescriptionName end tags therefore need an Item to have opened
	 * earlier, or this is still null.
	 */
	private OrderItemDetailsBean itemBean = null;
	/**
	 * Created on the OrderDetails start tag and filled by Item end tags, so every Item must sit
	 * inside an OrderDetails element.
	 */
	private ArrayList<OrderItemDetailsBean> alOderItemDetails ;
	
	/**
	 * ImgURL and DescriptionName text is buffered because characters() may deliver one text node
	 * in several chunks. Other fields pass the text gathered since the last tag to their setter,
	 * so the last call carries the whole node.
	 */
	private StringBuffer sbText = new StringBuffer();
	/**
	 * Hold the raw chunks of the current DescriptionName and ImgURL. Each is read and replaced by
	 * a fresh buffer when its element ends, so one item's text never carries into the next.
	 */
	private StringBuffer sbDescription = new StringBuffer(); 
	private StringBuffer sbImgUrl = new StringBuffer();
	
	
	/**
	 * Creates the order bean up front, so getParsedObject never returns null, even when the XML
	 * holds no OrderDetails element.
	 */
	public OrderDetailsParser() {
		super();
		bean = new OrderDetailsBean();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {
		// Clearing here means text gathered before this tag, such as whitespace inside the parent,
		// never prefixes the child's value.
		sbText.setLength(0);
		if(localName.toUpperCase().equalsIgnoreCase("OrderDetails")){
			// A new list for each OrderDetails element; a second OrderDetails would start again
			// from an empty list.
			alOderItemDetails = new ArrayList<OrderItemDetailsBean>();
			isOrderDetails = true;
		}else if(localName.toUpperCase().equalsIgnoreCase("StatusCode")||localName.toUpperCase().equalsIgnoreCase("ResponseCode")){
			isStatusCode = true;
		}else if(localName.toUpperCase().equalsIgnoreCase("StatusMessage")||localName.toUpperCase().equalsIgnoreCase("RespMessage")){
			isStatusMsg = true ;
		}else if(localName.toUpperCase().equalsIgnoreCase("ORDERID")){
			isOrderId = true;
		}else if(localName.toUpperCase().equalsIgnoreCase("BillingInformations")){
			isBillingInfo = true;
		}else if(localName.toUpperCase().equalsIgnoreCase("FirstName")){
			isFirstName = true;
		}else if(localName.toUpperCase().equalsIgnoreCase("LastName")){
			isLastName = true;
		}else if(localName.toUpperCase().equalsIgnoreCase("Address1")){
			isAddress1 = true ;
		}else if(localName.toUpperCase().equalsIgnoreCase("Address2")){
			isAddress2 = true;
		}else if(localName.toUpperCase().equalsIgnoreCase("City")){
			isCity = true;
		}else if(localName.toUpperCase().equalsIgnoreCase("State")){
			isState = true;
		}else if(localName.toUpperCase().equalsIgnoreCase("Country")){
			isCountry = true;
		}else if(localName.toUpperCase().equalsIgnoreCase("ZipCode")){
			isZipcode = true;
		}else if(localName.toUpperCase().equalsIgnoreCase("Phone1")){
			isPhone1 = true;
		}else if(localName.toUpperCase().equalsIgnoreCase("PayPalTransaction")){
			isPaypalTransaction = true;
		}else if(localName.toUpperCase().equalsIgnoreCase("CardType")){
			isCardType = true;
		}else if(localName.toUpperCase().equalsIgnoreCase("PaymentId")){
			isPaymentId = true;
		}else if(localName.equalsIgnoreCase("AccountNumber")){
			isAccountNumber = true;
		}else if(localName.toUpperCase().equalsIgnoreCase("Item")){
			// The bean must exist before any child text arrives, because characters() writes into
			// itemBean directly.
			itemBean = new OrderItemDetailsBean();
			isItem = true;
		}else if(localName.toUpperCase().equalsIgnoreCase("FulfillmentName")){
			isFulfillmentName = true;
		}else if(localName.toUpperCase().equalsIgnoreCase("ImgURL")){
			isimgURL = true;
		}else if(localName.toUpperCase().equalsIgnoreCase("DescriptionName")){
			isDescriptionName = true;
		}else if(localName.toUpperCase().equalsIgnoreCase("Quantity")){
			isQuantity = true;
		}else if(!isItem && localName.toUpperCase().equalsIgnoreCase("ShippingCharge")){
			isShippingCharge = true;
		}else if(!isItem && localName.toUpperCase().equalsIgnoreCase("DeliveryCharge")){
			isDeliveryCharge = true;
		}else if(!isItem && localName.toUpperCase().equalsIgnoreCase("OversizedDeliveryCharge")){
			isOversizedDeliveryCharge = true;
		}else if(localName.toUpperCase().equalsIgnoreCase("Total")){
			istotal = true;
		}else if(localName.toUpperCase().equalsIgnoreCase("Tax")){
			isTax = true;
		}else if(localName.toUpperCase().equalsIgnoreCase("GrandTotal")){
			isGrandTotal = true;
		}
		
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// The whole text since the last tag is passed on with every chunk. With chunks "12" and
		// ".50", setTotal is called with "12" and then "12.50", so the bean holds the complete
		// value once the element ends.
		String strChunk = new String(ch, start, length);
		sbText.append(strChunk);
		String strContent = sbText.toString();
		// Branch order decides ownership. Inside BillingInformations every listed field goes to
		// the order bean. Otherwise Tax, GrandTotal and the charges are tested before isItem and
		// so always land on the order bean. Only Total is split, by the !isItem test, between
		// setTotal and the item's setTotalPrice.
		if(isOrderId){
			bean.setOrderId(strContent.trim());
		}else if(isBillingInfo){
			if(isFirstName){
				bean.setFirstname(strContent.trim());
			}else if(isLastName){
				bean.setLastname(strContent.trim());
			}else if(isAddress1){
				bean.setAddress1(strContent.trim());
			}else if(isAddress2){
				bean.setAddress2(strContent.trim());
			}else if(isCity){
				bean.setCity(strContent.trim());
			}else if(isState){
				bean.setState(strContent.trim());
			}else if(isCountry){
				bean.setCountry(strContent.trim());
			}else if(isZipcode){
				bean.setZipcode(strContent.trim());
			}else if(isPhone1){
				bean.setphone1(strContent.trim());
			}else if(isPaypalTransaction){
				bean.setPaypalTransaction(strContent.trim());
			}else if(isCardType){
				bean.setCardType(strContent.trim());
			}else if(isPaymentId){
				bean.setPaymentId(strContent.trim());
			}else if(isAccountNumber){
				bean.setAccountNumber(strContent.trim());
			}
		}else if(!isItem && istotal){
			bean.setTotal(strContent.trim());
		}else if(isTax){
			bean.setTax(strContent.trim());
		}else if(isGrandTotal){
			bean.setGrandTotal(strContent.trim());
		}else if(isShippingCharge){
			bean.setShippingCharge(strContent.trim());
		}else if(isDeliveryCharge){
			bean.setDeliveryCharge(strContent.trim());
		}else if(isOversizedDeliveryCharge){
			bean.setOversizedDeliveryCharge(strContent.trim());
		}else if(isItem){

			if(isAddress1){
				itemBean.setAddress1(strContent.trim());
			}else if(isAddress2){
				itemBean.setAddress2(strContent.trim());
			}else if(isCity){
				itemBean.setCity(strContent.trim());
			}else if(isState){
				itemBean.setState(strContent.trim());
			}else if(isCountry){
				itemBean.setCountry(strContent.trim());
			}else if(isZipcode){
				itemBean.setZipcode(strContent.trim());
			}else if(isFulfillmentName){
				itemBean.setFulfillmentName(strContent.trim());
			}else if(isimgURL){
				// ImgURL and DescriptionName keep only the raw chunk here; trimming happens once,
				// in endElement, on the joined text.
				sbImgUrl.append(strChunk);
			}else if(isDescriptionName){
				sbDescription.append(strChunk);
			}else if(isQuantity){
				itemBean.setQuantity(strContent.trim());
			}else if(istotal){
				itemBean.setTotalPrice(strContent.trim());
			} 
		}else if(isStatusCode){
			bean.setStatusCode(strContent.trim());
		}else if(isStatusMsg){
			bean.setStatusMessage(strContent.trim());
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Clearing on every end tag keeps text that follows a closed child, such as whitespace
		// before the next sibling, out of the next value.
		sbText.setLength(0);
		if(localName.toUpperCase().equalsIgnoreCase("OrderDetails")){
			// The list is attached only here, so the bean carries no item list from this parse
			// until OrderDetails closes.
			bean.setAlOderItemDetails(alOderItemDetails);
			isOrderDetails = false;
		}else if(localName.toUpperCase().equalsIgnoreCase("StatusCode")||localName.toUpperCase().equalsIgnoreCase("ResponseCode")){
			isStatusCode = false;
		}else if(localName.toUpperCase().equalsIgnoreCase("StatusMessage")||localName.toUpperCase().equalsIgnoreCase("RespMessage")){
			isStatusMsg = false;
		}else if(localName.toUpperCase().equalsIgnoreCase("ORDERID")){
			isOrderId = false;
		}else if(localName.toUpperCase().equalsIgnoreCase("BillingInformations")){
			isBillingInfo = false;
		}else if(localName.toUpperCase().equalsIgnoreCase("FirstName")){
			isFirstName = false;
		}else if(localName.toUpperCase().equalsIgnoreCase("LastName")){
			isLastName = false;
		}else if(localName.toUpperCase().equalsIgnoreCase("Address1")){
			isAddress1 = false;
		}else if(localName.toUpperCase().equalsIgnoreCase("Address2")){
			isAddress2 = false;
		}else if(localName.toUpperCase().equalsIgnoreCase("City")){
			isCity = false;
		}else if(localName.toUpperCase().equalsIgnoreCase("State")){
			isState = false;
		}else if(localName.toUpperCase().equalsIgnoreCase("Country")){
			isCountry = false;
		}else if(localName.toUpperCase().equalsIgnoreCase("ZipCode")){
			isZipcode = false;
		}else if(localName.toUpperCase().equalsIgnoreCase("Phone1")){
			isPhone1 = false;
		}else if(localName.toUpperCase().equalsIgnoreCase("PayPalTransaction")){
			isPaypalTransaction = false;
		}else if(localName.toUpperCase().equalsIgnoreCase("CardType")){
			isCardType = false;
		}else if(localName.toUpperCase().equalsIgnoreCase("PaymentId")){
			isPaymentId = false;
		}else if(localName.equalsIgnoreCase("AccountNumber")){
			isAccountNumber = false;
		}else if(localName.toUpperCase().equalsIgnoreCase("Item")){
			// Adds the bean that this Item's start tag created. itemBean is not cleared here; the
			// next Item start replaces it.
			alOderItemDetails.add(itemBean);
			isItem = false;
		}else if(localName.toUpperCase().equalsIgnoreCase("FulfillmentName")){
			isFulfillmentName = false;
		}else if(localName.toUpperCase().equalsIgnoreCase("ImgURL")){
			// An empty ImgURL yields an empty string, because characters() never ran and the
			// buffer stayed empty.
			itemBean.setImgURL(sbImgUrl.toString().trim());
			sbImgUrl = new StringBuffer();
			isimgURL = false;
		}else if(localName.toUpperCase().equalsIgnoreCase("DescriptionName")){
			itemBean.setDescriptionName(sbDescription.toString().trim());
			sbDescription = new StringBuffer();
			isDescriptionName = false;
		}else if(localName.toUpperCase().equalsIgnoreCase("Quantity")){
			isQuantity = false;
		}else if(!isItem &&localName.toUpperCase().equalsIgnoreCase("ShippingCharge")){
			isShippingCharge = false;
		}else if(!isItem && localName.toUpperCase().equalsIgnoreCase("DeliveryCharge")){
			isDeliveryCharge = false;
		}else if(!isItem && localName.toUpperCase().equalsIgnoreCase("OversizedDeliveryCharge")){
			isOversizedDeliveryCharge = false;
		}else if(localName.toUpperCase().equalsIgnoreCase("Total")){
			istotal = false;
		}else if(localName.toUpperCase().equalsIgnoreCase("Tax")){
			isTax = false;
		}else if(localName.toUpperCase().equalsIgnoreCase("GrandTotal")){
			isGrandTotal = false;
		}
	}

	@Override
	public Object getParsedObject() {
		return bean;
	}
}
