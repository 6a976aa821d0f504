/*
 * Keeps the text that follows a POSTALCODENUMBER start tag (matched in any case) and returns it as
 * a String, or as an int through getParsedData.
 */
package com.dordavia.android.common.parser.xml.sax;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ZipCodeParser extends XmlResponseHandler {
	private String strZipCode;
	private boolean isPostalCode = false;

	public int getParsedData() {
		// Throws NumberFormatException if no code was read (null) or the text is not a plain whole
		// number.
		return Integer.parseInt(strZipCode);
		
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {
		if (localName.toUpperCase().equals("POSTALCODENUMBER")) {
			isPostalCode = true;
		}
	}

	@Override
	public void characters(char ch[], int start, int length) {
		if (isPostalCode) {
			strZipCode = new String(ch, start, length);
			// Clearing the flag keeps later text callbacks from overwriting the code.
			isPostalCode = false;
		}
	}

	@Override
	public Object getParsedObject() {
		
		return strZipCode;
	}

	
	
}
