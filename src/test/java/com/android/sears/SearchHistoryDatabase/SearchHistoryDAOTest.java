package com.android.sears.SearchHistoryDatabase;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.android.sears.corenative.fragment.SearchHeaderFragment;
import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search history: each word searched in the shell's search box is kept; the emptied box offers
 * the three newest, newest first, a word searched again only once, and its last row clears them.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryDAOTest {

    /** The rows that the search box offers once a person has typed a letter and deleted it. */
    private static List<String> offered(SearchView box) {
        box.setQuery("s", false);
        box.setQuery("", false);
        List<String> rows = new ArrayList<>();
        Cursor cursor = box.getSuggestionsAdapter().getCursor();
        for (int i = 0; cursor != null && cursor.moveToPosition(i); i++) {
            rows.add(cursor.getString(1));
        }
        return rows;
    }

    @Test
    public void boxOffersTheThreeNewestWordsThenClearsThem() {
        MenuDrawerActivity shell = Shell.start();
        SearchView box = null;
        for (Fragment f : shell.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchHeaderFragment) {
                box = f.getView().findViewById(R.id.searchView);
            }
        }
        SearchView searchView = box;
        searchView.performClick();
        for (String word : new String[]{"drill", "saw", "hammer", "tent", "saw"}) {
            searchView.setQuery(word, true);
            Shell.waitUntil(() -> offered(searchView).indexOf(word) == 0);
        }
        assertEquals(Arrays.asList("saw", "tent", "hammer", SearchHeaderFragment.CLEAN_HISTORY), offered(searchView));

        AutoCompleteTextView text = searchView.findViewById(R.id.search_src_text);
        text.getOnItemClickListener().onItemClick(null, null, 3, 3);
        Shell.waitUntil(() -> offered(searchView).isEmpty());
    }
}
