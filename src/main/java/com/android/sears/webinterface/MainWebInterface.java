/*
 * Connects JavaScript running in a hosted WebView page to native Android code. Each
 * @JavascriptInterface method is called by the page and does one of three things with what it
 * receives: saves it in the default SharedPreferences, copies it into static fields that other
 * code reads, or forwards it to a MainWebInterfaceListener or RouteChangeSuccessListener. Several
 * methods reply by posting a "javascript:" URL to the WebView on the UI thread. That script reads
 * the page's localStorage or sessionStorage and calls back into AndroidHybrid, so one bridge call
 * can start a chain; for example, userLoggedIn leads to getSessionStorage, getUserSession,
 * getEnvId and getSuiteId. The static fields are shared by every instance, and each constructor
 * sets a different set of collaborators, so callers must pick a constructor that supplies whatever
 * the methods they use will touch.
 */
package com.android.sears.webinterface;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.constants.TecConfig;
import com.android.sears.corenative.modals.AppSingleton;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.tasks.OrderConfirmationTask;
import com.android.sears.corenative.utils.CertonaUtil;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.scanmodule.BarcodeScanActivity;
import com.android.sears.security.Permissions;
import com.android.sears.task.listener.MainWebInterfaceListener;
import com.android.sears.task.listener.RouteChangeSuccessListener;
import com.android.sears.utility.ActivityUtils;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchContentSchema;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.CurrencyType;

import org.json.JSONException;
import org.json.JSONObject;

public class MainWebInterface extends Activity {
	/**
	 * Target of every loadUrl call below; the methods that post scripts need it non-null.
	 */
	WebView webview;
	private Context context;
	public static Context ctx;
	/**
	 * Last cart count pushed through getCartItemsCount; getUpdatedCartCount does not change it.
	 */
	public static String cartcount;
	public static String notificationCount;
	/**
	 * Static handler that must be assigned before the page calls ivpLogin (sends message 1) or
	 * toggleMenu (sends message 4).
	 */
	public static Handler mHandler;
	/**
	 * Written by both ivpLogin and getUserSession, so it holds whichever session value arrived
	 * last.
	 */
	public static String sessionId = "";
	public static String sywrID = "";
	public static String envId = "";
	public static String suiteId = "";
	/**
	 * Set only by the three- and four-argument listener constructors; the route, view and
	 * app-loaded callbacks dereference it.
	 */
	private RouteChangeSuccessListener routeChangeListener = null;
	/**
	 * Set by setUserLoginStatus and forced back to false by userLoggedOut.
	 */
	public static boolean isLoggedIn = false;
	public static String userEmail;
	public MainWebInterfaceListener listener_MDA;
	/**
	 * Set only by the five-argument constructor; getFailCaptcha, getZipcode and mwebProfileUpdated
	 * call into it.
	 */
	private BaseActivity mBaseActivity;

	/**
	 * Leaves both listeners and the base activity null, so only methods that use just the context
	 * and WebView can run on this instance.
	 */
	public MainWebInterface(Context context, WebView webview) {
		this.context = context;
		this.webview = webview;

	}

	public MainWebInterface(Context context, WebView webview,
			MainWebInterfaceListener listener) {
		this.context = context;
		this.webview = webview;
		this.listener_MDA = listener;
	}

	public MainWebInterface(Context context, WebView webview,
			RouteChangeSuccessListener listener,
			MainWebInterfaceListener listenerMenu) {
		this.context = context;
		this.webview = webview;
		this.routeChangeListener = listener;
		this.listener_MDA = listenerMenu;
	}

	public MainWebInterface(Context context, WebView webview,
			RouteChangeSuccessListener listener,
			MainWebInterfaceListener listenerMenu, BaseActivity baseActivity) {
		this.context = context;
		this.webview = webview;
		this.routeChangeListener = listener;
		this.listener_MDA = listenerMenu;
		this.mBaseActivity = baseActivity;
	}

	/**
	 * Leaves the context and WebView null, so only methods that use listener_MDA alone, such as
	 * getUpdatedCartCount or requestLocation, can run on this instance.
	 */
	public MainWebInterface(MainWebInterfaceListener listenerMDA) {
		this.listener_MDA = listenerMDA;
	}

	@JavascriptInterface
	public void showToast(String toast) {
		Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
	}

