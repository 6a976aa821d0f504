package com.android.sears.corenative.fragment.pdp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

/** N11: add to cart on the product page; the mini cart and the header's badge count what the server's cart holds. */
@RunWith(RobolectricTestRunner.class)
public class CCILMiniCartDialogFragmentTest {

    private static View screen(MenuDrawerActivity shell, String tag) {
        Fragment fragment = shell.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : fragment.getView();
    }

    @Test
    public void addToCartOnTheProductPageFillsTheMiniCartAndTheBadge() {
        MenuDrawerActivity shell = Shell.start();
        shell.onScanClicked("https://www.shop.example/ironline-3-piece-hammer-set/p-00910003000P");
        // the page has its stores' stock and offers the pickup at the store near the shopper
        Shell.waitUntil(() -> screen(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN) != null
                && screen(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN).findViewById(R.id.pickup_radio) != null
                && ((RadioButton) screen(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN).findViewById(R.id.pickup_radio)).isChecked());
        View page = screen(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN);
        page.findViewById(R.id.radio_btn).performClick(); // ship it instead: the store near 60179 has none
        page.findViewById(R.id.btn_increase).performClick();
        page.findViewById(R.id.addToCartBtn).performClick();

        Shell.waitUntil(() -> screen(shell, FragmentsTags.MINI_CART_SREEN) != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Cart subtotal (2 items)", ((TextView) screen(shell, FragmentsTags.MINI_CART_SREEN)
                .findViewById(R.id.totalitemtext)).getText().toString());
        assertEquals("2", shell.cartCount.getText().toString());
        assertEquals(View.VISIBLE, shell.cartCount.getVisibility());
    }
}
