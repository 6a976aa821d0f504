package com.dordavia.android.common.parser.xml.sax;

import com.dordavia.android.common.action.twitterAction.TwitterBean;

import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the shortUrl text found inside a bitly element into a TwitterBean.
 */
public class TwitterParser extends XmlResponseHandler {
	
	private TwitterBean myTwitter;
	private boolean isShortUrl = false;
	private boolean isBitly = false;
	
	/**
	 * This function will be called in the beginning of an XML element
	 */
	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException 
	{
		if( localName.toUpperCase(Locale.US).equals("BITLY") ) 
		{
			 isBitly = true;
			 myTwitter = new TwitterBean();

		}
		else if( localName.toUpperCase().equals("SHORTURL") ){
			 isShortUrl = true ; 
		}
	}
	
	/**
	 * This function will be called to process string between tags
	 */
	@Override
	public void characters(char[] ch, int start, int length) 
	{
		String strContent = new String(ch, start, length);
		// shortUrl text outside bitly is ignored, so myTwitter is only used after a bitly start
		// tag has created it.
		if ( isBitly )
		{
			if( isShortUrl )
			{
				myTwitter.setShortUrl( strContent.trim() );
			}
		}
	}
	
	/**
	 * This function will be called in the end of an XML element
	 */
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException 
	{
		if( localName.toUpperCase(Locale.US).equals("BITLY") ) 
		{
			isBitly = false;
		}
		else if( localName.toUpperCase().equals("SHORTURL") ) 
		{
			isShortUrl  = false;
		}
	}
	
	/**
	 * This function will return the parsed object
	 * @return the parsed TwitterBean
	 */
	@Override
	public Object getParsedObject() 
	{
		// Null if no bitly element was seen. A later bitly element replaces the earlier bean.
		return myTwitter;
	}
}
