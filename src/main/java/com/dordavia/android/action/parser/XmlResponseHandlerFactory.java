/*
 * Maps an XmlParser value to a new handler instance. Only VIDEO_PARSER and ADDRESSBOOK_PARSER get
 * a handler; any other value returns null.
 */
package com.dordavia.android.action.parser;

public class XmlResponseHandlerFactory {
    public static XmlResponseHandler getXmlResponseHandler(final XmlParser objXmlParser) {
        // A null argument throws NullPointerException here.
        if (objXmlParser.equals(XmlParser.VIDEO_PARSER)) {
            return new VideoParser();
        } else if (objXmlParser.equals(XmlParser.ADDRESSBOOK_PARSER)) {
            return new AddressBookParser();
        } else {
            return null;
        }
    }

}
