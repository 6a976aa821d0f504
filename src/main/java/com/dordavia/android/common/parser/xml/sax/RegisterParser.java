/*
 * Builds a RegisterBean from a profile or error XML reply during SAX parsing. A ProfileResponse or
 * Error start tag creates the bean, and field tags set flags that characters reads to decide where
 * text goes; end tags clear them. Inside ProfileResponse the response code, session key and error
 * code are stored, and outside it the ErrorMessage text is collected.
 */
package com.dordavia.android.common.parser.xml.sax;

import com.dordavia.android.common.action.loginAction.RegisterBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import java.util.Locale;

public class RegisterParser extends XmlResponseHandler{

	private boolean isClientSessionKey	= false ;
	private boolean isProfileResponse	= false ;
	private boolean isResponseCode		= false ;
	private boolean isError				= false ;
	private boolean isErrorCode		= false ;
	private RegisterBean			register 		= null ;
	/**
	 * This is reset at each ErrorMessage start tag, so text split over several characters calls is
	 * joined into one message.
	 */
	private StringBuilder			errorMessage	= new StringBuilder() ;
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes atts) throws SAXException 
	{
		if ( localName.toUpperCase(Locale.ENGLISH).equals("PROFILERESPONSE") ) {
			isProfileResponse= true ;
			register		 = new RegisterBean();
		}
		else if( localName.toUpperCase().equals("ERROR") ) {
			// No flag is set for Error itself; the bean is created so that the ErrorMessage text
			// has a target.
			register		 = new RegisterBean();
		}
		else if (localName.toUpperCase().equals("RESPONSECODE")) {
			isResponseCode = true;
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("CLIENTSESSIONKEY")) {
			isClientSessionKey = true;
		} else if (localName.toUpperCase().equals("ERRORMESSAGE")) {
			isError = true;
			errorMessage.setLength(0);
		} else if (localName.toUpperCase().equals("ERRORCODE")) {
			isErrorCode = true;
		}
		
	}

	@Override
	public void characters(char[] ch, int start, int length) 
	{
		String strContent = new String (ch, start, length) ;
		if( isProfileResponse )
		{
			if (isResponseCode) {
				// Each call replaces the stored value with its own trimmed chunk.
				register.setResponseCode(strContent.trim());
			} else if (isClientSessionKey) {
				register.setClientSessionKey(strContent.trim());
			}else if( isErrorCode ) {
				// Error code text is stored only while the ProfileResponse flag is set, so an
				// ErrorCode outside it is read but dropped.
				register.setErrorCode( strContent.trim() );
			}
		}
		else if( isError )
		{
			// The whole message so far is stored again on each chunk, and it is not trimmed,
			// unlike the profile fields. Example: "Bad " then "email" gives "Bad email".
			errorMessage.append(strContent);
			register.setErrorMessage(errorMessage.toString());
		}
		
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException 
	{
		if ( localName.toUpperCase(Locale.ENGLISH).equals("PROFILERESPONSE") ) 
		{
			isProfileResponse	 	= false ;
		}
		else if (localName.toUpperCase().equals("RESPONSECODE")) {
			isResponseCode = false;
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("CLIENTSESSIONKEY")) {
			isClientSessionKey = false;
		} else if (localName.toUpperCase().equals("ERRORMESSAGE")) {
			isError = false;
		}else if (localName.toUpperCase().equals("ERRORCODE")) {
			isErrorCode = false;
		}
			
	}
	@Override	
	public Object getParsedObject()
	{
		// This is null if neither a ProfileResponse nor an Error element was seen.
		return register;
	}

}
