package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.constants.FragmentsTags;
import com.dordavia.backend.BackendServer;
import com.squareup.picasso.PicassoProvider;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** N8: a product URL opened in the shell shows the native product page with the product's name and price. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailFragmentTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // Picasso.get() finds its context through this provider, as the manifest merger registers it on a device
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    private static void text(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void productUrlOpensTheProductPage() throws Exception {
        MenuDrawerActivity shell = Robolectric.buildActivity(MenuDrawerActivity.class,
                new Intent().putExtra("startup", true)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        shell.onScanClicked("https://www.shop.example/workforce-20v-cordless-drill/p-00910001000P");
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 40 && shown.indexOf("79.99") < 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
            shown.setLength(0);
            ProductDetailFragment page = (ProductDetailFragment) shell.getSupportFragmentManager()
                    .findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
            if (page != null && page.getView() != null) {
                text(page.getView(), shown);
            }
        }
        assertTrue(shown.toString(), shown.indexOf("Workforce 20V Cordless Drill") >= 0);
        assertTrue(shown.toString(), shown.indexOf("79.99") >= 0);
    }
}
