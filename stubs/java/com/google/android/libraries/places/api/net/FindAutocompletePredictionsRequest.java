// Stand-in for the Google Places autocomplete request (see Places).
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;

public class FindAutocompletePredictionsRequest {
    final String country;
    final TypeFilter typeFilter;
    final String query;
    final AutocompleteSessionToken sessionToken;

    FindAutocompletePredictionsRequest(Builder builder) {
        this.country = builder.country;
        this.typeFilter = builder.typeFilter;
        this.query = builder.query;
        this.sessionToken = builder.sessionToken;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String country;
        private TypeFilter typeFilter;
        private String query;
        private AutocompleteSessionToken sessionToken;

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Builder setTypeFilter(TypeFilter typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setSessionToken(AutocompleteSessionToken sessionToken) {
            this.sessionToken = sessionToken;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
