/*
 * Turns a JSON element into a PointsModel. It writes the element back to a string and parses it
 * with a Gson built without this deserializer, so the parse does not call it again.
 */
package com.android.sears.home;

import com.android.sears.corenative.modals.tec.member.points.PointsModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class PointsModelDeserializer implements JsonDeserializer<PointsModel> {

  @Override
  public PointsModel deserialize(JsonElement json, Type typeOfT,
                                           JsonDeserializationContext context) throws JsonParseException {
    // The string round trip lets a fresh Gson do the whole mapping by reflection.
    String jsonString = json.toString();
    return parsePointsJsons(jsonString);
  }

  private PointsModel parsePointsJsons(String jsonString) {
    final GsonBuilder gsonBuilder = new GsonBuilder();
    final Gson gson = gsonBuilder.create();
    return gson.fromJson(jsonString, PointsModel.class);
  }

}
