/*
 * Builds the promotional banner view for the product page and fills it during construction. The
 * banner settings come from RestClient.httpGet, which returns its response directly. On a null
 * model, a response other than 200, or any exception, it falls back to the bundled
 * appsettings.json asset, then narrows to the current store's section. Each banner whose start and
 * end dates pass Util.isDisplayBanner makes the view visible, loads its image with Picasso and
 * sets the view's click to open its clickAction URL. When several banners match, the last one
 * processed wins.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;

public class FriendsAndFamilyBuilder {
    private View fFView;
    private BaseActivity context;
    /**
     * Store-specific section ("sears" or "kmart"). Its "banners" array holds objects with
     * startDate, endDate, imageUrl and clickAction.
     */
    private JSONObject pdpBannerData;


    public FriendsAndFamilyBuilder(final BaseActivity context) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the caller attaches it through getFriendsAndFamilyView.
        fFView = inflater.inflate(R.layout.pdp_friends_family_banner, null);

        setFriendsAndFamilyBanner();


    }

    public View getFriendsAndFamilyView() {
        return fFView;
    }

    public void setFriendsAndFamilyBanner() {

        getAndroidSearsPDPBanner();
       try {
           // The array is looked up again on each pass. A missing key or wrong type throws
           // JSONException, which ends the loop and skips every later banner.
           for (int i = 0; i < pdpBannerData.getJSONArray("banners").length(); i++) {
            JSONObject bannerObj = pdpBannerData.getJSONArray("banners").getJSONObject(i);
            String startDate = bannerObj.getString("startDate");
            String endDate = bannerObj.getString("endDate");
            // Each later banner in its date window replaces the image and click target, so the
            // last match is the one the user sees.
            if (Util.isDisplayBanner(startDate, endDate)) {
                fFView.setVisibility(View.VISIBLE);
                setBanner(bannerObj.getString("imageUrl"));
                setBannerClickActionPage(bannerObj.getString("clickAction"));
            }
        }
       } catch(JSONException e) {
        e.printStackTrace();
       }

    }

    private void getAndroidSearsPDPBanner() {

        String jsonString;
        try {
            RestClientResponseModel model = RestClient.httpGet(context.getString(R.string.asap_core_url)
                    + context.getString(R.string.asap_pdp_banner_path));

            if(model != null &&  model.responseCode == HttpURLConnection.HTTP_OK ) {
                // Only the "android" object of a successful response is kept. Both sources are
                // then parsed below in the same shape, with store sections at the top level.
                jsonString = new JSONObject(model.responseString).getJSONObject("android").toString();
            } else {
                jsonString = Util.readFromAssets(context, "appsettings.json");
            }

        } catch (Exception e) {
            // Any failure in the request or in parsing its body, such as a missing "android" key,
            // also falls back to the asset.
            jsonString = Util.readFromAssets(context, "appsettings.json");
        }
        try {
            pdpBannerData = new JSONObject(jsonString);
            // The comparison ignores case, and any store name other than SEARS selects the kmart
            // section.
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
                pdpBannerData = pdpBannerData.getJSONObject("sears");
            } else {
                pdpBannerData = pdpBannerData.getJSONObject("kmart");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }



    }
    private void setBanner(String bannerUrl) {
        ImageView bannerImageView = (ImageView) fFView.findViewById(R.id.friends_family_banner);
        // Picasso loads the image asynchronously into the view.
        Picasso.get().load(bannerUrl).into(bannerImageView);
    }

    private void setBannerClickActionPage(final String url) {
        fFView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is captured per call, and each call replaces the previous listener.
                context.loadWebView(url);
            }
        });

    }

}
