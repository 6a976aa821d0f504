package com.dordavia.android.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.dordavia.android.BaseView;
import com.dordavia.android.R;
import com.dordavia.android.activity.BrowseProductList;

import java.util.ArrayList;

/**
 * Keyword search screen: Go opens the product list for the entered text, and Cancel finishes the
 * activity.
 */
public class SearchView extends BaseView implements View.OnClickListener,
		View.OnKeyListener {

	public static int startText = 1;
	public static int endText = 20;
	public static int page = 0;
	private EditText txtSearch;
	private Button btnGo = null;
	private Button btnCancel = null;
	private static ArrayList searchStack = new ArrayList();

	public static ArrayList getSearchStack() {
		return searchStack;
	}

	public static void setSearchStack(ArrayList searchStack) {
		SearchView.searchStack = searchStack;
	}

	/**
	 * This method creates the view and does the setting of events in the UI.
	 */
	public void createView() {
		rootView = searsActivity.getLayoutInflater().inflate(R.layout.search,
				null);
		txtSearch = (EditText) rootView.findViewById(R.id.txt_search_keyword);
		txtSearch.setOnKeyListener(this);

		btnGo = (Button) rootView.findViewById(R.id.btn_go);
		btnGo.setOnClickListener(this);


		// These paging bounds are static and shared, so each newly built search view resets them
		// to 1..20.
		startText = 1;
		endText = 20;

		btnCancel = (Button) rootView.findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(this);

		/**
		 * Adding this object to view stack
		 */
		searsActivity.getViewStack().add(this);
		rootView.setOnTouchListener(this);
	}

	/**
	 * This method displays the view
	 */
	public void displayView() {
		searsActivity.setContentView(rootView);
	}

	public boolean onKeyDownBehaviour(int keyCode, KeyEvent event) {
		return false;
	}

	public void onClick(View v) {

		// The soft keyboard is hidden before any click is acted on, whichever button it was.
		InputMethodManager imm = (InputMethodManager) searsActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

		if (v == btnGo) {
			sendText();
		} else if (v == btnCancel) {
			searsActivity.finish();
		}

	}

	/**
	 * Opens the product list for the entered keyword, or shows an alert when
	 * the keyword is blank.
	 */
	private void sendText() {
		String enteredData = txtSearch.getText().toString();
		// Whitespace-only input counts as empty, but a non-blank keyword is sent untrimmed.
		if (enteredData.trim().length() == 0) {
			handleMessage(R.string.checkKeyword);
			txtSearch.requestFocus();
		} else {
			Intent i = new Intent(searsActivity, BrowseProductList.class);
			i.putExtra("SearchKeyword", enteredData);
			i.putExtra("TypeIndicator", "keyword");
			searsActivity.startActivity(i);
		}
	}

	private void handleMessage(int checkLoc) {
		showSearchAlert(null, checkLoc);
	}

	/**
	 * Shows an alert with either the given message or the given string
	 * resource.
	 * 
	 * @param object
	 *            Message to be displayed in the alert, or null to use checkLoc
	 * @param checkLoc
	 *            Code to identify the string resource to be displayed in the
	 *            alert
	 */
	private void showSearchAlert(String object, int checkLoc) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(searsActivity);
		alertDialog.setPositiveButton("OK", null);

		// A null message selects the string resource given by checkLoc.
		if (object == null) {
			alertDialog.setMessage(checkLoc);
		} else {
			alertDialog.setMessage(object);
		}

		alertDialog.show();
	}

	/**
	 * Event handling of the key events in EditText, To restrict line break
	 */

	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Enter and D-pad centre are consumed only on key down. Returning true keeps the line
		// break out of the single-line field and hides the keyboard without starting a search.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				InputMethodManager imm = (InputMethodManager) searsActivity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				return true;

			}
		}
		return false;
	}
}
