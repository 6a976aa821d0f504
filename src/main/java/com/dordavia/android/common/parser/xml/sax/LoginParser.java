/*
 * Parses a login response with SAX into a LoginActionBean, recording the response code, client
 * session key and global ID only while inside a LoginResponse element, and also publishing the
 * global ID to ActivityParamSingleton. Element names are matched case-insensitively;
 * getParsedObject returns the bean, or null if no LoginResponse was seen.
 */
package com.dordavia.android.common.parser.xml.sax;

import com.dordavia.android.common.action.loginAction.LoginActionBean;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.android.common.util.Utility;

import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LoginParser extends XmlResponseHandler {

	private boolean isClientSessionKey = false;
	private boolean isLoginResponse = false;
	private boolean isResponseCode = false;
	private boolean isGuid = false;
	private LoginActionBean login = null;
	private final StringBuilder text = new StringBuilder();
	private String storeName;

	public LoginParser(String storeName) {
		this.storeName = storeName;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {

		// Uppercasing with Locale.ENGLISH keeps the comparison stable on devices whose default
		// locale changes letter case differently.
		if (localName.toUpperCase(Locale.ENGLISH).equals("LOGINRESPONSE")) {
			isLoginResponse = true;
			login = new LoginActionBean();
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("RESPONSECODE")) {
			isResponseCode = true;
			text.setLength(0);
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("CLIENTSESSIONKEY")) {
			isClientSessionKey = true;
			text.setLength(0);
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("GLOBALID")) {
			isGuid = true;
		}
	}

	@Override
	public void characters(char ch[], int start, int length) {
		String strContent = new String(ch, start, length);

		if (isLoginResponse) {
			if (isResponseCode) {
				// Each chunk is appended to text, which was cleared at the element start, so the
				// setter ends up with the whole trimmed value even when the parser splits it.
				login.setResponseCode(text.append(strContent).toString().trim());
			} else if (isClientSessionKey) {
				login.setClientSessionKey(text.append(strContent).toString().trim());
			} else if (isGuid) {
				String guid = strContent.trim();
				login.setGUID(guid);
				ActivityParamSingleton.getInstance().setGuid(guid);
				if(storeName.equalsIgnoreCase("sears"))
				{
					Utility.Log("----in Login parser-------for sears only------------");
				}
				// The flag is cleared after the first chunk because endElement has no GLOBALID
				// case; only that chunk, trimmed, is kept.
				isGuid=false;
			}

		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (localName.toUpperCase(Locale.ENGLISH).equals("LOGINRESPONSE")) {
			isLoginResponse = false;
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("RESPONSECODE")) {
			isResponseCode = false;
		} else if (localName.toUpperCase(Locale.ENGLISH).equals("CLIENTSESSIONKEY")) {
			isClientSessionKey = false;
		}
	}

	@Override
	public Object getParsedObject() {
		return login;
	}
}
