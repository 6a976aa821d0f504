/*
 * Drives the profile screens end to end under Robolectric against BackendServer, which setUp
 * starts and resets before each test. Each test signs in and opens the profile from the home menu.
 * When a screen starts another, the test builds that activity by hand from the started intent. For
 * screens started for a result, it passes the finished activity's result code and intent back with
 * receiveResult. The helpers text and row flatten a view tree to newline-separated text and find a
 * section row by its leading text, so assertions match what is shown, and Waits.until polls before
 * each read of loaded data.
 */
package com.dordavia.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dordavia.android.Waits;
import com.dordavia.android.R;
import com.dordavia.android.common.SearsApp;
import com.dordavia.android.widgets.ProfileEditItem;
import com.dordavia.backend.BackendServer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A signed-in member opens the profile from the menu, edits it (name, an address added then removed, a card removed), sees the Shop Your Way card and its barcode, saves local ad preferences twice. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {

    /**
     * Reset runs after start so each test begins from the server's reset state rather than
     * whatever an earlier test saved.
     */
    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    /**
     * Clicks the menu item, builds MyProfile from the intent that home started, and waits until
     * the edit button is visible, which the tests take as the profile being loaded; each call
     * builds a new MyProfile, which the tests use to see the saved state again.
     */
    private MyProfile openProfile(HomeActivity home) throws Exception {
        shadowOf(home).clickMenuItem(R.id.my_profile);
        Intent next = shadowOf(home).getNextStartedActivity();
        final MyProfile profile = Robolectric.buildActivity(MyProfile.class, next).setup().get();
        Waits.until(() -> profile.findViewById(R.id.btn_profile_edit).getVisibility() == View.VISIBLE);
        return profile;
    }

    /** The text that the view shows, one line a text view. */
    private static String text(View v) {
        // An invisible view and all its children count as empty, so hidden rows or forms add
        // nothing to the text.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Each TextView, including buttons and edit fields, ends with a newline, so a label view
        // followed by its value view reads as label, newline, value, newline in the assertions.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder s = new StringBuilder();
        // Groups join their children's text depth first in child order; other views, such as
        // images, add nothing.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                s.append(text(((ViewGroup) v).getChildAt(i)));
            }
        }
        return s.toString();
    }

    /** The row of a profile section that shows this label. */
    private static View row(Activity screen, int section, String label) {
        // Returns the first child of the section whose text starts with the label; matching on a
        // prefix lets a name plus the start of its value, such as a card name and its number, pick
        // one row among similar ones. On no match it fails with the section's whole text.
        ViewGroup rows = (ViewGroup) screen.findViewById(section);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text(rows.getChildAt(i)).startsWith(label)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError(label + " not in " + text(rows));
    }

    /**
     * Looks the id up inside the given form, so ids repeated in several address forms resolve to
     * the one passed in.
     */
    private static void type(View form, int id, String value) {
        ((EditText) form.findViewById(id)).setText(value);
    }

    /** The profile editor that the intent opens, once it shows the account's rows. */
    private static MyProfileEdit editor(Intent intent) throws Exception {
        // Waits until the account container has more than six children, which the tests take as
        // the account rows being built; looking rows up earlier would find none.
        MyProfileEdit editor = Robolectric.buildActivity(MyProfileEdit.class, intent).setup().get();
        ViewGroup account = (ViewGroup) editor.findViewById(R.id.accinfo_conatiner);
        Waits.until(() -> account.getChildCount() > 6);
        return editor;
    }

    /** Adds an address form to the editor and types the name and first line of 77 Orchard Ln into it. */
    private static View newAddress(MyProfileEdit editor) {
        // The last child of the address container is taken as the form just added; city, state,
        // ZIP and phone are left for the caller, which lets a test leave the state empty.
        editor.findViewById(R.id.btn_add_address).performClick();
        ViewGroup addresses = (ViewGroup) editor.findViewById(R.id.saved_add_conatiner);
        View added = addresses.getChildAt(addresses.getChildCount() - 1);
        type(added, R.id.txt_first, "Patrice");
        type(added, R.id.txt_last, "Delacroix");
        type(added, R.id.txt_line1, "77 Orchard Ln");
        return added;
    }

    /**
     * Edits the name, adds an address and deletes the first card in one save, reopens the profile
     * to check that the server kept all three, then deletes the added address in a second editor.
     */
    @Test
    public void editedAccountNewAddressAndRemovedCardAreKept() throws Exception {
        HomeActivity home = Waits.signIn(Waits.launch());
        MyProfile profile = openProfile(home);
        // Checks the state before editing so the later checks show a change: the first card is
        // listed by type and masked number.
        assertTrue(text(profile.findViewById(R.id.accinfo_conatiner)).contains("Pat Smith\n"));
        assertTrue(text(profile.findViewById(R.id.payment_method_conatiner)).contains("VISA\n************1111"));
        // The editor is started for a result; the IntentForResult keeps the request so the
        // editor's result can be routed back to the profile later.
        profile.findViewById(R.id.btn_profile_edit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
        final MyProfileEdit editor = editor(edit.intent);
        ((ProfileEditItem) row(editor, R.id.accinfo_conatiner, "First Name")).setValue("Patrice");
        ((ProfileEditItem) row(editor, R.id.accinfo_conatiner, "Last Name")).setValue("Delacroix");

        View added = newAddress(editor);
        type(added, R.id.txt_city, "Peoria");
        type(added, R.id.txt_state, "IL");
        type(added, R.id.txt_zip, "61602");
        type(added, R.id.txt_phone1, "3095550100");
        // The form's own Done closes the address form; only the editor's Done below saves.
        added.findViewById(R.id.btn_done).performClick();

        ViewGroup cards = (ViewGroup) editor.findViewById(R.id.payment_method_conatiner);
        // Deletes the first card row; the reload below expects the VISA card gone and the other
        // card kept.
        cards.getChildAt(0).findViewById(R.id.btn_del).performClick();
        editor.findViewById(R.id.btn_done).performClick();
        // The save finishes asynchronously: wait for the alert with the "Profile updated" message,
        // then confirm it, which is what finishes the editor.
        Waits.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Profile updated".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waits.until(() -> editor.isFinishing());
        // Results are not passed between activities built this way, so the editor's result is
        // handed to the profile by hand; after that the open profile shows the new address without
        // a reload.
        shadowOf(profile).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertTrue(text(profile.findViewById(R.id.saved_add_conatiner)).contains("77 Orchard Ln"));

        // A newly opened profile shows what the server now holds; the new address's city is
        // expected in capitals while the existing address keeps its own case.
        String reloaded = text(openProfile(home).getWindow().getDecorView());
        assertTrue(reloaded, reloaded.contains("Name\nPatrice Delacroix\n"));
        assertTrue(reloaded, reloaded.contains("77 Orchard Ln\nPEORIA,IL,61602"));
        assertTrue(reloaded, reloaded.contains("12 Elm St\nSpringfield,IL,62701"));
        assertFalse(reloaded, reloaded.contains("VISA"));
        assertTrue(reloaded, reloaded.contains("MASTERCARD\n************4444"));

        // The added address is removed again: its remove icon, then Delete (the primary address has neither).
        MyProfile again = openProfile(home);
        // The second editor is built inline rather than with editor(), with the same wait on the
        // account rows.
        again.findViewById(R.id.btn_profile_edit).performClick();
        final MyProfileEdit second = Robolectric.buildActivity(MyProfileEdit.class,
                shadowOf(again).getNextStartedActivityForResult().intent).setup().get();
        Waits.until(() -> ((ViewGroup) second.findViewById(R.id.accinfo_conatiner)).getChildCount() > 6);
        // An address row's text starts with the first and last name joined by a comma, then the
        // address line.
        View orchard = row(second, R.id.saved_add_conatiner, "Patrice,Delacroix\n77 Orchard Ln");
        // The remove icon comes first, then the row's Delete button.
        orchard.findViewById(R.id.img_remove).performClick();
        orchard.findViewById(R.id.btn_del).performClick();
        second.findViewById(R.id.btn_done).performClick();
        // Unlike the first wait, this one also requires the dialog to be showing: the first save's
        // alert is still the latest one and has the same message, so without isShowing the wait
        // would pass at once.
        Waits.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "Profile updated".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        reloaded = text(openProfile(home).getWindow().getDecorView());
        assertFalse(reloaded, reloaded.contains("77 Orchard Ln"));
        assertTrue(reloaded, reloaded.contains("12 Elm St"));
    }

    /** Adding a card rebuilds the editor, which drops a store removal not yet saved: the store shows again and stays. */
    @Test
    public void storeShownAgainAfterACardIsAddedIsKept() throws Exception {
        HomeActivity home = Waits.signIn(Waits.launch());
        MyProfile profile = openProfile(home);
        profile.findViewById(R.id.btn_profile_edit).performClick();
        final MyProfileEdit editor = editor(shadowOf(profile).getNextStartedActivityForResult().intent);
        // Removing the store replaces its row with a Set Preferred Store row; row() throws if that
        // row is absent.
        View store = row(editor, R.id.pref_store_conatiner, "Springfield Mall");
        store.findViewById(R.id.img_remove).performClick();
        store.findViewById(R.id.btn_del).performClick();
        row(editor, R.id.pref_store_conatiner, "Set Preferred Store");

        // Add card starts AddCreditCard for a result; its own add button saves and finishes it.
        editor.findViewById(R.id.btn_add_credit).performClick();
        ShadowActivity.IntentForResult add = shadowOf(editor).getNextStartedActivityForResult();
        final AddCreditCard card = Robolectric.buildActivity(AddCreditCard.class, add.intent).setup().get();
        type(card.getWindow().getDecorView(), R.id.nameOnCard, "Pat Smith");
        type(card.getWindow().getDecorView(), R.id.cardType, "VISA");
        type(card.getWindow().getDecorView(), R.id.cardNumber, "4111111111111111");
        type(card.getWindow().getDecorView(), R.id.expirationMonth, "12");
        type(card.getWindow().getDecorView(), R.id.expirationYear, "2031");
        card.findViewById(R.id.btn_add_credit).performClick();
        Waits.until(() -> card.isFinishing());
        // Delivering the card result rebuilds the editor, and the removed store row is expected
        // back before saving.
        shadowOf(editor).receiveResult(add.intent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        row(editor, R.id.pref_store_conatiner, "Springfield Mall");

        editor.findViewById(R.id.btn_done).performClick();
        Waits.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "Profile updated".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // startsWith on the section's text means the kept store is its first row.
        assertTrue(text(openProfile(home).findViewById(R.id.pref_store_conatiner)).startsWith("Springfield Mall"));
    }

    /** A new address without its state is refused at Done, as an edited one is: the editor says so and saves nothing. */
    @Test
    public void newAddressMissingAFieldIsRefused() throws Exception {
        MyProfile profile = openProfile(Waits.signIn(Waits.launch()));
        profile.findViewById(R.id.btn_profile_edit).performClick();
        MyProfileEdit editor = editor(shadowOf(profile).getNextStartedActivityForResult().intent);
        View added = newAddress(editor);
        // Closes the form first, so the refusal under test comes from the editor's Done.
        added.findViewById(R.id.btn_done).performClick();
        // Clearing the toasts means the latest toast can only come from the Done click below.
        ShadowToast.reset();
        editor.findViewById(R.id.btn_done).performClick();
        assertEquals("Please enter state", ShadowToast.getTextOfLatestToast());
    }

    /** The editor gets the profile as a device hands it over: written to a parcel and read back. */
    @Test
    public void editorReadsTheProfileBackFromAParcel() throws Exception {
        MyProfile profile = openProfile(Waits.signIn(Waits.launch()));
        profile.findViewById(R.id.btn_profile_edit).performClick();
        // The intent is written to a parcel and rewound to position zero before it is read;
        // without setDataPosition the read would start at the end of the written data.
        Parcel parcel = Parcel.obtain();
        shadowOf(profile).getNextStartedActivityForResult().intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        MyProfileEdit editor = editor(Intent.CREATOR.createFromParcel(parcel));
        assertEquals("Pat", ((ProfileEditItem) row(editor, R.id.accinfo_conatiner, "First Name")).getValue());
    }

    @Test
    public void shopYourWayCardPointsBarcodeAndScannedNewCard() throws Exception {
        HomeActivity home = Waits.signIn(Waits.launch());
        MyProfile profile = openProfile(home);
        // The card row's text is the card name followed by its number, so the prefix picks the
        // card by number.
        row(profile, R.id.rew_mem_conatiner, "Shop your way\n7081000000001").performClick();

        final ShopYourWay card = Robolectric.buildActivity(ShopYourWay.class, shadowOf(profile).getNextStartedActivity())
                .setup().get();
        final View rows = card.findViewById(R.id.conatiner);
        // Points load after the screen is built, so the wait is on the Points text.
        Waits.until(() -> text(rows).contains("Points"));
        assertTrue(text(rows).contains("7081000000001"));
        assertTrue(text(rows).contains("2500 Points"));

        card.findViewById(R.id.btn_barcode).performClick();
        ShopYourWayBarCode barcode = Robolectric.buildActivity(ShopYourWayBarCode.class,
                shadowOf(card).getNextStartedActivity()).setup().get();
        assertEquals("Member : 7081000000001", ((TextView) barcode.findViewById(R.id.syw_member)).getText().toString());
        // The barcode image's pixels are decoded with ZXing; decode throws when it finds no code,
        // so the check shows the image encodes the member number rather than just being present.
        Bitmap image = ((BitmapDrawable) ((ImageView) barcode.findViewById(R.id.syw_card)).getDrawable()).getBitmap();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels);
        assertEquals("7081000000001", new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());

        // Edit: the member scans another card from the profile editor; the server links it.
        profile.findViewById(R.id.btn_profile_edit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
        final MyProfileEdit editor = Robolectric.buildActivity(MyProfileEdit.class, edit.intent).setup().get();
        // Built without editor(): this wait is on the rewards section having rows.
        Waits.until(() -> ((ViewGroup) editor.findViewById(R.id.rew_mem_conatiner)).getChildCount() > 0);
        row(editor, R.id.rew_mem_conatiner, "Shop your way").performClick();
        ShadowActivity.IntentForResult sywEdit = shadowOf(editor).getNextStartedActivityForResult();
        final ShopYourWayEdit cardEdit = Robolectric.buildActivity(ShopYourWayEdit.class, sywEdit.intent).setup().get();
        // The first click starts the scanner's SCAN intent for a result; the test returns
        // RESULT_OK with a SCAN_RESULT extra, as a scanner would.
        cardEdit.findViewById(R.id.btn_syw_scan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(cardEdit).getNextStartedActivityForResult();
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
        shadowOf(cardEdit).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "7081000000009"));
        // With the scan result in, a second click on the same button is what the test expects to
        // lead to the update alert.
        cardEdit.findViewById(R.id.btn_syw_scan).performClick();
        Waits.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Shop your way card updated".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waits.until(() -> cardEdit.isFinishing());
        // Results go back up the chain in order, card editor to editor, then editor to profile, so
        // the open profile shows the new number; a new profile then confirms the server kept it.
        shadowOf(editor).receiveResult(sywEdit.intent, shadowOf(cardEdit).getResultCode(), shadowOf(cardEdit).getResultIntent());
        shadowOf(profile).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertTrue(text(profile.findViewById(R.id.rew_mem_conatiner)).contains("7081000000009"));
        assertTrue(text(openProfile(home).findViewById(R.id.rew_mem_conatiner)).contains("7081000000009"));
    }

    /** The card's points are looked up over https: the member's card number and points are not sent in the clear. */
    @Test
    public void shopYourWayCardIsLookedUpOverHttps() throws Exception {
        // Synchronized because the selector may be called from threads other than the test thread.
        List<String> opened = Collections.synchronizedList(new ArrayList<>());
        ProxySelector system = ProxySelector.getDefault();
        // URL connections ask the default ProxySelector for each URI they open, so recording every
        // URI lists the addresses contacted; returning NO_PROXY keeps connections direct.
        ProxySelector.setDefault(new ProxySelector() { // asked for the URL of each connection that is opened
            @Override
            public List<Proxy> select(URI uri) {
                opened.add(uri.toString());
                return List.of(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            MyProfile profile = openProfile(Waits.signIn(Waits.launch()));
            row(profile, R.id.rew_mem_conatiner, "Shop your way\n7081000000001").performClick();
            final ShopYourWay card = Robolectric.buildActivity(ShopYourWay.class, shadowOf(profile).getNextStartedActivity())
                    .setup().get();
            Waits.until(() -> text(card.findViewById(R.id.conatiner)).contains("2500 Points"));
        } finally {
            // Restored in finally so that a failed wait does not leave the recording selector
            // installed for later tests in the same JVM.
            ProxySelector.setDefault(system);
        }
        assertTrue(opened.toString(), opened.stream().anyMatch(url -> url.startsWith("https://storeapi.retailer-services.example/")));
    }

    /** The profile's row Local Ad Preferences opens the preferences screen. */
    private static TableLayout openPreferences(MyProfile profile) {
        // The started intent is taken from the profile and PreferenceView is built from it; the
        // returned table is the one that save and ticked read.
        row(profile, R.id.pref_conatiner, "Local Ad Preferences").performClick();
        PreferenceView screen = Robolectric.buildActivity(PreferenceView.class, shadowOf(profile).getNextStartedActivity())
                .setup().get();
        return (TableLayout) screen.findViewById(R.id.preferances);
    }

    /** Ticks the categories that match, saves, and returns the toast that the save shows. */
    private static String save(TableLayout table, String categories) {
        // Every second child of the table is read as a category row, label at index 0 and toggle
        // at index 1; categories is a regex matched against the whole trimmed label, so
        // "Tools|Garden" ticks exactly those two and unticks all others.
        for (int i = 0; i < table.getChildCount(); i += 2) {
            String category = ((TextView) ((TableRow) table.getChildAt(i)).getChildAt(0)).getText().toString().trim();
            ((ToggleButton) ((TableRow) table.getChildAt(i)).getChildAt(1)).setChecked(category.matches(categories));
        }
        ((Activity) table.getContext()).findViewById(R.id.Save).performClick();
        // Save must finish the preferences screen straight away; the toast is read after that.
        assertTrue(((Activity) table.getContext()).isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Lists the ticked labels in table order, each followed by ';', for example "Tools;Garden;";
     * because the order follows the table, the last check expects Appliances before Tools.
     */
    private static String ticked(TableLayout table) {
        StringBuilder ticked = new StringBuilder();
        for (int i = 0; i < table.getChildCount(); i += 2) {
            if (((ToggleButton) ((TableRow) table.getChildAt(i)).getChildAt(1)).isChecked()) {
                ticked.append(text(((TableRow) table.getChildAt(i)).getChildAt(0)).trim()).append(';');
            }
        }
        return ticked.toString();
    }

    @Test
    public void localAdPreferencesAreSavedTwiceAndShownAgain() throws Exception {
        HomeActivity home = Waits.signIn(Waits.launch());
        String saved = "Local Ad Preferences Saved.Change them anytime in My Profile.";
        // Each save goes through a newly opened profile, so the second screen shows only what the
        // first save kept.
        assertEquals(saved, save(openPreferences(openProfile(home)), "Tools|Garden"));
        TableLayout again = openPreferences(openProfile(home));
        assertEquals("Tools;Garden;", ticked(again));
        assertEquals(saved, save(again, "Tools|Appliances"));

        // When signed in, the login button logs out, as the next assertion checks; signing in
        // again then shows that the second choice was kept across sign-out.
        home.findViewById(R.id.login).performClick();
        assertFalse(((SearsApp) RuntimeEnvironment.getApplication()).isLoggedIn());
        assertEquals("Appliances;Tools;", ticked(openPreferences(openProfile(Waits.signIn(home)))));
    }
}
