/*
 * Custom Gson deserializer that accepts name, clickURL, image, platform and segment as either one
 * string or an array of strings. It first binds the whole object with a plain Gson, then replaces
 * those five fields with List<String> values. A single string becomes a one-element list.
 */
package com.android.sears.corenative.modals.home;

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

public class CarouselDataDeserializer implements JsonDeserializer<CarouselDataModel> {

    @Override
    public CarouselDataModel deserialize(JsonElement json, Type typeOfT,
                                         JsonDeserializationContext context) throws JsonParseException {

        JsonObject decodeObj = json.getAsJsonObject();
        // A plain Gson has none of the caller's registered adapters, so binding CarouselDataModel
        // with it does not call back into this deserializer.
        Gson gson = new Gson();

        // This first pass fills every other field; the five lists below overwrite whatever it set
        // for them.
        CarouselDataModel carouselDataModel =  gson.fromJson(json, CarouselDataModel.class);
        List<String> nameList, clickUrlList, imageUrlList, platformUrlList, segmentList;

        // Each of the five keys must be present, since get returns null for a missing key and
        // isJsonArray then throws NullPointerException. Example: "name":"Sale" becomes ["Sale"];
        // "name":["A","B"] keeps both entries.
        if(decodeObj.get("name").isJsonArray()) {
            Type type = new TypeToken<List<String>>() {}.getType();
            nameList = gson.fromJson(decodeObj.get("name"), type);
        } else {
            // A JSON null is not an array, so it lands here and yields a list holding one null
            // entry.
            String name = gson.fromJson(decodeObj.get("name"), String.class);
            nameList = new ArrayList<>();
            nameList.add(name);
        }
        carouselDataModel.setName(nameList);

        // Same string-or-array handling as name, for the click URLs.
        if(decodeObj.get("clickURL").isJsonArray()) {
            Type type = new TypeToken<List<String>>() {}.getType();
            clickUrlList = gson.fromJson(decodeObj.get("clickURL"), type);
        } else {
            String name = gson.fromJson(decodeObj.get("clickURL"), String.class);
            clickUrlList = new ArrayList<>();
            clickUrlList.add(name);
        }
        carouselDataModel.setClickURL(clickUrlList);

        // Same handling for image URLs.
        if(decodeObj.get("image").isJsonArray()) {
            Type type = new TypeToken<List<String>>() {}.getType();
            imageUrlList = gson.fromJson(decodeObj.get("image"), type);
        } else {
            String name = gson.fromJson(decodeObj.get("image"), String.class);
            imageUrlList = new ArrayList<>();
            imageUrlList.add(name);
        }
        carouselDataModel.setImage(imageUrlList);

        // Same handling for platform values.
        if(decodeObj.get("platform").isJsonArray()) {
            Type type = new TypeToken<List<String>>() {}.getType();
            platformUrlList = gson.fromJson(decodeObj.get("platform"), type);
        } else {
            String name = gson.fromJson(decodeObj.get("platform"), String.class);
            platformUrlList = new ArrayList<>();
            platformUrlList.add(name);
        }
        carouselDataModel.setPlatform(platformUrlList);

        // Same handling for segment values.
        if(decodeObj.get("segment").isJsonArray()) {
            Type type = new TypeToken<List<String>>() {}.getType();
            segmentList = gson.fromJson(decodeObj.get("segment"), type);
        } else {
            String name = gson.fromJson(decodeObj.get("segment"), String.class);
            segmentList = new ArrayList<>();
            segmentList.add(name);
        }
        carouselDataModel.setSegment(segmentList);

        return carouselDataModel;
    }



}
