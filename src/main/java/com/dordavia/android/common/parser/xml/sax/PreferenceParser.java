/*
 * Builds one PreferenceActionBean from a preference response, matching tag names after
 * upper-casing them. A PREFERENCE-ID start always creates a fresh bean, while MESSAGE creates one
 * only if none exists yet. Category text is stored only once a bean exists, so categories before
 * any id or message are dropped. getParsedObject returns null when neither tag appeared.
 */
package com.dordavia.android.common.parser.xml.sax;

import com.dordavia.android.common.action.PreferenceAction.PreferenceActionBean;

import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PreferenceParser extends XmlResponseHandler {
	
	private boolean isPreferenceId = false;
	private boolean isResponseMessage = false;
	private boolean isPreferredCatagories = false;
	private boolean isnotPreferredCatagories = false;
	private PreferenceActionBean preference = null;

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {
		if(localName.toUpperCase(Locale.US).equals("PREFERENCE-ID")){
			isPreferenceId = true;
			// A new bean at each PREFERENCE-ID start replaces any earlier one along with the
			// values set on it.
			preference = new PreferenceActionBean();
		}else if(localName.toUpperCase().equals("MESSAGE")){
			if(preference == null){
				preference = new PreferenceActionBean();
			}
			isResponseMessage = true;
		}else if(localName.toUpperCase(Locale.US).equals("PREFERRED-CATEGORIES")){
			isPreferredCatagories = true;
		}else if(localName.toUpperCase(Locale.US).equals("NOTPREFERRED-CATEGORIES")){
			isnotPreferredCatagories = true;
		}
	}
	
	@Override
	public void characters(final char[] ch, final int start, final int length) {
		final String strContent = new String(ch, start, length);
		// Id and message need no null check because their start tags always leave a bean in place;
		// each chunk goes to the setter on its own, with no buffering.
		if(isPreferenceId){
			preference.setPreferenceId(strContent.trim());
		}else if(isResponseMessage){
			preference.setResponseMessage(strContent.trim());
		}else if(isPreferredCatagories && preference != null){
			preference.setPreferredCatagories(strContent.trim());
		}else if(isnotPreferredCatagories && preference != null){
			preference.setNotPreferredCatagories(strContent.trim());
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if(localName.toUpperCase(Locale.US).equals("PREFERENCE-ID")){
			isPreferenceId = false;
		}else if(localName.toUpperCase().equals("MESSAGE")){
			isResponseMessage = false;
		}else if(localName.toUpperCase(Locale.US).equals("PREFERRED-CATEGORIES")){
			isPreferredCatagories = false;
		}else if(localName.toUpperCase(Locale.US).equals("NOTPREFERRED-CATEGORIES")){
			isnotPreferredCatagories = false;
		}
	}

	@Override
	public Object getParsedObject() {
		return preference;
	}

}
