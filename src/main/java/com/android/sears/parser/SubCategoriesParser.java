/*
 * Downloads the same navigation JSON shape as the category parser but goes one level deeper. It
 * flattens the display name of every subcategory under every category of every vertical into one
 * list. Callers run doParsing first and then read the names through getSubCatsArr. The path walked
 * is globalNavigation → verticals[] → vertical → categories[] → category → subCategories[] →
 * subCategory → displayName.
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

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubCategoriesParser {
    private String url = "";
    private static final String GLOBALNAVIGATION = "globalNavigation";
    private static final String VERTICALS = "verticals";
    private static final String VERTICAL = "vertical";
    private static final String CATEGORIES = "categories";
    private static final String CATEGORY = "category";
    private static final String DISPLAYNAME = "displayName";
    private static final String URLNAME = "urlName";
    private static final String IMGURL = "imgURL";
    Context context;
    /**
     * Filled only by doParsing and never cleared, so calling it twice duplicates the names.
     */
    private ArrayList<String> subCatArr = new ArrayList<String>();

    public SubCategoriesParser(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    public void doParsing() {
        JSONParser jParse = new JSONParser(context);
        JSONObject json = null;
        Log.i("test", "havent recahed url yet");
        try {

            // Each checked exception listed below is printed and leaves json null, which the early
            // return then handles.
            json = jParse.getJSONFromUrl(url);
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
        Log.i("test", "reachedjparserofcats");

        // Unlike the category parser, an empty object is not checked for. It reaches
        // getJSONObject, throws there, and the exception is caught below.
        if (json == null) {
            return;
        }

        try {


            JSONObject rjson = json.getJSONObject(GLOBALNAVIGATION);
            JSONArray verArray = rjson.getJSONArray(VERTICALS);
            for (int v = 0; v < verArray.length(); v++) {
                JSONObject verticalName = verArray.getJSONObject(v).getJSONObject(VERTICAL);

                verticalName.getString(DISPLAYNAME);
                verticalName.getString(URLNAME);

                JSONArray catArray = verticalName.getJSONArray(CATEGORIES);
                for (int c = 0; c < catArray.length(); c++) {
                    JSONObject categoryName = catArray.getJSONObject(c).getJSONObject(CATEGORY);

                    categoryName.getString(DISPLAYNAME);
                    categoryName.getString(URLNAME);
                    JSONArray subCatArry = categoryName.getJSONArray("subCategories");
                    // Names are appended in document order across all categories. For example, two
                    // categories holding 3 and 1 subcategories give 4 names.
                    for (int sc = 0; sc < subCatArry.length(); sc++) {

                        JSONObject subCompleteCatName = subCatArry.getJSONObject(sc).getJSONObject("subCategory");
                        String subCat = subCompleteCatName.getString(DISPLAYNAME);
                        subCatArr.add(subCat);


                    }


                }
            }


        } catch (JSONException e1) {

            e1.printStackTrace();

        }
    }

    /**
     * Returns the same list instance that doParsing fills.
     */
    public ArrayList<String> getSubCatsArr() {

        return subCatArr;
    }
}
