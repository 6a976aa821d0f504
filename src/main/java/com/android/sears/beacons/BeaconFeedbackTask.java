/*
 * Sends caller-supplied values as query parameters of a GET request on a background thread and
 * reports the outcome as a status string. doInBackground appends seven caller values, the store id
 * and a formatted app name to a base URL from Utils. It sends the URL through RestClient with
 * authorization and user-agent headers from SALConfig.
 */
package com.android.sears.beacons;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.android.sears.SearsApp;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class BeaconFeedbackTask extends AsyncTask<String, Void, String> {

    Context context;

    public BeaconFeedbackTask(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(String... params) {

        // Stays -1 for a missing or non-200 reply, becomes 200 on success, and is set to an empty
        // string when the request throws IOException.
        String response = "-1";

        // params must hold at least seven values, because indexes 5 and 6 are read below; a
        // shorter array throws ArrayIndexOutOfBoundsException.
        Log.d("BeaconFeedbackTask:", params[0]);
        Log.d("BeaconFeedbackTask:", params[1]);
        Log.d("BeaconFeedbackTask:", params[2]);
        Log.d("BeaconFeedbackTask:", params[3]);
        Log.d("BeaconFeedbackTask:", params[4]);

        StringBuilder url = new StringBuilder(Utils.getConfirmitUrl());
        String appName = Utils.getApplicationName();
        // Keeps the first character and lower-cases the rest, so ABC becomes Abc. An empty name
        // would throw here.
        appName = appName.substring(0, 1) + appName.substring(1).toLowerCase();

        url = url.append("&Q_VID=" + encodeParam(params[0]))
                .append("&Q_CID=" + encodeParam(params[1]))
                .append("&Q_appVersion=" + encodeParam(params[2]))
                .append("&Q_Beacon=" + encodeParam(params[5]))
                .append("&Q_OpenEnd=" + encodeParam(params[4]))
                .append("&Q_notification=" + encodeParam(params[3]))
                .append("&Q_SYW=" + encodeParam(params[6]))
                .append("&Q_Str=" + Utils.getStoreId(SearsApp.getContext()))
                .append("&Q_FMT=" + appName);

        // The params are percent-encoded above; remaining spaces in the link are escaped here.
        String encodedUrl = url.toString().replaceAll(" ", "%20");//encodes spaces in link

        StringBuilder urlEncoded = new StringBuilder(encodedUrl);
        Logger.i("TAAG", urlEncoded.toString());

        RestClientResponseModel restClientResponseModel = null;
        try {
            HashMap<String, String> header = new HashMap<String, String>();
            header.put("Authorization", SALConfig.getAuthorization());
            header.put("User-Agent", SALConfig.getUserAgent());
            restClientResponseModel = RestClient.httpGet(urlEncoded.toString(), header);
            if(restClientResponseModel!=null && restClientResponseModel.responseCode == 200){
                response = "200";
            }
        } catch (IOException e) {
            e.printStackTrace();
            response = "";
        }
        return response;
    }

    /**
     * Encodes as UTF-8 and turns the plus signs used for spaces into %20, so a b becomes a%20b. A
     * null value becomes the text null.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }
}