	@JavascriptInterface
	public void getCaptcha(final String captcha) {
		// Overwrites any earlier value under "captcha"; commit writes synchronously before the
		// bridge call returns.
		SharedPreferences sharepref = PreferenceManager
				.getDefaultSharedPreferences(context);
		sharepref.edit().putString("captcha", captcha).commit();
	}

	@JavascriptInterface
	public void getFailCaptcha() {
		Toast.makeText(context, "captcha failed", Toast.LENGTH_SHORT).show();
		((MainWebInterface.this)).runOnUiThread(new Runnable() {
			public void run() {
				// Bridge methods run on a WebView background thread, so this screen switch is
				// posted to the UI thread.
				mBaseActivity.showExistingNativeScreen();
			}
		});

	}

	@JavascriptInterface
	public void showAlertDialog(String alertTitle, String alertMessage) {
		// The dialog has no buttons; setCancelable(true) lets the back key or an outside tap
		// dismiss it.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(alertTitle);
		builder.setMessage(alertMessage).setCancelable(true);
		builder.create().show();
	}

	@JavascriptInterface
	public void orderPlaced() {

		Log.i("TEST", "order Placed!");
		// The cart id is read before it is blanked, so the confirmation request targets the cart
		// that was just ordered. After this, a later setGuest call must supply a new id.
		String cartId = Util.getStringSharedPreference(context, "cartid");
		SharedPreferences sharepref = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sharepref.edit();
		editor.putString("cartid", "");
		editor.commit();

		listener_MDA.promptAppRating();
		// The task runs on the thread pool executor, so it does not queue behind other AsyncTasks
		// on the default serial executor.
		new OrderConfirmation(cartId).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
	}

	/**
	 * Overrides only onPostExecute, which runs on the UI thread, to turn a successful confirmation
	 * response into a purchase analytics event.
	 */
	private class OrderConfirmation extends OrderConfirmationTask {

		public OrderConfirmation(String cartid) {
			super(cartid);
		}

		@Override
		protected void onPostExecute(SALResponseModel response) {
			super.onPostExecute(response);
			// A null response or any code other than 200 is ignored without logging.
			if (response != null && response.getResponseCode() == 200) {
				try {
					// The expected shape is response.checkout.orderId plus
					// response.ordSummary.estTotal and merchTotal. Any missing key throws
					// JSONException and skips the event.
					JSONObject responseObj = new JSONObject(
							response.getResponseString())
							.getJSONObject("response");

					JSONObject checkout = responseObj
							.getJSONObject("checkout");

					JSONObject ordSummary = responseObj
							.getJSONObject("ordSummary");
					// The result is discarded, but a missing itemDetails object still throws and
					// stops the event from being logged.
					ordSummary.getJSONObject("itemDetails");

					String totalAmount = ordSummary.getString("estTotal");
					String subTotal = ordSummary.getString("merchTotal");

					String orderid = checkout.getString("orderId");

					recordBranchEvent(orderid, subTotal, totalAmount);
					
				} catch (JSONException e) {

					e.printStackTrace();
				}

			}
		}

	}

	/**
	 * totalAmount becomes the content item's USD price and subTotal becomes the event revenue.
	 * Both must be plain decimal text, since Double.valueOf parses them; for example, estTotal
	 * "53.49" and merchTotal "49.99" give price 53.49 and revenue 49.99.
	 */
	private void recordBranchEvent(String orderid, String subTotal,
			String totalAmount) {
		BranchUniversalObject buo = new BranchUniversalObject()
				.setCanonicalIdentifier(orderid).setCanonicalUrl("")
				.setTitle("")
				.setContentMetadata(new ContentMetadata()
						.setPrice(Double.valueOf(totalAmount), CurrencyType.USD)
						.setProductBrand("").setProductName("")
						.setProductCondition(ContentMetadata.CONDITION.EXCELLENT)
						.setProductVariant("")
						.setContentSchema(BranchContentSchema.COMMERCE_PRODUCT));

		BranchEvent event = new BranchEvent(BRANCH_STANDARD_EVENT.PURCHASE)
				.setCurrency(CurrencyType.USD)
				.setDescription("Customer purchased item")
				.setRevenue(Double.valueOf(subTotal)).addContentItems(buo);
		event.logEvent(context);
	}

