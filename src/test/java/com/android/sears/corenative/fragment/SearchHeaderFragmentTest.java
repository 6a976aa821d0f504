/*
 * Types a partial word into the header's SearchView without submitting and waits for the
 * suggestions adapter's cursor to fill. It then checks the first suggestion's keyword.
 */
package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Suggestions: typing in the shell's search box asks the suggestion service once three letters
 * are there and offers its keywords under the box.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHeaderFragmentTest {

    @Test
    public void typingOffersSuggestions() {
        MenuDrawerActivity shell = Shell.start();
        SearchView searchView = null;
        // The last SearchHeaderFragment found supplies the box.
        for (Fragment f : shell.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchHeaderFragment) {
                searchView = f.getView().findViewById(R.id.searchView);
            }
        }
        searchView.performClick();
        // A false argument only sets the text; no search is submitted. Typing "dri" then "dril"
        // reaches three letters and then one more.
        searchView.setQuery("dri", false);
        searchView.setQuery("dril", false);
        SearchView box = searchView;
        // Column 1 must be the suggestion column, because a cursor with another layout would not
        // be the service's keywords.
        Shell.waitUntil(() -> box.getSuggestionsAdapter() != null && box.getSuggestionsAdapter().getCursor() != null
                && box.getSuggestionsAdapter().getCursor().getCount() > 0
                && box.getSuggestionsAdapter().getCursor().getColumnName(1).equals(SearchHeaderFragment.SUGGESTION_ROW));
        Cursor suggestions = box.getSuggestionsAdapter().getCursor();
        suggestions.moveToFirst();
        // Column 1 of the first row holds the keyword.
        assertEquals("Workforce 20V Cordless Drill", suggestions.getString(1));
    }
}
