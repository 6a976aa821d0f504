/*
 * Holds process-wide static references shared between classes: a WebView, the main menu values,
 * the menu adapter and its item list. Each is null until its setter is called, and each setter
 * stores the reference it is given. UpdateUIUtils reads and rewrites the menu entries here.
 */
package com.android.sears.utility;

import android.webkit.WebView;

import com.android.sears.adapter.MainMenuListAdapter;

import java.util.ArrayList;

public class Variables {
	
	protected static WebView webView;
	
	private static String[] mainMenuListValues;
	
	private static MainMenuListAdapter menuAdapter;
	
	private static ArrayList adapterValue;
	
	public static WebView getWebView() {
		return webView;
	}

	public static void setWebView(WebView wbView) {
		webView = wbView;
	}
	
	public static String[] getMainMenuListValues() {
		return mainMenuListValues;
	}

	public static void setMainMenuListValues(String[] mainMenuListValuesVar) {
		mainMenuListValues = mainMenuListValuesVar;
	}
	
	public static MainMenuListAdapter getMenuAdapter() {
		return menuAdapter;
	}

	public static void setMenuAdapter(MainMenuListAdapter adapter) {
		menuAdapter = adapter;
	}
	
	public static ArrayList getAdapterValue() {
		return adapterValue;
	}

	public static void setAdapterValue(ArrayList value) {
		adapterValue = value;
	}
	

}
