/*
 * Downloads a navigation JSON document and collects the display name of every category under every
 * vertical into a flat list. Callers run doParsing first and then read the names through
 * getCatsArr. The path walked is globalNavigation → verticals[] → vertical → categories[] →
 * category → displayName.
 */
package com.android.sears.parser;

import android.content.Context;
import android.util.Log;

import com.android.sears.parser.object.Categories;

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

public class CategoriesParser {

    private String url = "";
    private static final String GLOBALNAVIGATION = "globalNavigation";
    private static final String VERTICALS = "verticals";
    private static final String VERTICAL = "vertical";
    private static final String CATEGORIES = "categories";
    private static final String CATEGORY = "category";
    private static final String DISPLAYNAME = "displayName";
    private static final String URLNAME = "urlName";
    private static final String IMGURL = "imgURL";
    /**
     * Filled only by doParsing and never cleared, so a second call appends duplicates after the
     * first call's names.
     */
    private ArrayList<String> categoryArray = new ArrayList<String>();
    Context context;

    public CategoriesParser(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    public void doParsing() {
        JSONParser jParse = new JSONParser(context);
        JSONObject json = null;
        try {

            // Each checked exception listed below is printed and leaves json null, so the method
            // adds nothing for that call.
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
        if (json != null) {

            try {
                // An empty object is skipped here, because getJSONObject would otherwise throw on
                // the missing globalNavigation key.
                if (json.length() != 0) {


                    JSONObject rjson = json
                            .getJSONObject(GLOBALNAVIGATION);
                    JSONArray verArray = rjson.getJSONArray(VERTICALS);
                    // Names are added in document order. For example, verticals holding 3 and 2
                    // categories yield 5 names, with the first vertical's names first.
                    for (int v = 0; v < verArray.length(); v++) {
                        JSONObject verticalName = verArray.getJSONObject(v)
                                .getJSONObject(VERTICAL);

                        verticalName.getString(DISPLAYNAME);
                        verticalName.getString(URLNAME);

                        JSONArray catArray = verticalName.getJSONArray(CATEGORIES);
                        for (int c = 0; c < catArray.length(); c++) {
                            JSONObject categoryName = catArray.getJSONObject(c).getJSONObject(CATEGORY);

                            String categor = categoryName.getString(DISPLAYNAME);
                            String urldispl = categoryName.getString(URLNAME);

                            Categories cat = new Categories();
                            cat.setDisplayName(categor);
                            cat.seturlName(urldispl);

                            categoryArray.add(categor);


                        }


                    }
                }



            } catch (JSONException e1) {

                e1.printStackTrace();

            }
        }
    }

    /**
     * Returns the same list instance, so later doParsing calls change what an earlier caller is
     * holding.
     */
    public ArrayList<String> getCatsArr() {
        return categoryArray;
    }
}
