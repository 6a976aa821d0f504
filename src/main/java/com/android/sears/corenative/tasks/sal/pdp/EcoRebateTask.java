/*
 * Builds its URL by formatting the part number into ECO_REBATES and appending the ZIP code
 * directly after it, then sends a GET with the base class's headers. parse runs the request. A 200
 * body is read into EcoRebate through GenericResponseParser and stamped with the status code and
 * raw body. Other statuses, or null after an IOException, go to SALParser's error parser.
 */
package com.android.sears.corenative.tasks.sal.pdp;

import android.content.Context;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.GenericResponseParser;
import com.android.sears.corenative.Parser.SALParser;
import com.android.sears.corenative.modals.eco_rebates.EcoRebate;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;

/**
 * Reads the energy rebates offered for a product at a ZIP code. A 200 answer is read as EcoRebate.
 */
public class EcoRebateTask extends SALApiTask {

    private final String partNumber;
    private final String zipCode;

    public EcoRebateTask(Context context, String partNumber, String zipCode) {
        this.partNumber = partNumber;
        this.zipCode = zipCode;
    }

    @Override
    protected String getUrl() {
        // zipCode is appended with no separator or encoding, so any delimiter it needs has to sit
        // at the end of ECO_REBATES itself.
        return RoutingConstants.getApiIndex() + String.format(SALServiceEndpoints.ECO_REBATES, partNumber) + zipCode;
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

    @Override
    protected SALResponseModel parse() {
        RestClientResponseModel response = serviceAPI();
        GenericResponseParser parser = new GenericResponseParser();
        // Only 200 counts as success here; a 201 or 204 goes to the error parser.
        if (response != null && response.responseCode == 200) {
            EcoRebate model = parser.parse(EcoRebate.class, response.responseString);
            model.setResponseCode(response.responseCode);
            model.setResponseString(response.responseString);
            return model;
        }
        return new SALParser().parseErrorResponse(response);
    }
}
