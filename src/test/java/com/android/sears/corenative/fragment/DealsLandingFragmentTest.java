package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the shell: menu Savings shows the savings sections; Deals of the Day lists the deals
 * the server answers, with their count and their sale and regular prices from the catalogue.
 */
@RunWith(RobolectricTestRunner.class)
public class DealsLandingFragmentTest {

    @Test
    public void savingsMenuThenDealsOfTheDayListsTheDealsWithPrices() {
        MenuDrawerActivity shell = Shell.start();
        Shell.tapMenu(shell, shell.getString(R.string.menu_savings));
        View screen = shell.findViewById(R.id.container_fragment);
        Shell.waitUntil(() -> Shell.text(screen).contains("Deals of the Day"));

        Shell.tap(screen, "Deals of the Day");
        Shell.waitUntil(() -> Shell.text(screen).contains("Workforce 20V Cordless Drill"));
        String deals = Shell.text(screen);
        assertTrue(deals, deals.contains("4 Results"));
        assertTrue(deals, deals.contains("$79.99") && deals.contains("$99.99"));
    }
}
