/*
 * Builds a web address for the in-vehicle pickup page and then decides whether to load it, show
 * the pickup screen or just clear a cancel flag. It reads the store id, geofence entry state and
 * rewards number from default shared preferences, and adds app resources, the current department
 * and the session token. The address and base are kept in static fields. The context must be both
 * a MenuDrawerActivity and a BaseActivity, because launchIVPU casts it to each.
 */
package com.android.sears.ivpu;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.sears.SearsApp;
import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.beacons.Utils;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.dordavia.android.R;

public class IVPUHelper {
	Context mContext;
	public static String ivpu_url = "";
	public static String ivpu_index = "";
	public static boolean isFromStoreFinder = false;
	
	public IVPUHelper(Context context) {
		mContext = context;
	}

	boolean geofence_status = false;
	public void launchIVPU() {
		
		String appName = mContext.getResources().getString(R.string.app_name);
		// appInfo value is the app name, then the ivpu_android resource string, then a fixed
		// suffix.
		String ivpu_param = appName+mContext.getResources().getString(R.string.ivpu_android)+"24.3";
		SharedPreferences mpref = PreferenceManager.getDefaultSharedPreferences(mContext);
		// get the mpustore id from shared preferences
		String mpuStoreID =(mpref.getString("store_name", ""));
		// Defaults to false when the preference was never written, so the page only loads from a
		// known geofence entry or the store finder.
		boolean geofence_status = (mpref.getBoolean("GEOFENCE_TRANSITION_ENTER", false));
		
		//Current Store
		if(isFromStoreFinder) {
			// When coming from the store finder, the selected store replaces store_name and
			// geofence_status is forced true below, so the page can load outside any geofence.
			String storeId =(mpref.getString("storeSelectedIVPU", ""));
			// Ids of three characters or fewer are ignored and the store_name value stays; for a
			// matching STORE_NAME, "00012345" becomes "12345".
			if(storeId != null && storeId.length()>3){
				if(AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
					mpuStoreID = storeId.substring(3);
				} else {
					mpuStoreID = storeId;
				}
			}
			geofence_status = true;
		}
		
		String sywr = mpref.getString("SYWR_NUMBER", "");
		String ivpuBeacon = "";
		// Beacon and express-flow flags are added only while the current department is IVPU.
		if(Utils.getCurrentDept(SearsApp.getContext()).equalsIgnoreCase("IVPU")) {
			ivpuBeacon = "&beacon=true&expressFlow=true";
		}
		
		// Routing indexes containing the qa or dev markers get the test host; anything else gets
		// the production host.
		if(RoutingConstants.INDEX.contains(".qa.ch3") || RoutingConstants.INDEX.contains(".dev.ch3")) {
			ivpu_index = "http://findyourwayvip.dev.shop.example/dfdm/inVehicle/#/?";
		} else {
			ivpu_index = "https://m.shop.example/dfdm/inVehicle/#/?";
		}
		
		ivpu_url = ivpu_index+"storeId="+mpuStoreID+
				"&appEnv="+appName+
				"&sywrNumber="+sywr+
				"&SessionID="+IRPSessionUtils.getIRPSessionToken()+
				"&deviceType="+mContext.getResources().getString(R.string.ivpu_devicetype_android)+
				"&appInfo="+ivpu_param+ivpuBeacon;
	
		Logger.d("ivpurl", ivpu_index);
		Logger.i("GeofenceTransitionsISBeacons", ""+geofence_status);
		// A pending cancel is consumed here: the flag is reset and nothing is loaded or shown.
		if(!((MenuDrawerActivity)mContext).isCancelIVPU){
			if(geofence_status && (mpuStoreID != null && !mpuStoreID.isEmpty())){				
				if(((BaseActivity)mContext).webView != null){
					Logger.d(LoggerTags.TAG_PROGRESS_DIALOG,"<--onClickedIVP()-->");
					((BaseActivity)mContext).showNonCancelableBaseProgressDialog("Please wait");
					((BaseActivity)mContext).webView.post(new Runnable() {
						
						@Override
						public void run() {
							((BaseActivity)mContext).webView.loadUrl(ivpu_url);
							((BaseActivity)mContext).dismissBaseProgressDialog();
							((BaseActivity)mContext).showWebContainer();
								}
					});
					isFromStoreFinder = false;
				}
			}else{
				((BaseActivity)mContext).initIVPScreen(true);
				isFromStoreFinder = false;
			}
		}else{
			((MenuDrawerActivity)mContext).isCancelIVPU = false;
			isFromStoreFinder = false;
			
		}
	}
}
