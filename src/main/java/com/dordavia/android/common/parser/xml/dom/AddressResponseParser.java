/*
 * Reads an address removal answer by running the profile parser over the same ProfileResponse
 * element to get the address book. It then reads the response code and message itself into the
 * AddressResponse that getBean returns.
 */
package com.dordavia.android.common.parser.xml.dom;

import com.dordavia.android.common.action.profileAction.AddressResponse;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the answer of an address removal: a ProfileResponse whose AddressBook (read as
 * ViewProfileDOMParser reads it) becomes the AddressResponse, with its response code.
 */
public class AddressResponseParser extends DOMParser {

	private final ViewProfileDOMParser profileParser = new ViewProfileDOMParser();
	protected AddressResponse bean = new AddressResponse();

	@Override
	public void parseDocument(Node iResponse) {
		// The inner parser fills its own bean from the whole element, and only its address book is
		// copied over.
		profileParser.parseDocument(iResponse);
		bean.setAddressBook(profileParser.getBean().getAddressBook());
		NodeList nodes = iResponse.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node.getNodeName().equalsIgnoreCase("ResponseCode")) {
				try {
					// A code that is empty or not a number, e.g. "OK", is stored as -1 instead of
					// failing the parse.
					bean.setResponseCode(Integer.parseInt(getvalue(node)));
				} catch (NumberFormatException e) {
					bean.setResponseCode(-1);
				}
			} else if (node.getNodeName().equalsIgnoreCase("ResponseMessage")) {
				bean.setResponseMessage(getvalue(node));
			}
		}
	}

	@Override
	public AddressResponse getBean() {
		return bean;
	}

	@Override
	public String getRootNodeName() {
		return "ProfileResponse";
	}
}