	/**
	 * Cases: a signed-out user with a valid cart and session id is treated as a guest and the cart
	 * id is saved. A signed-in user with a valid cart id has it saved with guestCart false.
	 * Anything else only clears guestCart; for example, a guest whose sessionId arrives as
	 * "undefined" gets no cart id stored.
	 */
	@JavascriptInterface
	public void setGuest(String cartId, String sessionId) {
		SharedPreferences sharepref = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sharepref.edit();
		if (!IRPSessionUtils.isMemberLoggedIn() && notNull(cartId)
				&& notNull(sessionId)) {
			BaseActivity.guestCart = true;
			editor.putString("cartid", cartId);
			Logger.d(LoggerTags.TAG_SESSION, "Session ID in setGuest received");
			Logger.d(LoggerTags.TAG_SESSION, "CARD ID-->" + cartId);
		} else {
			BaseActivity.guestCart = false;
			if (IRPSessionUtils.isMemberLoggedIn() && notNull(cartId)) {
				editor.putString("cartid", cartId);
				Logger.d(LoggerTags.TAG_SESSION, "CARD ID-->" + cartId);
				Logger.d(LoggerTags.TAG_SESSION,
						"Cart ID in setGuest() for logged in user-->" + cartId);
			}
		}
		// apply writes asynchronously, unlike the commit calls elsewhere in this class.
		editor.apply();
		Log.i("MAINWEBINTERFACE", "cartId :" + cartId);
	}

	/**
	 * Saves the count, updates the static copy and notifies the listener. It then asks the page to
	 * call setGuest with its shared cart and session ids, so a cart count update also refreshes
	 * the stored cart id.
	 */
	@JavascriptInterface
	public void getCartItemsCount(String cartCount) {

		SharedPreferences sharepref = PreferenceManager
				.getDefaultSharedPreferences(context);
		sharepref.edit().putString("cartCount", cartCount).commit();
		cartcount = cartCount;
		listener_MDA.cartCountReceived(cartCount);
		Log.i("MAINWEBINTERFACE", "cartcount received is :" + cartCount);

		((MainWebInterface.this)).runOnUiThread(new Runnable() {
			public void run() {
				webview.loadUrl("javascript:AndroidHybrid.setGuest(sharedData.getCartId(),sharedData.getSessionId());");
			}
		});
	}

	@JavascriptInterface
	public void getNotificationCount(String notification) {

		// Kept only in the static field and passed to the listener; it is not persisted.
		notificationCount = notification;

		listener_MDA.notificationCountReceived(notification);
		Log.i("notification", "count is" + notificationCount);

	}

	@JavascriptInterface
	public void getSYWRID(String sywr) {

		sywrID = sywr;
		Log.i("----------ivptest", "sywrID: " + sywrID);
		getUserAccount(sywr);
	}

	@JavascriptInterface
	public void ivpLogin(String sessid) {
		Log.i("ivplogin", "ivplogin jsb called");
		sessionId = sessid;
		mHandler.sendEmptyMessage(1);

	}

	@JavascriptInterface
	public void getEnvId(String envid) {
		envId = envid;
		Log.d("ivptest", "envId: " + envId);
	}

	@JavascriptInterface
	public void getSuiteId(String suiteid) {
		suiteId = suiteid;
		Log.d("ivptest", "suiteId: " + suiteId);
	}

	@JavascriptInterface
	public void getUserAccount(String account) {
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		sharedPrefs.edit().putString("BYOD_MEMBER_ACCOUNT_NUMBER", account)
				.commit();
		((MainWebInterface.this)).runOnUiThread(new Runnable() {
			public void run() {
				webview.loadUrl("javascript:AndroidHybrid.getLoyaltyType(sessionStorage.getItem('loyaltyType'));");
			}
		});
	}

