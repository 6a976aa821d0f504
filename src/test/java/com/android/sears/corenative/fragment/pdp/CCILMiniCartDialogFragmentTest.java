package com.android.sears.corenative.fragment.pdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.android.sears.corenative.constants.FragmentsTags;
import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Add to cart on the product page, then another product: the mini cart and the header's badge count the one
 * cart that both went into.
 */
@RunWith(RobolectricTestRunner.class)
public class CCILMiniCartDialogFragmentTest {

    private static View screen(MenuDrawerActivity shell, String tag) {
        Fragment fragment = shell.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : fragment.getView();
    }

    /** Opens the product's page, ships it, adds it in the quantity and returns the mini cart's subtotal line. */
    private static String addToCart(MenuDrawerActivity shell, String productUrl, String name, int quantity) {
        shell.onScanClicked(productUrl);
        // the page has its stores' stock and offers the pickup at the store near the shopper
        Shell.waitUntil(() -> screen(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN) != null
                && Shell.text(screen(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN)).contains(name)
                && ((RadioButton) screen(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN).findViewById(R.id.pickup_radio)).isChecked());
        View page = screen(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN);
        page.findViewById(R.id.radio_btn).performClick(); // ship it instead: the store near 60179 has none
        for (int i = 1; i < quantity; i++) {
            page.findViewById(R.id.btn_increase).performClick();
        }
        page.findViewById(R.id.addToCartBtn).performClick();
        Shell.waitUntil(() -> screen(shell, FragmentsTags.MINI_CART_SREEN) != null);
        shadowOf(Looper.getMainLooper()).idle();
        View miniCart = screen(shell, FragmentsTags.MINI_CART_SREEN);
        TextView subtotal = miniCart.findViewById(R.id.totalitemtext);
        assertTrue("the subtotal shows in the mini cart", subtotal.getGlobalVisibleRect(new Rect()));
        miniCart.findViewById(R.id.back_btn).performClick(); // continue shopping
        shadowOf(Looper.getMainLooper()).idle();
        return subtotal.getText().toString();
    }

    @Test
    public void twoProductsAddedOneAfterTheOtherMakeOneCart() {
        MenuDrawerActivity shell = Shell.start();
        assertEquals("Cart subtotal (2 items)", addToCart(shell,
                "https://www.shop.example/ironline-3-piece-hammer-set/p-00910003000P", "Ironline 3-Piece Hammer Set", 2));
        assertEquals("2", shell.cartCount.getText().toString());

        assertEquals("Cart subtotal (3 items)", addToCart(shell,
                "https://www.shop.example/ironline-20-piece-screwdriver-set/p-00910004000P", "Ironline 20-Piece Screwdriver Set", 1));
        assertEquals("3", shell.cartCount.getText().toString());
        assertEquals(View.VISIBLE, shell.cartCount.getVisibility());
    }
}
