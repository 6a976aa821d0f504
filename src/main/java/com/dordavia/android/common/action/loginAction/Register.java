/*
 * Follows the same flow as Login, against the Register service: it builds the parameters, opens
 * the HTTPS POST through ExecServiceUrl, parses the reply with the register parser and keeps the
 * RegisterBean that feeds the three getters. The getters read null before the first successful
 * FetchData.
 */
package com.dordavia.android.common.action.loginAction;

import com.dordavia.android.common.parser.xml.sax.XmlParser;
import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Registers a new member (e-mail, password, ZIP code) and keeps the response code ("0"
 * registered, "1" already registered) and the error of the answer.
 */
public class Register {

	private final Utility utility = new Utility();
	/**
	 * Replaced only after a non-null parse, so a thrown exception leaves the previous answer
	 * readable.
	 */
	private RegisterBean registerBean = new RegisterBean();

	public void FetchData(String email, String password, String zipCode, String storeName, String catalogId)
			throws ParserLibException {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appID", "MOB");
		params.put("authID", "YOUR_AUTH_ID");
		params.put("catalogId", catalogId);
		params.put("store", storeName);
		// The e-mail goes under the loginId key. E-mail, password and ZIP code pass through
		// Utility.encode; catalog and store do not. The password key is "password" here, while
		// Login sends "logonPassword".
		params.put("loginId", Utility.encode(email));
		params.put("password", Utility.encode(password));
		params.put("zipCode", Utility.encode(zipCode));
		ExecServiceUrl service = new ExecServiceUrl(params, "https://webservices.shop.example/shcapi/Register?");
		InputStream in = service.OpenHttpsPostConnection();
		RegisterBean bean = (RegisterBean) utility.InvokeParser(in, XmlParser.REGISTER_PARSER, storeName);
		if (bean == null) {
			throw new ParserLibException("Could Not Get Response");
		}
		registerBean = bean;
	}

	public String getResponseCode() {
		return registerBean.getResponseCode();
	}

	public String getErrorMessage() {
		return registerBean.getErrorMessage();
	}

	public String getErrorCode() {
		return registerBean.getErrorCode();
	}
}
