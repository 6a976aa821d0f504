// Stand-in for the Google Places client (see Places). The place-search service can't be reached here,
// so the client answers from a small address list, backend/places.json on the class path (the backend
// stand-in's data, stubs/server/data): the predictions for a text are the addresses whose words begin
// with each of its words; a place gives its address's components under the Places type names.
package com.google.android.libraries.places.api.net;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

public class PlacesClient {

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (JSONObject address : addresses()) {
            if (address.optString("placeId").equals(request.placeId)) {
                return Tasks.forResult(new FetchPlaceResponse(place(address)));
            }
        }
        return Tasks.forException(new IllegalArgumentException("unknown place " + request.placeId));
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
            FindAutocompletePredictionsRequest request) {
        List<String> typed = words(request.query);
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (JSONObject address : addresses()) {
            List<String> words = words(street(address) + " " + region(address) + " " + address.optString("state")
                    + " " + address.optString("zip"));
            boolean matches = !typed.isEmpty();
            for (String word : typed) {
                matches &= words.stream().anyMatch(w -> w.startsWith(word));
            }
            if (matches) {
                predictions.add(new AutocompletePrediction(address.optString("placeId"), street(address), region(address)));
            }
        }
        return new Answer<>(new FindAutocompletePredictionsResponse(predictions));
    }

    private static Place place(JSONObject a) {
        List<AddressComponent> components = Arrays.asList(
                component(a, "number", "street_number"), component(a, "street", "route"),
                component(a, "city", "locality"), component(a, "state", "administrative_area_level_1"),
                component(a, "zip", "postal_code"));
        return new Place(street(a), street(a) + ", " + a.optString("city") + ", " + a.optString("stateCode") + " "
                + a.optString("zip") + ", USA", new AddressComponents(components));
    }

    private static AddressComponent component(JSONObject address, String key, String type) {
        return new AddressComponent(address.optString(key), Collections.singletonList(type));
    }

    private static String street(JSONObject address) {
        return address.optString("number") + " " + address.optString("street");
    }

    private static String region(JSONObject address) {
        return address.optString("city") + ", " + address.optString("stateCode") + ", USA";
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String word : String.valueOf(text).toLowerCase(Locale.US).split("[^\\p{Alnum}]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    private static List<JSONObject> addresses() {
        List<JSONObject> list = new ArrayList<>();
        try (InputStream in = PlacesClient.class.getClassLoader().getResourceAsStream("backend/places.json")) {
            JSONArray array = new JSONArray(in == null ? "[]" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getJSONObject(i));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("address list unreadable", e);
        }
        return list;
    }

    /**
     * The predictions, handed on as a service hands on its answer: on a thread of its own, once the
     * asking thread waits for it. The app's autocomplete filter waits on its own lock until a listener
     * tells it the answer is there; under Robolectric that filter runs on the main thread, so the
     * answer can't go through the main looper, and one that came before the wait would be missed.
     */
    private static final class Answer<T> extends Task<T> {
        private final T result;
        private final Thread asker = Thread.currentThread();

        Answer(T result) {
            this.result = result;
        }

        @Override
        public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
            Thread answer = new Thread(() -> {
                long giveUp = System.currentTimeMillis() + 5000;
                while (asker.getState() != Thread.State.WAITING && System.currentTimeMillis() < giveUp) {
                    try {
                        Thread.sleep(2);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                listener.onSuccess(result);
            }, "places-answer");
            answer.setDaemon(true);
            answer.start();
            return this;
        }

        @Override
        public Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
            executor.execute(() -> listener.onSuccess(result));
            return this;
        }

        @Override
        public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
            return addOnSuccessListener(listener);
        }

        /** It never fails: the failure listeners are never called. */
        @Override
        public Task<T> addOnFailureListener(OnFailureListener listener) {
            return this;
        }

        @Override
        public Task<T> addOnFailureListener(Executor executor, OnFailureListener listener) {
            return this;
        }

        @Override
        public Task<T> addOnFailureListener(Activity activity, OnFailureListener listener) {
            return this;
        }

        @Override
        public boolean isComplete() {
            return true;
        }

        @Override
        public boolean isSuccessful() {
            return true;
        }

        @Override
        public boolean isCanceled() {
            return false;
        }

        @Override
        public T getResult() {
            return result;
        }

        @Override
        public <X extends Throwable> T getResult(Class<X> type) {
            return result;
        }

        @Override
        public Exception getException() {
            return null;
        }
    }
}
