// Stand-in for the Google Places place-details request (see PlacesClient): the place asked for. Every
// answer holds all the fields that the app asks for, so the field list and the session are not kept.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;

import java.util.List;

public class FetchPlaceRequest {
    final String placeId;

    FetchPlaceRequest(String placeId) {
        this.placeId = placeId;
    }

    public static Builder builder(String placeId, List<Place.Field> fields) {
        return new Builder(placeId);
    }

    public static class Builder {
        private final String placeId;

        Builder(String placeId) {
            this.placeId = placeId;
        }

        public Builder setSessionToken(AutocompleteSessionToken sessionToken) {
            return this;
        }

        public FetchPlaceRequest build() {
            return new FetchPlaceRequest(placeId);
        }
    }
}
