package com.android.sears.CouponCenter.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the shell: a signed-in member opens My Coupons from the menu header, sees the coupons
 * the server lists, opens one, clips it, and then finds it, alone, under Clipped Coupons.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponCenterFragmentTest {

    @Test
    public void memberClipsACouponFromItsDetailsAndFindsItClipped() {
        MenuDrawerActivity shell = Shell.start();
        Shell.signIn(shell, "pat@mail.test", "Secret123");

        shell.findViewById(R.id.clipped_coupon).performClick();
        View screen = shell.findViewById(R.id.container_fragment);
        Shell.waitUntil(() -> Shell.text(screen).contains("$10 off Tools $50+"));
        assertTrue(Shell.text(screen).contains("15% off Appliances"));
        assertTrue(Shell.text(screen).contains("$5 off Clothing"));

        Shell.tap(screen, "$10 off Tools $50+");
        Shell.waitUntil(() -> "Clip Coupon".contentEquals(((Button) shell.findViewById(R.id.btn_load_coupon)).getText()));
        shell.findViewById(R.id.btn_load_coupon).performClick();
        Shell.waitUntil(() -> "Coupon Clipped".contentEquals(((Button) shell.findViewById(R.id.btn_load_coupon)).getText()));

        shell.findViewById(R.id.clipped_coupon).performClick();
        Shell.waitUntil(() -> Shell.text(screen).contains("15% off Appliances"));
        shell.findViewById(R.id.online_btn).performClick();
        Shell.waitUntil(() -> !Shell.text(screen).contains("15% off Appliances"));
        Shell.waitUntil(() -> Shell.text(screen).contains("$10 off Tools $50+"));
        assertFalse(Shell.text(screen).contains("$5 off Clothing"));
    }
}
