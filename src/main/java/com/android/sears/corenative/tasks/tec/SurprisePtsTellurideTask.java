/*
 * Requests a points message from the member messaging path and parses every successful body with
 * one fixed parse type. getUrl joins two string resources with a query from getAdditionalParams,
 * which reads seven positional values from the inherited urlParams. serviceAPI runs the GET, and
 * parse strips a JSONP wrapper before parsing. A failed request or a non-200 status makes parse
 * return null; only a JsonSyntaxException produces an error model.
 */
package com.android.sears.corenative.tasks.tec;

import android.content.Context;

import com.android.sears.basemodule.models.TecResponseModel;
import com.android.sears.basemodule.tasks.TecApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.tec.TecPromoParser;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.google.gson.JsonSyntaxException;
import com.dordavia.android.R;

import java.io.IOException;
import java.util.HashMap;

public class SurprisePtsTellurideTask extends TecApiTask {

    private Context context;

    public SurprisePtsTellurideTask(Context context){
        this.context = context;
    }

    @Override
    protected String getUrl() {
        // Both the base and the path come from string resources, so no prod or test switch happens
        // here.
        return context.getString(R.string.tel_core_url) + context.getString(R.string.tel_member_messaging_path) + getQueryString(getAdditionalParams());
    }
    
    @Override
	protected RestClientResponseModel serviceAPI() {
    	RestClientResponseModel restClientResponseModel = null;
		try {
			// getUrl is built twice, once for the log and once for the request.
			Logger.d("TEL_PTS_URL", getUrl()+"");
			restClientResponseModel = RestClient.httpGet(getUrl());
		} catch (IOException e) {
			  e.printStackTrace();
		}
		return restClientResponseModel;
	}

    @Override
    protected TecResponseModel parse() {
        TecPromoParser tecPromoParser = new TecPromoParser();
        RestClientResponseModel restClientResponseModel = null;
        TecResponseModel response = null;
		try {
			// Only JsonSyntaxException is caught, so other runtime exceptions, such as a short
			// urlParams array, propagate out of parse.
			restClientResponseModel = serviceAPI();
			
			if (restClientResponseModel != null && restClientResponseModel.responseCode == 200) {
			
				// Strips the JSONP wrapper. Only the last ')' in the body is removed,
				// and a trailing ';' becomes a space. "JSON_CALLBACK({..});" becomes "{..} ".
				if (restClientResponseModel.responseString.contains("JSON_CALLBACK(")) {
					restClientResponseModel.responseString = restClientResponseModel.responseString.replace("JSON_CALLBACK(", "");
					int closeIndex = restClientResponseModel.responseString.lastIndexOf(")");
					// A body with no ')' left after the prefix is removed stays as it is.
					if (closeIndex >= 0) {
						restClientResponseModel.responseString = restClientResponseModel.responseString.substring(0, closeIndex) + restClientResponseModel.responseString.substring(closeIndex + 1);
					}
					if (restClientResponseModel.responseString.endsWith(";")) {
						restClientResponseModel.responseString = restClientResponseModel.responseString.substring(0,restClientResponseModel.responseString.length()- 1)+ " ";
					}

				}
				// Type 29 is used for every 200 body, whatever it contains.
				response = tecPromoParser.parse(29, restClientResponseModel);
			}
		} catch (JsonSyntaxException e) {
			response = tecPromoParser.parseErrorResponse(restClientResponseModel);
			  e.printStackTrace();
		}
		
        return response;

    }

    /**
     * Needs at least seven arguments at indexes 0 to 6; index 6 is sent as callback.
     */
    private HashMap<String, String> getAdditionalParams() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("zip",urlParams[0]);
        paramsMap.put("location",urlParams[1]);
        paramsMap.put("sywr",urlParams[2]);
        paramsMap.put("uType",urlParams[3]);
        paramsMap.put("psid",urlParams[4]);
        paramsMap.put("uid",urlParams[5]);
        paramsMap.put("callback", urlParams[6]);
        // category is always the literal string "category".
        paramsMap.put("category", "category");
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")){
	    	paramsMap.put("source","androidsears");
        }
        else{
	    	paramsMap.put("source","androidkmart");
        }
        // Outside prod, mm is added whether or not a member is logged in.
        if(!RoutingConstants.isProdApiIndex()){
        	paramsMap.put("mm", "isTrue");
        }
        return paramsMap;
    }
}
