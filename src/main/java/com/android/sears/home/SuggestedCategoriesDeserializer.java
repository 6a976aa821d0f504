/*
 * Builds SuggestedCategories from a JSON object by following the android key, then the lowercased
 * store name, then the departments array. That array becomes the list of Category objects used as
 * the top categories. deserialize only unwraps the element, and parseShopCategories is public and
 * static, so it can be called without a deserializer instance.
 */
package com.android.sears.home;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.constants.ApiKeys;
import com.android.sears.home.models.SuggestedCategories;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SuggestedCategoriesDeserializer implements JsonDeserializer<SuggestedCategories> {

    public SuggestedCategoriesDeserializer() {
        super();
    }

    @Override
    public SuggestedCategories deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        return parseShopCategories(jsonObject);
    }

    public static SuggestedCategories parseShopCategories(JsonObject json) {
        SuggestedCategories suggested = new SuggestedCategories();
        // getAsJsonObject returns null for an absent key, so a missing level ends in a
        // NullPointerException, and an element of the wrong kind throws ClassCastException.
        JsonArray shopTopCategories = json.getAsJsonObject(ApiKeys.ANDROID)
                .getAsJsonObject(AndroidConstants.STORE_NAME.toLowerCase())
                .getAsJsonArray(ApiKeys.DEPARTMENTS);
        // The array is written back to text and parsed again with a new Gson; the TypeToken keeps
        // the List's element type so each element becomes a Category.
        suggested.setTopCategories(new Gson().fromJson(shopTopCategories.toString(), new TypeToken<List<SuggestedCategories.Category>>(){}.getType()));
        return suggested;
    }
}
