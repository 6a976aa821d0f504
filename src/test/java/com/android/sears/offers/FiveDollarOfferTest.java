package com.android.sears.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.OfferDetailsActivity;
import com.android.sears.activity.Shell;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.HomeFragment;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.login.view.LoginFromShell;
import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the banner's tap (the native home page that shows the banner is handed to the web site,
 * so nothing shows it): a guest taps the $5 offer, signs in on the login screen it opens, and the
 * shell redeems the offer for the member: its details page opens with the server's terms. Tapping
 * the offer again, the app tells that it was redeemed already.
 */
@RunWith(RobolectricTestRunner.class)
public class FiveDollarOfferTest {

    @Test
    public void offerIsRedeemedAfterSignInAndOnlyOnce() {
        MenuDrawerActivity shell = LoginFromShell.startShell();
        HomeFragment home = (HomeFragment) shell.getSupportFragmentManager().findFragmentByTag(FragmentsTags.HOME_SREEN);
        home.onBannerFiveDollarBannerClicked();
        LoginActivity login = LoginFromShell.openStarted(shell);
        ((EditText) login.findViewById(R.id.login_email)).setText("pat@mail.test");
        ((EditText) login.findViewById(R.id.login_password)).setText("Secret123");
        login.findViewById(R.id.btn_login).performClick();
        LoginFromShell.returnToShell(shell, login);
        Shell.waitUntil(() -> shadowOf(shell).peekNextStartedActivity() != null);
        Intent details = shadowOf(shell).getNextStartedActivity();
        assertEquals(OfferDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertTrue(details.getStringExtra("disclaimertext").length() > 0);

        home.onBannerFiveDollarBannerClicked();
        assertEquals(shell.getString(R.string.offer_redemption_failure), LoginFromShell.alertMessage());
    }
}
