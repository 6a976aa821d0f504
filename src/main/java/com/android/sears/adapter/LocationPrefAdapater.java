/*
 * Shows one row per location preference, each with a title, a description and a Switch, and keeps
 * the switches in step with the default SharedPreferences. A row's title is looked up in the map
 * to find the preference key its switch controls. Turning a switch on or off writes that key plus
 * the location-mode flags, commits them, and stops the location listener once both update modes
 * read false. When a row is bound, its switch is set from the stored value with the listener
 * detached, so restoring state writes nothing.
 */
package com.android.sears.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.beacons.UseCaseManager;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.parser.object.LocationPrefNode;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sears.com.location.LocationUpdater;

public class LocationPrefAdapater extends ArrayAdapter {
    /**
     * Maps a row title to the preference key its switch controls; a title missing from the map
     * makes its switch change nothing.
     */
    Map<String, String> map = new HashMap<String, String>();
    Context context;
    /**
     * getCount uses this list, while row content comes from locationnode at the same position, so
     * locationnode must have at least as many entries as values.
     */
    List<String> values;
    List<LocationPrefNode> locationnode = new ArrayList<LocationPrefNode>();
    ListView locationlistView;
    TextView textView;
    SharedPreferences pushPreferences;
    View rowView;

    LocationUpdater locationUpdater;
    LocationManager myLocationManager;
    BaseActivity webViewActivity;

    public LocationPrefAdapater(Context context, List<String> strs, Map<String, String> map, List<LocationPrefNode> locationnode, ListView locationlistView) {
        super(context, R.layout.user_pref_layout, strs);
        this.context = context;
        this.values = strs;
        this.map = map;
        this.locationnode = locationnode;
        this.locationlistView = locationlistView;
        Log.i("TEST", "locationPrefAdapter values " + strs);
        // The same default preferences are read to restore switch state and written by
        // CheckListener.
        pushPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Handles a switch change for one row, identified by its title, which is the key into map.
     */
    private class CheckListener implements CompoundButton.OnCheckedChangeListener {
        private String mTag;

        public CheckListener(String tag) {
            mTag = tag;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ArrayList<String> itemList = new ArrayList<String>();

            // With no mapped key, the whole change is ignored: nothing is written and the listener
            // is not stopped.
            String cat = map.get(mTag);
            if (cat != null) {
                SharedPreferences.Editor editor = pushPreferences.edit();
                if (isChecked) {
                    // Example: switching on "LocationAlways" writes LocationForeground=false,
                    // requestLocUpdates=true and requestLocUpdateInForeground=false here, then
                    // LocationAlways=true below, so the two modes exclude each other.
                    if ("LocationAlways".equalsIgnoreCase(cat))
                    {
                        editor.putBoolean("LocationForeground", false);
                        editor.putBoolean("requestLocUpdates", true);
                        editor.putBoolean("requestLocUpdateInForeground", false);
                        UseCaseManager.trackOptIn("SPNx20170427xBCNLocationStatus", "Authorized Always");
                    }
                    // The foreground mode mirrors the always mode, setting only the in-foreground
                    // flag and clearing LocationAlways.
                    if ("LocationForeground".equalsIgnoreCase(cat))
                    {
                        editor.putBoolean("requestLocUpdateInForeground", true);
                        editor.putBoolean("requestLocUpdates", false);
                        editor.putBoolean("LocationAlways", false);
                        UseCaseManager.trackOptIn("SPNx20170427xBCNLocationStatus", "Denied");
                    }
                    editor.putBoolean(cat, true);
                    itemList.add(cat);
                    Log.d("TEST", "registering for " + itemList);
                    subscribe(itemList);
                } else {
                    editor.putBoolean(cat, false);
                    itemList.add(cat);
                    editor.putBoolean("requestLocUpdates", false);
                    editor.putBoolean("requestLocUpdateInForeground", false);
                    Log.d("TEST", "Unregistering for " + itemList);
                    unsubscribe(itemList);
                }


                notifyDataSetChanged();
                // commit writes synchronously, so the values read back just below already include
                // this change.
                editor.commit();
                SharedPreferences ppp = PreferenceManager.getDefaultSharedPreferences(context);
                // Both reads default to true, so a key that was never written counts as on and
                // keeps the listener running.
                Boolean result = ppp.getBoolean("requestLocUpdates", true);
                Boolean result1 = ppp.getBoolean("requestLocUpdateInForeground", true);

                // both location modes are off: stop listening for updates
                if (result == false && result1 == false) {

                    // A new LocationUpdater is created on each stop, only to end listening.
                    locationUpdater = new LocationUpdater(context, webViewActivity);
                    locationUpdater.quitLocationListener();
                    Log.d("LocationOFF", "stopped lisenting");

                }

            }

        }
    }

    /**
     * The listener is removed before setChecked so that restoring a recycled row's state does not
     * fire the old listener and rewrite preferences. An unset preference reads as true, so its
     * switch shows on.
     */
    private void preserveSwitchState(Switch s, String typeId) {
        s.setOnCheckedChangeListener(null);
        String pref = map.get(typeId);
        boolean isPrefOn = pushPreferences.getBoolean(pref, true);
        s.setChecked(isPrefOn);
        s.setOnCheckedChangeListener(new CheckListener(typeId));

    }

    private void setPreferences(ArrayList<String> tags, boolean value) {
        for (String tag : tags) {
        }
    }

    private void subscribe(ArrayList<String> tags) {
        setPreferences(tags, true);
    }

    private void unsubscribe(ArrayList<String> tags) {
        setPreferences(tags, false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is kept in the rowView field and also returned.
        rowView = convertView;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with the parent but without attaching gives the row the parent's layout
            // params.
            rowView = inflater.inflate(R.layout.user_pref_loc_row, parent, false);
        }
        // The casts require the layout's text views to be TextViewSansBold.
        TextView textView = (TextViewSansBold) rowView.findViewById(R.id.locationNotif);

        textView.setText(locationnode.get(position).getTitle());
        Switch s = (Switch) rowView.findViewById(R.id.switchselect);
        TextView desText = (TextViewSansBold) rowView.findViewById(R.id.locationNotif_description);
        desText.setText(locationnode.get(position).getDescription());

        // The displayed title doubles as the map key, matching the key used by CheckListener.
        preserveSwitchState(s, textView.getText().toString());

        // Replaces the listener set just above with an equivalent one for the same title; since it
        // is attached after setChecked, restoring the state stays silent.
        s.setOnCheckedChangeListener( new CheckListener( locationnode.get(position).getTitle()));

        // The row's tag holds its position.
        rowView.setTag(position);
        return rowView;
    }

}
