package com.android.sears.corenative.fragment.pdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.dordavia.android.R;
import com.dordavia.backend.BackendServer;
import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** N11: add to cart on the product page; the mini cart and the header's badge count what the server's cart holds. */
@RunWith(RobolectricTestRunner.class)
public class CCILMiniCartDialogFragmentTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    private static void waitFor(BooleanSupplier shown) throws InterruptedException {
        for (int i = 0; i < 40 && !shown.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(300);
        }
    }

    @Test
    public void addToCartOnTheProductPageFillsTheMiniCartAndTheBadge() throws Exception {
        MenuDrawerActivity shell = Robolectric.buildActivity(MenuDrawerActivity.class,
                new Intent().putExtra("startup", true)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shell.onScanClicked("https://www.shop.example/ironline-3-piece-hammer-set/p-00910003000P");
        View[] button = new View[1];
        waitFor(() -> {
            ProductDetailFragment page = (ProductDetailFragment) shell.getSupportFragmentManager()
                    .findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
            button[0] = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.addToCartBtn);
            // the page has its stores' stock and offers the pickup at the store near the shopper
            return button[0] != null && button[0].isShown()
                    && ((RadioButton) page.getView().findViewById(R.id.pickup_radio)).isChecked();
        });
        assertNotNull(button[0]);
        View page = shell.getSupportFragmentManager().findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN).getView();
        page.findViewById(R.id.radio_btn).performClick(); // ship it instead: the store near 60179 has none
        page.findViewById(R.id.btn_increase).performClick();
        button[0].performClick();

        waitFor(() -> shell.getSupportFragmentManager().findFragmentByTag(FragmentsTags.MINI_CART_SREEN) != null);
        CCILMiniCartDialogFragment miniCart = (CCILMiniCartDialogFragment) shell.getSupportFragmentManager()
                .findFragmentByTag(FragmentsTags.MINI_CART_SREEN);
        assertNotNull(miniCart);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Cart subtotal (2 items)",
                ((TextView) miniCart.getView().findViewById(R.id.totalitemtext)).getText().toString());
        assertEquals("2", shell.cartCount.getText().toString());
        assertEquals(View.VISIBLE, shell.cartCount.getVisibility());
    }
}
