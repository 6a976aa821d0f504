/*
 * Checks the tire-fitment flow on a product page. Each test opens the page by calling the shell's
 * onScanClicked with a tire URL, waits for the fitment results title to invite adding a vehicle,
 * opens the dialog and then picks each level by its row label. It then reads the page's results
 * title and vehicle line. The fields shell and page are filled by openTirePageAndChoose and read
 * by text() and dialog(), so that call must come first. Every wait polls: idle() advances the main
 * looper 300 ms and sleeps 100 ms of real time, for at most 40 rounds.
 */
package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.Shell;
import com.android.sears.corenative.constants.FragmentsTags;
import com.dordavia.android.R;
import com.dordavia.backend.BackendServer;
import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * On a tire's product page the shopper adds a vehicle (year, make, model, tire size, engine) in the
 * fitment dialog, and the page shows whether the fitment service finds the tire fits that vehicle.
 */
@RunWith(RobolectricTestRunner.class)
public class AutomotiveFitmentDialogFragmentTest {
    /**
     * Null until openTirePageAndChoose builds it; dialog() dereferences it without a check.
     */
    private MenuDrawerActivity shell;
    /**
     * Root view of the product detail fragment, reassigned on each poll while the page opens;
     * text() reads from it, so it must be set before any results check.
     */
    private View page;

    /**
     * Runs before each test: it starts and resets the backend server, fixes the secure Android id,
     * and registers Picasso's content provider before any activity is built.
     */
    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // Robolectric does not start manifest content providers by itself, so PicassoProvider is
        // set up here before the product page loads images.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    public void chosenVehicleThatTakesTheTireSizeFits() throws Exception {
        // The choices go in the order the dialog asks for them: year, make, model, tire size,
        // engine.
        openTirePageAndChoose("2018", "Ford", "Fusion SE", "Standard(235-50-17-S)", "2.5L L4 GAS DOHC");

