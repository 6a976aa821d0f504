package com.dordavia.android.common;

import android.util.Log;

import com.dordavia.android.Utility;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Contains reusable methods that would be used for fetching all data through an HttpConnection
 */

public class ExecServiceUrl {

	StringBuffer baseUrl = new StringBuffer("");
	private HashMap urlArgumentsTab;
	private final String ampersand = "&";
	private int  respCode = 0;
	Utility utility = new Utility();


	/**
	 * Class constructor
	 * @param tab argument table
	 * @param url base URL
	 */
	public ExecServiceUrl (HashMap tab, String url)
	{
		this.urlArgumentsTab = tab;
		this.baseUrl.append(url);
	}

	/**
	 * Obtain current Url
	 * @return StringBuffer
	 */
	public StringBuffer getBaseUrl() {
		return baseUrl;
	}

	/**
	 * Sets service url
	 * @param baseUrl
	 */
	public void setBaseUrl(StringBuffer baseUrl) {
		this.baseUrl = baseUrl;
	}

	/**
	 * Create service URL by appending the arguments as key=value pairs joined with '&'
	 */
	private void createServiceUrl() {

		// Keys and values are appended as they are, without URL encoding.
		Iterator it = this.urlArgumentsTab.entrySet().iterator();
		boolean isParam = false;
		while (it.hasNext()) {
			Map.Entry mapEnt = (Map.Entry)it.next();
			this.baseUrl.append(mapEnt.getKey());
			this.baseUrl.append("=");
			this.baseUrl.append(mapEnt.getValue());
			this.baseUrl.append("&");
			isParam = true;
		}
		if (isParam) {
			// Removes the trailing '&'. This is skipped for an empty map, so the base url's last
			// character is kept.
			this.baseUrl.deleteCharAt(this.baseUrl.length() - 1);
		}
	}

	/**
	 * Creates an HTTP connection and returns an input stream
	 * @return InputStream
	 * @throws SearsAppException
	 */
	public  InputStream OpenHttpConnection() throws SearsAppException {

		createServiceUrl();
		InputStream in = null;
		HttpURLConnection httpConn = null;
		try{
			URL url = new URL(baseUrl.toString());
			Utility.Log(url);
			httpConn = (HttpURLConnection)url.openConnection();
			httpConn.setRequestMethod("GET");
			// The read timeout is 100000 ms, which is 100 s. No connect timeout is set.
			httpConn.setReadTimeout(100000);
			httpConn.connect();
			Utility.Log("stream retrieved");
			in = httpConn.getInputStream();
		} catch (IOException ioe) {
			// Every I/O failure, including a malformed URL, becomes a SearsAppException with a
			// fixed message. The cause is dropped.
			throw new SearsAppException("Error in connecting to service.");
		}

		return in;
	} 
	
	/**
	 * Creates an HTTP connection with GZIP compression and returns an input stream
	 * @return InputStream
	 * @throws SearsAppException
	 */
	public  InputStream OpenHttpConnection1() throws SearsAppException {

		createServiceUrl();
		InputStream in = null;
		HttpURLConnection httpConn = null;
		try{
			URL url = new URL(baseUrl.toString());
			Utility.Log(url);
			httpConn = (HttpURLConnection)url.openConnection();
			httpConn.setRequestMethod("GET");
			httpConn.setReadTimeout(100000);
			httpConn.setRequestProperty("Accept-Encoding", "gzip");
			httpConn.connect();
			// The Content-Encoding check only logs. The stream is returned exactly as
			// getInputStream gives it.
			String test = httpConn.getHeaderField("Content-Encoding");
			if (test != null && test.equalsIgnoreCase("gzip")) {
				Utility.Log("GZIP GOOD");
			}
			Utility.Log("stream retrieved");
			in = httpConn.getInputStream();
		} catch (IOException ioe) {
			throw new SearsAppException("Error in connecting to service.");
		}

		return in;
	} 

