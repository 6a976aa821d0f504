/*
 * Base for the SAX handlers: subclasses take parse callbacks from DefaultHandler and hand back
 * their result through getParsedObject, with helpers to trim text and read doubles.
 */
package com.dordavia.android.common.parser.xml.sax;

import org.xml.sax.helpers.DefaultHandler;

public abstract class XmlResponseHandler extends DefaultHandler{
	
	protected String trimContentFromXml(String xmlStrContent) {

		return xmlStrContent != null ? xmlStrContent.trim() : null;

	}
	
	protected double getDoubleValue(String stringValue) {

		double returnDoubleValue=0;
		if (stringValue!=null) {
			try {
				// Text that does not parse is printed and the result stays 0, so "abc" and null
				// both give 0.0.
				returnDoubleValue =   new Double(stringValue);
			} catch (NumberFormatException numberFormatException) {
				System.out.println("Value of String :> "+stringValue);
				numberFormatException.printStackTrace();
			}
		} else {
			
			returnDoubleValue =  0.0; // Set Default value to zero here.
		}
		
		return returnDoubleValue;
		

	}


	
	public abstract Object getParsedObject();
}
