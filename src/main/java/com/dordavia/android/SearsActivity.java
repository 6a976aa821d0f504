/*
 * Hosts a stack of BaseView screens inside one activity. onCreate reads the "strViewToShow" extra
 * to pick a view, shows the non-cancelable load dialog, and hands the view to UiLoadThread
 * together with a HandlerImpl that receives the completion message. The back key then pops the
 * stack and swaps content views. The options menu launches other activities, and a login prompt
 * guards the profile entry. Two single-use hooks, one run on the next onResume and one on the next
 * onActivityResult, are cleared after they fire. The cache directory is wiped on creation and on
 * confirmed logout, and logout also resets the login state held in BaseView and the application
 * object.
 */
package com.dordavia.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.dordavia.android.action.cartAction.RecreateCartOnReturn;
import com.dordavia.android.activity.AboutActivity;
import com.dordavia.android.activity.BaseActivity;
import com.dordavia.android.activity.Browse;
import com.dordavia.android.activity.CartView;
import com.dordavia.android.activity.ContactActivity;
import com.dordavia.android.activity.HelpActivity;
import com.dordavia.android.activity.HomeActivity;
import com.dordavia.android.activity.LoginActivity;
import com.dordavia.android.activity.MyProfile;
import com.dordavia.android.activity.ScanList;
import com.dordavia.android.activity.YouTubeActivity;
import com.dordavia.android.common.SearsApp;
import com.dordavia.android.common.SearsAppException;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.android.views.CheckAvailabilityView;
import com.dordavia.android.views.CollectionPdtDetailsView;
import com.dordavia.android.views.GPSLocationListener;
import com.dordavia.android.views.ProductReviewView;
import com.dordavia.android.views.SearchView;
import com.dordavia.android.views.SocialInfoView;
import com.dordavia.android.views.VendorDetailsView;

import java.io.File;
import java.util.ArrayList;

public class SearsActivity extends Activity implements DialogInterface.OnClickListener {
	/**
	 * Screen whose root view is shown; onKeyDown replaces it with the previous stack entry and
	 * forwards non-back keys to it.
	 */
	private BaseView currentView;
	/**
	 * Navigation history, with the last entry as the screen on top; popping with the back key
	 * needs at least two entries.
	 */
	protected ArrayList<BaseView> viewStack = new ArrayList<BaseView>();
	/**
	 * Created non-cancelable in onCreate and exposed through getLoadDialog, so other code can hide
	 * it when loading ends.
	 */
	private ProgressDialog loadDialog;
    /**
     * Stays null until the system calls onCreateOptionsMenu; onContentChanged passes it back in
     * while isMenuInflated is false.
     */
    private Menu menu=null;
    private boolean isMenuInflated;
    public GPSLocationListener gpsLocationListener;
    public Handler mHandler = new Handler();
    /**
     * Set just before the location settings screen opens; onResume then restarts GPS once and
     * clears the flag.
     */
    public boolean gpsSetting;
	public void setCurrentView(BaseView currentView) {
		this.currentView = currentView;
	}

	/**
	 * Returns the view stack, dropping the oldest view once it holds six entries.
	 */
	public ArrayList<BaseView> getViewStack() {
		// The trim happens on read, so a stack of exactly six is cut to five before the caller
		// adds to it. At any other size nothing is removed.
		if (viewStack.size() == 6) {
			viewStack.remove(0);
		}
		return viewStack;
	}
	public ProgressDialog getLoadDialog(){
		return loadDialog;
	}

	/**
	 * True once onCreate starts a view from intent extras; the back key then finishes the
	 * activity, rather than warning, when one or zero views remain.
	 */
	public Boolean calledFromActivity=false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hands this activity to BaseView through a static setter; onResume repeats the call, so
		// the most recently resumed instance is the last one set.
		BaseView.setSearsActivity(this);
		// Not cancelable, so back presses and outside touches cannot dismiss it; it stays up until
		// code hides it.
		loadDialog = new ProgressDialog(this);
		loadDialog.setCancelable(false);
		loadDialog.hide();
		
        BaseView currentView=null;
		
