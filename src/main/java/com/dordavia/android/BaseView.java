package com.dordavia.android;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dordavia.android.common.util.ActivityParamSingleton;

import java.util.ArrayList;

/**
 * The abstract class defines common methods and variables for all views.
 * All views of the application must extend this BaseView class.
 */
@Deprecated
public abstract class BaseView implements View.OnTouchListener {
	
        /**
         * These flags are static, so they describe the app's single active view and are shared by
         * every instance.
         */
        protected static boolean isBrowseGroupView = false;

        protected static boolean isBrowseProdLstView = false;
        
        /**
         * Flag telling whether the currently active view is a browse view
         */
        protected static boolean isBrowseView = false;
    
    /**
     * These two lists maintains collection of browse group views and browse product list views parameters. 
     */
    public static ArrayList browseGroupViewInstanceList = new ArrayList();

    public static ArrayList browseProdLstViewInstanceList = new ArrayList();
    
    public static boolean isBrowseGroupView(){
    	return isBrowseGroupView;
    }
    
    public static void setBrowseGroupView(boolean isBrowseGroupView){
    	BaseView.isBrowseGroupView = isBrowseGroupView;
    }

    
    public static boolean isBrowseProdLstView() {
		return isBrowseProdLstView;
	}
	public static void setBrowseProdLstView(boolean isBrowseProdLstView) {
		BaseView.isBrowseProdLstView = isBrowseProdLstView;
	}
	
	/**
	 * Method determines whether currently active view is browse view or not
	 *
	 * @return true if the active view is a browse view
	 */
public static boolean isBrowseView() {
	return isBrowseView;
}

public static void setBrowseView(boolean isBrowseView) {
	BaseView.isBrowseView = isBrowseView;
}
       
 
	
   private static boolean isWebViewReturn = false;
public static String dealsDept;
	
    
    
    /**
     *  flag to determine whether the user has logged in or not.
     */
    public static boolean isLogin = false;
    public static boolean isViewCartCheckout = false;

    public static void setLogin(boolean isLogin) {
	BaseView.isLogin = isLogin;
    }
    public static boolean getLogin() {
	return isLogin;
    }
   
    /*
     * value is needs to set while check out
     */
    public static boolean getViewCartCheckout() {
    	return isViewCartCheckout;
    }
    public static void setViewCartCheckout(boolean isViewCartCheckout) {
    	BaseView.isViewCartCheckout = isViewCartCheckout;
    }
	
    private static String iZipCode = null;

    private static String guID = null;    // for getting global unique id for the user
    
    private static String SessionKey = null;
    
    public static boolean homeFromMenu = false;
    
    /**
     * Stores current order id
     */
   public static int selectedOrderId;
    
   public static  String selectedArrivalMethod = null;
   public static  String selectedSavedShipModeId = null;
   public static  String selectedSavedAddressId = null;
   public static  String selectedSavedBillingAddId = null;
    
    /**
     * Used for maintaining instance of SearsActivity class
     */
    protected static SearsActivity searsActivity;

    private static String pickupAddress = null;
    
    /**
     * This view variable is used to identify the last displayed views. When a new instance of a view is created
     * it is assigned to this references. 
     */
    private static BaseView lastDisplayedView;
    
    /**
     * Used for maintaining a instance of View.
     */
    protected View rootView;
    
   protected static String browseHeader;
    
    private static String barcode = null;
    
    private static String timeStamp;
    
    private static String digitalSignature;
    
    private static String randomIdentifier;
	
	/**
	 * Overrides onTouch() of OnTouchListener
	 * Added to hide soft key board on any touch event on any view.
	 * Do not override this method in derived class.
	 */
    @Override
    public boolean onTouch(View v,MotionEvent ev)
    {
    	// Hides the soft keyboard on any touch. Returning false leaves the event unconsumed, so
    	// the touched view still gets its own touch handling. The static activity must already be
    	// set, or this throws.
    	InputMethodManager imm = (InputMethodManager)searsActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
    	imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    	return false;
    }
    
    /**
     * Default Constructor for the class, all constructors of the sub classes will call this constructor
     * it sets the currentView reference for searsActivity.
     * All derived view must call this super class constructor to maintain flow .
     * 
     */
    public BaseView() {
    	// Every new view registers itself as the activity's current view and as the last displayed
    	// view. setSearsActivity must run before any view is built. isBrowseView is reset here, so
    	// a browse subclass has to set it again after calling super().
    	searsActivity.setCurrentView(this);
    	lastDisplayedView = this;
    	isBrowseView = false;
	}
    
    /**
    * Creates the view and then displays it.
    * Do not override this method in derived class.
    * 
    */
    public void createAndDisplayView() {
		// createView always runs before displayView, so displayView can rely on whatever
		// createView built.
		createView();
		displayView();
	}
    
