/*
 * Deserializes cart responses: tags 5 and 18 share the full cart model, and tag 42 uses the
 * cart-count model. Syntax errors and number-format errors are logged and give a null result, so
 * callers must treat null as a failed parse.
 */
package com.android.sears.corenative.Parser;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.cart.CCILCartCount;
import com.android.sears.corenative.modals.cart.CartModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class CartParser extends SALParser {

    public SALResponseModel parse(int tag, RestClientResponseModel responseModel) {

        Class<? extends SALResponseModel> modal = null;
        SALResponseModel model = null;
        switch (tag) {
            // Case 5 falls through to 18, so both tags produce the same model.
            case 5:
            case 18:
                modal = CartModel.class;

                break;
            case 42:
                modal = CCILCartCount.class;
                break;
        }

        try {
            Gson gson = new Gson();
            model = gson.fromJson(responseModel.responseString, modal);

            if (model != null) {
                model.setResponseCode(responseModel.responseCode);
            }
        } catch (JsonSyntaxException e) {
            Logger.e("CartParser", e.toString());
        } catch (NumberFormatException e) {
            Logger.e("CartParser", e.toString());
        }

        return model;
    }

}
