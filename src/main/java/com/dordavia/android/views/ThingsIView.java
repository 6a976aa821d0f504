/*
 * Builds a profile's like, want and own page from the ThingsIInfoBean in SocialParamsSingleton.
 * createView inflates the shared social list layout and pushes the view. displayView writes the
 * three counts to the title, lists each product under its label and sets up the follow button,
 * then shows the layout. Clicks send follow or un-follow through FollowPersonThread, the same way
 * as the followers page.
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
import com.dordavia.android.action.social.SocialParamsSingleton;
import com.dordavia.android.action.social.ThingsIInfoBean;

import java.util.ArrayList;

/**
 * "Things I like, want and own" page of a public profile: the counts and the products of each
 * list, with the profile's follow button.
 */
public class ThingsIView extends BaseView implements View.OnClickListener {

	private Button followButton;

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
		ThingsIInfoBean things = SocialParamsSingleton.getInstance().getThingsIInfoBean();
		ArrayList<String> rows = new ArrayList<String>();
		// With no info bean, the title keeps the layout's text and the list is empty, but the
		// follow button is still labelled and wired.
		if (things != null) {
			((TextView) rootView.findViewById(R.id.socialTitle)).setText("Likes " + things.getLikeCount() + ", wants "
					+ things.getWantCount() + ", owns " + things.getOwnCount());
			addAll(rows, "Likes: ", things.getLikeProductList());
			addAll(rows, "Wants: ", things.getWantProductList());
			addAll(rows, "Owns: ", things.getOwnProductList());
		}
		followButton = (Button) rootView.findViewById(R.id.socialFollow);
		// Only the exact string "true" counts as followed, so a missing check shows Follow.
		boolean followed = SocialParamsSingleton.getInstance().getFetchFollowCheck() != null
				&& "true".equals(SocialParamsSingleton.getInstance().getFetchFollowCheck().getIsFollowed());
		followButton.setText(followed ? "Unfollow" : "Follow");
		followButton.setOnClickListener(this);
		((ListView) rootView.findViewById(R.id.socialList)).setAdapter(new ArrayAdapter<String>(searsActivity,
				android.R.layout.simple_list_item_1, rows));
		searsActivity.getLoadDialog().hide();
		searsActivity.setContentView(rootView);
	}

	/**
	 * Appends label plus product in list order, and a null list adds nothing; e.g. label "Owns: "
	 * with ["Lamp"] adds the row "Owns: Lamp".
	 */
	private static void addAll(ArrayList<String> rows, String label, ArrayList<String> products) {
		if (products != null) {
			for (String product : products) {
				rows.add(label + product);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// A user who is not logged in gets an alert, and no request is sent.
		if (!getLogin()) {
			searsActivity.showAlert("Feature available for logged in users");
			return;
		}
		SocialParamsSingleton instance = SocialParamsSingleton.getInstance();
		searsActivity.getLoadDialog().show();
		// The button's text "Follow" sends follow, and any other text sends un-follow.
		new FollowPersonThread(instance.getCurrentUserGUID(), instance.getDetails().getGuid(),
				"Follow".equals(followButton.getText().toString()) ? "follow" : "un-follow").start();
	}

	@Override
	public boolean onKeyDownBehaviour(int keyCode, KeyEvent event) {
		return false;
	}
}
