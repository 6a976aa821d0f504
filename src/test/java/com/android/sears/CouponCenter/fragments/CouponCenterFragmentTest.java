package com.android.sears.CouponCenter.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the shell: a guest opens Coupons under Savings and sees the server's guest banner, which signs
 * in; the member then sees the member banner and the coupons the server lists, opens one, clips it,
 * and then finds it, alone, under Clipped Coupons (My Coupons in the member's menu header).
 */
@RunWith(RobolectricTestRunner.class)
public class CouponCenterFragmentTest {

    @Test
    public void guestSignsInFromTheBannerThenClipsACouponAndFindsItClipped() {
        MenuDrawerActivity shell = Shell.start();
        View screen = shell.findViewById(R.id.container_fragment);
        Shell.tapMenu(shell, shell.getString(R.string.menu_savings));
        Shell.waitUntil(() -> Shell.text(screen).contains("Coupons"));
        Shell.tap(screen, "Coupons");
        Shell.waitUntil(() -> servedBanner(shell) != 0);
        int guestBanner = servedBanner(shell);
        shell.findViewById(R.id.sears_hero_banner).performClick();
        Shell.signInOnLoginScreen(shell, "pat@mail.test", "Secret123");

        Shell.waitUntil(() -> Shell.text(screen).contains("$10 off Tools $50+"));
        Shell.waitUntil(() -> servedBanner(shell) != 0 && servedBanner(shell) != guestBanner);
        // the screen that system Back leaves is the coupon centre, not the one under it
        assertTrue(shell.getSupportFragmentManager().findFragmentById(R.id.container_fragment) instanceof CouponCenterFragment);
        assertTrue(Shell.text(screen).contains("15% off Appliances"));
        assertTrue(Shell.text(screen).contains("$5 off Clothing"));

        Shell.tap(screen, "$10 off Tools $50+");
        Shell.waitUntil(() -> "Clip Coupon".contentEquals(((Button) shell.findViewById(R.id.btn_load_coupon)).getText()));
        shell.findViewById(R.id.btn_load_coupon).performClick();
        Shell.waitUntil(() -> "Coupon Clipped".contentEquals(((Button) shell.findViewById(R.id.btn_load_coupon)).getText()));

        ((DrawerLayout) shell.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        Shell.tap(shell.getWindow().getDecorView(), shell.getString(R.string.my_coupons));
        Shell.waitUntil(() -> Shell.text(screen).contains("15% off Appliances"));
        shell.findViewById(R.id.online_btn).performClick();
        Shell.waitUntil(() -> !Shell.text(screen).contains("15% off Appliances"));
        Shell.waitUntil(() -> Shell.text(screen).contains("$10 off Tools $50+"));
        assertFalse(Shell.text(screen).contains("$5 off Clothing"));
    }

    /** The colour of the coupon centre's banner once the server's picture shows, else 0 (none, or the bundled orange). */
    private static int servedBanner(MenuDrawerActivity shell) {
        ImageView banner = shell.findViewById(R.id.sears_hero_banner);
        if (banner == null || !(banner.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap picture = ((BitmapDrawable) banner.getDrawable()).getBitmap();
        int colour = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        return colour == 0xffe65c00 ? 0 : colour;
    }
}
