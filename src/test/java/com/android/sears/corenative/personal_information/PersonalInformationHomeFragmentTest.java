package com.android.sears.corenative.personal_information;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.android.sears.login.view.LoginFromShell;
import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * N16 from the screen: a signed-in member opens the account list from the shell's header, then
 * Personal Information, which shows the profile, mailing address, saved addresses and cards
 * that the server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInformationHomeFragmentTest {

    private static String text(MenuDrawerActivity shell, int id) {
        return String.valueOf(((TextView) shell.findViewById(id)).getText());
    }

    @Test
    public void membersProfileAddressesAndCardsAreShown() throws Exception {
        MenuDrawerActivity shell = LoginFromShell.startShell();
        Shell.signIn(shell, "pat@mail.test", "Secret123");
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
        assertEquals("(1)", text(shell, R.id.tv_saved_addresses_count));
        assertEquals("pat@mail.test", text(shell, R.id.per_info_usr_email));
        Shell.waitUntil(() -> text(shell, R.id.tv_mailing_addr_text).startsWith("12 Elm St"));
    }
}
