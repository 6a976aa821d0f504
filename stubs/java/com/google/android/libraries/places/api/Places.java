// Stand-in for the Google Places SDK (com.google.android.libraries.places): a place-search service
// that can't be reached here. Its client answers from a small address list (see PlacesClient).
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private Places() {
    }

    public static PlacesClient createClient(Context context) {
        return new PlacesClient();
    }
}
