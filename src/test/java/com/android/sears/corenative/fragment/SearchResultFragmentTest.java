/*
 * Drives searches through the header's SearchView and the container fragment. search() submits a
 * word and returns the container view, whose text is read as results load. screen() gives the
 * fragment currently in the container. One test chooses a category and re-sorts through the Refine
 * dialog. The last one opens a search link in a new shell from LoginFromShell instead of typing.
 */
package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.android.sears.login.view.LoginFromShell;
import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Keyword search and refine from the shell's search box: a word that matches nothing shows the
 * no-results screen; a word found in several categories offers them, the chosen category lists its
 * products, and sorting them by price keeps the category. A search link lists the word's products.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultFragmentTest {

    /**
     * The query is submitted at once. The returned container view stays the same while fragments
     * inside it change, so callers can keep polling its text.
     */
    private static View search(MenuDrawerActivity shell, String words) {
        SearchView searchView = null;
        for (Fragment f : shell.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchHeaderFragment) {
                searchView = f.getView().findViewById(R.id.searchView);
            }
        }
        searchView.performClick();
        searchView.setQuery(words, true);
        return shell.findViewById(R.id.container_fragment);
    }

    private static Fragment screen(MenuDrawerActivity shell) {
        return shell.getSupportFragmentManager().findFragmentById(R.id.container_fragment);
    }

    @Test
    public void wordThatMatchesNothingShowsTheNoResultsScreen() {
        MenuDrawerActivity shell = Shell.start();
        View screen = search(shell, "xylophone");
        // The no-results screen quotes the word and ends with a period.
        Shell.waitUntil(() -> screen(shell) instanceof NoSearchResultFragment);
        assertTrue(Shell.text(screen).contains("\"xylophone\"."));
    }

    @Test
    public void chosenCategoryListsItsProductsAndSortingKeepsIt() {
        MenuDrawerActivity shell = Shell.start();
        // "men" also matches "Women", so the category choice offers both.
        View screen = search(shell, "men");
        Shell.waitUntil(() -> Shell.text(screen).contains("Women"));
        Shell.tap(screen, "Men");
        Shell.waitUntil(() -> screen(shell) instanceof SearchResultFragment
                && Shell.text(screen).contains("Trailmark Men's Work Jeans"));
        String listed = Shell.text(screen);
        // By default the shirt is listed before the jeans; the price sort later reverses this
        // order.
        assertTrue(listed, listed.indexOf("Flannel Shirt") < listed.indexOf("Work Jeans"));
        assertFalse(listed, listed.contains("Women's"));

        shell.findViewById(R.id.btn_refine).performClick();
        Shell.waitUntil(() -> shell.getSupportFragmentManager().findFragmentByTag("Refine") != null);
        View dialog = shell.getSupportFragmentManager().findFragmentByTag("Refine").getView();
        Shell.waitUntil(() -> Shell.text(dialog).contains("Recommended"));
        // the dialog may refresh its filters as it opens; the shopper chooses once they are in
        Shell.settle();
        Shell.tap(dialog, "Recommended");
        Shell.waitUntil(() -> Shell.text(dialog).contains("Price(High to Low)"));
        Shell.tap(dialog, "Price(High to Low)");
        // Back leaves the sort list, and show-result applies the chosen sort.
        dialog.findViewById(R.id.filter_back).performClick();
        dialog.findViewById(R.id.btn_show_result).performClick();

        // The jeans must now come before the shirt, and still no women's item may appear, so the
        // category survives the sort.
        Shell.waitUntil(() -> Shell.text(screen).indexOf("Work Jeans") >= 0
                && Shell.text(screen).indexOf("Work Jeans") < Shell.text(screen).indexOf("Flannel Shirt"));
        assertFalse(Shell.text(screen), Shell.text(screen).contains("Women's"));
    }

    @Test
    public void searchLinkWhoseQueryComesFirstListsTheWordsProducts() {
        // The first shell only starts the app; the link opens its own shell, which is the one the
        // test reads.
        LoginFromShell.startShell();
        MenuDrawerActivity shell = LoginFromShell.openLink("https://www.shop.example/?search=drill");
        View screen = shell.findViewById(R.id.container_fragment);
        Shell.waitUntil(() -> Shell.text(screen).contains("Workforce 20V Cordless Drill"));
    }
}
