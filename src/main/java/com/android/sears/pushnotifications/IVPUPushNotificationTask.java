/*
 * Checks in the background how many pick-up and return items the parser reports for the store name
 * saved in default shared preferences. It then broadcasts a local "ivpu_alertmessage" intent for
 * each nonzero count. doInBackground must run first, because onPostExecute reads the counts it
 * stored in fields and ignores its Boolean argument.
 */
package com.android.sears.pushnotifications;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.sears.parser.IVPUParser;

public class IVPUPushNotificationTask extends AsyncTask<Void,Void,Boolean> {
Context mContext;
    String storeID;
    IVPUParser ivpuParser;
    Integer returnItems,pickUpItems;
    public  IVPUPushNotificationTask(Context context) {
        this.mContext = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // An unsaved store name falls back to an empty string passed to the parser.
        String storeName = prefs.getString("store_name","");

        ivpuParser = new IVPUParser(mContext,storeName);
           pickUpItems =  ivpuParser.getIvpPickUpList();
            returnItems =  ivpuParser.getIvpReturnList();
       // Both counts are unboxed here and in onPostExecute, so a null Integer from the parser
       // throws.
       if(pickUpItems>0||returnItems>0)
       {
           return true;
       }
       else
       {
           return false;
       }

    }

    private static boolean checkAppISRunning;
    @Override
    protected void onPostExecute(Boolean success) {

        boolean pick_list = false;

        // Each list gets its own broadcast, so with both counts positive receivers get two
        // intents: one carrying item_count with pick_list true, and one carrying return_list with
        // pick_list false.
        if (pickUpItems > 0)
        {
            pick_list = true;
            Intent intent = new Intent();
            intent.putExtra("item_count", pickUpItems);
            intent.putExtra("pick_list", pick_list);
            intent.setAction("ivpu_alertmessage");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }
        if(returnItems > 0)
        {
            pick_list = false;
            Intent intent = new Intent();
            intent.putExtra("return_list", returnItems);
            intent.putExtra("pick_list", pick_list);
            intent.setAction("ivpu_alertmessage");
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }

    }

}
