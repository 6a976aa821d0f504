/*
 * Builds a HomeSuggestedDapModel from a JSON array: suggested categories come from element 5 and
 * daps from element 0, each under a key chosen by store name. deserialize needs an array at the
 * root and returns null on JSONException. parseSuggestedCategories is static, so it can be called
 * without a deserializer instance.
 */
package com.android.sears.home;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.constants.ApiKeys;
import com.android.sears.corenative.modals.home.HomeSuggestedDapModel;
import com.android.sears.corenative.modals.home.SuggestedCategoryModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;

public class HomeSuggestedDapModelDeserializer implements JsonDeserializer<HomeSuggestedDapModel> {

  @Override
  public HomeSuggestedDapModel deserialize(JsonElement json, Type typeOfT,
                                           JsonDeserializationContext context) throws JsonParseException {
    JsonArray jsonObjectArray = json.getAsJsonArray();

    // A JSONException is caught here and turned into a null model for the caller.
    try {
      return parseSuggestedCategories(jsonObjectArray);
    } catch (JSONException e) {
      e.printStackTrace();
      return null;
    }

  }

  public static HomeSuggestedDapModel parseSuggestedCategories(JsonArray suggestionsJsonArray) throws JSONException {
    HomeSuggestedDapModel homeSuggestedCategoryDapModel = new HomeSuggestedDapModel();
    // These empty lists are replaced by the Gson results at the end.
    homeSuggestedCategoryDapModel.suggestedCategoryModels = new ArrayList<>();
    homeSuggestedCategoryDapModel.daps = new ArrayList<>();

    JsonArray suggestedCategoriesJsonArray = null;
    JsonArray dapsJsonArray = null;

    // Only the names "SEARS" and "KMART", in any case, pick keys.
    if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
      // Fixed indexes mean the array needs at least six elements. A shorter array makes
      // JsonArray.get throw IndexOutOfBoundsException.
      suggestedCategoriesJsonArray = suggestionsJsonArray.get(5).getAsJsonObject().getAsJsonArray(ApiKeys.SEARS_CATEGORY);
      dapsJsonArray = suggestionsJsonArray.get(0).getAsJsonObject().getAsJsonArray(ApiKeys.SEARS_DAP);
    } else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("KMART")) {
      suggestedCategoriesJsonArray = suggestionsJsonArray.get(5).getAsJsonObject().getAsJsonArray(ApiKeys.KMART_CATEGORY);
      dapsJsonArray = suggestionsJsonArray.get(0).getAsJsonObject().getAsJsonArray(ApiKeys.KMART_DAP);
    }

    Gson gson = new Gson();
    Type type = new TypeToken<ArrayList<SuggestedCategoryModel>>() {
    }.getType();
    homeSuggestedCategoryDapModel.suggestedCategoryModels = gson.fromJson(suggestedCategoriesJsonArray.toString(), type);
    // The daps are parsed with the same type as the categories, so each dap element is read as a
    // SuggestedCategoryModel.
    homeSuggestedCategoryDapModel.daps = gson.fromJson(dapsJsonArray.toString(), type);

    return homeSuggestedCategoryDapModel;
  }

}
