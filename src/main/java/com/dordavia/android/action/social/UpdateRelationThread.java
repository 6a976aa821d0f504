/*
 * Sends one relation change for a product as an HTTP POST on a new thread, then signals its
 * UpdateRelationHandler. run() fills the parameter map, and fetchData picks the save or remove
 * endpoint from update. downloadText posts the request and, on HTTP 200, passes relation and
 * update to the handler; otherwise it sets the static isFailure flag. One message is sent either
 * way, so the handler's branch depends on that flag.
 */
package com.dordavia.android.action.social;

import android.os.Message;

import com.dordavia.android.BaseView;
import com.dordavia.android.Utility;
import com.dordavia.android.common.ExecServiceUrl;
import com.dordavia.android.common.JSONResponseReader;
import com.dordavia.android.common.SearsAppException;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;

public class UpdateRelationThread implements Runnable {


	
	private StringBuffer postContent;

	HashMap postParams = null;

	StringBuffer urlAddress = null;

	private String partNumber;
	private String relation;
	private String update = null;
	
	/**
	 * Bound to the looper of the thread that constructs this object.
	 */
	UpdateRelationHandler handler = new UpdateRelationHandler();
	
	/**
	 * Static, so it is shared by every instance; the handler resets it after alerting.
	 */
	public static boolean isFailure = false;
	
	/**
	 * fetchData picks the save endpoint for "save" and the remove endpoint for "remove".
	 */
	public UpdateRelationThread(String partNumber, String relation, String update) {
		this.partNumber = partNumber;
		this.relation = relation;
		this.update = update;
	}

	public void run() {
		try {
			postParams = new HashMap();
			postParams.put("partnumber", partNumber);
			// A logged-in user is identified by GUID; otherwise the random identifier is sent and
			// logged.
			if (com.dordavia.android.BaseView.getLogin()) {
				postParams.put("userid", BaseView.getGuID());
			} else {
				postParams.put("userid", BaseView.getRandomIdentifier());
				Utility.Log("Not Logged : UID "
						+ BaseView.getRandomIdentifier());
			}
			postParams.put("relation", relation);
			// The signature is generated before it is read into authToken.
			Utility.generateDigitalSignature();
			String digSign = BaseView.getDigitalSignature();
			postParams.put("authToken", digSign);
			postParams.put("clientId", "YOUR_CLIENT_ID");
			postParams.put("ts", BaseView.getTimeStamp());

			// The body stays empty, because the parameters travel in the map given to
			// ExecServiceUrl.
			postContent = new StringBuffer();

			fetchData();
			
			Message msg = handler.obtainMessage();
			handler.sendMessage(msg);
		} catch (SearsAppException e) {
			// The handler is signalled here too, taking the alert branch.
			isFailure = true;
			handler.sendMessage(handler.obtainMessage());
		}
				
	}
	
	public void fetchData() throws SearsAppException {

		String url = null;
		if (update.equals("save")) {
			url = "https://api.shop.example/socialapi/product/saverel?";
		} else if(update.equals("remove")){
			url = "https://api.shop.example/socialapi/product/removerel?";
		}

		urlAddress = new StringBuffer(url);

		HashMap params = postParams;
		String strUrl = urlAddress.toString();

		downloadText(params, strUrl);

		// params is the same map as postParams, so clearing it after the request empties the field
		// too.
		params.clear();

	}


	
	private void downloadText(HashMap params, String baseUrl)
	throws SearsAppException {

		ExecServiceUrl execServiceUrl = new ExecServiceUrl(params, baseUrl);

		InputStream inStream = execServiceUrl.openHttpPostConnection(postContent);
		int respCode = execServiceUrl.getRespCode();
		Utility.Log("Response code" + respCode);

		JSONResponseReader jsonResponseReader = new JSONResponseReader();
		String line = jsonResponseReader.getJSonResponse(inStream);
		Utility.Log("Input stream" + line);

		// The body is read and logged before this check, whatever the status. A non-200 response
		// sets the flag and gives the code to the handler as text, while 200 supplies the relation
		// and update that the handler's success branch needs.
		if (respCode != HttpURLConnection.HTTP_OK) {
			UpdateRelationThread.isFailure = true;
			handler.setErrorMsg(respCode+"");
		} else {

			handler.setRelation(relation);
			handler.setUpdate(update);
			
		}
	}
	
	public void start() {
		Thread th = new Thread(this);
		th.start();
	}
}
