/*
 * Builds a screen that lists nearby stores holding a given part, and lets the user change the zip
 * code that drives the search. createView takes the store map cached in ActivityParamSingleton, or
 * fetches stores for the current BaseView zip. It filters them by the automotive flag, requests
 * inventory for all kept store numbers in one call, and adds a table row for each store with
 * stock. displayView then shows the table, or an empty-stock message, and pushes this view on the
 * activity's view stack. A zip change, typed or found by GPS, stores the new zip in BaseView,
 * clears the cached map and loads a fresh instance on a UiLoadThread; GPS fixes arrive through the
 * IGpsListner callbacks driven by LocationListner.
 */
package com.dordavia.android.views;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dordavia.android.BaseView;
import com.dordavia.android.HandlerImpl;
import com.dordavia.android.R;
import com.dordavia.android.SearsActivity;
import com.dordavia.android.UiLoadThread;
import com.dordavia.android.Utility;
import com.dordavia.android.common.ActivityParamSingleton;
import com.dordavia.android.common.SearsAppException;
import com.dordavia.android.common.action.homeAction.FetchSmartProduct;
import com.dordavia.android.common.action.homeAction.YahooWeatherBean;
import com.dordavia.android.common.action.productdetailsAction.FetchCheckInventory;
import com.dordavia.android.common.action.productdetailsAction.Inventory;
import com.dordavia.android.common.action.storeAction.FetchStoreLocator;
import com.dordavia.android.common.action.storeAction.Store;
import com.dordavia.android.common.action.zipCodeAction.ZipCodeAction;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.gps.IGpsListner;
import com.dordavia.android.gps.LocationListner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

