/*
 * Handler whose getParsedObject always returns null, so it yields no parsed result.
 */
package com.dordavia.android.common.parser.xml.sax;

public class CheckoutLoginParser extends XmlResponseHandler {

	@Override
	public Object getParsedObject() {
		return null;
	}
}
