/*
 * Lists notification preferences as rows, each with a title, a description and an on/off switch,
 * backed by the default SharedPreferences. The values list sets the row count, while titles and
 * descriptions come from the NotificationPrefNode at the same index. The map turns a row title
 * into the preference key that the switch reads and writes. When a switch changes, the key's
 * boolean is committed, the list is refreshed, and a summary of seven known keys goes to the host
 * if it is a MenuDrawerActivity. collectPiiMap holds fixed fields plus the stored email for a
 * logged-in member.
 */
package com.android.sears.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Util;
import com.android.sears.parser.object.NotificationPrefNode;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter Class for Notification Preference List
 */
public class NotificationPrefAdapter extends ArrayAdapter {

	final String TAG = "NotificationPrefAdapter";
	Context context;
	/**
	 * Maps a row title to its preference key. The constructor replaces this with the caller's map.
	 */
	Map<String, String> map = new HashMap<>();
	List<String> values;
	View rowView;
	SharedPreferences pushPreferences;
	/**
	 * Must have at least as many entries as values, because getView indexes it with the same
	 * position.
	 */
	List<NotificationPrefNode> node = new ArrayList<>();
	ListView mlistView;
	/**
	 * Filled only in the constructor; callers read it through getCollectPiiMap.
	 */
	Map<String, String> collectPiiMap = new HashMap<>();

	public Map<String, String> getCollectPiiMap() {
		return collectPiiMap;
	}

	public NotificationPrefAdapter(Context id, List<String> values, Map<String, String> map, List<NotificationPrefNode> notifPrefNodeList, ListView mlistView) {
		super(id, R.layout.user_pref_layout, values);
		this.context = id;
		this.values = values;
		this.map = map;
		this.node = notifPrefNodeList;
		this.mlistView = mlistView;
		pushPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		// The two fixed entries are always present.
		collectPiiMap.put("pushPlatform", "fcm");
		collectPiiMap.put("cusOptEvents", "0");
		// The user-id entry is added only when a member is logged in at construction time, using
		// the EMAIL shared preference.
		if (IRPSessionUtils.isMemberLoggedIn()) {
            String email = Util.getStringSharedPreference(context, "EMAIL");
			collectPiiMap.put("cusRegisterUserId", email);
		}
	}

    @Override
	public int getCount() {
		// The row count comes from values, not from node.
		return values.size();
	}

