/*
 * Gives the app's screens shared behaviour: an options menu that sends each item to a screen,
 * alert dialogs with optional callbacks, a zip-code prompt that checks the zip and fetches data on
 * a worker thread, and a connectivity check. The static checkoutResultcode is shared by every
 * subclass. While it equals RESULT_OK, several menu actions and every alert's OK button finish the
 * current activity after their own work. Worker threads report back through mHandler, so dialog
 * changes happen on the thread that built the activity. Subclasses call super.onCreate before
 * setContentView, because onCreate requests a window feature.
 */
package com.dordavia.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dordavia.android.BaseView;
import com.dordavia.android.GPSUtil;
import com.dordavia.android.R;
import com.dordavia.android.SearsActivity;
import com.dordavia.android.Utility;
import com.dordavia.android.common.SearsApp;
import com.dordavia.android.common.SearsAppException;
import com.dordavia.android.common.action.homeAction.FetchSmartProduct;
import com.dordavia.android.common.util.ParserLibException;

public abstract class BaseActivity extends Activity {
	/**
	 * Static, so one value is shared by all screens in the process. RESULT_OK makes menu
	 * navigation and alert OK buttons close the current screen; 0 leaves it on the back stack.
	 */
	public static int checkoutResultcode = 0;
	/**
	 * Created lazily by getLoadDialog and then reused, so askZip's show and hide calls act on the
	 * same dialog.
	 */
	private ProgressDialog loadDialog;
	/**
	 * Bound to the looper of the thread that constructs the activity. askZip's worker posts its
	 * dialog work here instead of touching views itself.
	 */
	public Handler mHandler = new Handler();
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.options_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays true for every item except R.id.more, which returns false so the item is left to
		// the default menu handling.
		boolean handled = true;
		Intent intent;
		switch (item.getItemId()) {
		case R.id.search:
			intent = new Intent(this,Browse.class);
			startActivity(intent);
			// The check runs after startActivity, so the next screen is already started when this
			// one is closed.
			if(checkoutResultcode== Activity.RESULT_OK) {
				finish();
			}
			break;
		case R.id.cart:
			Intent iCart = new Intent(this, CartView.class);
			// finish() only marks this activity to close. The code below still runs and starts the
			// cart.
			if(checkoutResultcode== Activity.RESULT_OK) {
				finish();
			}
			// this is to remove the other stale activities from the cart
			iCart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			checkoutResultcode=0;
			startActivity(iCart);
			if(checkoutResultcode== Activity.RESULT_OK) {
				finish();
			}
			break;
		case R.id.contacts:
			Intent cIntent = new Intent(this, ContactActivity.class);
			startActivity(cIntent);
			break;
		
		case R.id.home:
			Intent HomeIntent = new Intent(this, HomeActivity.class);
			startActivity(HomeIntent);
			break;
			
		case R.id.about:
			Intent aboutIntent = new Intent(this, AboutActivity.class);
			startActivity(aboutIntent);
			break;
		
		case R.id.scan:
			Intent scanIntent = new Intent(this, ScanList.class);
			startActivity(scanIntent);
			break;
		
		case R.id.my_profile:
			// A logged-in user goes straight to the profile. Anyone else gets an alert whose OK
			// starts login for a result, and onActivityResult then opens the profile.
			if (getApp().isLoggedIn()) {
				Intent profilIntent = new Intent(this, MyProfile.class);
				startActivity(profilIntent);
				if(checkoutResultcode== Activity.RESULT_OK) {
					finish();
				}
			} else {
				showAlert("Please Login to view Profile", new Runnable() {
					@Override
					public void run() {
						Intent loginIntent = new Intent(BaseActivity.this, LoginActivity.class);
						// Request code PROFILE_LOGIN_REQ must match the case in onActivityResult, which opens
						// the profile only after a successful login.
						startActivityForResult(loginIntent, LoginActivity.PROFILE_LOGIN_REQ);
					}
				});
			}
			
			break;
		

		case R.id.more:
			handled = false;
			break;

		case R.id.ps:
			intent = new Intent(this,com.dordavia.android.personalShopper.HomeActivity.class);
			startActivity(intent);
			if(checkoutResultcode== Activity.RESULT_OK) {
				finish();
			}
			break;
			
		case R.id.help:
			Intent hIntent = new Intent(this, HelpActivity.class);
			startActivity(hIntent);
			break;
			
			
		case R.id.videos:
			Intent videoIntent = new Intent(this, YouTubeActivity.class);
			startActivity(videoIntent);
			break;
			
			
		default:
			// Any item without its own case opens SearsActivity and passes the selected item id in
			// the ViewToShow extra.
			Intent i = new Intent(this, SearsActivity.class);
			i.putExtra("ViewToShow", item.getItemId());
			startActivity(i);
			if(checkoutResultcode== Activity.RESULT_OK) {
				finish();
			}
			break;
		}

