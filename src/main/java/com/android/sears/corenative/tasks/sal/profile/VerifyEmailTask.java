/*
 * Triggers a verification request by POSTing to one of two endpoints, run off the main thread as
 * an AsyncTask. doInBackground posts with no body to the URL from getUrl, using headers that
 * getRequestHeaders builds here. A 200 body is parsed into a SALResponseModel, which is returned
 * as the task's result.
 */
package com.android.sears.corenative.tasks.sal.profile;

import android.os.AsyncTask;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.GenericResponseParser;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;

import java.io.IOException;
import java.util.HashMap;

public class VerifyEmailTask extends AsyncTask<String , Void, SALResponseModel> {
	/**
	 * A new model is created on each doInBackground call; if the post throws or returns null, that
	 * model goes back with no status set.
	 */
	SALResponseModel responseModel;
	private String verify;
	
	/**
	 * Only a verify value equal to email, ignoring case, selects VERIFY_EMAIL. Any other value,
	 * including the null left by the no-argument constructor, selects VERIFY_MESSAGE.
	 */
	public VerifyEmailTask(String verify){
		this.verify=verify;
	}
	public VerifyEmailTask() {
	}
	private String getUrl() {
		return ("email".equalsIgnoreCase(verify) ? 
				(RoutingConstants.getApiIndex() + SALServiceEndpoints.VERIFY_EMAIL + AndroidConstants.STORE_NAME) : 
					(RoutingConstants.getApiIndex() + SALServiceEndpoints.VERIFY_MESSAGE + AndroidConstants.STORE_NAME));
	}
	@Override
	protected SALResponseModel doInBackground(String... params) {
		responseModel = new SALResponseModel();
		RestClientResponseModel verifyResponseModel;
		try {
			verifyResponseModel = RestClient.httpPost(getUrl(), getRequestHeaders());
			if (verifyResponseModel != null && verifyResponseModel.responseCode == 200) {
				GenericResponseParser parser = new GenericResponseParser();
				responseModel = parser.parse(SALResponseModel.class, verifyResponseModel.responseString);
				// The parsed model replaces the one created above, so the 200 status is set on it
				// after parsing.
				responseModel.setResponseCode(200);

			} else if (verifyResponseModel != null) {
				// A non-200 reply keeps the empty model and records only its status; the body is
				// not parsed.
				responseModel.setResponseCode(verifyResponseModel.responseCode);
			}

		} catch (IOException e) {
			  e.printStackTrace();
		}
		return responseModel;
	}

	/**
	 * Headers are built locally because this class extends AsyncTask instead of the base task; the
	 * request method is sent as a header entry set to POST.
	 */
	private HashMap<String, String> getRequestHeaders() {
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("method", "POST");
		headers.put("Authorization", SALConfig.getAuthorization());
		headers.put("User-Agent", SALConfig.getUserAgent());
		headers.put("Accept", "application/json");
		headers.put("Content-Type", "application/json;charset=UTF-8");
		headers.put("Connection", "close");
		headers.put("Accept-Encoding", "");
		return headers;
	}

}
