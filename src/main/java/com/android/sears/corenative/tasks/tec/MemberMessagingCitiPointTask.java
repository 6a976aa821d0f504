/*
 * Fetches member messaging content through the TecApiTask hooks: getUrl builds the address,
 * serviceAPI performs the GET, and parse unwraps and parses the body into a TecResponseModel. All
 * inputs come from the inherited urlParams array, read by fixed index. For three view types the
 * first argument is the whole URL. Otherwise a base chosen by RoutingConstants.isProdApiIndex is
 * joined with a string resource path, the query from getQueryParams and urlParams[6] as sywr.
 * Marker strings in the body pick the parse type, and failed or non-200 requests go to
 * parseErrorResponse.
 */
package com.android.sears.corenative.tasks.tec;

import android.content.Context;
import android.util.Log;

import com.android.sears.basemodule.models.TecResponseModel;
import com.android.sears.basemodule.tasks.TecApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.tec.TecPromoParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Util;
import com.google.gson.JsonSyntaxException;
import com.dordavia.android.R;

import java.io.IOException;
import java.util.HashMap;

public class MemberMessagingCitiPointTask extends TecApiTask {

    private static final String TAG = "MemberMessagingTask";
    private String viewType;
    private Context mContext;

    public MemberMessagingCitiPointTask(String viewType, Context context){
        this.viewType = viewType;
        mContext = context;
    }

    @Override
    protected String getUrl() {
    	// The match ignores case, so "TrackingUrl" also returns urlParams[0] unchanged, with no
    	// query added.
    	if(viewType.equalsIgnoreCase("verifyEmailUrl") || viewType.equalsIgnoreCase("trackingUrl") || viewType.equalsIgnoreCase("citiPointDonate"))
			return urlParams[0];
			
		else{	
			
			String urlPrefix = "https://tel.example/tellurideAS/";
			if(!RoutingConstants.isProdApiIndex()){
				urlPrefix = "https://tel-test.example:8543/tellurideAS/";
			}
			String url = "";
			// Both branches append urlParams[6] as sywr, so the routing check only changes the
			// prefix chosen above.
			if(RoutingConstants.isProdApiIndex())
				url = urlPrefix +  mContext.getString(R.string.tel_member_messaging_path) + getQueryString(getQueryParams()) + "&sywr=" + urlParams[6];
			else
				url = urlPrefix +  mContext.getString(R.string.tel_member_messaging_path) + getQueryString(getQueryParams()) + "&sywr=" + urlParams[6];			
			return url;
		}
        
    }
    
    @Override
	protected RestClientResponseModel serviceAPI() {
    	RestClientResponseModel restClientResponseModel = null;
		try {
			// getUrl runs twice, once to log and once to request, so the query map is rebuilt each
			// time.
			Log.d(TAG, getUrl()+"");
			// An IOException leaves the model null, which parse treats as an error response.
			restClientResponseModel = RestClient.httpGet(getUrl(), new HashMap<String, String>());
		} catch (IOException e) {
			e.printStackTrace();
		}
		return restClientResponseModel;
	}

    @Override
    protected TecResponseModel parse() {
        TecPromoParser tecPromoParser = new TecPromoParser();
        RestClientResponseModel restClientResponseModel = serviceAPI();
        TecResponseModel response;
		// Only a non-null 200 response is parsed; any other status or a failed request goes to
		// parseErrorResponse with the possibly null model.
		if (restClientResponseModel != null && restClientResponseModel.responseCode == 200) {
			try {
				// Removes a JSONP wrapper: every "JSON_CALLBACK(" is deleted, then a final ')'
				// becomes a space, so "JSON_CALLBACK({..})" becomes "{..} ". A trailing ';' after
				// the ')' keeps the second step from running.
				if (restClientResponseModel.responseString.contains("JSON_CALLBACK(")) {
					restClientResponseModel.responseString = restClientResponseModel.responseString.replace("JSON_CALLBACK(", "");
					if (restClientResponseModel.responseString.endsWith(")")) {
						restClientResponseModel.responseString = restClientResponseModel.responseString.substring(0,restClientResponseModel.responseString.length()- 1)+ " ";
					}

				}
				
				// The donate marker is checked first, so a body with both markers parses as type
				// 47, and a body with neither also uses 47.
				if( (restClientResponseModel.responseString).contains("REC_RCRRO_Donate")){
					response = tecPromoParser.parse(47, restClientResponseModel);
				}
				else if( (restClientResponseModel.responseString).contains("REC_RCRRORewardCadMM")){
					response = tecPromoParser.parse(48, restClientResponseModel);
				}
				else{
					response = tecPromoParser.parse(47, restClientResponseModel);
				}
					
			} catch(JsonSyntaxException e){
				e.printStackTrace();
				response = tecPromoParser.parseErrorResponse(restClientResponseModel);
			}
		}else{
			response = tecPromoParser.parseErrorResponse(restClientResponseModel);
		}
        return response;

    }

    /**
     * Only the "memberMessaging" view type fills the map; any other type gets an empty map. It
     * reads urlParams indexes 0 to 5, 8 and 9, so callers must pass at least ten values.
     */
    public HashMap<String, String> getQueryParams() {
        HashMap<String, String> params = new HashMap<>();
        if(viewType.equalsIgnoreCase("memberMessaging")){
            params.put("zip", urlParams[0]);
        	params.put("uid", urlParams[1]);
        	params.put("aam_uuid", urlParams[2]);
        	// The value at index 2 is sent as both aam_uuid and uuid.
        	params.put("uuid", urlParams[2]);
            params.put("psid", urlParams[3]);
            params.put("uType", urlParams[4]);
            params.put("location", urlParams[5]);
            // Only category is URI-encoded; the other values are added as passed.
            params.put("category", Util.encodeURIComponent(urlParams[9]));
            params.put("pid", urlParams[8]);
            params.put("regionid", "");
            params.put("p_seg", "");
            params.put("name", Util.getStringSharedPreference(mContext,"FIRST_NAME"));
            // The store name is compared ignoring case; any name that does not match the first
            // literal gets the second source and affid pair.
            if(AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")){
            	params.put("source","androidsears");
            	params.put("affid","androidsears");
            }
            else{
            	params.put("source","androidkmart");
            	params.put("affid","androidkmart");
            }
            // The test flags are added only outside prod and only for a logged-in member.
            if(!RoutingConstants.isProdApiIndex() && IRPSessionUtils.isMemberLoggedIn()){
            	params.put("mm", "isTrue");
            	params.put("isTest", "true");
            }
        }
        return params;
    }
}
