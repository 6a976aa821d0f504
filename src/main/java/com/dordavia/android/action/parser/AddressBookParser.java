/*
 * SAX handler that builds an AddressBean from an XML response, taking city, state and response
 * code from text inside an ADDRESS element. Element names are matched by upper-casing the local
 * name. Flags set in startElement and cleared in endElement tell characters which field the
 * current text belongs to.
 */
package com.dordavia.android.action.parser;

import com.dordavia.android.action.social.AddressBean;

import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AddressBookParser extends XmlResponseHandler  {
    private boolean isCity = false;
    private boolean isState = false;
    private boolean isResponseCode = false;
    private boolean isAddress = false;

    private AddressBean address;
    private final StringBuilder text = new StringBuilder();

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        // The text buffer is emptied at every start and end tag, so it only ever holds one
        // element's text.
        text.setLength(0);
        if (localName.toUpperCase(Locale.US).equals("CITY")) {
            isCity = true;
        } else if (localName.toUpperCase().equals("STATE-PROV")) {
            isState = true;
        } else if (localName.toUpperCase().equals("ADDRESS")) {
            isAddress = true;
            address = new AddressBean();
        } else if (localName.toUpperCase().equals("RESPONSECODE")) {
            isResponseCode = true;
        }
    }

    public void characters(char ch[], int start, int length) {

        // characters may be called several times for one element, so each call sets the field to
        // all the text gathered so far.
        String strContent = text.append(ch, start, length).toString();

        // Text outside an ADDRESS element is ignored, and if several flags are set, response code
        // takes priority over city, then state.
        if (isAddress) {
            if (isResponseCode) {
                this.address.setResponseCode(strContent.trim());
            } else if (isCity) {
                this.address.setCity(strContent.trim());
            } else if (isState) {
                this.address.setState(strContent.trim());
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        text.setLength(0);
        if (localName.toUpperCase(Locale.US).equals("CITY")) {
            isCity = false;
        } else if (localName.toUpperCase().equals("STATE-PROV")) {
            isState = false;
        } else if (localName.toUpperCase().equals("ADDRESS")) {
            isAddress = false;
        } else if (localName.toUpperCase().equals("RESPONSECODE")) {
            isResponseCode = false;
        }
    }

    /**
     * Returns the bean from the last ADDRESS element opened, or null if none appeared.
     */
    public Object getParsedObject() {
        return address;
    }

}
