/*
 * Collects navigation groups from a browse XML reply into a list of NavGroup beans. The NavGroups
 * start tag creates the list, and each NavGroup start tag creates a bean that the text handlers
 * fill. The NavGroup end tag appends that bean to the list, so every NavGroup must sit inside
 * NavGroups. getParsedObject hands back the list once parsing ends.
 */
package com.dordavia.android.common.parser.xml.sax;

import com.dordavia.android.common.action.browseAction.NavGroup;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class VerticalsParser extends XmlResponseHandler {
	private boolean isNavGroups = false;
	private boolean isNavGroup = false;
	private boolean isBrowseLeftNavCatName = false;
	private boolean isVertical = false;
	private boolean isTypeIndicator = false;
	
	/**
	 * A fresh buffer is made for each element, so text split across characters calls is joined
	 * without carrying over from an earlier group.
	 */
	private StringBuffer strCatname;
	private StringBuffer vertical;

	private NavGroup navGroup;
	private ArrayList<NavGroup> navGroups;

	/**
	 * This function will be called in the beginning of an XML element
	 */
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		if (localName.equalsIgnoreCase("NavGroups")) {
			isNavGroups = true;
			navGroups = new ArrayList<>();
		} else if (localName.equalsIgnoreCase("NavGroup")) {
			navGroup = new NavGroup();
			isNavGroup = true;
		} else if (localName.equalsIgnoreCase("BrowseLeftNavCatName")) {
			strCatname = new StringBuffer();
			isBrowseLeftNavCatName = true;
		} else if (localName.equalsIgnoreCase("vertical")) {
			vertical = new StringBuffer();
			isVertical = true;
		} else if (localName.equalsIgnoreCase("TypeIndicator")) {
			isTypeIndicator = true;
		}
	}

	/**
	 * This function will be called to process string between tags
	 */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		String strContent = new String(ch, start, length);
		// Category name and vertical share one branch chain, so only one of them is filled per
		// chunk; TypeIndicator is checked separately.
		if (isBrowseLeftNavCatName) {
			strCatname.append(strContent);
			navGroup.setBrowseLeftNavCatName(strCatname.toString().trim());
		} else if (isVertical) {
			vertical.append(strContent);
			navGroup.setVertical(vertical.toString().trim());
		}
		if (isTypeIndicator) {
			// Each chunk replaces the type indicator with its own trimmed text.
			navGroup.setTypeIndicator(strContent.trim());	
		}
	}

	/**
	 * This function will be called in the end of an XML element
	 */
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		if (localName.equalsIgnoreCase("NavGroups")) {
			isNavGroups = false;
		} else if (localName.equalsIgnoreCase("NavGroup")) {
			// Adds the bean filled since the matching start tag. A NavGroup with no child fields
			// still adds a bean with no fields set.
			navGroups.add(navGroup);
			isNavGroup = false;
		} else if (localName.equalsIgnoreCase("BrowseLeftNavCatName")) {
			isBrowseLeftNavCatName = false;
		} else if (localName.equalsIgnoreCase("vertical")) {
			isVertical = false;
		} else if (localName.equalsIgnoreCase("TypeIndicator")) {
			isTypeIndicator = false;
		}
	}

	/**
	 * This function will return the parsed object
	 * @return the list of parsed NavGroup beans
	 */
	@Override
	public Object getParsedObject() {
		// This is null when the reply has no NavGroups element.
		return navGroups;
	}
}
