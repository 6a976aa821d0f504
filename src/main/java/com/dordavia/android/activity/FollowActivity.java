/*
 * Shows a product passed in through intent extras, downloads its image in the background, and
 * sends a follow request built from the user's e-mail and chosen alert. onCreate copies the extras
 * into fields and calls setDetails, which binds the views and installs every listener. The radio
 * listener keeps the three alert flags so that exactly one is "Y", and the save listener copies
 * them into a FollowFilter. An AsyncTask sends that filter, and its result picks the toast,
 * records a successful follow in ActivityParamSingleton, starts DownLoadFollowedItemsTask and
 * closes the screen. SyncImageBitmap shows a progress dialog while the image loads and uses a
 * bundled drawable when no bitmap comes back.
 */
package com.dordavia.android.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dordavia.android.DownLoadFollowedItemsTask;
import com.dordavia.android.DownloadImageTask;
import com.dordavia.android.R;
import com.dordavia.android.common.action.followunfollow.FollowFilter;
import com.dordavia.android.common.action.followunfollow.FollowUnFollowAction;
import com.dordavia.android.common.action.offersndealsAction.OffersAndDeals;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;
import com.dordavia.android.facebook.Fbpost;
import com.dordavia.android.views.TwitterView;

/**
 * Shows a product and lets the user follow it with an e-mail address
 * and a weekly, price drop or target price alert.
 */

public class FollowActivity extends BaseActivity {


	/**
	 * Copied from the launching intent's extras in onCreate and read later by setDetails, the save
	 * request and the image task.
	 */
	private String partNumber = null;
	private String productName = null;
	private String soldBy = null;
	private String originalPrice = null;
	private String salePrice = null;
	private String imageUrl = null;
	private String clickUrl = null;
	private String variant = null;
	private String productCatentryId = null;
	private String itemCatentryId = null;
	private String itemPartNumber = null;
	private String itemTitle = null;
	/**
	 * The save listener marks the filter as a follow only when this equals "follow", ignoring
	 * case.
	 */
	private String followButtonState = null;

	private TextView pdtNme;
	private ImageView pdtImg;
	private TextView sldBy;
	private TextView orgPrice;
	private TextView salePric;
	private RadioGroup alertMe;
	private ImageView faceBook;
	private ImageView twitter;
	private ImageView email;

	/**
	 * Static, so these are shared by all instances and hold whatever the most recent onCreate
	 * read; the three share listeners forward them.
	 */
	private static String categoryIdFollow;
	private static String storeUnitNumberFollow;

	/**
	 * Read once during setup and read again on each save, so the saved value is what the field
	 * holds at click time.
	 */
	private static String emailId;
	private static String dropPrice;
	/**
	 * Start as a weekly alert, which matches the radio button checked when setup runs.
	 */
	private String alertWeekly="Y";
    private String alertPriceDrop="N";
    private String alertBasePrice="N";

	private Button saveButton;

