/*
 * Builds one suggestion row: a keyword with the typed query in bold, and below it one clickable
 * "in <name>" row for each entry of the "vt" array. setJson binds the data and can be called again
 * on a recycled row. A click on the keyword calls onSelect(keyword) on the listener, if one is
 * set. A click on a vertical row calls onSelect(keyword, vertical).
 */
package com.dordavia.android.suggessions;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordavia.android.R;
import com.dordavia.android.common.util.Utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuggessionItem extends LinearLayout implements View.OnClickListener {

	private TextView mKeywork;
	private String key;
	private boolean hasVt;
	private LinearLayout mVTC;

	private onSelectListner listner;

	public SuggessionItem(Context context) {
		super(context);
		setup();
	}

	public String getvalue() {
		return key;
	}

	public boolean hasVertical() {
		return hasVt;
	}

	private void setup() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.suggession_item, this);
		mKeywork = (TextView) findViewById(R.id.txt_k);
		mKeywork.setClickable(true);
		mKeywork.setOnClickListener(this);
		// onClick uses the "key" tag to tell the keyword text apart from the vertical rows, whose
		// tags hold the vertical name.
		mKeywork.setTag("key");
		mVTC = (LinearLayout) findViewById(R.id.vt_cont);

	}

	public void setJson(JSONObject json,String query) {
		key = json.optString("k", "");
		// Highlighting is case-sensitive and wraps every occurrence: "red shoes" with query "red"
		// becomes "<b>red</b> shoes".
		if(key.indexOf(query) != -1){
			String html = key.replace(query, "<b>"+query+"</b>");
			mKeywork.setText(Html.fromHtml(html));
		}
		else{
			mKeywork.setText(key);
		}
		
		hasVt = false;

		JSONArray vt = json.optJSONArray("vt");
		// Old vertical rows are removed first, so a reused view shows only this item's verticals.
		// hasVt becomes true only for a non-empty "vt" array.
		mVTC.removeAllViews();
		if (vt != null) {
			int vtCount = vt.length();
			if (vtCount > 0) {
				hasVt = true;
			}
			for (int i = 0; i < vtCount; i++) {
				try {
					LinearLayout vtC = new LinearLayout(getContext());
					
					// If an entry cannot be read as a string, only that entry is skipped.
					String vtName = vt.getString(i);

					vtC.setClickable(true);
					vtC.setOnClickListener(this);
					vtC.setTag(vtName);

					vtC.setOrientation(HORIZONTAL);

					TextView inText = new TextView(getContext());
					inText.setText("in ");
					TextView iText = new TextView(getContext());
					iText.setText(vtName);

					vtC.addView(inText);
					vtC.addView(iText);

					LayoutParams params = new LayoutParams(
							LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

					
					mVTC.addView(vtC, params);
					
					
					// A spacer 4 pixels high follows each vertical row.
					View spacer = new View(getContext());
					
					
					LayoutParams spacerParams = new LayoutParams(
							LayoutParams.FILL_PARENT, 4);
					mVTC.addView(spacer,spacerParams);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}

	}

	public void onClick(View v) {
		// The TextViews inside a vertical row get no listener, so only the row's LinearLayout
		// reaches the second branch, carrying its vertical-name tag.
		if (v instanceof TextView) {
			TextView tv = (TextView) v;
			String tag = (String) tv.getTag();

			if ("key".equalsIgnoreCase(tag)) {
				Utility.Log("seletecd " + key);
				if (listner != null) {
					listner.onSelect(key);
				}
			}

		} else if (v instanceof LinearLayout) {
			String tag = (String) v.getTag();

			Utility.Log("seletecd vertical " + tag + " for keyword " + key);
			if (listner != null) {
				listner.onSelect(key, tag);
			}
		}

	}

	public onSelectListner getListner() {
		return listner;
	}

	public void setOnSelectListner(onSelectListner listner) {
		this.listner = listner;
	}

	/**
	 * Receives the chosen keyword, alone or together with the vertical name of the row that was
	 * tapped.
	 */
	public interface onSelectListner {
		public void onSelect(String keyword);

		public void onSelect(String keyword, String vertical);
	}

}
