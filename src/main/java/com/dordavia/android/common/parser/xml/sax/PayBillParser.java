/*
 * Builds a PayBillBean from a checkout XML response delivered through SAX callbacks. The bean is
 * created only when a CheckoutResponse element opens, so every field element must lie inside one,
 * and getParsedObject returns null for input without it. startElement clears the text buffer and
 * raises the flag for a recognised tag. characters passes the accumulated text to the setter
 * picked by the first true flag, and endElement lowers that flag. Tag names are upper-cased and
 * compared with upper-case constants.
 */
package com.dordavia.android.common.parser.xml.sax;

import com.dordavia.android.common.action.nativeCheckout.PayBillBean;

import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PayBillParser extends XmlResponseHandler {

	/**
	 * Each flag is true between its element's start and end tag. characters() tests the flags in a
	 * fixed order, so the first true flag decides which setter receives the text.
	 */
	private boolean isOrderId = false;
	private boolean isAddressId = false;
	private boolean isCheckoutResponse = false;
	private boolean isResponseCode = false;
	private boolean isResponseMsg = false;
	private boolean isSubtotal = false;
	private boolean isSalesTax = false;
	private boolean isCouponDiscount = false;
	private boolean isShippingCharge = false;
	private boolean isDeliveryCharge = false;
	private boolean isTotalSavings = false;
	private boolean isOrderTotal = false;
	private boolean isOversizedDeliveryCharge = false;
	private boolean isCardValue = false;
	private boolean isCardTypeDisplay = false;
	private boolean isCardType = false;
	private boolean isCardnumber = false;
	private boolean isShipModeId = false;
	private boolean isDeliveryDate = false;
	private boolean isAddress = false;
	private boolean isAddress1 = false;
	private boolean isAddress2 = false;
	private boolean isCity = false;
	private boolean isState = false;
	private boolean isZipcode = false;
	private boolean isName = false;
	/**
	 * Read only to keep an AddressId nested in an OrderItem off the bean.
	 */
	private boolean isOrderItem = false;

	/**
	 * Null until CheckoutResponse opens; every setter call in characters() relies on it existing
	 * by then.
	 */
	private PayBillBean bean = null;

	/**
	 * Collects DeliveryDate chunks separately and without trimming; it is replaced by a new buffer
	 * when DeliveryDate closes.
	 */
	private StringBuffer sbDate = new StringBuffer();

	/**
	 * Collects the text of the current element and is reset when an element opens.
	 */
	private StringBuilder sbText = new StringBuilder();

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
		// Cleared only here, not in endElement. Text between a closing tag and the next opening
		// tag is gathered too, but it is used only if a flag is still set.
		sbText.setLength(0);
		if (localName.toUpperCase().equals("CHECKOUTRESPONSE")) {
			// A new bean for each CheckoutResponse; a second one would replace the first.
			bean = new PayBillBean();
		} else if (localName.toUpperCase(Locale.US).equals("ORDERID")) {
			isOrderId = true;
		} else if (localName.toUpperCase(Locale.US).equals("ADDRESSID")) {
			isAddressId = true;
		}else if (localName.toUpperCase().equals("SUBTOTAL")) {
			isSubtotal = true;
		}else if (localName.toUpperCase().equals("SALESTAXTOTAL")) {
			isSalesTax = true;
		}else if(localName.toUpperCase(Locale.US).equals("COUPONDISCOUNT")){
			isCouponDiscount = true;
		}else if (localName.toUpperCase(Locale.US).equals("TOTALSAVINGS")) {
			isTotalSavings = true;
		}else if(localName.toUpperCase(Locale.US).equals("SHIPPINGCHARGE")){
			isShippingCharge = true;
		}else if(localName.toUpperCase(Locale.US).equals("DELIVERYCHARGE")){
			isDeliveryCharge = true;
		} else if (localName.toUpperCase(Locale.US).equals("OVERSIZEDDELIVERY")) {
			isOversizedDeliveryCharge = true;
		} else if (localName.toUpperCase().equals("ORDERTOTAL")) {
			isOrderTotal = true;
		} else if (localName.toUpperCase().equals("CARDVALUE")) {
			isCardValue = true;
		} else if (localName.toUpperCase(Locale.US).equals("CARDTYPEFORDISPLAY")) {
			isCardTypeDisplay = true;
		} else if (localName.toUpperCase().equals("CARDTYPE")) {
			isCardType = true;
		} else if (localName.toUpperCase(Locale.US).equals("SHIPMODEID")) {
			isShipModeId = true;
		}else if(localName.equalsIgnoreCase("DeliveryDate")) {
			isDeliveryDate = true;
		}else if (localName.toUpperCase().equals("CARDNUMBER")) {
			isCardnumber = true;
		} else if (localName.toUpperCase().equals("ADDRESS")) {
			isAddress = true;
		} else if (localName.toUpperCase().equals("NAME")) {
			isName = true;
		} else if (localName.toUpperCase().equals("ADDRESS1")) {
			isAddress1= true;
		} else if(localName.toUpperCase().equals("ADDRESS2")){
			isAddress2 = true;
		} else if (localName.toUpperCase(Locale.US).equals("CITY")) {
			isCity = true;
		} else if(localName.toUpperCase().equals("STATE")){
			isState = true;
		} else if(localName.toUpperCase(Locale.US).equals("ZIPCODE")){
			isZipcode = true;
		}else if(localName.toUpperCase().equals("RESPONSECODE")){
			isResponseCode = true;
		}else if(localName.toUpperCase().equals("RESPMESSAGE")){
			isResponseMsg = true;
		}else if(localName.toUpperCase(Locale.US).equals("ORDERITEM")){
			isOrderItem = true;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// The whole text so far is passed on with every chunk. With chunks "4" and "9.99",
		// setOrderTotal receives "4" and then "49.99".
		sbText.append(ch, start, length);
		String strContent = sbText.toString();
		if (isOrderId) {
			bean.setOrderId(strContent.trim());
		} else if (isAddressId && !isOrderItem) {
			bean.setAddressId(strContent.trim());
		} else if (isShipModeId) {
			bean.setShipModeId(strContent.trim());
		} else if (isDeliveryDate) {
			// DeliveryDate uses its own buffer and is stored untrimmed. With chunks A and B, the
			// setter sees "A" and then "AB".
			sbDate.append(ch, start, length);
			bean.setDeliveryDate(sbDate.toString());
		} else if(isSubtotal) {
			bean.setSubTotal(strContent.trim());
		}else if(isSalesTax){
			bean.setSalesTax(strContent.trim());
		} else if(isCouponDiscount) {
			bean.setCouponDiscount(strContent.trim());
		} else if(isTotalSavings){
			bean.setTotalSavings(strContent.trim());
		}else if(isShippingCharge) {
			bean.setShippingCharge(strContent.trim());
		} else if(isDeliveryCharge){
			bean.setDeliveryCharge(strContent.trim());
		} else if (isOversizedDeliveryCharge) {
			bean.setOversizedDeliveryCharge(strContent.trim());
		} else if (isOrderTotal) {
			bean.setOrderTotal(strContent.trim());
		} else if (isCardValue) {
			bean.setCardValue(strContent.trim());
		} else if (isCardType) {
			bean.setCardType(strContent.trim());
		} else if (isCardTypeDisplay) {
			bean.setCardTypeDisplay(strContent.trim());
		} else if (isCardnumber) {
			bean.setCardNumber(strContent.trim());
		} else if (isAddress) {

			if (isName) {
				bean.setName(strContent.trim());
			} else if (isAddress1) {
				bean.setAddress1(strContent.trim());
			} else if (isAddress2) {
				bean.setAddress2(strContent.trim());
			} else if (isCity) {
				bean.setCity(strContent.trim());
			} else if (isState) {
				bean.setState(strContent.trim());
			} else if (isZipcode) {
				bean.setZipcode(strContent.trim());
			}
		}
		
		else if(isResponseCode){
			bean.setResponseCode(strContent.trim());
		}else if(isResponseMsg){
			bean.setRespMessage(strContent.trim());
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// Only lowers flags; CheckoutResponse has no end branch, so the bean stays as built.
		if (localName.toUpperCase(Locale.US).equals("ORDERID")) {
			isOrderId = false;
		} else if (localName.toUpperCase(Locale.US).equals("ADDRESSID")) {
			isAddressId = false;
		}  else if (localName.toUpperCase().equals("SUBTOTAL")) {
			isSubtotal = false;
		}else if (localName.toUpperCase().equals("SALESTAXTOTAL")) {
			isSalesTax = false;
		}else if(localName.toUpperCase(Locale.US).equals("COUPONDISCOUNT")){
			isCouponDiscount = false;
		}else if(localName.toUpperCase(Locale.US).equals("SHIPPINGCHARGE")){
			isShippingCharge = false;
		}else if(localName.toUpperCase(Locale.US).equals("DELIVERYCHARGE")){
			isDeliveryCharge = false;
		}else if(localName.toUpperCase(Locale.US).equals("TOTALSAVINGS")){
			isTotalSavings = false;
		}else if (localName.toUpperCase(Locale.US).equals("OVERSIZEDDELIVERY")) {
			isOversizedDeliveryCharge = false;
		} else if (localName.toUpperCase().equals("ORDERTOTAL")) {
			isOrderTotal = false;
		} else if (localName.toUpperCase(Locale.US).equals("SHIPMODEID")) {
			isShipModeId = false;
		} else if(localName.equalsIgnoreCase("DeliveryDate")){
			// A fresh buffer, so a later DeliveryDate does not append to this one.
			sbDate = new StringBuffer();
			isDeliveryDate = false;
		} else if (localName.toUpperCase().equals("CARDVALUE")) {
			isCardValue = false;
		} else if (localName.toUpperCase(Locale.US).equals("CARDTYPEFORDISPLAY")) {
			isCardTypeDisplay = false;
		} else if (localName.toUpperCase().equals("CARDTYPE")) {
			isCardType = false;
		} else if (localName.toUpperCase().equals("CARDNUMBER")) {
			isCardnumber = false;
		} else if (localName.toUpperCase().equals("ADDRESS")) {
			isAddress = false;
		} else if (localName.toUpperCase().equals("NAME")) {
			isName = false;
		} else if (localName.toUpperCase().equals("ADDRESS1")) {
			isAddress1= false;
		} else if(localName.toUpperCase().equals("ADDRESS2")){
			isAddress2 = false;
		} else if (localName.toUpperCase(Locale.US).equals("CITY")) {
			isCity = false;
		} else if(localName.toUpperCase().equals("STATE")){
			isState = false;
		} else if(localName.toUpperCase(Locale.US).equals("ZIPCODE")){
			isZipcode = false;
		}else if(localName.toUpperCase().equals("RESPONSECODE")){
			isResponseCode = false;
		}else if(localName.toUpperCase().equals("RESPMESSAGE")){
			isResponseMsg = false;
		}else if(localName.toUpperCase(Locale.US).equals("ORDERITEM")){
			isOrderItem = false;
		}
	}

	@Override
	public Object getParsedObject() {
		return bean;
	}
}
