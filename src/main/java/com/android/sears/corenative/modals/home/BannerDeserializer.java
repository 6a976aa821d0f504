/*
 * Gson deserializer for HomeBanner that accepts each of five keys (name, clickURL, image,
 * platform, segment) as either a JSON array of strings or a single value. It first parses the
 * whole object into HomeBanner, then overwrites those five fields with lists it builds itself. A
 * single value becomes a one-element list, so callers always get lists.
 */
package com.android.sears.corenative.modals.home;

import com.android.sears.home.models.HomeBanner;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BannerDeserializer implements JsonDeserializer<HomeBanner> {

    @Override
    public HomeBanner deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        // A new Gson is used instead of context, so adapters registered on the caller's Gson do
        // not apply to the nested parses below.
        Gson gson = new Gson();

        HomeBanner homeBanner;

        // Parses every other field normally; the five list setters that follow then replace
        // whatever this parse put in those fields.
        homeBanner = gson.fromJson(json, HomeBanner.class);
        // One TypeToken is reused for all five array parses, since each target is List<String>.
        com.google.gson.reflect.TypeToken<List<String>> token = new com.google.gson.reflect.TypeToken<List<String>>() {
        };
        List<String> namesList;

        // Each of the five keys must be present, because isJsonArray is called on the result of
        // get. For example, "name": "x" becomes ["x"], while "name": ["x","y"] stays a two-element
        // list.
        if (jsonObject.get("name").isJsonArray()) {
            namesList = gson.fromJson(jsonObject.get("name"), token.getType());
        } else {
            String name = gson.fromJson(jsonObject.get("name"), String.class);
            namesList =  new ArrayList<>();
            namesList.add(name);
        }
        homeBanner.setName(namesList);

        List<String> clickUrlList;

        if (jsonObject.get("clickURL").isJsonArray()) {
            clickUrlList = gson.fromJson(jsonObject.get("clickURL"), token.getType());
        } else {
            String name = gson.fromJson(jsonObject.get("clickURL"), String.class);
            clickUrlList = new ArrayList<>();
            clickUrlList.add(name);
        }
        homeBanner.setClickURL(clickUrlList);

        List<String> imageList;

        if (jsonObject.get("image").isJsonArray()) {
            imageList = gson.fromJson(jsonObject.get("image"), token.getType());
        } else {
            String name = gson.fromJson(jsonObject.get("image"), String.class);
            imageList = new ArrayList<>();
            imageList.add(name);
        }
        homeBanner.setImage(imageList);

        List<String> platformList;

        if (jsonObject.get("platform").isJsonArray()) {
            platformList = gson.fromJson(jsonObject.get("platform"), token.getType());
        } else {
            String name = gson.fromJson(jsonObject.get("platform"), String.class);
            platformList = new ArrayList<>();
            platformList.add(name);
        }
        homeBanner.setPlatform(platformList);

        List<String> segmentList;

        if (jsonObject.get("segment").isJsonArray()) {
            segmentList = gson.fromJson(jsonObject.get("segment"), token.getType());
        } else {
            String name = gson.fromJson(jsonObject.get("segment"), String.class);
            segmentList = new ArrayList<>();
            segmentList.add(name);
        }
        homeBanner.setSegment(segmentList);
        // The returned object carries the five fields in list form, whichever form the JSON used.
        return homeBanner;
    }
}
