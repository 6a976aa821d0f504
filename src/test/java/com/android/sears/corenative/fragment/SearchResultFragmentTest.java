package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * N5 keyword search from the shell: a query submitted in the header's search box opens the search
 * results, which list the matching product.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultFragmentTest {

    @Test
    public void submittedQueryListsTheProduct() throws Exception {
        MenuDrawerActivity shell = Shell.start();
        SearchHeaderFragment header = null;
        for (Fragment f : shell.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchHeaderFragment) {
                header = (SearchHeaderFragment) f;
            }
        }
        SearchView searchView = header.getView().findViewById(R.id.searchView);
        searchView.performClick();
        searchView.setQuery("drill", true);
        boolean shown = false;
        for (int i = 0; i < 300 && !shown; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            shown = shows(shell.getWindow().getDecorView(), "Workforce 20V Cordless Drill");
        }
        assertTrue(shown);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
