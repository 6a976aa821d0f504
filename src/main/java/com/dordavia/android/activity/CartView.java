/*
 * Shows the shopping cart for the current session and starts the first step of checkout. onCreate
 * runs LoadCartDetails, which fetches the cart off the UI thread and then calls
 * appendCartScreenRow; that method builds one row per product, with a quantity field, an
 * arrival-method spinner and the order totals, or it shows the empty-cart layout. onClick handles
 * quantity updates, coupon codes, deletes and checkout, and each of these starts a background
 * thread or task. Its handler reads the result, then shows an alert, opens the next activity or
 * reopens this one to reload. Rows are tied back to their products through integer view ids and
 * partNumMap, which is keyed by those ids, and the shared pd dialog is shown before each request
 * and dismissed when it finishes.
 */
package com.dordavia.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dordavia.android.BaseView;
import com.dordavia.android.R;
import com.dordavia.android.Utility;
import com.dordavia.android.common.SearsAppException;
import com.dordavia.android.common.action.cartAction.CartProduct;
import com.dordavia.android.common.action.cartAction.CartProductContainer;
import com.dordavia.android.common.action.cartAction.CouponCodeAction;
import com.dordavia.android.common.action.cartAction.DeleteFromCart;
import com.dordavia.android.common.action.cartAction.FetchCartProduct;
import com.dordavia.android.common.action.cartAction.ProductOptionsBean;
import com.dordavia.android.common.action.nativeCheckout.AddressDetailsBean;
import com.dordavia.android.common.action.nativeCheckout.CheckoutFetchStoreLocator;
import com.dordavia.android.common.action.nativeCheckout.NewAddressActionBean;
import com.dordavia.android.common.action.nativeCheckout.ProceedCheckOutInvoker;
import com.dordavia.android.common.action.nativeCheckout.StorePickUpBean;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.android.common.util.CheckOutConstants;
import com.dordavia.android.common.util.ParserLibException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Activity class for rendering Cart details
 */
