package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * N6 from the shell: the search results for "tools" in Power Tools, refined in the refine dialog to
 * one brand and sorted by price high to low, list what the server answers for them, dearest first.
 */
@RunWith(RobolectricTestRunner.class)
public class RefineDialogFragmentTest {

    @Test
    public void brandAndSortListOnlyThatBrandInThatOrder() {
        MenuDrawerActivity shell = Shell.start();
        SearchView searchView = null;
        for (Fragment f : shell.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchHeaderFragment) {
                searchView = f.getView().findViewById(R.id.searchView);
            }
        }
        searchView.performClick();
        // as a person types: the search history (read from the database) is there by then
        long typed = System.currentTimeMillis() + 1000;
        Shell.waitUntil(() -> System.currentTimeMillis() > typed);
        searchView.setQuery("tools", true);
        View screen = shell.findViewById(R.id.container_fragment);
        Shell.waitUntil(() -> Shell.text(screen).contains("Power Tools"));
        Shell.tap(screen, "Power Tools");
        Shell.waitUntil(() -> Shell.text(screen).contains("Workforce 1/2 in. Impact Wrench"));
        String recommended = Shell.text(screen);
        assertTrue(recommended, recommended.indexOf("Cordless Drill") < recommended.indexOf("Impact Wrench"));

        shell.findViewById(R.id.btn_refine).performClick();
        Shell.waitUntil(() -> shell.getSupportFragmentManager().findFragmentByTag("Refine") != null);
        RefineDialogFragment refine = (RefineDialogFragment) shell.getSupportFragmentManager().findFragmentByTag("Refine");
        View dialog = refine.getView();
        Shell.waitUntil(() -> Shell.text(dialog).contains("Brand"));
        Shell.tap(dialog, "Brand");
        Shell.waitUntil(() -> Shell.text(dialog).contains("Workforce"));
        Shell.tap(dialog, "Workforce");
        dialog.findViewById(R.id.filter_back).performClick();
        Shell.waitUntil(() -> Shell.text(dialog).contains("Workforce"));
        Shell.tap(dialog, "Recommended");
        Shell.waitUntil(() -> Shell.text(dialog).contains("Price(High to Low)"));
        Shell.tap(dialog, "Price(High to Low)");
        dialog.findViewById(R.id.filter_back).performClick();
        dialog.findViewById(R.id.btn_show_result).performClick();

        Shell.waitUntil(() -> Shell.text(screen).indexOf("Cordless Drill") > Shell.text(screen).indexOf("Impact Wrench"));
        String results = Shell.text(screen);
        assertTrue(results, results.contains("Impact Wrench"));
        assertFalse(results, results.contains("Ironline"));
    }
}
