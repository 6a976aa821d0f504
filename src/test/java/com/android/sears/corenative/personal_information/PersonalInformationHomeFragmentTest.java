package com.android.sears.corenative.personal_information;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.android.sears.login.view.LoginFromShell;
import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the screen: a signed-in member opens the account list from the shell's header, then
 * Personal Information, which shows the profile, mailing address, saved addresses and cards
 * that the server holds (a tap on a card's Edit leaves them shown). An edited mailing address
 * is checked, saved and shown; an empty city is refused.
 */
@RunWith(RobolectricTestRunner.class)

public class PersonalInformationHomeFragmentTest {

    private static String text(MenuDrawerActivity shell, int id) {
        return String.valueOf(((TextView) shell.findViewById(id)).getText());
    }

    @Test
    public void membersProfileIsShownAndTheMailingAddressChanged() {
        MenuDrawerActivity shell = LoginFromShell.startShell();
        Shell.signIn(shell, "pat@mail.test", "Secret123");
        Shell.settle(); // the member's own fetches after sign-in, ahead of the account screen's on the app's task queue
        shell.findViewById(R.id.profile_header_info_layout).performClick();
        Shell.waitUntil(() -> shell.findViewById(R.id.account_list) != null);
        RecyclerView accounts = shell.findViewById(R.id.account_list);
        accounts.measure(0, 0);
        accounts.layout(0, 0, 1080, 1920);
        accounts.findViewHolderForAdapterPosition(0).itemView.performClick();

        Shell.waitUntil(() -> shell.findViewById(R.id.personal_info_name_text) != null
                && !text(shell, R.id.personal_info_name_text).isEmpty()
                && !text(shell, R.id.tv_payment_types_count).isEmpty()
                && !text(shell, R.id.tv_saved_addresses_count).isEmpty());
        assertEquals("Pat Smith", text(shell, R.id.personal_info_name_text));
        assertEquals("(2)", text(shell, R.id.tv_payment_types_count));
        Shell.waitUntil(() -> Shell.text(shell.findViewById(R.id.rv_payment_types)).contains("MASTERCARD")); // the cards themselves
        RecyclerView cards = shell.findViewById(R.id.rv_payment_types);
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 1920);
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvEdit).performClick(); // a card's Edit
        assertEquals("(2)", text(shell, R.id.tv_payment_types_count)); // the screen stays
        assertEquals("(1)", text(shell, R.id.tv_saved_addresses_count));
        assertEquals("pat@mail.test", text(shell, R.id.per_info_usr_email));
        Shell.waitUntil(() -> text(shell, R.id.tv_mailing_addr_text).startsWith("12 Elm St"));

        assertEquals(false, shell.findViewById(R.id.et_info_edit_city).isShown()); // the form shows only on Edit
        shell.findViewById(R.id.tv_edit_mailing_address).performClick();
        Shell.waitUntil(() -> text(shell, R.id.et_info_edit_city).equals("Springfield")); // the form holds the address
        assertEquals(true, shell.findViewById(R.id.et_info_edit_city).isShown());
        ((EditText) shell.findViewById(R.id.et_info_edit_city)).setText("");
        shell.findViewById(R.id.btn_edit_save).performClick();
        assertEquals(View.VISIBLE, shell.findViewById(R.id.et_info_edit_city_error).getVisibility());
        assertEquals(shell.getString(R.string.invalid_card_type), text(shell, R.id.et_info_edit_city_error));

        // typed, not picked from the place suggestions
        ((AutoCompleteTextView) shell.findViewById(R.id.et_info_edit_address)).setText("77 Birch Rd", false);
        ((EditText) shell.findViewById(R.id.et_info_edit_city)).setText("Chicago");
        ((AutoCompleteTextView) shell.findViewById(R.id.et_info_edit_state)).setText("Illinois", false);
        ((EditText) shell.findViewById(R.id.et_info_edit_zipcode)).setText("60601");
        shell.findViewById(R.id.btn_edit_save).performClick();
        Shell.waitUntil(() -> text(shell, R.id.tv_mailing_addr_text).equals("77 Birch Rd, \nChicago, IL 60601"));

        // typed in lower case: the server's spelling is suggested, picked and saved
        shell.findViewById(R.id.tv_edit_mailing_address).performClick();
        Shell.waitUntil(() -> shell.findViewById(R.id.et_info_edit_city).isShown()); // the form opens, holding the address
        ((AutoCompleteTextView) shell.findViewById(R.id.et_info_edit_address)).setText("12 elm st", false);
        ((EditText) shell.findViewById(R.id.et_info_edit_city)).setText("springfield");
        ((EditText) shell.findViewById(R.id.et_info_edit_zipcode)).setText("62701");
        shell.findViewById(R.id.btn_edit_save).performClick();
        Shell.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog suggestion = (AlertDialog) ShadowDialog.getLatestDialog();
        suggestion.findViewById(R.id.radioButton1).performClick();
        suggestion.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shell.waitUntil(() -> text(shell, R.id.tv_mailing_addr_text).equals("12 Elm St, \nSpringfield, IL 62701"));

        // a saved address with eight digits for its phone, which the field formats: refused
        RecyclerView saved = shell.findViewById(R.id.rv_saved_address);
        saved.measure(0, 0);
        saved.layout(0, 0, 1080, 1920);
        saved.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_edit_saved_address).performClick();
        View form = shell.findViewById(R.id.saved_addresses_edit_container);
        ((EditText) form.findViewById(R.id.et_phone_number)).setText(""); // cleared, then typed
        ((EditText) form.findViewById(R.id.et_phone_number)).setText("21755501");
        form.findViewById(R.id.btn_edit_save).performClick();
        assertEquals(shell.getString(R.string.invalid_number),
                String.valueOf(((TextView) form.findViewById(R.id.tv_info_addr_edit_phone_error)).getText()));
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_info_addr_edit_phone_error).getVisibility());
    }
}
