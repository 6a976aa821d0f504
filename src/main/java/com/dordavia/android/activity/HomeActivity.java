/*
 * Home screen activity that wires the menu rows, a search box with remote suggestions and a
 * login/logout button, then sends each click to another activity. At creation it builds the
 * session signature, may fetch smart-product and weather data for a zip or a location, and on a
 * startup launch shows the legal disclaimer before checking GPS. The local-ad path asks for a zip
 * if none is known and saves a fallback StoreLocator intent in ActivityParamSingleton. It then
 * runs LoadPreferedStore in the background, which opens OfferDealsHome for a store with weekly-ad
 * categories or, failing that, the saved StoreLocator intent. Logout clears BaseView, app and
 * singleton state and empties the local login table.
 */
package com.dordavia.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableRow;

import com.dordavia.android.BaseView;
import com.dordavia.android.GPSUtil;
import com.dordavia.android.LegalDisclaimer;
import com.dordavia.android.R;
import com.dordavia.android.Utility;
import com.dordavia.android.action.productdetailsAction.DBHelper;
import com.dordavia.android.common.SearsApp;
import com.dordavia.android.common.action.categoryAction.CategoryFilter;
import com.dordavia.android.common.action.categoryAction.FetchWeeklyAdCategories;
import com.dordavia.android.common.action.categoryAction.WeeklyAdStoreCategories;
import com.dordavia.android.common.action.homeAction.FetchSmartProduct;
import com.dordavia.android.common.action.preferredStore.preferredstore;
import com.dordavia.android.common.action.profileAction.ViewProfileBean;
import com.dordavia.android.common.action.storeAction.Store;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.suggessions.SuggesionAdapter;
import com.dordavia.android.suggessions.SuggessionItem;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeActivity extends BaseActivity implements View.OnClickListener,
		SuggessionItem.onSelectListner {

	/**
	 * Store chosen by setpreferredStore for the offers screen; null when no store with offer
	 * categories was found. The background task writes it and onPostExecute reads it.
	 */
	private Store mPreferredstore = null;
	/**
	 * Cached store list and the zip it was fetched for; setpreferredStore refetches only when the
	 * list is null or BaseView's zip differs from mstorelistZip.
	 */
	private ArrayList<Store> mstorelist = null;
	private String mstorelistZip = null;
	/**
	 * Set just before the system location settings open; onResume then starts GPS once and clears
	 * it.
	 */
	private boolean gpsSetting;

	/**
	 * Zip for store lookups, copied from BaseView.getiZipCode() before each store-locator or
	 * offers launch.
	 */
	private String iZipCode = null;
	private TableRow localAdAndDealsRow = null;
	private ImageView storesButton = null;
	private ImageView localAdAndDealsButton = null;
	private TableRow storesRow = null;
    private TableRow askAnExpertRow = null;
	private FetchSmartProduct myFetchSmartProduct = new FetchSmartProduct();
	Utility utility = new Utility();
	private Button searchButton = null;
	private Location myLocation;
	public Button loginButton = null;
	public static boolean isViewCartCheckout = false;
	private TableRow orderHistoryRow = null;
	private TableRow listsRow = null;
	public static boolean isLogin = false;

	/**
	 * Read in onCreate; while false, the smart-product fetch runs.
	 */
	public static boolean homeFromMenu = false;

	private AutoCompleteTextView homeSearch;
	protected ProgressDialog pd;
	private SuggesionAdapter adapter;

	/**
	 * Database name plus the login table and column names that deleteUser uses to rebuild and
	 * empty the stored credentials table.
	 */
	private static final String DBNAME = "DBAndroid1";
	private static final String LOGINTABLE = "searslogin";
	private static final String KEY_USERNAME = "loginId";
	private static final String KEY_PASSWORD = "password";

	private DBHelper dbHelper = new DBHelper(DBNAME);

	public void setMyLocation(Location myLocation) {
		this.myLocation = myLocation;
	}

	public static String dealsDept;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homescreen);
		// Signature and random identifier are generated first; the log lines that follow print the
		// signature and timestamp as BaseView then holds them.
		Utility.generateDigitalSignature();
		Utility.generateRandomIdentifier();

		Log("DIG SIGN:" + BaseView.getDigitalSignature());
		Log("TIME STAMP" + BaseView.getTimeStamp());
		localAdAndDealsRow = (TableRow) findViewById(R.id.row_local_ad_and_deals);
		localAdAndDealsRow.setOnClickListener(this);
		localAdAndDealsRow.setFocusable(true);
		storesRow = (TableRow) findViewById(R.id.row_storefinder);
		storesRow.setOnClickListener(this);
		storesRow.setFocusable(true);
		orderHistoryRow = (TableRow) findViewById(R.id.row_orderhistory);
		orderHistoryRow.setOnClickListener(this);
		orderHistoryRow.setFocusable(true);
		listsRow = (TableRow) findViewById(R.id.row_lists);
		listsRow.setOnClickListener(this);
		listsRow.setFocusable(true);
        askAnExpertRow = (TableRow) findViewById(R.id.askanexpert);
        askAnExpertRow.setOnClickListener(this);
        askAnExpertRow.setFocusable(true);

		homeSearch = (AutoCompleteTextView) findViewById(R.id.home_search);

		// This activity serves both as the adapter's context and as the listener that receives
		// picked suggestions through onSelect.
		adapter = new SuggesionAdapter(this, this,
				"http://m.shop.example/AutoFill/mshop");

		homeSearch.setAdapter(adapter);
		// A threshold of 1 starts suggestions after a single typed character.
		homeSearch.setThreshold(1);

		searchButton = (Button) findViewById(R.id.search);
		searchButton.setOnClickListener(this);
		searchButton.setFocusable(true);

		// Fetch order is zip first, then location (longitude before latitude), else nothing; each
		// path sets BaseView.homeFromMenu. If FetchData throws ParserLibException the flag is not
		// set and the exception message is shown in an OK dialog.
		if (homeFromMenu == false) {
			try {
				if (iZipCode != null) {
					myFetchSmartProduct.FetchData(iZipCode);
					myFetchSmartProduct.getWeatherBean();
					BaseView.homeFromMenu = true;
				} else if (myLocation != null) {
					myFetchSmartProduct.FetchData(myLocation.getLongitude(),
							myLocation.getLatitude(), true);
					myFetchSmartProduct.getWeatherBean();
					BaseView.homeFromMenu = true;
				} else {
					BaseView.homeFromMenu = true;
				}

			} catch (ParserLibException e) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
				alertDialog.setPositiveButton("OK", null);
				alertDialog.setMessage(e.getMessage());
				alertDialog.show();
			}

		}
		loginButton = (Button) findViewById(R.id.login);

		// The label comes from BaseView's login flag; when logged in, the view-cart-checkout flag
		// is also reset.
		BaseView.getSessionKey();
		if (BaseView.getLogin() == false) {
			loginButton.setText("Login");
		} else {
			loginButton.setText("Logout");
			BaseView.setViewCartCheckout(false);
		}
		loginButton.setClickable(true);
		loginButton.setOnClickListener(this);

		Intent i = getIntent();

		// Only a launch carrying the startup extra runs the disclaimer and GPS check; rejecting
		// the disclaimer skips the GPS check.
		boolean startUp = i.getBooleanExtra("startup", false);
		if (startUp) {
			if (!LegalDisclaimer.isAccepted(this)) {// show legal disclaimer if
													// not accepted
				LegalDisclaimer.show(this, new LegalDisclaimer.EulaAcceptListner() {

					@Override
					public void onEulaReject() {
					}

					@Override
					public void onEulaAccept() {
						checkGPSstat();

					}
				});

			} else {// if already accepted check for GPS settings
				checkGPSstat();

			}
		}
	}

	/**
	 * Does nothing while GPS is enabled. Otherwise it stops GPS and asks to enable it: OK waits
	 * 200 ms via mHandler, sets gpsSetting and opens location settings so onResume restarts GPS on
	 * return; Cancel only closes the dialog.
	 */
	protected void checkGPSstat() {
		if (GPSUtil.isGPSDisabled()) {// show Alert to Enable the GPS
			GPSUtil.stopGPS();
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							mHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									gpsSetting = true;

									Intent intent = new Intent(
											Settings.ACTION_LOCATION_SOURCE_SETTINGS);
									startActivity(intent);

								}
							}, 200);
						}
					});
			alertDialog.setMessage("GPS is disabled\nDo you want to enable?");
			alertDialog.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							return;
						}
					});
			alertDialog.show();
		}
	}

	@Override
	public void onClick(View view) {

		// The keyboard is hidden for every click; the zip is read once here and decides below
		// whether a zip prompt is needed.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		String zip = BaseView.getiZipCode();

		if (view == listsRow) {

			Intent iLists = new Intent(this, Lists.class);
			startActivity(iLists);
		} else if (view == askAnExpertRow) {

		    Intent iAskExpert = new Intent(this, AskAnExpert.class);
		    startActivity(iAskExpert);
		} else if (view == storesButton || view == storesRow) {

			if (zip == null) {

				// The callback reads the zip back from BaseView and passes it to StoreLocator as
				// the zipcode extra.
				askZip(new Runnable() {
					@Override
					public void run() {
						// get the Zip code entered in the dialog box.
						iZipCode = BaseView.getiZipCode();

						// launch StoreLocator activity
						Intent iStoreLocator = new Intent(
								HomeActivity.this, StoreLocator.class);
						iStoreLocator.putExtra("zipcode", iZipCode);
						startActivity(iStoreLocator);
					}
				});

			} else {
				iZipCode = BaseView.getiZipCode();

				Intent iStoreLocator = new Intent(this,
						StoreLocator.class);
				iStoreLocator.putExtra("zipcode", iZipCode);
				startActivity(iStoreLocator);
			}
		} else if (view == orderHistoryRow)

		{

			SearsApp app = getApp();
			// Login state here comes from the application object, not from BaseView.
			if (app.isLoggedIn())

			{
				Intent iorderhistory = new Intent(HomeActivity.this,
						OrderHistory.class);
				startActivity(iorderhistory);

			} else {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
				alertDialog.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface alertDialog,
									int whichButton) {

								Intent loginIntent = new Intent(
										HomeActivity.this,
										LoginActivity.class);
								// Request code LOGIN_OH_REQ makes onActivityResult open the order history
								// after a successful login. LOGIN_REQ only updates the button
								// label.
								startActivityForResult(loginIntent, LoginActivity.LOGIN_OH_REQ);
							}
						});
				alertDialog.setMessage("Please Login to view Order History");
				alertDialog.show();

			}
		} 
		else if (view == localAdAndDealsButton || view == localAdAndDealsRow) {
			
			Utility.EcirularLog("<<: ViVa :: HomeView().onClick() <zip> :>> "+zip);
			
			String zpCode = ActivityParamSingleton.getInstance().getZipCode();
		
			Utility.EcirularLog("<<: ViVa :: HomeView().onClick() <zpCode> :>> "+zpCode);
			
			// Both branches do the same work: save a non-blank zip in the singleton, build a
			// clear-top, single-top StoreLocator intent marked fromAction localAdAndDeals, and
			// store it under the key StoreLocator before starting LoadPreferedStore. The store
			// must come first because onPostExecute looks the intent up by that key when no store
			// qualifies.
			if(zip == null) {
				
				askZip(new Runnable() {
					@Override
					public void run() {
						iZipCode = BaseView.getiZipCode();
						
						Utility.EcirularLog("<<: ViVa :: HomeView().onClick() < ZipCode @ 1 > :>> "+iZipCode);
						
						// Store the ZIP in Activity Param Singleton for later usage
						if(iZipCode != null && iZipCode.trim().length() >0){
							ActivityParamSingleton.getInstance().setZipCode(iZipCode);
						}
						
						Intent iStoreLocator = new Intent(getBaseContext(), StoreLocator.class);
						iStoreLocator.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						iStoreLocator.putExtra("zipcode", iZipCode);
						iStoreLocator.putExtra("fromAction", "localAdAndDeals");
						getActivityParamSingleton().setActivityIntentMap(getActivityIntentPopulated("StoreLocator", iStoreLocator));
						new LoadPreferedStore().execute();
					}
				});	
			} else {				
				iZipCode = BaseView.getiZipCode();
				
				Utility.EcirularLog("<<: ViVa :: HomeView().onClick() < ZipCode @ 2 > :>> "+iZipCode);
				
				// Store the ZIP in Activity Param Singleton for later usage
				if(iZipCode != null && iZipCode.trim().length() >0){
					ActivityParamSingleton.getInstance().setZipCode(iZipCode);
				}
				
				Intent iStoreLocator = new Intent(this, StoreLocator.class);
				iStoreLocator.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				iStoreLocator.putExtra("zipcode", iZipCode);
				iStoreLocator.putExtra("fromAction", "localAdAndDeals");
				getActivityParamSingleton().setActivityIntentMap(getActivityIntentPopulated("StoreLocator", iStoreLocator));
				new LoadPreferedStore().execute();				
			}
		} 
		else if (view == searchButton) {
			sendText();
		} else if (view == loginButton) {

			// The label stands for the login state: Login opens LoginActivity with LOGIN_REQ, and
			// any other text logs out.
			if (loginButton.getText().toString().equals("Login")) {

				Intent loginIntent = new Intent(this, LoginActivity.class);
				startActivityForResult(loginIntent, LoginActivity.LOGIN_REQ);
			} else {
				// Logout clears session data in BaseView, the application object and the
				// singleton; with the cached preferred store set to null, the next store lookup
				// fetches it again if the user logs back in.
				BaseView.setSessionKey(null);
				BaseView.setLogin(false);
				SearsApp app = (SearsApp) getApplication();
				app.setLoggedIn(false);
				app.setLogedinUserMail("");
				app.setSessionKey("");
				app.setGUID("");
				// clear the cached user preferences and lists
				getActivityParamSingleton().setpreferenceAvailable(false);
				getActivityParamSingleton().setpreferenceId("0");
				getActivityParamSingleton().setpreferredCategories(null);
				getActivityParamSingleton().setnotpreferredCategories(null);
				getActivityParamSingleton().setPreferedStore(null);
				mPreferredstore = null;
				getActivityParamSingleton().setRecentlyViewedItems(null);
				getActivityParamSingleton().setFollowedOffersAndDeals(null);

				// Empty the stored credentials, reset the label, then show the logout message
				// before the app-level logout.
				deleteUser();
				loginButton.setText("Login");
				handleMessage(R.string.logout);

				getApp().logOut();
			}
		}
	}

	/**
	 * Opens the local database and creates the login table if absent so the select has a table to
	 * read. It deletes every row only when the select returns any, and closes the cursor before
	 * the database.
	 */
	public void deleteUser() {

		String query;
		String CREATE_LOGIN_TABLE;
		Log("Deleting the user");
		dbHelper.open();

		CREATE_LOGIN_TABLE = "create table if not exists " + LOGINTABLE + " ("
				+ KEY_USERNAME + " text primary key," + KEY_PASSWORD + " text"
				+ ")";
		dbHelper.createTable(CREATE_LOGIN_TABLE);

		query = "select * from " + LOGINTABLE;
		Cursor cursor = dbHelper.selectFromTable(query, null);
		int count = cursor.getCount();
		if (count != 0) {
			query = "delete from " + LOGINTABLE;
			dbHelper.deleteTable(query);
		}
		cursor.close();

		dbHelper.close();

	}

	/**
	 * to handle search for the text entered by the user
	 */
	private void sendText(String vertical) {
		// Blank or whitespace-only text shows the checkKeyword alert and refocuses the box.
		// Otherwise it opens BrowseProductList with a keyword search, adding VerticalName only
		// when a category is given.
		String enteredData = homeSearch.getText().toString();
		if (enteredData.trim().length() == 0) {
			handleMessage(R.string.checkKeyword);
			homeSearch.requestFocus();
		} else {
			if (vertical != null) {
				Intent i = new Intent(this, BrowseProductList.class);
				i.putExtra("SearchKeyword", enteredData);
				i.putExtra("TypeIndicator", "keyword");
				i.putExtra("VerticalName", vertical);
				startActivity(i);
			} else {
				Intent i = new Intent(this, BrowseProductList.class);
				i.putExtra("SearchKeyword", enteredData);
				i.putExtra("TypeIndicator", "keyword");
				startActivity(i);
			}
		}
	}

	private void handleMessage(int checkLoc) {
		showSearchAlert(null, checkLoc);
	}

	private void showSearchAlert(String object, int checkLoc) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setPositiveButton("OK", null);
		// A null object means checkLoc is a string resource id; with text given, checkLoc is
		// ignored.
		if (object == null)// for resource file strings
			alertDialog.setMessage(checkLoc);
		else
			// Not from resource file
			alertDialog.setMessage(object);

		alertDialog.show();
	}

	private void sendText() {
		sendText(null);
	}

	private ActivityParamSingleton getActivityParamSingleton() {
		return ActivityParamSingleton.getInstance();

	}

	private HashMap<String, Intent> getActivityIntentPopulated(String intentId,
			Intent activityIntent) {

		// Wraps one intent in a new single-entry map keyed by intentId, the form
		// setActivityIntentMap takes.
		HashMap<String, Intent> activityIntentMap = new HashMap<String, Intent>();
		activityIntentMap.put(intentId, activityIntent);

		return activityIntentMap;

	}

	/**
	 * Runs setpreferredStore off the UI thread behind a non-cancelable progress dialog. On the UI
	 * thread it then opens OfferDealsHome with the chosen store and zip, or the StoreLocator
	 * intent saved in the singleton; the field mPreferredstore makes this choice.
	 */
	private class LoadPreferedStore extends AsyncTask<String, Void, Store> {
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(HomeActivity.this);
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected Store doInBackground(String... params) {
			setpreferredStore();
			return mPreferredstore;
		}

		@Override
		protected void onPostExecute(Store result) {

			pd.dismiss();
			if (mPreferredstore != null) {
				Intent i = new Intent(HomeActivity.this,
						OfferDealsHome.class);
				Utility.Log("<<:Preferred Store found");
				i.putExtra("store", mPreferredstore);
				i.putExtra("store", mPreferredstore);
				i.putExtra("zipCode", iZipCode);
				startActivity(i);
			} else {
				startActivity(getActivityParamSingleton()
						.getActivityIntentMap().get("StoreLocator"));
			}

		}

	}

	/*
	 * Determine the store to show offers for: the preferred store if it has
	 * offers, otherwise none.
	 */
	private void setpreferredStore() {
		ViewProfileBean.PreferedStore prefStore;
		Store prefstore1;

		// Fetch the preferred store if it is not cached and the user is logged in
		if (ActivityParamSingleton.getInstance().getPreferedStore() == null
				&& BaseView.getLogin()) {
			new preferredstore().FetchData(ActivityParamSingleton.getInstance()
					.getSessionKey(), "Sears");
		}
		// prefStore can still be null here, for example when logged out; the list's first store is
		// then taken.
		prefStore = ActivityParamSingleton.getInstance().getPreferedStore();
		if (prefStore != null) {
			@SuppressWarnings("unused")
			String s = prefStore.getStoredetail().getAddress().getZipcode()
					.substring(0, 5);
			Utility.Log("Your Prefered Store::START");
			Utility.Log("++++++++++++++++++++++++++++++++++++++");
			Utility.Log("Store Name:"
					+ prefStore.getStoredetail().getStoreName());
			Utility.Log("Store Unit Number:"
					+ prefStore.getStoredetail().getStoreUnitNumber());
			Utility.Log("ZipCode:"
					+ prefStore.getStoredetail().getAddress().getZipcode());
			Utility.Log("++++++++++++++++++++++++++++++++++++++");
			Utility.Log("Your Prefered Store::END");
		} else if (BaseView.getLogin())
			Utility.Log("No Preferred Store for you.");

		// Fetch the store list if it is not loaded yet or the zip code has changed
		if (mstorelist == null
				|| !TextUtils.equals(mstorelistZip, BaseView.getiZipCode())) {
			mstorelistZip = BaseView.getiZipCode();
			mstorelist = new preferredstore().getStorelist(
					mstorelistZip, "Sears");
		}
		// Example: a preferred unit number missing from a three-store list yields the first store,
		// and a null or empty list yields null, which clears mPreferredstore.
		prefstore1 = GetPreferredStorefromList(mstorelist, prefStore);
		if (prefstore1 != null) {

			// The store qualifies only when the weekly-ad fetch returns at least one category; a
			// parse failure returns null and so also clears mPreferredstore.
			WeeklyAdStoreCategories newcateg = getStoreNCategoriesInformation(prefstore1
					.getStrStoreNo());
			if (newcateg != null && newcateg.getCategories() != null
					&& newcateg.getCategories().size() > 0)
				mPreferredstore = prefstore1;

			else {
				Utility.Log("No offers found for the preferred/selected store .");
				mPreferredstore = null;
			}
		} else {
			Utility.Log("No Stores found.");
			mPreferredstore = null;
		}

	}

	/**
	 * Returns null when the fetch throws ParserLibException, after printing the stack trace.
	 */
	private WeeklyAdStoreCategories getStoreNCategoriesInformation(
			String storeNo) {
		WeeklyAdStoreCategories categoriesList = null;

		try {
			categoriesList = new FetchWeeklyAdCategories()
					.fetchWeeklyAdCategories(populateOfferNDealsFilter(storeNo));
		} catch (ParserLibException exception) {
			exception.printStackTrace();
		}

		return categoriesList;
	}

	/**
	 * Builds the weekly-ad filter from the current BaseView zip and login state, the given store
	 * number, and fixed store name, auth and catalog values.
	 */
	private CategoryFilter populateOfferNDealsFilter(String storeNo) {
		Utility.EcirularLog("<<: ViVa :: populateOfferNDealsFilter() <E> :>>");

		CategoryFilter categoryFilter = new CategoryFilter();
		categoryFilter.setZipCode(BaseView.getiZipCode());
		categoryFilter.setStoreUnitNumber(storeNo);
		categoryFilter.setStoreName("Sears");
		categoryFilter.setAuthId("abcdefg$$$$$$$$123456789");
		categoryFilter.setCatalogId("12605");
		categoryFilter.setLoggedIn(BaseView.getLogin());

		Utility.EcirularLog("offerNDealsFilter:>>" + categoryFilter);
		Utility.EcirularLog("<<: ViVa :: populateOfferNDealsFilter() <R> :>>");
		return categoryFilter;
	}

	/*
	 * Returns the store matching the preferred store, or the first store of
	 * the list if there is no match or no preferred store.
	 */
	private Store GetPreferredStorefromList(ArrayList<Store> x,
			ViewProfileBean.PreferedStore prefstore) {
		Store storex = null;
		if (x != null && x.size() > 0) {
			if (prefstore != null) {
				// The first store whose number equals the preferred store's unit number wins;
				// later matches are not checked.
				for (Store s : x) {
					if (s.getStrStoreNo().equals(
							prefstore.getStoredetail().getStoreUnitNumber()))
					{
						storex = s;
						break;
					}
				}
				if (storex == null)
					storex = x.get(0);
			} else
				storex = x.get(0);
		}
		return storex;
	}

	/**
	 * A picked suggestion hides the keyboard, fills the box and runs a plain keyword search; the
	 * two-argument overload below passes the category as the vertical.
	 */
	@Override
	public void onSelect(String data) {

		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(homeSearch.getWindowToken(), 0);
		homeSearch.clearListSelection();
		homeSearch.setText(data);
		sendText();
	}

	@Override
	public void onSelect(String data, String category) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(homeSearch.getWindowToken(), 0);
		homeSearch.clearListSelection();
		homeSearch.setText(data);
		sendText(category);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case LoginActivity.LOGIN_REQ: // login
			if (resultCode == RESULT_OK) {
				loginButton.setText("Logout");
			}
			break;
		case LoginActivity.LOGIN_OH_REQ: // login before order history
			if (resultCode == RESULT_OK) {
				Intent iorderhistory = new Intent(HomeActivity.this,
						OrderHistory.class);
				startActivity(iorderhistory);
			}
			break;
		}

	}

	/**
	 * Back asks before quitting: YES finishes and NO does nothing. Returning true stops the
	 * default back handling from also closing the screen.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			showAlert("Do you want to quit the application ?", "YES",
					new Runnable() {
						@Override
						public void run() {
							finish();
						}
					}, "NO", new Runnable() {
						@Override
						public void run() {
						}
					});
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// GPS settings
		if (gpsSetting) {
			GPSUtil.startGPS(this);
			gpsSetting = false;
		}

		// Re-sync the label with the application's login state each time the screen shows,
		// including after returning from LoginActivity.
		SearsApp app = getApp();
		boolean mIsLoggedIn = app.isLoggedIn();
		if (mIsLoggedIn == false) {
			loginButton.setText("Login");
		} else {

			loginButton.setText("Logout");
			BaseView.setViewCartCheckout(false);
		}
	}

	/*
	 * Clears the search box when the activity receives a new intent.
	 * @see android.app.Activity#onNewIntent(android.content.Intent)
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		homeSearch.setText("");
	}
}
