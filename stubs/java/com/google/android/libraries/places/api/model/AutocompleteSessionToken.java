// Stand-in for a Google Places autocomplete session token (see Places): the service that would bill a
// session can't be reached, so the token carries nothing.
package com.google.android.libraries.places.api.model;

public final class AutocompleteSessionToken {
    private AutocompleteSessionToken() {
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken();
    }
}
