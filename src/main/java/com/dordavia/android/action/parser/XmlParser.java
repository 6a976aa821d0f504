/*
 * Names the kinds of XML response handler that XmlResponseHandlerFactory can be asked for.
 */
package com.dordavia.android.action.parser;

public enum XmlParser {
    ADDTOCART_GUEST_PARSER,
    VIDEO_PARSER,
    VIEWSAVEFORLATER_PARSER,
    ADDRESSBOOK_PARSER
}
