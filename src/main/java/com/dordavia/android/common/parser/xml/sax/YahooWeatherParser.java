/*
 * Builds one YahooWeatherBean from a weather response. A LOCATION element starts the bean with
 * city, region and country, and a later CONDITION element adds text and temperature.
 */
package com.dordavia.android.common.parser.xml.sax;

import com.dordavia.android.common.action.homeAction.YahooWeatherBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class YahooWeatherParser extends XmlResponseHandler {

	private YahooWeatherBean weatherBean = null;
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {
		// create new instance for objects
		if (localName.equalsIgnoreCase("LOCATION")) {
			// Each LOCATION element replaces the bean, so the last one wins.
			weatherBean = new YahooWeatherBean();
			weatherBean.setStrCity(atts.getValue("city"));
			weatherBean.setStrRegion(atts.getValue("region"));
			weatherBean.setStrCountry(atts.getValue("country"));
		}
		if (localName.equalsIgnoreCase("CONDITION")) {
			// Needs a LOCATION element first; without one, weatherBean is null here and this call
			// throws.
			weatherBean.setStrCondition(atts.getValue("text"));
			weatherBean.setStrTemperature(atts.getValue("temp"));
		}
	}

	@Override
	public Object getParsedObject() {
		return weatherBean;
	}
}