	/**
	 * The parameter order must match the script built in userLoggedIn. Note that localStorage
	 * 'uuid' arrives as psId and sessionStorage 'countCart' arrives as cartItemCount.
	 */
	@JavascriptInterface
	public void getSessionStorage(String emailId, String firstName,
			String lastName, String loginStatus, String sessionId,
			String sessionIdRefreshStartTime, String sessionIdStartTime,
			String sessionKeyRefreshStartTime, String sessionStartTime,
			String sywrNumber, String token, String userType, String vipStatus,
			String zipcode,String psId,String encryptSywrNumber,String userId,String cartItemCount) {
		Logger.i("MainWebInterface", "getSessionStorage");
		Logger.i("MainWebInterface", "zip" + zipcode);
		SharedPreferences sharepref = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Email is written only when notNull passes, so a blank or "undefined" value keeps the
		// saved address. The other keys are written as received, and passing null to putString
		// removes that key.
		if (notNull(emailId)) {
			sharepref.edit().putString("EMAIL", emailId).commit();
		}
		sharepref.edit().putString("FIRST_NAME", firstName).commit();
		sharepref.edit().putString("LAST_NAME", lastName).commit();
		sharepref.edit().putString("LOGIN_STATUS", loginStatus).commit();
		Logger.d(LoggerTags.TAG_SESSION, "Session ID in getSessionStorage received");
		sharepref.edit().putString("SESSION_ID_REFRESH_START_TIME",
				sessionIdRefreshStartTime).commit();
		sharepref.edit().putString("SESSION_ID_START_TIME", sessionIdStartTime)
				.commit();
		sharepref.edit().putString("SESSION_ID_START_TIME", sessionIdStartTime)
				.commit();
		sharepref.edit().putString("SESSION_KEY_REFRESH_START_TIME",
				sessionKeyRefreshStartTime).commit();
		sharepref.edit().putString("SESSION_START_TIME", sessionStartTime).commit();
		sharepref.edit().putString("SYWR_NUMBER", sywrNumber).commit();
		sharepref.edit().putString("USER_TYPE", userType).commit();
		sharepref.edit().putString("VIP_STATUS", vipStatus).commit();
		sharepref.edit().putString("zipcode", zipcode).commit();
		sharepref.edit().putString("psId", psId).commit();
		sharepref.edit().putString("encryptedSywr", encryptSywrNumber).commit();
		sharepref.edit().putString("userId", userId).commit();
		sharepref.edit().putString("cartCount", cartItemCount).commit();

	}

	/**
	 * Treats the literal texts "null" and "undefined" the same as a missing value. The check is
	 * case-sensitive, so notNull("undefined") is false while notNull("NULL") and notNull("0") are
	 * true.
	 */
	private boolean notNull(String strMessage) {
		if (strMessage != null && !"".equals(strMessage)
				&& !"null".equals(strMessage)
				&& !"undefined".equals(strMessage)) {
			return true;
		}
		return false;
	}

	@JavascriptInterface
	public void updateZipcode() {

		((MainWebInterface.this)).runOnUiThread(new Runnable() {
			// The page calls back into setPreferenceValue('zipcode', ...), where notNull keeps the
			// old zip code if currentZipcode is absent.
			public void run() {
				webview.loadUrl("javascript:AndroidHybrid.setPreferenceValue('zipcode',localStorage.getItem('currentZipcode'));");
			}
		});
	}

	@JavascriptInterface
	public void storeSelecedForIVP() {
		((MainWebInterface.this)).runOnUiThread(new Runnable() {
			public void run() {
				// The context must be a MenuDrawerActivity for the cast to succeed; onClickedIVP
				// is called right after the script is queued.
				webview.loadUrl("javascript:AndroidHybrid.setPreferenceValue('storeSelectedIVPU',sessionStorage.getItem('ivpuStoreNum'));");
				((MenuDrawerActivity) context).onClickedIVP();
			}
		});
	}

	@JavascriptInterface
	public void getUserSession(String sessionKey) {
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Persists the key and also overwrites the static sessionId that ivpLogin sets.
		sharedPrefs.edit().putString("BYOD_MEMBER_SESSION_KEY", sessionKey)
				.commit();

		sessionId = sessionKey;
		Log.d("ivptest", "sessionID received");
		Log.d(LoggerTags.TAG_SESSION, "sessionID received");
	}

	@JavascriptInterface
	public void getLoginSuccessRedirectURL(String value) {
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		sharedPrefs.edit().putString("loginSuccessRedirectURL", value).commit();
	}

	@JavascriptInterface
	public void getLoyaltyType(String loyaltyType) {
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		sharedPrefs.edit().putString("LOYALTY_TYPE", loyaltyType).commit();
	}

