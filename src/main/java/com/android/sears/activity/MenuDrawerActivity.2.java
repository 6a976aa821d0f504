package com.android.sears.activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.android.sears.SearsApp;
import com.android.sears.adapter.MainMenuListAdapter;
import com.android.sears.beacons.Utils;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.member_messaging.MemberMessaingAPIListener;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.corenative.receivers.SearsPhoneStateListener;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.login.view.LoginBaseFragment;
import com.android.sears.task.listener.GlobalErrorListener;
import com.android.sears.task.listener.MainWebInterfaceListener;
import com.android.sears.task.listener.NotificationCountListener;
import com.android.sears.task.listener.RouteChangeSuccessListener;
import com.android.sears.utility.ActivityUtils;
import com.android.sears.utility.OmnitureUtils;
import com.android.sears.utility.Variables;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onetrust.otpublisherssdk.OTPublishersSDK;
import com.dordavia.android.R;

import io.branch.referral.Branch;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class MenuDrawerActivity extends BaseActivity implements RouteChangeSuccessListener, MainWebInterfaceListener, NotificationCountListener, GlobalErrorListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, NetworkChangeReceiver.ConnectivityReceiverListener, MemberMessaingAPIListener, IRPSessionUtils.ICookieChanged, OTPublishersSDK.OneTrustDataDownloadListener {

	/**
	 * This is static, so the count is shared by every instance of the activity.
	 */
	public static int alertsCount = 0;
	protected ImageView cartButton;
	private String[] helpMenuValues;
	private String[] giftcardMenuValues;
	private String[] profileMenuValues;
	private String[] toolsMenuValues;
	/**
	 * This is static, and every profile click resets it to false.
	 */
	public static boolean isLoginCalledSecondTime=false;
	public TextView cartCount;
	protected Drawable bell;
	protected ListView menuListView;
	public static String nativeAppVersion;
	public GoogleApiClient mGoogleApiClient;
	private SharedPreferences preferences;
	private TelephonyManager telephonyManager;
	private String[] mainMenuListValues;
	private ArrayList adapterValue;
	MainMenuListAdapter menuAdapter;
	Drawable navMan;
	Drawable navSearch;
	Drawable navBell;
	Drawable navCart;
	Drawable navManSelected;
	Drawable navSearchSelected;
	Drawable navBellSelected;
	Drawable navCartSelected;
	Context mContext;
	String url;
	WebSettings webSettings;
	private FirebaseAnalytics mFirebaseAnalytics;
	private OTPublishersSDK otPublishersSDK;

	private  void registerSDKEventBroadCast(String uniqueId,BroadcastReceiver consentUpdatedSuccessReceiver){
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction(uniqueId);
		registerReceiver(consentUpdatedSuccessReceiver, mIntentFilter);
	}

	private void initUserInteractionReceiver(){
		// Each broadcast on this action re-reads consent, so changes made in the consent UI apply
		// without restarting the activity.
		userInteractionReceiver=new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				initialiseSDKBasedOnConsent();
			}
		};
		registerSDKEventBroadCast("OTSDKInteractedWith",userInteractionReceiver);
	}

	private void initialiseSDKBasedOnConsent() {
		// Branch tracking is on only when this consent status is above zero. Zero or a negative
		// status turns it off. This runs on every interaction broadcast, so withdrawing consent
		// also takes effect.
		int branchStatus = otPublishersSDK.getConsentStatusForSDKId("f82b1b54-0c74-4f8f-9dcc-51282a1c50d7");
		if (branchStatus > 0) {
			Branch.getInstance().disableTracking(false);
		} else {
			Branch.getInstance().disableTracking(true);
		}

		int fcbc = otPublishersSDK.getConsentStatusForSDKId("c891b94a-8a81-40d9-8801-6fa6fd6abeb4");
		// The advertising id is fetched off the main thread, and only while
		// AndroidConstants.GOGGLE_AD_ID is still empty. Each call creates a new single-thread
		// executor.
		if(fcbc>0&& TextUtils.isEmpty(AndroidConstants.GOGGLE_AD_ID)) {
			Executors.newSingleThreadExecutor().execute(advertisingIdRunnable);
		}
		int firebaseStatus = otPublishersSDK.getConsentStatusForSDKId("1771f9f0-1504-40c5-81ad-5bdc52606f57");
		// Only the denied case is written to Firebase. A positive status leaves the existing
		// Firebase consent settings unchanged.
		if(firebaseStatus <=0){
			Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> consentSettings =
					new HashMap<>();
			consentSettings.put(FirebaseAnalytics.ConsentType.AD_STORAGE, FirebaseAnalytics.ConsentStatus.DENIED);
			consentSettings.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, FirebaseAnalytics.ConsentStatus.DENIED);
			mFirebaseAnalytics.setConsent(consentSettings);
		}

	}
	private void setupMenuDrawer() {

		setupMenus();

		// This is a mutable copy, because the list from Arrays.asList is fixed-size and would
		// throw on the remove and add calls below. Variables gets the same list object, so later
		// removals also change what Variables holds.
		Variables.setAdapterValue(adapterValue = new ArrayList<>(
				Arrays.asList(mainMenuListValues)));


		// An unset preference counts as enabled. Only an explicit false removes entries, and they
		// are matched by a case-sensitive substring "Vehicle Pickup".
		boolean ivpuFlag = preferences.getBoolean("ivpu_enabled", true);

		for (int i = 0; i < adapterValue.size(); i++) {
			if (!ivpuFlag && adapterValue.get(i).toString().contains("Vehicle Pickup")) {
				adapterValue.remove(i);
				Logger.i("MAIN MENU",
						"Removing In-Vehicle PickUp from menu.....");
			}
			if (alertsCount > 0) {
				if(adapterValue.get(i).toString().contains("Your Alerts")) {
					adapterValue.add(alertsCount + i);
				}
			}
		}

		// The result is <current agent>/AppVersionNumber=<nativeAppVersion>/MobileDevice=android,
		// with " SHC Automation" appended in automation runs. Each run appends to the settings'
		// current string, so a second call on the same settings repeats the suffix.
		if (webSettings != null) {
			String ua = "none";
			if (!SearsApp.isAutomation) {
				ua = webSettings.getUserAgentString() + "/AppVersionNumber=" + nativeAppVersion + "/MobileDevice=android";
			} else {
				/*********
				 * Changing user agent string for automation testing purpose only**
				 */
				ua = webSettings.getUserAgentString() + "/AppVersionNumber=" + nativeAppVersion + "/MobileDevice=android SHC Automation";
			}

			// The same string goes to the WebView, SALConfig and shared preferences, so native
			// requests and web content report one agent.
			webSettings.setUserAgentString(ua);
			SALConfig.setUserAgent(ua);
			//save user agent in sharedpref
			if(ua != null){
				Log.e("taag", "Saving userAgent in shared pref. UserAgent = "+ua);
				Utils.saveStringInSharedPreferences("userAgent", ua );
			}
		}

		// Unlike the substring check above, this compares the whole label, ignoring case.
		for (int i = 0; i < adapterValue.size(); i++) {
			if (adapterValue.get(i).toString().equalsIgnoreCase("Settings")) {
				adapterValue.remove(i);
				Logger.i("MAIN MENU",
						"Removing Settings menu.....");
			}
		}
		setUpUserDetails();

		// The adapter is also stored in Variables, and it wraps the same list that was filtered
		// above.
		Variables.setMenuAdapter(menuAdapter = new MainMenuListAdapter(
				getApplicationContext(), adapterValue));


		menuListView.setAdapter(menuAdapter);
		checkVisibilityOfLogOutInMenu();

		menuListView.setOnItemClickListener(new DrawerItemClickListener());

	}

	private class DrawerItemClickListener implements
			ListView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {

			// The item is chosen by its visible label, not its position, so entries removed from
			// the list do not shift what a tap selects.
			TextView view1 = (TextView) view.findViewById(R.id.homeListText);
			selectNavigationItem(view1.getText().toString());


		}
	}

	private void registerPhoneStateListener() {
		telephonyManager.listen(new SearsPhoneStateListener(this),
				PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		String zipCode = Util.getCurrentZip(mGoogleApiClient, this);
		// A null or empty zip leaves the stored zip unchanged.
		if (zipCode != null && !"".equals(zipCode)) {
			Util.setZipCode(this, zipCode);
		}
	}

	private void setMenuHeaderClicks() {
		findViewById(R.id.btn_login).setOnClickListener(clickListener);
		findViewById(R.id.join_free_link).setOnClickListener(clickListener);
		findViewById(R.id.open_order).setOnClickListener(clickListener);
		findViewById(R.id.clipped_coupon).setOnClickListener(clickListener);
		findViewById(R.id.layaway).setOnClickListener(clickListener);
		findViewById(R.id.my_lists).setOnClickListener(clickListener);
		findViewById(R.id.reward_membership).setOnClickListener(clickListener);
		findViewById(R.id.profile_header_info_layout).setOnClickListener(clickListener);
		findViewById(R.id.current_store_text).setOnClickListener(clickListener) ;

	}

	/*******
	 * method to check if the given service is running or not
	 *************************/
	private boolean isMyServiceRunning(Class<?> serviceClass) {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE puts no cap on the services returned. The match is on the fully
		// qualified class name.
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	protected void delKmartIVP() {

		for (int i = 0; i < adapterValue.size(); i++) {
			if (adapterValue.get(i).toString()
					.contains("Vehicle Pickup")) {
				adapterValue.remove(i);
				Logger.i("resetDropDown",
						"Removing Kmart IVP menu.....");
			}
		}
		// A fresh adapter is set so the list view redraws without the removed entries.
		Variables.setMenuAdapter(menuAdapter = new MainMenuListAdapter(
				getApplicationContext(), adapterValue));
		menuListView.setAdapter(menuAdapter);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private void setupViews() {


		cartCount = (TextView) findViewById(R.id.cartCountBubble);
		cartButton = (ImageView) findViewById(R.id.cartButton);

		bell = getResources().getDrawable(R.drawable.nav_bell);

		cartButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				OmnitureUtils.trackBasicClick("Header > Cart");
				goToCart();
				closeMenu() ;
			}
		});
		profileButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ActivityUtils.runMwebScript(MenuDrawerActivity.this, webView, "sessionStorage.removeItem('profileAPIReturned');");
				AndroidConstants.isLogginFromIPVU = false;
				Logger.i("MENU_DRAWER", "the please wait dialog not running");
				Logger.d("MENU_DRAWER", "is in cart, login, register");
				setPreferenceIfShowingFeedback(getString(R.string.isShowFeedback), false) ;
				executeProfileClicked( false);
			}

		});
		navMan = getResources().getDrawable(R.drawable.nav_man_default);
		navSearch = getResources().getDrawable(R.drawable.nav_search_default);
		navBell = getResources().getDrawable(R.drawable.nav_bell);
		navCart = getResources().getDrawable(R.drawable.nav_cart_default);
		navManSelected = getResources().getDrawable(R.drawable.nav_man_active);
		navSearchSelected = getResources().getDrawable(R.drawable.nav_search_active);
		navBellSelected = getResources().getDrawable(R.drawable.nav_bell_active);
		navCartSelected = getResources().getDrawable(R.drawable.nav_cart_active);

	}

	// Decides whether to show the register or the login screen
	public void executeProfileClicked(boolean isRegisterMenuClick){
		// An empty "from" records no origin: it fails the abandonCart check and is skipped by the
		// TextUtils.isEmpty check.
		executeProfileClicked("",isRegisterMenuClick);
	}
	public void executeProfileClicked(String from,boolean isRegisterMenuClick){

		// When offline, only a toast is shown. No login flags change and the menu stays open.
		if(RestClient.isOnline(mContext)) {
			OmnitureConstants.GETLOGINLOCATION = "buddy icon";
			OmnitureUtils.trackBasicClick("Profile");

			Logger.e("MENU_DRAWER", "" + AndroidConstants.isHomeScreenVisible);
			Logger.e("MENU_DRAWER", "" + IRPSessionUtils.isMemberLoggedIn());
			// The first matching branch wins, with the home screen plus no logged-in member taking
			// priority. If no branch matches, both isLoginFromWeb flags keep their previous
			// values.
			isLoginCalledSecondTime=false;
			if (AndroidConstants.isHomeScreenVisible && !IRPSessionUtils.isMemberLoggedIn()) {
				Logger.i("MainWebInterface", "login screen true");
				LoginBaseFragment.isLoginFromWeb = false;
				LoginActivity.isLoginFromWeb = false;
			} else if (mContainer.getVisibility() == View.VISIBLE && AndroidConstants.isLoginFromNative) {
				Logger.i("MainWebInterface", "login from menu");
				LoginBaseFragment.isLoginFromWeb = false;
				AndroidConstants.isLoginFromNative = false;
				LoginActivity.isLoginFromWeb = false;
			} else if (mWebContainer.getVisibility() == View.VISIBLE) {
				LoginBaseFragment.isLoginFromWeb = true;
				LoginActivity.isLoginFromWeb = true;
			}

			if (from.equalsIgnoreCase("abandonCart")) {
				LoginActivity.from = from;
			}

			/**
			 * If the member is already logged in, the login or register
			 * page is not shown again; otherwise the login screen is opened.
			 * */

			if (IRPSessionUtils.isMemberLoggedIn()) {
				Logger.i("TEST", "currentUrl is: " + webView.getUrl() + " and loggedinSTtausis: " + IRPSessionUtils.isMemberLoggedIn());
				String currentUrl = webView.getUrl() ;
				if(currentUrl != null && currentUrl.contains("/wlcc-sal")) {
					Logger.i("TEST", "clicking on buddyicon from cart page");
					if (currentUrl.contains("shipping-fulfillment") || currentUrl.contains("cart")){

					}
				}

			} else {
				// A cart page in the visible web container overrides any "from" value passed in,
				// including "abandonCart" set just above.
				if(mWebContainer.getVisibility() == View.VISIBLE && webView.getUrl() != null && webView.getUrl().contains("cart")){
					LoginActivity.from = "cart";
					from = "cart";
				}else if(!TextUtils.isEmpty(from)){
					LoginActivity.from = from;
				}
				showLoginScreen(isRegisterMenuClick, from);
				Logger.d(LoggerTags.TAG_LOGIN, "Not Logged,current url-->" + webView.getUrl());

			}
			// The menu is closed only on the online path, whether or not the login screen was
			// shown.
			closeMenu();
		}
		else
		{
			Toast.makeText(mContext,getString(R.string.no_network_error),Toast.LENGTH_LONG).show();
		}
	}

	public void setSessionStorage() {
		ActivityUtils.setSessionStorage(this, webView);
	}

	/**
	 * mainMenuListValues must be loaded here before setupMenuDrawer copies it into adapterValue.
	 */
	protected void setupMenus() {
		mainMenuListValues = getResources().getStringArray(R.array.menu_list_values);
		Variables.setMainMenuListValues(mainMenuListValues);
		Logger.i("MENU SETUP", Arrays.toString(mainMenuListValues));
		giftcardMenuValues = getResources().getStringArray(R.array.giftcards_menu_values);
		Logger.i("MENU SETUP", Arrays.toString(giftcardMenuValues));
		helpMenuValues = getResources().getStringArray(R.array.help_menu_values);
		toolsMenuValues = getResources().getStringArray(R.array.tools_menu_values);
		Logger.i("MENU SETUP", Arrays.toString(helpMenuValues));
		profileMenuValues = getResources().getStringArray(R.array.my_profile_menu_values);
		for (int i = 0; i < profileMenuValues.length; i++) {
			Logger.i("PROFILE SUB MENU VALUES", profileMenuValues[i] + "");
		}
	}

}
