package com.dordavia.android.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Newer copy of {@link com.dordavia.android.common.ExecServiceUrl} used by the actions of the
 * common.action packages: the same connections, failing with ParserLibException, plus a POST of an
 * XML document (OpenHttpsPostXML).
 */
public class ExecServiceUrl {

	private final StringBuffer baseUrl = new StringBuffer("");
	private final Map urlArgumentsTab;

	/**
	 * @param tab argument table, sent as key=value pairs
	 * @param url base URL (ends with '?' or '&' where arguments follow)
	 */
	public ExecServiceUrl(Map tab, String url) {
		this.urlArgumentsTab = tab;
		this.baseUrl.append(url);
	}

	/** Arguments as key=value pairs joined with '&'. */
	private String createQueryString() {
		StringBuffer data = new StringBuffer();
		if (urlArgumentsTab != null) {
			Iterator it = urlArgumentsTab.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry mapEnt = (Map.Entry) it.next();
				data.append(mapEnt.getKey()).append("=").append(mapEnt.getValue());
				if (it.hasNext()) {
					data.append("&");
				}
			}
		}
		return data.toString();
	}

	private String getServiceUrl() {
		return baseUrl.toString() + createQueryString();
	}

	private HttpURLConnection open(String url, String method) throws IOException {
		Utility.Log("Service url: " + url);
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod(method);
		conn.setReadTimeout(100000);
		return conn;
	}

	/** GET of the service URL. */
	public InputStream OpenHttpConnection() throws ParserLibException {
		try {
			HttpURLConnection conn = open(getServiceUrl(), "GET");
			conn.connect();
			return conn.getInputStream();
		} catch (IOException ioe) {
			throw new ParserLibException("Error in connecting to service.", ioe);
		}
	}

	/** GET of the service URL, accepting a GZIP-compressed answer. */
	public InputStream OpenHttpConnection1() throws ParserLibException {
		try {
			HttpURLConnection conn = open(getServiceUrl(), "GET");
			conn.setRequestProperty("Accept-Encoding", "gzip");
			conn.connect();
			InputStream in = conn.getInputStream();
			String encoding = conn.getHeaderField("Content-Encoding");
			if (encoding != null && encoding.equalsIgnoreCase("gzip")) {
				in = new GZIPInputStream(in);
			}
			return in;
		} catch (IOException ioe) {
			throw new ParserLibException("Error in connecting to service.", ioe);
		}
	}

	/** GET of the service URL over https. */
	public InputStream OpenHttpsGetConnection() throws ParserLibException {
		return OpenHttpConnection();
	}

	/** POST of the arguments, form-encoded, to the base URL. */
	public InputStream OpenHttpsPostConnection() throws ParserLibException {
		return post(baseUrl.toString(), createQueryString(), "application/x-www-form-urlencoded");
	}

	/** POST of an XML document to the service URL (arguments in the query). */
	public InputStream OpenHttpsPostXML(String xmlData) throws ParserLibException {
		return post(getServiceUrl(), xmlData, "application/xml");
	}

	private InputStream post(String url, String body, String contentType) throws ParserLibException {
		try {
			HttpURLConnection conn = open(url, "POST");
			conn.setRequestProperty("Content-Type", contentType);
			conn.setDoOutput(true);
			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
			wr.write(body == null ? "" : body);
			wr.flush();
			wr.close();
			return conn.getInputStream();
		} catch (IOException ioe) {
			throw new ParserLibException("Error in connecting to service." + ioe, ioe);
		}
	}
}
