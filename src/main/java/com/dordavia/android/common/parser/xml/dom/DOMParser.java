package com.dordavia.android.common.parser.xml.dom;

import com.dordavia.android.common.action.ApiBean;
import com.dordavia.android.common.util.ParserLibException;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Base of the DOM parsers of the profile services: reads the document, finds the root element
 * named by getRootNodeName, marks the bean valid and hands the element to parseDocument.
 */
public abstract class DOMParser {

	public abstract void parseDocument(Node iResponse);

	public abstract Object getBean();

	public abstract String getRootNodeName();

	public void invokeParser(InputStream inStream) throws ParserLibException {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(new InputSource(inStream));
			doc.getDocumentElement().normalize();
			NodeList childs = doc.getChildNodes();
			for (int i = 0; i < childs.getLength(); i++) {
				Node iNode = childs.item(i);
				if (iNode.getNodeName().equalsIgnoreCase(getRootNodeName().trim())) {
					Object bean = getBean();
					if (bean instanceof ApiBean) {
						((ApiBean) bean).setValid(true);
					}
					parseDocument(iNode);
				}
			}
		} catch (Exception e) {
			throw new ParserLibException("Error in Dom Parsing", e);
		}
	}

	/** Text of an element, or "" when it has none. */
	protected String getvalue(Node node) {
		String text = node.getTextContent();
		return text != null ? text.trim() : "";
	}
}
