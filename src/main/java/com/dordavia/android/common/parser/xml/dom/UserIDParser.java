/*
 * Reads a user lookup XML response into a UIDBean. invokeParser builds a DOM from the stream,
 * looks for a top-level user element, marks the bean valid and hands that element to
 * parseDocument. parseDocument copies the element's id and status children through the inherited
 * getvalue helper. Any parse failure is rethrown as ParserLibException with the original cause.
 */
package com.dordavia.android.common.parser.xml.dom;

import com.dordavia.android.common.action.profileAction.UIDBean;
import com.dordavia.android.common.util.ParserLibException;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class UserIDParser extends DOMParser{

	protected UIDBean bean = new UIDBean();

	@Override
	public void parseDocument(Node iResponse) {

		NodeList addsNodes = iResponse.getChildNodes();
		for (int j = 0; j < addsNodes.getLength(); j++) {
			Node jNode = addsNodes.item(j);
			String jNodename = jNode.getNodeName();
			
			// A repeated id or status child overwrites the earlier value.
			if(jNodename.equalsIgnoreCase("id")){
				bean.setId(getvalue(jNode));							
			}else if(jNodename.equalsIgnoreCase("status")){
				bean.setStatus(getvalue(jNode));							
			}
		}
	}

	@Override
	public void invokeParser(InputStream inStream) throws ParserLibException{
		// getBean here returns this same field, so the call keeps the current bean unless a
		// subclass overrides getBean.
		bean = getBean();
		try {
		
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			try {
				// Refuse external entities where the parser supports these features
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException ignored) {
				// Feature not supported by this parser; continue with its defaults
			}
			DocumentBuilder db = dbf.newDocumentBuilder();

			Document doc = db.parse(new InputSource(inStream));
			doc.getDocumentElement().normalize();

			// Only the document's own children are scanned, so the user element must be the root;
			// its name is matched ignoring case.
			NodeList childs = doc.getChildNodes();
	
			for (int i = 0; i < childs.getLength(); i++) {

				Node iNode = childs.item(i);
				if(iNode.getNodeName().equalsIgnoreCase("user")){
					// Set before the children are read, so a user element without id or status
					// still counts as valid; with no user root, valid stays at the bean's default.
					bean.setValid(true);
					parseDocument(iNode);
				}			
			}
			
		}catch (Exception e) {
			throw new ParserLibException("Error in Dom Parsing", e);
		}
		
	}

	@Override
	public UIDBean getBean() {
		return bean;
	}

	@Override
	public String getRootNodeName() {
		// invokeParser in this class does not use this name; it matches on user instead.
		return "SYWRLookupResponse ";
	}


}
