package com.dordavia.android.action.social;

import com.dordavia.android.BaseView;
import com.dordavia.android.HandlerImpl;
import com.dordavia.android.JSON.JSONParser;
import com.dordavia.android.JSON.NetworkJSONParser;
import com.dordavia.android.UiLoadThread;
import com.dordavia.android.Utility;
import com.dordavia.android.views.FollowView;

import java.util.HashMap;

/**
 * Fetches the followers ("followers") or the followed members ("followees") of the profile in
 * SocialParamsSingleton, one page, and shows them in a FollowView.
 */
public class NetworkThread implements Runnable {

	private final String type;
	private final String filter;
	private final String start;
	private final int page;

	/**
	 * @param filter name filter ("*" for all)
	 * @param start index of the first member
	 * @param page page shown, from 1
	 */
	public NetworkThread(String type, String filter, String start, int page) {
		this.type = type;
		this.filter = filter;
		this.start = start;
		this.page = page;
	}

	@Override
	public void run() {
		HashMap params = new HashMap();
		params.put("id", SocialParamsSingleton.getInstance().getDetails().getGuid());
		params.put("type", type);
		params.put("filter", filter);
		params.put("start", start);
		Utility.generateDigitalSignature();
		params.put("authToken", BaseView.getDigitalSignature());
		params.put("clientId", "2");
		params.put("ts", BaseView.getTimeStamp());
		String response = new JSONParser().getJSonResponse(
				"http://webservices.retailer.example/socialapi/people/network?" + Utility.createParamString(params));
		NetworkBean network = null;
		if (response != null) {
			try {
				network = new NetworkJSONParser().getNetworkDetails(response);
			} catch (Exception e) {
				Utility.Log(e.getMessage());
			}
		}
		BaseView view = new FollowView(type, network, page);
		new UiLoadThread(BaseView.getSearsActivity(), view, new HandlerImpl(view, BaseView.getSearsActivity())).start();
	}

	public void start() {
		new Thread(this).start();
	}
}
