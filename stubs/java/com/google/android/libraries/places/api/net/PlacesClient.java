// Stand-in for the Google Places client (see Places): the service is not reachable, so each request
// completes with an IOException, which the app's failure listeners log.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class PlacesClient {

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        return Tasks.forException(new IOException("Places service not reachable"));
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
            FindAutocompletePredictionsRequest request) {
        return Tasks.forException(new IOException("Places service not reachable"));
    }
}
