/*
 * Fetches member messaging content through the TecApiTask hooks: getUrl builds the address,
 * serviceAPI runs the GET, and parse strips a JSONP wrapper and parses the body into a
 * TecResponseModel. Inputs come by fixed index from the inherited urlParams array. For three view
 * types the first argument is the whole URL. Otherwise a host chosen by
 * RoutingConstants.isProdApiIndex is joined with a resource path and the getQueryParams query.
 * Marker strings in the body choose the parse type, and any failure ends in parseErrorResponse.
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

public class MemberMessagingTask extends TecApiTask {

    private static final String TAG = "MemberMessagingTask";
    private String viewType;
    private Context mContext;

    public MemberMessagingTask(String viewType, Context context){
        this.viewType = viewType;
        mContext = context;
    }

    @Override
    protected String getUrl() {
    	// The match ignores case; these view types return urlParams[0] as the full URL with no
    	// query.
    	if(viewType.equalsIgnoreCase("verifyEmailUrl") || viewType.equalsIgnoreCase("trackingUrl") || viewType.equalsIgnoreCase("citiPointDonate"))
			return urlParams[0];
			
		else{	
			
			String urlPrefix = "https://tel.example/tellurideAS/";
			if(!RoutingConstants.isProdApiIndex()){
				urlPrefix = "https://tel-test.example:8543/tellurideAS/";
			}
			String url = "";
			// In prod the sywr comes from urlParams[6]; outside prod a fixed literal is sent, so
			// index 6 is only read in prod.
			if(RoutingConstants.isProdApiIndex())
				url = urlPrefix +  mContext.getString(R.string.tel_member_messaging_path) + getQueryString(getQueryParams()) + "&sywr=" + urlParams[6];
			else
				url = urlPrefix +  mContext.getString(R.string.tel_member_messaging_path) + getQueryString(getQueryParams()) + "&sywr=YOUR_TEST_SYWR";
			return url;
		}
        
    }
    
    @Override
	protected RestClientResponseModel serviceAPI() {
    	RestClientResponseModel restClientResponseModel = null;
		try {
			// getUrl runs twice, once for the log and once for the request, rebuilding the query
			// map each time.
			Log.d(TAG, getUrl()+"");
			restClientResponseModel = RestClient.httpGet(getUrl(), new HashMap<String, String>());
		} catch (IOException e) {
			e.printStackTrace();
		}
		return restClientResponseModel;
	}

    @Override
    protected TecResponseModel parse() {
        TecPromoParser tecPromoParser = new TecPromoParser();
        RestClientResponseModel restClientResponseModel = null;
        // Catching Exception also covers runtime failures such as a short urlParams array inside
        // getUrl. The model then stays null and the error parser runs.
        try {
			restClientResponseModel = serviceAPI();
		} catch (Exception e) {
			  e.printStackTrace();
		}
        TecResponseModel response;
		if (restClientResponseModel != null && restClientResponseModel.responseCode == 200) {
			try {
				// Drops every "JSON_CALLBACK(" and turns a final ')' into a space, so
				// "JSON_CALLBACK({..})" becomes "{..} ".
				if (restClientResponseModel.responseString.contains("JSON_CALLBACK(")) {
					restClientResponseModel.responseString = restClientResponseModel.responseString.replace("JSON_CALLBACK(", "");
					if (restClientResponseModel.responseString.endsWith(")")) {
						restClientResponseModel.responseString = restClientResponseModel.responseString.substring(0,restClientResponseModel.responseString.length()- 1)+ " ";
					}

				}
				// The email-verification marker is checked first and selects type 13; every other
				// body, with or without the other markers, parses as type 12.
				if((restClientResponseModel.responseString).contains("EmailVerifyEvent")){
					response = tecPromoParser.parse(13, restClientResponseModel);
				}
				else if( (restClientResponseModel.responseString).contains("REC_RCRRO_Donate"))
					response = tecPromoParser.parse(12, restClientResponseModel);
				else if( (restClientResponseModel.responseString).contains("MSG_RCRRORewardCd_L3"))
					response = tecPromoParser.parse(12, restClientResponseModel);
				else{
					response = tecPromoParser.parse(12, restClientResponseModel);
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
     * Only the "memberMessaging" view type fills the map, and other types get an empty query. It
     * reads urlParams indexes 0 to 5, 8 and 9, so at least ten values are needed.
     */
    public HashMap<String, String> getQueryParams() {
        HashMap<String, String> params = new HashMap<>();
        if(viewType.equalsIgnoreCase("memberMessaging")){
            params.put("zip", urlParams[0]);
        	params.put("uid", urlParams[1]);
        	params.put("aam_uuid", urlParams[2]);
        	// Index 2 is sent under both aam_uuid and uuid.
        	params.put("uuid", urlParams[2]);
            params.put("psid", urlParams[3]);
            params.put("uType", urlParams[4]);
            params.put("location", urlParams[5]);
            // category is added as passed, without URI encoding.
            params.put("category", urlParams[9]);
            params.put("pid", urlParams[8]);
            params.put("regionid", "");
            params.put("p_seg", "");
            params.put("name", Util.getStringSharedPreference(mContext,"FIRST_NAME"));
            // isTest=true is sent on every memberMessaging request outside prod. The later
            // put only repeats it.
            if(!RoutingConstants.isProdApiIndex())
            	params.put("isTest", "true");
            // The store name is compared ignoring case; any non-matching name gets the second
            // source and affid pair.
            if(AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")){
            	params.put("source","androidsears");
            	params.put("affid","androidsears");
            }
            else{
            	params.put("source","androidkmart");
            	params.put("affid","androidkmart");
            }
            // mm is added only for a logged-in member outside prod.
            if(!RoutingConstants.isProdApiIndex() && IRPSessionUtils.isMemberLoggedIn()){
            	params.put("mm", "isTrue");
            	params.put("isTest", "true");
            }
        }
        return params;
    }
}
