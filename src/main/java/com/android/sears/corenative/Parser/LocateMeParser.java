/*
 * Turns the store-lookup response for tag 39, a JSON array, into a store list model that carries
 * the status code and raw body. When Gson rejects the body, for example an object where an array
 * is expected, it falls back to a bare response model with the same code and body, so callers
 * still get the status back.
 */
package com.android.sears.corenative.Parser;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.ivpu.Store;
import com.android.sears.corenative.modals.ivpu.StoreList;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocateMeParser extends SALParser {

    public SALResponseModel parse(int tag, RestClientResponseModel responseModel) {
        Class<Store[]> modal = null;

        switch (tag) {
            case 39:
                modal = Store[].class;
                break;
        }
        SALResponseModel model = null;
        try {
            Gson gson = new Gson();
            Store[] stores = gson.fromJson(responseModel.responseString, modal);
            // Arrays.asList gives a fixed-size view, so its contents are copied into a resizable
            // ArrayList before being stored.
            List<Store> storeList = Arrays.asList(stores);
            StoreList storeLst = new StoreList();
            storeLst.setmStoreList(new ArrayList<>(storeList));
            storeLst.setResponseCode(responseModel.responseCode);
            storeLst.setResponseString(responseModel.responseString);
            return storeLst;
        } catch (IllegalStateException | JsonSyntaxException e) {
            Logger.e(e);
            model = new SALResponseModel();
            model.setResponseCode(responseModel.responseCode);
            model.setResponseString(responseModel.responseString);
        }
        return model;
    }
}
