// Stand-in for the Google Places autocomplete response (see Places).
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.List;

public class FindAutocompletePredictionsResponse {
    private final List<AutocompletePrediction> predictions;

    FindAutocompletePredictionsResponse(List<AutocompletePrediction> predictions) {
        this.predictions = predictions;
    }

    public List<AutocompletePrediction> getAutocompletePredictions() {
        return predictions;
    }
}
