/*
 * Reads an inventory availability response into a map with keys status, error and alinventory. The
 * alinventory value holds one Inventory per LOCATIONLOOKUP, with its available quantity and
 * threshold. A single StringBuilder is cleared at every start and end tag, so it holds only the
 * text since the last tag. characters passes that whole text to the setter of each open element.
 */
package com.dordavia.android.common.parser.xml.sax;

import com.dordavia.android.common.action.productdetailsAction.Inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CheckAvailabilityParser extends XmlResponseHandler {

	private boolean isInventory = false;

	private boolean isQuantity = false;

	private boolean isQtyThresh = false;

	private ArrayList<Inventory> alInventory = new ArrayList<Inventory>();

	private Inventory myInventory = null;

	private boolean isStatus = false;

	private boolean isErrorMsg = false;

	/**
	 * Kept as "0" when no STATUS element appears; error likewise stays empty when no ERRORMESSAGE
	 * does.
	 */
	private String status = "0";
	private String error = ""; // default value
	private final StringBuilder text = new StringBuilder();

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {
		// Clearing at starts as well as ends keeps the whitespace between tags out of the next
		// element's text.
		text.setLength(0);
		if (localName.toUpperCase(Locale.US).equals("LOCATIONLOOKUP")) {

			isInventory = true;
			myInventory = new Inventory();
		} else if (localName.toUpperCase(Locale.US).equals("QTYAVAILABLE")) {
			isQuantity = true;

		} else if (localName.toUpperCase().equals("QTYTHRESHOLD")) {

			isQtyThresh = true;
		} else if (localName.toUpperCase().equals("STATUS")) {

			isStatus = true;

		} else if (localName.toUpperCase().equals("ERRORMESSAGE")) {
			isErrorMsg = true;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// For example, "12" split into "1" and "2" calls the setter with "1" and then "12", so the
		// last call leaves the full value.
		String strContent = text.append(ch, start, length).toString();
		if (isInventory) {
			if (isQuantity) {
				myInventory.setStrQuantityAvailable(strContent.trim());
			} else if (isQtyThresh) {
				myInventory.setStrQuantityThreshold(strContent.trim());
			}
		}
		// Status and error are checked apart from isInventory, so they are picked up anywhere in
		// the document.
		if (isStatus) {
			setStatus(strContent.trim());
		}
		if (isErrorMsg) {
			setError(strContent.trim());
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		text.setLength(0);
		if (localName.toUpperCase(Locale.US).equals("LOCATIONLOOKUP")) {
			isInventory = false;
			// Added at the end tag even if QTYAVAILABLE or QTYTHRESHOLD never appeared inside it.
			alInventory.add(myInventory);
		} else if (localName.toUpperCase(Locale.US).equals("QTYAVAILABLE")) {
			isQuantity = false;
		} else if (localName.toUpperCase().equals("QTYTHRESHOLD")) {
			isQtyThresh = false;
		} else if (localName.toUpperCase().equals("STATUS")) {
			isStatus = false;
		} else if (localName.toUpperCase().equals("ERRORMESSAGE")) {
			isErrorMsg = false;
		}

	}

	/**
	 * Returns the same list that getParsedObject puts under alinventory.
	 */
	public ArrayList<Inventory> getInventoryObjs() {
		return alInventory;
	}

	@Override
	public Object getParsedObject() {

		HashMap<String, Object> ret = new HashMap<String, Object>();
		ret.put("status", status);
		ret.put("error", error);
		ret.put("alinventory", alInventory);

		return ret;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getError() {
		return error;
	}

}
