/*
 * Fetches a JSON array of keyword objects and gathers each object's "k" string into itemsList in
 * array order. Callers run dov1Parsing first and then read the words through returnItems.
 */
package com.android.sears.parser;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchParser {
    Context context;
    String url;

    String item;
    /**
     * Added to on every dov1Parsing call and never cleared, so repeated calls accumulate keywords.
     */
    ArrayList<String> itemsList = new ArrayList<String>();
    boolean hasSpecialChar;
    HashMap<String, String> vertical = new HashMap<String, String>();
    ArrayList<String> vert = new ArrayList<String>();

    public SearchParser(String url, Context context) {
        this.url = url;
    }


    public void dov1Parsing() throws org.json.JSONException {

        ArrayList<String> mallNames = new ArrayList<String>();

        JSONParser jParse = new JSONParser(context);
        JSONArray json = null;
        try {

            // Any of the checked exceptions below is printed and leaves json null, in which case
            // no keywords are added.
            json = jParse.getJSONArrayFromUrl(url);
        } catch (KeyManagementException e) {


            e.printStackTrace();
        } catch (UnrecoverableKeyException e) {

            e.printStackTrace();
        } catch (ClientProtocolException e) {

            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();
        } catch (KeyStoreException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        } catch (URISyntaxException e) {

            e.printStackTrace();
        }

        try {
            if (json != null) {
                if (json.length() != 0) {

                    // For example, [{"k":"tv"},{"k":"tent"}] adds "tv" and then "tent". item ends
                    // up holding the last keyword read.
                    for (int a = 0; a < json.length(); a++) {

                        JSONObject keywordObj = json.getJSONObject(a);

                        item = keywordObj.getString("k");

                        itemsList.add(item);

                        Log.i("SEARCHPARESR", "SEARCHPARSER" + itemsList.get(a));
                    }

                }

            }

        } catch (JSONException e) {
            // A JSONException, such as an element without "k", is caught here rather than thrown
            // to the caller. Keywords read before the failure are kept.
            Log.i("SERACHPARSEREXCEPTION", "The search key word has no vt array i.e verticals present in it");
        }


    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<String> returnItems() {

        return itemsList;

    }


}
