/*
 * Base of the response parsers: deserializes a JSON string into any requested class, using a new
 * Gson instance on each call.
 */
package com.android.sears.corenative.Parser;

import com.google.gson.Gson;

public class GenericResponseParser {

    public <T> T  parse(Class<T> rclass,String response) {
        Gson gson = new Gson();

        T model = rclass.cast(gson.fromJson(response, rclass));

        return model;
    }
}
