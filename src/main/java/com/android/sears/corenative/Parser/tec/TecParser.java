/*
 * Wraps a REST response in a TecResponseModel without parsing its body.
 */
package com.android.sears.corenative.Parser.tec;

import com.android.sears.basemodule.models.TecResponseModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;

public class TecParser {
    /**
     * Returns null for a null response. Otherwise it returns a new model holding only the response
     * code and the raw body string.
     */
    public TecResponseModel parseErrorResponse(RestClientResponseModel mRestClientResponseModel) {
        TecResponseModel model = null;
        if (null != mRestClientResponseModel) {
            model = new TecResponseModel();
            model.setResponseCode(mRestClientResponseModel.responseCode);
            model.setResponseString(mRestClientResponseModel.responseString);
        }
        return model;
    }
}
