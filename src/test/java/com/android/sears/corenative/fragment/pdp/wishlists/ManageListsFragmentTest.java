/*
 * Robolectric tests of the wish-list screens, reached through the shell's menu and a product page.
 * drillInTheFirstOf builds the shared starting point: sign in, create the lists, find the drill,
 * add its first colour to the first list and open that list. The tests then move and remove the
 * item, recreate the activity with a dialog open, or sign a guest in from the create-list dialog.
 * screen forces a layout so rows exist before they are read or tapped.
 */
package com.android.sears.corenative.fragment.pdp.wishlists;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.android.sears.corenative.modals.AppSingleton;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.login.view.LoginFromShell;
import com.dordavia.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * From the shell: a signed-in member creates lists on the Lists screen, adds the drill in red
 * from its shell to one, opens it, moves the item to the other list through the list's options, and
 * removes it there.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageListsFragmentTest {

    /**
     * Runs after every test, failed ones included, so a member signed in by one test does not
     * carry into the next.
     */
    @After
    public void signOut() {
        IRPSessionUtils.setIRPCookie("-|-|G|-|-");
        AppSingleton.clear();
    }

    private static void createList(MenuDrawerActivity shell, String name) {
        ((EditText) shell.findViewById(R.id.create_list_name)).setText(name);
        shell.findViewById(R.id.create_list).performClick();
        Shell.waitUntil(() -> Shell.text(screen(shell, R.id.list_recycler_view)).contains(name));
    }

    /** The screen in the shell, its lists laid out in full. */
    private static View screen(MenuDrawerActivity shell, int list) {
        RecyclerView lists = shell.findViewById(list);
        // Measuring with zero specs and laying out at 1080 by 1920 makes the RecyclerView create
        // its rows, which the text and tap helpers need. The container is returned so callers
        // search the whole screen.
        lists.measure(0, 0);
        lists.layout(0, 0, 1080, 1920);
        return shell.findViewById(R.id.container_fragment);
    }

    private static View dialog(MenuDrawerActivity shell, String tag) {
        // Returns the dialog window's root so searches cover the whole dialog; it throws if no
        // fragment has the tag.
        return ((DialogFragment) shell.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    private static ListView listIn(View view) {
        // The search is depth-first in child order, so the first ListView found wins; null comes
        // back when there is none.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the entry of the list (of a dialog or a popup menu) that has the words. */
    private static void tapEntry(ListView list, String words) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Entries match on String.valueOf of the adapter item, exactly, and the first match is
            // clicked through the shadow.
            if (words.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no entry " + words);
    }

    /** Pat signs in, creates the lists, adds the drill in Red to the first of them and opens that list. */
    private static MenuDrawerActivity drillInTheFirstOf(String... lists) {
        MenuDrawerActivity shell = LoginFromShell.startShell();
        Shell.signIn(shell, "pat@mail.test", "Secret123");
        Shell.tapMenu(shell, shell.getString(R.string.menu_lists));
        Shell.waitUntil(() -> Shell.text(shell.findViewById(R.id.container_fragment)).contains(shell.getString(R.string.save_for_later_FE)));
        for (String list : lists) {
            createList(shell, list);
        }

        ((SearchView) shell.findViewById(R.id.searchView)).setQuery("drill", true);
        Shell.waitUntil(() -> Shell.text(shell.findViewById(R.id.container_fragment)).contains("Workforce 20V Cordless Drill"));
        Shell.tap(shell.findViewById(R.id.container_fragment), "Workforce 20V Cordless Drill");
        // The adapter and its count of two colours are both required; the null checks keep the
        // poll from throwing while the page loads.
        Shell.waitUntil(() -> shell.findViewById(R.id.rv_color) != null && ((RecyclerView) shell.findViewById(R.id.rv_color)).getAdapter() != null
                && ((RecyclerView) shell.findViewById(R.id.rv_color)).getAdapter().getItemCount() == 2);
        // findViewById returns the first color_root_view in tree order, after screen has laid the
        // row out.
        screen(shell, R.id.rv_color).findViewById(R.id.color_root_view).performClick(); // the first colour, Red
        Shell.waitUntil(() -> Shell.text(shell.findViewById(R.id.container_fragment)).contains("Red"));
        shell.findViewById(R.id.addToListBtn).performClick();
        // The instanceof test also rules out null, so the wait ends only once a dialog with a list
        // is showing.
        Shell.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof AlertDialog
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null); // the lists to add to
        // This needs at least one list name; with none it throws ArrayIndexOutOfBoundsException.
        tapEntry(ShadowAlertDialog.getLatestAlertDialog().getListView(), lists[0]);

        Shell.tapMenu(shell, shell.getString(R.string.menu_lists));
        Shell.waitUntil(() -> Shell.text(screen(shell, R.id.list_recycler_view)).contains(lists[0]));
        Shell.tap(screen(shell, R.id.list_recycler_view), lists[0]);
        Shell.waitUntil(() -> Shell.text(shell.findViewById(R.id.container_fragment)).contains("Workforce 20V Cordless Drill"));
        return shell;
    }

    @Test
    public void memberAddsTheDrillToAListOpensItMovesTheItemAndRemovesIt() {
        MenuDrawerActivity shell = drillInTheFirstOf("Garage", "Workshop");
        assertTrue(Shell.text(shell.findViewById(R.id.container_fragment)).contains("(Color:Red)"));

        // The options tap opens a popup window; listIn digs its ListView out of the popup's
        // content.
        shell.findViewById(R.id.tv_options).performClick();
        tapEntry(listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()),
                shell.getString(R.string.wishlist_move_items_to_another_list));
        // Selecting the item and tapping Next opens the move dialog, tagged with
        // ListItemDetailsFragment's simple name.
        shell.findViewById(R.id.chkSelected).performClick();
        shell.findViewById(R.id.tv_next).performClick();
        Shell.waitUntil(() -> shell.getSupportFragmentManager().findFragmentByTag(ListItemDetailsFragment.class.getSimpleName()) != null);
        View move = dialog(shell, ListItemDetailsFragment.class.getSimpleName());
        Shell.tap(move, "Workshop");
        move.findViewById(R.id.move_to_list_dialog_submit).performClick();
        Shell.waitUntil(() -> Shell.text(shell.findViewById(R.id.container_fragment)).contains(shell.getString(R.string.str_looks_like_list_is_empty)));

        // This is a different id from the list_recycler_view of the Lists screen.
        Shell.tap(screen(shell, R.id.lists_recycler_view), "Workshop");
        Shell.waitUntil(() -> Shell.text(shell.findViewById(R.id.container_fragment)).contains("Workforce 20V Cordless Drill"));
        // The confirmation appears under the same tag as the move dialog; its positive button
        // completes the removal.
        Shell.tap(shell.findViewById(R.id.list_item_recycler_view), shell.getString(R.string.list_remove_item));
        ((AlertDialog) ((DialogFragment) shell.getSupportFragmentManager().findFragmentByTag(ListItemDetailsFragment.class.getSimpleName()))
                .getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shell.waitUntil(() -> Shell.text(shell.findViewById(R.id.container_fragment)).contains(shell.getString(R.string.str_looks_like_list_is_empty)));
        // The emptied list stays open, with its header still naming Workshop.
        assertTrue(Shell.text(shell.findViewById(R.id.list_name_item_details)).contains("Workshop"));
    }

    /** The device turns while the member chooses the list to move the drill to: the shell starts again, the app carries on. */
    @Test
    public void deviceTurnsWhileTheMoveDialogIsOpen() {
        MenuDrawerActivity shell = drillInTheFirstOf("Garage");
        Shell.tap(shell.findViewById(R.id.list_item_recycler_view), "Move");
        Shell.waitUntil(() -> shell.getSupportFragmentManager().findFragmentByTag(ListItemDetailsFragment.class.getSimpleName()) != null);

        // The test has no assertions and passes when recreating with the dialog added, and
        // settling afterwards, throw nothing.
        shell.recreate();
        Shell.settle();
    }

    /** A guest on the Lists screen signs in from its create-list dialog; the screen then shows the member's lists. */
    @Test
    public void guestSignsInFromTheListsScreenAndSeesTheMembersLists() {
        MenuDrawerActivity shell = LoginFromShell.startShell();
        Shell.tapMenu(shell, shell.getString(R.string.menu_lists));
        // For a guest the create tap shows a dialog whose positive button starts the sign-in
        // activity.
        Shell.tap(shell.findViewById(R.id.container_fragment), shell.getString(R.string.list_create));
        ((AlertDialog) ((DialogFragment) shell.getSupportFragmentManager().findFragmentByTag(ManageListsFragment.class.getSimpleName()))
                .getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // openStarted builds the started sign-in activity, and returnToShell hands its result back
        // to the shell.
        LoginActivity login = LoginFromShell.openStarted(shell);
        ((EditText) login.findViewById(R.id.login_email)).setText("pat@mail.test");
        ((EditText) login.findViewById(R.id.login_password)).setText("Secret123");
        login.findViewById(R.id.btn_login).performClick();
        LoginFromShell.returnToShell(shell, login);
        Shell.waitUntil(() -> Shell.text(shell.findViewById(R.id.container_fragment)).contains(shell.getString(R.string.save_for_later_FE)));
    }
}
