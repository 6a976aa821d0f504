/*
 * POSTs with no body to the mobile-number verification endpoint for the configured store name and
 * reports the result. parse calls serviceAPI and, on a 200 reply, copies the status and raw body
 * into a new SALResponseModel without parsing it.
 */
package com.android.sears.corenative.tasks.sal.profile;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

/**
 * This Task is Verify Mobile Number Task
 * 
 */
public class VerifyMobileNumberTask extends SALApiTask {
	private String sessionid;

	public VerifyMobileNumberTask(String sessionid) {
		this.sessionid = sessionid;
	}

	@Override
	protected String getUrl() {
		return RoutingConstants.getApiIndex() + SALServiceEndpoints.VERIFY_MOBILE_NUMBER + AndroidConstants.STORE_NAME;
	}

	@Override
	protected RestClientResponseModel serviceAPI() {
		try {
			// An IOException is logged and becomes null, which parse treats as a failure.
			return RestClient.httpPost(getUrl(), getRequestHeaders());
		} catch (IOException e) {
			Logger.e(e);
			return null;
		}
	}

	@Override
	protected SALResponseModel parse() {
		// Created before the call, so any failure, including a null reply, returns a model with no
		// status or body set; no error parser is used here.
		SALResponseModel countryListModel = new SALResponseModel();
		RestClientResponseModel responseModel = serviceAPI();
		if (responseModel != null && responseModel.responseCode == 200) {

			countryListModel.setResponseCode(responseModel.responseCode);
			countryListModel.setResponseString(responseModel.responseString);

		}
		return countryListModel;
	}

}