        waitFor(() -> text(R.id.automotive_fitment_results_title).equals(shell.getString(R.string.automotive_result_tire_match)));
        // The vehicle line joins only year, make and model; tire size and engine are not shown.
        assertEquals("2018 Ford Fusion SE", text(R.id.automotive_fitment_results_vehicle));
    }

    @Test
    public void vehicleWithAnotherTireSizeIsToldItDoesNotFit() throws Exception {
        // The vehicle takes size 235-50-17, but 215-55-17 is chosen here, so the dialog stops on a
        // mismatch notice before the page shows its result.
        openTirePageAndChoose("2018", "Toyota", "Camry LE", "Standard(215-55-17-S)", "2.5L L4 GAS DOHC");

        View dialog = dialog().getView();
        // The dialog view is captured once; the proceed button becomes visible only when the
        // mismatch is reported.
        waitFor(() -> dialog.findViewById(R.id.proceed_text_button).getVisibility() == View.VISIBLE);
        assertEquals(shell.getString(R.string.automotive_tire_Mismatch_title),
                ((TextView) dialog.findViewById(R.id.automotiveFitmentTitle)).getText().toString());
        // The page's mismatch title appears only after proceed is tapped.
        dialog.findViewById(R.id.proceed_text_button).performClick();
        waitFor(() -> text(R.id.automotive_fitment_results_title).equals(shell.getString(R.string.automotive_result_tire_mismatch)));
        assertEquals("2018 Toyota Camry LE", text(R.id.automotive_fitment_results_vehicle));
    }

    @Test
    public void vehicleChosenAfterTheOnlySavedOneIsDeletedIsKept() throws Exception {
        openTirePageAndChoose("2018", "Ford", "Fusion SE", "Standard(235-50-17-S)", "2.5L L4 GAS DOHC");
        waitFor(() -> text(R.id.automotive_fitment_results_title).equals(shell.getString(R.string.automotive_result_tire_match)));
        // Reopening the dialog after a vehicle is chosen lists the saved vehicle instead of the
        // first level.
        page.findViewById(R.id.automotive_fitment_results_change_vehicle).performClick();
        waitFor(() -> savedVehicle() != null);
        // The row's button deletes the only saved vehicle; the wait below holds until the list
        // shows level choices again.
        savedVehicle().findViewById(R.id.automotiveholdertextButton).performClick();
        waitFor(() -> savedVehicle() == null);
        for (String choice : new String[] {"2018", "Toyota", "Camry LE", "Standard(215-55-17-S)", "2.5L L4 GAS DOHC"}) {
            pick(choice);
        }
        waitFor(() -> savedVehicle() != null);
        assertEquals("2018 Toyota Camry LE",
                ((TextView) savedVehicle().findViewById(R.id.automotiveholderText)).getText().toString().trim());
        Shell.settle(); // the new vehicle's fitment check answers in this test, not in the next one
    }

    /** The first row of the dialog's saved-vehicle list; null while the dialog lists other choices. */
    private View savedVehicle() {
        // The list is read only while the dialog fragment is attached; otherwise the result is
        // null.
        ListView list = dialog() == null ? null : dialog().getView().findViewById(R.id.automotiveList);
        // The adapter builds a fresh row for position 0, which works even before the list has laid
        // out its children. An empty adapter gives null.
        View row = list == null || list.getAdapter().getCount() == 0 ? null : list.getAdapter().getView(0, null, list);
        // Level rows lack the holder button, so this null check tells the saved-vehicle list apart
        // from a list of choices.
        return row == null || row.findViewById(R.id.automotiveholdertextButton) == null ? null : row;
    }

    /** Opens the tire's page in the shell, taps its "add a vehicle" link and picks each level in the dialog's list. */
    private void openTirePageAndChoose(String... choices) throws Exception {
        shell = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent().putExtra("startup", true))
                .setup().visible().get();
        // Three seconds of looper time let the shell's start-up work finish before the product
        // link is opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shell.onScanClicked("https://www.shop.example/roadmark-touring-tire/p-00940001000P");
        // Polls until the detail fragment exists and its results title shows the add-vehicle
        // prompt, so page points at a fully loaded page.
        waitFor(() -> {
            ProductDetailFragment pdp = (ProductDetailFragment) shell.getSupportFragmentManager()
                    .findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
            page = pdp == null ? null : pdp.getView();
            return page != null && text(R.id.automotive_fitment_results_title)
                    .equals(shell.getString(R.string.automotive_result_add_tire_match));
        });
        page.findViewById(R.id.automotive_fitment_results_change_vehicle).performClick();
        for (String choice : choices) {
            pick(choice);
        }
    }

    /**
     * Up to 40 rounds, each idling first so that the dialog's next level can load. Every row is
     * built through the adapter and its trimmed label is compared. The first match is clicked with
     * its position as both position and id. For example, "2018" on row 3 gives
     * performItemClick(row, 3, 3). If no round finds the label, the test fails.
     */
    private void pick(String label) throws Exception {
        for (int i = 0; i < 40; i++) {
            idle();
            ListView list = dialog() == null ? null : dialog().getView().findViewById(R.id.automotiveList);
            ListAdapter rows = list == null ? null : list.getAdapter();
            for (int p = 0; rows != null && p < rows.getCount(); p++) {
                View row = rows.getView(p, null, list);
                if (((TextView) row.findViewById(R.id.automotiveText)).getText().toString().trim().equals(label)) {
                    list.performItemClick(row, p, p);
                    return;
                }
            }
        }
        fail(label + " was not offered");
    }

    private AutomotiveFitmentDialogFragment dialog() {
        // Null while the dialog is not attached; callers check for this before they read its view.
        return (AutomotiveFitmentDialogFragment) shell.getSupportFragmentManager().findFragmentByTag("AUTOMOTIVE_FRAGMENT");
    }

    private String text(int id) {
        TextView view = page.findViewById(id);
        // An absent view yields "", so the equals checks in waits return false instead of
        // throwing.
        return view == null ? "" : view.getText().toString();
    }

    private static void idle() throws InterruptedException {
        // Advancing the looper clock runs posted and delayed main-thread tasks. The real sleep
        // gives background request threads time to post their answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Thread.sleep(100);
    }

    private static void waitFor(BooleanSupplier shown) throws InterruptedException {
        // The loop stops as soon as the condition holds, so no idle round runs if it is already
        // true. After 40 rounds, about 12 s of looper time, the final assertion fails if it still
        // is not.
        for (int i = 0; i < 40 && !shown.getAsBoolean(); i++) {
            idle();
        }
        assertTrue(shown.getAsBoolean());
    }
}
