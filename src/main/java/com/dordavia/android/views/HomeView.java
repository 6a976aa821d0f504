/*
 * Home screen view: createView inflates the layout, wires the menu rows, search box, search button
 * and login button to this object, and on the first build loads smart-product and weather data, by
 * zip code if one was passed in or else by the location set through setMyLocation. onClick
 * dispatches on which view was tapped. The stores and local-ad rows need a zip code, so askZip
 * shows a dialog, checks the code on a worker thread and then posts the caller's Runnable to the
 * activity's handler. The local-ad path ends in LoadPreferedStore, which resolves a store in the
 * background and opens either the offers screen or a store-locator Intent saved in
 * ActivityParamSingleton. Login state is shared between BaseView, the SearsApp application object
 * and the singleton, and saved credentials live in a local SQLite table.
 */
package com.dordavia.android.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.location.Location;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dordavia.android.BaseView;
import com.dordavia.android.GPSUtil;
import com.dordavia.android.R;
import com.dordavia.android.SearsActivity;
import com.dordavia.android.Utility;
import com.dordavia.android.action.productdetailsAction.DBHelper;
import com.dordavia.android.activity.AskAnExpert;
import com.dordavia.android.activity.BrowseProductList;
import com.dordavia.android.activity.Lists;
import com.dordavia.android.activity.LoginActivity;
import com.dordavia.android.activity.OfferDealsHome;
import com.dordavia.android.activity.OrderHistory;
import com.dordavia.android.activity.StoreLocator;
import com.dordavia.android.common.SearsApp;
import com.dordavia.android.common.SearsAppException;
import com.dordavia.android.common.action.categoryAction.CategoryFilter;
import com.dordavia.android.common.action.categoryAction.FetchWeeklyAdCategories;
import com.dordavia.android.common.action.categoryAction.WeeklyAdStoreCategories;
import com.dordavia.android.common.action.homeAction.FetchSmartProduct;
import com.dordavia.android.common.action.homeAction.SmartProduct;
import com.dordavia.android.common.action.homeAction.YahooWeatherBean;
import com.dordavia.android.common.action.loginAction.Login;
import com.dordavia.android.common.action.preferredStore.preferredstore;
import com.dordavia.android.common.action.profileAction.ViewProfileBean;
import com.dordavia.android.common.action.storeAction.Store;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.android.common.util.CheckOutConstants;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.suggessions.SuggesionAdapter;
import com.dordavia.android.suggessions.SuggessionItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class HomeView extends BaseView implements View.OnClickListener,
		View.OnKeyListener, SuggessionItem.onSelectListner, SearsActivity.IActivityResultListner {

	private TableLayout table;
	private ImageView imageView;
	private AutoCompleteTextView homeSearch;
	/**
	 * Zip code used for store lookups; null means none is known yet, which makes the store and
	 * local-ad rows ask for one.
	 */
	private String iZipCode = null;
	private ImageView storesButton = null;
	private ImageView localAdAndDealsButton = null;
	private YahooWeatherBean weatherBean;
	private FetchSmartProduct myFetchSmartProduct = new FetchSmartProduct();
	private ArrayList<SmartProduct> alSmartProduct;
	protected ProgressDialog pd;
	Utility utility = new Utility();
	private HashMap partNumMap = new HashMap();
	/**
	 * Set only on the local-ad path; askZip reads it to choose the error-style zip layout instead
	 * of the plain change-zip layout.
	 */
	private boolean localDealsZipFlag = false;
	private Button searchButton = null;
	public Button loginButton = null;
	/**
	 * Must be set before createView, which uses it only when no zip code was given.
	 */
	private Location myLocation;

	private final String DBNAME = "DBAndroid1";
	private final String LOGINTABLE = "searslogin";
	private final String KEY_USERNAME = "loginId";
	private final String KEY_PASSWORD = "password";
	private String userName = null;
	private String password = null;
	/**
	 * Reused by checkSavedUser; deleteUser uses its own local cursor instead.
	 */
	private Cursor cursor;
	private DBHelper dbHelper = new DBHelper(DBNAME);
	
	private Login handleLogin = new Login();
	
	/**
	 * Store chosen by setpreferredStore for the local-ad flow; null means no store with weekly-ad
	 * categories was found.
	 */
	private Store mPreferredstore = null;
	/**
	 * Store list for the current zip, fetched once and reused until askZip clears it for a new
	 * zip.
	 */
	private ArrayList<Store> mstorelist = null;
	private TableRow localAdAndDealsRow;
	private TableRow askAnExpertRow;
	private TableRow listsRow;
	private TableRow orderHistoryRow;
	private TableRow storesRow;
	private SuggesionAdapter adapter;

	public HomeView(String ZipCode) {
		iZipCode = ZipCode;
	}

	public void setMyLocation(Location myLocation) {
		this.myLocation = myLocation;
	}

	@Override
	public void createView() {
		// Digital signature and random identifier are generated on every build of the home screen,
		// before any of the network fetches below.
		rootView = searsActivity.getLayoutInflater().inflate(
				R.layout.homescreen, null);
		Utility.generateDigitalSignature();
		utility.generateRandomIdentifier();
		Log("DIG SIGN:" + BaseView.getDigitalSignature());
		Log("TIME STAMP" + BaseView.getTimeStamp());
		localAdAndDealsRow = (TableRow) rootView
				.findViewById(R.id.row_local_ad_and_deals);
		localAdAndDealsRow.setOnClickListener(this);
		localAdAndDealsRow.setFocusable(true);
		storesRow = (TableRow) rootView.findViewById(R.id.row_storefinder);
		storesRow.setOnClickListener(this);
		storesRow.setFocusable(true);
		orderHistoryRow = (TableRow) rootView.findViewById(R.id.row_orderhistory);
		orderHistoryRow.setOnClickListener(this);
		orderHistoryRow.setFocusable(true);
		listsRow = (TableRow) rootView.findViewById(R.id.row_lists);
		listsRow.setOnClickListener(this);
		listsRow.setFocusable(true);
		askAnExpertRow = (TableRow) rootView.findViewById(R.id.askanexpert);
		askAnExpertRow.setOnClickListener(this);
		askAnExpertRow.setFocusable(true);
		homeSearch = (AutoCompleteTextView) rootView
				.findViewById(R.id.home_search);
		homeSearch.setOnKeyListener(this);
		adapter = new SuggesionAdapter(this.searsActivity, this, "http://m.store.example/AutoFill/mstore");
		homeSearch.setAdapter(adapter);
		// A threshold of 1 makes suggestions appear after the first typed character.
		homeSearch.setThreshold(1);
		searchButton = (Button) rootView.findViewById(R.id.search);
		searchButton.setOnClickListener(this);
		searchButton.setFocusable(true);

		// homeFromMenu is set once the data fetch has been attempted, so rebuilding the view later
		// skips the network call.
		if (!homeFromMenu) {
			try {
				if (iZipCode != null) {
					myFetchSmartProduct.FetchData(iZipCode);
					weatherBean = myFetchSmartProduct.getWeatherBean();
					homeFromMenu = true;
				} else {
					// With neither a zip nor a location, no data is fetched, but the flag is still
					// set so the fetch is not retried.
					if (myLocation != null) {
						myFetchSmartProduct.FetchData(new Double(myLocation
								.getLongitude()), new Double(myLocation
								.getLatitude()), true);
						weatherBean = myFetchSmartProduct.getWeatherBean();
					}
					homeFromMenu = true;
				}
			} catch (ParserLibException e) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(
						searsActivity);
				alertDialog.setPositiveButton("OK", null);
				alertDialog.setMessage(e.getMessage());
				alertDialog.show();
			}
		}
		loginButton = (Button) rootView.findViewById(R.id.login);
		// The session key is refreshed before getLogin decides which label the login button shows,
		// and onClick later branches on that label.
		getSessionKey();
		if (!getLogin())
			loginButton.setText("Login");
		else {
			loginButton.setText("Logout");
			BaseView.setViewCartCheckout(false);
		}
		loginButton.setClickable(true);
		loginButton.setOnClickListener(this);

		rootView.setOnTouchListener(this);

		// Trims the view stack down to its bottom entry: with three entries, indices 2 and then 1
		// are removed and index 0 stays.
		if (searsActivity.getViewStack().size() > 0) {
			for (int iLoop = searsActivity.getViewStack().size() - 1; iLoop > 0; iLoop--)
				searsActivity.getViewStack().remove(iLoop);
		}
		rootView.clearFocus();
	}

	/**
	 * Reads the saved login table, creating it first if needed, into userName and password. With
	 * several rows the last one read wins; with none the fields keep their old values. SQLite
	 * errors are only printed, and the finally block always closes the cursor and the helper.
	 */
	public void checkSavedUser() {
		try {
			Log("Checking for presence of userid and password");
			String CREATE_LOGIN_TABLE = "create table if not exists "
					+ LOGINTABLE + " (" + "loginId" + " text primary key,"
					+ "password" + " text);";
			dbHelper.open();
			dbHelper.createTable(CREATE_LOGIN_TABLE);
			cursor = dbHelper.selectFromTable("Select * from " + LOGINTABLE,
					null);
			int count = cursor.getCount();
			int loginIdIndex = 0;
			int passIndex = 0;
			if (count != 0) {
				while (cursor.moveToNext()) {
					loginIdIndex = cursor.getColumnIndex(KEY_USERNAME);
					passIndex = cursor.getColumnIndex(KEY_PASSWORD);
					userName = cursor.getString(loginIdIndex);
					password = cursor.getString(passIndex);
				}
			}
		} catch (SQLiteException exp) {
			exp.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			dbHelper.close();
		}

	}

	/**
	 * Logs in with the saved credentials. The GUID is stored before the response is checked; a
	 * response code of "0" is the only success case, and it copies the session key and user email
	 * into BaseView, CheckOutConstants and the application object.
	 */
	private void initiateLogin() {
		try {
			handleLogin.FetchData(userName, password, "Sears", "12605");
			setGuID(handleLogin.getGUID());
			if (handleLogin.getResponseCode().equals("0")) {
				String strSessionKey = handleLogin.getSessionKey();
				setSessionKey(strSessionKey);
				setLogin(true);
				CheckOutConstants.REGISTERED_EMAILID = userName;

				SearsApp app = (SearsApp) searsActivity.getApplication();
				app.setLoggedIn(true);

				app.setLogedinUserMail(userName);
				app.setSessionKey(strSessionKey);
				app.setGUID(handleLogin.getGUID());


				searsActivity.showAlert(userName + " has signed in");

			} else {
				handleMessage(R.string.failedLogin);
			}
		} catch (ParserLibException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// The soft keyboard is hidden on every click, whichever view was tapped.
		InputMethodManager imm = (InputMethodManager) searsActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

		// The zip is read once here; each branch that needs it either uses it directly or, when it
		// is null, defers its work to the Runnable passed to askZip.
		String zip = getiZipCode();
		if (v == listsRow) {
			localDealsZipFlag = false;
			Intent iLists = new Intent(searsActivity.getBaseContext(),Lists.class);
			searsActivity.startActivity(iLists);

		} else if (v == askAnExpertRow) {
			localDealsZipFlag = false;
			Intent iAskExpert = new Intent(searsActivity.getBaseContext(), AskAnExpert.class);
			searsActivity.startActivity(iAskExpert);
		} else if (v == storesButton || v == storesRow) {
			localDealsZipFlag = false;
			if (zip == null) {
				askZip(new Runnable() {
					@Override
					public void run() {
						iZipCode = getiZipCode();
						Intent iStoreLocator = new Intent(searsActivity.getBaseContext(),StoreLocator.class);
						iStoreLocator.putExtra("zipcode", iZipCode);
						searsActivity.startActivity(iStoreLocator);
					}
				});
			} else {
				iZipCode = getiZipCode();
				Intent iStoreLocator = new Intent(searsActivity.getBaseContext(),StoreLocator.class);
				iStoreLocator.putExtra("zipcode", iZipCode);
				searsActivity.startActivity(iStoreLocator);
			}

		} else if(v == orderHistoryRow){
			SearsApp app = searsActivity.getApp();
			if(app.isLoggedIn()){
				Intent orderIntent = new Intent(searsActivity, OrderHistory.class);
				searsActivity.startActivity(orderIntent);
			}else{
				// Not logged in: the OK button registers a result hook before starting the login
				// screen, so Order History opens only if login returns RESULT_OK.
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(searsActivity);
				alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener(){
					public void onClick (DialogInterface alertDialog, int whichButton) {
						Intent loginIntent = new Intent(searsActivity, LoginActivity.class);
						searsActivity.addResultHook(new SearsActivity.IActivityResultListner(){
							@Override
							public void onActivityResult(int requestCode,int resultCode, Intent data) {
								if(resultCode == Activity.RESULT_OK){
									Intent orderIntent = new Intent(searsActivity, OrderHistory.class);
									searsActivity.startActivity(orderIntent);
								}
							}
						});
						searsActivity.startActivityForResult(loginIntent, LoginActivity.LOGIN_REQ);
						}});
				alertDialog.setMessage("Please Login to view Order History");
				alertDialog.show();
			}

		} else if (v == localAdAndDealsButton || v == localAdAndDealsRow) {
			Utility.EcirularLog("<<: ViVa :: HomeView().onClick() <zip> :>> "
					+ zip);
			String zpCode = ActivityParamSingleton.getInstance().getZipCode();
			Utility.EcirularLog("<<: ViVa :: HomeView().onClick() <zpCode> :>> "
					+ zpCode);
			// The flag is set before askZip because askZip reads it to pick the dialog layout.
			if (zip == null) {
				localDealsZipFlag = true;
				askZip(new Runnable() {
					@Override
					public void run() {
						iZipCode = getiZipCode();
						Utility.EcirularLog("<<: ViVa :: HomeView().onClick() < ZipCode @ 1 > :>> "
								+ iZipCode);
						// Only a non-blank zip is copied into the singleton, so a blank one leaves
						// the earlier value in place.
						if (iZipCode != null && iZipCode.trim().length() > 0)
							ActivityParamSingleton.getInstance().setZipCode(iZipCode);
						Intent iStoreLocator = new Intent(searsActivity.getBaseContext(), StoreLocator.class);
						iStoreLocator.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						iStoreLocator.putExtra("zipcode", iZipCode);
						iStoreLocator.putExtra("fromAction", "localAdAndDeals");
						// The locator Intent is parked in the singleton under "StoreLocator";
						// LoadPreferedStore launches it when no preferred store qualifies. Each
						// call replaces the whole map with a new one-entry map.
						getActivityParamSingleton().setActivityIntentMap(getActivityIntentPopulated(
								"StoreLocator", iStoreLocator));
						new LoadPreferedStore().execute();
					}
				});
			} else {
				iZipCode = getiZipCode();
				Utility.EcirularLog("<<: ViVa :: HomeView().onClick() < ZipCode @ 2 > :>> "
						+ iZipCode);
				if (iZipCode != null && iZipCode.trim().length() > 0)
					ActivityParamSingleton.getInstance().setZipCode(iZipCode);
				Intent iStoreLocator = new Intent(searsActivity.getBaseContext(),StoreLocator.class);
				iStoreLocator.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				iStoreLocator.putExtra("zipcode", iZipCode);
				iStoreLocator.putExtra("fromAction", "localAdAndDeals");
				getActivityParamSingleton().setActivityIntentMap(getActivityIntentPopulated("StoreLocator",iStoreLocator));
				new LoadPreferedStore().execute();
						
			}

		} else if (v == searchButton) {
			localDealsZipFlag = false;
			sendText();
		}else if (v == loginButton) {
			localDealsZipFlag = false;
			// The button's label is the login state here: "Login" starts the login screen with
			// this view as result hook, and onActivityResult switches the label on success.
			if (loginButton.getText().toString().equals("Login")) {
				Intent loginIntent = new Intent(searsActivity, LoginActivity.class);
				searsActivity.addResultHook(this);
				searsActivity.startActivityForResult(loginIntent, LoginActivity.LOGIN_REQ);
			} else {
				// Logout clears the session in BaseView, the application object and the singleton,
				// including preference data and recently viewed and followed items, and then
				// deletes the saved credentials.
				setSessionKey(null);
				setLogin(false);
				SearsApp app = (SearsApp) searsActivity.getApplication();
				app.setLoggedIn(false);
				
				app.setLogedinUserMail("");
				app.setSessionKey("");
				app.setGUID("");
				ActivityParamSingleton.getInstance().setpreferenceAvailable(false);
				ActivityParamSingleton.getInstance().setpreferenceId("0");
				ActivityParamSingleton.getInstance().setpreferredCategories(null);
				ActivityParamSingleton.getInstance().setnotpreferredCategories(null);
				ActivityParamSingleton.getInstance().setPreferedStore(null);
				mPreferredstore = null;
				ActivityParamSingleton.getInstance().setRecentlyViewedItems(null);
				ActivityParamSingleton.getInstance().setFollowedOffersAndDeals(null);
				deleteUser();
				loginButton.setText("Login");
				handleMessage(R.string.logout);
				searsActivity.getApp().logOut();
			}
		} 
		
	}

	private ActivityParamSingleton getActivityParamSingleton() {
		return ActivityParamSingleton.getInstance();
	}
	
	/**
	 * Finds a store for the local-ad flow off the UI thread. A non-cancelable progress dialog
	 * covers the network work in setpreferredStore; onPostExecute opens the offers screen for the
	 * chosen store, or the saved store-locator Intent when none was found. It is executed with no
	 * arguments.
	 */
	private class LoadPreferedStore extends AsyncTask<String, Void, Store>
	{
		ProgressDialog pd;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(searsActivity);
			pd.setCancelable(false);
			pd.show();
		}
		
		@Override
		protected Store doInBackground(String... params) {
			setpreferredStore();
			// The result is also held in mPreferredstore, which onPostExecute reads instead of its
			// parameter.
			return mPreferredstore;
		}
		
		@Override
		protected void onPostExecute(Store result) {
			pd.dismiss();
			if(mPreferredstore != null){
				Intent i = new Intent(searsActivity.getBaseContext(), OfferDealsHome.class);
				Utility.Log("<<:Preferred Store found");
				i.putExtra("store", mPreferredstore);
				i.putExtra("store", mPreferredstore);
				i.putExtra("zipCode", iZipCode);
				searsActivity.startActivity(i);
			}
			else{
				searsActivity.startActivity(getActivityParamSingleton().getActivityIntentMap().get("StoreLocator"));
			}
			
		}
	}

	/**
	 * Wraps one Intent in a new map keyed by activity name, the shape ActivityParamSingleton
	 * stores.
	 */
	private HashMap<String,Intent> getActivityIntentPopulated(String strActivityName, Intent iActivityLaunch ){
		HashMap<String,Intent> iActivityLaunchMap = new HashMap<String,Intent>();
		iActivityLaunchMap.put(strActivityName, iActivityLaunch);
		return iActivityLaunchMap;
		
	}
	
	/**
	 * Shows a zip-code dialog and runs the given Runnable on the main handler only once the zip
	 * checks out. An invalid zip or a parse failure shows an alert whose OK reopens this dialog
	 * with the same Runnable, so the user can retry until the zip works or they cancel; Cancel
	 * runs nothing.
	 */
	private void askZip(final Runnable runnable) {


		// GPS is stopped because a typed zip code replaces location-based lookup.
		GPSUtil.stopGPS();

		LayoutInflater factory = LayoutInflater.from(searsActivity);
		final View textEntryView;

		if (localDealsZipFlag)
			textEntryView = factory.inflate(R.layout.zipcode_error_ecircular,
					null);
		else
			textEntryView = factory.inflate(R.layout.change_zipcode, null);

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(searsActivity);
		alertDialog.setView(textEntryView);
		EditText zipcodeEditText = (EditText) textEntryView
				.findViewById(R.id.zipcode);
		zipcodeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean handled = false;
				// IME_NULL is the action reported for the Enter key, which here only hides the
				// keyboard and consumes the event.
				if (actionId == EditorInfo.IME_NULL) {
					InputMethodManager imm = (InputMethodManager) searsActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					handled = true;
				}
				return handled;
			}
		});
		alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				EditText zipCode = (EditText) textEntryView.findViewById(R.id.zipcode);
				InputMethodManager imm = (InputMethodManager) searsActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(zipCode.getWindowToken(), 0);

				final String zip = zipCode.getText().toString();

				pd = new ProgressDialog(searsActivity);
				pd.show();

				// Validation and fetching run on a plain thread; UI work after it goes through
				// searsActivity.mHandler.
				Thread zipthread = new Thread(new Runnable() {

					public void run() {
						try {
							// setZip throws before setiZipCode runs, so a rejected zip never
							// replaces the stored one.
							setZip(zip);
							setiZipCode(zip);
							
							// The cached store and store list belong to the old zip, so they are
							// cleared to make setpreferredStore fetch again.
							mPreferredstore = null;
							mstorelist = null;
							searsActivity.mHandler.post(runnable);
							pd.dismiss();
						} catch (SearsAppException e) {
							searsActivity.mHandler.post(new Runnable() {
								public void run() {
									pd.dismiss();
									searsActivity.getLoadDialog().hide();
									AlertDialog.Builder alertDialog = new AlertDialog.Builder(searsActivity);
									alertDialog.setPositiveButton("OK",new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											askZip(runnable);
										}
									});
									alertDialog.setMessage("Please enter a valid zipcode");
									alertDialog.show();
									}
								});

						} catch (ParserLibException e) {
							searsActivity.mHandler.post(new Runnable() {
								public void run() {
									pd.dismiss();
									searsActivity.getLoadDialog().hide();
									AlertDialog.Builder alertDialog = new AlertDialog.Builder(searsActivity);
									alertDialog.setPositiveButton("OK",new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											askZip(runnable);
										}
									});
									alertDialog.setMessage("Please enter a valid zipcode");
									alertDialog.show();
								}
							});
						}
					}
				});
				zipthread.start();
			}
		});
		alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});
		alertDialog.setTitle("Enter ZipCode");
		alertDialog.show();

	}

	/**
	 * Accepts a zip only when utility.validate returns 0 and a data fetch for it parses; either
	 * failure is thrown to askZip, which treats both as an invalid zip. The fetch uses local
	 * objects, so the fields filled in createView keep their values.
	 */
	private void setZip(String zipCode) throws SearsAppException,
			ParserLibException {
		int check = utility.validate(zipCode);
		if (check != 0)
			throw new SearsAppException("invalid Zipcode");
		else {
			FetchSmartProduct myFetchSmartProduct = new FetchSmartProduct();
			YahooWeatherBean weatherBean = new YahooWeatherBean();
			myFetchSmartProduct.FetchData(zipCode);
			weatherBean = myFetchSmartProduct.getWeatherBean();
		}
	}
	/**
	 * Removes every saved login row. The table is created first so the select cannot fail on a
	 * fresh database, and the delete runs only when the table has at least one row.
	 */
	public void deleteUser(){

		Log("Deleting the user");
		dbHelper.open();
		String CREATE_LOGIN_TABLE = "create table if not exists "+LOGINTABLE+" ("+ KEY_USERNAME + " text primary key,"+ "password" + " text)";
		dbHelper.createTable(CREATE_LOGIN_TABLE);
		
		String query = "select * from "+LOGINTABLE;
		Cursor cursor = dbHelper.selectFromTable(query, null);		
		int count = cursor.getCount();
		if( count != 0){
			query = "delete from "+LOGINTABLE;
			dbHelper.deleteTable(query);
		}
		cursor.close();
		dbHelper.close();
		
	}

	/**
	 * Starts a keyword search on the product list. Blank or whitespace-only input shows the
	 * checkKeyword alert and refocuses the box instead; the vertical name is added as an extra
	 * only when it is non-null.
	 */
	private void sendText(String vertical) {
		String enteredData = homeSearch.getText().toString();
		if (enteredData.trim().length() == 0) {
			handleMessage(R.string.checkKeyword);
			homeSearch.requestFocus();
		} else {
			if(vertical != null){
				Intent i = new Intent(searsActivity, BrowseProductList.class);
				i.putExtra("SearchKeyword", enteredData);
				i.putExtra("TypeIndicator","keyword");
				i.putExtra("VerticalName", vertical);
				searsActivity.startActivity(i);
			}else{
				Intent i = new Intent(searsActivity, BrowseProductList.class);
				i.putExtra("SearchKeyword", enteredData);
				i.putExtra("TypeIndicator","keyword");
				searsActivity.startActivity(i);
			}
		}
	}
	private void sendText() {
		sendText(null);
	}

	private void handleMessage(int checkLoc) {
		showSearchAlert(null, checkLoc);
	}

	/**
	 * A null message makes the alert use the string resource id in checkLoc instead.
	 */
	private void showSearchAlert(String message, int checkLoc) {

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(searsActivity);
		alertDialog.setPositiveButton("OK", null);
		if (message == null) {
			alertDialog.setMessage(checkLoc);
		} else
			alertDialog.setMessage(message);
		alertDialog.show();
	}

	@Override
	public void displayView() {

		// Only after the first data load does the home view become the sole view-stack entry: the
		// stack is emptied from the top down and then this view is pushed.
		if (BaseView.homeFromMenu) {
			searsActivity.setContentView(rootView);
			int size = searsActivity.getViewStack().size();
			while (size > 0) {
				searsActivity.getViewStack().remove(size - 1);
				size = searsActivity.getViewStack().size();
			}
			searsActivity.getViewStack().add(this);
		}
		loginButton.requestFocus();
	}

	@Override
	public boolean onKeyDownBehaviour(int keyCode, KeyEvent event) {
		// Returning false leaves every key-down event to default handling.
		return false;
	}

	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the key-down of Enter or D-pad center starts a search and is consumed; other keys
		// return false so the text field still receives typing.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_DPAD_CENTER:
				sendText();
				InputMethodManager imm = (InputMethodManager) searsActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				return true;
			default:
				break;
			}
		}
		return false;
	}

	@SuppressWarnings("unused")
	private void handleMessage(String checkLoc) {
		showAlert(checkLoc);
	}

	private void showAlert(String message) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(searsActivity);
		alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface alertDialog, int whichButton) {
				alertDialog.dismiss();
			}
		});
		alertDialog.setMessage(message);
		alertDialog.show();
	}

	/**
	 * Returns the weekly-ad categories for one store number, or null when parsing fails, which
	 * setpreferredStore treats the same as having no offers.
	 */
	private WeeklyAdStoreCategories getStoreNCategoriesInformation(String storeNo) {
		FetchWeeklyAdCategories offerNDealAdCategoriesAction = new FetchWeeklyAdCategories();
		WeeklyAdStoreCategories weeklyAdStoreCategories = null;
		try {
			weeklyAdStoreCategories = offerNDealAdCategoriesAction
					.fetchWeeklyAdCategories(this
							.populateOfferNDealsFilter(storeNo));
		} catch (ParserLibException parserLibException) {
			parserLibException.printStackTrace();
		}
		return weeklyAdStoreCategories;
	}
	
	/**
	 * Builds the request filter from the current zip, the given store unit number, fixed store
	 * name and catalog values, and the current login state.
	 */
	private CategoryFilter populateOfferNDealsFilter(String storeNo) {
		Utility.EcirularLog("<<: ViVa :: populateOfferNDealsFilter() <E> :>>");
		CategoryFilter categoryFilter = new CategoryFilter();
		categoryFilter.setZipCode(this.getiZipCode());
		categoryFilter.setStoreUnitNumber(storeNo);
		categoryFilter.setStoreName("Sears");
		categoryFilter.setAuthId("YOUR_AUTH_ID");
		categoryFilter.setCatalogId("12605");

		categoryFilter.setLoggedIn(getLogin());
		Utility.EcirularLog("offerNDealsFilter:>>" + categoryFilter);
		Utility.EcirularLog("<<: ViVa :: populateOfferNDealsFilter() <R> :>>");
		return categoryFilter;
	}
	
	/**
	 * Chooses mPreferredstore. For a logged-in user with no cached preferred store it fetches the
	 * preference first, then takes the store list for the current zip (fetched only when not
	 * cached), picks a store from it, and keeps that store only if its weekly ad has at least one
	 * category.
	 */
	private void setpreferredStore() {
		if (ActivityParamSingleton.getInstance().getPreferedStore() == null && BaseView.getLogin())
			new preferredstore().FetchData(ActivityParamSingleton.getInstance().getSessionKey(), "Sears");
		ViewProfileBean.PreferedStore prefStore = ActivityParamSingleton.getInstance().getPreferedStore();
		if(prefStore != null){
		prefStore.getStoredetail().getAddress().getZipcode().substring(0,5);
		Utility.Log ("Your Prefered Store::START");
		Utility.Log("++++++++++++++++++++++++++++++++++++++");
		Utility.Log("Store Name:" +prefStore.getStoredetail().getStoreName());
		Utility.Log("Store Unit Number:"+ prefStore.getStoredetail().getStoreUnitNumber());
		Utility.Log("ZipCode:" +prefStore.getStoredetail().getAddress().getZipcode());
		Utility.Log("++++++++++++++++++++++++++++++++++++++");
		Utility.Log ("Your Prefered Store::END");
		}else if(BaseView.getLogin()){
			Utility.Log("No Preferred Store for you.");
		}
		if(mstorelist == null)
			mstorelist = new preferredstore().getStorelist(getiZipCode(), "Sears");
    // With no preference, or one not in the list, the first store in the list is used.
    Store prefstore1 = GetPreferredStorefromList(mstorelist,prefStore);
    if(prefstore1 != null)
    {
    	WeeklyAdStoreCategories weeklyAdStoreCategories = getStoreNCategoriesInformation(prefstore1.getStrStoreNo());
		if (weeklyAdStoreCategories != null && weeklyAdStoreCategories.getCategories() != null && weeklyAdStoreCategories.getCategories().size() > 0 ) {
			mPreferredstore = prefstore1;
		}else {
			Utility.Log("No offers found for the preferred/selected store .");
			mPreferredstore = null;
		}
    }else{
    		Utility.Log("No Stores found.");
    		mPreferredstore = null;
		    }
		
	}
	/**
	 * Picks a store from the list: null for a null or empty list, the first store when there is no
	 * preference, otherwise the store whose number equals the preferred unit number. For example,
	 * with stores numbered 100 and 200, preference 200 returns the second; preference 300 falls
	 * back to the first.
	 */
	private Store GetPreferredStorefromList(ArrayList<Store> stores,
			ViewProfileBean.PreferedStore prefstore) {
		Store store = null;
		if (stores != null && stores.size() > 0) {
			if(prefstore == null){
				store = stores.get(0);
				return store;
			}
			for (Store str : stores) {
				if (str.getStrStoreNo().equals(prefstore.getStoredetail().getStoreUnitNumber()))
					return str;
			}
			store = stores.get(0);
		}
		return store;
	}

	/**
	 * A suggestion without a vertical puts its key in the search box and runs a plain keyword
	 * search; the keyboard is hidden and the list selection cleared first.
	 */
	@Override
	public void onSelect(String key) {
		InputMethodManager imm = (InputMethodManager) searsActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(homeSearch.getWindowToken(), 0);
		homeSearch.clearListSelection();
		homeSearch.setText(key);
		sendText();

	}
	@Override
	public void onSelect(String key, String vertical) {
		InputMethodManager imm = (InputMethodManager) searsActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(homeSearch.getWindowToken(), 0);
		homeSearch.clearListSelection();
		homeSearch.setText(key);
		sendText(vertical);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful LOGIN_REQ result changes the label to "Logout"; any other result
		// leaves it unchanged.
		if(requestCode == LoginActivity.LOGIN_REQ){
			if(resultCode == Activity.RESULT_OK)
				loginButton.setText("Logout");
		}
	}

}
