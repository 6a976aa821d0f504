package com.android.sears.corenative.tasks.sal.bof_calls;

import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

/**
 * Fetches the details of a placed order by its cart id (order id, subtotal and cart items), which
 * the purchase tracking reads.
 */
public class OrderDetailsTask extends SALApiTask {

    private final String cartId;

    public OrderDetailsTask(String cartId) {
        this.cartId = cartId;
    }

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + SALServiceEndpoints.ADD_ITEMS_TO_CART + cartId;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            return RestClient.httpGet(getUrl(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
        }
        return null;
    }
}
