/*
 * Loads a deals promotion and shows it on the activity, which must be both an InitialOfferActivity
 * and a MenuDrawerActivity. getPromos derives a promo key from a url and, unless it matches the
 * last one loaded, fetches the store's promo feed, finds the entry for that key and passes its
 * feed number, title and query to frameurl. frameurl turns the query into request parameters and a
 * filter, and getFeed681 adds store, feed, paging and sort before fetching the deals and opening
 * the promos fragment. A non-200 response or a JSON error shows the no-results screen instead.
 */
package com.android.sears.corenative.helpers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.NoSearchResultFragment;
import com.android.sears.corenative.modals.deals.GetPromosModel;
import com.android.sears.corenative.modals.deals.PromosFeaturedDeals;
import com.android.sears.corenative.modals.deals.Value;
import com.android.sears.corenative.modals.search.AppliedFilters;
import com.android.sears.corenative.tasks.sal.deals.GetDealsTask;
import com.android.sears.corenative.tasks.sal.deals.SalDealsFeedTask;
import com.android.sears.corenative.utils.Logger;
import com.dordavia.android.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DealsHelper {

	Activity activity;
	Fragment fragment;
	ProgressDialog pd;
	/**
	 * Promo key parsed by getPromos; read again by the feed callback and handed to
	 * showPromosFragment.
	 */
	private String promo;
	/**
	 * Last promo requested; a repeat request for it reuses the existing screen, and showNoDeals
	 * clears it.
	 */
	private String ExistingPagePromo;
	private String newPromoquery;
	/**
	 * Static, so it keeps the feed number of the most recent getFeed681 call across instances.
	 */
	public static String promoFeed = "";

	public DealsHelper(Activity activity,Fragment fragemnt,ProgressDialog pd ) {
		super();
		this.activity = activity;
		this.fragment = fragemnt;
		this.pd = pd;
	}

	public DealsHelper(Activity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * The one-element array lets the callback store the model; the method returns whatever it
	 * holds when execute returns.
	 */
	public GetPromosModel getFeed681(String startIndex, String endIndex,
									 HashMap<String, String> dealsRequestParams, final String promoName,
									 final AppliedFilters appliedFilters, String feedNo) {
		final GetPromosModel[] promosModel = new GetPromosModel[1];
		String parentOrgCode;
		String feedName = null;

		// feed is the store's default feed constant unless feedNo is non-empty, e.g. feedNo "681"
		// sends feed=681.
		if(AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")){
			parentOrgCode = "sears";
		}else{
			parentOrgCode = "kmart";
		}

		if (parentOrgCode.equalsIgnoreCase("sears"))
			feedName = AndroidConstants.Deals_Sears_feed;
		else if (parentOrgCode.equalsIgnoreCase("kmart"))
			feedName = AndroidConstants.Deals_Kmart_feed;
		promoFeed=feedNo;
		if (feedNo!=null && !feedNo.equalsIgnoreCase(""))
			feedName = promoFeed;

		// These puts change the caller's map; a sortBy already in it is kept.
		dealsRequestParams.put("store", parentOrgCode);
		dealsRequestParams.put("feed", feedName);
		dealsRequestParams.put("start", startIndex);
		dealsRequestParams.put("end", endIndex);
		if (!dealsRequestParams.containsKey("sortBy"))
			dealsRequestParams.put("sortBy", "FEATURED_DEALS");
		GetDealsTask dealstask = new GetDealsTask(dealsRequestParams, true) {
			@Override
			protected void onPreExecute() {
				((InitialOfferActivity) activity)
						.showNonCancelableBaseProgressDialog();
			}

			@Override
			protected void onPostExecute(SALResponseModel result) {
				if (result != null && (result.getResponseCode()== 200)) {
					promosModel[0] = (GetPromosModel) result;
					PromosFeaturedDeals featuredDeals = new PromosFeaturedDeals();
					featuredDeals.setFeaturedDeals(promosModel[0]);
					((InitialOfferActivity) activity)
							.dismissBaseProgressDialog();
					((MenuDrawerActivity)activity).showPromosFragment(featuredDeals, promoName, appliedFilters, promo);
				} else {
					showNoDeals();
				}
			}
		};
		dealstask.execute();
		return promosModel[0];
	}

	/**
	 * Clearing ExistingPagePromo makes the next getPromos for the same promo fetch again.
	 * commitAllowingStateLoss lets the replace go through even after the activity state has been
	 * saved.
	 */
	private void showNoDeals() {
		ExistingPagePromo = null;
		((InitialOfferActivity) activity)
				.dismissBaseProgressDialog();
		FragmentTransaction ft = ((InitialOfferActivity) activity).getSupportFragmentManager().beginTransaction();

		NoSearchResultFragment mNoSearchResultFragment = new NoSearchResultFragment();
		Bundle args = new Bundle();
		args.putString("SearchString", "HotDeals");
		mNoSearchResultFragment.setArguments(args);
		ft.replace(R.id.container_fragment, mNoSearchResultFragment, FragmentsTags.NO_SEARCH_RESULT_SCREEN);
		ft.addToBackStack(null);
		ft.commitAllowingStateLoss();
	}

	public void getPromos(String url, boolean fromWebView) {
		((MenuDrawerActivity)activity).mWebContainer.setVisibility(View.GONE);
		Logger.i(
				"Inside DealHelper getPromos()",
				url);
		String Url = URLDecoder.decode(url);

		// Segment positions pick the promo: from a web view, "/promos/summer" gives ["", "promos",
		// "summer"] and index 2; for a full store url the sixth segment is used. Too few segments
		// throw and are caught below.
		String promos[] = Url.split("/");
		promo = null;
		// A web view url overwrites this with its segment below.
		if (Url.contains("promos/deals-of-the-day"))
			promo = "deals_of_the_day";
		// get the promo value providing that it is seposed to
		try {
			if (fromWebView)
				promo = promos[2];
			else if (Url.contains("dordavia.com") || Url.contains("kmart.com")) {
				if (!Url.contains("promos/deals-of-the-day"))
					promo = promos[5];
			}

			if (promo != null) {
				// Encoded query markers are turned back into "?" before the query is cut.
				if (promo.contains("%3F")) {
					if (promo.contains("#%2Fgrid%3F"))
						promo = promo.replace("#%2Fgrid%3F", "?");
					promo = promo.replace("%3F", "?");

				}
				if (promo.contains("#"))
					promo = promo.split("#")[0];
				// Clean the promo from querystring for NOT Mapping Case
				if (promo.contains("?")) {
					// Filter queries are kept in newPromoquery, e.g. "spring?brandName=x" leaves
					// promo "spring" and query "brandName=x"; other queries are dropped.
					if (promo.contains("department=")
							|| promo.contains("brandName=")
							|| promo.contains("price=")
							|| promo.contains("category=")) {
						if (promo.contains("#/grid?")) {
							promo = promo.replace("#/grid?", "?");
							newPromoquery = promo.split("\\?")[1];
							promo = promo.split("\\?")[0];
						} else if (promo.contains("?")) {
							newPromoquery = promo.split("\\?")[1];
							promo = promo.split("\\?")[0];
						}
					} else {
						if (promo.contains("#/grid?")) {
							promo = promo.replace("#/grid?", "?");
						}
						promo = promo.split("\\?")[0];
					}
				}
			}
		}catch(ArrayIndexOutOfBoundsException e){
			// promo keeps whatever it was set to before the failing index.
			e.printStackTrace();
		}
		// A null promo never matches, so it always triggers a request.
		if(ExistingPagePromo!=null && ExistingPagePromo.equalsIgnoreCase(promo)){
			((InitialOfferActivity)activity).showExistingNativeScreen();

		}else {
			ExistingPagePromo = promo;
			SalDealsFeedTask mGetDealsTask = new SalDealsFeedTask(activity) {

				@Override
				protected void onPreExecute() {
					((InitialOfferActivity) activity)
							.showNonCancelableBaseProgressDialog();
				}

				@Override
				protected void onPostExecute(SALResponseModel result) {
					if (result != null && (result.getResponseCode()== 200)) {
						JSONObject jsonobj = null;
						try {
							jsonobj = new JSONObject(result.getResponseString());
							JSONArray srsFeed;
							if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
								srsFeed = jsonobj
										.getJSONArray("searsFeed");
							}else{
								srsFeed = jsonobj
										.getJSONArray("kmartFeed");
							}
							// Only the first feed object is read, and the entry is looked up by
							// the uppercased promo, e.g. "spring" reads "SPRING".
							jsonobj = srsFeed.getJSONObject(0);
							JSONObject feedobglobal = null;
							if (promo == null || promo.equalsIgnoreCase(""))
								promo = "PROMO_DEFAULT";
							// JSONObject.get throws JSONException for a missing key, which lands
							// in the catch and shows no deals.
							if ((feedobglobal = (JSONObject) jsonobj
									.get(promo.toUpperCase())) != null) {
								String feedNo = (String) feedobglobal
										.get("feed_no");
								String tilte = (String) feedobglobal
										.get("title");
								String query = (String) feedobglobal
										.get("query");
								// Request the feeds
								frameurl(feedNo, tilte, query);
							}
						} catch (JSONException mJsonException) {
							mJsonException.printStackTrace();
							showNoDeals();
						}
					} else {
						showNoDeals();
					}
				}

			};

			mGetDealsTask.execute("promo");
		}
	}

	/**
	 * Each "&"-separated pair becomes a request parameter with a UTF-8 decoded value, e.g.
	 * "brand=A&category=B%20C" gives brand=A and category="B C". The applied filter is overwritten
	 * per pair, so only the last pair is kept as the filter. A null query or one without "=" sends
	 * no extra parameters; the first page, 0 to 20, is requested.
	 */
	public void frameurl(String feedNo, String tilte, String query) {

		AppliedFilters appliedfilter = null;
		HashMap<String, String> dealsRequestParams = new HashMap<String, String>();
		if (query != null) {
			if (query.contains("=")) {
				String[] strarr = null;
				String key = null;
				String rawval = null;
				if (query.contains("&")) {
					strarr = query.split("&");
				} else {
					strarr = query.split("&");
				}
				if (strarr != null && strarr.length > 0) {
					for (int i = 0; i < strarr.length; i++) {
						key = strarr[i].substring(0, strarr[i].indexOf("="));
						rawval = strarr[i].substring(strarr[i].indexOf("=") + 1,
								strarr[i].length());
						try {
							// If decoding fails the raw value is used.
							rawval = URLDecoder.decode(rawval, "UTF-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
							rawval = strarr[i].substring(strarr[i].indexOf("=") + 1,
									strarr[i].length());
						}
						dealsRequestParams.put(key, rawval);
						appliedfilter = extractAppliedFilters(key, rawval);
					}
				}
			}
		}
		getFeed681("0", "20", dealsRequestParams, tilte, appliedfilter, feedNo);
	}

	/**
	 * Wraps one key and value as a filter whose value is labelled with the value and marked
	 * checked.
	 */
	public AppliedFilters extractAppliedFilters(String type, String value) {
		AppliedFilters appliedfilters = new AppliedFilters();
		appliedfilters.setFilterType(type);
		Value valuedata = new Value();
		valuedata.setLabel(value);
		valuedata.setChecked(true);
		appliedfilters.setDealsFilterValue(valuedata);
		return appliedfilters;
	}
}
