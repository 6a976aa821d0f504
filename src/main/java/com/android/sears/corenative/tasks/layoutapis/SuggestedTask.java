/*
 * Fetches the URL in params[0] and passes a 200 body to HomeJSONParser. The table name in
 * params[1] picks the parser: the shop-categories table name uses parseShopCategories, and any
 * other name uses parseSuggestedCategories. A non-200 reply, an I/O error or a JSON error returns
 * null.
 */
package com.android.sears.corenative.tasks.layoutapis;

import android.os.AsyncTask;

import com.android.sears.corenative.Parser.HomeJSONParser;
import com.android.sears.corenative.modals.home.HomeSuggestedDapModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;

import java.io.IOException;

import org.json.JSONException;

public class SuggestedTask extends AsyncTask<String, Void, HomeSuggestedDapModel> {

    @Override
    protected HomeSuggestedDapModel doInBackground(String... params) {
        try {

            RestClientResponseModel response = RestClient.httpGet(params[0]);

            if (response.responseCode == 200) {

                // params needs two entries. A null params[1] throws, because only I/O and JSON
                // errors are caught. The name comparison ignores case.
                if (params[1].equalsIgnoreCase("HomeSuggestedCategoriesTable")) {
                    return HomeJSONParser.parseShopCategories(response.responseString);
                } else {
                    return HomeJSONParser.parseSuggestedCategories(response.responseString);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}
