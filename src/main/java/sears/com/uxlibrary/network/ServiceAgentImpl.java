/*
 * Sends a POST request over HTTPS to a base path set by init plus a per-call path, and returns the
 * response body as text. init stores only the base path, so it must run before invokeJSONService;
 * its other arguments are ignored. The body is either the given JSON string or the content values
 * as form-style key=value pairs. The subclass hook setURLConnection can adjust each connection
 * before the method, headers and body are set.
 */
package sears.com.uxlibrary.network;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class ServiceAgentImpl implements ServiceAgent {
	
	/**
	 * Stays null until init runs; the URL string then starts with "null", which URL rejects as
	 * malformed, and the call returns null.
	 */
	private String serverPath;

	@Override
	public void init(String xmlServerPath, String subApp, String subVer,
			int version, String country, Context context)
	{
		serverPath = xmlServerPath;
	}

	@Override
	public String invokeJSONService(String path, ContentValues contentValues,
			boolean isQuery, final Map<String, String> customHeaders, final String jsonRequestEntity)
					throws ServiceNotAvailableException 
	{
		String responseJSON = null;

		// A null path means the base path alone is requested.
		if(path == null)
		{
			path = "";
		}
		StringBuilder StringBuilder = new StringBuilder();
		// Each pair is URL-encoded and followed by '&', so a=1 and b=2 give "a=1&b=2&" with a
		// trailing separator. This text is sent only when jsonRequestEntity is null. A null
		// contentValues throws here, before the try.
		for (String key : contentValues.keySet()) {
			StringBuilder.append(Uri.encode(key) + "=" + Uri.encode(contentValues.getAsString(key)) + "&");
		}
		HttpsURLConnection urlConnection = null;
		try
		{
			URL url = new URL(serverPath + path);
			urlConnection = (HttpsURLConnection) url.openConnection();
			// Runs before the request method and headers are set, so those later steps override
			// anything the hook sets for them.
			setURLConnection(urlConnection);
			urlConnection.setRequestMethod("POST");
			if(jsonRequestEntity != null) {
				urlConnection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			}
			
			// Set any headers
			if(customHeaders != null) {
				// Applied after the JSON content type, so a Content-Type entry here replaces it.
				for (String headerName : customHeaders.keySet()) {
					urlConnection.setRequestProperty(headerName, customHeaders.get(headerName));
				}
			}
			
			urlConnection.setDoOutput(true);
			OutputStream outputStream = urlConnection.getOutputStream();
			if(jsonRequestEntity != null) {
				// getBytes() encodes with the platform default charset.
				outputStream.write(jsonRequestEntity.getBytes());
			}
			else {
				outputStream.write(StringBuilder.toString().getBytes());
			}
			outputStream.flush();
			outputStream.close();
			
			// Builds a TLS factory from the default trust managers; initialising them with a null
			// KeyStore selects the system's default trust store. On any of the caught failures the
			// factory stays null and the connection keeps its own.
			SSLSocketFactory sslFactory = null;
			try {  
				KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init((KeyStore) null);

                SSLContext sc = SSLContext.getInstance("TLS");
                sc.init(null, tmf.getTrustManagers(), null);
                sslFactory = sc.getSocketFactory();
            }  
            catch(KeyStoreException kse) {  
                kse.printStackTrace();
            }  
            catch(NoSuchAlgorithmException nsae) {  
                nsae.printStackTrace();
            }  
            catch(KeyManagementException kme) {  
                kme.printStackTrace();
            }

			if (sslFactory != null)
				urlConnection.setSSLSocketFactory(sslFactory);
			urlConnection.connect();
			// If reading the body throws, for instance on an error status, this text is returned
			// instead, e.g. "error:404".
			responseJSON = "error:" + urlConnection.getResponseCode();
			
			BufferedInputStream inStream = new BufferedInputStream(urlConnection.
					getInputStream());
			StringBuffer fileData = new StringBuffer();
			InputStreamReader reader = new InputStreamReader(inStream);
			int read;
			// Reads one char at a time until end of stream, decoding with the default charset.
			while( (read = reader.read()) != -1)
			{
				fileData.append((char)read);
			}
			responseJSON = fileData.toString();


		} catch (IOException e) {
			// An IO failure before the status code is read leaves responseJSON null.
			e.printStackTrace();
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return responseJSON;
	}
	
	/**
	 * Does nothing by default; subclasses override it to customise each connection.
	 */
	protected void setURLConnection(HttpsURLConnection urlConnection) {
	}

}
