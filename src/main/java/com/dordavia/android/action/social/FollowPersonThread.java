/*
 * Sends one follow or unfollow request off the UI thread. start spawns a thread that runs run,
 * which builds the signed parameters, posts them, records any failure and then hands the action to
 * FollowPersonHandler in one message.
 */
package com.dordavia.android.action.social;

import android.os.Message;

import com.dordavia.android.BaseView;
import com.dordavia.android.Utility;
import com.dordavia.android.common.ExecServiceUrl;
import com.dordavia.android.common.SearsAppException;

import java.net.HttpURLConnection;
import java.util.HashMap;

/**
 * Makes one member follow ("follow") or stop following ("un-follow") another on a worker thread.
 * A failure sets isFailure (static, read by FollowPersonHandler) and isChangefailed; the handler
 * always gets one message.
 */
public class FollowPersonThread implements Runnable {

	/**
	 * Static, so it is shared by every instance: the request that finishes last decides its value.
	 */
	public static boolean isFailure = false;
	public boolean isChangefailed = false;

	private final String followerGuid;
	private final String followeeGuid;
	private final String action;
	private final FollowPersonHandler handler = new FollowPersonHandler();

	public FollowPersonThread(String followerGuid, String followeeGuid, String action) {
		this.followerGuid = followerGuid;
		this.followeeGuid = followeeGuid;
		this.action = action;
	}

	@Override
	public void run() {
		HashMap params = new HashMap();
		params.put("follower", followerGuid);
		params.put("followee", followeeGuid);
		// Refreshes the time stamp and signature in BaseView, so it must come before the two
		// BaseView reads below.
		Utility.generateDigitalSignature();
		params.put("authToken", BaseView.getDigitalSignature());
		params.put("clientId", "2");
		params.put("ts", BaseView.getTimeStamp());
		// Any action other than "follow" goes to the unfollow endpoint.
		String url = "follow".equals(action) ? "https://api.shop.example/socialapi/people/follow?"
				: "https://api.shop.example/socialapi/people/unfollow?";
		ExecServiceUrl service = new ExecServiceUrl(params, url);
		try {
			// Both a response other than 200 and an exception count as failures.
			service.openHttpPostConnection(new StringBuffer());
			if (service.getRespCode() != HttpURLConnection.HTTP_OK) {
				isChangefailed = true;
			}
		} catch (SearsAppException e) {
			isChangefailed = true;
		}
		isFailure = isChangefailed;
		// The action is set before the message is sent, so the handler reads the action of this
		// request.
		handler.setAction(action);
		Message msg = handler.obtainMessage();
		handler.sendMessage(msg);
	}

	public void start() {
		new Thread(this).start();
	}
}
