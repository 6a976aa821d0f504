/*
 * Animates a view's height toward a target by posting a runnable that sets new layout params every
 * 50 ms until the duration passes. Calling runAnimation again during a run restarts the clock from
 * the current height toward the new target. At the end, the layout params captured at construction
 * are restored and the listener, if set, gets onAnimationEnd.
 */
package com.dordavia.android.widgets.anim;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

public class Resizer extends Animation {

	
	protected int duration ;
	protected ViewGroup.LayoutParams layoutParams;
	private View parent ;
	private Interpolator interpolator;
	int toHeight;
	protected Handler handler;
	private ResizeRunnable runnable ;
	private AnimationListener listner;
	
	public Resizer(View parent, int duration){
		this.parent = parent;
		this.layoutParams = parent.getLayoutParams();
		this.duration = duration; 
		this.toHeight = parent.getHeight();
		// Resize steps run on the Looper of the thread that builds this object.
		this.handler = new Handler();
	}
	
	synchronized public void runAnimation(int toSize) {
		runAnimation(toSize, false);
	}
	
	synchronized public void runAnimation(int toSize, boolean fit ) {
	
		toHeight = toSize ;
		if(this.runnable == null ) {
			runnable = new ResizeRunnable();
			this.handler.post(runnable);
			if( this.listner != null ) {
				listner.onAnimationStart(null);	
			}
		} else {
			// A run is already active, so restart its timing from the current height toward the
			// new target.
			runnable.init();
		}
	}
	
	public int getToHeight() {
		// Returns the current height, not the stored target.
		return parent.getHeight();
	}
	protected class ResizeRunnable implements Runnable {
		
		private long startTime;
		private int startHeight;
		private long refreshTime = 50; // ms
		
		protected ResizeRunnable() {
			
			// pin the current height as fixed layout params before animating
			parent.setLayoutParams(new LinearLayout.LayoutParams(layoutParams.width, parent.getHeight()));
			init();
		}

		public void init() {
			this.startTime = System.currentTimeMillis();
			startHeight = parent.getHeight();
		}
		
		public void run() {
			long currentTime = System.currentTimeMillis();
			
			long diffTime = currentTime - this.startTime;	
			// A zero duration ends the run on its first step.
			if( diffTime >= duration ) {
				closeAnimation();
			} else {
				// Example: start 100, target 300, duration 500 ms and 250 ms elapsed give t 0.5
				// and height 200.
				float t = (float) diffTime / (float)duration;
				if( interpolator != null ) t = interpolator.getInterpolation(t);
				
				int guesstimatesSize = toHeight - startHeight;
				int currentHeight = startHeight + (int) ( guesstimatesSize * t );
				
				if( guesstimatesSize != 0 ) {
					
					parent.setLayoutParams(new LinearLayout.LayoutParams(layoutParams.width, currentHeight ));
					handler.postDelayed(this, refreshTime );
				} else {
					// already at the target height: nothing to animate, so the run ends now
					closeAnimation();
				}
			}
			
		}}

	synchronized private void closeAnimation() {
		
		// The final size comes from these saved params, not toHeight, and nulling runnable lets
		// the next call start a fresh run.
		parent.setLayoutParams(layoutParams);
		this.runnable = null;
		if( getListner() != null ) {
			
			getListner().onAnimationEnd(null);
		}
	}


	@Override
	public Interpolator getInterpolator() {
		return interpolator;
	}


	@Override
	public void setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
	}
	
	
	/**
	 * Measures unconstrained only when no measured height exists yet.
	 */
	public int findViewHeight(View child) {
		
		if ((child.getMeasuredHeight() == 0) ) {
			child.measure(View.MeasureSpec.UNSPECIFIED,
					View.MeasureSpec.UNSPECIFIED);
		}
		
		return child.getMeasuredHeight();
	}
	
	public void setListner(AnimationListener listner) {
		this.listner = listner;
	}


	public AnimationListener getListner() {
		return this.listner;
	}


	
	
}
