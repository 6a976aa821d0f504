package com.dordavia.android.common.action;

import com.dordavia.android.common.util.Utility;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the profile and order actions: encodes the request values, downloads the answer and
 * hands it to a parser.
 */
public abstract class Fetcher {

	/** URL-encodes every value of the request in place. */
	protected void URLEncode(HashMap<String, String> data) {
		for (Map.Entry<String, String> entry : data.entrySet()) {
			entry.setValue(Utility.encode(entry.getValue()));
		}
	}

	protected abstract void invokeParser(InputStream instr) throws Exception;

	protected abstract void downloadText(HashMap<String, String> data, String strUrl) throws Exception;
}
