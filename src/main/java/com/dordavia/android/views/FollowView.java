/*
 * Shows one page of a network's followers or followees. createView inflates the shared social list
 * layout and pushes the view; displayView picks the list and count by type, fills in the title and
 * the name rows, and labels the follow button from the follow check in SocialParamsSingleton. It
 * then hides the loading dialog and shows the layout. A click by a logged-in user starts
 * FollowPersonThread for the current user and the profile's owner.
 */
package com.dordavia.android.views;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dordavia.android.BaseView;
import com.dordavia.android.R;
import com.dordavia.android.action.social.FollowPersonThread;
import com.dordavia.android.action.social.NetworkBean;
import com.dordavia.android.action.social.PersonInfoBean;
import com.dordavia.android.action.social.SocialParamsSingleton;

import java.util.ArrayList;

/**
 * Followers ("followers") or followed members ("followees") of a public profile, with the
 * profile's follow button.
 */
public class FollowView extends BaseView implements View.OnClickListener {

	public String type;
	private final NetworkBean network;
	private final int page;
	private Button followButton;

	public FollowView(String type, NetworkBean network, int page) {
		this.type = type;
		this.network = network;
		this.page = page;
	}

	public Button getFollowButton() {
		return followButton;
	}

	@Override
	public void createView() {
		rootView = searsActivity.getLayoutInflater().inflate(R.layout.social_list, null);
		searsActivity.getViewStack().add(this);
	}

	@Override
	public void displayView() {
		// Any type other than exactly "followers", e.g. "followees" or null, selects the followee
		// list and count.
		boolean followers = "followers".equals(type);
		ArrayList<String> names = new ArrayList<String>();
		// Kept when network is null, giving a title such as "Following (0) - page 2" over an empty
		// list.
		String count = "0";
		if (network != null) {
			ArrayList<PersonInfoBean> people = followers ? network.getFollowerList() : network.getFolloweeList();
			count = followers ? network.getFollowerCount() : network.getFolloweeCount();
			if (people != null) {
				for (PersonInfoBean person : people) {
					names.add(person.getName());
				}
			}
		}
		((TextView) rootView.findViewById(R.id.socialTitle)).setText((followers ? "Followers" : "Following") + " ("
				+ count + ") - page " + page);
		followButton = (Button) rootView.findViewById(R.id.socialFollow);
		// Only the exact string "true" counts as followed, so a missing check or a null value
		// shows Follow.
		boolean followed = SocialParamsSingleton.getInstance().getFetchFollowCheck() != null
				&& "true".equals(SocialParamsSingleton.getInstance().getFetchFollowCheck().getIsFollowed());
		followButton.setText(followed ? "Unfollow" : "Follow");
		followButton.setOnClickListener(this);
		((ListView) rootView.findViewById(R.id.socialList)).setAdapter(new ArrayAdapter<String>(searsActivity,
				android.R.layout.simple_list_item_1, names));
		searsActivity.getLoadDialog().hide();
		searsActivity.setContentView(rootView);
	}

	@Override
	public void onClick(View v) {
		// A user who is not logged in gets an alert, and no dialog is shown and no request is
		// sent.
		if (!getLogin()) {
			searsActivity.showAlert("Feature available for logged in users");
			return;
		}
		SocialParamsSingleton instance = SocialParamsSingleton.getInstance();
		searsActivity.getLoadDialog().show();
		// The action follows the button's current text: "Follow" sends follow, and any other text,
		// e.g. "Unfollow", sends un-follow.
		new FollowPersonThread(instance.getCurrentUserGUID(), instance.getDetails().getGuid(),
				"Follow".equals(followButton.getText().toString()) ? "follow" : "un-follow").start();
	}

	@Override
	public boolean onKeyDownBehaviour(int keyCode, KeyEvent event) {
		return false;
	}
}
