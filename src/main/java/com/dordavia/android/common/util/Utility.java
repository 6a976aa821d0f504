package com.dordavia.android.common.util;

import com.dordavia.android.common.parser.xml.sax.XmlParser;
import com.dordavia.android.common.parser.xml.sax.XmlResponseHandler;
import com.dordavia.android.common.parser.xml.sax.XmlResponseHandlerFactory;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Helpers of the common packages: those of {@link com.dordavia.android.Utility}, plus URL
 * encoding, time stamps, signatures and the XML parser call.
 */
public class Utility extends com.dordavia.android.Utility {

	/** Seconds since the epoch, as sent in the "ts" parameter. */
	public static String getTimeStamp() {
		return String.valueOf(System.currentTimeMillis() / 1000L);
	}

	/** Signature ("sig") of a request sent at the given time stamp: SHA-1 hex of the time stamp. */
	public static String generateDigSign(String timeStamp) {
		return sha1Hex(timeStamp);
	}

	/** Part number as the services take it: trimmed, upper case, without separators. */
	public static String getFormattedPartNumber(String partNumber) {
		if (partNumber == null) {
			return null;
		}
		return partNumber.trim().replaceAll("[^A-Za-z0-9]", "").toUpperCase();
	}

	/**
	 * Parses a service answer with the SAX handler of the given type and returns what it built.
	 * storeName goes to the handlers that take one (login).
	 */
	public Object InvokeParser(InputStream in, XmlParser parser, String storeName) throws ParserLibException {
		XmlResponseHandler handler = XmlResponseHandlerFactory.getXmlResponseHandler(parser, storeName);
		if (handler == null) {
			throw new ParserLibException("No parser for " + parser);
		}
		if (in == null) {
			throw new ParserLibException("Could Not Get Response");
		}
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XMLReader reader = factory.newSAXParser().getXMLReader();
			reader.setContentHandler(handler);
			reader.parse(new InputSource(in));
		} catch (Exception e) {
			throw new ParserLibException(e.getMessage(), e);
		}
		return handler.getParsedObject();
	}
}
