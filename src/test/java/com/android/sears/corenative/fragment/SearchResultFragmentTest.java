package com.android.sears.corenative.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.android.sears.activity.MenuDrawerActivity;
import com.dordavia.android.R;
import com.dordavia.backend.BackendServer;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * N5 keyword search from the shell: a query submitted in the header's search box opens the search
 * results, which list the matching product.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultFragmentTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
    }

    @Test
    public void submittedQueryListsTheProduct() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        MenuDrawerActivity shell = Robolectric.buildActivity(MenuDrawerActivity.class,
                new Intent().putExtra("startup", true)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        SearchHeaderFragment header = null;
        for (Fragment f : shell.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchHeaderFragment) {
                header = (SearchHeaderFragment) f;
            }
        }
        SearchView searchView = header.getView().findViewById(R.id.searchView);
        searchView.performClick();
        searchView.setQuery("drill", true);
        boolean shown = false;
        for (int i = 0; i < 300 && !shown; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            shown = shows(shell.getWindow().getDecorView(), "Workforce 20V Cordless Drill");
        }
        assertTrue(shown);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
