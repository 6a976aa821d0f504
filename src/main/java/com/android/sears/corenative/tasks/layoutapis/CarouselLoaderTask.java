/*
 * Runs off the main thread to fetch one JSON feed and turn its two carousel arrays into a
 * PromoDataModel. doInBackground checks the HTTP result, readCarousels walks each array into
 * CarouselDataModel entries, and strings turns every field into a list.
 */
package com.android.sears.corenative.tasks.layoutapis;

import android.os.AsyncTask;

import com.android.sears.corenative.modals.home.CarouselDataModel;
import com.android.sears.corenative.modals.home.PromoDataModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a promo carousel feed (the URL given to execute) into a PromoDataModel: the "heros" and
 * "offers" arrays, each entry with image, clickURL, name, platform and segment as a string or a
 * list of strings. Gives null on a failed request or unreadable body.
 */
public class CarouselLoaderTask extends AsyncTask<String, Void, PromoDataModel> {

    @Override
    protected PromoDataModel doInBackground(String... urls) {
        try {
            RestClientResponseModel response = RestClient.httpGet(urls[0]);
            // Anything but a 200 with a body yields null, as does any exception below, so the
            // caller must treat null as no carousel data.
            if (response == null || response.responseCode != 200 || response.responseString == null) {
                return null;
            }
            JSONObject json = new JSONObject(response.responseString);
            PromoDataModel promoDataModel = new PromoDataModel();
            // A missing array adds nothing, so a feed with only offers still gives a model whose
            // hero list is left empty.
            readCarousels(json.optJSONArray("heros"), promoDataModel.mHerosList);
            readCarousels(json.optJSONArray("offers"), promoDataModel.mOffersList);
            return promoDataModel;
        } catch (Exception e) {
            Logger.e(e);
        }
        return null;
    }

    private static void readCarousels(JSONArray array, List<CarouselDataModel> into) {
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject entry = array.optJSONObject(i);
            // Entries that are not JSON objects are skipped, not turned into empty carousels.
            if (entry == null) {
                continue;
            }
            CarouselDataModel carousel = new CarouselDataModel();
            carousel.setImage(strings(entry, "image"));
            carousel.setClickURL(strings(entry, "clickURL"));
            carousel.setName(strings(entry, "name"));
            carousel.setPlatform(strings(entry, "platform"));
            carousel.setSegment(strings(entry, "segment"));
            into.add(carousel);
        }
    }

    /**
     * A field may be an array or a single value: {"platform": ["android", "ios"]} gives two items,
     * {"image": "a.png"} gives ["a.png"], and an absent key gives an empty list, never null.
     */
    private static List<String> strings(JSONObject entry, String key) {
        List<String> values = new ArrayList<>();
        JSONArray array = entry.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            values.add(array.optString(i));
        }
        if (array == null && entry.has(key)) {
            values.add(entry.optString(key));
        }
        return values;
    }
}
