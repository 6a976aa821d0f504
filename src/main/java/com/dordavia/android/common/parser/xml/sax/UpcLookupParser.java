/*
 * Reads a UPC lookup XML reply into one UPCData bean. The ProductInfo start tag creates the bean
 * and copies its div, item, sku and ksn attributes through Utility.removeHTMLEntities.
 * Description, PartNumber and ImageUrl tags then set flags that characters uses to pick the
 * setter, and end tags clear them. Text is stored only between the ProductInfo tags.
 */
package com.dordavia.android.common.parser.xml.sax;

import com.dordavia.android.common.action.searchAction.UPCData;
import com.dordavia.android.common.util.Utility;

import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class UpcLookupParser extends XmlResponseHandler {
	
	private UPCData upcDataBean;
	private boolean isProductInfo = false;
	private boolean isDescription = false;
	/**
	 * Gathers description text across characters calls and is cleared at each Description start
	 * tag.
	 */
	private StringBuilder descriptionText = new StringBuilder();
	private boolean isPartNumber = false;
	private boolean isImageUrl = false;
	
	/**
	 * This function will be called in the beginning of an XML element
	 */
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException 
	{
		if( localName.toUpperCase(Locale.US).equals("PRODUCTINFO") ) 
		{
			// Each ProductInfo replaces the bean, so when there are several products only the last
			// is returned.
			upcDataBean  = new UPCData();
			upcDataBean.setUpcDiv(Utility.removeHTMLEntities(attributes.getValue("div")));
			upcDataBean.setUpcItem( Utility.removeHTMLEntities( attributes.getValue("item") ) );
			upcDataBean.setUpcSku( Utility.removeHTMLEntities(attributes.getValue("sku")) );
			upcDataBean.setKSN( Utility.removeHTMLEntities( attributes.getValue("ksn") ) );
			isProductInfo = true;
		}
		else if (localName.toUpperCase(Locale.US).equals("DESCRIPTION")) {
			isDescription = true;
			descriptionText.setLength(0);
		} else if (localName.toUpperCase().equals("PARTNUMBER")) {
			isPartNumber = true ; 
		} else if (localName.toUpperCase(Locale.US).equals("IMAGEURL")) {
			isImageUrl = true ;
		}
	}
	
	/**
	 * This function will be called to process string between tags
	 */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException 
	{
		String strContent = new String(ch, start, length);
		if( isProductInfo )
		{
			if( isDescription )
			{
				descriptionText.append(strContent);
				// The whole text so far is stored again after every chunk, so the bean holds the
				// full description once the element closes. Example: "Red " then "Lamp" stores
				// "Red " and then "Red Lamp".
				upcDataBean.setUpcDescription(Utility.removeHTMLEntities( descriptionText.toString() ));
			}
			else if( isPartNumber )
			{
				// The part number is trimmed, and each chunk replaces the value. The image URL
				// below is stored as given, untrimmed.
				upcDataBean.setUpcPartNumber( strContent.trim() );
			}
			else if( isImageUrl )
			{
				upcDataBean.setUpcImageUrl( strContent );
			}
		}
	}
	
	/**
	 * This function will be called in the end of an XML element
	 */
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException 
	{
		if (localName.toUpperCase(Locale.US).equals("PRODUCTINFO")) {
			isProductInfo = false;
		} else if (localName.toUpperCase(Locale.US).equals("DESCRIPTION")) {
			isDescription = false;
		} else if (localName.toUpperCase().equals("PARTNUMBER")) {
			isPartNumber = false;
		} else if (localName.toUpperCase(Locale.US).equals("IMAGEURL")) {
			isImageUrl = false;
		}
	}
	
	/**
	 * This function will return the parsed object
	 * @return the parsed UPCData bean
	 */
	@Override
	public Object getParsedObject()
	{
		// This is null until a ProductInfo element has started.
		return upcDataBean;
	}

}
