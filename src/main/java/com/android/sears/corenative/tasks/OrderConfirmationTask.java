package com.android.sears.corenative.tasks;

import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

/**
 * Loads the confirmation of the order just placed for a cart (checkout id, order summary), which
 * MainWebInterface reports to attribution when the web checkout says the order was placed.
 */
public class OrderConfirmationTask extends SALApiTask {

    private final String cartId;

    public OrderConfirmationTask(String cartId) {
        this.cartId = cartId;
    }

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + "/v1/carts/" + cartId + "/orderconfirmation";
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            return RestClient.httpGet(getUrl(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
            return null;
        }
    }
}