	private EditText emailIdEditText;
	private EditText dropPriceEditText;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.follow_page);
		
		Bundle followIntent = getIntent().getExtras();
		partNumber = followIntent.getString("partnumber");
		productName = followIntent.getString("productname");
		soldBy = followIntent.getString("soldby");
		originalPrice = followIntent.getString("originalprice");
		salePrice = followIntent.getString("saleprice");
		imageUrl = followIntent.getString("imageurl");
		clickUrl = followIntent.getString("clickurl");
		categoryIdFollow = followIntent.getString("categoryId");
		storeUnitNumberFollow = followIntent.getString("storeUnitNumber");
		variant = followIntent.getString("variant");
		productCatentryId = followIntent.getString("productCatentryId");
		itemCatentryId = followIntent.getString("itemCatentryId");
		itemPartNumber = followIntent.getString("itemPartNumber");
		itemTitle = followIntent.getString("itemTitle");
		followButtonState=followIntent.getString("followButtonState");
		// Views must be bound here before the image task starts, because its onPostExecute writes
		// into pdtImg.
		setDetails();
		SyncImageBitmap syncImageBitmap = new SyncImageBitmap();
		syncImageBitmap.execute(imageUrl);
	}

	/**
	 * Fills in the product name and prices and wires up the share icons,
	 * the alert choice and the save button.
	 */
	public void setDetails() {
		pdtNme = (TextView)findViewById(R.id.followProductName);
		sldBy = (TextView)findViewById(R.id.followSoldBy);
		orgPrice = (TextView)findViewById(R.id.followPrice);
		salePric = (TextView)findViewById(R.id.followSalePrice);
		pdtImg = (ImageView)findViewById(R.id.followProductImage);

		pdtNme.setText(productName);
		sldBy.setText("Sold By: " + soldBy);
		orgPrice.setText("Price: $" + originalPrice);
		salePric.setText("Sale: $" + salePrice);
		faceBook = (ImageView)findViewById(R.id.followFacebookIcon);
		twitter = (ImageView)findViewById(R.id.followTwitterIcon);
		email = (ImageView)findViewById(R.id.FollowEmailIcon);
		saveButton = (Button)findViewById(R.id.saveButtonFollow);
		
		// Each share icon starts its screen from the application context, which is not an
		// activity, so Android requires FLAG_ACTIVITY_NEW_TASK.
		faceBook.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Intent facebookIntent = new Intent(getApplicationContext(),
						Fbpost.class);
				facebookIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				facebookIntent.putExtra("STATUS", true);
				facebookIntent.putExtra("CATEGORYID", categoryIdFollow);
				facebookIntent.putExtra("STOREUNITNUMBER", storeUnitNumberFollow);
				getApplicationContext().startActivity(facebookIntent);
			}
		});
		
		twitter.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Intent twitterIntent = new Intent(getApplicationContext(),
						TwitterView.class);
				twitterIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				twitterIntent.putExtra("STATUS", true);
				twitterIntent.putExtra("CATEGORYID", categoryIdFollow);
				twitterIntent.putExtra("STOREUNITNUMBER", storeUnitNumberFollow);
				getApplicationContext().startActivity(twitterIntent);
			}
		});
		
		email.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Intent emailIntent = new Intent(getApplicationContext(),
						EmailForeCircular.class);
				emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				emailIntent.putExtra("FROMACTIVITY", "followPage");
				emailIntent.putExtra("CATEGORYID", categoryIdFollow);
				emailIntent.putExtra("STOREUNITNUMBER", storeUnitNumberFollow);
				getApplicationContext().startActivity(emailIntent);
			}
		});

		dropPriceEditText = (EditText)findViewById(R.id.followEditPrice);
		// Hidden until the target price option is picked, and hidden again when either other
		// option is picked.
		dropPriceEditText.setVisibility(View.INVISIBLE);
		dropPriceEditText.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				dropPriceEditText.setFocusable(true);
				dropPriceEditText.setFocusableInTouchMode(true);
			}
		});
		
		emailIdEditText = (EditText)findViewById(R.id.followEditEmail);
	
		// Tapping the e-mail field hides the soft keyboard for its window.
		emailIdEditText.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				  InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		          imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		});
		 
		emailId = emailIdEditText.getText().toString();

		alertMe = (RadioGroup)findViewById(R.id.alertMeRadioGroup);
		// Captured once here; the listener below maps later choices by their offset from this id.
		int checkedRadioBtnId = alertMe.getCheckedRadioButtonId();

		alertMe.setClickable(true);

		// The alert options are told apart by their id offset from the initially checked one
		alertMe.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// Example: if the first checked id is N, N+1 gives a price drop alert and N+2 a
				// target price alert; any other id leaves all three flags unchanged.
				if (checkedRadioBtnId == checkedId) {

					// weekly alert

					dropPriceEditText.setVisibility(View.INVISIBLE);
					alertPriceDrop = "N";
					alertBasePrice = "N";
					alertWeekly = "Y";

				} else if (checkedRadioBtnId + 1 == checkedId) {
					// price drop alert

					dropPriceEditText.setVisibility(View.INVISIBLE);
					alertBasePrice = "N";
					alertWeekly = "N";
					alertPriceDrop = "Y";

				} else if (checkedRadioBtnId + 2 == checkedId) {

					dropPriceEditText.setClickable(true);
					dropPriceEditText.setEnabled(true);
					dropPriceEditText.setFocusable(true);
					dropPriceEditText.setVisibility(View.VISIBLE);

					alertWeekly = "N";
					alertPriceDrop = "N";
					alertBasePrice="Y";
				}

			}
		});

		saveButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				// Re-read at click time so the current contents of the field are checked and sent.
				emailId = emailIdEditText.getText().toString();
                if(isValidEmail(emailId)){
                	FollowFilter followFilter = new FollowFilter();
                	// Only a case-insensitive match of "follow" calls setFollow(true); other
                	// states leave the filter's default.
                	if(followButtonState.equalsIgnoreCase("follow")){
                		followFilter.setFollow(true);
                	}
                	followFilter.setProductPartNumber(Utility.getFormattedPartNumber(partNumber));
                	// The variant sent is always "0", not the variant taken from the intent.
                	followFilter.setVariant("0");
                	followFilter.setProductCatentryId(productCatentryId);
                	followFilter.setItemCatentryId(itemCatentryId);
                	followFilter.setCurrentPrice(salePrice);
                	followFilter.setItemType("SHC");
                	// The title goes through Utility.encode before it is stored in the filter.
                	followFilter.setItemTitle(Utility.encode(itemTitle));
                	followFilter.setImageURL(imageUrl);
                	followFilter.setAlertWeekly(alertWeekly);
                	followFilter.setAlertPriceDrop(alertPriceDrop);
                	followFilter.setAlertBasePrice(alertBasePrice);
                	
                	// The target price path stops without saving on empty or non-numeric input. A drop price
                	// above the sale price is refused, but an equal one is accepted: sale 19.99
                	// with drop 25 is refused, and drop 19.99 passes.
                	if(alertBasePrice.equalsIgnoreCase("Y")){
                		dropPrice=dropPriceEditText.getText().toString();
                		if("".equalsIgnoreCase(dropPrice)){
                			Toast.makeText(FollowActivity.this.getApplicationContext(),"Please Enter the DropPrice",
                					Toast.LENGTH_SHORT).show();
                			return;
                		}
                		Double dropPriceVal;
                		try {
                			dropPriceVal = Double.parseDouble(dropPrice);
                		} catch (NumberFormatException e) {
                			Toast.makeText(FollowActivity.this.getApplicationContext(),"Please enter a valid DropPrice",
                					Toast.LENGTH_SHORT).show();
                			return;
                		}
                		// Compared as doubles, so "19.990" and "19.99" count as equal.
                		Double salePriceVal = Double.parseDouble(salePrice);
                		if(dropPriceVal > salePriceVal){
                			Toast.makeText(FollowActivity.this.getApplicationContext(),"Dropprice should be less than SalePrice",
                					Toast.LENGTH_SHORT).show();
                			return;	
                		}
                		followFilter.setBuyPrice(dropPrice);
                	}else{
                		// Weekly and price drop alerts carry a buy price of "0".
                		followFilter.setBuyPrice("0");
                	}
                	followFilter.setEmailID(emailId);
                	followFilter.setItemPartNumber(Utility.getFormattedPartNumber(itemPartNumber));
                	followFilter.setStore("Sears");
                	followFilter.setCatalogId("12605");
                	// The session key comes from the shared ActivityParamSingleton, so a session
                	// must already be stored there.
                	followFilter.setSessionKey(ActivityParamSingleton.getInstance().getSessionKey());
                	followFilter.setAppID("MOB");
                	followFilter.setAuthID("YOUR_AUTH_ID");
                	// The request runs off the UI thread. Its answer is handled in onPostExecute.
                	new AsyncTask<Void, Void, OffersAndDeals>() {
                	// Set on the background thread and read in onPostExecute, which Android runs
                	// after doInBackground has finished.
                	ParserLibException exc;
                	@Override
                	protected OffersAndDeals doInBackground(Void... none) {
                	try {
						return new FollowUnFollowAction()
								.followUnfollow(followFilter);
					} catch (ParserLibException e) {
						e.printStackTrace();
						exc = e;
						return null;
					}
                	}

                	@Override
                	protected void onPostExecute(OffersAndDeals offersAndDeals) {
                	// On failure the method returns before finish(), so the screen stays open and
                	// the user can try again.
                	if (exc != null) {
						return;
					}
						if (offersAndDeals != null) {
							String responseMessage = offersAndDeals
									.getResponseMessage();

							Utility.EcirularLog("<<: Dbg :: FollowActivity() <responseMessage> :>>"
									+responseMessage);
							if ("Action is Successful"
									.equalsIgnoreCase(responseMessage)) {
								// A successful unfollow shows no toast and just reaches finish().
								if (followFilter.isFollow()) {
									Toast.makeText(getApplicationContext(),
											"Follow Success", 3)
											.show();
									// Records the follow in the singleton, then starts
									// DownLoadFollowedItemsTask to fetch the followed items.
									ActivityParamSingleton
											.getInstance()
											.setSuccessfulAction(
													"follow");

									DownLoadFollowedItemsTask followedItems = new DownLoadFollowedItemsTask();
									followedItems.execute();

								}

							} else {
								Toast.makeText(getApplicationContext(),
										responseMessage, 3)
										.show();
							}

						}
						// Reached on success, on any other response message, and when the response
						// is null without an exception.
						finish();
                	}
                	}.execute();
                	
                }else{
                	Toast.makeText(getApplicationContext(),R.string.error_enter_email_address,Toast.LENGTH_SHORT).show();
                } 
			}
		});

	}
    
    public boolean isValidEmail(String emailString)
    {
    	String email = emailString.trim();
        int indexOfAt = email.indexOf("@");
        int lastofAt = email.lastIndexOf('@');
        int indexOfdot = email.indexOf(".");
        int lastOfdot = email.lastIndexOf('.');
        int doubledotindex = email.indexOf("..");
        if(indexOfAt > 0 && doubledotindex<=0)
        {
            if(indexOfdot==-1)
            {
                return false;
            }
            if(lastOfdot<indexOfAt)
            {
                return false;
            }
            if(lastOfdot <= indexOfAt+1)
            {
                return false;
            }
            if(lastOfdot==(email.length()-1))
            {
                return false;
            }
            if(indexOfAt!=lastofAt)
            {
                return false;
            }
        }
        else
        {
            return false;
        }
        return true;
    }
	
	
	/**
	 * Shows a blocking progress dialog while the product image downloads off the UI thread.
	 */
	private class SyncImageBitmap extends AsyncTask<String, Void, Bitmap> {
		
		ProgressDialog pd;

		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(FollowActivity.this);
			pd.setMessage("Loading Image..");
			pd.show();
		}

		protected Bitmap doInBackground(String... arg) {
			Bitmap bit = null;
			String s = arg[0];

			// Reads the imageUrl field, the same value onCreate passes in; when it is null no
			// download runs and the result is null.
			if (imageUrl != null) {

				DownloadImageTask downloadImageTask = new DownloadImageTask();
				bit = downloadImageTask.downloadFile(imageUrl);
			}

			return bit;
		}

		protected void onPostExecute(Bitmap bit) {
			// Once the screen is destroyed, its window and the dialog's are gone.
			if(isDestroyed()){
				return;
			}
			if(bit != null){
				pdtImg.setImageBitmap(bit);
			}else{
				// A null bitmap, from a missing URL or a failed download, falls back to the
				// bundled placeholder drawable.
				pdtImg.setImageResource(R.drawable.myimage);				
			}
		    // The dialog is dismissed only while the activity is alive, after the image or the
		    // placeholder is set.
		    pd.dismiss();
		}
	}
}
