/*
 * A Gson deserializer that takes the home section list out of the app-version config and maps it
 * to HomeLayoutModel objects. The Sears or Kmart block is chosen by AndroidConstants.STORE_NAME.
 * deserialize needs a JSON object at the root.
 */
package com.android.sears.home;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.constants.ApiKeys;
import com.android.sears.corenative.modals.home.HomeLayoutModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomeLayoutModelDeserializer implements JsonDeserializer<List<HomeLayoutModel>> {

  @Override
  public List<HomeLayoutModel> deserialize(JsonElement json, Type typeOfT,
                                           JsonDeserializationContext context) throws JsonParseException {
    JsonObject jsonObject = json.getAsJsonObject();
    return parseHomeLayoutJsons(jsonObject);
  }

  private List<HomeLayoutModel> parseHomeLayoutJsons(JsonObject jsonObject) {
    JsonObject appVersionJsonObject = jsonObject.getAsJsonObject(ApiKeys.APP_VERSION);
    JsonObject imageJson = null;
    // The store name is compared ignoring case, and only these two names are handled.
    if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
      imageJson = appVersionJsonObject.getAsJsonObject(ApiKeys.SEARS_VERSION);
    } else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("KMART")) {
      imageJson = appVersionJsonObject.getAsJsonObject(ApiKeys.KMART_VERSION);
    }

    // The path runs component, then home, then section, then home again: the HOME key is used at
    // two levels.
    JsonArray jsonObjectArray = imageJson.getAsJsonObject(ApiKeys.COMPONENT)
            .getAsJsonObject(ApiKeys.HOME)
            .getAsJsonObject(ApiKeys.SECTION)
            .getAsJsonArray(ApiKeys.HOME);

    // A new Gson is used for the inner list, so this deserializer is not registered there and
    // cannot be called again. The TypeToken keeps the generic element type for Gson.
    Gson gson = new Gson();
    Type type = new TypeToken<ArrayList<HomeLayoutModel>>() {
    }.getType();
    ArrayList<HomeLayoutModel> homeLayoutModels = gson.fromJson(jsonObjectArray.toString(), type);

    return homeLayoutModels;
  }

}
