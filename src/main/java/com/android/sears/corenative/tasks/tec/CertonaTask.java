/*
 * Runs one background GET for the request type fixed at construction and turns a 200 response into
 * a Resonance. doInBackground asks getUrl for the address, which picks a CertonaUtil builder by
 * requestType and reads positional strings from the execute arguments. An unmatched type yields
 * null and no request is made. Any exception or non-200 status also gives a null result, so
 * callers must handle null.
 */
package com.android.sears.corenative.tasks.tec;

import android.content.Context;
import android.os.AsyncTask;

import com.android.sears.corenative.Parser.CertonaParser;
import com.android.sears.corenative.modals.certona.Resonance;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.CertonaUtil;

import java.io.IOException;
import java.util.HashMap;

public class CertonaTask extends AsyncTask<String, Void, Resonance> {
	/**
	 * Must equal one of the CertonaUtil request constants matched in getUrl; any other value makes
	 * the task return null without a network call.
	 */
	private int requestType;
	private Context context;
	
	public CertonaTask(Context context, int requestType){
		this.requestType = requestType;
		this.context = context;
	}
	
	private String getUrl(String[]urlParams){
		switch (requestType){
		
		//home page
		case CertonaUtil.REQUEST_TYPE_HOME:
			return CertonaUtil.getHomeRecommendationUrl(context);
			
		//no results found
		case CertonaUtil.REQUEST_TYPE_NO_SEARCH_RESULT:
			return CertonaUtil.getNoSearchResultProductRecommendationUrl(context);
			
		//PDP
		case CertonaUtil.REQUEST_TYPE_PDP:
			// The PDP and review types read urlParams[0], so they need at least one argument.
			return CertonaUtil.getPDPDataCollectionRecommendationUrl(context,  urlParams[0]);
			
		//PDP Review call
		case CertonaUtil.REQUEST_TYPE_THANK_REVIEW:
			return CertonaUtil.getReviewDataCollectionRecommendationUrl(context, urlParams[0]);
			
		// Compare reads eight arguments at indexes 0 to 7; a shorter array throws, and
		// doInBackground's generic catch turns that into a null result.
		case CertonaUtil.REQUEST_PRODUCT_COMPARE:
			return CertonaUtil.getProductCompareURL(context, urlParams[0], urlParams[1], urlParams[2],
					urlParams[3], urlParams[4], urlParams[5], urlParams[6], urlParams[7]);
			
		case CertonaUtil.REQUEST_TYPE_CATEGORY:
			// The category id sits at index 3, so execute("a","b","c") has length 3 and gets the
			// empty-string id, while a fourth argument is passed through.
			if (urlParams.length > 3)
				return CertonaUtil.getCategoryRecommendationUrl(context, urlParams[3]);
			else
				return CertonaUtil.getCategoryRecommendationUrl(context, "");
		}
		return null;
	}

	@Override
	protected Resonance doInBackground(String... urlParams) {
		String url = getUrl(urlParams);
		if(url == null)
			return null;
		Resonance response = null;
		try {
			RestClientResponseModel restClientResponseModel = RestClient.httpGet(url, new HashMap<String,String>());
			if (restClientResponseModel.responseCode == 200) {
				response = CertonaParser.parseResponse(restClientResponseModel.responseString);
				// Keeps the raw body on the parsed object; if the parser returns null this line
				// throws, and the generic catch makes the result null.
				response.responseString = restClientResponseModel.responseString;
			}
		}catch (IOException e) {
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return response;
	}

}