public class CartView extends CartActivity implements View.OnClickListener,
		View.OnFocusChangeListener, DialogInterface {

	/**
	 * Shared result of the cart fetch. LoadCartDetails fills it in the background,
	 * appendCartScreenRow builds the screen from it, and onClick reads its order id for updates,
	 * coupons and deletes.
	 */
	FetchCartProduct cartProduct = new FetchCartProduct();

	Utility utility = new Utility();

	LinearLayout cartTable = null;
	/**
	 * Set to the id of the row that last gained focus.
	 */
	int rowId = 0;
	Button checkout, delete;
	private String partNum = null, pCatEntryIdValue;
	TextView productList, cartDetails;
	ImageView imageView;
	EditText quant;
	String avblArrMethod;
	private String partNo = null;

	private String orderItemId = null;

	int idx = 0;// id of the next cart product row
	int idy = 20000;

	private ProgressDialog pd;

	/**
	 * Row data keyed by row id: the id itself maps to getPartNum, id+100 to the order item id and
	 * id+200 to getPartNo, while the row's quantity field gets view id id+300. For example, the
	 * row with id 2 uses keys 2, 102 and 202, and its quantity field has id 302. These keys stay
	 * distinct only while the cart has fewer than 100 rows.
	 */
	private HashMap partNumMap = new HashMap();

	private HashMap partNumMap1 = new HashMap();

	CouponCodeAction cartCouponCode;

	TableLayout couponCodeDetails;
	EditText couponCodeValue;

	ArrayList<CartProduct> alCartProduct;

	Button btnCouponCode;
	CheckBox couponCode;

	private Button search;
	private EditText cartSearch;
	private TextView browseLink;

	Button BtnDelete;

	/**
	 * One spinner per product, at the product's position in alCartProduct; the checkout click
	 * reads each spinner back by that same index.
	 */
	private Spinner availableArrivalMethods[];
	/**
	 * Both buffers are emptied and rebuilt on each checkout click as comma-terminated lists, one
	 * entry per product.
	 */
	private StringBuffer arrivalMethod = new StringBuffer();
	private StringBuffer orderItemsId = new StringBuffer();

	private ProceedCheckOutInvoker proceedCheckoutInvoker;
	private String ProductOptionType;
	TableLayout buttonTable;
	private String childOrderItemId;
	private StorePickUpBean storePickUp;
	/**
	 * Set by SPUCheckoutThreadHandler just before SPUContinue runs, because SPUContinue reads it
	 * as the order to continue.
	 */
	private int orderId;
	/**
	 * Set on each error path that shows an alert which closes the activity.
	 */
	private boolean isError = false;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Clears the checkout choices kept in static BaseView fields, so the arrival method, order
		// and address selections start unset for this cart.
		BaseView.selectedArrivalMethod = null;
		BaseView.selectedOrderId = -1;
		BaseView.selectedSavedAddressId = null;
		BaseView.selectedSavedBillingAddId = null;
		BaseView.selectedSavedShipModeId = null;
		// LoadCartDetails.onPreExecute shows this dialog, and appendCartScreenRow dismisses it
		// once the screen is built.
		pd = new ProgressDialog(CartView.this);
		pd.setCancelable(false);
		pd.setMessage("Loading ..");

		// Only a non-empty session key can fetch a cart; with no key the empty-cart layout is
		// shown at once and nothing is fetched.
		if (BaseView.getSessionKey() != null
				&& !BaseView.getSessionKey().equals("")) {
			LoadCartDetails loadCartDetails = new LoadCartDetails();
			// partNum is still null here, and doInBackground does not read its arguments.
			loadCartDetails.execute(partNum); 
		} else {
			emptyLayout();
		}
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// Any menu selection sets the inherited checkoutResultcode to RESULT_OK, so the next
		// onResume closes this activity.
		checkoutResultcode = RESULT_OK;
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The code is reset to 0 before finishing, so a later instance does not also close itself
		// on resume.
		if (checkoutResultcode == RESULT_OK) {
			checkoutResultcode = 0;
			finish();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Leaving with Back clears the view-cart-checkout flag that the pickup checkout paths set
		// to true.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			BaseView.setViewCartCheckout(false);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Builds the cart screen from cartProduct and has three outcomes. Response code "0" with
	 * products gives the cart layout with one row each. Code "0" with no products gives the empty
	 * layout. Any other code gives an alert whose Ok closes the activity. Exceptions thrown here
	 * reach the catch blocks in LoadCartDetails.onPostExecute.
	 */
	public void appendCartScreenRow() {
		int i = 0;
		alCartProduct = cartProduct.getAlCartProduct();
		TableLayout.LayoutParams params = new TableLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(1, 1, 1, 1);

		if (cartProduct.getRespCode().equals("0") && !alCartProduct.isEmpty()) {
			setContentView(R.layout.cart);

			checkout = (Button) findViewById(R.id.checkout);
			delete = (Button) findViewById(R.id.delete);

			cartTable = (LinearLayout) findViewById(R.id.cart);
			cartTable.setBackgroundColor(Color.LTGRAY);
			cartTable.setGravity(Gravity.CENTER);
			Iterator<CartProduct> itCartProduct = alCartProduct.iterator();

			// The array is sized to the product count, and i advances in step with the iterator,
			// so spinner i belongs to product i.
			availableArrivalMethods = new Spinner[alCartProduct.size()];
			// Checkout and delete are enabled and wired only when there is at least one product to
			// show.
			if (itCartProduct.hasNext()) {
				checkout.setClickable(true);
				checkout.setEnabled(true);
				checkout.setOnClickListener(this);
				delete.setClickable(true);
				delete.setEnabled(true);
				delete.setOnClickListener(this);
			}

			while (itCartProduct.hasNext()) {
				productList = new TextView(this);
				LinearLayout CartProductOptions = new LinearLayout(this);
				CartProductOptions.setClickable(true);
				CartProductOptions.setOnClickListener(this);
				CartProductOptions.setOnFocusChangeListener(this);
				CartProductOptions.setFocusable(true);
				CartProductOptions.setFocusableInTouchMode(true);
				CartProductOptions
						.setBackgroundResource(R.drawable.custom_prodlist_tbrow);
				imageView = new ImageView(this);
				CartProduct myCartProduct = itCartProduct.next();

				// A product with no available arrival method stops the loop. Rows already added
				// stay on screen, no later rows are built, and the alert's Ok closes the activity.
				if (myCartProduct.getAvailableArrivalMethodName().size() == 0) {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(
							this);
					alertDialog.setCancelable(false);
					alertDialog.setMessage("An error occurred. Please try again.");
					alertDialog.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									CartView.this.finish();
								}
							});
					alertDialog.show();
					break;
				}
				// The row id is the product's position (idx). onFocusChange, the Update button and
				// the Details dialog all use it to look up the product's data in partNumMap.
				CartProductOptions.setId(idx);
				CartProductOptions.setOrientation(LinearLayout.VERTICAL);
				Log(myCartProduct.getCatEntryId());
				Log(myCartProduct.getQuantity());

				// The image is downloaded off the UI thread and set on the row in onPostExecute.
				final ImageView rowImage = imageView;
				// rowImage is a final copy, so this callback sets the image on this row's view
				// even though the imageView field is reassigned for later rows before the download
				// finishes.
				new AsyncTask<String, Void, Bitmap>() {

					SearsAppException ex;

					@Override
					protected Bitmap doInBackground(String... imageUrl) {
						Bitmap bitmap = null;
						try {
							// A load failure is kept in ex and the bitmap stays null, so
							// onPostExecute shows the error and still falls back to the default
							// drawable.
							bitmap = utility.BitmapLoader(imageUrl[0]);
						} catch (SearsAppException e) {
							ex = e;
						}
						return bitmap;
					}

					@Override
					protected void onPostExecute(Bitmap bitmap) {
						if (ex != null) {

							AlertDialog.Builder alertDialog = new AlertDialog.Builder(
									CartView.this);
							alertDialog.setPositiveButton("OK", null);
							alertDialog.setMessage(ex.getMessage());
							alertDialog.show();

						}

						if (bitmap == null) {
							Resources res = getResources();
							Drawable myImage = res.getDrawable(R.drawable.myimage);
							rowImage.setImageDrawable(myImage);
						} else {
							rowImage.setImageBitmap(bitmap);
						}
					}
				}.execute(myCartProduct.getStrImageUrl());
				imageView.setMaxHeight(65);
				imageView.setMaxWidth(63);
				imageView.setMinimumHeight(35);
				imageView.setMinimumWidth(33);
				imageView.setAdjustViewBounds(true);
				imageView.setFocusableInTouchMode(true);
				// Fills the three partNumMap keys for this row, as described at the field.
				partNumMap.put(idx, myCartProduct.getPartNum());
				partNumMap.put(idx + 100, myCartProduct.getOrderItemId());
				orderItemId = myCartProduct.getOrderItemId();
				partNumMap.put(idx + 200, myCartProduct.getPartNo());
				cartDetails = new TextView(this);
				String price = myCartProduct.getStrSalePrice();
				// Example: "19.999" has length 6 with the dot at 2; 6 - 2 = 4 is at least 3, so
				// substring(0, 5) gives "19.99". "19.5" gives 4 - 2 = 2, so it is not cut.
				if (price != null) {
					int index1 = price.length();
					int index2 = price.indexOf(".");
					// keep at most two decimal places; a price with no dot is kept whole
					if (index2 != -1 && (index1 - index2) >= 3) {
						price = price.substring(0, (index2 + 3));
					}
				}
				// Pads a single decimal with one zero, so "19.5" becomes "19.50". Only one zero is
				// ever added, so "20." becomes "20.0". A price with no dot has ind = -1 and is
				// left as it is, and a null price is shown as "NA".
				if (price != null) {
					int ind = price.indexOf(".");
					int noOfDigits = 0;
					for (int id = ind + 1; id < price.length(); id++) {
						noOfDigits++;
					}
					if (ind != -1 && noOfDigits < 2)
						price = price.concat("0");
				} else
					price = "NA";
				cartDetails.setText(myCartProduct.getStrDescription() + "\n"
						+ "Price: " + price);
				cartDetails.setTextColor(Color.parseColor("#08457B"));
				cartDetails.setTextSize(13);

				TableLayout ProductQuantity = new TableLayout(this);
				TableLayout ArrivalDetails = new TableLayout(this);
				TableRow quantity = new TableRow(this);
				TableRow arrivalMethods = new TableRow(this);
				TextView productQuant = new TextView(this);
				quant = new EditText(this);
				Button update = new Button(this);

				TextView arrivalMethod = new TextView(this);
				availableArrivalMethods[i] = new Spinner(this);

				productQuant.setText("Quantity : ");
				productQuant.setTextColor(Color.parseColor("#08457B"));
				productQuant.setTextSize(13);
				// The field starts with the cart quantity. Its id of idx+300 lets the Update click
				// find it with findViewById.
				quant.setText(myCartProduct.getQuantity());
				quant.setTextSize(13);
				quant.setMaxHeight(33);
				quant.setId(idx + 300);
				quant.setWidth(40);
				quant.setInputType(InputType.TYPE_CLASS_NUMBER);
				update.setText("Update");
				update.setTextColor(Color.parseColor("#FFFFFF"));
				update.setTextSize(8);
				update.setBackgroundResource(R.drawable.custom_btn_orange);
				// Every Update button shares the id 112233. onClick recognises the button by this
				// id and finds its row by walking up the parent views, so this id must not match
				// any other clickable view.
				update.setId(112233);
				update.setClickable(true);
				update.setOnClickListener(this);

				quantity.addView(productQuant);
				quantity.addView(quant);
				quantity.addView(update);
				ProductQuantity.addView(quantity);

				// The index of the saved method among the available ones, 0 when none matches.
				int selectedMethod = 0;
				String selArrMethod = myCartProduct
						.getSelectedArrivalMethodName();

				// The first available method; the loop below compares each one in turn.
				if (myCartProduct.getAvailableArrivalMethodName().size() != 0)
					avblArrMethod = myCartProduct.getAvailableArrivalMethodName()
							.get(0).toString();

				arrivalMethod.setText("Arrival Method: ");
				arrivalMethod.setTextColor(Color.parseColor("#08457B"));
				arrivalMethod.setTextSize(13);

				int arrivalSize = myCartProduct.getAvailableArrivalMethodName()
						.size();
				ArrayAdapter adapter1 = new ArrayAdapter(this,
						R.layout.custom_spinner, myCartProduct
								.getAvailableArrivalMethodName());
				adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				availableArrivalMethods[i].setAdapter(adapter1);

				// Both the saved and the available names are compared case-insensitively, with
				// "pickup" and "pick up" in any case treated as "pickup". Example: saved "Pick Up"
				// and available ["Ship", "PickUp"] both become "pickup" at m = 1, so the spinner
				// starts on the second entry. When there is no saved method or no match, the
				// selection stays at 0.
				if (selArrMethod != null) {
					if (selArrMethod.equalsIgnoreCase("pickup")
							|| selArrMethod.equalsIgnoreCase("pick up")) {
						selArrMethod = "pickup";
					}

					for (int m = 0; m < arrivalSize; m++) {
						avblArrMethod = myCartProduct.getAvailableArrivalMethodName()
								.get(m).toString();
						if (avblArrMethod.equalsIgnoreCase("pickup")
								|| avblArrMethod.equalsIgnoreCase("pick up")) {
							avblArrMethod = "pickup";
						}
						if (selArrMethod.equalsIgnoreCase(avblArrMethod)) {
							selectedMethod = m;
							break;
						}
					}
				}
				// Keeps the starting selection inside the adapter's range.
				if (selectedMethod >= arrivalSize) {
					selectedMethod = 0;
				}
				// If setting the selection fails, an alert closes the activity on Ok, but the row
				// is still added below.
				try {
					availableArrivalMethods[i].setSelection(selectedMethod);
				} catch (Exception e1) {
					isError = true;
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(
							this);
					alertDialog.setCancelable(false);
					alertDialog
							.setMessage("An error occurred. Please try again.");
					alertDialog.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									CartView.this.finish();
								}
							});
					alertDialog.show();
				}
				arrivalMethods.addView(arrivalMethod);
				arrivalMethods.addView(availableArrivalMethods[i]);
				ArrivalDetails.addView(arrivalMethods);

				CartProductOptions.setLayoutParams(params);
				// Rows are labelled from 1, so the row with id 0 shows "Product 1".
				productList.setText("Product " + (idx + 1));
				productList.setTextSize(20);
				productList.setTextColor(Color.parseColor("#08457B"));
				productList.setBackgroundColor(Color.WHITE);
				CartProductOptions.addView(productList);

				// Adding the photo and product details to a linear layout

				LinearLayout pdtWrapper = new LinearLayout(this);
				LayoutParams wrParams = new LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				wrParams.gravity = Gravity.CENTER_VERTICAL;
				pdtWrapper.setLayoutParams(wrParams);

				LayoutParams imParms = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				imParms.gravity = Gravity.CENTER_VERTICAL;
				pdtWrapper.addView(imageView, imParms);

				new TableRow(this);
				LinearLayout ProductDetailsTable = new LinearLayout(this);
				ProductDetailsTable.setOrientation(LinearLayout.VERTICAL);
				ProductDetailsTable.setPadding(5, 5, 0, 0);
				ProductDetailsTable.addView(cartDetails);

				ProductDetailsTable.addView(ProductQuantity);
				ProductDetailsTable.addView(ArrivalDetails);
				pdtWrapper.addView(ProductDetailsTable);
				CartProductOptions.addView(pdtWrapper);
				cartTable.addView(CartProductOptions);
				idx++;

				// The coupon and totals views belong to the cart layout, not to the row, so they
				// are set again on each pass. After the loop they show the values carried by the
				// last product.
				couponCode = (CheckBox) findViewById(R.id.CouponCode);
				couponCode.setText("Use a Coupon Code");
				couponCode.setTextSize(13);
				couponCode.setClickable(true);
				couponCode.setOnClickListener(this);

				couponCodeDetails = (TableLayout) findViewById(R.id.CouponCodeDetails);
				couponCodeValue = (EditText) findViewById(R.id.CouponCodeValue);

				btnCouponCode = (Button) findViewById(R.id.BtnCouponCode);
				btnCouponCode.setClickable(true);
				btnCouponCode.setOnClickListener(this);

				TextView subTotal = (TextView) findViewById(R.id.SubTotal);
				TextView shippingCharges = (TextView) findViewById(R.id.ShippingCharges);
				TextView preTaxTotal = (TextView) findViewById(R.id.PreTaxTotal);
				TextView deliveryCharge = (TextView) findViewById(R.id.DeliveryCharge);
				TextView oversizedDeliveryCharge = (TextView) findViewById(R.id.OversizedDeliveryCharges);
				oversizedDeliveryCharge.setVisibility(View.VISIBLE);
				TextView couponDiscount = (TextView) findViewById(R.id.CouponDiscount);

				TextView totalSavings = (TextView) findViewById(R.id.TotalSavings);

				subTotal.setText("SubTotal : " + myCartProduct.getSubTotal());
				subTotal.setTextSize(10);

				shippingCharges.setText("Shipping : "
						+ myCartProduct.getStandardShippingCharges());
				shippingCharges.setTextSize(10);

				String estDeliveryCharge = myCartProduct
						.getEstimatedDeliveryCharge();
				// A bare "$" means no amount and is shown as "$0.00".
				if (estDeliveryCharge != null
						&& estDeliveryCharge.equals("$")) {
					estDeliveryCharge = "$0.00";
				}

				deliveryCharge.setText("Delivery : " + estDeliveryCharge);
				deliveryCharge.setTextSize(10);

				String estOversizedDeliveryCharge = myCartProduct
						.getOversizedDeliveryCharge();
				if (estOversizedDeliveryCharge != null
						&& estOversizedDeliveryCharge.equals("$")) {
					estOversizedDeliveryCharge = "$0.00";
				}

				oversizedDeliveryCharge.setText("Oversized Delivery : "
						+ estOversizedDeliveryCharge);
				oversizedDeliveryCharge.setTextSize(10);
				if (estOversizedDeliveryCharge == null)
					oversizedDeliveryCharge.setVisibility(View.GONE);

				// The discount line is hidden only for exactly "$0.00" and is shown for any other
				// value; a null value leaves its visibility as the layout sets it.
				String estCouponDiscount = myCartProduct.getCouponDiscount();
				if (estCouponDiscount != null) {
					Log("Coupon Disc :" + estCouponDiscount);
					if (estCouponDiscount.equals("$0.00")) {
						couponDiscount.setVisibility(View.GONE);
					} else {
						couponDiscount.setVisibility(View.VISIBLE);

						couponDiscount.setText("Coupon Discount : "
								+ estCouponDiscount);

						couponDiscount.setTextSize(10);
					}
				}

				// The normalised value is used only to test for zero; the text shown is the raw
				// value. The line is hidden for "0.00", "0" or null.
				String ts = myCartProduct.getTotalSavings();
				if (ts != null) {
					String val = CheckOutConstants.convertTotal2Decimal(ts);

					if (val.trim().equalsIgnoreCase("0.00")
							|| val.trim().equalsIgnoreCase("0")) {
						totalSavings.setVisibility(View.GONE);
					} else {
						totalSavings.setText("Total Savings : "
								+ myCartProduct.getTotalSavings());
					}
				} else {
					totalSavings.setVisibility(View.GONE);
				}
				totalSavings.setTextSize(10);

				preTaxTotal.setText("Est. Pre-tax Total : "
						+ myCartProduct.getEstimatedPreTaxTotal());
				preTaxTotal.setTextSize(10);

				i++;
			}
		} else if (cartProduct.getRespCode().equals("0")
				&& alCartProduct.isEmpty()) {
			emptyLayout();
		} else {
			isError = true;
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setMessage("Error in connecting to service");
			alertDialog.setCancelable(false);
			alertDialog.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							CartView.this.finish();
						}
					});
			alertDialog.show();
		}
		// Reached on all three branches, including the early break, so the loading dialog from
		// onPreExecute closes.
		pd.dismiss();
	}

	/**
	 * Shows the empty-cart layout and wires the browse link and search button; sendText reads the
	 * search field kept here.
	 */
	private void emptyLayout() {
		setContentView(R.layout.emptycart);
		browseLink = ((TextView) findViewById(R.id.txt_empty));
		browseLink.setOnClickListener(this);
		search = ((Button) findViewById(R.id.search));
		search.setOnClickListener(this);
		cartSearch = ((EditText) findViewById(R.id.cart_search));
	}

	/**
	 * Focusing a row selects it for deletion: gaining focus copies that row's order item id and
	 * part number from partNumMap. Losing focus clears partNo, so a delete with no focused row
	 * asks the user to pick an item.
	 */
	public void onFocusChange(View v, boolean hasFocus) {

		if (hasFocus) {
			rowId = v.getId();
			// Only ids from 0 up to the current product count match, which covers each row built
			// by appendCartScreenRow.
			for (int idx1 = 0; idx1 < alCartProduct.size(); idx1++) {
				if (v.getId() == idx1) {
					orderItemId = partNumMap.get(idx1 + 100).toString();
					partNo = partNumMap.get(idx1 + 200).toString();
					return;
				} 
			}

		} else {
			partNo = null;
		}

	}

	/**
	 * Dispatches clicks in a fixed order: checkout, the shared Update id, the coupon checkbox, the
	 * coupon button, delete, search and the browse link. The only other views wired to this
	 * listener are the product rows, so the final else opens the product-details prompt.
	 */
	public void onClick(View v) {

		// The keyboard is hidden first on every click, so an open quantity or coupon field does
		// not stay over the next dialog or screen.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

		// For each product j, spinner j's method is read, and "Pick Up" in any case is renamed
		// "PickUp" to serve as the key into that product's fulfilment-center map. Example: with
		// methods "Ship" and "PickUp" mapping to centers A and B, arrivalMethod becomes "A,B," and
		// selectedFFMCenter holds "Ship0" to A and "PickUp1" to B. BaseView.selectedArrivalMethod
		// ends up holding the last product's method.
		if (v == checkout) {
			HashMap selectedFFMCenter = new HashMap();
			HashMap ffmCenterMap = new HashMap();
			CheckOutConstants.myArrivalMethodsName = new String[alCartProduct
					.size()];
			Log("Order Id is " + cartProduct.getOrderId());
			arrivalMethod.setLength(0);
			orderItemsId.setLength(0);
			for (int j = 0; j < alCartProduct.size(); j++) {
				CartProduct cartProd = alCartProduct.get(j);
				ffmCenterMap = cartProd.getFfmCenter();

				String arrMethod = availableArrivalMethods[j]
						.getSelectedItem().toString();
				if (arrMethod.equalsIgnoreCase("Pick Up")) {
					arrMethod = "PickUp";
				}
				selectedFFMCenter.put(arrMethod + j, ffmCenterMap
						.get(arrMethod));
				Log(arrMethod);
				CheckOutConstants.myArrivalMethodsName[j] = arrMethod;
				// to assign individual item arrival method to a global
				// variable for checking
				BaseView.selectedArrivalMethod = arrMethod;
				arrivalMethod.append(ffmCenterMap.get(arrMethod) + ",");
				orderItemsId.append(cartProd.getOrderItemId() + ",");
			}
			ActivityParamSingleton.getInstance().selectedFFMCenter = arrivalMethod
					.toString();
			ActivityParamSingleton.getInstance().selectedOrderItemId = orderItemsId
					.toString();

			ActivityParamSingleton.getInstance().setSelectedFFMCenterMap(
					selectedFFMCenter);
			// A non-null message means the cart mixes arrival kinds; it is shown and checkout
			// stops.
			String message = isCartValid();

			if (message != null) {
				showAlert(message);
			} else {
				// The route depends on login state and on BaseView.selectedArrivalMethod, which
				// the loop above left at the last product's method. A guest going to pickup is
				// sent to zip entry, and any other guest is sent to login.
				if (!BaseView.getLogin()) {

					if (BaseView.selectedArrivalMethod.equals(
							"Pick Up")
							|| BaseView.selectedArrivalMethod.equals(
									"PickUp")) {
						BaseView.setViewCartCheckout(true);

						CartProductContainer cartContainer = ActivityParamSingleton
								.getInstance().getCartContainer();
						int orderId = cartContainer.getOrderId();
						BaseView.selectedOrderId = orderId;
						BaseView.getiZipCode();
						Intent i = new Intent(this, CheckOutZipState.class);
						startActivity(i);

					} else {
						Intent i = new Intent(this,
								CheckOutLoginActivity.class);
						startActivity(i);
					}

				} else {
					// A logged-in pickup runs SPUCheckoutThread with the zip and order id, and any
					// other logged-in checkout runs ProceedCheckoutThread with "R". Each gets a
					// new progress dialog that its handler dismisses.
					if (BaseView.selectedArrivalMethod.equals(
							"Pick Up")
							|| BaseView.selectedArrivalMethod.equals(
									"PickUp")) {
						BaseView.setViewCartCheckout(true);

						int orderId = ActivityParamSingleton.getInstance()
								.getCartContainer().getOrderId();
						BaseView.selectedOrderId = orderId;
						BaseView.getiZipCode();
						pd = new ProgressDialog(CartView.this);
						pd.setCancelable(false);
						pd.setMessage("Loading ..");
						pd.show();
						Handler mHandler = new SPUCheckoutThreadHandler();
						new SPUCheckoutThread(mHandler, 1, BaseView
								.getiZipCode(), orderId).start();

					} else {

						proceedCheckoutInvoker = new ProceedCheckOutInvoker();
						pd = new ProgressDialog(CartView.this);
						pd.setCancelable(false);
						pd.setMessage("Loading ..");
						pd.show();
						Handler mHandler = new ProceedCheckoutHandler();
						new ProceedCheckoutThread(mHandler,
								proceedCheckoutInvoker, "R").start();

					}
				}
			}
		}

		else if (v.getId() == 112233) {

			pd = new ProgressDialog(CartView.this);
			pd.setCancelable(false);
			pd.setMessage("Loading ..");
			pd.show();

			// Five parents lead from the button to the product row: quantity TableRow,
			// ProductQuantity, ProductDetailsTable, pdtWrapper, then the row. Changing that
			// nesting in appendCartScreenRow breaks this lookup.
			LinearLayout layout = (LinearLayout) v.getParent().getParent()
					.getParent().getParent().getParent();
			int id = layout.getId();
			// The row id gives the order item id (id+100) and the quantity field (id+300); the
			// quantity text is sent as entered, and UpdateHandler reloads the cart on success.
			String orderItemId = partNumMap.get(id + 100).toString();
			int orderId = cartProduct.getOrderId();
			EditText quantity = (EditText) findViewById(id + 300);
			String updatedQuantity = quantity.getText().toString();
			Log("Quantity" + updatedQuantity);
			Handler mHandler = new UpdateHandler();
			new UpdateCartThread(mHandler, orderId, orderItemId,
					updatedQuantity).start();
		}

		else if (v == couponCode) {
			// The checkbox only shows or hides the coupon entry area.
			if (couponCode.isChecked())
				couponCodeDetails.setVisibility(View.VISIBLE);
			else
				couponCodeDetails.setVisibility(View.GONE);

		}

		else if (v == btnCouponCode) {
			// The code is sent as typed; CouponCodeHandler later reads the response from the
			// cartCouponCode instance created here.
			String coupon = couponCodeValue.getText().toString();
			cartCouponCode = new CouponCodeAction();
			int orderId = cartProduct.getOrderId();
			pd = new ProgressDialog(CartView.this);
			pd.setCancelable(false);
			pd.setMessage("Loading ..");
			pd.show();
			Handler mHandler = new CouponCodeHandler();
			new CouponCodeThread(mHandler, coupon, orderId, cartCouponCode)
					.start();
		}

		// for deleting the product
		else if (v == delete) {
			
			// partNo is set only while a row has focus (see onFocusChange), so without one the
			// user is asked to select an item.
			if(partNo==null)
			{
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(CartView.this);
				alertDialog.setPositiveButton("OK", null);
				alertDialog.setMessage("Please select an item from cart");
				alertDialog.show();
				
			} 
			else
			{
				AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(CartView.this);
				alertDialog1.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

								final DeleteFromCart cartDelete = new DeleteFromCart();
								// partNo is read again when Yes is pressed; if it has been cleared
								// since the prompt, nothing is sent.
								if (partNo != null ) {
									// The delete request runs off the UI thread; its outcome is shown in onPostExecute.
									new AsyncTask<String, Void, ParserLibException>() {

										@Override
										protected ParserLibException doInBackground(String... item) {
											try {
												int flag = 0;
												cartDelete.DeleteData(
														cartProduct.getOrderId(), item[0],
														item[1],
														BaseView.getSessionKey(), null, null,
														null, flag, "12605", "Sears");
											} catch (ParserLibException ex) {
												return ex;
											}
											return null;
										}

										@Override
										protected void onPostExecute(ParserLibException ex) {
											// On success, the alert's OK starts this activity
											// again with CLEAR_TOP so the cart is fetched afresh;
											// on failure the parser's message is shown.
											if (ex == null) {
												AlertDialog.Builder alertDialog = new AlertDialog.Builder(
														CartView.this);

												alertDialog
														.setPositiveButton(
																"OK",
																new DialogInterface.OnClickListener() {
																	public void onClick(
																			DialogInterface dialog,
																			int whichButton) {

																		Intent intent = new Intent(
																				CartView.this,
																				CartView.class);
																		intent
																				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
																						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
																		startActivity(intent);

																	}
																});
												alertDialog
														.setMessage("Successfully deleted from cart");

												alertDialog.show();
											} else {

												AlertDialog.Builder alertDialog = new AlertDialog.Builder(
														CartView.this);
												alertDialog.setPositiveButton("OK", null);
												alertDialog.setMessage(ex.getMessage());
												alertDialog.show();

											}
										}
									}.execute(orderItemId, partNo);
								}
							}
						});

				alertDialog1.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// Canceled.
							}
						});
				alertDialog1.setMessage("Are you sure you want to delete the item from cart?");
				alertDialog1.show();

			}
		} else if (v == search) {
			sendText();
		} else if (v == browseLink) {
			// Browsing replaces the cart: Browse is opened and this activity finishes.
			Intent i = new Intent(this, Browse.class);
			startActivity(i);
			finish();
		} else {
			// Tapping a product row offers its details. Details looks up getPartNo by row id (key
			// id+200) and adds "P" unless it already ends in "B" or "P", so "12345" is sent as
			// "12345P". If no row id matches, the empty string becomes "P".
			AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(
					CartView.this);
			alertDialog1.setPositiveButton("Details",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							String partNum = "";
							for (int idx1 = 0; idx1 < alCartProduct.size(); idx1++) {
								if (v.getId() == idx1) {
									partNum = partNumMap.get(idx1 + 200)
											.toString();
									break;
								}
							}
							if (!partNum.endsWith("B") && !partNum.endsWith("P")) {
								partNum = partNum + "P";
							}
							Intent i = new Intent(CartView.this,
									ProductDetailsView.class);
							i.putExtra("partnumber", partNum);
							i.putExtra("activityName", "Cart");
							startActivity(i);
							finish();

						}
					});

			alertDialog1.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							// Canceled.
						}
					});
			alertDialog1.setMessage("View product details.");
			alertDialog1.show();

		}

	}

	/**
	 * These checks read CheckOutConstants.myArrivalMethodsName, which only the checkout click
	 * fills, so they must run after it. "Ship" or "Oversized Delivery" counts as shipping.
	 */
	public boolean atleastOneShip() {
		for (int i = 0; i < CheckOutConstants.myArrivalMethodsName.length; i++) {
			if (CheckOutConstants.myArrivalMethodsName[i].contains("Ship")
					|| CheckOutConstants.myArrivalMethodsName[i]
							.contains("Oversized Delivery")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The checkout loop has already turned "Pick Up" into "PickUp"; both spellings are still
	 * accepted here.
	 */
	public boolean atleastOnePick() {
		for (int i = 0; i < CheckOutConstants.myArrivalMethodsName.length; i++) {
			if (CheckOutConstants.myArrivalMethodsName[i].contains("PickUp")
					|| CheckOutConstants.myArrivalMethodsName[i]
							.contains("Pick Up")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Plain delivery excludes "Oversized Delivery", which counts as shipping instead, so one name
	 * never falls into both groups.
	 */
	public boolean atleastOneDelivery() {
		for (int i = 0; i < CheckOutConstants.myArrivalMethodsName.length; i++) {
			if (CheckOutConstants.myArrivalMethodsName[i].contains("Delivery")
					&& !CheckOutConstants.myArrivalMethodsName[i]
							.contains("Oversized Delivery")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns null when at most one of ship, delivery and pickup is present, and otherwise returns
	 * the message for the mix found. All three together are tested before any pair. Example:
	 * ["Ship", "Oversized Delivery"] are both ship, so the result is null; ["Ship", "Delivery"]
	 * gives the ship-or-delivery message. A name with none of these substrings counts toward no
	 * group.
	 */
	public String isCartValid() {
		String message = null;
		if (atleastOneShip() && atleastOneDelivery() && atleastOnePick()) {
			message = "Cart Invalid. Remove either all ship items, all pick up items, or all delivery items to continue.";
		} else {
			if (atleastOneDelivery() && atleastOnePick()) {
				message = "Cart Invalid. Remove either all delivery items, or all pick up items to continue.";
			} else {
				if (atleastOnePick() && atleastOneShip()) {
					message = "Cart Invalid. Remove either all pick up items, or all ship items to continue.";
				} else {
					if (atleastOneShip() && atleastOneDelivery()) {
						message = "Cart Invalid. Remove either all ship items, or all delivery items to continue.";
					}
				}
			}
		}
		return message;
	}

	/**
	 * These implement DialogInterface with empty bodies, so calling cancel or dismiss on the
	 * activity does nothing.
	 */
	public void cancel() {
	}

	public void dismiss() {
	}

	private void sendText() {
		// getting the search keyword
		String enteredData = cartSearch.getText().toString();
		// A blank or whitespace-only keyword shows an alert and puts focus back in the field; any
		// other text opens the product list as a keyword search, and this activity finishes.
		if (enteredData.trim().length() == 0) // validating the entered text
		{
			handleMessage(R.string.checkKeyword);
			cartSearch.requestFocus();
		} else {
			Intent i = new Intent(this, BrowseProductList.class);
			i.putExtra("SearchKeyword", enteredData);
			i.putExtra("TypeIndicator", "keyword");
			startActivity(i);
			finish();
		}
	}

	private void handleMessage(int checkLoc) {

		showSearchAlert(null, checkLoc);
	}

	/**
	 * A non-null text message is shown as it is; otherwise checkLoc is used as a string resource
	 * id.
	 */
	private void showSearchAlert(String object, int checkLoc) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(CartView.this);
		alertDialog.setPositiveButton("OK", null);

		if (object == null) {
			alertDialog.setMessage(checkLoc);

		} else {
			alertDialog.setMessage(object);

		}
		alertDialog.show();

	}

	/**
	 * Runs on the UI thread after ProceedCheckoutThread has filled proceedCheckoutInvoker. The
	 * checks run in priority order: the thread's static urlFailed flag, which is reset once read,
	 * then a cart error in the bean, then response code "1", then the success messages for code
	 * "0". Any exception in these steps, including from reading the invoker, leads to the generic
	 * checkout alert.
	 */
	class ProceedCheckoutHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {

			try {
				String responseCode = proceedCheckoutInvoker.getResponseCode();
				String respMessage = proceedCheckoutInvoker
						.getResponseMessage();
				Log("respMessage" + respMessage);
				ArrayList<AddressDetailsBean> addressData = proceedCheckoutInvoker
						.getProceedCheckOut().getAlAddressDetails();
				NewAddressActionBean bean = proceedCheckoutInvoker.getBean();

				if (ProceedCheckoutThread.urlFailed) {
					showAlert("Error while checkout. Please try again.");
					ProceedCheckoutThread.urlFailed = false;
					pd.dismiss();
				} else if (bean != null && bean.getCartErrorMsg() != null) {
					// check for any error message from bean
					String cartErr = bean.getCartErrorMsg();
					cartErr = cartErr.trim();

					// keep only the first two sentences
					int ix = cartErr.indexOf(".");
					// Example: "Item gone. Remove it. Retry." has its second dot after "Remove
					// it", so the alert shows "Item gone. Remove it" without that dot. With fewer
					// than two dots the text is kept whole.
					if (ix != -1) {
						ix = cartErr.indexOf(".", ix + 1);
						if (ix != -1) {
							cartErr = cartErr.substring(0, ix);
						}
					}

					showAlert(cartErr);
				} else if (responseCode.equals("1")) { // Showing Error Message
					showAlert(respMessage);
				} else {
					if (responseCode.equals("0")
							&& respMessage
									.contains("The action is successful.Please continue Checkout")) {
						// On success the address list must be present to open SavedAddress; when
						// it is null, nothing opens.
						if (addressData != null) {
							NewAddressActionBean addressBean = proceedCheckoutInvoker
									.getProceedCheckOut();
							Intent i = new Intent(CartView.this,
									SavedAddress.class);
							i.putExtra("addressBean", addressBean);
							startActivity(i);
						}
					} else if (responseCode.equals("0")
							&& respMessage
									.contains("Please enter your address to proceed")) {
						Intent i = new Intent(CartView.this,
								AddNewAddressActivity.class);
						i.putExtra("userType", "R");
						startActivity(i);
					} else if (respMessage.equals("OutOfStock")) {
						showAlert("Cannot proceed with checkout. Please remove items that are currently out of stock.");
					} else if (responseCode.equals("0")
							&& respMessage.contains("Please Login to Proceed")) {
						// The server asked for a login, so the local login flag is cleared before
						// the login screen opens.
						BaseView.setLogin(false);
						BaseView.setViewCartCheckout(true);
						Intent i = new Intent(CartView.this,
								CheckOutLoginActivity.class);
						startActivity(i);
					}
				}

				pd.dismiss();
			} catch (Exception e) {
				showAlert("Error while checkout. Please try again");
				e.printStackTrace();
			}

			// Also runs after the catch, so the dialog closes when an exception cut the try short.
			pd.dismiss();
		}
	}

	/**
	 * Continues a pickup checkout for the orderId field, which the caller sets first. The result
	 * bean is returned even after an exception, and onPostExecute tests exec before trusting it.
	 * Nothing happens after cancellation, not even dismissing pd.
	 */
	class SPUContinue extends AsyncTask<Void, Void, NewAddressActionBean> {

		CheckoutFetchStoreLocator storelocator = new CheckoutFetchStoreLocator();

		private Exception exec;

		@Override
		protected NewAddressActionBean doInBackground(Void... params) {
			try {
				storelocator.FetchProceedtoCheckoutSPU(BaseView.getiZipCode(),
						orderId, 1, "12605", "Sears", BaseView.getSessionKey());
			} catch (Exception e) {
				e.printStackTrace();
				exec = e;
			}
			return storelocator.getCheckoutContinue();
		}

		@Override
		protected void onPostExecute(NewAddressActionBean result) {

			super.onPostExecute(result);

			if (!isCancelled()) {
				pd.dismiss();
				if (exec == null
						&& storelocator.getCheckoutContinue() != null) {
					if (storelocator.getCheckoutContinue().getResponseCode() != null
							&& !storelocator.getCheckoutContinue()
									.getResponseCode().equals("")) {

						// The login message is checked first, with code "0".
						if (storelocator.getCheckoutContinue()
								.getResponseCode().equals("0")
								&& storelocator
										.getCheckoutContinue()
										.getRespMessage()
										.contains("Please Login to Proceed")) {
							Intent i = new Intent(CartView.this,
									CheckOutLoginActivity.class);
							startActivity(i);
						} else if (storelocator.getCheckoutContinue()
								.getResponseCode().equals("0")
								&& storelocator
										.getCheckoutContinue()
										.getRespMessage()
										.contains(
												"The action is successful.Please place the order")
								|| storelocator
										.getCheckoutContinue()
										.getRespMessage()
										.contains(
												"Please Enter your Payment Details to proceed")
								|| storelocator
										.getCheckoutContinue()
										.getRespMessage()
										.contains("Please continue with Pay Bill")) {
							Intent i = new Intent(CartView.this,
									SavedAddress.class);
							i.putExtra("addressBean", storelocator.getCheckoutContinue());
							i.putExtra("isBilling", true);
							startActivity(i);
						} else if (storelocator.getCheckoutContinue()
								.getResponseCode().equals("0")
								&& storelocator
										.getCheckoutContinue()
										.getRespMessage()
										.contains(
												"Please Enter your Address Details to proceed")) {
							Intent i = new Intent(CartView.this,
									AddNewAddressActivity.class);
							i.putExtra("userType", "R");
							i.putExtra("isBilling", true);
							startActivity(i);
						} else if (storelocator.getCheckoutContinue()
								.getResponseCode().equals("0")) {
							showAlert("An Error Has Occured. Kindly Try again");
						} else {
							showAlert("Failed To Retrieve Response");
						}
					} else {
						showAlert("Failed To Retrieve Response");
					}
				} else {
					showAlert("Failed To Retrieve Response. Please try again later");
				}
			}
		}

	}

	// merges child option items into their parent cart product
	void mergedata() {
		// For each product with options, each option is matched to another cart product by catalog
		// entry id or child order item id. The match's price (when non-null), description and ids
		// are copied into the option, and the matched product is taken out of alCartProduct. The
		// list shrinks in place, so both loop bounds read its size again on each pass.
		for (int m = 0; m < alCartProduct.size(); m++) {

			if (alCartProduct != null && alCartProduct.size() > 0) {
				CartProduct maincartProduct = alCartProduct.get(m);

				ArrayList pdtoptionslist = maincartProduct
						.getProductOptionsList();
				if (pdtoptionslist != null && pdtoptionslist.size() > 0) {
					for (int n = 0; n < pdtoptionslist.size(); n++) {

						ProductOptionsBean sample = (ProductOptionsBean) pdtoptionslist
								.get(n);
						for (int p = 0; p < alCartProduct.size(); p++) {
							CartProduct tempcartProduct = alCartProduct.get(p);
							if ((sample.getPcatentryId() != null && sample
									.getPcatentryId().equals(
											tempcartProduct.getCatEntryId()))
									|| (sample.getChildItemID() != null && sample
											.getChildItemID().equals(
													tempcartProduct
															.getOrderItemId()))) {
								if (tempcartProduct.getStrTotalPrice() != null) {
									sample.setPrice(tempcartProduct
											.getStrTotalPrice());
								}
								sample.setDescription(tempcartProduct
										.getStrDescription());

								sample.setChildItemID(tempcartProduct
										.getOrderItemId());
								sample.setPcatentryId(tempcartProduct
										.getCatEntryId());

								maincartProduct.getProductOptionsList().set(n,
										sample);
								// Example: for [child, parent, other] with m = 1, removing the
								// child at p = 0 leaves [parent, other]. m drops to 0, so the next
								// outer pass visits "other" at 1 instead of skipping to 2.
								alCartProduct.remove(p);
								// if the child product appears before its
								// parent item, the outer loop index has to be
								// reduced
								if (p < m) {
									m--;
								}
								// Ends the search once a product has matched, so each option takes
								// at most one product; the option loop then goes on to the next
								// option.
								p = alCartProduct.size();

							}

						}

					}

				}

			}

		}
	}

	// for deleting a product option
	class ProdHandler extends Handler {
		/**
		 * Reads the static results CartThread1 left behind. On success the stored row is removed
		 * from its parent, which must be a TableLayout for the cast to work; on failure the
		 * thread's message is shown. indicator is reset to null after each use.
		 */
		@Override
		public void handleMessage(Message msg) {
			if (CartThread1.indicator) {
				showAlert("Product Option Successfully deleted");
				TableRow row1 = CartThread1.row1;

				TableLayout CartProductOptions = (TableLayout) row1.getParent();
				CartProductOptions.removeView(row1);

				CartThread1.indicator = null;

			} else if (!CartThread1.indicator) {
				showAlert(CartThread1.variablevalue);
				CartThread1.indicator = null;
			}
			pd.dismiss();
		}
	}

	/**
	 * Success reopens this activity with CLEAR_TOP so the cart reloads with the new quantity;
	 * failure shows the thread's message. The indicator is cleared either way.
	 */
	class UpdateHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {

			if (UpdateCartThread.indicator) {
				UpdateCartThread.indicator = null;
				Intent intent = new Intent(CartView.this, CartView.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}

			else if (!UpdateCartThread.indicator) {
				showAlert(UpdateCartThread.variablevalue);
				UpdateCartThread.indicator = null;

			}
			pd.dismiss();
		}
	}

	class CouponCodeHandler extends Handler {
		/**
		 * pd is dismissed first. indicator true means the request completed, and then the response
		 * code decides: "0" confirms and reloads the cart, anything else shows the server's
		 * message. false shows the thread's own error text.
		 */
		@Override
		public void handleMessage(Message msg) {

			String responseCode = cartCouponCode.getResponseCode();
			String respMessage = cartCouponCode.getRespMessage();
			pd.dismiss();
			if (CouponCodeThread.indicator) {
				Log("Response code : " + responseCode);
				Log(respMessage);

				CouponCodeThread.indicator = null;

				if (responseCode.equals("0")) {
					CartView.this
							.showAlert("Coupon Code has been applied succesfully.");
					Intent intent = new Intent(CartView.this, CartView.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				} else {
					CartView.this.showAlert(respMessage);
				}
			}

			else if (!CouponCodeThread.indicator) {
				CartView.this.showAlert(CouponCodeThread.variablevalue);
				CouponCodeThread.indicator = null;
			}
		}
	}

	/**
	 * Handles the first pickup-checkout response. A request for a zip code opens zip entry. The
	 * place-order, payment or pay-bill messages with code "0" go on through SPUContinue. Any other
	 * reply opens the store locator with the zip, the thread's order id and the StorePickUp bean.
	 */
	class SPUCheckoutThreadHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			if (pd != null)
				pd.dismiss();

			try {
				if (SPUCheckoutThread.urlFailed) {
					showAlert("Error while checkout. Please try again.");
					ProceedCheckoutThread.urlFailed = false;
				} else {

					storePickUp = SPUCheckoutThread.storePickUp;

					if ((storePickUp.getRespCode().equals("0") && storePickUp
							.getRespMessage()
							.contains(
									"Please enter a zip code and invoke Show Grid Service"))) {
						Log("GET ZIP CODE");
						Intent i = new Intent(CartView.this,
								CheckOutZipState.class);
						i.putExtra("regUserIndicator", 1);

						startActivity(i);

					}

					else if ((storePickUp.getRespCode().equals("0") && storePickUp
							.getRespMessage().contains("Please place the order."))
							|| (storePickUp.getRespCode().equals("0") && storePickUp
									.getRespMessage()
									.contains(
											"Please Enter your Payment Details to proceed"))
							|| (storePickUp.getRespCode().equals("0") && storePickUp
									.getRespMessage().contains("Please continue with Pay Bill"))) {
						Log("place order found invoking proceed ckecout");
						proceedCheckoutInvoker = new ProceedCheckOutInvoker();
						CartProductContainer cartContainer = ActivityParamSingleton
								.getInstance().getCartContainer();
						// SPUContinue reads this field as its order id, so it must be set before
						// execute; the new dialog is dismissed in SPUContinue.onPostExecute.
						orderId = cartContainer.getOrderId();
						pd = new ProgressDialog(CartView.this);
						pd.setCancelable(false);
						pd.setMessage("Loading ..");
						pd.show();
						SPUContinue c = new SPUContinue();
						c.execute((Void[]) null);

					} else {

						Intent chIntent = new Intent(CartView.this,
								CheckOutStoreLocator.class);

						chIntent.putExtra("zipCode", BaseView.getiZipCode());
						chIntent.putExtra("orderId",
								SPUCheckoutThread.orderId);
						chIntent.putExtra("regUserIndicator", 1);
						chIntent.putExtra("storePickUp", storePickUp);
						startActivity(chIntent);

					}
				}
			} catch (Exception e) {
				Log("Exception : " + e.toString());
				showAlert("An Error Has Occured. Please try again");
				pd.dismiss();
			}
		}
	}

	/**
	 * Runs in three steps: onPreExecute shows pd, doInBackground fetches into the shared
	 * cartProduct field and returns that same object, and onPostExecute either shows the fetch
	 * error or builds the screen. Any exception while building the screen leads to an alert that
	 * closes the activity.
	 */
	private class LoadCartDetails extends
	AsyncTask<String, Void, FetchCartProduct> {

		Exception exc;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Dismissed at the end of appendCartScreenRow, or when the fetch fails.
			pd.show();

		}

		@Override
		protected FetchCartProduct doInBackground(String... args) {

			try {
				cartProduct.FetchCartData(BaseView.getSessionKey(),
						"12605", "Sears");
				// The page-view tracking call is made only after a successful fetch, because a
				// ParserLibException jumps past it.
				Utility.omnitureTracking(CartView.this,
						"Sears2go:Android:View Cart");

			} catch (ParserLibException ex) {
				exc = ex;
			}
			return cartProduct;

		}

		protected void onPostExecute(FetchCartProduct cartProduct) {
			if (exc != null) {
				pd.dismiss();
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(
						CartView.this);
				alertDialog.setPositiveButton("OK", null);
				alertDialog.setMessage(exc.getMessage());
				alertDialog.show();
			} else {
				try {
					appendCartScreenRow();
					// The fetched cart is stored for later checkout screens only after
					// appendCartScreenRow returns, so a failed build does not store it.
					ActivityParamSingleton.getInstance().setCartProduct(
							cartProduct);
				} catch (IndexOutOfBoundsException e) {
					isError = true;
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(
							CartView.this);
					alertDialog.setCancelable(false);
					alertDialog.setMessage("Error while retrieving response.");
					alertDialog.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									CartView.this.finish();
								}
							});
					alertDialog.show();
					e.printStackTrace();
				} catch (Exception e) {
					isError = true;
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(
							CartView.this);
					alertDialog.setCancelable(false);
					alertDialog.setMessage("Error while retrieving response.");
					alertDialog.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									CartView.this.finish();
								}
							});
					alertDialog.show();
					e.printStackTrace();
				}
			}

		}

	}
}
