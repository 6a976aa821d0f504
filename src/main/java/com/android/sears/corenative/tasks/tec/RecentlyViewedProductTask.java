/*
 * Builds a recently viewed products request from default shared preferences and login state, runs
 * it in the background and parses a 200 body into a list of RelatedItemModal. The execute
 * arguments are never read; every input comes from preferences and constants. A non-200 status, an
 * IOException or a JSONException returns null.
 */
package com.android.sears.corenative.tasks.tec;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.HomeJSONParser;
import com.android.sears.corenative.constants.TecServiceEndpoints;
import com.android.sears.corenative.modals.home.RelatedItemModal;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

public class RecentlyViewedProductTask extends AsyncTask<String, Void, List<RelatedItemModal>> {

	private Context mContext;
	
	public RecentlyViewedProductTask(Context mContext) {
		this.mContext = mContext;
	}
	
	@Override
	protected List<RelatedItemModal> doInBackground(String... urlParams) {

		SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(mContext);
		List<RelatedItemModal> recentlyViewedProductList = null;
		// Query pairs are appended directly after the promo endpoint, with no separator added
		// here.
		StringBuilder recentlyViewedProductsUrl = new StringBuilder(RoutingConstants.API_INDEX);
		recentlyViewedProductsUrl.append(TecServiceEndpoints.TEC_PROMO);

		String psId = sharedPreference.getString("psId", "");
		String userId = "";
		// uid is filled from preferences only for a logged-in member; otherwise it goes out empty.
		if(IRPSessionUtils.isMemberLoggedIn())
			userId = sharedPreference.getString("userId", "");
		String source = "";
		// An unmatched store name falls back to plain "mobile".
		if(AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS"))
			source = "mobilesears";
		else if(AndroidConstants.STORE_NAME.equalsIgnoreCase("KMART"))
			source = "mobilekmart";
		else
			source = "mobile";

		recentlyViewedProductsUrl.append("source="+source);
		// sywr, uuid and zip are sent empty, and psid and uid are appended without encoding.
		recentlyViewedProductsUrl.append("&sywr=");
		recentlyViewedProductsUrl.append("&psid="+psId);
		recentlyViewedProductsUrl.append("&uid="+userId);
		recentlyViewedProductsUrl.append("&uuid=&zip=&location=yikes&skipRecord=true");
		Logger.i("RecentlyViewedProducts","Final URL--->"+ recentlyViewedProductsUrl);

		try {
			// This uses the single-argument httpGet, with no header map.
			RestClientResponseModel restClientResponseModel = RestClient.httpGet(recentlyViewedProductsUrl.toString());
			if (restClientResponseModel.responseCode == 200) {
				recentlyViewedProductList = HomeJSONParser.parseRelatedItems(restClientResponseModel.responseString);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch(JSONException jsonException){
			jsonException.printStackTrace();
		}

		return recentlyViewedProductList;

	}

}
