package com.dordavia.android.common.parser.xml.sax;

import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Yields the PriceAmount that precedes a PriceType of "Regular" within Price elements.
 */
public class UpcPriceParser extends XmlResponseHandler {
	
	private boolean isPrice = false;
	private boolean isPriceAmount = false;
	private boolean isPriceType = false;
	private String price;
	private String regularPrice;

	/**
	 * This function will be called in the beginning of an XML element
	 */
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		if (localName.toUpperCase(Locale.US).equals("PRICE")) {
			isPrice = true;
		} else if (localName.toUpperCase(Locale.US).equals("PRICEAMOUNT")) {
			isPriceAmount = true;
		} else if (localName.toUpperCase(Locale.US).equals("PRICETYPE")) {
			isPriceType = true;
		}
	}

	/**
	 * This function will be called to process string between tags
	 */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		String strContent = new String(ch, start, length);
		if (isPrice) {
			if (isPriceAmount) {
				// The amount is kept untrimmed so that a later PriceType can claim it. For
				// example, amount "19.99" followed by type "Regular" gives "19.99", while type
				// "Sale" leaves regularPrice unchanged.
				price = strContent;
			} else if (isPriceType && strContent.equals("Regular")) {
				regularPrice = price;
			}
		}
	}
	
	/**
	 * This function will be called in the end of an XML element
	 */
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.toUpperCase(Locale.US).equals("PRICE")) {
			isPrice = false;
		} else if (localName.toUpperCase(Locale.US).equals("PRICEAMOUNT")) {
			isPriceAmount = false;
		} else if (localName.toUpperCase(Locale.US).equals("PRICETYPE")) {
			isPriceType = false;
		}
	}
	
	/**
	 * This function will return the parsed object
	 * @return the regular price string
	 */
	@Override
	public Object getParsedObject() {
		// Null when no "Regular" type followed an amount.
		return regularPrice;
	}

}
