package com.dordavia.android.common.parser.xml.sax;

import com.dordavia.android.common.action.homeAction.SmartProduct;

import java.util.ArrayList;
import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Turns each smart-product element into one SmartProduct and collects them in document order.
 */
public class SmartProductParser extends XmlResponseHandler {
	private boolean isDescription	= false ;
	private boolean isItemCode		= false ;
	private boolean isSmartProducts 	= false; 
	private boolean isPrice			= false ;
	
	private ArrayList<SmartProduct> alSmartProduct = new ArrayList<SmartProduct>() ;
	private SmartProduct 			mySmartProduct = null ;
	private StringBuilder			sbContent = new StringBuilder() ;
	/**
	 * This function will be called in the beginning of an XML element
	 */
	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException 
	{
		// A tag name matches at most one of these checks, so the separate ifs act like else-if.
		if( localName.toUpperCase().equals("SMART-PRODUCT") )
		{
			isSmartProducts = true ;
			mySmartProduct	= new SmartProduct();
		}
		if( localName.toUpperCase(Locale.US).equals("DESCRIPTION") ){
			isDescription = true ;
			sbContent.setLength(0) ;
		}
		if( localName.toUpperCase(Locale.US).equals("DIVITEMSKU") ){
			isItemCode = true ;
			sbContent.setLength(0) ;
		}
		if( localName.toUpperCase(Locale.US).equals("PRICE") ){
			isPrice = true ;
			sbContent.setLength(0) ;
		}	
	}

	/**
	 * This function will be called to process string between tags
	 */
	@Override
	public void characters(char[] ch, int start, int length) 
	{
		String strContent = new String (ch, start, length) ;
		if( isSmartProducts )
		{
			if( isDescription )
			{
				sbContent.append( strContent ) ;
				mySmartProduct.setStrDescription( sbContent.toString().trim() ) ;
				// Each field flag is cleared by the end tag, so every text chunk of the
				// field is collected and stored.
			}
			else if( isItemCode )
			{
				sbContent.append( strContent ) ;
				mySmartProduct.setStrDivItemSku( sbContent.toString().trim() );
			}
			else if( isPrice )
			{
				sbContent.append( strContent ) ;
				mySmartProduct.setStrPrice( sbContent.toString().trim() );
			}
		}
	}

	/**
	 * This function will be called in the end of an XML element
	 */
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException 
	{
		if( localName.toUpperCase(Locale.US).equals("DESCRIPTION") ){
			isDescription = false ;
		}
		if( localName.toUpperCase(Locale.US).equals("DIVITEMSKU") ){
			isItemCode = false ;
		}
		if( localName.toUpperCase(Locale.US).equals("PRICE") ){
			isPrice = false ;
		}
		// A product is added only on its end tag, so one that never closes is not listed.
		if( localName.toUpperCase().equals("SMART-PRODUCT") )
		{
			isSmartProducts = false ;
			// Adding the bean object to the list
			alSmartProduct.add( mySmartProduct );
		}		
	}
	
	/**
	 * Returns the same live list as getParsedObject. It is empty, never null, when no
	 * smart-product was seen.
	 */
	public ArrayList<SmartProduct> getSmartProductObjs()
	{
		return alSmartProduct ;
	}
	
	/**
	 * This function will return the parsed object
	 * @return the list of parsed SmartProduct beans
	 */
	@Override
	public Object getParsedObject()
	{
		return alSmartProduct;
	}
}