		//		Calling Intent from an Activity
		Intent i=getIntent();
		// Each recognised name in the extra maps to one view class, built with whatever further
		// extras that view needs.
		if(i.getStringExtra("strViewToShow")!=null){
			/**
			 * Showing loading Dialog
			 */
			this.getLoadDialog().show();
				if("CheckAvailabilityView".equals(i.getStringExtra("strViewToShow"))){
					System.out.println("-----------------in checkavail");//no I18N
					currentView=new CheckAvailabilityView(i.getStringExtra("partNum"),i.getStringExtra("automotive"));
					
				}else if("SocialInfoView".equals(i.getStringExtra("strViewToShow"))){
					System.out.println("-----------------in social");//no I18N
					currentView=new SocialInfoView();
	
				}else if("VendorDetailsView".equals(i.getStringExtra("strViewToShow"))){
					// Product data comes from ActivityParamSingleton, which the launching code
					// must fill before starting this activity; only ids and names travel as
					// extras.
					currentView=new VendorDetailsView(ActivityParamSingleton.getInstance().getProdBean(),i.getStringExtra("catEntryId"),i.getStringExtra("activityName"));
					
				}else if("ProductReviewView".equals(i.getStringExtra("strViewToShow"))){
					currentView=new ProductReviewView(ActivityParamSingleton.getInstance().getProdReview(),ActivityParamSingleton.getInstance().getProdBean());
					
				}else if("displayCollectionDetailView".equals(i.getStringExtra("strViewToShow"))){
					// Both collection names build a CollectionPdtDetailsView from the part number.
					// This one passes the fixed "productlist" name, while the next takes the name
					// from the activityName extra.
					currentView=new CollectionPdtDetailsView(i.getStringExtra("partNumber"),"productlist");
					
				}else if("CollectionPdtDetailsView".equals(i.getStringExtra("strViewToShow"))){
					String strActivityName = i.getStringExtra("activityName");//Collection Name
					currentView = new CollectionPdtDetailsView(i.getStringExtra("partNumber"),strActivityName);
					
				}else if("SearchView".equals(i.getStringExtra("strViewToShow"))){
					
					currentView = new SearchView();
				}
			
			
			if (currentView != null){
				calledFromActivity=true;
				// UiLoadThread calls createView on its own looper thread, then sends an empty
				// message through the HandlerImpl built for the same view and activity.
				UiLoadThread loadUi=new UiLoadThread(this, currentView, new HandlerImpl(currentView,this));
				loadUi.start();
				
			}
			
	
		}else if(i.getIntExtra("ViewToShow", -1)!=-1){
			/**
			 * Showing loading Dialog
			 */
			this.getLoadDialog().show();
			
			/**
			 * Flag for HomeView from Menu Action
			 * sets the OnResume listener Hook up accordingly for 
			 * Home menu item and its stack operations 
			 */
			BaseView.homeFromMenu = true;
			if(currentView!=null){
				calledFromActivity=true;
				
				UiLoadThread loadUi=new UiLoadThread(this, currentView, new HandlerImpl(currentView,this));
				loadUi.start();
				
			}else{
				this.getLoadDialog().hide();
			}
		}
	    // Runs on every creation, whichever branch ran, and deletes the whole cache directory.
	    trimCache(this);
	    
		
	}
	/**
	 * Acts only when GPSUtil reports GPS disabled: it stops GPS and asks the user whether to open
	 * the location settings.
	 */
	protected void checkGPSstat(){
		if(GPSUtil.isGPSDisabled()){
			GPSUtil.stopGPS();
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener(){

				public void onClick(DialogInterface dialog, int which) {
					// Opening settings is posted 200 ms later through mHandler instead of starting
					// inside the click callback; gpsSetting makes onResume restart GPS when the
					// user comes back.
					mHandler.postDelayed(new Runnable() {

						public void run() {
							gpsSetting = true;
							Intent intent=new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

							startActivity(intent);
							
						}
					},200);
					
				}
			});
			alertDialog.setMessage("GPS is disabled\nDo you want to enable?");
			alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener(){

				public void onClick(DialogInterface dialog, int which) {
					// Just Dismiss Dialog
				}
			});

			alertDialog.show();
	    }
	}
	@Override
	public void onContentChanged() {
		super.onContentChanged();
	    // Calls onCreateOptionsMenu with the stored menu, which is null until the system creates
	    // one. With null it returns false and isMenuInflated stays false, so the call repeats on
	    // the next content change.
	    if(!isMenuInflated)
	        onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			int stackNumber = viewStack.size(); 
			// With calledFromActivity set, a stack of zero or one closes the activity and returns
			// to whatever started it.
			if(calledFromActivity && (stackNumber==0 || stackNumber==1)){
				this.finish();
				return true;
			}
			// Otherwise an empty stack swallows the key, and a single entry shows a warning
			// instead of leaving.
			if (stackNumber == 0){
				return true;
			}else if (stackNumber == 1) {
				Utility.showAlert("Sorry!! You cannot go back any further..", this);
				return true;
			}
			// With entries A, B, C, the size of 3 is taken before removal: C is removed and B at
			// index 1 becomes current. The leaving view C still receives the key through
			// onKeyDownBehaviour before it is replaced.
			viewStack.remove(stackNumber-1);
			BaseView previousView = viewStack.get(stackNumber-2);
			currentView.onKeyDownBehaviour(keyCode, event);
			currentView = previousView;
			// Clearing and then requesting focus on the restored root moves focus into it before
			// it is shown again.
			currentView.getRootView().clearFocus();
			currentView.getRootView().requestFocus();
			setContentView(currentView.getRootView());
			return true;
		}
		else
		{
		// Other keys go to the current view first; the activity's default handling runs only if
		// the view returns false.
		if (currentView.onKeyDownBehaviour(keyCode, event)) return true;
		else return super.onKeyDown(keyCode, event);
		}
	}
	
  
    /**
     * Stores the menu for onContentChanged, then inflates options_menu when a real menu is present
     * and returns whether it did.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
    	this.menu=menu;
        boolean supRetVal;
        if(menu == null)
            supRetVal = false;
        else
        {
        	BaseView previousView = viewStack.isEmpty() ? null : viewStack.get(0);
        	
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.options_menu, menu);
            isMenuInflated = true;
            supRetVal = true;
        }
        return supRetVal;
    }
    
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		// Every selection first clears the cart-checkout flag and locks portrait orientation,
		// whether or not the id matches a case below.
		BaseView.setViewCartCheckout(false);
		    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			switch (item.getItemId()) {
	        case R.id.search:
	        	Intent i = new Intent(SearsActivity.this, Browse.class);
				startActivity(i);
	        	result = true;
	            break;
	         case R.id.cart:
	        			    BaseActivity.checkoutResultcode = 0; //Intializing the check out resultcode value to 0
	        			    
	        			    Intent iCart = new Intent(SearsActivity.this, CartView.class);
			            	startActivity(iCart);
	        			    
	        			    result = true;
			            	break;
			        case R.id.contacts:
				        Intent cIntent = new Intent(SearsActivity.this, ContactActivity.class);
				         startActivity(cIntent);
				         result = true;
	                     break;
	                 
			       
			        case R.id.home:
			            	// Sets the same static flag that onCreate sets for the ViewToShow
			            	// extra before the home activity starts.
			            	BaseView.homeFromMenu = true;
			                Intent homeIntent = new Intent(SearsActivity.this, HomeActivity.class);
			                startActivity(homeIntent);
		                   result = true;
                           break;
	                        
 	                 case R.id.about:
 		                    Intent aboutIntent = new Intent(SearsActivity.this, AboutActivity.class);
 		                    startActivity(aboutIntent);
 		                    result = true;
                            break;
 		                    
			         case R.id.scan:
			                    Intent scanIntent = new Intent(SearsActivity.this, ScanList.class);
			                    startActivity(scanIntent);
			                    result = true;
			                    break;
	                
			         case R.id.my_profile:
			        	  // Logged-in users open the profile directly; everyone else gets an alert
			        	  // whose OK button starts login for a result.
			        	  if(getApp().isLoggedIn()){
			                    Intent profilIntent = new Intent(SearsActivity.this, MyProfile.class);
			                    startActivity(profilIntent);
			                    result = true;
                            break;
			                    }
			                 android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this);
				 	 		 alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {                      
				        public void onClick(DialogInterface dialog, int which) {
				        		Intent loginIntent = new Intent(SearsActivity.this, LoginActivity.class);
				        		// The hook is registered before startActivityForResult, so
				        		// onActivityResult finds it. It opens the profile only when login
				        		// returns RESULT_OK, and it is dropped after its one call either
				        		// way.
				        		SearsActivity.this.addResultHook(new IActivityResultListner() {

									public void onActivityResult(int requestCode, int resultCode, Intent data) {
										if(resultCode==RESULT_OK){
											  Intent profilIntent = new Intent(SearsActivity.this, MyProfile.class);
						                      startActivity(profilIntent);
										}
										
									}
								});
				        		 SearsActivity.this.startActivityForResult(loginIntent,LoginActivity.LOGIN_REQ);
				        	
				            }
				  	 		 });
				  	 		 // Closing the dialog without pressing OK registers no hook and starts
				  	 		 // no login.
				  	 		 alertDialog.setMessage("Please Login to view Profile");
				  	 		 alertDialog.show();
				  	 		result = true;
	                        break;

			         case R.id.ps:
			        	 Intent intent = new Intent(SearsActivity.this, com.dordavia.android.personalShopper.HomeActivity.class);
		                 startActivity(intent);
		                 result = true;
		                 break;
				         
			         case R.id.help:
				                    Intent hIntent = new Intent(SearsActivity.this, HelpActivity.class);
				                    startActivity(hIntent);
				                    result = true;
				                    break;
				      
				         
			         case R.id.videos:
			             Intent intents = new Intent(SearsActivity.this, YouTubeActivity.class);
						 startActivity(intents);
				          result = true;
					      break;
			         
			      }
			// Stays false for ids not handled above, so the item is reported as not consumed.
			return result;
		 
		
	}
	/**
	 *Method to Check for Activity re-creation 
	 */
	
	public void checkForRecreation(){
			// Rebuilds the cart through RecreateCartOnReturn only when BaseView reports a return
			// from a web view and no login. A failure from recreateCart is printed and otherwise
			// ignored.
			if (BaseView.isWebViewReturn() && 
				!BaseView.getLogin()) {

				RecreateCartOnReturn recreateOnReturn =
					new RecreateCartOnReturn(this);				
				try {
					recreateOnReturn.recreateCart();	
				} catch (SearsAppException ex) {
					System.out.println(
					"Error in recreate Action called fron Baseview ");//no I18N
				}
			}

	}
	/**Utility  to Clear cache 
	 * @param context 
	 */
	public void trimCache(Context context) {
		try {
			// Any exception, including one thrown while deleting, is logged and not rethrown, so a
			// failed wipe does not stop onCreate or logout.
			File dir = context.getCacheDir();
			if (dir != null && dir.isDirectory()) {
				deleteDir(dir);
			}
		} catch (Exception e) {
			Utility.Log("Error in clearing the cache "//no I18N
					+ e.getMessage());
			
		}
	}
	private boolean deleteDir(File dir) {
		if (dir != null && dir.isDirectory()) {
			// Deletes depth-first, because each directory must be empty before its own delete. The
			// first failed child stops the walk and returns false, leaving the remaining files.
			// The cache directory itself is deleted as well.
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		return dir.delete();
	}

	@Override
	/**
	 * Handler for Show Alert on logOut
	 */
	public void onClick(DialogInterface dialog, int which) {
		// The search container and tree map in the singleton are cleared for any button, not only
		// on confirmation.
		ActivityParamSingleton paramSingleton = ActivityParamSingleton.getInstance(); 
		paramSingleton.setSearchProdCont(null);
		paramSingleton.setTreeMapSingleton(null);
		// On the positive button the cache is wiped and login data is reset in both BaseView and
		// the application object before the activity finishes.
		if(which==DialogInterface.BUTTON_POSITIVE){
			trimCache(this);
			BaseView.setLogin(false);
			SearsApp app=(SearsApp)getApplication();
			app.setLoggedIn(false);
			app.setLogedinUserMail("");//no I18N
			app.setSessionKey("");//no I18N
			
			
			BaseView.setSessionKey("");
			app.setGUID("");// no I18N

			BaseView.setViewCartCheckout(false);
			BaseView.homeFromMenu = false;
			this.finish();
		}


	}
	
	/**
	 * Showing Alert to the user using Alertdialog
	 * 
	 * @param object -
	 *            String value of error
	 */
	public void showAlert(String object) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		// The OK button has no listener, so pressing it only closes the dialog.
		alertDialog.setPositiveButton("OK", null);
		alertDialog.setMessage(object);
		alertDialog.show();
	}
	
	/**
	 * Same dialog as above, but the message is taken from a string resource id.
	 */
	public void showAlert(int message) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setPositiveButton("OK", null);
		alertDialog.setMessage(message);
		alertDialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		BaseView.setSearsActivity(this);
		
	    // Restarts GPS only when returning from the settings screen opened by checkGPSstat, then
	    // clears the flag so later resumes skip it.
	    if(gpsSetting){
	    	GPSUtil.startGPS(this);
	    	gpsSetting=false;
	    }
		// The hook fires once and is cleared, so it must be set again for each later resume that
		// needs it.
		if(onResumeHook!=null){
			onResumeHook.onResume();
			onResumeHook=null;
		}
	}
	@Override
	protected void onStop() {
		// GPS is stopped whenever the activity leaves the screen; here it is restarted only by
		// onResume after the settings screen.
		GPSUtil.stopGPS();
		super.onStop();
	}
	public static interface onResumeListner{
		public void onResume();
	}
	private onResumeListner onResumeHook;
	public void setOnResumeHook(onResumeListner onResumeHook) {
		this.onResumeHook = onResumeHook;
	}
	public onResumeListner getOnResumeHook() {
		return onResumeHook;
	}
	public SearsApp getApp() {
		return (SearsApp)getApplication();
	}
	/**
	 * Holds one listener at a time, so a second addResultHook replaces the first.
	 */
	private IActivityResultListner resultListner;
	public interface IActivityResultListner{
		public void onActivityResult(int requestCode, int resultCode, Intent data);
	}
	public void addResultHook(IActivityResultListner resultListner){
		this.resultListner=resultListner;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The hook receives every result, whatever the request code, and is cleared after one use.
		if(resultListner!=null){
			resultListner.onActivityResult(requestCode, resultCode, data);
			resultListner=null;
		}
	}
	
	
}
