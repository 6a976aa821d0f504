/*
 * Backs an autocomplete text field with US place predictions from the Google Places SDK. Typing
 * runs the Filter from getFilter: its background performFiltering sends a request through
 * getAutocomplete and blocks on a shared lock until the task's success or failure listener
 * releases it. publishResults then copies the predictions into mResultList, which getCount,
 * getItem and getView read. All requests from one adapter reuse the single session token made in
 * the constructor, and an optional ZipCodeDialogFragment is told to show or hide its suggestion
 * view.
 */
package com.android.sears.login.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.android.sears.corenative.fragment.ZipCodeDialogFragment;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.List;

public class PlaceAutocompleteAdapter extends ArrayAdapter<AutocompletePrediction> implements Filterable {
    private static final String TAG = "PlaceAutocompleteAdapter";
    private static final CharacterStyle STYLE_BOLD = new StyleSpan(Typeface.BOLD);
    /**
     * Current results returned by this adapter.
     */
    private List<AutocompletePrediction> mResultList = new ArrayList<>();
    private PlacesClient placesClient;
    private AutocompleteSessionToken autocompleteSessionToken;
    private ZipCodeDialogFragment mFragment;
    /**
     * Monitor shared by every Filter this adapter creates; each filtering call waits on it and its
     * callbacks notify it.
     */
    final Object lock = new Object();
    /**
     * Place type restriction sent with every request.
     */
    final TypeFilter filter;

    /**
     * Uses the default row layout and no fragment, so suggestion-view updates are skipped.
     */
    public PlaceAutocompleteAdapter(TypeFilter filter, Context ctx) {
        super(ctx, R.layout.autocomplete_places_layout, R.id.text1);
        this.filter = filter;
        this.placesClient = Places.createClient(ctx);
        this.autocompleteSessionToken = AutocompleteSessionToken.newInstance();
    }

    /**
     * Takes a caller-chosen row layout, which must still contain R.id.text1 and R.id.text2 for
     * getView.
     */
    public PlaceAutocompleteAdapter(TypeFilter filter, Context ctx, int textViewResourceId,
                                    ZipCodeDialogFragment fragment) {
        super(ctx, textViewResourceId, R.id.text1);
        this.filter = filter;
        this.placesClient = Places.createClient(ctx);
        mFragment = fragment;
        this.autocompleteSessionToken = AutocompleteSessionToken.newInstance();
    }

    /**
     * Returns the number of results received in the last autocomplete query.
     */
    @Override
    public int getCount() {
        return mResultList == null ? 0 : mResultList.size();
    }

    /**
     * Returns an item from the last autocomplete query.
     */
    @Override
    public AutocompletePrediction getItem(int position) {
        // Valid only while getCount is positive; after an empty result mResultList is null and
        // this throws NullPointerException.
        return mResultList.get(position);
    }

