/*
 * Looks up store data for a ZIP code by sending one JSON POST on the AsyncTask background thread
 * and turning the reply into a SALResponseModel. The API key and ZIP code come from the
 * constructor, and the varargs passed to execute are not read. The host is picked from
 * RoutingConstants.INDEX, the body is sent with Authorization and User-Agent headers, and only an
 * HTTP 200 reply reaches LocateMeParser. Any other status, and any caught I/O or protocol error,
 * makes doInBackground return null.
 */
package com.android.sears.corenative.tasks.sal.pdp;

import android.os.AsyncTask;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.LocateMeParser;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.modals.net.RestClientResponseModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class LocateMeTask extends AsyncTask<String, Void, SALResponseModel> {
    private final String TAG = "LocateMeTask";

    /**
     * Sent as the "apikey" field of the request body and fixed for the life of the task.
     */
    private String apiKey;
    private String zipCode;

    public LocateMeTask(String apiKey, String zipCode) {
        this.apiKey = apiKey;
        this.zipCode = zipCode;
    }

    @Override
    protected SALResponseModel doInBackground(String... urls) {
        // Stays null unless the server answers 200, so callers must handle a null result.
        SALResponseModel response = null;
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            String url = "https://m.shop.example/dfdm/api/gf/zipcode";

            // The dev host is used when the routing index contains either ".qa.ch3" or ".dev.ch3".
            // Otherwise the production URL set just above is kept.
            if (RoutingConstants.INDEX.contains(".qa.ch3") || RoutingConstants.INDEX.contains(".dev.ch3")) {
                url = "http://findyourway.dev.shop.example/dfdm/api/gf/zipcode";
            }

            JSONObject data = new JSONObject();
            try {
                data.put("apikey", apiKey);
                data.put("zipcode", zipCode);
                data.put("name", "Store MPU");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            HttpPost httpPost  = new HttpPost(url);
            // StringEntity(String) can throw UnsupportedEncodingException. That case is caught
            // below, and null is returned without any request being sent.
            StringEntity stringEntity = new StringEntity(data.toString());
            stringEntity.setContentType("application/json");
            httpPost.setEntity(stringEntity);
            httpPost.addHeader("Authorization", AndroidConstants.AUTHORIZATION);
            httpPost.addHeader("User-Agent", SALConfig.getUserAgent());

            HttpResponse httpResponse = httpClient.execute(httpPost);

            RestClientResponseModel responseModel = new RestClientResponseModel();
            responseModel.responseCode = httpResponse.getStatusLine().getStatusCode();
            BufferedReader reader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
            // Only the first line of the body is read, so a reply that spans several lines is cut
            // off at its first line break.
            responseModel.responseString = reader.readLine();
            reader.close();

            // A status other than 200 skips parsing entirely and leaves response null.
            if (responseModel.responseCode == 200) {
                LocateMeParser parser = new LocateMeParser();

                if (responseModel.responseCode == 200)  {
                    // A 200 reply with a missing or empty first line is handed to
                    // parseErrorResponse instead of parse.
                    if(responseModel.responseString != null && !responseModel.responseString.equalsIgnoreCase(""))  {
                        response = parser.parse(39, responseModel);
                    } else  {
                        response = parser.parseErrorResponse(responseModel);
                    }
                }
            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        } catch (ClientProtocolException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        } finally {
            // Runs after success and after every caught error, so the client's connections are
            // released either way.
            httpClient.getConnectionManager().shutdown();
        }

        return response;
    }
}
