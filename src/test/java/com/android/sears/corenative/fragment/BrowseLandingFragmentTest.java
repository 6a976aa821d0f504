package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Browse: the menu's Browse entry opens the landing page, whose all-departments card lists the
 * shop's departments; choosing one lists its categories, and tapping a category lists its products.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseLandingFragmentTest {

    @Test
    public void categoryTapListsItsProducts() {
        MenuDrawerActivity shell = Shell.start();
        Shell.tapMenu(shell, shell.getString(R.string.menu_browse));
        shell.findViewById(R.id.cv_all_depts).performClick();
        View screen = shell.findViewById(R.id.container_fragment);
        Shell.waitUntil(() -> Shell.text(screen).contains("Appliances"));
        Shell.tap(screen, "Tools");
        Shell.waitUntil(() -> Shell.text(screen).contains("Power Tools"));
        Shell.tap(screen, "Power Tools");
        Shell.waitUntil(() -> Shell.text(screen).contains("Workforce 1/2 in. Impact Wrench"));
        String listed = Shell.text(screen);
        assertTrue(listed, listed.contains("Workforce 20V Cordless Drill"));
        assertFalse(listed, listed.contains("Ironline 3-Piece Hammer Set"));
    }
}