	@JavascriptInterface
	public void userLoggedIn(String emailid) {
		SharedPreferences sharepref = PreferenceManager
				.getDefaultSharedPreferences(context);
		userEmail = emailid;

		Logger.d(LoggerTags.TAG_SESSION, "<--userLoggedIn Interface called--> ");
		// The listener is notified before the storage read-back scripts are queued.
		listener_MDA.loggedInFlagReceived(userEmail);

		((MainWebInterface.this)).runOnUiThread(new Runnable() {
			public void run() {
				// The argument order here must stay aligned with getSessionStorage's eighteen
				// parameters; swapping any two stores values under the wrong preference keys.
				webview.loadUrl("javascript:AndroidHybrid.getSessionStorage("
						+ "localStorage.getItem('emailId'),"
						+ "localStorage.getItem('firstName'),"
						+ "localStorage.getItem('lastName'),"
						+ "localStorage.getItem('loginStatus'),"
						+ "sessionStorage.getItem('sessionId'),"
						+ "sessionStorage.getItem('sessionIdRefreshStartTime'),"
						+ "sessionStorage.getItem('sessionIdStartTime'),"
						+ "sessionStorage.getItem('sessionKeyRefreshStartTime'),"
						+ "sessionStorage.getItem('sessionStartTime'),"
						+ "sessionStorage.getItem('sywrNumber'),"
						+ "sessionStorage.getItem('token'),"
						+ "localStorage.getItem('userType'),"
						+ "localStorage.getItem('vipStatus'),"
						+ "localStorage.getItem('zipcode'),"
						+ "localStorage.getItem('uuid'),"
						+ "localStorage.getItem('encryptSywrNumber'),"
						+ "localStorage.getItem('userId')," +
						"sessionStorage.getItem('countCart')"
						+ ");");
				webview.loadUrl("javascript:AndroidHybrid.getUserSession(sessionStorage.getItem('sessionId'));");
				webview.loadUrl("javascript:AndroidHybrid.getEnvId(sessionStorage.getItem('envId'));");
				webview.loadUrl("javascript:AndroidHybrid.getSuiteId(sessionStorage.getItem('suiteId'));");

			}
		});
	}

	@JavascriptInterface
	public void getPreviousURLHash(String strHash) {
		Logger.i("MainWebInterface", "getPreviousURLHash" + strHash);
		// strHash must be non-null. Checks run in order and the first match wins; for example,
		// "#/profile/accountinfo" sets "account". A hash that matches nothing leaves the previous
		// login location in place.
		if (strHash.contains("homeregistry")) {

			OmnitureConstants.GETLOGINLOCATION = "gift registry";

		} else if (strHash.contains("ordercenter")) {

			OmnitureConstants.GETLOGINLOCATION = "order center";

		} else if (strHash.contains("rewardsmembership")) {

			OmnitureConstants.GETLOGINLOCATION = "account";

		} else if (strHash.contains("reviews")) {

			OmnitureConstants.GETLOGINLOCATION = "account";

		} else if (strHash.contains("product_qa")) {

			OmnitureConstants.GETLOGINLOCATION = "account";

		} else if (strHash.contains("resetpass")) {

			OmnitureConstants.GETLOGINLOCATION = "account";

		} else if (strHash.contains("profile/accountinfo")) {

			OmnitureConstants.GETLOGINLOCATION = "account";

		} else if (strHash.contains("layaway")) {

			OmnitureConstants.GETLOGINLOCATION = "layaway";

		}

	}

	@JavascriptInterface
	public void userLoggedOut() {

		Log.i("TEST", "MWEB USER LOGGED OUT " + isLoggedIn);

		// The email is read before the session data and the singleton are cleared. The listener is
		// told only when a non-empty email had been saved.
		String email = PreferenceManager.getDefaultSharedPreferences(context)
				.getString("EMAIL", "");
		Log.i("TEST", "email after loggedout pressedis: " + email);

		ActivityUtils.removeSessionStorage(context);
		AppSingleton.clear();
		if (email != null && !email.equalsIgnoreCase("")) {
			listener_MDA.logoutFlagReceived(email);
		}
		isLoggedIn = false;
		sywrID = "";

	}

	@JavascriptInterface
	public void startNewSearch() {
		Log.i("TEST", "STARTNEWSEARCH CLICKED");
		listener_MDA.startNewSearch(context);

	}

	@JavascriptInterface
	public void startScan() {
		listener_MDA.startScan(context);

	}

