/*
 * Shows the signed-in user's profile as rows grouped into sections (account info, saved addresses,
 * payment cards, preferred store, memberships, preferences, social) and lets the user edit it or
 * open linked screens. On each resume it checks the login state and either prompts for login or
 * loads the profile in a background task, reloading when the session key has changed. The
 * downloaded bean is kept in a field, rendered by updateView and handed to the edit screen, whose
 * result replaces it. Tapping the preferred store runs a second background task that searches
 * stores near its address and opens the details screen for the match or for a store built from the
 * profile. Both tasks share one progress dialog field that onStop dismisses.
 */
package com.dordavia.android.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dordavia.android.R;
import com.dordavia.android.common.SearsApp;
import com.dordavia.android.common.action.profileAction.FetchViewProfile;
import com.dordavia.android.common.action.profileAction.ViewProfileBean;
import com.dordavia.android.common.action.storeAction.FetchStoreLocator;
import com.dordavia.android.common.action.storeAction.Service;
import com.dordavia.android.common.action.storeAction.Store;
import com.dordavia.android.common.util.Utility;
import com.dordavia.android.widgets.ProfileItem;
import com.dordavia.android.widgets.ProfileNavigatorItem;
import com.dordavia.android.widgets.ProfileTwoItem;
import com.dordavia.android.widgets.SeperatorList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

public class MyProfile extends BaseActivity implements View.OnClickListener {


