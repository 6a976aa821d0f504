package com.android.sears.task.listener;

/**
 * Session update listener SessionUpdateListener.clss
 * 
 *
 */

public interface SessionUpdateListener {
	/**
	 * Called after the session is updated; carries no data.
	 */
	void sessionUpdated();
}
