/*
 * Keeps a static, app-wide stack of navigation records for native fragment tags and web view urls,
 * pushing a record only when it differs from the current top and popping only when the given tag
 * is on top.
 */
package com.android.sears.corenative.helpers;

import com.android.sears.corenative.modals.app.BackStackRecord;

import java.util.Stack;

public class NavigationHelper {
	public static Stack<BackStackRecord> backStack = new Stack<BackStackRecord>();
	
	/**
	 * Fragment records are also skipped when an equal record is anywhere in the stack, by
	 * BackStackRecord equality; the top check applies only once two or more records exist.
	 */
	public static void addbackStackRecord(String fragTag){
		BackStackRecord mBackStackRecord = new BackStackRecord(true, fragTag);
		if(backStack != null && !backStack.contains(mBackStackRecord)){
			if(backStack.size() > 1){
				BackStackRecord aList = backStack.peek();
				String aString = aList.getUrl();
				if(!aString.equalsIgnoreCase(fragTag))
					backStack.add(mBackStackRecord);
			}else
				backStack.add(mBackStackRecord);
		}
	}

	public static void addWebViewbackStackRecord(String url){
		BackStackRecord mBackStackRecord = new BackStackRecord(false, url);
		if(backStack.empty())
			backStack.add(mBackStackRecord);
		else{
			BackStackRecord aList = backStack.peek();
			String aString = aList.getUrl();
			if(!aString.equalsIgnoreCase(url))
				backStack.add(mBackStackRecord);
		}
	}
	
	public static void popFromBackStack(String FragmentTag)
	{
		if(!backStack.empty())
		{
			BackStackRecord aList = backStack.peek();
			String aString = aList.getUrl();
			if(aString.equalsIgnoreCase(FragmentTag))
				backStack.pop();
		}
	}
	
}