    @Override
	public long getItemId(int position) {
		return position;
	}

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given. rowView is a field, so it holds only the row
        // from the latest getView call.
        rowView = convertView;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.user_pref_list_row, parent, false);
        }
        String title = node.get(position).getTitle();
        TextViewSansBold tv = rowView.findViewById(R.id.pushNotif);
        tv.setText(title);
        Switch switchCompat = rowView.findViewById(R.id.select);
        TextViewSansBold description = rowView.findViewById(R.id.pushNotif_description);
        description.setText(node.get(position).getDescription());

        if (position == getCount() - 1) {

        }

        preserveSwitchState(switchCompat, tv.getText().toString(), node.get(position));
        switchCompat.setOnCheckedChangeListener(new CheckListener(node.get(position).getTitle()));
        rowView.setTag(position);
        return rowView;
    }

	/**
	 * preserve the switch states of preferences
	 *
	 * @param switchButton
	 * @param s
	 * @param title
	 */
	private void preserveSwitchState(Switch switchButton, String s, NotificationPrefNode title) {
		// Detaching the listener first stops setChecked on a recycled row from firing the previous
		// row's listener and writing its key.
		switchButton.setOnCheckedChangeListener(null);

		String value = map.get(s);
		// A stored value takes priority. Otherwise the node's defaultswitch decides, and only the
		// exact string "ON" turns the switch on; for example, "on" leaves it off.
		if (pushPreferences.contains(value)) {
			boolean isChecked = pushPreferences.getBoolean(value, false);
			switchButton.setChecked(isChecked);
		} else {
			switchButton.setChecked("ON".equals(title.getDefaultswitch()));
		}
		switchButton.setOnCheckedChangeListener(new CheckListener(s));
	}

	/**
	 * Listener tied to one row's title. It looks up the preference key through map on every
	 * change.
	 */
	private class CheckListener implements CompoundButton.OnCheckedChangeListener {

		private String mTag;

		public CheckListener(String tag) {
			mTag = tag;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			ArrayList<String> list = new ArrayList<>();
			String value = map.get(mTag);
			// A title with no key in map is ignored: nothing is stored, refreshed or reported.
			if (value != null) {
				SharedPreferences.Editor editor = pushPreferences.edit();
				if (isChecked) {
					editor.putBoolean(value, true);
					list.add(value);
					Log.d("TEST", "registering for " + list);
					subscribe(list);
				} else {
					editor.putBoolean(value, false);
					list.add(value);
					Log.d("TEST", "Unregistering for " + list);
					unsubscribe(list);
				}
				notifyDataSetChanged();
				// commit writes synchronously before trackPushSettingChanges reads the same
				// default preferences, so the summary includes this change.
				editor.commit();
				trackPushSettingChanges();
			}
		}
	}

	/**
	 * Builds a summary such as "SPON > GNOFF" from up to seven keys in a fixed order. Each key
	 * that is present adds its code, ON or OFF, and a " > " separator.
	 */
	private void trackPushSettingChanges() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);

		String surprisePointsSP = "SurprisePoints";
		String generalNotificationsGN = "GenNotifications";
		String blueLightSpecialBL = "BluelightSpecials";
		String myAccountMA = "MyAccountNotif";
		String promotionsPM = "PromotionNotif";
		String dailyDealsDD = "DailyDealsNotif";
		String superBowlESB = "superbowlNotif";

		StringBuilder urbanAirshipStr = new StringBuilder();

		if (prefs.contains(surprisePointsSP)) {
			urbanAirshipStr.append("SP");
			// The getBoolean default of true never takes effect, because contains has already
			// confirmed the key exists.
			urbanAirshipStr.append(prefs.getBoolean(surprisePointsSP, true) ? "ON" : "OFF");
			urbanAirshipStr.append(" > ");
		}
		if (prefs.contains(generalNotificationsGN)) {
			urbanAirshipStr.append("GN");
			urbanAirshipStr.append(prefs.getBoolean(generalNotificationsGN, true) ? "ON" : "OFF");
			urbanAirshipStr.append(" > ");
		}
		if (prefs.contains(blueLightSpecialBL)) {
			urbanAirshipStr.append("BL");
			urbanAirshipStr.append(prefs.getBoolean(blueLightSpecialBL, true) ? "ON" : "OFF");
			urbanAirshipStr.append(" > ");
		}
		if (prefs.contains(myAccountMA)) {
			urbanAirshipStr.append("MA");
			urbanAirshipStr.append(prefs.getBoolean(myAccountMA, true) ? "ON" : "OFF");
			urbanAirshipStr.append(" > ");
		}
		if (prefs.contains(promotionsPM)) {
			urbanAirshipStr.append("PM");
			urbanAirshipStr.append(prefs.getBoolean(promotionsPM, true) ? "ON" : "OFF");
			urbanAirshipStr.append(" > ");
		}
		if (prefs.contains(dailyDealsDD)) {
			urbanAirshipStr.append("DD");
			urbanAirshipStr.append(prefs.getBoolean(dailyDealsDD, true) ? "ON" : "OFF");
			urbanAirshipStr.append(" > ");
		}
		if (prefs.contains(superBowlESB)) {
			urbanAirshipStr.append("ESB");
			urbanAirshipStr.append(prefs.getBoolean(superBowlESB, true) ? "ON" : "OFF");
			urbanAirshipStr.append(" > ");
		}

		// drop the trailing " > " separator
		if (urbanAirshipStr.length() > 3) {
			// For example, "SPON > " (length 7) becomes "SPON". When no key is present the builder
			// is empty and nothing is reported.
			String substring = urbanAirshipStr.substring(0, urbanAirshipStr.length() - 3);

			// Only a MenuDrawerActivity host receives the summary; any other context gets no
			// callback.
			if (context instanceof MenuDrawerActivity) {
				((MenuDrawerActivity) context).onAppLevelPushChanged(substring);
			}
		}
	}

	private void setPreferences(ArrayList<String> arrlist, boolean checked) {
		for (String s : arrlist) {
		}
	}

	private void unsubscribe(ArrayList<String> list) {
		setPreferences(list, false);
	}

	private void subscribe(ArrayList<String> list) {
		setPreferences(list, true);

	}
}
