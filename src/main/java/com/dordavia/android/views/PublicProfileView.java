/*
 * Shows another user's public profile and routes taps on its rows to background fetch threads. The
 * profile to show comes from two sources: the constructor's details supply the name and picture,
 * while the follow logic reads GUIDs and the follow state from the shared SocialParamsSingleton.
 * createView fetches profile and address data synchronously, prints any fetch exception and still
 * builds the screen. Each row tap shows the activity's load dialog and starts a thread.
 */
package com.dordavia.android.views;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.dordavia.android.BaseView;
import com.dordavia.android.R;
import com.dordavia.android.action.social.FetchAddressDetails;
import com.dordavia.android.action.social.FetchPublicProfileDetails;
import com.dordavia.android.action.social.FetchbadgeThread;
import com.dordavia.android.action.social.FollowPersonThread;
import com.dordavia.android.action.social.NetworkThread;
import com.dordavia.android.action.social.ProdDetailsSocial;
import com.dordavia.android.action.social.SocialParamsSingleton;
import com.dordavia.android.action.social.ThingsIThread;
import com.dordavia.android.common.SearsAppException;

import org.json.JSONException;

public class PublicProfileView extends BaseView implements View.OnClickListener {

	private ProgressDialog pd;
	private TextView addressDetails;
	private TableRow whoIam_row,tr_Follower,tr_Following;
	private TableRow tr_thingsi;
	private Button follow;
	private TableRow badgesRow;
	private String name = null;
	private Bitmap imageurl = null;
	private ProdDetailsSocial details = null;
	SocialParamsSingleton instance = SocialParamsSingleton.getInstance();
	private FetchAddressDetails fetchAddressDetails = new FetchAddressDetails();

	public PublicProfileView(ProdDetailsSocial details) {
		this.details = details;
	}

	public Button getFollow() {
		return follow;
	}

	public void setFollow(Button follow) {
		this.follow = follow;
	}

	TextView profileName;
     ImageView imageView;

