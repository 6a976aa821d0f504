/*
 * Drives IntroScreenActivity, launched with the startup extra, through one flow under Robolectric.
 * It checks the page count and which buttons the first page shows. It checks that the sign-in
 * button starts LoginActivity for a result, with request code 2330 and a from extra. After moving
 * to the last page, it checks that the not-now button opens MenuDrawerActivity and stores false in
 * two shared-preference flags.
 */
package com.android.sears.IntroScreens.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.login.view.LoginActivity;
import com.dordavia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * The onboarding carousel: four pages, the first showing only its account buttons; sign in from
 * the first, skip the permission on the last.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroScreenActivityTest {

    @Test
    public void carouselPagesThenSignInOrNotNow() {
        Application app = RuntimeEnvironment.getApplication();
        IntroScreenActivity intro = Robolectric.buildActivity(IntroScreenActivity.class,
                new Intent().putExtra("startup", true)).setup().visible().get();
        ViewPager pager = intro.findViewById(R.id.intro_screen_carousel_pager);
        // Four pages means indexes 0 to 3, which is why the last page is reached with 3 below.
        assertEquals(4, pager.getAdapter().getCount());
        // the first page shows its own calls to action only
        assertEquals(View.VISIBLE, intro.findViewById(R.id.intro_screen_sign_in_button).getVisibility());
        assertEquals(View.VISIBLE, intro.findViewById(R.id.intro_screen_join_for_free_button).getVisibility());
        // INVISIBLE, not GONE, so this control still takes its space in the layout while hidden.
        assertEquals(View.INVISIBLE, intro.findViewById(R.id.intro_screen_sign_in).getVisibility());
        assertEquals(View.GONE, intro.findViewById(R.id.intro_screen_permission_not_now_button).getVisibility());
        assertEquals(View.GONE, intro.findViewById(R.id.intro_screen_i_want_in_button).getVisibility());

        intro.findViewById(R.id.intro_screen_sign_in_button).performClick();
        // This takes the recorded start off the shadow's queue, so a later call would return the
        // next start instead.
        ShadowActivity.IntentForResult login = shadowOf(intro).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(2330, login.requestCode);
        assertEquals("appintroscreen", login.intent.getStringExtra("from"));

        // the last page offers the location permission; the account buttons give way to it
        pager.setCurrentItem(3, false);
        intro.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE); // the swipe has settled
        // Runs the main-thread tasks due within the next second, so work posted by the page change
        // takes effect before visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, intro.findViewById(R.id.intro_screen_permission_not_now_button).getVisibility());
        assertEquals(View.GONE, intro.findViewById(R.id.intro_screen_sign_in_button).getVisibility());

        intro.findViewById(R.id.intro_screen_permission_not_now_button).performClick();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MenuDrawerActivity.class.getName(), home.getComponent().getClassName());
        // Both reads default to true, so a missing key fails the assertion; each flag must have
        // been written as false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("shouldShowIntroScreens", true));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("permissionPrompt", true));
    }
}
