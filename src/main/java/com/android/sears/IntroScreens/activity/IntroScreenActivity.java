/*
 * Runs a four-page intro image carousel and shows different call-to-action controls depending on
 * which page the pager has settled on. Page changes and taps are recorded with the analytics
 * helpers, and every tap either opens the login screen in register or sign-in mode or handles the
 * location-permission choice. A successful login result, or any finish of the permission step,
 * writes the "shouldShowIntroScreens" flag to false (which LaunchActivity checks) and opens the
 * main menu screen. The "permissionPrompt" flag is also written along each of these paths, and the
 * launching intent's startup extra and data URI are forwarded after login.
 */
package com.android.sears.IntroScreens.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.android.sears.IntroScreens.adapter.IntroScreenCarouselAdapter;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.adapters.home.InfinitePagerAdapter;
import com.android.sears.corenative.customviews.InfiniteCirclePageIndicator;
import com.android.sears.corenative.customviews.InfiniteViewPager;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.login.view.LoginBaseFragment;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseButton;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

import java.util.ArrayList;

public class IntroScreenActivity extends AppCompatActivity
		implements ViewPager.OnPageChangeListener, View.OnClickListener {

	/**
	 * Built from the runtime class's simple name, so every log line from this activity carries it
	 * as its tag.
	 */
	private final String TAG = getClass().getSimpleName();

	/**
	 * Passed to requestPermissions and matched again in onRequestPermissionsResult; the two must
	 * stay equal.
	 */
	public static final int REQUEST_CODE_LOCATION_PERMISSION = 2942;

	private InfiniteViewPager mPager;
	private InfiniteCirclePageIndicator indicator;

	private EnterpriseTextView joinForFreeLink;
	private EnterpriseTextView signInLink;

	private EnterpriseButton joinForFreeButton;
	private EnterpriseButton signInButton;

	private EnterpriseButton notNowButton;
	private EnterpriseButton iWantInButton;

	/**
	 * Carousel pages in display order; positions 0 to 3 here are the same indexes that
	 * onPageSelected, onPageScrollStateChanged and getOmniturePage switch on, so reordering or
	 * adding pages means updating those switches too.
	 */
	private ArrayList<Integer> introScreensArray = new ArrayList<Integer>() {{

		add(R.drawable.intro_screen_account);
		add(R.drawable.intro_screen_syw);
		add(R.drawable.intro_screen_coupons);
		add(R.drawable.intro_screen_permissions);
	}};

	/**
	 * The launching intent, kept so onActivityResult can forward its "startup" extra and data URI
	 * to the main menu screen.
	 */
	Intent bundle;
	SharedPreferences preferences;
	/**
	 * Starts at -1 so the first onPageSelected call always counts as a change of page.
	 */
	private int lastPosition = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		overridePendingTransition(R.anim.slide_right_to_left, R.anim.slide_left_to_right);
		setContentView(R.layout.activity_intro_screen);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		mPager = (InfiniteViewPager) findViewById(R.id.intro_screen_carousel_pager);

		joinForFreeLink = findViewById(R.id.intro_screen_join_for_free);
		joinForFreeLink.setOnClickListener(this);

		signInLink = findViewById(R.id.intro_screen_sign_in);
		signInLink.setOnClickListener(this);

		joinForFreeButton = findViewById(R.id.intro_screen_join_for_free_button);
		joinForFreeButton.setOnClickListener(this);

		signInButton = findViewById(R.id.intro_screen_sign_in_button);
		signInButton.setOnClickListener(this);

		notNowButton = findViewById(R.id.intro_screen_permission_not_now_button);
		notNowButton.setOnClickListener(this);

		iWantInButton = findViewById(R.id.intro_screen_i_want_in_button);
		iWantInButton.setOnClickListener(this);

		indicator = findViewById(R.id.intro_screen_carousel_indicator);

		// Captured before init so it is set whenever a login result can arrive.
		bundle = getIntent();
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Wraps the carousel adapter in the infinite adapter with infinite paging turned off. After
	 * setOneItemMode the adapter is set again and the indicator is bound again, so pager and
	 * indicator are attached with that mode applied; the indicator is also set to snap.
	 */
	private void init() {

		InfinitePagerAdapter adapter = new InfinitePagerAdapter(
				new IntroScreenCarouselAdapter(this, introScreensArray)
		);

		mPager.setAdapter(adapter);
		mPager.enableInfinitePages(false);
		mPager.addOnPageChangeListener(this);

		indicator.setViewPager(mPager);
		adapter.setOneItemMode();
		mPager.setAdapter(adapter);
		indicator.setSnap(true);
		indicator.setViewPager(mPager);

		// Records the view of page 1 at setup; views of later pages are recorded from
		// onPageSelected.
		OmnitureUtils.trackBasicPageView(OmnitureConstants.OMN_INTRO_PAGE_1, OmnitureConstants.OMN_INTRO_PAGE_1);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		Logger.i(TAG, "onPageScrolled: position -> "+ position +
				" positionOffset -> " + positionOffset +
				" positionOffsetPixels -> " + positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {

		Logger.i(TAG, "onPageSelected: position -> "+ position);

		// Selecting the same page again records nothing, but lastPosition is updated either way;
		// positions outside 0 to 3 also record nothing.
		if (position != lastPosition) {

			switch (position) {

				case 0:
					OmnitureUtils.trackBasicPageView(OmnitureConstants.OMN_INTRO_PAGE_1, OmnitureConstants.OMN_INTRO_PAGE_1);
					break;

				case 1:
					OmnitureUtils.trackBasicPageView(OmnitureConstants.OMN_INTRO_PAGE_2, OmnitureConstants.OMN_INTRO_PAGE_2);
					break;

				case 2:
					OmnitureUtils.trackBasicPageView(OmnitureConstants.OMN_INTRO_PAGE_3, OmnitureConstants.OMN_INTRO_PAGE_3);
					break;

				case 3:
					OmnitureUtils.trackBasicPageView(OmnitureConstants.OMN_INTRO_PAGE_4, OmnitureConstants.OMN_INTRO_PAGE_4);
					break;
			}
		}

		lastPosition = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

		/**
		 * From the android documentation:
		 *
		 * Indicates that the pager is in an idle, settled state.
		 * The current page is fully in view and no animation is in progress.
		 * static int	SCROLL_STATE_IDLE
		 *
		 * Indicates that the pager is currently being dragged by the user.
		 * static int	SCROLL_STATE_DRAGGING
		 *
		 * Indicates that the pager is in the process of settling
		 * to a final position.
		 * static int	SCROLL_STATE_SETTLING
		 */

		Logger.i(TAG, "onPageScrollStateChanged: state -> "+ state);

		// 0 and 1 are the idle and dragging states listed above; the settling state changes
		// nothing. For example, dragging from page 1 to page 3 hides everything at once, and when
		// the pager goes idle on page 3 only the permission buttons are shown.
		if (state == 0) {

			int mPagerCurrentItem = mPager.getCurrentItem();

			// Page 0 shows the large account buttons; page 3 shows the permission buttons; pages 1
			// and 2 show the smaller join and sign-in links.
			if (mPagerCurrentItem == 0) {

				hideJoinForFreeSignInCTA(true);
				hideAccountButton(false);
				hidePermissionButtons(true);
			}
			else if (mPagerCurrentItem == 3) {

				hideJoinForFreeSignInCTA(true);
				hideAccountButton(true);
				hidePermissionButtons(false);
			}

			else {

				hideJoinForFreeSignInCTA(false);
				hideAccountButton(true);
				hidePermissionButtons(true);
			}
		}
		else if (state == 1) {

			hideJoinForFreeSignInCTA(true);
			hideAccountButton(true);
			hidePermissionButtons(true);
		}
	}

	@Override
	public void onClick(View v) {

		// The links can appear on pages 1 and 2, so their clicks are tagged with the current page.
		// The buttons only appear on page 0 or page 3, so their clicks use a fixed page name.
		switch (v.getId()) {

			case R.id.intro_screen_join_for_free:

				OmnitureUtils.trackBasicClick(getOmniturePage() + " > Join For Free");
				goToRegisterPage();
				break;

			case R.id.intro_screen_join_for_free_button:

				OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_INTRO_PAGE_1 + " > Join For Free");
				goToRegisterPage();
				break;

			case R.id.intro_screen_sign_in:

				OmnitureUtils.trackBasicClick(getOmniturePage() + " > Sign In");
				goToSignInPage();
				break;

			case R.id.intro_screen_sign_in_button:

				OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_INTRO_PAGE_1 + " > Sign In");
				goToSignInPage();
				break;

			case R.id.intro_screen_permission_not_now_button:

				OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_INTRO_PAGE_4 + " > Not Now");
				promptPermissions(false);
				break;

			case R.id.intro_screen_i_want_in_button:

				OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_INTRO_PAGE_4 + " > I Want In");
				promptPermissions(true);
				break;

			default:
				break;
		}
	}

	private void goToSignInPage() {

		// Committed synchronously before the login screen starts, so the flag is stored before
		// that screen runs.
		PreferenceManager.getDefaultSharedPreferences(this)
				.edit()
				.putBoolean("permissionPrompt", false)
				.commit();

		launchLoginActivity(false);
	}

	private void goToRegisterPage() {

		PreferenceManager.getDefaultSharedPreferences(this)
				.edit().putBoolean("permissionPrompt", false)
				.commit();

		launchLoginActivity(true);
	}

	private void launchLoginActivity(boolean isRegister) {

		// Clears the static web-login flags on both classes so this login counts as coming from
		// the intro screen.
		LoginBaseFragment.isLoginFromWeb = false;
		LoginActivity.isLoginFromWeb = false;
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("isRegister", isRegister);
		intent.putExtra("from", "appintroscreen");
		// Request code 2330 is matched in onActivityResult together with result code 2331.
		startActivityForResult(intent, 2330);
		overridePendingTransition(R.anim.slide_up, R.anim.stay);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any other request or result code leaves the user on the intro carousel.
		if (requestCode == 2330 && resultCode == 2331) {

			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
			// The intro flag is stored with apply, which writes asynchronously, while
			// "permissionPrompt" is stored with a blocking commit.
			preferences.edit().putBoolean("shouldShowIntroScreens", false).apply();
			preferences.edit().putBoolean("permissionPrompt", true).commit();
			Intent intent = new Intent(this, MenuDrawerActivity.class);
			// "startup" defaults to false when the launching intent has no such extra; the
			// original data URI is passed on under "action".
			intent.putExtra("startup", bundle.getBooleanExtra("startup", false));
			intent.putExtra("action", bundle.getData());
			intent.setAction(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	private void goToHomePage() {

		// Committing false here is what makes LaunchActivity go straight to the main menu on later
		// launches.
		preferences.edit().putBoolean("shouldShowIntroScreens", false).commit();
		startActivity(new Intent(this, MenuDrawerActivity.class));
	}

	/**
	 * isGranted reflects which button was tapped, not the permission state. When true, the user
	 * goes home at once if location is already granted; otherwise the system dialog is shown and
	 * the next step waits for onRequestPermissionsResult. When false, the user goes home without
	 * being asked.
	 */
	private void promptPermissions(boolean isGranted) {

		if (isGranted) {

			if (ContextCompat.checkSelfPermission(this,
					Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
						REQUEST_CODE_LOCATION_PERMISSION);
			}

			else {

				goToHomePage();
			}
		}

		else {

			preferences.edit().putBoolean("permissionPrompt", false).commit();

			goToHomePage();
		}
	}

	/**
	 * Uses INVISIBLE, so the links keep their layout space; the two methods below use GONE and
	 * free it.
	 */
	private void hideJoinForFreeSignInCTA(boolean isHidden) {

		if (isHidden) {

			Logger.i(TAG, "changeJoinForFreeSignInCTAVisibility: " +
					"hide join for free and sign in ctas");

			joinForFreeLink.setVisibility(View.INVISIBLE);
			signInLink.setVisibility(View.INVISIBLE);
		}

		else {

			Logger.i(TAG, "changeJoinForFreeSignInCTAVisibility: " +
					"show join for free and sign in ctas");

			joinForFreeLink.setVisibility(View.VISIBLE);
			signInLink.setVisibility(View.VISIBLE);
		}
	}

	private void hideAccountButton(boolean isHidden) {

		if (isHidden) {

			Logger.i(TAG, "hideAccountButtonLayout: hide account button layout");

			joinForFreeButton.setVisibility(View.GONE);
			signInButton.setVisibility(View.GONE);
		}

		else {

			Logger.i(TAG, "hideAccountButtonLayout: show account button layout");

			joinForFreeButton.setVisibility(View.VISIBLE);
			signInButton.setVisibility(View.VISIBLE);
		}
	}

	private void hidePermissionButtons(boolean isHidden) {

		if (isHidden) {

			Logger.i(TAG, "hidePermissionButtons: hide permission button layout");

			notNowButton.setVisibility(View.GONE);
			iWantInButton.setVisibility(View.GONE);
		}

		else {

			Logger.i(TAG, "hidePermissionButtons: show permission button layout");

			notNowButton.setVisibility(View.VISIBLE);
			iWantInButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
	                                       @NonNull String[] permissions,
	                                       @NonNull int[] grantResults) {

		// Other request codes are ignored.
		switch (requestCode) {

			case REQUEST_CODE_LOCATION_PERMISSION: {

				// An empty grantResults array, which is what a cancelled request returns, is
				// treated as a denial. Both branches go home; they differ only in the
				// "permissionPrompt" flag.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					goToHomePage();
				}

				else {

					// Permission denied: stop prompting for it
					PreferenceManager.getDefaultSharedPreferences(this)
							.edit()
							.putBoolean("permissionPrompt", false)
							.commit();

					goToHomePage();
				}

			}
		}
	}

	/**
	 * Maps the pager position to the analytics page name; any position outside 0 to 3 falls back
	 * to a generic name.
	 */
	private String getOmniturePage() {

		int mPagerCurrentItem = mPager.getCurrentItem();

		switch (mPagerCurrentItem) {

			case 0:
				return OmnitureConstants.OMN_INTRO_PAGE_1;

			case 1:
				return OmnitureConstants.OMN_INTRO_PAGE_2;

			case 2:
				return OmnitureConstants.OMN_INTRO_PAGE_3;

			case 3:
				return OmnitureConstants.OMN_INTRO_PAGE_4;

			default:
				return "Intro Screen";
		}
	}
}
