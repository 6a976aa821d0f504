/*
 * Looks up resource strings through a held context and URL-encodes text as UTF-8.
 */
package com.android.sears.utility;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StringsUtility {
	
	Context activity;
	
	public StringsUtility(Context act){
		activity = act;
	}
	
	public String strById(int id){
		return activity.getString(id);
	}
	
	public static String urlEncode(String string){
		String formatedCatName = string;
		// String.replace is literal, so only the characters backslash-s are replaced; URLEncoder
		// then turns spaces into + and the method returns "404" if encoding fails.
		formatedCatName = formatedCatName.replace("\\s", "%20");
		try {
			formatedCatName = URLEncoder.encode(formatedCatName, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "404";
		}
		return formatedCatName;
	}

}