	@JavascriptInterface
	public void startLayawayScan(final String sessionId,
			String layawayListGUId) {
		((MainWebInterface.this)).runOnUiThread(new Runnable() {
			public void run() {

				// "/wlcc-sal" is checked before "layaway", so a layaway cart URL is labelled as
				// the cart even if it also contains "layaway".
				String pageName = "";
				String url = webview.getUrl();
				if (url.contains("/wlcc-sal")) {
					pageName = "Layaway Shopping Cart";
				} else if (url.contains("layaway")) {
					pageName = "Layaway Center Page";
				} else {
					pageName = "Home Page - N";
				}

				String addSruMethod = "javascript:fireOmnitureEvent(\"LayAwayScanButton\",['"
						+ pageName + "']);";
				Log.i("Analytics", addSruMethod);
				// The analytics event fires before the camera permission check, so it is recorded
				// even when scanning does not start.
				webview.loadUrl(addSruMethod);

				// The context must be an Activity. Request code 6666 is used for the permission
				// check, the intent extra and startActivityForResult, so the host activity can
				// match the result.
				if (!Permissions.isGranted((Activity) context,
						"android.permission.CAMERA",
						6666)) {
					return;
				}
				Intent i = new Intent(context, BarcodeScanActivity.class);
				i.putExtra("sessoinId", sessionId);
				i.putExtra("source", pageName);
				i.putExtra("RequestCode",
						6666);
				((Activity) context).startActivityForResult(i,
						6666);
			}
		});

	}

	/**
	 * mHandler must be set; message 4 is the only signal sent from here.
	 */
	@JavascriptInterface
	public void toggleMenu() {
		mHandler.sendEmptyMessage(4);
	}

	/**
	 * Requires a routeChangeListener, which only the three- and four-argument listener
	 * constructors supply; the same holds for the next three callbacks.
	 */
	@JavascriptInterface
	public void routeSuccessfullyChanged(String routeName) {
		Log.i("routeChangeSuccess", routeName);
		routeChangeListener.onRouteChangedTo(routeName);
	}

	@JavascriptInterface
	public void viewLoaded() {
		Log.i("VIEW_LOADED", "viewLoaded");
		routeChangeListener.onViewLoaded();
	}

	@JavascriptInterface
	public void angularLoaded() {
		Log.i("WEB_APP_LOADED", "angularloaded");
		routeChangeListener.onWebAppLoaded();
	}

	@JavascriptInterface
	public void routeStart() {
		Log.i("routeChangeSuccess", "routeStart");
		routeChangeListener.onRouteStart();
	}

	@JavascriptInterface
	public void loadHome() {
		Log.i("JavascriptInterface", "========load home");
		listener_MDA.loadHome();
	}

	@JavascriptInterface
	public void setUserLoginStatus(boolean isLoggedin) {
		isLoggedIn = isLoggedin;
	}

	@JavascriptInterface
	public void getMwebUserSession(String acsUserGUID, String authTrustLevel,
			String casTGT, String emailId, String firstName, String ghostUser,
			String lastName, String loginStatus, String loyaltyType,
			String sywrNumber, String sassToken, String userGUID,
			String userType, String acsSessionKeyRefreshInterval,
			String acsSessionIDRefreshStartTime, String acsSessionStartTime,
			String acsSessionTimeOut, String acsSessionContinuationId,
			String acsSessionIDRefreshInterval,
			String acsSessionKeyRefreshStartTime, String cartCount) {
		Log.i("MAINWEBINTERFACE TEST", "getting mwebUserSession from mweb");
	}

	@JavascriptInterface
	public void requestLocation() {
		listener_MDA.checkLocationPermission();
	}

	@JavascriptInterface
	public void requestInStoreState() {
		listener_MDA.setInStoreJavascript();
	}

	/**
	 * Delegates with an empty category, so both overloads reach the same push-settings screen.
	 */
	@JavascriptInterface
	public void promptSubscription() {
		promptSubscription("");
	}

	@JavascriptInterface
	public void promptSubscription(String category) {
		listener_MDA.goToPushSettingsScreen(context);
	}

	/**
	 * Acts only when the new zip code passes notNull and differs, ignoring case, from the saved
	 * one. For example, saved "60601" and incoming "60601" does nothing, while "10001" is stored,
	 * sets the home-reload flag and shows the home container.
	 */
	@JavascriptInterface
	public void getZipcode(final String strZipCode) {
		Logger.i("MainWebInterface", "getZipcode=" + strZipCode);
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		String savedZipcode = sharedPrefs.getString("zipcode", "");
		if (notNull(strZipCode) && !savedZipcode.equalsIgnoreCase(strZipCode)) {
			sharedPrefs.edit().putString("zipcode", strZipCode).apply();
			AndroidConstants.isHomeReloadForLogin = true;
			mBaseActivity.showHomeContainer();
		}
	}