	public void createView() {
		rootView = searsActivity.getLayoutInflater().inflate(
				R.layout.publicprofiledetails, null);
		rootView.requestFocus();
		
		follow = (Button) rootView.findViewById(R.id.follow);
		follow.setOnClickListener(this);
		follow.setOnTouchListener(this);
		// The clicked user's GUID comes from the singleton's details, not from the details passed
		// to the constructor.
		String clickedUsersGUID = instance.getDetails().getGuid();
		String currentGUID = instance.getCurrentUserGUID();
		boolean isLoggedIn=getLogin();
		boolean hasScreenName=instance.isHasScreenName();

		if (getLogin()) {
			try {
				FetchPublicProfileDetails profileDetails = new FetchPublicProfileDetails();
				// This fetch runs only for logged-in users; a failure is printed and the screen is
				// still built.
				profileDetails.FetchPublicProfile();
			} catch (SearsAppException e1) {
				e1.printStackTrace();
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		// Without both a login and a screen name, the button keeps its layout label and stays
		// visible, and a tap on it shows an alert instead.
		if (isLoggedIn&&hasScreenName) {
			// Viewing one's own profile hides the button, though its label is still set below.
			if (clickedUsersGUID.equals(currentGUID)) {
				Log("inside follow same user");
				follow.setVisibility(View.GONE);
			}
			// isFollowed is a String; only "true" gives "Unfollow", and any other value gives
			// "Follow".
			if (instance.getFetchFollowCheck().getIsFollowed().equals("true")) {
				follow.setText("Unfollow");
			} else {
				follow.setText("Follow");
			}
		}
		name = details.getName();
		imageurl = details.getImageurl();

		profileName = (TextView) rootView
				.findViewById(R.id.publicprofiledetails);
		// A null name shows as empty text.
		if (name != null)
			profileName.setText(name);
		else
			profileName.setText("");

		imageView = (ImageView) rootView.findViewById(R.id.profileimage);
		imageView.setAdjustViewBounds(true);
		// With setAdjustViewBounds, the picture keeps its aspect ratio while fitting within 150 by
		// 150 pixels.
		imageView.setMaxHeight(150);
		imageView.setMaxWidth(150);
		if (imageurl != null)
			imageView.setImageBitmap(imageurl);

		addressDetails = (TextView) rootView.findViewById(R.id.descTxt);
		try {
			fetchAddressDetails.FetchData();
		} catch (SearsAppException e) {
			e.printStackTrace();
		}
		// City and state are joined with " , ", e.g. "Austin" and "TX" give "Austin , TX"; with no
		// address the layout's text stays.
		if (fetchAddressDetails.getAddress() != null)
			addressDetails.setText(fetchAddressDetails.getAddress().getCity()
					+ " , " + fetchAddressDetails.getAddress().getState());

		// Each row is clickable and focusable, and onClick matches the tapped view by identity
		// against these fields.
		whoIam_row = (TableRow) rootView.findViewById(R.id.tab_row_whoiam);
		whoIam_row.setOnClickListener(this);
		whoIam_row.setFocusable(true);
		tr_thingsi = (TableRow) rootView.findViewById(R.id.tr_thingsi);
		tr_thingsi.setOnClickListener(this);
		tr_thingsi.setFocusable(true);
		tr_Follower = (TableRow) rootView.findViewById(R.id.tr_Follower);
		tr_Follower.setOnClickListener(this);
		tr_Follower.setFocusable(true);
		tr_Following = (TableRow) rootView.findViewById(R.id.tr_Following);
		tr_Following.setOnClickListener(this);
		tr_Following.setFocusable(true);
		badgesRow = (TableRow) rootView.findViewById(R.id.badge_row);
		badgesRow.setOnClickListener(this);
		badgesRow.setFocusable(true);

	}

	public void displayView() {
		searsActivity.getViewStack().add(this);
		searsActivity.setContentView(rootView);
		// Touch handling on the root is set when the view is shown, not when it is created.
		rootView.setOnTouchListener(this);
	}

	public boolean onKeyDownBehaviour(int keyCode, KeyEvent event) {
		return false;
	}

	public void onClick(View v) {
		if (v == whoIam_row) {
			searsActivity.getLoadDialog().show();
			// Both the who-I-am row and the badges row use FetchbadgeThread; only the mode string,
			// "whoami" or "badges", differs.
			FetchbadgeThread th = new FetchbadgeThread("whoami");
			th.start();
		}else if(v==follow){
			if (getLogin()&&SocialParamsSingleton.getInstance().isHasScreenName()) {
				FollowPersonThread followThread;
				searsActivity.getLoadDialog().show();
 				// FollowPersonHandler changes the button label and the cached isFollowed flag together
 				// once the request succeeds, so the next tap sends the opposite action.
 				if(!SocialParamsSingleton.getInstance().getFetchFollowCheck().getIsFollowed().equals("true")){
					followThread=new FollowPersonThread(instance.getCurrentUserGUID(), instance.getDetails().getGuid(),"follow");
					followThread.start();
				}else{
					 followThread=new FollowPersonThread(SocialParamsSingleton.getInstance().getCurrentUserGUID(), instance.getDetails().getGuid(),"un-follow");
					 followThread.start();
					
				}	
			}
			else if(!getLogin())
				searsActivity.showAlert("Feature available for logged in users");
			else
				searsActivity.showAlert("Please create a screen name so that you can start your public profile");
		} else if (v == tr_thingsi) {
			searsActivity.getLoadDialog().show();
			ThingsIThread thread = new ThingsIThread();
			thread.start();
		} else if (v == badgesRow) {
			Log("got inside onclick of public profile,badges");
			searsActivity.getLoadDialog().show();
			FetchbadgeThread th = new FetchbadgeThread("badges");
			th.start();
		} else if (v == tr_Follower || v == tr_Following) {
			searsActivity.getLoadDialog().show();
			String type="followers";
			if(v==tr_Following){
				instance.setFirstTimeFollowingCheck(true);
				type="followees";
			}else
				instance.setFirstTimeFollowerCheck(true);
			NetworkThread th = new NetworkThread(type,"*","0",1);
			th.start();
		}

	}

}
