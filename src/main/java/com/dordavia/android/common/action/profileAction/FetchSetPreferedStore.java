/*
 * Sends the caller's parameters to the FetchSetPreferedStore service and returns the profile it
 * answers with. fetchPSUpdate prepares the map, and downloadText opens the connection through
 * ExecServiceUrl and hands the stream to invokeParser, which replaces the held bean with the one
 * ViewProfileDOMParser builds. Any failure reaches fetchPSUpdate wrapped as ParserLibException. It
 * is logged, the held bean gets code -1, and the exception is rethrown, so the caller gets no
 * bean.
 */
package com.dordavia.android.common.action.profileAction;

import com.dordavia.android.common.action.Fetcher;
import com.dordavia.android.common.parser.xml.dom.ViewProfileDOMParser;
import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Adds or removes (key DELETE) a preferred store of the member; the answer is the updated profile.
 */
public class FetchSetPreferedStore extends Fetcher {

	/**
	 * Kept across calls; a later call that fails marks whatever bean the last success left here.
	 */
	private ViewProfileBean bean = new ViewProfileBean();

	public ViewProfileBean fetchPSUpdate(HashMap<String, String> data) throws Exception {
		URLEncode(data);
		// Put into the caller's own map after URLEncode, so the map still holds appID after the
		// call.
		data.put("appID", "MOB");
		try {
			downloadText(data, "https://webservices.retailer.example/api/FetchSetPreferedStore?");
		} catch (Exception e) {
			Utility.Log(e);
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

	protected void downloadText(HashMap<String, String> data, String strUrl) throws Exception {
		try {
			ExecServiceUrl aExecServiceUrl = new ExecServiceUrl(data, strUrl);
			InputStream instr = aExecServiceUrl.OpenHttpConnection1();
			invokeParser(instr);
		} catch (Exception e) {
			throw new ParserLibException(e.getMessage(), e);
		}
	}
}