	/** 
	 * Returns https post url connection
	 * @return InputStream
	 * @throws SearsAppException
	 */
	public  InputStream OpenHttpsPostConnection() throws SearsAppException {
		InputStream in = null;
		String data = null;
		// The POST body is built from the argument map. baseUrl is left unchanged and used as
		// given.
		data = createEncodedQueryStringForHttpsConnection();
		try{

			URL url = new URL(baseUrl.toString());
			Utility.Log("Https url: " + url);

			// The cast throws an uncaught ClassCastException if baseUrl is not an https url.
			HttpsURLConnection httpsConn = (HttpsURLConnection)url.openConnection();

			httpsConn.setRequestMethod("POST");

			httpsConn.setRequestProperty("Content-Type",
			"application/x-www-form-urlencoded");
			httpsConn.setDoOutput(true);
			httpsConn.setReadTimeout(100000);
			// The body has to be written before the response is read. getOutputStream already
			// connects, so the later connect() has no effect.
			OutputStreamWriter wr = new OutputStreamWriter(httpsConn.getOutputStream());
			wr.write(data);
			wr.flush();
			wr.close();
			httpsConn.connect();
			in = httpsConn.getInputStream();
		} catch (IOException ioe) {
			Utility.Log("Error in connection " + ioe);
			throw new SearsAppException("Error in connecting to service." + ioe.toString());
		}

		return in;
	} 

	/** 
	 * Opens an HTTPS GET connection and returns its input stream
	 * @return InputStream
	 * @throws SearsAppException
	 */
	public  InputStream OpenHttpsGetConnection() throws SearsAppException {

		createServiceUrl();
		InputStream in = null;
		try{
			URL url = new URL(baseUrl.toString());
			Utility.Log("Https url: " + url);

			HttpsURLConnection httpsConn = (HttpsURLConnection)url.openConnection();
			httpsConn.setRequestMethod("GET");
			httpsConn.setReadTimeout(100000);
			httpsConn.connect();
			in = httpsConn.getInputStream();
		} catch (IOException ioe) {
			Utility.Log("Error in connection " + ioe);
			throw new SearsAppException("Error in connecting to service.");
		}

		return in;
	}

	/**
	 * Http post call to a server
	 * @param strPostContent
	 * @return InputStream
	 */
	public InputStream openHttpPostConnection(StringBuffer strPostContent) throws SearsAppException {
		InputStream in = null;
		createServiceUrl();
		String data = null;
		if (strPostContent != null) {
			data = strPostContent.toString();
		}
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(baseUrl.toString());
		Utility.Log("ExecServiceurl Post::" + baseUrl.toString());

		if (data != null) {
			StringEntity tmp = null;
			httpPost.setHeader("Content-Type","application/x-www-form-urlencoded");

			try {
				tmp = new StringEntity(data,"UTF-8");
			} catch (UnsupportedEncodingException e) {
				Log.e("HTTPHelp : UnsupportedEncodingException : ", " " + e);
			}
			// If the encoding fails, tmp stays null and the request is sent with no body.
			httpPost.setEntity(tmp);
		}

		HttpResponse response = null;

		// Protocol and I/O errors are only logged. The method then returns null, and respCode
		// keeps its earlier value.
		try {
			response = httpClient.execute(httpPost);
			in = response.getEntity().getContent();
		} catch (ClientProtocolException e) {
			Log.e("HTTPHelp : ClientProtocolException : ", " " + e);
		} catch (IOException e) {
			Log.e("HTTPHelp : IOException : ", " " + e);
		} 
		// Only this method records the status code. After any other open method, getRespCode still
		// returns whatever was set last, starting at 0.
		if (response != null) {
			StatusLine status = response.getStatusLine();
			int respCode = status.getStatusCode();
			Utility.Log("status code" + status.getStatusCode());
			setRespCode(respCode);
		}
		return in;  
	} 

	/**
	 * Creates a query string of the arguments for an Https connection
	 * @return String
	 */
	private String createEncodedQueryStringForHttpsConnection()  {

		StringBuffer data = new StringBuffer();
		Iterator it = this.urlArgumentsTab.entrySet().iterator();
		boolean isParam = false;
		while (it.hasNext()) {
			Map.Entry mapEnt = (Map.Entry)it.next();
			data.append(mapEnt.getKey());
			data.append("=");
			data.append(mapEnt.getValue());
			data.append("&");
			isParam = true;
		}
		if (isParam) {
			data.deleteCharAt(data.length() - 1);
		}
		return data.toString();
	}


	/*
	 * Special authenticator to configure a proxy server that does not
	 * require a username and password is being used
	 */
	class HttpProxyAuthenticator extends Authenticator {
		protected PasswordAuthentication getPasswordAuthentication() {

			return new PasswordAuthentication(
					"",
					"".toCharArray());
		}
	}

	/**
	 * Sets response code for a request
	 * @param respCode
	 */
	public void setRespCode(int respCode) {
		this.respCode = respCode;
	}

	/**
	 * Returns response code for a request
	 * @return int
	 */
	public int getRespCode() {
		return respCode;
	}
}
