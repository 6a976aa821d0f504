/*
 * Updates the main menu and reports UI state. The menu helpers share the item list and adapter
 * held statically in Variables, and a static flag records in-store mode. Removing the entry
 * rebuilds the list from the menu_list_values resource and clears the flag. The other helpers map
 * screen codes to labels, work out the screen orientation and show long toasts.
 */
package com.android.sears.utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.widget.Toast;

import com.android.sears.adapter.MainMenuListAdapter;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.Arrays;

public class UpdateUIUtils {
	
	private static boolean inStoreMode = false;
	
	public static void addInStoreModeToMenuButton(Context con){
		//adds the in-store mode entry to the main menu list
		ArrayList list = Variables.getAdapterValue();
		MainMenuListAdapter adapter = Variables.getMenuAdapter();
		list.add(2, con.getString(R.string.menu_instore_mode));
		adapter.notifyDataSetChanged();
	}
	
	public static void removeInStoreModeFromMenuButton(Context con){
		String[] mainMenuListValues = con.getResources().getStringArray(R.array.menu_list_values);
		// Refills the existing list object in place instead of replacing it, so anything holding
		// that reference sees the resource values.
		ArrayList list = Variables.getAdapterValue() != null ? Variables.getAdapterValue() : new ArrayList<String>();
		list.clear();
		list.addAll(Arrays.asList(mainMenuListValues));
		MainMenuListAdapter adapter = Variables.getMenuAdapter();
		Variables.setMainMenuListValues(mainMenuListValues);
		Variables.setAdapterValue(list);
		Variables.setMainMenuListValues(mainMenuListValues);
		if (adapter != null)
			adapter.notifyDataSetChanged();
		setInStoreMode(false);
	}
	
	public static boolean isInStoreMode(){
		return inStoreMode;
	}
	
	public static void setInStoreMode(boolean flag){
		inStoreMode = flag;
	}
	
	public static String switchScreenNames(String name){
		// Matching ignores case. Unknown codes come back unchanged, and a null name throws.
		if (name.equalsIgnoreCase("P"))
			return "Browse";
		if (name.equalsIgnoreCase("search_results"))
			return "Search Results";
		if (name.equalsIgnoreCase("details"))
			return "PDP";
		if (name.equalsIgnoreCase("promos"))
			return "Promos";
		if (name.equalsIgnoreCase("cart"))
			return "Cart";
		if (name.equalsIgnoreCase("store"))
			return "Store Finder";
		if (name.equalsIgnoreCase("deals"))
			return "Deals";
		if (name.equalsIgnoreCase("homeregistry"))
			return "Gift Registry";
		if (name.equalsIgnoreCase("giftCard"))
			return "Gift Cards";
		if (name.equalsIgnoreCase("layaway"))
			return "Layaway";
		if (name.equalsIgnoreCase("login"))
			return "Login/Notifications";
		if (name.equalsIgnoreCase("profile"))
			return "Account";
		
		return name;
		
	}
	
	/*
	 * This method will calculate the orientation of the screen
	 * it takes in an activity as its parameter and its called with
	 * UpdateUIUtils.getScreenOrientation(activity);
	 * 
	 * */

	@SuppressLint("NewApi")
	public static int getScreenOrientation(Activity activity){
	    // Example: a phone held sideways reports rotation 90 at 1920 by 1080 pixels; width exceeds
	    // height, so the first branch gives LANDSCAPE. A tablet at rotation 90 with 800 by 1280
	    // falls to the second branch and gives PORTRAIT. Equal width and height also take the
	    // second branch.
	    int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
	    DisplayMetrics dm = new DisplayMetrics();
	    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
	    int width = dm.widthPixels;
	    int height = dm.heightPixels;
	    int orientation;
	    // if the device's natural orientation is portrait:
	    if ((rotation == Surface.ROTATION_0
	            || rotation == Surface.ROTATION_180) && height > width ||
	        (rotation == Surface.ROTATION_90
	            || rotation == Surface.ROTATION_270) && width > height) {
	        switch(rotation) {
	            case Surface.ROTATION_0:
	                orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	                break;
	            case Surface.ROTATION_90:
	                orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
	                break;
	            case Surface.ROTATION_180:
	                orientation =
	                		ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;  
	                break;
	            case Surface.ROTATION_270:
	                orientation =
	                ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE; 
	                break;
	            default:
	                orientation =ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;      
	                break;
	            }
	    }
	    // if the device's natural orientation is landscape or if the device
	    // is square:
	    else {
	        switch(rotation) {
	            case Surface.ROTATION_0:
	                orientation =ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE; 
	                break;
	            case Surface.ROTATION_90:
	            	orientation =ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; 
	                break;
	            case Surface.ROTATION_180:
	                orientation =
	                		ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
	                break;
	            case Surface.ROTATION_270:
	                orientation =
	                ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;  
	                break;
	            default:
	                orientation =ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;     
	                break;
	            }
	    }
	    return orientation;
	}
	
	public static void showToast(Context con, String msg){
		Toast.makeText(con, msg, Toast.LENGTH_LONG).show();
	}
	

}
