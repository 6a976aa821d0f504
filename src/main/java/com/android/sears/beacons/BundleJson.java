/*
 * Converts notification bundles to JSON strings and keeps them in two queues in private
 * SharedPreferences, a priority queue and a normal one, each stored as a string set.
 * saveNotification appends one bundle to the queue chosen by its priority. getRealList hands out
 * the priority queue when it exists, otherwise the normal one, and records which one it returned.
 * saveList later writes an updated list back to that same queue, so the two calls must run in that
 * order.
 */
package com.android.sears.beacons;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class BundleJson {
    public static final String TAG = "BundleJson";
    private static final String ARRAYLISTQUEUE = "ArrayQueue";
    private static final String NOTIFYQUEUE = "NotifyQueue";
    private static final String PRIORITARYLISTQUEUE = "PrioritaryList";
    private static final String LASTVALUE = "LastList";
    /**
     * Copies only Integer and String values and skips nulls. Any other type, such as a boolean or
     * nested bundle, throws RuntimeException, so the whole conversion fails rather than dropping
     * that entry.
     */
    public static JSONObject bundleToJsonObject(Bundle bundle) {
        try {
            JSONObject dest = new JSONObject();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value != null) {
                    if (value instanceof Integer || value instanceof String) {
                        dest.put(key, value);
                    } else {
                        throw new RuntimeException("only Integer and String can be extracted");
                    }
                }
            }
            return dest;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reverse of bundleToJsonObject: each value must be a String or Integer, so a long, double,
     * nested object or JSON null throws RuntimeException.
     */
    public static Bundle JsonObjectToBundle(JSONObject src) {
        try {
            Bundle dest = new Bundle();
            Iterator<String> iter = src.keys();

            while (iter.hasNext()) {
                String key = iter.next();
                Object value = src.get(key);
                if (value instanceof String) {
                    dest.putString(key, (String) value);
                } else if (value instanceof Integer) {
                    dest.putInt(key, (Integer) value);
                } else {
                    throw new RuntimeException("only Integer and String can be re-extracted");
                }
            }
            return dest;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public static void SaveBundlePref(List<String> ArrayBundle, Context context)
    {
        Log.d(TAG, "Save BundlePref");
        SharedPreferences notifyQueue =  context.getSharedPreferences(NOTIFYQUEUE,Context.MODE_PRIVATE);
        SharedPreferences.Editor ArrayQueue = notifyQueue.edit();
        Log.d(TAG, "List to be saved : " + ArrayBundle);
        // An empty list removes the key instead of storing an empty set, so getList then returns
        // null rather than an empty set.
        if(ArrayBundle.size() == 0)
        {
            Log.d(TAG, "List removed");
            ArrayQueue.remove(ARRAYLISTQUEUE);
            ArrayQueue.apply();
        }else {
            Log.d(TAG, "List saved no prioritary");
            // Converting to a HashSet drops duplicate strings and the list's order; for example,
            // two identical notifications are stored as one.
            Set<String> BundleSet = new HashSet<String>(ArrayBundle);
            ArrayQueue.putStringSet(ARRAYLISTQUEUE, BundleSet);
            ArrayQueue.apply();
        }
    }

    public static Set<String> getList(Context context)
    {
        SharedPreferences notifyQueue =  context.getSharedPreferences(NOTIFYQUEUE,Context.MODE_PRIVATE);
        // Null when nothing has been queued or the queue was emptied.
        return notifyQueue.getStringSet(ARRAYLISTQUEUE,null);
    }

    public static Set<String> getPrioritaryList( Context context)
    {
        SharedPreferences notifyQueue =  context.getSharedPreferences(NOTIFYQUEUE,Context.MODE_PRIVATE);
        return notifyQueue.getStringSet(PRIORITARYLISTQUEUE,null);
    }

    public static void SavePrioritaryBundle( List<String> ArrayBundle, Context context)
    {
        Log.d(TAG, "Save PrioritaryBundle");
        SharedPreferences notifyQueue =  context.getSharedPreferences(NOTIFYQUEUE,Context.MODE_PRIVATE);
        SharedPreferences.Editor ArrayQueue = notifyQueue.edit();
        Log.d(TAG, "List to be saved : " + ArrayBundle);
        if(ArrayBundle.size() == 0)
        {
            Log.d(TAG, "List removed");
            ArrayQueue.remove(PRIORITARYLISTQUEUE);
            ArrayQueue.apply();
        }else {
            Log.d(TAG, "List saved prioritary");
            Set<String> BundleSet = new HashSet<String>(ArrayBundle);
            ArrayQueue.putStringSet(PRIORITARYLISTQUEUE, BundleSet);
            ArrayQueue.apply();
        }
    }
    /**
     * Priority 1 selects the priority queue, and any other value, such as 0 or 2, goes to the
     * normal queue.
     */
    public static void saveNotification( Context context, Bundle dataBundle , int priority)
    {
        if(priority == 1){
            Set<String> arrayList = getPrioritaryList(context);
            List<String> tempList = null;
            if(arrayList != null)
            {
                // Copies the stored set into a new list before adding, so the set returned by
                // SharedPreferences is not changed in place.
                tempList = new ArrayList<String>(arrayList);
                Log.d(TAG, "Arraylist extracted priority 1 : " + tempList);
            }else{
                tempList = new ArrayList<String>();
            }
            tempList.add(String.valueOf(BundleJson.bundleToJsonObject(dataBundle)));
            BundleJson.SavePrioritaryBundle(tempList, context);

        }else{
            Set<String> arrayList = getList(context);
            List<String> tempList = null;
            if(arrayList != null)
            {
                tempList = new ArrayList<String>(arrayList);
                Log.d(TAG, "Arraylist extracted priority 0 : " + tempList);
            }else{
                tempList = new ArrayList<String>();
            }
            tempList.add(String.valueOf(BundleJson.bundleToJsonObject(dataBundle)));
            BundleJson.SaveBundlePref(tempList, context);
        }
    }

    public static Set<String> getRealList( Context context)
    {
        SharedPreferences notifyQueue =  context.getSharedPreferences(NOTIFYQUEUE,Context.MODE_PRIVATE);

        // Both may be null. If the priority key is absent, the normal set is returned even when it
        // is null too.
        Set<String> Prioritary = notifyQueue.getStringSet(PRIORITARYLISTQUEUE,null);
        Set<String> Normal = notifyQueue.getStringSet(ARRAYLISTQUEUE,null);
        // Remember which queue was handed out so saveList writes back to the same one
        if(Prioritary != null)
        {
            SharedPreferences.Editor ValueQueue = notifyQueue.edit();
            ValueQueue.putInt(LASTVALUE,1);
            ValueQueue.apply();
            // An emptied priority queue is removed, so once it drains, the next call falls through
            // to the normal queue.
            return Prioritary;
        }else {
            SharedPreferences.Editor ValueQueue = notifyQueue.edit();
            ValueQueue.putInt(LASTVALUE,0);
            ValueQueue.apply();
            return Normal;
        }
    }

    /**
     * Reads the queue type recorded by the last getRealList; if none was recorded, the default 0
     * sends the list to the normal queue. An empty list deletes that queue.
     */
    public static void saveList( List<String> tempList, Context context){
        SharedPreferences notifyQueue =  context.getSharedPreferences(NOTIFYQUEUE,Context.MODE_PRIVATE);
        int Type = notifyQueue.getInt(LASTVALUE,0);
        if(Type == 1)
        {
            BundleJson.SavePrioritaryBundle(tempList, context);
        }else {
            BundleJson.SaveBundlePref(tempList, context);
        }
    }
}
