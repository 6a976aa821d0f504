package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.android.sears.corenative.constants.FragmentsTags;
import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The shopper searches from the shell's header and opens a product: its page shows the sale and the regular
 * price, recommends similar items, asks for the options when Add to Cart is tapped with no size chosen (and stays
 * open, scrolled to the request), and after a size and a colour are picked shows the chosen variant's price.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailFragmentTest {

    private static View page(MenuDrawerActivity shell) {
        Fragment page = shell.getSupportFragmentManager().findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
        return page == null ? null : page.getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The variant dialog that the page shows now. */
    private static View dialog(MenuDrawerActivity shell) {
        for (Fragment fragment : shell.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }

    @Test
    public void chosenSizeAndColourSetThePrice() {
        MenuDrawerActivity shell = Shell.start();
        SearchHeaderFragment header = null;
        for (Fragment fragment : shell.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SearchHeaderFragment) {
                header = (SearchHeaderFragment) fragment;
            }
        }
        ((SearchView) header.getView().findViewById(R.id.searchView)).setQuery("jacket", true);
        Shell.waitUntil(() -> Shell.text(shell.getWindow().getDecorView()).contains("We found jacket"));
        Shell.tap(shell.getWindow().getDecorView(), "Lumen Women's Rain Jacket");
        Shell.waitUntil(() -> page(shell) != null && Shell.text(page(shell)).contains("Similar items"));

        View page = page(shell);
        // sale and regular price as the search list shows them, and the category's other product recommended
        assertEquals("$49.99", text(page, R.id.salePrice));
        assertEquals("$69.99", text(page, R.id.regularPrice));
        assertTrue(Shell.text(page).contains("Lumen Women's Cardigan Sweater"));

        // the shopper scrolls down to Add to Cart, and the page scrolls up to its request for the options
        View scroll = page.findViewById(R.id.nestedscrollview);
        scroll.scrollTo(0, Integer.MAX_VALUE);
        Shell.tap(page, "Add to Cart");
        assertTrue(Shell.text(page).contains(shell.getString(R.string.variants_not_selected)));
        int[] message = new int[2];
        int[] shown = new int[2];
        page.findViewById(R.id.message_tv).getLocationInWindow(message);
        scroll.getLocationInWindow(shown);
        assertTrue(message[1] >= shown[1] && message[1] < shown[1] + scroll.getHeight());
        assertSame(page, page(shell));

        page.findViewWithTag("Size").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shell.getString(R.string.softline_variant_dialog_title, "Size"),
                ((TextView) dialog(shell).findViewById(R.id.tv_header)).getText().toString());
        Shell.tap(dialog(shell), "M");
        // the colours of size M, each with its price
        Shell.waitUntil(() -> Shell.text(dialog(shell)).contains("$54.99"));
        Shell.tap(dialog(shell), "Yellow");
        Shell.waitUntil(() -> text(page, R.id.salePrice).equals("$54.99"));
        assertEquals("$69.99", text(page, R.id.regularPrice));
        assertEquals("M", text(page, R.id.tv_product_attribute_value));
    }
}
