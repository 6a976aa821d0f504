/*
 * Drives the registration screen's street field: typing part of an address must offer one
 * suggestion, and choosing it must fill street, city, state and ZIP. An AutoCompleteTextView shows
 * its drop-down only in a visible window that has focus, so the test sets both through Robolectric
 * before typing. The popup's list is then measured and laid out by hand so that its first row
 * exists as a child view.
 */
package com.android.sears.login.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewRootImpl;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Address: on the registration form that the shell's Join link opens, part of a street address
 * offers the address, and choosing it fills street, city, state and ZIP.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationAddressSuggestionTest {

    /**
     * String.valueOf yields "null" for a null text instead of throwing.
     */
    private static String text(LoginActivity login, int id) {
        return String.valueOf(((TextView) login.findViewById(id)).getText());
    }

    @Test
    public void typedStreetIsOfferedAndChoosingItFillsTheAddress() {
        MenuDrawerActivity shell = LoginFromShell.startShell();
        LoginActivity login = LoginFromShell.openLogin(shell, R.id.join_free_link);
        AutoCompleteTextView street = login.findViewById(R.id.register_address1);
        // the screen in front is shown and has the focus, as on a device (a drop-down shows only then)
        ViewRootImpl window = street.getViewRootImpl();
        // dispatchAppVisibility is not public API, so reflection calls it.
        ReflectionHelpers.callInstanceMethod(window, "dispatchAppVisibility", ClassParameter.from(boolean.class, true));
        ((ShadowViewRootImpl) Shadow.extract(window)).callWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        street.requestFocus();
        street.setText("77 bir");

        // Suggestions arrive asynchronously, so the test waits until the drop-down shows.
        Shell.waitUntil(street::isPopupShowing);
        // The popup is held in the private field mPopup, which is read by reflection.
        ListView suggestions = ((ListPopupWindow) ReflectionHelpers.getField(street, "mPopup")).getListView();
        // A ListView creates its child rows only when laid out. Without this layout, getChildAt(0)
        // would return null. The 1080 by 600 bounds leave room for the first row.
        suggestions.measure(0, 0);
        suggestions.layout(0, 0, 1080, 600);
        View first = suggestions.getChildAt(0);
        assertEquals(1, suggestions.getCount());
        assertEquals("77 Birch Rd", String.valueOf(((TextView) first.findViewById(R.id.text1)).getText()));
        assertEquals("Chicago, IL, USA", String.valueOf(((TextView) first.findViewById(R.id.text2)).getText()));
        // Passes the row view, its position and its id, as a tap on the row would.
        suggestions.performItemClick(first, 0, suggestions.getItemIdAtPosition(0));

        // The fields fill after the suggestion is chosen, so the test waits on the ZIP before
        // reading the others.
        Shell.waitUntil(() -> text(login, R.id.register_zipcode).equals("60601"));
        assertEquals("77 Birch Rd", text(login, R.id.register_address1));
        assertEquals("Chicago", text(login, R.id.register_city));
        assertEquals("Illinois", text(login, R.id.input_states));
    }
}
