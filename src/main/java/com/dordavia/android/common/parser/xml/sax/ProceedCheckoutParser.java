/*
 * Turns a checkout, delivery, shipping or cart XML reply into one LoginActionBean, filled as SAX
 * events arrive. startElement sets a flag for the element being read and creates a new bean at
 * each response root element. characters writes text into that bean according to the flags, and
 * endElement clears them. The bean is a field shared by all three callbacks, and getParsedObject
 * returns it once parsing ends.
 */
package com.dordavia.android.common.parser.xml.sax;

import com.dordavia.android.common.action.loginAction.LoginActionBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ProceedCheckoutParser extends XmlResponseHandler
{
	private boolean isCheckoutResponse = false;
	private boolean isResponseCode = false;
	private boolean isResponseMess = false;
	private boolean isClientSessionKey = false;
	private LoginActionBean	checkOutLogin = null ;
	private boolean isCartResponse = false;
	/**
	 * Holds the text of the current field. It is cleared at every start tag, so split chunks of
	 * one value are joined before being trimmed and stored.
	 */
	private final StringBuilder fieldText = new StringBuilder();
	
	/**
	 * This function will be called in the beginning of an XML element
	 */
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException
	{
		// Clearing here, rather than at the end tag, means each new element starts from empty
		// text.
		fieldText.setLength(0);
		if (localName.equalsIgnoreCase("CheckoutResponse")
				|| localName.equalsIgnoreCase("CheckOutDelivery") || localName.equalsIgnoreCase("CheckoutShippingResponse"))
		{
			isCheckoutResponse = true;
			// A new bean is made at each root element, so only the last response in a document is
			// returned.
			checkOutLogin = new LoginActionBean();
		} else if (localName.equalsIgnoreCase("ResponseCode")) {
			isResponseCode = true;
		} else if (localName.equalsIgnoreCase("RespMessage")) {
			isResponseMess = true;
		} else if (localName.equalsIgnoreCase("clientSessionKey")) {
			isClientSessionKey = true;
		} else if ( localName.equalsIgnoreCase("CartResponse") ) {
			isCartResponse = true;
			checkOutLogin = new LoginActionBean();
		}
	}

	/**
	 * This function will be called to process string between tags
	 */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException
	{
		String strContent = new String(ch, start, length);
		// The checkout flags take priority, and inside a checkout root any text outside the three
		// fields is ignored. Example: the chunks " 20" and "0 " store "20" and then "200" as the
		// response code.
		if (isCheckoutResponse) {
			if (isResponseCode) {
				checkOutLogin.setResponseCode(fieldText.append(strContent).toString().trim());
			} else if (isResponseMess) {
				checkOutLogin.setResponseMessage(fieldText.append(strContent).toString().trim());
			} else if (isClientSessionKey) {
				checkOutLogin.setClientSessionKey(fieldText.append(strContent).toString().trim());
			}
		} else if ( isCartResponse ) {
				// Any text inside a CartResponse, whitespace included, sets this message whatever
				// the element holds.
				checkOutLogin.setResponseMessage("OutOfStock");	//Out of stock
		}
	}

	/**
	 * This function will be called in the end of an XML element
	 */
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException
	{
		if (localName.equalsIgnoreCase("CheckoutResponse")
				|| localName.equalsIgnoreCase("CheckOutDelivery") || localName.equalsIgnoreCase("CheckoutShippingResponse"))
		{
			isCheckoutResponse = false;
		} else if (localName.equalsIgnoreCase("ResponseCode")) {
			isResponseCode = false;
		} else if (localName.equalsIgnoreCase("RespMessage")) {
			isResponseMess = false;
		} else if (localName.equalsIgnoreCase("clientSessionKey")) {
			isClientSessionKey = false;
		} else if (localName.equalsIgnoreCase("CartResponse")) {
			isCartResponse = false;
		}
	}

	/**
	 * This function will return the parsed object
	 * @return the parsed LoginActionBean
	 */
	@Override
	public Object getParsedObject() {
		// This is null when no root element was met.
		return checkOutLogin;
	}

}