    /**
     * Returns the view for a specific item in the list.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter inflates or reuses the row and fills text1, and the lines below then
        // overwrite text1 and set text2 from the prediction.
        View row = super.getView(position, convertView, parent);

        AutocompletePrediction item = getItem(position);
        TextView textView1 = row.findViewById(R.id.text1);
        TextView textView2 = row.findViewById(R.id.text2);
        // Sets the primary and secondary text for a row.
        // Note that getPrimaryText() and getSecondaryText() return a CharSequence that may contain
        // styling based on the given CharacterStyle.
        textView1.setText(item.getPrimaryText(STYLE_BOLD));
        textView2.setText(item.getSecondaryText(STYLE_BOLD));

        return row;
    }

    /**
     * Returns the filter for the current set of autocomplete results.
     */
    @Override
    public Filter getFilter() {
        // Each call makes a new Filter, and every query run through that Filter instance reuses
        // its FilterResults field.
        return new Filter() {

            final Filter.FilterResults results = new FilterResults();

            @Override
            protected FilterResults performFiltering(CharSequence contraint) {
                List<AutocompletePrediction> filterData = new ArrayList<>();
                // One-element array so the anonymous listeners can set a flag that the waiting
                // thread reads; it is written and read only under lock.
                final boolean[] done = {false};

                if (contraint != null) {

                    // Places task listeners run on the main thread by default, while this method
                    // runs on the filter's worker thread, so the wait below does not block the
                    // callbacks.
                    getAutocomplete(contraint.toString(), new OnSuccessListener<FindAutocompletePredictionsResponse>() {
                        @Override
                        public void onSuccess(FindAutocompletePredictionsResponse autocompletePredictionsResponse) {

                            try {

                                if (autocompletePredictionsResponse != null && autocompletePredictionsResponse.getAutocompletePredictions().size() > 0) {
                                    results.values = autocompletePredictionsResponse.getAutocompletePredictions();
                                    results.count = autocompletePredictionsResponse.getAutocompletePredictions().size();
                                } else {
                                    // values keeps its old content; publishResults ignores it
                                    // because count is 0.
                                    results.count = 0;
                                }
                            } catch (Exception e) {
                                // Exceptions are only logged; the finally block still releases the
                                // waiting thread.
                                Log.e("dfs", e.getMessage());
                            } finally {
                                // The flag is set and notify is called under the lock, so a waiter
                                // that has not yet reached wait() still sees done as true in its
                                // loop check.
                                synchronized (lock) {
                                    done[0] = true;
                                    lock.notify();
                                }
                            }
                        }
                    }, new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            results.count = 0;
                            // On failure count becomes 0, so publishResults drops the list and
                            // getCount then reports 0.
                            synchronized (lock) {
                                done[0] = true;
                                lock.notify();
                            }
                        }
                    });

                }

                if (contraint != null) {
                    // wait until async response is received
                    synchronized (lock) {
                        try {
                            // The loop covers spurious wakeups and a callback that finishes before
                            // the wait starts. For example, typing "Spri" blocks here until five
                            // predictions arrive, and then results.count is 5.
                            while (!done[0]) {
                                lock.wait();
                            }
                        } catch (InterruptedException e) {
                            // On interrupt the wait ends early and results is returned as it
                            // stands.
                            e.printStackTrace();
                        }
                    }
                }
                // With a null constraint no request is made and the shared results object is
                // returned unchanged.
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Example: a count of 5 copies the five predictions into a new list, shows the
                // fragment's suggestions and refreshes the list, while a count of 0 clears the
                // list and passes the typed text to hideSuggestionView.
                if (results != null && results.count > 0) {
                    // The API returned at least one result, update the data.
                    mResultList = new ArrayList<>((List<AutocompletePrediction>) results.values);
                    if (mFragment != null) {
                        mFragment.showSuggestionView();
                    }
                    notifyDataSetChanged();
                } else {
                    // The API did not return any results, invalidate the data set.
                    mResultList = null;
                    if (mFragment != null) {
                        mFragment.hideSuggestionView(constraint);
                    }
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                if (resultValue instanceof AutocompletePrediction) {
                    // Full prediction text without styling, which becomes the field's text when a
                    // row is picked.
                    return ((AutocompletePrediction) resultValue).getFullText(null);
                } else {
                    return super.convertResultToString(resultValue);
                }
            }
        };
    }

    /**
     * Submits an autocomplete query to the Places API.
     */
    private void getAutocomplete(String constraint, OnSuccessListener<FindAutocompletePredictionsResponse> onSuccessListener, OnFailureListener onFailureListener) {

        // Country is fixed to US, and the shared session token groups these queries into one
        // autocomplete session.
        FindAutocompletePredictionsRequest predictionsRequest = FindAutocompletePredictionsRequest
                .builder()
                .setCountry("US")
                .setTypeFilter(this.filter)
                .setQuery(constraint)
                .setSessionToken(this.autocompleteSessionToken)
                .build();
        placesClient.findAutocompletePredictions(predictionsRequest).addOnSuccessListener(onSuccessListener).addOnFailureListener(onFailureListener);
    }

    /**
     * Returns the same token the queries use, so a later place lookup can join that session.
     */
    public AutocompleteSessionToken getSessionToken() {
        return this.autocompleteSessionToken;
    }

}
