/*
 * Shows the store-pickup choices for a checkout order and passes the chosen store on to the next
 * checkout step. onPostResume starts Chktask once. Chktask fetches the store and item data on a
 * background thread into storePickUp, and its onPostExecute calls appendStoreScreenRow to add one
 * radio button per store. Checking a radio fires onCheckedChanged, which rebuilds the static
 * hmUrlParameters map from the chosen store and from each item's entry for that store, and sets
 * storeSelector and availabilityIndicator. The continue button then runs ContinueCheckout with
 * that map, and the reply text decides which activity opens next.
 */
package com.dordavia.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dordavia.android.BaseView;
import com.dordavia.android.R;
import com.dordavia.android.Utility;
import com.dordavia.android.common.action.nativeCheckout.CheckoutFetchStoreLocator;
import com.dordavia.android.common.action.nativeCheckout.IndStoreBean;
import com.dordavia.android.common.action.nativeCheckout.ItemBean;
import com.dordavia.android.common.action.nativeCheckout.PickupStoreBean;
import com.dordavia.android.common.action.nativeCheckout.StorePickUpBean;
import com.dordavia.android.common.action.storeAction.Service;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Radio button ids are positions in storeList. onCheckedChanged uses the same position to index
 * both storeList and each item's own per-store list, so those lists must share one store order.
 */
