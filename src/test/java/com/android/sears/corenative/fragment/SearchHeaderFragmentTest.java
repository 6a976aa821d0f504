package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.dordavia.android.R;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * N5 suggestions: typing three letters in the header's search box asks the suggestion service and
 * offers its keywords under the box.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHeaderFragmentTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void typingOffersSuggestions() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SearchHeaderFragment header = new SearchHeaderFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, header).commitNow();
        SearchView searchView = header.getView().findViewById(R.id.searchView);
        searchView.setQuery("dri", false);
        searchView.setQuery("dril", false);
        Cursor suggestions = null;
        for (int i = 0; i < 200 && (suggestions == null || suggestions.getCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            suggestions = searchView.getSuggestionsAdapter() == null ? null : searchView.getSuggestionsAdapter().getCursor();
        }
        suggestions.moveToFirst();
        assertEquals("Workforce 20V Cordless Drill", suggestions.getString(1));
    }
}