	/**
	 * Request codes that let onActivityResult tell a return from the edit screen apart from a
	 * return from the login screen.
	 */
	private static final int REQ_EDIT = 978945;
	private static final int REQ_LOGIN = 594;
	private SeperatorList mAccountInfo;
	private SeperatorList mSavedAddress;
	private SeperatorList paymentMethod;
	private SeperatorList mPreferedStore;
	private SeperatorList mRewardsnMemberships;
	private SeperatorList mPreferences;
	private SeperatorList mSocial;
	private Button edit;
	/**
	 * False until the first load has been started, either from onPostResume or after a successful
	 * login; later resumes only reload when the session key changes.
	 */
	private boolean inited = false;
	private LoadStores storeLoader;
	private ProgressDialog dialog;
	private profileDownloader downloader;
	/**
	 * Session key that the rows on screen were loaded with, compared against the app's current key
	 * on each resume.
	 */
	private String sessionKey;
	/**
	 * Most recent profile, set when the download finishes and when the edit screen returns; read
	 * by the edit button and by the membership row's click handler.
	 */
	public ViewProfileBean bean;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myprofile);
		mAccountInfo = (SeperatorList) findViewById(R.id.accinfo_conatiner);
		mSavedAddress = (SeperatorList) findViewById(R.id.saved_add_conatiner);
		paymentMethod = (SeperatorList) findViewById(R.id.payment_method_conatiner);
		mPreferedStore = (SeperatorList) findViewById(R.id.pref_store_conatiner);
		mRewardsnMemberships = (SeperatorList) findViewById(R.id.rew_mem_conatiner);
		mPreferences = (SeperatorList) findViewById(R.id.pref_conatiner);
		mSocial = (SeperatorList) findViewById(R.id.social_conatiner);
		edit = (Button) findViewById(R.id.btn_profile_edit);
		// Hidden until updateView has filled every section, so the edit screen is never opened
		// before a profile is on screen.
		edit.setVisibility(View.INVISIBLE);
		edit.setOnClickListener(this);
		sessionKey = getApp().getSessionKey();

	}
	/**
	 * Starts a store search around the preferred store's address and shows a cancellable progress
	 * dialog; the results are handled in LoadStores.onPostExecute.
	 */
	protected void showStoreDetails(final ProfileNavigatorItem pstore) {
		dialog = new ProgressDialog(this);
		dialog.setMessage("Loading store details..");
		Object tag = pstore.getTag();
		// The row's tag was set in updateView to the PreferedStore bean it displays, so this cast
		// recovers the store the user tapped.
		ViewProfileBean.PreferedStore store = (ViewProfileBean.PreferedStore) tag;
		storeLoader = new LoadStores();
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialogInterface) {
				// Cancelling the dialog also cancels the search task.
				storeLoader.cancel(true);
			}
		});
		HashMap<String,Object> data = new HashMap<String, Object>();
		ViewProfileBean.StoreAddress address = store.getStoredetail().getAddress();
		data.put("zip", address.getZipcode());
		data.put("city", address.getCity());
		data.put("state", address.getState());
		// The store itself travels with the query so the task can match by unit number or build a
		// fallback store from it.
		data.put("store", store);
		storeLoader.execute(data);
		dialog.show();
	}

	public void onClick(View v) {

		if(v == edit){
			// This dialog stays up until onStop dismisses it once the edit screen has covered this
			// one.
			dialog = new ProgressDialog(this);
			dialog.show();
			Intent i = new Intent(getBaseContext(), MyProfileEdit.class);
			// The edit screen receives the current bean under "profile" and returns the edited one
			// under "bean", read back in onActivityResult.
			i.putExtra("profile", bean);
			startActivityForResult(i, REQ_EDIT);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch(requestCode)
		{
			case REQ_LOGIN:
			{
				if(resultCode == RESULT_OK)
				{
					// Marking the load as started here means the onPostResume that follows this
					// callback sees a matching session key and does not load a second time.
					inited = true;
					sessionKey = getApp().getSessionKey();
					loadDetails();
				}

				break;
			}
			case REQ_EDIT:{

				if(resultCode == RESULT_OK)
				{
					// The edited bean replaces the field and is redrawn directly, with no new
					// download.
					bean = (ViewProfileBean) data.getExtras().getParcelable("bean");
					updateView(bean);
				}

				break;
			}
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Whichever flow last created the dialog (profile load, store search or edit) has it
		// dismissed here, so it does not stay up behind another screen.
		if(dialog!=null&&dialog.isShowing()){
			dialog.dismiss();
		}
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Without a login the rows are cleared first so no earlier user's data stays visible
		// behind the prompt; YES opens login for REQ_LOGIN, NO closes this screen.
		if(!getApp().isLoggedIn()){
			clearAll();
			Runnable lRunner = new Runnable() {

				@Override
				public void run() {
					Intent i = new Intent(MyProfile.this, LoginActivity.class);
					startActivityForResult(i, REQ_LOGIN);
				}
			};
			Runnable fRunner = new Runnable() {

				@Override
				public void run() {
					finish();
				}
			};
			showAlert("You are not logged in\nDo you wish to Login?","YES",lRunner , "NO", fRunner);
			return;

		}
		if(!inited){
			inited = true;
			loadDetails();
		}else{
			// If the user logged in as someone else while away, the old rows are cleared and the
			// profile for the new key is fetched.
			String cSession = getApp().getSessionKey();
			if(!sessionKey.equalsIgnoreCase(cSession)){
				clearAll();
				sessionKey = cSession;
				loadDetails();
			}
		}
	}

	/**
	 * Starts the profile download with the current session key and shows a progress dialog;
	 * cancelling that dialog asks whether to abort.
	 */
	private void loadDetails() {
		SearsApp app = getApp();
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("sessionKey", app.getSessionKey());
		data.put("appID", "MOB");
		data.put("authID", "YOUR_AUTH_ID");
		data.put("catalogId", "12605");
		data.put("store","Sears");
		downloader = new profileDownloader();
		downloader.execute(data);
		dialog = new ProgressDialog(this);
		dialog.setMessage("please wait while loading");

		// Runs when the user answers NO to the abort question and shows the dialog again, because
		// cancelling had already dismissed it.
		Runnable cRunner = new Runnable() {

			@Override
			public void run() {
				dialog.setIndeterminate(true);
				dialog.show();					
			}
		};

		// Runs on YES: stops the download and leaves the screen.
		Runnable oRunner = new Runnable() {

			@Override
			public void run() {
				downloader.cancel(true);
				finish();
			}
		};


		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				showAlert("Do you wish to abort ?", "YES", oRunner, "NO", cRunner);
			}
		});
		dialog.show();
	}

	/**
	 * Rebuilds every section from the given profile; clearAll runs first so calling this again,
	 * for example after an edit, does not duplicate rows.
	 */
	public void updateView(ViewProfileBean result) {
		clearAll();
		ViewProfileBean.AccountInfo ac = result.getAccountInfo();
		ViewProfileBean.Address pAddress = result.getAddressBook().getPrimaryAddress();
		ProfileTwoItem name = new ProfileTwoItem(MyProfile.this);
		// The name starts with a space and non-empty parts are added with a leading space, then
		// trimmed: first "Ann", middle "", last "Lee" gives " Ann Lee", then "Ann Lee".
		String nameS=" ";
		if(!ac.getFirstName().equalsIgnoreCase("")){
			nameS+=ac.getFirstName();
		}
		if(!ac.getMiddleName().equalsIgnoreCase("")){
			nameS+=" "+ac.getMiddleName();
		}
		if(!ac.getLastName().equalsIgnoreCase("")){
			nameS+=" "+ac.getLastName();
		}
		name.setName("Name");
		nameS = nameS.trim();
		name.setValue(nameS);
		mAccountInfo.addView(name);

		// The zip row is added even when the zip is empty, unlike the optional rows below.
		ProfileTwoItem zip = new ProfileTwoItem(MyProfile.this);
		zip.setName("Zip");
		zip.setValue(ac.getZipCode());
		mAccountInfo.addView(zip);
		boolean cond=false;
		ProfileTwoItem dob = new ProfileTwoItem(MyProfile.this);
		String bday="";
		// A birthday row is shown only when month, day and year are all non-empty: "4", "12",
		// "1990" gives "4/12/1990"; any empty part leaves bday empty and the row is skipped.
		cond=!ac.getBMonth().equalsIgnoreCase("")&!ac.getBDay().equalsIgnoreCase("")&!ac.getBYear().equalsIgnoreCase("");
		if(cond){
			bday = ac.getBMonth()+"/"+ac.getBDay()+"/"+ac.getBYear();
		}
		dob.setName("Birthday");
		dob.setValue(bday);
		if(!bday.equalsIgnoreCase("")){
			mAccountInfo.addView(dob);
		}


		ProfileTwoItem phone = new ProfileTwoItem(MyProfile.this);
		phone.setName("Home Phone");
		phone.setValue(ac.getHomePhone());
		if(!ac.getHomePhone().equalsIgnoreCase("")){
			mAccountInfo.addView(phone);
		}


		ProfileTwoItem mphone = new ProfileTwoItem(MyProfile.this);
		mphone.setName("Mobile Phone");
		mphone.setValue(ac.getMobilePhone());
		if(!ac.getMobilePhone().equalsIgnoreCase("")){
			mAccountInfo.addView(mphone);
		}


		if(!ac.getEmail1().equalsIgnoreCase("")){
			ProfileTwoItem email = new ProfileTwoItem(MyProfile.this);
			email.setName("Email 1");
			email.setValue(ac.getEmail1());
			mAccountInfo.addView(email);
		}
		if(!ac.getEmail2().equalsIgnoreCase("")){
			ProfileTwoItem email = new ProfileTwoItem(MyProfile.this);
			email.setName("Email 2");
			email.setValue(ac.getEmail2());
			mAccountInfo.addView(email);
		}
		if(!ac.getEmail3().equalsIgnoreCase("")){
			ProfileTwoItem email = new ProfileTwoItem(MyProfile.this);
			email.setName("Email 3");
			email.setValue(ac.getEmail3());
			mAccountInfo.addView(email);
		}

		ProfileItem address = new ProfileItem(MyProfile.this);
		String paddstr = (pAddress.toString());
		address.setName(paddstr);

		boolean pEmpty = false;

		// A blank primary address is left out, but it still counts toward the "no saved address"
		// message.
		if(paddstr.trim().equalsIgnoreCase("")){
			pEmpty = true;
		}else{
			mSavedAddress.addView(address);		
		}
		ArrayList<ViewProfileBean.Address> sAddress = result.getAddressBook().getSecondaryAddress();
		for(ViewProfileBean.Address address2:sAddress){
			ProfileItem iAddress = new ProfileItem(MyProfile.this);
			iAddress.setName(address2.toString());
			mSavedAddress.addView(iAddress);
		}
		// The placeholder appears only when there is no primary address and no secondary address
		// at all.
		if(sAddress.size()==0&&pEmpty){
			TextView v = new TextView(MyProfile.this);
			v.setText("No saved Address found");
			mSavedAddress.addView(v);
		}


		ArrayList<ViewProfileBean.CardInfo> cards = result.getWallet().getCards();

		for(final ViewProfileBean.CardInfo cardInfo:cards){
			ProfileTwoItem sp = new ProfileTwoItem(MyProfile.this);
			sp.setName(cardInfo.getCardType());
			sp.setValue(cardInfo.getAccountNumber());
			paymentMethod.addView(sp);
		}

		if(cards.size()==0){
			TextView v = new TextView(MyProfile.this);
			v.setText("No saved CreditCard found");
			paymentMethod.addView(v);
		}

		// Only the first store whose type, trimmed and ignoring case, equals "PrimaryStore" is
		// shown; other types are skipped and the loop stops after that one.
		boolean isPS = false;
		for(final ViewProfileBean.PreferedStore preferedStore:result.getPreferedStores()){
			if (!preferedStore.getPreferredStoreType().trim()
					.equalsIgnoreCase("PrimaryStore")){
				continue;
			}
			isPS = true;
			final ProfileNavigatorItem pstore = new ProfileNavigatorItem(MyProfile.this);
			// The tag carries the store bean to showStoreDetails when the row is tapped.
			pstore.setTag(preferedStore);
			pstore.setName(preferedStore.getStoredetail().toString());
			pstore.setNameWeight(200.0f);
			pstore.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showStoreDetails(pstore);
				}
			});
			mPreferedStore.addView(pstore);
			break;
		}
		if(!isPS){
			TextView v = new TextView(MyProfile.this);
			v.setText("No Preferred Stores set");
			mPreferedStore.addView(v);
		}


		// An enrolled member (non-empty id) gets a row that opens the membership screen; otherwise
		// a plain "Not Enrolled" row is added.
		String sId = ac.getMembershipDetails().getSywr();
		if (!sId.equalsIgnoreCase("")) {
			ProfileTwoItem syw = new ProfileNavigatorItem(MyProfile.this);
			syw.setName("Shop your way");
			syw.setValue(sId);
			syw.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent sywIntent = new Intent(MyProfile.this, ShopYourWay.class);
					// The member id is read from the bean field when the row is clicked, not from
					// the profile passed to this method.
					sywIntent.putExtra("memberId", bean.getAccountInfo().getMembershipDetails().getSywr());
					startActivity(sywIntent);
				}
			});
			mRewardsnMemberships.addView(syw);
		}else{
			ProfileTwoItem syw = new ProfileTwoItem(MyProfile.this);
			syw.setName("Shop your way");
			syw.setValue("Not Enrolled");
			mRewardsnMemberships.addView(syw);
		}

		final ProfileNavigatorItem aPref = new ProfileNavigatorItem(MyProfile.this);
		aPref.setName("Auto Preferences");
		aPref.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			Intent autoIntent = new Intent(MyProfile.this, AutoPreferences.class);
			startActivity(autoIntent);	
			}
		});
		mPreferences.addView(aPref);

		final ProfileNavigatorItem publicProfile = new ProfileNavigatorItem(MyProfile.this);
		publicProfile.setName("Public Profile");
		publicProfile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		mSocial.addView(publicProfile);

		final ProfileNavigatorItem localAdPref = new ProfileNavigatorItem(MyProfile.this);
		localAdPref.setName("Local Ad Preferences");
		localAdPref.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MyProfile.this,PreferenceView.class));
			}
		});
		mPreferences.addView(localAdPref);

		// The edit button appears only after all sections are filled.
		edit.setVisibility(View.VISIBLE);
	}

	/**
	 * Empties every section and hides the edit button; used before redrawing and whenever the user
	 * is found logged out.
	 */
	private void clearAll() {
		edit.setVisibility(View.INVISIBLE);
		mAccountInfo.removeAllViews();
		mSavedAddress.removeAllViews();
		paymentMethod.removeAllViews();
		mPreferedStore.removeAllViews();
		mRewardsnMemberships.removeAllViews();
		mPreferences.removeAllViews();
		mSocial.removeAllViews();
	}

	/**
	 * Returns the trimmed second part after splitting on every dash: "9:00 AM - 9:00 PM" gives
	 * "9:00 PM", "a-b-c" gives "b", and a value with no dash gives "".
	 */
	private static String closeTime(String timing) {
		String[] parts = timing.split("-");
		return parts.length > 1 ? parts[1].trim() : "";
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// This only clears the rows. The login prompt and the load come from the following resume.
		if(!getApp().isLoggedIn()){
			clearAll();
		}

	}
	/**
	 * Looks up stores around the preferred store's zip, city and state off the main thread, then
	 * opens the details screen for the preferred store.
	 */
	private class LoadStores extends AsyncTask<HashMap<String, Object>,Void, FetchStoreLocator> {

		/**
		 * Set in doInBackground and read in onPostExecute, which runs after it.
		 */
		private ViewProfileBean.PreferedStore oStore;

		@Override
		protected void onPostExecute(FetchStoreLocator storelocator) {
			super.onPostExecute(storelocator);
			if(dialog != null)
				dialog.dismiss();
			// The search result is used only if the user did not cancel the progress dialog.
			if (!this.isCancelled()){
				// handle response result
				String oId = oStore.getStoredetail().getStoreUnitNumber();
				TreeMap treeMap = storelocator.getTreeMap();
				// Store lists are walked in the map's key order; the first store whose trimmed
				// number matches the preferred unit number, ignoring case, opens the details
				// screen, and the breakout flag exits both loops.
				if(treeMap!=null&&!treeMap.isEmpty()){ // if stores were returned, look for the preferred one
					// get all the stores from the retrieved list
					Collection<ArrayList<Store>> c = treeMap.values();
					Iterator<ArrayList<Store>> itStores1 = c.iterator();
					boolean breakout = false;
					while(itStores1.hasNext()) {
						// get each store list
						ArrayList<Store> alStore = itStores1.next();
						Iterator<Store> itStores2 = alStore.iterator();

						while(itStores2.hasNext()) {
							Store myStore = itStores2.next();
							String iStoreId = myStore.getStrStoreNo().trim();
							if(iStoreId.equalsIgnoreCase(oId)){
								Intent i = new Intent(MyProfile.this, StoreDetails.class);
								i.putExtra("store", myStore);
								startActivity(i);
								breakout = true;
								break;
							}
						}
						if(breakout)
							break;
					}
					// No store in the results had a matching number, so a Store is filled from the
					// profile's own details and opened instead.
					if(!breakout){
						// not in the search results: build the store from the profile's own details
						Store myStore = new Store();
						myStore.setStrLatitude("");
						myStore.setStrLongitude("");
						ViewProfileBean.StoreDetails psdetail = oStore.getStoredetail();
						// Parentheses and dashes are removed but spaces are kept: "(555) 123-4567"
						// becomes "555 1234567".
						myStore.setStrPhone(psdetail.getStorePhone().replaceAll("\\(", "").replaceAll("\\)", "").replaceAll("-", ""));
						// Each timing is split on the first "-": "9:00 AM - 9:00 PM" gives open
						// "9:00 AM" and close "9:00 PM". A value with no dash gets an empty close.
						myStore.setStrSatCTime(closeTime(psdetail.getTiming().getSat()));
						myStore.setStrSatOTime(psdetail.getTiming().getSat().split("-")[0].trim());
						myStore.setStrStoreCity(psdetail.getAddress().getCity());
						myStore.setStrStoreName(psdetail.getStoreName());
						myStore.setStrStoreNo(psdetail.getStoreUnitNumber());
						myStore.setStrStoreState(psdetail.getAddress().getState());
						myStore.setStrStoreStreet(psdetail.getAddress().getLocation());
						myStore.setStrStoreZipcode(psdetail.getAddress().getZipcode());
						myStore.setStrSunCTime(closeTime(psdetail.getTiming().getSun()));
						myStore.setStrSunOTime(psdetail.getTiming().getSun().split("-")[0].trim());
						myStore.setStrWeekCTime(closeTime(psdetail.getTiming().getMon2Fri()));
						myStore.setStrWeekOTime(psdetail.getTiming().getMon2Fri().split("-")[0].trim());
						ArrayList<Service> alService = new ArrayList<Service>();
						// Each available service name from the profile is wrapped in a Service
						// object for the details screen.
						for (String st : oStore.getAvailableStoreService()) {
							Service svc = new Service();
							svc.setStrServiceName(st);
							alService.add(svc);
						}
						myStore.setAlService(alService);
						Intent i = new Intent(MyProfile.this, StoreDetails.class);
						i.putExtra("store", myStore);
						startActivity(i);
					}
				}else if( storelocator.getStatus()!=null && storelocator.getStatus().equalsIgnoreCase("1")){
					if( storelocator.getErrMessage()!= null )
						showAlert( storelocator.getErrMessage());
					else
						showAlert("Currently no stores available.");
				}
				else
					showAlert("Currently no stores available.");
			}
		}

		@Override
		protected FetchStoreLocator doInBackground(
				HashMap<String, Object>... params) {
			String store = "Sears";
			FetchStoreLocator storelocator=new FetchStoreLocator();
			StringBuffer sbNarrowStoresUrl = new StringBuffer();
			HashMap<String, Object> p = params[0];
			String zip = (String) p.get("zip");
			// Zips longer than five characters are cut to the first five before the search:
			// "12345-6789" becomes "12345".
			if(zip.length()>5){
				zip = zip.substring(0,5);
			}
			String city = (String) p.get("city");
			String state = (String) p.get("state");
			oStore = (ViewProfileBean.PreferedStore) p.get("store");
			storelocator.FetchStores(zip, state, city,sbNarrowStoresUrl, store,null);
			return storelocator;
		}
	}

	/**
	 * Downloads the profile off the main thread, keeps any exception, and on the main thread
	 * either renders the profile or shows an alert.
	 */
	class profileDownloader extends AsyncTask<HashMap<String, String>, Integer, ViewProfileBean> {

		/**
		 * Exception from the download, kept so onPostExecute can turn it into a message when no
		 * bean came back.
		 */
		private Exception error;

		@Override
		protected ViewProfileBean doInBackground(
				HashMap<String, String>... params) {
			ViewProfileBean bean = null;
			try {
				bean = fetchBean(params[0]);
			}
			catch (Exception ex) {
				this.error = ex;
			}
			return bean;
		}

		private ViewProfileBean fetchBean(HashMap<String, String> data) throws Exception{
			FetchViewProfile fetcher = new FetchViewProfile();
			return fetcher.fetchProfile(data);
		}

		@Override
		protected void onPostExecute(ViewProfileBean result) {
			// The field is updated with whatever came back before the cancel and validity checks,
			// so it can also hold an invalid or null result.
			bean = result;
			super.onPostExecute(result);
			if(dialog!=null)
				dialog.dismiss();
			if(!isCancelled()){				
				if(result!=null){
					int rCode = result.getResponseCode();
					if(result.isValid()){
						// Only a valid response with code 0 and account info is drawn; every other
						// case shows the server's response message.
						if(rCode==0&&result.getAccountInfo()!=null){
							updateView(result);
						}else{
							showAlert(result.getResponseMessage());
						}

					}else{
						showAlert(result.getResponseMessage());
					}
				}else{
					String msg = error.getMessage();
					if(msg==null)
						msg = "";

					// Raw error messages are mapped to user text: an empty message becomes a
					// generic error, the checkout-login text becomes a session-expired notice, and
					// a message starting with the package prefix becomes a connection error; any
					// other message is shown as is.
					if(msg.trim().equalsIgnoreCase("")){
						msg = "Error Occured";
					}else if(msg.trim().startsWith("Please initiate Checkout Login")){
						msg = "session expired please login again";
					}else if(msg.trim().startsWith("com.dordavia")){
						msg = "Error in connecting to Service";
					}
					Utility.Log("Error Message "+ error.getMessage());
					showAlert(msg);
				}
			}
		}

	}

}
