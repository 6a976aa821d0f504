/*
 * Builds and sends a product search request, then turns the reply into a response model. The
 * request type picks one of two base URLs. The keyword type adds the encoded keyword. Any other
 * type adds the price range, taxonomy and brand filters. Both types then add zip code, member
 * status and the two user ids. getUrl is the single entry to getSearchURL, serviceAPI sends it
 * with the base task's request headers, and parse calls serviceAPI and chooses the success or
 * error parser by response code.
 */
package com.android.sears.corenative.tasks.sal.search_refine;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.android.sears.activity.Search;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.Parser.SearchParser;
import com.android.sears.corenative.constants.TecConfig;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;

import java.io.IOException;

/**
 * This class serves to fetch products based on search option/filters
 */
public class SearchHookLogicTask extends SALApiTask {
	/**
	 * Only 0 selects the keyword URL; every other value, including 1, takes the category branch in
	 * getSearchURL.
	 */
	public static final int SEARCH_BRAT_HOOK_LOGIC = 0;
	public static final int SEARCH_CATEGORY_HOOK_LOGIC = 1;
	int requestType;
	/**
	 * getSearchURL rewrites the price and taxonomy fields in place; each rewrite is idempotent, so
	 * building the URL again gives the same string.
	 */
	private String minPrice = "";
	private String maxPrice = "";
	private String mSelectedBrand;
	private String mSelectedKeyword;
	private String mtaxonomy;
	private Context appContext;

	public SearchHookLogicTask(Context context, int requestType,String keyword,String catGroupPath,String maxPrice,String minPrice,String selectedBrand) {
		// Keeps the application context, which outlives any activity passed in, for resource and
		// preference lookups on the background thread.
		appContext=context.getApplicationContext();
		this.minPrice = minPrice;
		this.maxPrice = maxPrice;
		mSelectedBrand = selectedBrand;
		this.requestType = requestType;
		mSelectedKeyword = keyword;
		mtaxonomy = catGroupPath;
	}

	@Override
	protected String getUrl() {
		return getSearchURL();
	}

	private String getSearchURL()  {
		StringBuilder url;
		// The base comes from the API index plus a string resource; the two request types differ
		// only in which resource is used.
		if (requestType == SEARCH_BRAT_HOOK_LOGIC) {
			url = new StringBuilder(RoutingConstants.getApiIndex()
					+ appContext.getResources().getString(
							R.string.SEARCH_HOOKLOGIC_URL));
		} else {
			url = new StringBuilder(RoutingConstants.getApiIndex()
					+ appContext.getResources().getString(
							R.string.CAT_SEARCH_HOOKLOGIC_URL));
			// Example: maxPrice "$2000+" becomes "2000+", which the next check turns into
			// "100000", and minPrice "$500" becomes "500".
			if (maxPrice.contains("$"))
				 maxPrice = maxPrice
						.replace("$", "");
			 if (maxPrice.equalsIgnoreCase("2000+"))
				 maxPrice = "100000";

			if (minPrice.contains("$"))
				 minPrice = minPrice
						.replace("$", "");
			// Both bounds are appended, or neither; with an empty minPrice and maxPrice "100000",
			// no price filter is sent.
			if (minPrice != null && maxPrice != null
					&& minPrice.length() > 0 && maxPrice.length() > 0) {
				url.append("&minPrice=" + minPrice);
				url.append("&maxPrice=" + maxPrice);
			}

			// When the app flag "taxonomyFlag" is "true" in any case, every underscore becomes
			// '>', so "a_b_c" is sent as "a>b>c". The taxonomy is appended without encoding in
			// both cases.
			if (AppFlagModel.getFlag("taxonomyFlag").equalsIgnoreCase("true")) {
				if (mtaxonomy.contains("_"))
				 mtaxonomy = mtaxonomy
						.replaceAll("_", ">");
			}
			url.append("&taxonomy=" + mtaxonomy);
			// encode brand if exists
			if (mSelectedBrand != null && !mSelectedBrand.equalsIgnoreCase(""))
				url.append("&brand=" + Search.urlEncode(mSelectedBrand));
		}
		// The category type never sends a keyword, and the keyword type never sends price,
		// taxonomy or brand.
		if (requestType == SEARCH_BRAT_HOOK_LOGIC) {
			// The caller has already turned spaces into %20 and '/' into '['; the rest is encoded here.
			url.append("&keyword=" + Uri.encode(mSelectedKeyword, "%["));
		}
		String zipCode = Util.getZipCode(appContext);
		url.append("&zipCode=" + zipCode);
		String memberstatus = getMemberStatus();
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(appContext);
		String syw = prefs.getString("psId", "");
		String userSessionId = prefs.getString("userId", "");
		String encrypted_sywid = prefs.getString("encryptedSywr", "");
		// The two user ids come from TecConfig, not from the preference values read just above.
		url.append("&pUserId="
				+ TecConfig.getPsid());
		url.append("&sywMax=N");
		url.append("&memberStatus=" + memberstatus);
		url.append("&cUserId=" + TecConfig.getUserId());

		if (Util.getSelectedStore(appContext) != null) {
			Logger.e("SearchHookLogictask", url.toString());
		}
		return url.toString();
	}
	
	/**
	 * @return the memberstatus
	 */
	private String getMemberStatus() {
		SharedPreferences sharedpref = PreferenceManager
				.getDefaultSharedPreferences(appContext);
		String memberstatus;
		String loyaltytype = sharedpref.getString(
				"loyaltytype", "");
		String craftmanstatus = sharedpref.getString(
				"craftsmanClubStatus", "");
		// Both checks ignore case. Any craftsmanClubStatus other than "true" or "false" misses the
		// first three branches. For example, loyaltytype "SYWR" with an empty club status gives
		// "G".
		if (loyaltytype.equalsIgnoreCase("sywr")
				&& craftmanstatus.equalsIgnoreCase("true")) {
			// syw+club
			memberstatus = "SC";
		} else if (loyaltytype.equalsIgnoreCase("sywr")
				&& craftmanstatus.equalsIgnoreCase("false")) {
			// syw only
			memberstatus = "S";
		} else if (!loyaltytype.equalsIgnoreCase("sywr")
				&& craftmanstatus.equalsIgnoreCase("true")) {
			// club only
			memberstatus = "C";
		} else {
			// none
			memberstatus = "G";
		}
		return memberstatus;
	}

	@Override
	protected RestClientResponseModel serviceAPI() {
		try {
			// An IOException is logged and turned into null, which parse hands to the error
			// parser.
			return RestClient.httpGet(getUrl(), getRequestHeaders());
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected SALResponseModel parse() {
		SearchParser parser = new SearchParser();
		RestClientResponseModel restRes = serviceAPI();
		SALResponseModel model;
		// Only a non-null response with code 200 goes to the success parser. A failed request
		// (null) and every other code go to parseErrorResponse.
		if (restRes != null && restRes.responseCode == 200) {
			Logger.i("getsearchresulttask", ":" + restRes.toString());
			model = SearchParser.parse(11,
					restRes);
			Logger.i("getsearchresulttask", ":" + model.toString());
		} else {
			model = parser.parseErrorResponse(restRes);
		}
		return model;
	}
}