public class CheckAvailabilityView extends BaseView implements
		View.OnClickListener, IGpsListner {
	private EditText zipCode;

	FetchCheckInventory myInventory = new FetchCheckInventory();
	private TreeMap treeMap;
	FetchStoreLocator storelocator = new FetchStoreLocator();
	/**
	 * Set to 1 by createView once at least one store row is added; displayView reads it to choose
	 * between the table and the empty-stock message.
	 */
	private int flag = 0;
	private ArrayList<Inventory> alInventory;
	private ArrayList<Store> alStore;
	private Store myStore;
	private String latitude;
	private String longitude;
	/**
	 * Comma-joined store numbers of the kept stores, sent as one inventory request; stays
	 * unassigned when no store passes the filter.
	 */
	private String unitIds;
	private StringBuffer sbUnitIds;
	private String partNum;
	private String automotive;
	private int iQty;
	private TableLayout inventoryTable;
	private TableLayout dialTable;
	private TextView callStoreBtn;
	private Inventory inventory;
	private int iQtyAvailable;
	private int iQtyThreshold;
	/**
	 * Maps the alNewStore index of each displayed store, boxed as an Integer key, to its Store;
	 * btnPerformDial looks stores up by that same index.
	 */
	private HashMap storeData = new HashMap();
	/**
	 * Stores that pass the automotive filter, in map iteration order; entry i is paired with entry
	 * i of alInventory when rows are built.
	 */
	private ArrayList<Store> alNewStore = null;
	Bitmap bitmap = null;
	private Button changeZip = null;
	private int check;
	private ZipCodeAction zipCodeAction = new ZipCodeAction();
	private boolean gpsDisFlag;
	private boolean wait;
	Utility util;
	private ProgressDialog pd;
	private String callNumber;
	private Location loc;
	private LocationListner lListner;
	/**
	 * Serves only as a marker that the location service and listener were set up, so startGPS
	 * creates lListner once per view.
	 */
	private Object lm;

	// dials the phone number of the store whose index matches the clicked view id
	View.OnClickListener btnPerformDial = new View.OnClickListener() {
		public void onClick(View v) {
			if (alNewStore != null) {
				for (int i = 0; i < alNewStore.size(); i++) {
					// A store is dialed only when the clicked view's id equals its index in
					// alNewStore, which is the same index used as its key in storeData.
					if (v.getId() == i) {
						Store newStore = (Store) storeData.get(i);
						try {
							searsActivity.startActivity(new Intent(
									Intent.ACTION_CALL, Uri.parse("tel:"
											+ newStore.getStrPhone())));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	};

	/**
	 * Keeps the part number and the automotive flag, which createView compares with the string
	 * "false"; no view is built until createView runs.
	 */
	public CheckAvailabilityView(String PartNumber, String Automotive) {
		partNum = PartNumber;
		automotive = Automotive;
	}

	public void createView() {
		int iFlag = 0;

		rootView = searsActivity.getLayoutInflater().inflate(
				R.layout.checkinventory, null);
		TextView header = (TextView) rootView.findViewById(R.id.header);
		header.setText("Stores");

		inventoryTable = (TableLayout) rootView.findViewById(R.id.inventorydts);
		changeZip = (Button) rootView.findViewById(R.id.change_zip);
		changeZip.setOnClickListener(this);
		changeZip.setFocusable(true);

		ActivityParamSingleton instance = ActivityParamSingleton.getInstance();
		treeMap = instance.getTreeMapSingleton();

		// With no zip code there is nothing to search, so only an error dialog appears and the
		// table stays empty.
		if (BaseView.getiZipCode() == null) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(
					searsActivity);
			alertDialog.setPositiveButton("OK", null);
			alertDialog
					.setMessage("Error in retrieving response.No ZipCode Provided.");
			alertDialog.show();
		} else {
			// A map cached in the singleton is reused as is; otherwise stores are fetched for the
			// current zip, and iFlag marks an empty result so the error branch below is taken.
			if (treeMap == null) {
				System.out
						.println("-------------------------------------------------------------2");
				storelocator.FetchStores(BaseView.getiZipCode(), null, null,
						null, "Sears", null);
				treeMap = storelocator.getTreeMap();

				if (treeMap == null || treeMap.isEmpty()) {
					iFlag = 1;
				}
			}

			// A locator status of "0" counts as success; any other status shows the locator's own
			// error message instead of a table.
			if (storelocator.getStatus().trim().equalsIgnoreCase("0")) {

				if ((treeMap != null) && (!(treeMap.isEmpty()))
						&& (iFlag != 1)) {
					alNewStore = new ArrayList<Store>();
					Collection c = treeMap.values();
					java.util.Iterator itStores1 = c.iterator();

					sbUnitIds = new StringBuffer();
					while (itStores1.hasNext()) {
						alStore = (ArrayList) itStores1.next();
						Iterator<Store> itStores = alStore.iterator();
						while (itStores.hasNext()) {
							myStore = itStores.next();

							// With automotive "false", store id 10151, the auto-center name and
							// names ending in the repair drop-off text are left out; otherwise
							// only auto-center stores other than id 10151 are kept. Each kept
							// store number is appended with a trailing comma.
							if (automotive.equals("false")) {
								if (!(myStore.getStrStoreId().equals("10151"))
										&& !(myStore
												.getStrStoreName()
												.equalsIgnoreCase(
														"Sears Auto Center"))
										&& !(myStore.getStrStoreName()
												.endsWith(
														"Repair Drop off Locations"))) {
									Store myNewStore = new Store();
									myNewStore = myStore;
									alNewStore.add(myNewStore);
									sbUnitIds.append(myStore.getStrStoreNo()
											+ ",");
								}
							} else {
								if ((myStore.getStrStoreName().equalsIgnoreCase(
										"Sears Auto Center"))
										&& !(myStore.getStrStoreId().equals("10151"))) {
									Store myNewStore = new Store();
									myNewStore = myStore;
									alNewStore.add(myNewStore);
									sbUnitIds.append(myStore.getStrStoreNo()
											+ ",");
								}
							}

						}

					}
					// Drops the trailing comma, so "101,202," becomes "101,202".
					if (sbUnitIds.length() != 0) {
						unitIds = sbUnitIds.toString();
						int index = unitIds.lastIndexOf(",");
						unitIds = unitIds.substring(0, index);

					}
					try {
						Log("stores: " + unitIds);
						// One inventory request covers every kept store. A non-"0" status shows a
						// not-found dialog and returns before any row is built, while a
						// ParserLibException only shows its message and the row loop still runs.
						myInventory.FetchInventory(partNum, unitIds, "Sears");
						if (myInventory.getStatus().trim()
								.equalsIgnoreCase("0")) {

						} else {
							AlertDialog.Builder alertDialog = new AlertDialog.Builder(
									searsActivity);
							alertDialog.setPositiveButton("OK", null);
							alertDialog
									.setMessage("The product can not be found in any stores");
							alertDialog.show();
							return;
						}
					} catch (ParserLibException ex) {
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(
								searsActivity);
						alertDialog.setPositiveButton("OK", null);
						alertDialog.setMessage(ex.getMessage());
						alertDialog.show();
					}

					alInventory = myInventory.getAlInventory();

					int value = alNewStore.size();
					int storeMax = 0;
					// Inventory entries are read by the same index as alNewStore. storeMax counts
					// rows actually added and the loop stops once it passes 12, so at most 13 rows
					// appear.
					for (int index = 0; (index < value) && (storeMax <= 12); index++) {
						Store myNewStore = alNewStore.get(index);
						inventory = alInventory.get(index);
						// Entries with no available quantity produce no row and do not count
						// toward storeMax.
						if (inventory.getStrQuantityAvailable() != null) {
							try {
								iQtyAvailable = Integer.parseInt(inventory
										.getStrQuantityAvailable());
								iQtyThreshold = Integer.parseInt(inventory
										.getStrQuantityThreshold());
							} catch (NumberFormatException num) {
								iQtyAvailable = 0;
								Log("NumberFormatException: " + num);
								num.printStackTrace();
							}
							if (iQtyAvailable > 0) {
								TableRow row = new TableRow(searsActivity);
								LinearLayout storeDetails = new LinearLayout(
										searsActivity);
								storeDetails.setOrientation(LinearLayout.VERTICAL);
								row.setBackgroundColor(Color.WHITE);
								TextView tvstoreName = new TextView(
										searsActivity);

								tvstoreName.setText("Store :  "
										+ myNewStore.getStrStoreName());
								tvstoreName.setTextColor(Color
										.parseColor("#08457B"));

								tvstoreName.setTextSize(12);
								tvstoreName.setTypeface(Typeface.SANS_SERIF,
										Typeface.BOLD);
								tvstoreName.setPadding(5, 10, 0, 0);
								TextView tvDetails = new TextView(searsActivity);
								String storePhone = myNewStore.getStrPhone();
								// Holds the raw phone of the most recently displayed store,
								// overwritten on each row.
								this.callNumber = myNewStore.getStrPhone();
								// Phones of eight or more characters get dashes after the third
								// and sixth, so "8005551234" shows as "800-555-1234".
								if (storePhone != null && storePhone.length() >= 8) {
									storePhone = storePhone.substring(0, 3)
											+ "-" + storePhone.substring(3, 6)
											+ "-" + storePhone.substring(6);
								}

								String storeZipCode = myNewStore
										.getStrStoreZipcode();
								// Zips longer than five characters get a dash after the fifth, so
								// "606011234" shows as "60601-1234".
								if (storeZipCode.length() > 5) {
									storeZipCode = storeZipCode.substring(0, 5)
											+ "-"
											+ storeZipCode.substring(5);
								}

								tvDetails.setText(myNewStore.getStrStoreStreet()
										+ "\n" + myNewStore.getStrStoreCity()
										+ "," + myNewStore.getStrStoreState()
										+ " " + storeZipCode + "\n"
										+ "Phone: " + storePhone);
								tvDetails.setTextColor(Color.BLACK);
								tvDetails.setTextSize(12);
								tvDetails.setTypeface(Typeface.SANS_SERIF,
										Typeface.NORMAL);
								tvDetails.setPadding(5, 0, 0, 0);

								///////////// removing decimal value from miles /////////////////////////////
								TextView tvDistance = new TextView(searsActivity);
								String miles = myNewStore.getStrDistance().trim();
								try{
									// Rounds to one decimal, so "3.456" gives round(34.56)=35,
									// then 3.5. If parsing fails, the text is cut one digit after
									// the first dot, so "12.345mi" becomes "12.3".
									miles = String.valueOf(Math.round(Double.parseDouble(miles)*10.)/10.);
								}catch(Exception e){
									Log("an error occured in rounding miles fall back to string trim\n"+e.getMessage());
									int index_temp_1 = miles.length();
									int index_temp_2 = miles.indexOf(".");
									// keep at most one digit after the decimal point
									if (index_temp_2 >= 0 && index_temp_1-index_temp_2 >=2 ){
										miles = miles.substring(0, index_temp_2+2);
									}
								}
								tvDistance.setText("Distance : "+miles+"(miles)");
								tvDistance.setTextColor(Color
										.parseColor("#08457B"));

								tvDistance.setTextSize(12);
								tvDistance.setTypeface(Typeface.SANS_SERIF,
										Typeface.BOLD);
								tvDistance.setPadding(5, 5, 0, 5);

								storeDetails.addView(tvstoreName);
								storeDetails.addView(tvDetails);
								storeDetails.addView(tvDistance);
								row.addView(storeDetails,
										new TableRow.LayoutParams());
								row.setBackgroundColor(Color.WHITE);

								// Only stock above the threshold is shown as a quantity: available
								// 5 with threshold 2 shows "Qty : 3".
								if (iQtyAvailable > iQtyThreshold) {
									iQty = iQtyAvailable - iQtyThreshold;
									TextView tvDetailsQty = new TextView(
											searsActivity);
									tvDetailsQty.setText("\nQty : " + iQty);
									tvDetailsQty.setTextColor(Color
											.parseColor("#08457B"));
									tvDetailsQty.setTextSize(14);
									tvDetailsQty.setTypeface(
											Typeface.SANS_SERIF, Typeface.BOLD);
									tvDetailsQty.setPadding(1, 0, 0, 0);
									row.addView(tvDetailsQty,
											new TableRow.LayoutParams());
									row.setBackgroundColor(Color.WHITE);
								} else if ((iQtyAvailable > 0)
										&& (iQtyAvailable <= iQtyThreshold)) {
									// At or below the threshold the count is hidden, and a call
									// link with the formatted phone goes below the row instead.
									// The link is invisible when there is no phone, and Linkify
									// makes the number tappable.
									dialTable = new TableLayout(searsActivity);

									callStoreBtn = new TextView(searsActivity);
									callStoreBtn.setText("Call" + "  "
											+ storePhone);
									if (storePhone == null
											|| (storePhone.trim()
													.equalsIgnoreCase(""))) {
										callStoreBtn
												.setVisibility(View.INVISIBLE);
									}
									Linkify.addLinks(callStoreBtn,
											Linkify.PHONE_NUMBERS);
									dialTable.setLayoutParams(new ViewGroup.LayoutParams(
											ViewGroup.LayoutParams.WRAP_CONTENT,
											ViewGroup.LayoutParams.WRAP_CONTENT));
									dialTable.setPadding(20, 0, 0, 0);
									dialTable.addView(callStoreBtn);
								}
								// Keys are alNewStore indexes, not row counts, so they skip the
								// indexes of stores that got no row.
								storeData.put(index, myNewStore);

								// One-pixel light gray divider added after every row.
								View ve = new View(searsActivity);
								ve.setMinimumHeight(1);
								ve.setBackgroundColor(Color.LTGRAY);

								inventoryTable.addView(row,
										new TableLayout.LayoutParams());

								// Same test as the branch that built dialTable, so only the call
								// link made for this store is added.
								if ((iQtyAvailable > 0)
										&& (iQtyAvailable <= iQtyThreshold)) {
									inventoryTable.addView(dialTable);
								}

								inventoryTable.addView(ve,
										new TableLayout.LayoutParams());

								flag = 1;

								storeMax++;
							}
						}
					}
					// Registered only after a successful store fetch; the error branches leave the
					// root view without it.
					rootView.setOnTouchListener(this);

				} else {

					AlertDialog.Builder alertDialog = new AlertDialog.Builder(
							searsActivity);
					alertDialog.setPositiveButton("OK", null);
					alertDialog
							.setMessage("Error in retrieving response.");
					alertDialog.show();
				}

			} else {

				AlertDialog.Builder alertDialog = new AlertDialog.Builder(
						searsActivity);
				alertDialog.setPositiveButton("OK", null);
				alertDialog.setMessage(storelocator.getErrMessage());
				alertDialog.show();
			}

		}

	}

	/**
	 * Replaces the table contents with a no-stock message when createView added no row, which also
	 * covers the error paths. It then pushes this view on the stack and makes its root the
	 * activity content.
	 */
	public void displayView() {
		if (flag == 0) {
			inventoryTable.removeAllViews();
			TextView emptyStoreText = new TextView(searsActivity);
			emptyStoreText
					.setText("Stock unavailable in stores for zipcode "
							+ BaseView.getiZipCode() + " entered initially.");
			emptyStoreText.setTextColor(Color.parseColor("#08457B"));
			emptyStoreText.setTextSize(14);
			emptyStoreText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
			emptyStoreText.setPadding(5, 15, 5, 0);
			inventoryTable.addView(emptyStoreText);

		}
		searsActivity.getViewStack().add(this);
		searsActivity.setContentView(this.rootView);
	}

 	/**
 	 * Starts a call intent for the given number; a failure to start it is only printed.
 	 */
 	public void performDial(String storeNo){
		try {
			searsActivity.startActivity(new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + storeNo)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns false for every key.
	 */
	public boolean onKeyDownBehaviour(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * Only the change-zip button reacts. It offers GPS lookup, manual entry or cancel, and the
	 * chosen index selects startGPS or changeZipCode.
	 */
	public void onClick(View v) {
		if (v == changeZip) {
			final CharSequence[] items = { "Find My Zip", "Enter Zip Manually",
					"Cancel" };
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
					searsActivity);
			builder.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					if (item == 0) {
						startGPS();
					} else if (item == 1) {
						changeZipCode();
					} else if (item == 2) {
						dialog.dismiss();

					}
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	/**
	 * Shows a dialog with a zip entry field; on Change it validates and applies the zip, and
	 * either failure type shows the same invalid-zip message.
	 */
	private void changeZipCode() {
		LayoutInflater factory = LayoutInflater.from(searsActivity);
		final View textEntryView = factory.inflate(R.layout.change_zipcode,
				null);
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(searsActivity);

		alertDialog.setView(textEntryView);

		alertDialog.setPositiveButton("Change",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int whichButton) {
						// zipCode must be bound to the dialog's field before sendZipCode runs,
						// since that method reads its text.
						zipCode = (EditText) textEntryView
								.findViewById(R.id.zipcode);
						try {
							sendZipCode();
						} catch (SearsAppException e) {

							AlertDialog.Builder alertDialog = new AlertDialog.Builder(
									searsActivity);
							alertDialog.setPositiveButton("OK", null);
							alertDialog
									.setMessage("Please enter a valid zipcode");
							alertDialog.show();
						} catch (ParserLibException e) {

							AlertDialog.Builder alertDialog = new AlertDialog.Builder(
									searsActivity);
							alertDialog.setPositiveButton("OK", null);
							alertDialog
									.setMessage("Please enter a valid zipcode");
							alertDialog.show();
						}
					}
				});

		alertDialog.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});
		alertDialog.setTitle("Change ZipCode");
		alertDialog.show();
	}

	/**
	 * Checks the entered zip and, when it differs from the current one, reloads the screen for it.
	 * A ParserLibException thrown by the validation lookup propagates to the caller's dialog.
	 */
	private void sendZipCode() throws SearsAppException, ParserLibException {
		final String enteredData = zipCode.getText().toString();
		// Results 1 and 2 from onClickGPS both show the same alert and return focus to the field
		// without changing the zip.
		check = zipCodeAction.onClickGPS(enteredData);

		if (check == 1) {
			searsActivity.showAlert(searsActivity.getResources().getString(
					R.string.checkLogin));
			zipCode.requestFocus();
		} else if (check == 2) {
			searsActivity.showAlert(searsActivity.getResources().getString(
					R.string.checkLogin));
			zipCode.requestFocus();
		} else if (!isValidZipcode(enteredData)) {
			throw new SearsAppException("Please enter valid zipCode.");
		} else {
			System.out
					.println("-------------------------------------------------------------3"
							+ enteredData + "-------" + BaseView.getiZipCode());
			String enteredZipcode = zipCode.getText().toString();
			// Entering the zip already in use does nothing; otherwise the cached store map is
			// cleared below so the new view fetches fresh stores.
			if (!enteredData.equals(BaseView.getiZipCode())) {
				System.out
						.println("-------------------------------------------------------------1");
				BaseView.setiZipCode(enteredZipcode);
				// reset the treeMap
				ActivityParamSingleton.getInstance().setTreeMapSingleton(null);
				// A new instance is built rather than refreshing this one; UiLoadThread runs its
				// load while the load dialog shows.
				BaseView view = new CheckAvailabilityView(partNum, automotive);
				// show pd loading and load ui
				searsActivity.getLoadDialog().show();
				new UiLoadThread(searsActivity, view, new HandlerImpl(
						view, searsActivity)).start();
				

			}
		}
	}

	/**
	 * A zip counts as valid when the product lookup for it returns a weather bean; a null zip
	 * returns true without any lookup.
	 */
	private boolean isValidZipcode(String zipcode) throws SearsAppException,
			ParserLibException {
		if (zipcode != null) {
			FetchSmartProduct myFetchSmartProduct = new FetchSmartProduct();
			YahooWeatherBean myWeatherBean = new YahooWeatherBean();
			myFetchSmartProduct.FetchData(zipcode);
			myWeatherBean = myFetchSmartProduct.getWeatherBean();

			if (myWeatherBean == null) {
				return false;
			}

		}
		return true;
	}

	/**
	 * Creates the location service and listener on first use only, then shows a cancelable
	 * progress dialog and starts listening. The result comes back through onGPSLocation or
	 * onGPSDisable.
	 */
	private void startGPS() {
		gpsDisFlag = false;
		if (lm == null) {
			lm = (LocationManager) searsActivity.getSystemService(searsActivity.LOCATION_SERVICE);
			lListner = new LocationListner(this);
		}

		wait = true;
		pd = ProgressDialog.show(searsActivity, "", "Getting GPS location..", true);
		pd.setIndeterminate(true);
		// Cancelling the progress dialog stops the listener, so no later fix reloads the screen.
		pd.setCancelable(true);
		pd.setOnCancelListener(new DialogInterface.OnCancelListener() {

			public void onCancel(DialogInterface dialog) {
				lListner.stop();
				Utility.Log("pd calcel @ " + String.valueOf(pd));
			}

		});

		lListner.start();

		// ProgressDialog.show has usually displayed the dialog already; it is shown again only if
		// it is not visible.
		if (!pd.isShowing()) {
			pd.setIndeterminate(true);
			pd.show();
		}
	}

	/**
	 * Hides the progress dialog and asks whether to open location settings. Cancel dismisses the
	 * dialog and stops the listener.
	 */
	public void onGPSDisable() {
		if (pd != null) {
			pd.hide();
		}

		android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(
				searsActivity);
		alertDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// After a 200 ms delay, a resume hook that reruns startGPS is registered
						// before the settings screen opens, so GPS is retried when the user
						// returns.
						searsActivity.mHandler.postDelayed(
								new Runnable() {
									public void run() {
										searsActivity
												.setOnResumeHook(new SearsActivity.onResumeListner() {

													public void onResume() {
														startGPS();
													}

												});
										Intent intent = new Intent(
												"android.settings.LOCATION_SOURCE_SETTINGS");
										searsActivity.startActivity(intent);
									}
								}, 200);

					}
				});
		alertDialog.setMessage("GPS is disabled\nDo you want to enable?");
		alertDialog.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (pd != null) {
							pd.dismiss();
						}
						lListner.stop();
					}
				});
		alertDialog.show();
	}

	/**
	 * Takes the first fix, stops the listener and closes the progress dialog. It then looks up the
	 * zip for the longitude and latitude, stores it, clears the cached store map and reloads a new
	 * instance as a manual zip change does.
	 */
	public void onGPSLocation(Location location) {
		try{		
		loc = location;
		lListner.stop();

		Utility.Log("GPS Message: got GPS location " + location.getLatitude()
				+ " , " + location.getLongitude(), Utility.LogLevel.INFO);
		pd.dismiss();
		FetchSmartProduct myFetchSmartProduct = new FetchSmartProduct();
		if (loc != null) {
			myFetchSmartProduct.FetchData(loc.getLongitude(),
					loc.getLatitude(), false);
		} else {
			throw new SearsAppException("GPS Error");
		}

		BaseView.setiZipCode(myFetchSmartProduct.getZipcode());
		// reset the treeMap
		ActivityParamSingleton.getInstance().setTreeMapSingleton(null);
		
		BaseView view = new CheckAvailabilityView(partNum, automotive);
		// show pd loading and load ui
		searsActivity.getLoadDialog().show();
		new UiLoadThread(searsActivity, view, new HandlerImpl(
				view, searsActivity)).start();
		}
		catch(SearsAppException e){
			android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(
							searsActivity);
					alertDialog.setPositiveButton("OK", null);
					alertDialog.setMessage(e.getMessage());
					alertDialog.show();
		}catch(ParserLibException e){
			android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(
					searsActivity);
				alertDialog.setPositiveButton("OK", null);
				alertDialog.setMessage(e.getMessage());
				alertDialog.show();
		}
	}

	/**
	 * Logs an error when listening ends with no location recorded; nothing else is done.
	 */
	public void onGPSStop() {
		if (loc == null) {
			Utility.Log("GPS Message: Failed to get loc", Utility.LogLevel.ERR);

		}

	}

	/**
	 * Gives the location listener the activity as its context.
	 */
	public Context getContext() {
		return searsActivity;
	}

	public void onGPSMessage(String message) {
		Utility.Log("GPS Message: " + message, Utility.LogLevel.INFO);
	}

	/**
	 * No action is taken here; a retry after enabling GPS comes from the resume hook set in
	 * onGPSDisable.
	 */
	public void onGPSEnable() {

	}

}