public class CheckOutStoreLocator extends CartActivity implements
		RadioGroup.OnCheckedChangeListener, View.OnClickListener, View.OnTouchListener {

	IndStoreBean myIndStore;
	ItemBean myItem;
	Service myService;
	PickupStoreBean myStore;
	/**
	 * Shared by Chktask and ContinueCheckout; the results of its fetch calls are read back through
	 * getContainer and getCheckoutContinue.
	 */
	CheckoutFetchStoreLocator storelocator = new CheckoutFetchStoreLocator();
	private int orderId;
	private String zipCode, citydata;
	private RadioGroup rgpStoreDescription;
	private LinearLayout storesTable;
	private String[] arResponseFfm, arNewDays;
	private String latitude, longitude;
	private TextView txt_Count;
	private ArrayList itemList;
	Button backzipcity, continueCheckout, changeZipButton;
	private ArrayList<PickupStoreBean> alStore;
	private HashMap storeMap = new HashMap();
	private String locationCount;
	private boolean isFfmindicator = false, inited;
	/**
	 * idx counts the radio buttons added so far and serves both as the button id and as the
	 * storeList index in appendStoreScreenRow.
	 */
	private int dist, idx = 0;
	/**
	 * Static, so every instance of this activity shares one map; onCheckedChanged clears and
	 * refills it on each selection, and ContinueCheckout sends whatever it holds at click time.
	 */
	public static HashMap hmUrlParameters = new HashMap();
	private String selectedstate = null;
	private ProgressDialog pd;
	private ArrayList storeList;
	private StorePickUpBean storePickUp;
	/**
	 * storeSelector stays false until a store is checked; availabilityIndicator is reset to true
	 * on each selection and set false when any item is unavailable at that store.
	 */
	private boolean storeSelector = false, availabilityIndicator = true;
	private int regUserIndicator = 0;
	private boolean regShowGrid = false;
	Utility util = new Utility();
	Bitmap bitmap = null;
	private boolean nozip = false;
	private String iZipCode = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checkout_stores);
		Intent i = getIntent();
		zipCode = i.getStringExtra("zipCode");
		// orderId is -1 when the intent carries no "orderId" extra.
		orderId = i.getIntExtra("orderId", -1);
		regUserIndicator = i.getIntExtra("regUserIndicator", 0);
		// This intent value is kept only when Chktask fetches nothing, that is when regShowGrid is
		// false and regUserIndicator is 1; otherwise Chktask replaces it.
		storePickUp = (StorePickUpBean) i.getParcelableExtra("storePickUp");
		regShowGrid = i.getBooleanExtra("regShowGrid", false);
		storeSelector = false;
		availabilityIndicator = true;
		txt_Count = (TextView) findViewById(R.id.txtcount);
		rgpStoreDescription = (RadioGroup) findViewById(R.id.storeDesc);
		RadioGroup.LayoutParams lllrd_radio = new RadioGroup.LayoutParams(
				RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
		rgpStoreDescription.setOnCheckedChangeListener(this);
		storesTable = (LinearLayout) findViewById(R.id.tblStoreDescriptions);
		storesTable.setGravity(Gravity.CENTER);
		continueCheckout = (Button) findViewById(R.id.ContinueCheckout);
		continueCheckout.setOnClickListener(this);
		continueCheckout.setOnTouchListener(this);

		// The change-zip button is shown and wired when either regShowGrid is true or
		// regUserIndicator is 1; both blocks do the same setup.
		if (regShowGrid) {
			changeZipButton = (Button) findViewById(R.id.ChangeZipState);
			changeZipButton.setVisibility(View.VISIBLE);
			changeZipButton.setOnClickListener(this);
			changeZipButton.setOnTouchListener(this);
		}

		if (regUserIndicator == 1) {
			changeZipButton = (Button) findViewById(R.id.ChangeZipState);
			changeZipButton.setVisibility(View.VISIBLE);
			changeZipButton.setOnClickListener(this);
			changeZipButton.setOnTouchListener(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onOptionsItemSelected sets checkoutResultcode to RESULT_OK, so after a menu item is
		// chosen this screen finishes as soon as it comes back to the foreground.
		if (checkoutResultcode == RESULT_OK)
			finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		checkoutResultcode = RESULT_OK;
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// The inited flag makes the store fetch run only on the first resume, not every time the
		// user returns from a later screen.
		if (!inited) {
			inited = true;

			// The dialog cannot be cancelled by the user; only Chktask.onPostExecute dismisses it.
			pd = new ProgressDialog(this);
			pd.setCancelable(false);
			pd.setMessage("loading Stores...");
			pd.show();

			Chktask task = new Chktask();
			task.execute();

		}

	}

	/**
	 * Needs storePickUp to be non-null. Rows are added only when the response code is "0" and the
	 * message holds the expected success text; any other reply shows a generic error, and an empty
	 * or null store list shows a no-stores alert.
	 */
	public void appendStoreScreenRow() {

		if (storePickUp.getRespCode().equals("0")
				&& storePickUp
						.getRespMessage()
						.contains(
								"Action is successful.Please invoke Store Pickup Continue Service")) {

			storeList = storePickUp.getStoreList();
			if (storeList == null || storeList.isEmpty()) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
				alertDialog.setPositiveButton("OK", null);
				alertDialog.setMessage("Currently no stores available.");
				alertDialog.show();
			} else {

				// The "Found N store(s)" line appears only when the store count is neither null
				// nor empty; otherwise only the prompt is shown.
				if (!(storePickUp.getStoreCount() == null || storePickUp
						.getStoreCount().equals(""))) {

					txt_Count.setText("Found " + storePickUp.getStoreCount()
							+ " store(s).\n" + "Please Select a store");
				} else {
					txt_Count.setText("Please Select a store");
				}

				// One radio per store, with ids counted up by idx; starting from idx 0, three
				// stores get ids 0, 1 and 2, which are the positions onCheckedChanged looks up.
				for (int i = 0; i < storeList.size(); i++) {

					RadioGroup.LayoutParams lllrd_radio = new RadioGroup.LayoutParams(
							RadioGroup.LayoutParams.WRAP_CONTENT,
							RadioGroup.LayoutParams.WRAP_CONTENT);
					RadioButton rbStoreList = new RadioButton(this);

					myStore = (PickupStoreBean) storeList.get(idx);
					// Each radio shows name, address, city and zip, phone and distance on separate
					// lines, ending with a blank line as spacing.
					String storesDetail = "Store :\n"
							+ myStore.getStrStoreName() + "\n"
							+ "Store Address :\n"
							+ myStore.getStorepickupaddress() + "\n"
							+ myStore.getStrCity() + ","
							+ myStore.getStoreZipCode() + "\n" + "Phone : "
							+ myStore.getStrStorePhone() + "\t\t"
							+ myStore.getStrDistance() + " miles away\n\n";

					rbStoreList.setText(storesDetail);
					rbStoreList.setTextColor(Color.BLACK);
					rbStoreList.setTextSize(13);
					rbStoreList.setId(idx);
					rgpStoreDescription.addView(rbStoreList, lllrd_radio);
					idx++;
				}
			}
		} else {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setPositiveButton("OK", null);
			alertDialog.setMessage("An Error has occured. Please try again.");
			alertDialog.show();
		}

	}

	// builds the pickup request parameters for the selected store and shows item availability
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any exception while building the map, such as a checkedId outside a list, is printed and
		// replaced by a generic alert; the map may then be left partly filled.
		try {
			storeSelector = true;
			availabilityIndicator = true;

			Log("checked ID is : " + checkedId);
			Log("value of idx is " + idx);
			storeList = storePickUp.getStoreList();
			itemList = storePickUp.getItemList();
			isFfmindicator = false;
			// Cleared first so that keys from an earlier selection, such as numbered responseFfm_
			// keys for more stores, do not carry over.
			hmUrlParameters.clear();

			// Fixed request values, the same on every selection.
			hmUrlParameters.put("store", "Sears");
			hmUrlParameters.put("catalogId", "12605");
			hmUrlParameters.put("sessionKey", BaseView.getSessionKey());
			hmUrlParameters.put("appID", "MOB");
			hmUrlParameters.put("authID", util.encode("YOUR_AUTH_ID"));
			hmUrlParameters.put("itemQuantities", "1");
			hmUrlParameters.put("itemDeliver", "");
			hmUrlParameters.put("partNumber", "");
			hmUrlParameters.put("variant", "0");
			hmUrlParameters.put("vName", "");
			hmUrlParameters.put("cName", "");
			hmUrlParameters.put("sName", "");
			hmUrlParameters.put("dropTime", "");
			hmUrlParameters.put("grUserType", "");
			hmUrlParameters.put("quantity", "");
			hmUrlParameters.put("indicatorA", "pickup");
			hmUrlParameters.put("xCheckOut", "FALSE");
			hmUrlParameters.put("fromPage", "ProceedCheckout");

			// Each order-level value is turned into an empty string when null, so none of these
			// keys is put into the map with a null value.
			String ItemTotalCount = storePickUp.getItemTotalCount();
			if (ItemTotalCount == null || ItemTotalCount == "")
				ItemTotalCount = "";
			String StoreCount = storePickUp.getStoreCount();
			if (StoreCount == null || StoreCount == "")
				StoreCount = "";
			String presellDate = storePickUp.getPreSellDate();
			if (presellDate == null || presellDate == "")
				presellDate = "";
			String fCatEntId = storePickUp.getFcatEntId();
			if (fCatEntId == null || fCatEntId == "")
				fCatEntId = "";
			String catEntryId_1 = storePickUp.getCatEntryId_1();
			if (catEntryId_1 == null || catEntryId_1 == "")
				catEntryId_1 = "";
			String sIdxStartPos = storePickUp.getsIdxStartPos();
			if (sIdxStartPos == null || sIdxStartPos == "")
				sIdxStartPos = "";
			String totNumSPUStores = storePickUp.getTotNumSPUStores();
			if (totNumSPUStores == null || totNumSPUStores == "")
				totNumSPUStores = "";
			String atc = storePickUp.getATC();
			if (atc == null || atc == "")
				atc = "";
			String grIdentifier = storePickUp.getGrIdentifier();
			if (grIdentifier == null || grIdentifier == "")
				grIdentifier = "";
			String spuKresCount = storePickUp.getSPUKResCount();
			if (spuKresCount == null || spuKresCount == "")
				spuKresCount = "";
			String orderId = storePickUp.getOrderId();
			if (orderId == null || orderId == "")
				orderId = "";

			hmUrlParameters.put("itemTotalCount", ItemTotalCount);
			hmUrlParameters.put("storeCount", StoreCount);
			hmUrlParameters.put("presellDate", presellDate);
			hmUrlParameters.put("fCatEntId", fCatEntId);
			hmUrlParameters.put("catEntryId_1", catEntryId_1);
			hmUrlParameters.put("sIdxStartPos", sIdxStartPos);
			hmUrlParameters.put("totNumSPUStores", totNumSPUStores);
			hmUrlParameters.put("atc", atc);
			hmUrlParameters.put("grIdentifier", grIdentifier);
			hmUrlParameters.put("spuKresCount", spuKresCount);
			hmUrlParameters.put("orderId", orderId);

			// checkedId works as a list index only because appendStoreScreenRow gave each radio
			// its list position as id.
			myStore = (PickupStoreBean) storeList.get(checkedId);

			String selectedStoreCount = myStore.getStoreCount();
			if (selectedStoreCount == null || selectedStoreCount == "")
				selectedStoreCount = "";
			String storeUnitNum = myStore.getStoreUnitNumber();
			if (storeUnitNum == null || storeUnitNum == "")
				storeUnitNum = "";
			String zipCode = myStore.getStrZipCode();
			if (zipCode == null || zipCode == "")
				zipCode = "";
			String state = myStore.getStrState();
			if (state == null || state == "")
				state = "";
			String city = myStore.getStrCity();
			if (city == null || city == "")
				city = "";
			String address = myStore.getStorepickupaddress();
			if (address == null || address == "")
				address = "";
			String storeZipCode = myStore.getStoreZipCode();
			if (storeZipCode == null || storeZipCode == "")
				storeZipCode = "";

			hmUrlParameters.put("selectedStoreCount", selectedStoreCount);
			hmUrlParameters.put("storeUnitNum", storeUnitNum);
			hmUrlParameters.put("zipCode", zipCode);
			hmUrlParameters.put("state", state);
			// Only city and address pass through util.encode; the other store fields go into the
			// map as they are.
			hmUrlParameters.put("city", util.encode(city));
			hmUrlParameters.put("address", util.encode(address));
			hmUrlParameters.put("storeZipCode", storeZipCode);

			// These buffers build comma-separated lists in item order, with a comma after every
			// item but the last; items with part numbers A and B give "A,B".
			StringBuffer sbItemNew = new StringBuffer();
			StringBuffer sbOrderItemId = new StringBuffer();
			StringBuffer sbItemPartNumbers = new StringBuffer();
			StringBuffer sbCatEntryId = new StringBuffer();
			StringBuffer sbstatusNew = new StringBuffer();
			StringBuffer sbItemQuantity = new StringBuffer();
			StringBuffer sbAvailabilityStatus = new StringBuffer();

			for (int i = 0; i < itemList.size(); i++) {
				myItem = (ItemBean) itemList.get(i);
				String itemNew = myItem.getItemNew();
				if (itemNew == null || itemNew == "")
					itemNew = "";
				sbItemNew.append(itemNew);
				if (i != itemList.size() - 1) {
					sbItemNew.append(",");
				}

				String ItemQty = myItem.getItemQty();
				if (ItemQty == null || ItemQty == "")
					ItemQty = "";

				sbItemQuantity.append(ItemQty);

				if (i != itemList.size() - 1) {
					sbItemQuantity.append(",");
				}

				String orderItemIdList = myItem.getOrderItemId();
				if (orderItemIdList == null || orderItemIdList == "")
					orderItemIdList = "";
				sbOrderItemId.append(orderItemIdList);
				if (i != itemList.size() - 1) {
					sbOrderItemId.append(",");
				}

				String itemPartNumbers = myItem.getPartNo();
				if (itemPartNumbers == null || itemPartNumbers == "")
					itemPartNumbers = "";
				sbItemPartNumbers.append(itemPartNumbers);
				if (i != itemList.size() - 1) {
					sbItemPartNumbers.append(",");
				}

				String itemCatentryIds = myItem.getCatentryId();
				if (itemCatentryIds == null || itemCatentryIds == "")
					itemCatentryIds = "";
				sbCatEntryId.append(itemCatentryIds);
				if (i != itemList.size() - 1) {
					sbCatEntryId.append(",");
				}

				String itemBrand = myItem.getBrandName();
				String itemDescription = myItem.getItemDescription();

				ArrayList indStoreList = myItem.getStoreList();

				// Each item has its own per-store list, and the checked id picks this item's entry
				// for the selected store.
				myIndStore = (IndStoreBean) indStoreList.get(checkedId);
				String stockAvailability = myIndStore.getStock();
				String statusNew = myIndStore.getStatus_new();
				if (stockAvailability == null)
					stockAvailability = "";
				if (statusNew == null)
					statusNew = "";

				// An item counts as unavailable only when its status is not "Available"
				// (case-insensitive) and its stock text lacks "In Stock in"; one such item leaves
				// availabilityIndicator false for this selection.
				if (!statusNew.equalsIgnoreCase("Available")) {
					if (!stockAvailability.contains("In Stock in"))
						availabilityIndicator = false;
				}

				// One availability block per item is collected here and shown to the user in a
				// single alert after the loop.
				String availabilityData = "AVAILABILITY OF " + itemBrand + " "
						+ itemDescription + ":" + "\n" + statusNew + "\n"
						+ "Stock : " + stockAvailability + "\n";

				sbAvailabilityStatus.append(availabilityData);

				if (statusNew == null || statusNew == "")
					statusNew = "";
				sbstatusNew.append(statusNew);
				if (i != itemList.size() - 1) {
					sbstatusNew.append(",");
				}

				// The arrays are sized on the first item only, one slot per store in that item's
				// list; isFfmindicator is set inside the loop below, so later items append to the
				// same arrays instead of resetting them.
				if (isFfmindicator == false) {
					arResponseFfm = new String[indStoreList.size()];

					for (int m = 0; m < indStoreList.size(); m++) {
						arResponseFfm[m] = new String();
						arResponseFfm[m] = "";
					}
					arNewDays = new String[indStoreList.size()];

					for (int n = 0; n < indStoreList.size(); n++) {
						arNewDays[n] = new String();
						arNewDays[n] = "";
					}

				}

				// For every store position j, this item's fulfillment response ("NA" when missing)
				// and days are appended, with a comma after all but the last item; two items whose
				// store-0 responses are "S" and missing give "S,NA".
				for (int j = 0; j < indStoreList.size(); j++) {
					isFfmindicator = true;
					IndStoreBean myIndStore = (IndStoreBean) indStoreList
							.get(j);
					if (myIndStore.getResponseFfm() != null
							&& myIndStore.getResponseFfm() != "")
						arResponseFfm[j] = arResponseFfm[j]
								.concat(myIndStore.getResponseFfm());
					else
						arResponseFfm[j] = arResponseFfm[j].concat("NA");

					if (myIndStore.getDays() != null
							&& myIndStore.getDays() != "")
						arNewDays[j] = arNewDays[j].concat(myIndStore.getDays());
					else
						arNewDays[j] = arNewDays[j].concat("");

					if (i != itemList.size() - 1) {
						arResponseFfm[j] = arResponseFfm[j].concat(",");
						arNewDays[j] = arNewDays[j].concat(",");
					}

				}
				// Logs the partly built arrays after each item.
				for (int x = 1; x <= arResponseFfm.length; x++) {
					Log("sample responseFfm_" + x + "is " + arResponseFfm[x - 1]);
				}
				for (int z = 1; z <= arNewDays.length; z++) {
					Log("sample days_" + z + "is " + arNewDays[z - 1]);
				}
			}

			// Keys are numbered from 1, so responseFfm_1 and days_1 hold store position 0;
			// newItemDays_x is always sent as an empty string.
			for (int x = 1; x <= arResponseFfm.length; x++) {
				Log("responseFfm_" + x + "is " + arResponseFfm[x - 1]);
				hmUrlParameters.put("responseFfm_" + x,
						util.encode(arResponseFfm[x - 1]));
				Log("newItemDays_" + x + "is " + "");
				hmUrlParameters.put("newItemDays_" + x, "");
			}
			for (int z = 1; z <= arNewDays.length; z++) {
				Log("days_" + z + "is " + arNewDays[z - 1]);
				hmUrlParameters.put("days_" + z,
						util.encode(arNewDays[z - 1]));
			}

			Log("ItemNew is " + sbItemNew);
			// The joined item lists are encoded before being stored under their request keys.
			hmUrlParameters.put("itemnew", util.encode(sbItemNew.toString()));
			Log("Item Quantities are " + sbItemQuantity);
			hmUrlParameters.put("quantity_1",
					util.encode(sbItemQuantity.toString()));
			Log("OrderItemId is " + sbOrderItemId);
			hmUrlParameters.put("orderItemId",
					util.encode(sbOrderItemId.toString()));
			Log("ItemPartNumbers is " + sbItemPartNumbers);
			hmUrlParameters.put("itemPartNumbers",
					util.encode(sbItemPartNumbers.toString()));
			Log("ItemCatentryIds is " + sbCatEntryId);
			hmUrlParameters.put("catentryId",
					util.encode(sbCatEntryId.toString()));
			Log("Status New's is " + sbstatusNew);
			hmUrlParameters.put("statusNew",
					util.encode(sbstatusNew.toString()));
			System.out.println("Availability Status is "
					+ sbAvailabilityStatus);

			// sending pickup details to the baseview class.
			String str = ("Store: " + myStore.getStrStoreName() + "\n"
					+ "Store Address: " + myStore.getStorepickupaddress() + "\n"
					+ myStore.getStrCity() + " , " + myStore.getStoreZipCode());

			BaseView.setPickupAddress(str);

			// The availability alert appears for every selection, whether or not all items are
			// available.
			showAlert(sbAvailabilityStatus.toString());

		} catch (Exception e) {
			e.printStackTrace();
			showAlert("An error has occurred. Cannot proceed further for pickup items currently. Please try again later.");
		}

	}

	/**
	 * Hides the soft keyboard before handling either button.
	 */
	public void onClick(View v) {

		InputMethodManager imm = (InputMethodManager) getSystemService(
				INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

		// Continue is checked in order: no store chosen gives a prompt, an unavailable item gives
		// a prompt, and only otherwise does the request start behind a non-cancellable dialog.
		if (v == continueCheckout) {
			try {
				if (!storeSelector) {
					showAlert("Please Select a store");
				} else if (!availabilityIndicator) {
					showAlert("Some items are not available in this store. Please select another store");
				} else {
					pd = new ProgressDialog(this);
					pd.setCancelable(false);
					pd.show();
					ContinueCheckout ctask = new ContinueCheckout();
					ctask.execute();
				}
			} catch (NullPointerException E) {
				E.printStackTrace();
				showAlert("Failed To Retrieve Response. Please try again later");
			} catch (Exception E) {
				E.printStackTrace();
				showAlert("Failed To Retrieve Response. Please try again later");
			}
		} else if (v == changeZipButton) {
			// Opens the zip and state screen with regUserIndicator 1; this activity is not
			// finished and stays below it.
			Intent i = new Intent(this, CheckOutZipState.class);
			i.putExtra("regUserIndicator", 1);
			startActivity(i);
		}
	}

	/**
	 * Hides the keyboard on any touch of the wired buttons, then returns the activity's own touch
	 * handling result, which tells the view whether the touch was consumed.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) getSystemService(
				INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		return super.onTouchEvent(event);
	}

	/**
	 * Sends the current hmUrlParameters in the background; a failure is kept in exec so
	 * onPostExecute can report it on the UI thread.
	 */
	class ContinueCheckout extends AsyncTask<Void, Void, Void> {
		private Exception exec;

		@Override
		protected Void doInBackground(Void... params) {
			try {
				storelocator.FetchContinueCheckout(hmUrlParameters);
			} catch (Exception e) {
				exec = e;
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pd.dismiss();
			// Branches on the reply: an empty code fails; code "0" with login text opens the login
			// screen; code "0" with place-order text, or payment text under any code, opens
			// SavedAddress with the response; code "0" with address text opens
			// AddNewAddressActivity; any other "0" shows a generic error. The login check comes
			// first, so it wins when several texts match.
			if (exec == null) {
				if (storelocator.getCheckoutContinue().getResponseCode() == null
						|| storelocator.getCheckoutContinue()
								.getResponseCode() == "")
					showAlert("Failed To Retrieve Response");
				else if (storelocator.getCheckoutContinue().getResponseCode()
						.equals("0")
						&& storelocator.getCheckoutContinue().getRespMessage()
								.contains("Please Login to Proceed")) {

					Intent i = new Intent(CheckOutStoreLocator.this,
							CheckOutLoginActivity.class);
					startActivity(i);
				} else if ((storelocator.getCheckoutContinue()
						.getResponseCode().equals("0") && storelocator
						.getCheckoutContinue().getRespMessage()
						.contains("The action is successful.Please place the order"))
						|| storelocator
								.getCheckoutContinue()
								.getRespMessage()
								.contains(
										"Please Enter your Payment Details to proceed")) {
					Intent i = new Intent(CheckOutStoreLocator.this,
							SavedAddress.class);
					i.putExtra("addressBean", storelocator.getCheckoutContinue());
					i.putExtra("isBilling", true);
					startActivity(i);

				} else if (storelocator.getCheckoutContinue().getResponseCode()
						.equals("0")
						&& storelocator
								.getCheckoutContinue()
								.getRespMessage()
								.contains(
										"Please Enter your Address Details to proceed")) {
					Intent i = new Intent(CheckOutStoreLocator.this,
							AddNewAddressActivity.class);
					i.putExtra("userType", "R");
					i.putExtra("isBilling", true);
					startActivity(i);
				} else if (storelocator.getCheckoutContinue().getResponseCode()
						.equals("0"))
					showAlert("An Error Has Occured. Kindly Try again");
				else
					showAlert("Failed To Retrieve Response");
			} else
				showAlert("Failed To Retrieve Response. Please try again later");

		}

	}

	// check task for showing store details along with item details in for
	// populating in the screen.
	class Chktask extends AsyncTask<Void, Void, Void> {
		private Exception ex;

		@Override
		protected Void doInBackground(Void... params) {
			// With regShowGrid only the stores are fetched; with regUserIndicator not 1 the
			// proceed call runs first and then the store fetch; otherwise nothing is fetched and
			// the storePickUp from the intent is used.
			try {
				if (regShowGrid) {
					storelocator.FetchStores(zipCode, orderId, "12605", "Sears",
							BaseView.getSessionKey());
					storePickUp = storelocator.getContainer();

				} else if (regUserIndicator != 1) {
					storelocator.FetchProceedtoCheckout(zipCode, orderId,
							0,"12605", "Sears",
									BaseView.getSessionKey());
					storelocator.FetchStores(zipCode, orderId, "12605", "Sears",
							BaseView.getSessionKey());
					storePickUp = storelocator.getContainer();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				this.ex = ex;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The dialog is dismissed before any alert, so the two are never shown together.
			pd.dismiss();
			if (ex == null) {
				try {

					// Runs on the UI thread because it adds views; an exception here, such as a
					// null storePickUp, is caught and shown as an alert.
					appendStoreScreenRow();
				} catch (Exception e) {
					e.printStackTrace();
					showAlert("An error has occurred. Cannot proceed further. Please try again later");
				}
			} else
				showAlert("Error in connecting to service");
		}
	}
}
