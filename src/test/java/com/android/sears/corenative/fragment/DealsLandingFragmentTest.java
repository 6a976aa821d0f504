package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * N20 from the shell: menu Savings shows the savings sections; Deals of the Day lists the deals
 * the server answers, with their count and their sale and regular prices from the catalogue; Refine
 * by a category of the server's filter leaves only that category's deals.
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

        // Refine: the server's category filter, Tools chosen, leaves the two tool deals
        screen.findViewById(R.id.refine_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment refine = (DialogFragment) shell.getSupportFragmentManager().findFragmentByTag("Refine");
        View dialog = refine.getView();
        Shell.waitUntil(() -> Shell.text(dialog).contains("category"));
        Shell.tap(dialog, "category");
        Shell.waitUntil(() -> Shell.text(dialog).contains("Tools"));
        Shell.tap(dialog, "Tools");
        dialog.findViewById(R.id.btn_show_result).performClick();
        Shell.waitUntil(() -> !Shell.text(screen).contains("Refrigerator"));
        String tools = Shell.text(screen);
        assertTrue(tools, tools.contains("2 Results") && tools.contains("Workforce 20V Cordless Drill")
                && tools.contains("Ironline 3-Piece Hammer Set") && !tools.contains("Flannel"));
    }
}