	// Receives Values to Update Stored Preference
	@JavascriptInterface
	public void setPreferenceValue(final String preference, final String value) {
		// The value is stored only when notNull passes, but the config update for "psId" or "uuId"
		// runs regardless, even with "undefined". The key match is case-sensitive.
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		if (notNull(value)) {
			sharedPrefs.edit().putString(preference, value).commit();
		}
		if ("psId".equals(preference)) {
			TecConfig.setPsid(value);
		} else if ("uuId".equals(preference)) {
			TecConfig.setUuid(value);
		}

	}

	@JavascriptInterface
	public void getLoginRedirectUrl(String url) {
		if (url != null && url.length() > 0) {
		}

	}

	/**
	 * Returns synchronously to the calling script; the result is "" when no store is selected.
	 */
	@JavascriptInterface
	public String newStoreSelected() {
		StoreLocationModel storeLocationModel = null;
		String storeNumberStr = "";
		storeLocationModel = Util.getSelectedStore(context);
		if (storeLocationModel != null) {
			storeNumberStr = storeLocationModel.getStoreNumber();
		}
		Logger.i("MainWebInterface", "newStoreSelected=" + storeNumberStr);
		return storeNumberStr;
	}

	@JavascriptInterface
	public void getHost() {
	}

	public String readCookie(String msg) {
		Logger.e("MainWebInterface", "getCookie=" + msg);
		return msg;
	}

	/**
	 * Unlike getCartItemsCount, this only notifies the listener; it neither persists the count nor
	 * updates the static cartcount.
	 */
	@JavascriptInterface
	public void getUpdatedCartCount(String cartcount) {
		listener_MDA.cartCountReceived(cartcount);
	}

	/**
	 * This method will be called by javascript code running in Web Application
	 * to receive cartItem Details from BOF
	 */
	@JavascriptInterface
	public void certonaReporting(String cartItem) {
		Logger.i("MainWebInterface", "Received Certona Callback");
		// A "pagetype" of "cart" (any case) sends only itemid; any other page type needs itemid,
		// qty, price, total and transactionid. Input with no pagetype does nothing. Malformed JSON
		// or a missing field is caught below and nothing is sent.
		try {
			JSONObject cartItemObj = new JSONObject(cartItem);
			Logger.i("MainWebInterface", "Getting Certoan Object --> "
					+ cartItemObj);
			if (cartItemObj.has("pagetype")) {
				String pageType = cartItemObj.getString("pagetype");
				// fire Cart Data Collection URL
				if (pageType.equalsIgnoreCase("cart")) {
					CertonaUtil.fireCartDataCollectionUrl(context,
							cartItemObj.getString("itemid"));
				} else {
					// fire OCP Data Collection URL
					CertonaUtil.fireOCPDataCollectionUrl(context,
							cartItemObj.getString("itemid"),
							cartItemObj.getString("qty"),
							cartItemObj.getString("price"),
							cartItemObj.getString("total"),
							cartItemObj.getString("transactionid"));
				}
			}
		} catch (Exception e) {
			Logger.e("MainWebInterface", "Error Receiving Certona Data From BOF");
		}
	}

	@JavascriptInterface
	public void loadWebViewByJavascript(final String strURL) {
		Logger.d("MainWebInterface", "In loadWebViewByJavascript url: " + strURL);
		((MainWebInterface.this)).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Guards the case where the instance was built with only a listener and has no
				// WebView.
				if (webview != null) {
					webview.loadUrl(strURL);
				}
			}
		});
	}

	/**
	 * Stored as received; a null id removes the "layawayid" key.
	 */
	@JavascriptInterface
	public void setLayawayId(final String layawayListGUId) {

		SharedPreferences sharepref = PreferenceManager
				.getDefaultSharedPreferences(context);
		sharepref.edit().putString("layawayid", layawayListGUId).commit();

	}
	
	
	@JavascriptInterface
	public void  mwebProfileUpdated (){
		((MainWebInterface.this)).runOnUiThread(new Runnable() {
			public void run() {

				// Runs on the UI thread and requires the five-argument constructor's base
				// activity.
				mBaseActivity.getUserProfile();
			}
		});
	}
}
