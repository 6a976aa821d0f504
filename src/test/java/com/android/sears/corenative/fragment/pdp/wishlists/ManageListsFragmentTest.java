package com.android.sears.corenative.fragment.pdp.wishlists;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * N21 from the shell: a signed-in member opens Lists from the menu, sees the lists the server
 * keeps for the member, creates a list from the screen and then finds it listed.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageListsFragmentTest {

    @Test
    public void memberCreatesAListFromTheListsScreenAndSeesItListed() {
        MenuDrawerActivity shell = Shell.start();
        Shell.signIn(shell, "pat@mail.test", "Secret123");

        Shell.tapMenu(shell, shell.getString(R.string.menu_lists));
        View screen = shell.findViewById(R.id.container_fragment);
        Shell.waitUntil(() -> Shell.text(screen).contains(shell.getString(R.string.save_for_later_FE)));

        ((EditText) shell.findViewById(R.id.create_list_name)).setText("Garage");
        shell.findViewById(R.id.create_list).performClick();
        Shell.waitUntil(() -> Shell.text(shell.findViewById(R.id.list_recycler_view)).contains("Garage"));
        assertTrue(Shell.text(screen).contains(shell.getString(R.string.save_for_later_FE)));
    }
}