		return handled;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only PROFILE_LOGIN_REQ is acted on. Other request codes go no further than the super
		// call.
		switch (requestCode) {
		case LoginActivity.PROFILE_LOGIN_REQ: {
			if (resultCode == RESULT_OK) {
				Intent profilIntent = new Intent(this, MyProfile.class);
				startActivity(profilIntent);
			}
			break;
		}
		}

	}
	

	public SearsApp getApp() {
		// Throws ClassCastException if the process's Application object is not a SearsApp.
		return (SearsApp)getApplication();
	}
	

	public void showAlert(String message) {
		showAlert(message, null);
	}
	
	public void showAlert(String message, final Runnable okRunnable) {
		// The cancel runnable is null, so no negative button is added and the dialog has only OK,
		// even though a cancel label is passed.
		showAlert(message, "OK", okRunnable, "CANCEL", null);
	}

	public void showAlert(String message, String ok, final Runnable okRunnable, String cancel, final Runnable cancelRunnable) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		// Not cancelable, so the back key does not dismiss it and the user must press a button.
		alertDialog.setCancelable(false);
		
		alertDialog.setPositiveButton(ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (okRunnable != null) okRunnable.run();
						// Runs after the caller's OK callback, so the callback still runs even
						// when the screen is about to finish.
						if(checkoutResultcode== Activity.RESULT_OK) {
							finish();
						}
					}
				});
		
		// The negative button exists only when a cancel callback is given. A cancel label on its
		// own shows nothing.
		if (cancelRunnable != null) {
			alertDialog.setNegativeButton(cancel,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							cancelRunnable.run();
						}
					});
		}
		alertDialog.setMessage(message);
		alertDialog.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before any content is set, so this call has to run before
		// a subclass's setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	private ProgressDialog getLoadDialog() {
		if (loadDialog == null) {
			loadDialog = new ProgressDialog(this);
			// Not cancelable, so it stays up until askZip's posted hide() runs. hide() keeps the
			// instance for reuse.
			loadDialog.setCancelable(false);
		}

		return loadDialog;
	}


	protected void askZip(final Runnable runnable) {
		// GPS is stopped before the prompt, so the typed zip is used instead of a position.
		GPSUtil.stopGPS();
		LayoutInflater factory = LayoutInflater.from(this);
		final View textEntryView = factory.inflate(R.layout.change_zipcode, null);
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setView(textEntryView);

		
		alertDialog.setPositiveButton("OK",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,	int whichButton) {
						
						EditText zipcode = (EditText) textEntryView.findViewById(R.id.zipcode);
						InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(zipcode.getWindowToken(), 0);
						// The text is read here on the UI thread. The worker only gets the final
						// string.
						final String zip=zipcode.getText().toString();
						
						getLoadDialog().show();
						// setZip runs on a new thread. Success posts hide, then stores the zip and
						// posts the caller's runnable. Either exception posts hide followed by an
						// invalid-zip alert, so the runnable runs only after success.
						Thread zipthread = new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									setZip(zip);
									mHandler.post(new Runnable() {
										@Override
										public void run() {
											getLoadDialog().hide();
										}
									});
									// Set before the runnable is posted, so the runnable sees the
									// new zip. Posts run in order, so hide runs before it.
									BaseView.setiZipCode(zip);
									mHandler.post(runnable);
						        } catch(SearsAppException e) {
									mHandler.post(new Runnable() {
										@Override
										public void run() {
											getLoadDialog().hide();
											AlertDialog.Builder alertDialog = new AlertDialog.Builder(BaseActivity.this);
											alertDialog.setPositiveButton("OK",null);
											alertDialog.setMessage("Please enter a valid zipcode");		
											alertDialog.show();
										}
									});
						        } catch(ParserLibException e) {
									mHandler.post(new Runnable() {
										@Override
										public void run() {
											getLoadDialog().hide();
											AlertDialog.Builder alertDialog = new AlertDialog.Builder(BaseActivity.this);
											alertDialog.setPositiveButton("OK",null);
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

			public void onClick(DialogInterface dialog, int whichButton) {}
		});
		
		alertDialog.setTitle("Enter ZipCode");
		alertDialog.show();
	}

	private void setZip(String zip) throws SearsAppException, ParserLibException {
		Utility myUtil=new Utility();
		int validatezip=myUtil.validate(zip);
		
		// a non-zero result means the zip code is invalid
		if(validatezip!= 0){
			// Thrown before FetchSmartProduct is created, so a rejected zip triggers no fetch.
			// askZip reports it as an invalid zip.
			throw new SearsAppException("invalid Zipcode");
		}
			
		FetchSmartProduct myFetchSmartProduct = new FetchSmartProduct();
		// A ParserLibException from these calls reaches askZip and gets the same invalid-zip alert
		// as a rejected zip.
		myFetchSmartProduct.FetchData(zip);
		myFetchSmartProduct.getWeatherBean();
	}
	
	protected void hideInputManger(View v) {
		 InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		 // Hides the soft keyboard for whichever window holds v.
		 imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	protected void Log(String logString) {
        com.dordavia.android.common.util.Utility.Log(logString);
    }
    
    protected void Log(Object logString) {
    	com.dordavia.android.common.util.Utility.Log(logString);
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    return super.onKeyDown(keyCode, event);
	}
	
	
	public boolean haveInternet() {
		boolean isConn = false;
		try {
			ConnectivityManager conn_manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = conn_manager.getActiveNetworkInfo();
			// Counts as online only with an active network that is connected and not roaming. No
			// active network, roaming, or any exception gives false.
			isConn = info != null && info.isConnected() && !info.isRoaming();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isConn;
	}
}
