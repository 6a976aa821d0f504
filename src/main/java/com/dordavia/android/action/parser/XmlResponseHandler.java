/*
 * Base for SAX handlers that hand back their parse result through getParsedObject once parsing
 * ends.
 */
package com.dordavia.android.action.parser;

import org.xml.sax.helpers.DefaultHandler;

public abstract class XmlResponseHandler extends DefaultHandler {
    public abstract Object getParsedObject();
}
