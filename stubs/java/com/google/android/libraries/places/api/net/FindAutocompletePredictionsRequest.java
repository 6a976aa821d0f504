// Stand-in for the Google Places autocomplete request (see PlacesClient): the typed text. The stand-in's
// list holds US street addresses only and answers every request from it, whatever its country and type
// filter, so these and the session are not kept.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;

public class FindAutocompletePredictionsRequest {
    final String query;

    FindAutocompletePredictionsRequest(String query) {
        this.query = query;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String query;

        public Builder setCountry(String country) {
            return this;
        }

        public Builder setTypeFilter(TypeFilter typeFilter) {
            return this;
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setSessionToken(AutocompleteSessionToken sessionToken) {
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(query);
        }
    }
}
