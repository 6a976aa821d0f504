package com.android.sears.corenative.fragment.pdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.MenuDrawerActivityWebPagesTest;
import com.android.sears.activity.Shell;
import com.android.sears.corenative.constants.FragmentsTags;
import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Add to cart on the product page, then another product: the mini cart and the header's badge count the one
 * cart that both went into, and its "Go to cart" opens the cart. An item bought together with the product,
 * chosen beside it, goes into the cart with it and the cart opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CCILMiniCartDialogFragmentTest {

    private static View screen(MenuDrawerActivity shell, String tag) {
        Fragment fragment = shell.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : fragment.getView();
    }

    /** Opens the product's page, ships it, adds it in the quantity, taps the mini cart's button and returns its subtotal line. */
    private static String addToCart(MenuDrawerActivity shell, String productUrl, String name, int quantity, int button) {
        shell.onScanClicked(productUrl);
        // the page has its stores' stock and offers the pickup at the store near the shopper
        Shell.waitUntil(() -> screen(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN) != null
                && Shell.text(screen(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN)).contains(name)
                && ((RadioButton) screen(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN).findViewById(R.id.pickup_radio)).isChecked());
        View page = screen(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN);
        page.findViewById(R.id.radio_btn).performClick(); // ship it instead: the store near 60179 has none
        // the shopper clears the quantity, then counts it up with +
        ((EditText) page.findViewById(R.id.quantity)).setText("");
        for (int i = 0; i < quantity; i++) {
            page.findViewById(R.id.btn_increase).performClick();
        }
        page.findViewById(R.id.addToCartBtn).performClick();
        Shell.waitUntil(() -> screen(shell, FragmentsTags.MINI_CART_SREEN) != null);
        shadowOf(Looper.getMainLooper()).idle();
        View miniCart = screen(shell, FragmentsTags.MINI_CART_SREEN);
        TextView subtotal = miniCart.findViewById(R.id.totalitemtext);
        assertTrue("the subtotal shows in the mini cart", subtotal.getGlobalVisibleRect(new Rect()));
        miniCart.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return subtotal.getText().toString();
    }

    @Test
    public void twoProductsAddedOneAfterTheOtherMakeOneCart() {
        MenuDrawerActivity shell = Shell.start();
        assertEquals("Cart subtotal (2 items)", addToCart(shell,
                "https://www.shop.example/ironline-3-piece-hammer-set/p-00910003000P", "Ironline 3-Piece Hammer Set", 2, R.id.back_btn));
        assertEquals("2", shell.cartCount.getText().toString());

        assertEquals("Cart subtotal (3 items)", addToCart(shell,
                "https://www.shop.example/ironline-20-piece-screwdriver-set/p-00910004000P", "Ironline 20-Piece Screwdriver Set", 1, R.id.back_btn));
        assertEquals("3", shell.cartCount.getText().toString());
        assertEquals(View.VISIBLE, shell.cartCount.getVisibility());
    }

    @Test
    public void goToCartInTheMiniCartOpensTheCart() {
        MenuDrawerActivity shell = Shell.start();
        MenuDrawerActivityWebPagesTest.RecordingWebView.LOADED.clear();
        addToCart(shell, "https://www.shop.example/ironline-3-piece-hammer-set/p-00910003000P", "Ironline 3-Piece Hammer Set", 1,
                R.id.continuetocart_btn);
        assertTrue(MenuDrawerActivityWebPagesTest.RecordingWebView.LOADED.stream()
                .anyMatch(url -> url.startsWith("https://www.shop.example/cart/viewcart/?addToCartClicked=true")));
        assertEquals(View.VISIBLE, shell.mWebContainer.getVisibility());
    }

    /** Opens the hammer set's page, ships it and scrolls "Frequently bought together" to the related screwdriver set. */
    private static View boughtTogether(MenuDrawerActivity shell) {
        shell.onScanClicked("https://www.shop.example/ironline-3-piece-hammer-set/p-00910003000P");
        Shell.waitUntil(() -> screen(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN) != null
                && Shell.text(screen(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN)).contains("Frequently bought together")
                && ((RadioButton) screen(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN).findViewById(R.id.pickup_radio)).isChecked());
        View page = screen(shell, FragmentsTags.PRODUCT_DETAIL_SCREEN);
        page.findViewById(R.id.radio_btn).performClick();
        View together = (View) page.findViewById(R.id.btn_add_to_cart).getParent();
        RecyclerView items = together.findViewById(R.id.recyclerView);
        items.scrollToPosition(1); // the shopper scrolls the list to it
        Shell.waitUntil(() -> items.findViewHolderForAdapterPosition(1) != null);
        return together;
    }

    @Test
    public void itemBoughtTogetherGoesIntoTheCartWithTheProduct() {
        MenuDrawerActivity shell = Shell.start();
        // the related screwdriver set, chosen beside the hammer set under "Frequently bought together"
        View together = boughtTogether(shell);
        RecyclerView items = together.findViewById(R.id.recyclerView);
        // its advertised price may show and is not reduced: the card shows it once, without a regular price beside it
        String card = Shell.text(items.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(card, card.indexOf("$19.99"), card.lastIndexOf("$19.99"));
        items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkbox).performClick();
        Shell.waitUntil(() -> Shell.text(together).contains("Add 2 items to cart"));
        MenuDrawerActivityWebPagesTest.RecordingWebView.LOADED.clear();
        Shell.tap(together, "Add 2 items to cart");

        Shell.waitUntil(() -> MenuDrawerActivityWebPagesTest.RecordingWebView.LOADED.stream()
                .anyMatch(url -> url.startsWith("https://www.shop.example/cart/viewcart/?addToCartClicked=true")));
        assertEquals(View.VISIBLE, shell.mWebContainer.getVisibility());
    }

    @Test
    public void itemBoughtTogetherCountsItsQuantityWhenChosen() {
        View together = boughtTogether(Shell.start());
        RecyclerView items = together.findViewById(R.id.recyclerView);
        // the shopper raises the screwdriver set's quantity, then chooses it: its check finds no delivery (under
        // $500), then shipping, so the set is chosen and counts in its quantity beside the hammer set
        items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_increase).performClick();
        Shell.settle();
        items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkbox).performClick();
        Shell.settle();
        int quantity = Integer.parseInt(((TextView) items.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.quantity)).getText().toString());
        assertEquals("Add " + (1 + quantity) + " items to cart",
                ((TextView) together.findViewById(R.id.btn_add_to_cart)).getText().toString());
    }
}
