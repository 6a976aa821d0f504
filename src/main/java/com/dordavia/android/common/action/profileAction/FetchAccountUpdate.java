/*
 * Sends account-info updates to a web service and returns the profile bean parsed from the reply.
 * fetchUpdate encodes the caller's map, adds appID and hands the map and base address to
 * downloadText. downloadText opens the connection through ExecServiceUrl and passes the stream to
 * invokeParser, whose ViewProfileDOMParser result replaces the bean field. Any failure reaches the
 * caller as a ParserLibException.
 */
package com.dordavia.android.common.action.profileAction;

import com.dordavia.android.common.action.Fetcher;
import com.dordavia.android.common.parser.xml.dom.ViewProfileDOMParser;
import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.io.InputStream;
import java.util.HashMap;

public class FetchAccountUpdate extends Fetcher {

	private String strUrl;
	private StringBuffer url;

	private ViewProfileBean bean = new ViewProfileBean();

	public ViewProfileBean fetchUpdate(HashMap<String, String> data) throws Exception {
		URLEncode(data);
		url = new StringBuffer("https://webservices.retailer.example/api/AccountInfoUpdate?");
		// This entry is added after URLEncode, so its value does not pass through it, and the
		// caller's map keeps the new entry.
		data.put("appID", "MOB");
		strUrl = url.toString();

		try {
			downloadText(data, strUrl);
		} catch (Exception e) {
			Utility.Log(e);
			// A failed parse never replaces the bean, so the error code and message are stamped on
			// the bean held before the call, and the exception is then rethrown.
			bean.setResponseCode(-1);
			bean.setResponseMessage(e.getMessage());
			throw e;
		}
		return bean;
	}

	protected void invokeParser(InputStream instr) throws Exception {
		try {
			ViewProfileDOMParser parser = new ViewProfileDOMParser();
			parser.invokeParser(instr);
			bean = parser.getBean();
		} catch (Exception e) {
			throw new ParserLibException(e.getMessage(), e);
		}
	}

	protected void downloadText(HashMap<String, String> data, String strUrl) throws Exception  {
		try {
			ExecServiceUrl aExecServiceUrl = new ExecServiceUrl(data, strUrl);
			InputStream instr = aExecServiceUrl.OpenHttpConnection1();
			invokeParser(instr);
		} catch (Exception e) {
			throw new ParserLibException(e.getMessage(), e);
		}

	}
}
