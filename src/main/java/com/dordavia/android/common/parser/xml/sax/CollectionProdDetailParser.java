/*
 * Builds a CollectionProductContainer from a collection detail response. The container holds a
 * main image URL, a description name, a short description with markup removed, and a list of
 * products. Each product holds an image URL, part number and description. Start and end tags set
 * and clear flags, characters writes text for whichever flags are open, and getParsedObject packs
 * the fields after parsing. The top-level checks are separate if statements, so main-image and
 * main-description text is captured wherever those elements sit.
 */
package com.dordavia.android.common.parser.xml.sax;

import com.dordavia.android.common.action.collproddetailsAction.CollectionProduct;
import com.dordavia.android.common.action.collproddetailsAction.CollectionProductContainer;

import java.util.ArrayList;
import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CollectionProdDetailParser extends XmlResponseHandler {

	private boolean isMainDescription = false;

	private boolean isMainImageUrl = false;

	private boolean isDescriptionName = false;

	private boolean isCollProduct = false;
	private boolean isPartNumber = false;
	private boolean isDescription = false;
	private boolean isImageUrl = false;

	private String MainImageUrl;
	private String DescriptionName;
	private String MainDescription;

	/**
	 * These buffers collect text split over several characters calls; sbImageUrl is shared by
	 * MAINIMAGEURL and IMGURL and is emptied when either ends.
	 */
	private StringBuffer sbDescriptionName = new StringBuffer();
	private StringBuffer sbMainDescription = new StringBuffer();
	private StringBuffer sbDescription = new StringBuffer();
	private StringBuffer sbImageUrl = new StringBuffer();

	private ArrayList<CollectionProduct> alCollProduct = new ArrayList<CollectionProduct>();

	private CollectionProduct collProduct = null;

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException {

		if (localName.toUpperCase(Locale.ENGLISH).equals("MAINIMAGEURL"))
			isMainImageUrl = true;


		if (localName.toUpperCase(Locale.ENGLISH).equals("DESCRIPTIONNAME"))
			isDescriptionName = true;
		
		if (localName.toUpperCase(Locale.ENGLISH).equals("SHORTDESCRIPTION")) {
			isMainDescription = true;
			// Emptied at the start, so MainDescription reflects only the latest SHORTDESCRIPTION.
			sbMainDescription = new StringBuffer();
		}


		// This test is separate from the chain below, so a PRODUCT tag is matched even though it
		// is none of IMGURL, PRODUCTPARTNUMBER or PRODUCTDESCRIPTIONNAME.
		if (localName.toUpperCase().equals("PRODUCT")) {
			isCollProduct = true;
			collProduct = new CollectionProduct();
		}
		if (localName.toUpperCase(Locale.ENGLISH).equals("IMGURL")) {
			isImageUrl = true;
		} else if (localName.toUpperCase().equals("PRODUCTPARTNUMBER")) {
			isPartNumber = true;
		}

		else if (localName.toUpperCase(Locale.ENGLISH).equals("PRODUCTDESCRIPTIONNAME")) {
			isDescription = true;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		String strContent = new String(ch, start, length);
		if (isMainImageUrl) {
			// Each chunk is trimmed before joining, so " ab" then "cd " give "abcd".
			sbImageUrl.append(strContent.trim());
			MainImageUrl = sbImageUrl.toString();
		}
		// The non-greedy pattern removes each tag on its own, so "<b>x</b> y" becomes "x y". All
		// chunks are accumulated before the tags are stripped.
		if (isMainDescription) {
			// strip markup tags from the description
			sbMainDescription.append(strContent);
			MainDescription = sbMainDescription.toString().replaceAll("\\<.*?\\>", "");
		}
		// The product branch is the else of this test, so product fields are not filled while
		// DESCRIPTIONNAME is open.
		if (isDescriptionName) {
			sbDescriptionName.append(strContent);
			DescriptionName = sbDescriptionName.toString();
		}

		else if (isCollProduct) {
			if (isImageUrl) {
				sbImageUrl.append(strContent.trim());
				collProduct.setImageurl(sbImageUrl.toString());
			} else if (isPartNumber) {
				// Stores only the trimmed text of the latest chunk.
				collProduct.setPartNumber(strContent.trim());
			} else if (isDescription) {
				sbDescription.append(strContent);
				// SAX has already decoded entities, so a remaining "&amp;" came from
				// double-escaped input. For example, "A &amp;amp; B" arrives as "A &amp; B" and is
				// stored as "A & B".
				collProduct.setProdDescription(sbDescription.toString()
						.replace("&amp;", "&"));
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.toUpperCase(Locale.ENGLISH).equals("MAINIMAGEURL")) {
			// Emptying the shared buffer here keeps the main URL from being prefixed to the first
			// product's IMGURL.
			sbImageUrl = new StringBuffer();
			isMainImageUrl = false;
		}

		if (localName.toUpperCase(Locale.ENGLISH).equals("DESCRIPTIONNAME"))
			isDescriptionName = false;

		if (localName.toUpperCase(Locale.ENGLISH).equals("SHORTDESCRIPTION"))
			isMainDescription = false;

		else if (localName.toUpperCase(Locale.ENGLISH).equals("IMGURL")) {
			sbImageUrl = new StringBuffer();
			isImageUrl = false;
		} else if (localName.toUpperCase().equals("PRODUCTPARTNUMBER")) {
			isPartNumber = false;
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("PRODUCTDESCRIPTIONNAME")) {
			sbDescription = new StringBuffer();
			isDescription = false;
		} else if (localName.toUpperCase().equals("PRODUCT")) {
			isCollProduct = false;
			// Appended at the PRODUCT end whether or not its inner elements were found.
			alCollProduct.add(collProduct);
		}
	}

	@Override
	public Object getParsedObject() {

		// Fields whose elements never appeared are passed on as null.
		CollectionProductContainer collCont = new CollectionProductContainer();

		collCont.setMainImageUrl(MainImageUrl);
		collCont.setDescriptionName(DescriptionName);
		collCont.setMainDescription(MainDescription);
		collCont.setCollectionProduct(alCollProduct);

		return collCont;
	}
}
