package com.dordavia.android.common.parser.xml.sax;

import com.dordavia.android.common.action.nativeCheckout.PlaceOrderBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SAX handler for the place-order response. Tag names are compared upper-cased, so their case does
 * not matter.
 */
public class PlaceOrderParser extends XmlResponseHandler {
	
	private boolean isOrderId = false;
	private boolean isResponseCode = false;
	private boolean isResponseMsg = false;	
	@SuppressWarnings("unused")
	private boolean isCheckoutResponse = false;
	/**
	 * Created up front, so getParsedObject never returns null.
	 */
	private PlaceOrderBean bean = new PlaceOrderBean();
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {

		if (localName.toUpperCase().equals("ORDERID")) {
			isOrderId = true;
		} else if (localName.toUpperCase().equals("RESPONSECODE")) {
			isResponseCode = true;
		} else if (localName.toUpperCase().equals("RESPMESSAGE")) {
			isResponseMsg = true;
		}

	}
	
	@Override
	public void characters(final char[] ch, final int start, final int length) {
		final String strContent = new String(ch, start, length);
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
		if (localName.toUpperCase().equals("ORDERID")) {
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
