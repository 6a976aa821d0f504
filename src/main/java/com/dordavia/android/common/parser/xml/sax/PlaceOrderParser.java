/*
 * Collects an order id, response code and response message from a place-order response into one
 * PlaceOrderBean, which getParsedObject returns. startElement clears a shared text buffer and
 * raises the flag for a matching tag. characters appends each chunk and rewrites the flagged field
 * with the trimmed total, so text split across chunks ends up whole, and endElement lowers the
 * flag.
 */
package com.dordavia.android.common.parser.xml.sax;

import com.dordavia.android.common.action.nativeCheckout.PlaceOrderBean;

import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PlaceOrderParser extends XmlResponseHandler {
	
	private boolean isOrderId = false;
	private boolean isResponseCode = false;
	private boolean isResponseMsg = false;	
	@SuppressWarnings("unused")
	private boolean isCheckoutResponse = false;
	private PlaceOrderBean bean = new PlaceOrderBean();
	private final StringBuilder content = new StringBuilder();
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {

		// Clearing at every start tag, not just matching ones, keeps earlier text out of the next
		// field.
		content.setLength(0);
		if (localName.toUpperCase(Locale.ROOT).equals("ORDERID")) {
			isOrderId = true;
		} else if (localName.toUpperCase().equals("RESPONSECODE")) {
			isResponseCode = true;
		} else if (localName.toUpperCase().equals("RESPMESSAGE")) {
			isResponseMsg = true;
		}

	}
	
	@Override
	public void characters(final char[] ch, final int start, final int length) {
		content.append(ch, start, length);
		final String strContent = content.toString();
		// Only one field takes the text; if flags overlap, order id wins over response code, which
		// wins over message.
		if (isOrderId) {
			bean.setOrderId(strContent.trim());
		} else if (isResponseCode) {
			bean.setResponseCode(strContent.trim());
		} else if (isResponseMsg){
			bean.setRespMessage(strContent.trim());
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.toUpperCase(Locale.ROOT).equals("ORDERID")) {
			isOrderId = false;
		} else if (localName.toUpperCase().equals("RESPONSECODE")) {
			isResponseCode = false;
		} else if (localName.toUpperCase().equals("RESPMESSAGE")) {
			isResponseMsg = false;
		}

	}

	@Override
	public Object getParsedObject() {
		return bean;
	}

}
