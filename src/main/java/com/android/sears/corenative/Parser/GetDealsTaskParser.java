/*
 * Parses the deals feed for tag 36 into either a promos model or a deals model, chosen by a flag
 * fixed at construction. It sets the status code on a non-null result, and syntax errors are
 * printed and give null.
 */
package com.android.sears.corenative.Parser;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.deals.GetDealsModel;
import com.android.sears.corenative.modals.deals.GetPromosModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class GetDealsTaskParser extends SALParser {

    private static final String TAG = "GetDealsTaskParser";

    /**
     * Set by the only constructor; "Y" selects the promos model and "N" the deals model.
     */
    String isFromPromos = "N";

    public GetDealsTaskParser(String isFromPromos) {
        this.isFromPromos = isFromPromos;
    }

    public SALResponseModel parse(int tag, RestClientResponseModel responseModel) {
        Class<? extends SALResponseModel> modal = null;
        SALResponseModel model = null;

        try {
            switch (tag) {
                case 36:

                    // Any flag value other than "Y" or "N" leaves no model class chosen.
                    switch (isFromPromos) {
                        case "Y":
                            modal = GetPromosModel.class;
                            break;
                        case "N":
                            modal = GetDealsModel.class;
                            break;
                    }
                    break;
            }
            Gson gson = new Gson();
            model = gson.fromJson(responseModel.responseString, modal);
            if (model != null) {
                model.setResponseCode(responseModel.responseCode);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return model;
    }


}
