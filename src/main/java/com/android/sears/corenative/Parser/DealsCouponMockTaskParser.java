/*
 * Parses the deals coupon response for tag 34 into its model with Gson and sets the status code.
 * Only a JSON syntax error is caught; it is printed and leads to a null return.
 */
package com.android.sears.corenative.Parser;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.deals.DealsCouponMockTaskModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class DealsCouponMockTaskParser extends SALParser {

    private static final String TAG = "DealsCouponMockTaskParser";

    public SALResponseModel parse(int tag, RestClientResponseModel responseModel) {
        Class<? extends SALResponseModel> modal = null;
        SALResponseModel model = null;

        // The switch sits inside the try, but only the Gson call can throw the caught exception.
        try {
            switch (tag) {
                case 34:
                    modal = DealsCouponMockTaskModel.class;
                    break;
            }
            Gson gson = new Gson();
            model = gson.fromJson(responseModel.responseString, modal);
            model.setResponseCode(responseModel.responseCode);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return model;
    }
}
