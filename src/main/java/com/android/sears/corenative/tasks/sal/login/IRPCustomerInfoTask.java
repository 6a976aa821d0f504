/*
 * Fetches customer info with a GET that carries the current session id from SalSession as a
 * header.
 */
package com.android.sears.corenative.tasks.sal.login;

import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

/**
 * Fetches the signed-in customer's info for the in-store session; the reply's code and body are
 * passed on unparsed.
 */
public class IRPCustomerInfoTask extends SALApiTask {

    static final String CUSTOMER_INFO = "/v1/irp/customerinfo";

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + CUSTOMER_INFO;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        // Set on each call, just before the headers are read, so the request uses whatever session
        // is current at send time, such as one stored by a sign-in.
        requestHeaders.put(SalSession.HEADER, SalSession.get());
        try {
            return RestClient.httpGet(getUrl(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
            return null;
        }
    }
}