    /**
     * This method is used for preforming the activities that need to be done to create a view. 
     * The derived views class must override this method to implement the required behavior
     * 
     */
    public abstract void createView();
    
    /**
     * Displays the view.
     */
    public abstract void displayView();
    
   /**
    * Method for getting reference to root view
    * 
    * @return
    */
   public View getRootView() {
	return rootView;
}


/**
 * Method for settings reference to root view.
 * This reference will be used for accessing properties of this view.
 * 
 * @param rootView
 */
public void setRootView(View rootView) {
	this.rootView = rootView;
}



/**
 * Returns reference of SearsActivity class
 */
	public static SearsActivity getSearsActivity() {
		return searsActivity;
	}

	/**
	 * Setter method for setting reference of SearsActivity class
	 * 
	 * @param searsActivity
	 */
	public static void setSearsActivity(SearsActivity searsActivity) {
		BaseView.searsActivity = searsActivity;
	}


	/**
	 * Getter for session key
	 * 
	 * @return
	 */
public static String getSessionKey() {
	return SessionKey;
}

/**
 * Setter for setting session key
 * 
 * @param sessionKey
 */
public static void setSessionKey(String sessionKey) {
	// The key is kept in three places: the app object (only when an activity exists), the
	// singleton that the download tasks read, and this field. Setting just one would leave the
	// others stale.
	Log("Setting SessionKey");
    if(searsActivity != null){
        searsActivity.getApp().setSessionKey(sessionKey);
    }
    ActivityParamSingleton.getInstance().setSessionKey(sessionKey);
	SessionKey = sessionKey;
}

/**
 * Getter for ZipCode
 * 
 * @return zipCode
 */
public static String getiZipCode() {
	return iZipCode;
}

/**
 * Setter for setting ZipCode
 * 
 * @param iZipCode
 */
public static void setiZipCode(String iZipCode) {
	// The app object is skipped while no activity is set, but the field is updated either way.
	// This is also called from the GPS zip-code thread.
	if(searsActivity != null){
		searsActivity.getApp().setZipCode(iZipCode);
	}
	BaseView.iZipCode = iZipCode;
}

/**
 * Returns the header string  displayed on the top of the view 
 * @return string that represents the header
 */
public static String getBrowseHeader() {
	return browseHeader;
}

/**
 * sets the string for displaying it on the top of the view
 * @param browseHeader
 */
public static void setBrowseHeader(String browseHeader) {
	BaseView.browseHeader = browseHeader;
}





/**
	 * Handles a key down event for the currently visible view.
	 * @param keyCode The key code of the event.
	 * @param event The event object containing full information about the event.
	 * @return True if the event was handled, false otherwise.
	 */
	public abstract boolean onKeyDownBehaviour(int keyCode, KeyEvent event);

/**
 * Returns last displayed view
 * 
 * @return
 */
public static BaseView getlastDisplayedView() {
	return lastDisplayedView;
}

/**
 * Sets last displayed view
 */
public static void setlastDisplayedView(BaseView newCurrentView) {
	// Overrides the view that the constructor recorded as last displayed.
	lastDisplayedView = newCurrentView;
}

/**
 * returns whether the view is maid after returning from webpage or not
 * 
 * @return boolean value
 */
public static boolean isWebViewReturn() {
	return isWebViewReturn;
}

public static void setWebViewReturn(boolean isWebViewReturn) {
	BaseView.isWebViewReturn = isWebViewReturn;
}

public static void setBarcode(String barcode) {
	BaseView.barcode = barcode;
}
    
public static String getBarcode() {
	return BaseView.barcode;
}

public static void setTimeStamp(String timeStamp) {
	BaseView.timeStamp = timeStamp;
}
public static String getTimeStamp() {
	return timeStamp;
}
public static void setDigitalSignature(String digitalSignature) {
	BaseView.digitalSignature = digitalSignature;
}
public static String getDigitalSignature() {
	return digitalSignature;
}

public static void setRandomIdentifier(String randomIdentifier) {
	BaseView.randomIdentifier = randomIdentifier;
}
public static String getRandomIdentifier() {
	return randomIdentifier;
}

public static void setGuID(String guID) {
	BaseView.guID = guID;
	Log("GUID for the user :"+BaseView.guID);
}

public static String getGuID() {
	return guID;
}

public static void setPickupAddress(String pickupAddress) {
	BaseView.pickupAddress = pickupAddress;
}

public static String getPickupAddress() {
	return pickupAddress;
}


public static void Log(String log) {
	Utility.Log(log, Utility.LogLevel.DEBUG);
}

public static void Log(Object log) {
    // A null object is dropped silently rather than logged. String arguments bind to the String
    // overload at compile time.
    if(log != null) {
        Utility.Log(log.toString(), Utility.LogLevel.DEBUG);
    }
}
    
}
