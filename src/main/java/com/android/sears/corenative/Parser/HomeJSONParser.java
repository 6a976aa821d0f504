/*
 * Static helpers pull home-screen and store data out of JSON with org.json, then hand sub-arrays
 * to Gson to build typed lists. Several read the configured store name to choose which keys or
 * nested object to read, so the same response yields different data for each store build. No
 * method keeps state, and missing keys surface as the JSONException that org.json's getters throw,
 * which the methods declare rather than catch. The two location methods delegate per-entry mapping
 * to the model classes' fromJson methods and need an Android Context for that.
 */
package com.android.sears.corenative.Parser;

import android.content.Context;
import android.util.Log;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.constants.ApiKeys;
import com.android.sears.corenative.modals.home.HomeSuggestedDapModel;
import com.android.sears.corenative.modals.home.RelatedItemModal;
import com.android.sears.corenative.modals.home.SuggestedCategoryModel;
import com.android.sears.corenative.modals.home.SurprisePointsDataModel;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.location.ZipCodeLocationModal;
import com.android.sears.corenative.modals.tec.member.points.PointsModel;
import com.android.sears.corenative.modals.tec.member.points.Recommendation;
import com.android.sears.corenative.modals.tec.member.points.Strategyitem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeJSONParser {


    /**
     * This Method parses suggested categories and daps from JSON response.
     *
     * @param result
     * @return HomeSuggestedDapModel
     * @throws JSONException
     */
    public static HomeSuggestedDapModel parseSuggestedCategories(String result) throws JSONException {

        // The empty lists set here are replaced below by the Gson results.
        HomeSuggestedDapModel suggestedData = new HomeSuggestedDapModel();

        suggestedData.suggestedCategoryModels = new ArrayList<>();
        suggestedData.daps = new ArrayList<>();
        // The response is a top-level array whose fixed positions hold different blocks:
        // categories are read from element 5 and daps from element 0.
        final JSONArray jsonArray = new JSONArray(result);
        JSONArray suggestCategories = null;
        JSONArray daps = null;
        // The match ignores case, and the store name picks which pair of keys is read from those
        // two elements.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            suggestCategories = jsonArray.getJSONObject(5).getJSONArray(ApiKeys.SEARS_CATEGORY);
            daps = jsonArray.getJSONObject(0).getJSONArray(ApiKeys.SEARS_DAP);
        } else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("KMART")) {
            suggestCategories = jsonArray.getJSONObject(5).getJSONArray(ApiKeys.KMART_CATEGORY);
            daps = jsonArray.getJSONObject(0).getJSONArray(ApiKeys.KMART_DAP);

        }

        Gson gson = new Gson();
        // An anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // SuggestedCategoryModel objects instead of generic maps.
        Type listType = new TypeToken<ArrayList<SuggestedCategoryModel>>() {
        }.getType();

        // Both arrays are turned back into text and parsed with the same list type.
        suggestedData.suggestedCategoryModels = (ArrayList<SuggestedCategoryModel>) gson.fromJson(suggestCategories.toString(), listType);
        suggestedData.daps = (ArrayList<SuggestedCategoryModel>) gson.fromJson(daps.toString(), listType);
        return suggestedData;

    }


    /**
     * Reads the department list nested under the android object and then under the lower-cased
     * store name, so a store name of "Abc" reads the "abc" key. If any level is missing, a
     * JSONException is thrown.
     */
    public static HomeSuggestedDapModel parseShopCategories(String result) throws JSONException {

        HomeSuggestedDapModel suggestedData = new HomeSuggestedDapModel();

        suggestedData.suggestedCategoryModels = new ArrayList<>();
        JSONObject jsonObject = new JSONObject(result);
        JSONObject android = jsonObject.getJSONObject(ApiKeys.ANDROID);
        JSONObject store = android.getJSONObject(AndroidConstants.STORE_NAME.toLowerCase());
        JSONArray suggestCategories = store.getJSONArray(ApiKeys.DEPARTMENTS);

        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<SuggestedCategoryModel>>() {
        }.getType();

        suggestedData.suggestedCategoryModels = (ArrayList<SuggestedCategoryModel>) gson.fromJson(suggestCategories.toString(), listType);
        return suggestedData;

    }


    /**
     * Collects the items of every recommendation whose widget matches one fixed name, flattening
     * strategyitems and their items in order. For example, two strategy items holding 2 and 3
     * items give a list of 5. Entries with other widgets are skipped, and a missing "widget" key
     * throws JSONException.
     */
    public static List<RelatedItemModal> parseRelatedItems(String responseString) throws JSONException {
        JSONObject response = new JSONObject(responseString);
        final JSONArray recommendations = response.getJSONArray("Recommendations");
        List<RelatedItemModal> item = new ArrayList<>();
        Gson gson = new Gson();
        // The item type is a plain class, so this token works the same as RelatedItemModal.class.
        Type itemType = new TypeToken<RelatedItemModal>() {
        }.getType();
        for (int i = 0; i < recommendations.length(); i++) {
            JSONObject productObject = recommendations.getJSONObject(i);
            String widget = productObject.getString("widget");

            if ("W4 Product Recs".equals(widget)) {
                JSONArray strategyitems = productObject.getJSONArray("strategyitems");
                for (int j = 0; j < strategyitems.length(); j++) {
                    JSONObject strategyItemsObject = strategyitems.getJSONObject(j);
                    JSONArray relatedItems = strategyItemsObject.getJSONArray("items");
                    for (int k = 0; k < relatedItems.length(); k++) {
                        JSONObject itemsObject = relatedItems.getJSONObject(k);
                        RelatedItemModal responseModal = gson.fromJson(itemsObject.toString(), itemType);

                        item.add(responseModal);
                    }
                }
            }

        }
        return item;
    }



    /*Extracts the surprise points banner text from the recommendations*/
    public static SurprisePointsDataModel parseMessageBannerText(PointsModel pointsModel) {
        // Scans every strategy item of every recommendation. Each item with a non-empty points
        // worth overwrites the model, so the last such item wins; if none is found, an empty model
        // is returned.
        SurprisePointsDataModel pointsDataModel = new SurprisePointsDataModel();

        List<Recommendation> recommendationList = pointsModel.getRecommendations();

        if(recommendationList != null && recommendationList.size()>0) {
            for (int i=0; i<recommendationList.size(); i++) {
                Recommendation rec = recommendationList.get(i);

                List<Strategyitem> strategyitemList = rec.getStrategyitems();

                if(strategyitemList != null && strategyitemList.size()>0) {
                    for (int j=0; j<strategyitemList.size(); j++) {
                        Strategyitem strategyitem = strategyitemList.get(j);
                        // The title is taken from the same item as the worth, so the two values
                        // always come from one item.
                        if(strategyitem.getSurprisePointsWorth()!=null && strategyitem.getSurprisePointsWorth().length()>0) {
                            pointsDataModel.surprisePointsWorth = strategyitem.getSurprisePointsWorth();
                            pointsDataModel.surprisePointsOffer = strategyitem.getTitle();
                        }
                    }
                }
            }
        }

        return pointsDataModel;
    }

    /**
     * Parses the zip code lookup and logs the raw body and result count at debug level. An empty
     * result array is raised as JSONException, so callers handle it like malformed input.
     */
    public static ZipCodeLocationModal parseZipCodeLocation(Context cnt,String responseString) throws JSONException{
        Log.d("HomeJSONParser ",responseString);
        JSONObject response = new JSONObject(responseString);
        final JSONArray store = response.getJSONArray("zipCodeResults");
        Log.d("HomeJSONParser ",store.length()+"");
        if (store.length() == 0) {
            throw new JSONException("zipCodeResults is empty");
        }
        // Only the first entry is returned, even when several zip code results come back.
        return ZipCodeLocationModal.fromJson(cnt,store).get(0);
    }

    /**
     * Returns the mapped store list when the body has a "stores" key, and null otherwise,
     * including when only a "responseStatus" block is present.
     */
    public static List<StoreLocationModel> parseStoreLocationByZipCode(Context cnt,String responseString)throws JSONException{
        Log.d("HomeJSONParser ",responseString);
        JSONObject response = new JSONObject(responseString);
        List<StoreLocationModel> storeDetails = null;
        Log.d("HomeJsonParser",responseString);
        if (response.has("stores")) {
            Log.d("HomeJsonParser","Has store");
            final JSONArray store = response.getJSONArray("stores");
            Log.d("HomeJSONParser ", store.length() + "");
            storeDetails = StoreLocationModel.fromJson(cnt,store);
        }else if (response.has("responseStatus")){
            Log.d("HomeJsonParser","no store");
        }

        return storeDetails;
    }
}
