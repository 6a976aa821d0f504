/*
 * Builds the Login request parameters, has ExecServiceUrl open the HTTPS POST connection, and
 * hands the reply stream to Utility.InvokeParser with the login parser. The parsed LoginActionBean
 * then backs all three getters. Call FetchData first: before it, or after a failed call, the
 * getters read the previous bean.
 */
package com.dordavia.android.common.action.loginAction;

import com.dordavia.android.common.parser.xml.sax.XmlParser;
import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Signs a member in: sends the login id and password and keeps the response code ("0" signed
 * in), the session key and the global user id of the answer.
 */
public class Login {

	private final Utility utility = new Utility();
	/**
	 * Starts as an empty bean, so the getters return null until a FetchData call succeeds.
	 */
	private LoginActionBean loginBean = new LoginActionBean();

	public void FetchData(String loginId, String password, String storeName, String catalogId)
			throws ParserLibException {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appID", "MOB");
		params.put("authID", "YOUR_AUTH_ID");
		params.put("catalogId", catalogId);
		params.put("store", storeName);
		// Only the login id and password pass through Utility.encode; the catalog and store values
		// go as given.
		params.put("loginId", Utility.encode(loginId));
		params.put("logonPassword", Utility.encode(password));
		ExecServiceUrl service = new ExecServiceUrl(params, "https://webservices.shop.example/shcapi/Login?");
		InputStream in = service.OpenHttpsPostConnection();
		LoginActionBean bean = (LoginActionBean) utility.InvokeParser(in, XmlParser.LOGIN_PARSER, storeName);
		// A null parse result throws before the assignment, so loginBean keeps its last good
		// value.
		if (bean == null) {
			throw new ParserLibException("Could Not Get Response");
		}
		loginBean = bean;
	}

	public String getResponseCode() {
		return loginBean.getResponseCode();
	}

	public String getSessionKey() {
		return loginBean.getClientSessionKey();
	}

	public String getGUID() {
		return loginBean.getGUID();
	}
}
