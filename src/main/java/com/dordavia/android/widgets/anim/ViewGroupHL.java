/*
 * Hooks the resizer to view-group hierarchy events: adding a child animates to the current height
 * plus the child's measured height, and removing one animates to the current height minus it.
 */
package com.dordavia.android.widgets.anim;

import android.view.View;
import android.view.ViewGroup;

public class ViewGroupHL extends Resizer implements ViewGroup.OnHierarchyChangeListener {

	public ViewGroupHL(View parent, int duration) {
		super(parent, duration);
	}

	@Override
	public void onChildViewAdded(View parent, View child) {
		//1. get height
		int addingHeight = findViewHeight(child);
		this.runAnimation( getToHeight() + addingHeight);
	}

	@Override
	public void onChildViewRemoved(View parent, View child) {
		int addingHeight = findViewHeight(child);
		this.runAnimation(getToHeight() - addingHeight);
	}

}
