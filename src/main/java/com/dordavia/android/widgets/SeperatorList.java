/*
 * A LinearLayout that puts a one-pixel separator between the views added through addView and drops
 * the matching separator when one of them is removed. The views list holds the content views, and
 * the remove methods keep it in step with the children. hideSeperator turns separators off for
 * later calls.
 */
package com.dordavia.android.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.dordavia.android.R;
import com.dordavia.android.widgets.anim.ViewGroupHL;

import java.util.ArrayList;

public class SeperatorList extends LinearLayout {

	private ArrayList<View> views;

	private boolean hSep;
	private boolean animEnambled;

	private class Seperator extends LinearLayout{

		public Seperator(Context context) {
			super(context);
			LinearLayout.LayoutParams p = new LayoutParams(LayoutParams.FILL_PARENT, 1);
			setLayoutParams(p);
			setBackgroundColor(0xffa19999);
		}
	}

	public SeperatorList(Context context,AttributeSet attrs, int defStyle) {
		super(context, attrs);
		setup();
	}

	private void setup() {
		setBackgroundResource(R.drawable.rounded_edge_box);
		views = new ArrayList<View>();
	}

	public SeperatorList(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup();

	}

	public SeperatorList(Context context) {
		super(context);
		setup();
	}

	public void addView(View v) {
		// The first view gets no separator, so while separators are on, n views give n-1
		// separators.
		if(views.size() > 0 && !hSep)
			super.addView(new Seperator(getContext()));
		views.add(v);
		super.addView(v);

	}

	public void removeView(View view) {

		// Example with children A, S, B, S, C: removing B finds it at index 2, so rIx is 1. Once B
		// is gone the children are A, S, S, C, and removeViewAt(1) takes the extra separator.
		// Removing A sets rIx to 0; the separator after A slides to index 0 and is removed there.
		boolean rSep = false;
		int rIx = getChildCount()-1;
		if(!hSep){ // remove the seperator in front of the view
			if(getChildCount() > 0){ // has Element

				View fView = getChildAt(0);
				if(fView != view){ // not the first child, so a seperator precedes it
					rSep = true;
					// find childindex to remove
					for(int i=0,maxc=getChildCount();i<maxc;i++){
						View v = getChildAt(i);
						if(v == view){
							rIx = i -1;
							break;
						}
					}

				}else{ // first child has no seperator in front, so drop the one after it
					rSep = getChildCount() > 1 && getChildAt(1) instanceof Seperator;
					rIx = 0;
				}
			}
		}

		views.remove(view);
		super.removeView(view);
		if(rSep)
			super.removeViewAt(rIx);
	}

	public void removeViewAt(int index) {
		views.remove(getChildAt(index));
		super.removeViewAt(index);
	}

	/**
	 * Only the views list is kept in step here. Separators inside the range go as plain children,
	 * and those next to it stay.
	 */
	public void removeViews(int start, int count) {
		for(int i=0;i<count;i++){
			try{
				views.remove(getChildAt(start+i));
			}catch(Exception e){ }
		}
		super.removeViews(start, count);
	}

	public void removeAllViews() {
		views.clear();
		super.removeAllViews();
	}

	public void hideSeperator(){
		hSep = true;
	}

	public void enableAnimation(){
		// The flag makes sure repeat calls install the ViewGroupHL listener only once.
		if(!animEnambled){
			animEnambled = true;
			ViewGroupHL resizeAnimation = new ViewGroupHL(this,700);
			resizeAnimation.setInterpolator(new LinearInterpolator());
			setOnHierarchyChangeListener(resizeAnimation);
		}
	}

}
