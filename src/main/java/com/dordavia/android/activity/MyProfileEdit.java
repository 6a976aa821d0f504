/*
 * Edits the signed-in user's profile on one screen. onCreate reads the profile bean from the
 * launching intent, and onPostResume posts a single RefreshTask that rebuilds every section
 * through updateView. Edits are held in widget references and in pending add and remove lists. On
 * Done, validateForm checks the fields and, if Email 1 changed, asks for the password; UpdateTask
 * then runs updateDetails off the main thread, which sends only the changed groups as separate
 * requests and adopts each server reply as the new bean. Card, store and membership edits open
 * other activities, and the resulting bean is handed back to the caller through setResult.
 */
package com.dordavia.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dordavia.android.R;
import com.dordavia.android.common.action.ApiBean;
import com.dordavia.android.common.action.profileAction.AddressResponse;
import com.dordavia.android.common.action.profileAction.FetchAccountUpdate;
import com.dordavia.android.common.action.profileAction.FetchAddressAdd;
import com.dordavia.android.common.action.profileAction.FetchAddressDel;
import com.dordavia.android.common.action.profileAction.FetchCardAdd;
import com.dordavia.android.common.action.profileAction.FetchCardDel;
import com.dordavia.android.common.action.profileAction.FetchSetPreferedStore;
import com.dordavia.android.common.action.profileAction.UpdateException;
import com.dordavia.android.common.action.profileAction.ViewProfileBean;
import com.dordavia.android.common.action.profileAction.ViewProfileBean.AccountInfo;
import com.dordavia.android.common.action.profileAction.ViewProfileBean.Address;
import com.dordavia.android.common.action.profileAction.ViewProfileBean.CardInfo;
import com.dordavia.android.common.action.profileAction.ViewProfileBean.PreferedStore;
import com.dordavia.android.common.action.zipCodeAction.ZipCodeAction;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.android.common.util.Utility;
import com.dordavia.android.widgets.ProfileAddressEdit;
import com.dordavia.android.widgets.ProfileDobItem;
import com.dordavia.android.widgets.ProfileEditItem;
import com.dordavia.android.widgets.ProfileNavigatorItem;
import com.dordavia.android.widgets.ProfileTwoItem;
import com.dordavia.android.widgets.ProfileTwoItem.onRemoveListner;
import com.dordavia.android.widgets.SeperatorList;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves as the click listener for its own five buttons, so onClick tells them apart by comparing
 * view references. Most state is instance fields that are shared between the UI thread and the
 * background tasks declared at the end.
 */
public class MyProfileEdit extends BaseActivity implements OnClickListener {

	/**
	 * Request codes passed to startActivityForResult; onActivityResult switches on them, so each
	 * value must stay distinct from the others.
	 */
	public static final int REQ_CREDIT = 978946;
	public static final int REQ_CREDIT_EDIT = 978947;
	public static final int REQ_STORE_SELECT = 978948;
	/**
	 * Used like the three public codes, for the membership edit screen opened from the rewards
	 * row.
	 */
	protected static final int REQ_SYW = 978949;
	private Button mAddEmail;

	/**
	 * Working copy of the profile. It is replaced whole by server replies and by child-activity
	 * results, so a reference read from it earlier can point at an older copy.
	 */
	private ViewProfileBean bean;

	/**
	 * Section containers found in onCreate. clearAll empties them and updateView fills them again.
	 */
	private SeperatorList Preferences;
	private SeperatorList paymentMethod;
	private SeperatorList PreferedStore;
	private SeperatorList accountInfo;
	private SeperatorList RewardsnMemberships;
	private Button mAddCredit;
	private Button mAddAddress;
	private SeperatorList savedAddress;
	private Handler mHandler;
	/**
	 * Makes onPostResume start the refresh only on the first resume of this activity instance, not
	 * on every return to the screen.
	 */
	private boolean inited;
	private SeperatorList mSocial;
	private Button mDone;
	/**
	 * Progress dialog shared by UpdateTask, RefreshTask and PrefStoreUpdater; each dismisses it
	 * only when it is non-null.
	 */
	private ProgressDialog dialog;
	private Button mCancelBtn;

	// UI components
	private ProfileEditItem fname;
	private ProfileEditItem lname;
	private ProfileEditItem zip;
	private ProfileDobItem dob;
	private ProfileEditItem phone;
	private ProfileEditItem mobile;
	/**
	 * Slot references for the three email rows; null means the slot is empty. The emails list
	 * holds the same rows in display order and drives the three-row limit.
	 */
	private ProfileEditItem email1;
	private ProfileEditItem email2;
	private ProfileEditItem email3;

	// Fixed cards
	private ArrayList<ViewProfileBean.CardInfo> newCards;
	/**
	 * Pending card changes. rmCards is filled by removeCreditCard and drained by removeCardsAPI;
	 * newCards is pruned by removeNewCreditCard.
	 */
	private ArrayList<ViewProfileBean.CardInfo> modCards;
	private ArrayList<ViewProfileBean.CardInfo> rmCards;
	/**
	 * Card rows built by updateView; myStores holds the primary-store row.
	 */
	private ArrayList<ProfileTwoItem> wcards;
	private ArrayList<ProfileNavigatorItem> myStores;
	/**
	 * Editor for the primary address, built by updateView; it is shown and added to adds only when
	 * that address is non-blank.
	 */
	private ProfileAddressEdit address;

	// fixed UI items
	private ArrayList<ProfileEditItem> emails;
	/**
	 * adds holds editors for addresses that already exist on the server (sent as edits), newadds
	 * holds editors created on this screen (sent as additions), and removeAdds and rmStores hold
	 * server objects marked for deletion on Done.
	 */
	private ArrayList<ProfileAddressEdit> adds;
	private ArrayList<ProfileAddressEdit> newadds;
	private ArrayList<ViewProfileBean.Address> removeAdds;
	private ArrayList<ViewProfileBean.PreferedStore> rmStores;

	// Validation error message
	private String errorMessage;

	// Validation error view
	private View errorView;

	// Account Modified
	private boolean accountModified;

	// ADDress modified
	private boolean addsModified;
	/**
	 * Recomputed from scratch by each updateDetails call, so values left over from a failed
	 * earlier attempt do not carry over.
	 */
	private boolean addsRemoved;
	private boolean addsAdded;
	private boolean modifiedCards;
	private boolean removedCards;

	/**
	 * Baselines captured in updateView; updateDetails compares the current field values with them
	 * to decide whether the account record changed.
	 */
	private String cHomePhone;
	private String cMobile;
	private String currentZip;
	/**
	 * Primary store currently shown. showStoreSelector passes its unit number to the store locator
	 * so that store can be replaced.
	 */
	private ViewProfileBean.PreferedStore currentPS;

	/**
	 * Card row whose card is open in the edit screen, set by showCardEdit.
	 */
	private ProfileNavigatorItem editCarditem;
	/**
	 * Set when a child screen or a store deletion has already changed the bean; the back key then
	 * returns the bean with RESULT_OK instead of plain cancelling.
	 */
	private boolean beanModified;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be in place before the findViewById calls below, or they return null.
		super.onCreate(savedInstanceState);

		// set the layout
		setContentView(R.layout.myprofile_edit);

		// create the array of navigator items
		emails = new ArrayList<ProfileEditItem>();
		// Every list is created here, before any view is built, because updateView and clearAll
		// use them without null checks.
		adds = new ArrayList<ProfileAddressEdit>();
		wcards = new ArrayList<ProfileTwoItem>();
		myStores = new ArrayList<ProfileNavigatorItem>();
		newadds = new ArrayList<ProfileAddressEdit>();
		newCards = new ArrayList<ViewProfileBean.CardInfo>();
		modCards = new ArrayList<ViewProfileBean.CardInfo>();
		rmCards = new ArrayList<ViewProfileBean.CardInfo>();
		removeAdds = new ArrayList<ViewProfileBean.Address>();
		rmStores = new ArrayList<ViewProfileBean.PreferedStore>();

		// initialize seperators
		this.accountInfo = (SeperatorList) findViewById(R.id.accinfo_conatiner);
		// Each SeperatorList is a section that updateView fills. The cast assumes the layout
		// declares these ids with that widget class.
		this.savedAddress = (SeperatorList) findViewById(R.id.saved_add_conatiner);
		this.paymentMethod = (SeperatorList) findViewById(R.id.payment_method_conatiner);
		this.PreferedStore = (SeperatorList) findViewById(R.id.pref_store_conatiner);
		this.RewardsnMemberships = (SeperatorList) findViewById(R.id.rew_mem_conatiner);
		this.Preferences = (SeperatorList) findViewById(R.id.pref_conatiner);
		this.mSocial = (SeperatorList) findViewById(R.id.social_conatiner);

		// initialize buttons
		this.mAddEmail = (Button) findViewById(R.id.btn_add_email);
		this.mAddAddress = (Button) findViewById(R.id.btn_add_address);
		this.mAddCredit = (Button) findViewById(R.id.btn_add_credit);
		this.mDone = (Button) findViewById(R.id.btn_done);
		this.mCancelBtn = (Button) findViewById(R.id.btn_cancel);

		// All five buttons share onClick, which dispatches by identity.
		this.mCancelBtn.setOnClickListener(this);
		this.mAddEmail.setOnClickListener(this);
		this.mAddAddress.setOnClickListener(this);
		this.mAddCredit.setOnClickListener(this);
		this.mDone.setOnClickListener(this);

		// get the data passed on by caller
		Bundle b = getIntent().getExtras();
		// The launching intent must carry extras holding a parcelable under "profile"; if
		// getExtras returns null, this line throws.
		this.bean = b.getParcelable("profile");

		// hide default hidden elements
		this.accountInfo.hideSeperator();

		// initialize the handler
		this.mHandler = new Handler();

	}

	/**
	 * @param pstore
	 */
	protected void showStoreSelector(final ProfileNavigatorItem pstore) {
		// ask zip code if not available
		String izip = getApp().getZipCode();
		// Zip source order: the app-level zip first, then the account zip in the profile. Example:
		// an empty app zip and account zip "60601" give izip "60601".
		if (izip == null || izip.equalsIgnoreCase("")) {
			izip = this.bean.getAccountInfo().getZipCode();
		}
		// Refreshed from the current bean before either branch, so the currentPStore extra
		// reflects the latest store list.
		this.currentPS = getPrimaryStore(this.bean);
		final String zip = izip;
		// With no zip from either source, askZip is given a callback; the callback reads the zip
		// from the app again instead of using the empty local value.
		if (zip == null || zip.equalsIgnoreCase("")) {
			askZip(new Runnable() {

				public void run() {
					String zip = getApp().getZipCode();
					Intent iStoreLocator = new Intent(MyProfileEdit.this, StoreLocator.class);
					iStoreLocator.putExtra("zipcode", zip);
					iStoreLocator.putExtra("setPrefStore", true);
					// currentPStore and removeCS are sent only when a primary store exists, so the
					// locator knows there is a store to replace.
					if (MyProfileEdit.this.currentPS != null) {
						iStoreLocator.putExtra("currentPStore", MyProfileEdit.this.currentPS.getStoredetail()
								.getStoreUnitNumber());
						iStoreLocator.putExtra("removeCS", true);
					}
					iStoreLocator.putExtra("userID", MyProfileEdit.this.bean.getAddressBook().getUserId());
					// The chosen store comes back through onActivityResult under REQ_STORE_SELECT.
					startActivityForResult(iStoreLocator, REQ_STORE_SELECT);
				}
			});
		} else {
			Intent iStoreLocator = new Intent(this, StoreLocator.class);
			iStoreLocator.putExtra("zipcode", zip);
			iStoreLocator.putExtra("setPrefStore", true);
			if (this.currentPS != null) {
				iStoreLocator.putExtra("currentPStore", this.currentPS.getStoredetail().getStoreUnitNumber());
				iStoreLocator.putExtra("userID", this.bean.getAddressBook().getUserId());
				iStoreLocator.putExtra("removeCS", true);
			}
			// userID is put in both branches; a second put under the same key only overwrites the
			// first.
			iStoreLocator.putExtra("userID", this.bean.getAddressBook().getUserId());
			startActivityForResult(iStoreLocator, REQ_STORE_SELECT);
		}

	}

	/**
	 * Returns the first store whose type, trimmed and compared without case, is PrimaryStore, or
	 * null when there is none. It scans this.bean's store list.
	 */
	private PreferedStore getPrimaryStore(ViewProfileBean profileBean) {
		ArrayList<PreferedStore> stores = this.bean.getPreferedStores();
		for (PreferedStore s : stores) {
			if (s.getPreferredStoreType().trim().equalsIgnoreCase("PrimaryStore")) {
				return s;
			}
		}
		return null;
	}

	/**
	 * @param view
	 */
	private void removePreferedStore(ProfileTwoItem view, String name) {
		// Row tags hold PreferedStore objects. The store is only marked here; removeStoresAPI
		// deletes it on Done. The section is then rebuilt without marked stores.
		PreferedStore store = (PreferedStore) view.getTag();
		this.rmStores.add(store);
		this.PreferedStore.removeAllViews();

		// reload the primary store
		final ArrayList<ViewProfileBean.PreferedStore> stores = this.bean.getPreferedStores();
		boolean ps = false;
		for (final ViewProfileBean.PreferedStore preferedStore : stores) {
			// contains uses the store objects' equals. Example: stores A (PrimaryStore) and B
			// (another type), with A removed. A is skipped as marked and B as not primary, so ps
			// stays false and the placeholder row is shown.
			if (this.rmStores.contains(preferedStore)
					|| !preferedStore.getPreferredStoreType().trim().equalsIgnoreCase("PrimaryStore")) {
				continue;
			}
			ps = true;
			final ProfileNavigatorItem pstore = new ProfileNavigatorItem(this, true);
			this.currentPS = preferedStore;
			pstore.setTag(preferedStore);
			ViewProfileBean.StoreDetails det = preferedStore.getStoredetail();
			pstore.setName(det.toString());
			pstore.setNameWeight(200);
			pstore.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					showStoreSelector(pstore);
				}
			});
			pstore.setOnRemoveListner(new onRemoveListner() {

				public void onRemove(ProfileTwoItem view, String name, String value) {
					removePreferedStore(view, name);

				}
			});
			this.PreferedStore.addView(pstore);
			// Only the first unmarked primary store gets a row.
			break;
		}
		if (!ps) {
			// The placeholder row has a null tag and no remove listener; tapping it opens the
			// store selector to set a store.
			final ProfileNavigatorItem pstore = new ProfileNavigatorItem(this);
			pstore.setTag(null);
			pstore.setName("Set Preferred Store");
			pstore.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					showStoreSelector(pstore);
				}
			});
			this.PreferedStore.addView(pstore);
		}

	}

	/**
	 * @param view
	 */
	protected void removeCreditCard(ProfileTwoItem view) {
		// Cards from the server's wallet are marked in rmCards for deletion on Done; any other
		// card is treated as added on this screen and only dropped locally.
		CardInfo card = (CardInfo) view.getTag();
		// first find if this card is from web or newly added
		ArrayList<ViewProfileBean.CardInfo> cards = this.bean.getWallet().getCards();
		if (cards.contains(card)) {
			this.rmCards.add(card);
		} else {
			removeNewCreditCard(view);
		}
		this.paymentMethod.removeView(view);
	}

	public void onClick(View v) {
		// hide soft keyboard
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// The keyboard is hidden before every button action, including Cancel.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		if (v == this.mAddAddress) {
			addNewAddress();
		} else if (v == this.mAddCredit) {
			addNewCredit();
		} else if (v == this.mAddEmail) {
			addNewEmail();
		} else if (v == this.mDone) {
			// Done proceeds only when validateForm passes; otherwise the toast and focus use the
			// errorMessage and errorView it left behind.
			if (validateForm()) {
				final String e1 = this.email1.getValue().trim();
				if (!e1.equalsIgnoreCase(this.bean.getAccountInfo().getEmail1())) {
					// get the password of this user .. This will be requird for
					// chnaging email id
					// need to display a dialog cintaing password
					LayoutInflater factory = LayoutInflater.from(this);
					// The ask_password layout must contain an EditText with id passwd, which the
					// OK handler reads.
					final View textEntryView = factory.inflate(R.layout.ask_password, null);
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
					alertDialog.setView(textEntryView);

					alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface d, int whichButton) {
							/* User clicked OK so do some stuff */
							EditText passwd = (EditText) textEntryView.findViewById(R.id.passwd);
							// hide soft keyboard
							InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(passwd.getWindowToken(), 0);
							// These fields are set before the task starts because updateAccountAPI
							// reads them on the background thread.
							MyProfileEdit.this.loginIDchanging = true;
							MyProfileEdit.this.newLoginID = e1;
							// The Editable itself is kept; updateDetails converts it with toString
							// when it builds the request.
							MyProfileEdit.this.currentPassword = passwd.getText();
							MyProfileEdit.this.dialog = new ProgressDialog(MyProfileEdit.this);
							MyProfileEdit.this.dialog.show();

							UpdateTask update = new UpdateTask();
							update.execute(MyProfileEdit.this.bean);
						}
					});
					// Cancel closes the dialog only; no update is started and the edits stay on
					// screen.
					alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
						}
					});
					alertDialog.setTitle("Enter password");
					alertDialog.show();
				} else {
					// Cleared here so that a login change from an earlier attempt is not checked
					// against this update.
					this.loginIDchanging = false;
					this.dialog = new ProgressDialog(this);
					this.dialog.show();

					UpdateTask update = new UpdateTask();
					update.execute(this.bean);
				}
			} else {
				// For address errors validateForm leaves errorView null, so only the toast is
				// shown and no field gets focus.
				Toast.makeText(this, this.errorMessage, Toast.LENGTH_SHORT).show();
				if (this.errorView != null) {
					this.errorView.requestFocus();
				}
			}
		} else if (v == this.mCancelBtn) {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	/**
	 * Login-change state written by the password dialog and read by updateDetails and
	 * updateAccountAPI.
	 */
	protected Editable currentPassword;
	protected boolean loginIDchanging;
	protected String newLoginID;

	private void addNewAddress() {

		// A new editor is tagged with a blank Address and kept in newadds, not adds, so
		// updateDetails sends it as an addition (edit=false) rather than an edit.
		final ProfileAddressEdit iaddress = new ProfileAddressEdit(this, true);
		Address address2 = new Address();
		iaddress.setTag(address2);
		iaddress.setName(address2);
		iaddress.setNew(true);
		this.newadds.add(iaddress);
		this.savedAddress.addView(iaddress);
		iaddress.startEdit();
		iaddress.enableAnimation();
		iaddress.setOnRemoveListner(new ProfileAddressEdit.onRemoveListner() {

			public void onRemove(ProfileAddressEdit pf) {
				removeNewAddress(pf);
			}
		});

	}

	/**
	 * Removing an unsaved editor only drops it locally; no server request is made for it.
	 */
	protected void removeNewAddress(ProfileAddressEdit pf) {
		this.newadds.remove(pf);
		this.savedAddress.removeView(pf);
	}

	private void addNewCredit() {

		// The add-card screen receives the whole bean and must return the updated bean under
		// "bean" for REQ_CREDIT.
		Intent credit = new Intent(this, AddCreditCard.class);
		credit.putExtra("mode", "add");
		credit.putExtra("bean", this.bean);
		startActivityForResult(credit, REQ_CREDIT);
	}

	/**
	 * At most three email rows. After Email 1, the new row takes the first free field of email2
	 * and email3 and is named after it.
	 */
	private void addNewEmail() {
		// Example: Email 1 and Email 3 exist and email2 is null, so size is 2. The new row is
		// first named "Email 3", then takes the email2 slot and is renamed "Email 2". With no rows
		// at all, the new row becomes email1.
		final int size = this.emails.size();
		if (size >= 3) {
			showAlert("Maximum 3 emails are allowed");
		} else {
			final ProfileEditItem email = new ProfileEditItem(this, true);
			email.setName("Email " + (size + 1));
			email.setValue("");
			this.emails.add(email);
			this.accountInfo.addView(email);
			email.requestFocus();
			email.setOnRemoveListner(new onRemoveListner() {

				// The slot check matches by reference, so only the slot that points at this row is
				// cleared, and the add button returns once fewer than three rows remain.
				public void onRemove(ProfileTwoItem view, String name, String value) {
					MyProfileEdit.this.accountInfo.removeView(email);
					MyProfileEdit.this.emails.remove(email);
					if (MyProfileEdit.this.email2 == email) {
						MyProfileEdit.this.email2 = null;
					}
					if (MyProfileEdit.this.email3 == email) {
						MyProfileEdit.this.email3 = null;
					}
					if (MyProfileEdit.this.emails.size() < 3) {
						MyProfileEdit.this.mAddEmail.setVisibility(View.VISIBLE);
					}
				}
			});

			if (size + 1 == 1) {
				this.email1 = email;
			} else if (this.email2 == null) {
				this.email2 = email;
				email.setName("Email 2");
			} else {
				this.email3 = email;
				email.setName("Email 3");
			}
		}
		// Checked after any add so the button disappears as soon as the third row exists; the
		// remove listeners show it again.
		if (this.emails.size() >= 3) {
			this.mAddEmail.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * @return true if the form is valid else false
	 */
	private boolean validateForm() {
		// Checks run in a fixed order and stop at the first failure: first name, last name, home
		// phone, mobile, zip, emails, then address editors. errorMessage and errorView are reset
		// first so a stale error cannot leak into this run.
		this.errorMessage = "";
		this.errorView = null;
		String firstName = this.fname.getValue().trim();
		String lastName = this.lname.getValue().trim();

		if (firstName.equalsIgnoreCase("")) {
			this.errorMessage = "Please enter first name";
			this.errorView = this.fname;
			return false;
		}
		if (lastName.equalsIgnoreCase("")) {
			this.errorMessage = "Please enter last name";
			this.errorView = this.lname;
			return false;
		}
		String hPhone = this.phone.getValue().trim();
		if (hPhone.equalsIgnoreCase("")) {
			this.errorMessage = "Please enter Home phone";
			this.errorView = this.phone;
			return false;
		} else if (hPhone.length() != 10) {
			this.errorMessage = "Please enter 10 digits Home phone";
			this.errorView = this.phone;
			return false;
		}

		String mPhone = this.mobile.getValue().trim();
		// Mobile is optional; it is length-checked only when non-empty.
		if (!mPhone.equalsIgnoreCase("")) {
			if (mPhone.length() != 10) {
				this.errorMessage = "Please enter 10 digits Mobile phone";
				this.errorView = this.mobile;
				return false;
			}
		}
		// check zip
		ZipCodeAction zipCodeAction = new ZipCodeAction();
		String zipC = this.zip.getValue().trim();
		// Zip is optional; an empty value skips both the length check and the lookup.
		if (!zipC.equalsIgnoreCase("")) {
			if (zipC.length() != 5) {
				this.errorMessage = "Please enter 5 digit Zip code";
				this.errorView = this.zip;
				return false;
			}
			// onClickGPS returns a status code: 1 and 2 are rejected with the same message, and
			// any other value passes.
			int check = zipCodeAction.onClickGPS(zipC);
			if (check == 1) {
				this.errorMessage = "Please enter a valid Zip code";
				this.errorView = this.zip;
				return false;
			} else if (check == 2) {
				this.errorMessage = "Please enter a valid Zip code";
				this.errorView = this.zip;
				return false;
			}
		}

		// email
		String e1 = this.email1.getValue().trim();

		// Email 1 is required. Its row is read directly, so email1 must exist by the time Done is
		// pressed.
		if (e1.equalsIgnoreCase("")) {
			this.errorMessage = "Please enter Email 1";
			this.errorView = this.email1;
			return false;
		}

		if (!Utility.isValidEmail(e1)) {
			this.errorMessage = "Please enter a valid Email 1";
			this.errorView = this.email1;
			return false;
		}

		// Email 2 and Email 3 are optional; they are validated only when their slot exists and
		// holds text.
		if (this.email2 != null) {
			String e2 = this.email2.getValue().trim();
			if (!e2.equalsIgnoreCase("")) {
				if (!Utility.isValidEmail(e2)) {
					this.errorMessage = "Please enter a valid Email 2";
					this.errorView = this.email2;
					return false;
				}
			}
		}

		if (this.email3 != null) {
			String e3 = this.email3.getValue().trim();
			if (!e3.equalsIgnoreCase("")) {
				if (!Utility.isValidEmail(e3)) {
					this.errorMessage = "Please enter a valid Email 3";
					this.errorView = this.email3;
					return false;
				}
			}
		}

		// New address editors are checked as the existing ones are.
		ArrayList<ProfileAddressEdit> addressEdits = new ArrayList<ProfileAddressEdit>(this.adds);
		addressEdits.addAll(this.newadds);
		for (ProfileAddressEdit iAddressEdit : addressEdits) {
			// Only editors with pending edits are checked. The first invalid one is reopened
			// through startEdit and supplies the message, while errorView stays null.
			if (iAddressEdit.isEdited()) {
				if (!iAddressEdit.isValid()) {
					iAddressEdit.startEdit();
					this.errorMessage = iAddressEdit.getErrorMessage();
					return false;
				}
			}
		}
		return true;
	}


	/**
	 * Runs on the UpdateTask worker thread. It compares the field values with the bean and the
	 * baselines, then sends requests in a fixed order: account, edited addresses, removed
	 * addresses, new addresses, removed cards, removed stores. The first UpdateException stops the
	 * rest, and requests already sent stay applied on the server.
	 */
	private void updateDetails() throws UpdateException {
		AccountInfo account = this.bean.getAccountInfo();
		String firstName = this.fname.getValue().trim();
		String lastName = this.lname.getValue().trim();
		String zipCode = this.zip.getValue().trim();
		String bday = this.dob.getValue();
		String bMonth = "";
		String bDay = "";
		String bYear = "";
		if (!bday.equalsIgnoreCase("")) {
			// A non-empty birthday must hold month, day and year separated by two slashes.
			// Example: "04/07/1990" gives bMonth "04", bDay "07" and bYear "1990".
			String[] bdaysp = bday.split("/");
			bMonth = bdaysp[0].trim();
			bDay = bdaysp[1].trim();
			bYear = bdaysp[2].trim();
		}
		String hPhone = this.phone.getValue().trim();
		String mPhone = this.mobile.getValue().trim();
		String e1 = this.email1.getValue().trim();
		String e2 = "";
		if (this.email2 != null) {
			e2 = this.email2.getValue().trim();
		}
		String e3 = "";
		if (this.email3 != null) {
			e3 = this.email3.getValue().trim();
		}

		// check if account modified
		this.accountModified = false;
		if (!firstName.equalsIgnoreCase(account.getFirstName())) {
			this.accountModified = true;
		}

		if (!lastName.equalsIgnoreCase(account.getLastName())) {
			this.accountModified = true;
		}

		if (!zipCode.equalsIgnoreCase(this.currentZip)) {
			this.accountModified = true;
		}

		if (!bDay.equalsIgnoreCase(account.getBDay())) {
			this.accountModified = true;
		}

		if (!bMonth.equalsIgnoreCase(account.getBMonth())) {
			this.accountModified = true;
		}

		if (!bYear.equalsIgnoreCase(account.getBYear())) {
			this.accountModified = true;
		}

		if (!hPhone.equalsIgnoreCase(this.cHomePhone)) {
			this.accountModified = true;
		}

		if (!mPhone.equalsIgnoreCase(this.cMobile)) {
			this.accountModified = true;
		}

		if (!e1.equalsIgnoreCase(account.getEmail1())) {
			this.accountModified = true;
		}
		// A removed Email 2 or Email 3 row leaves its value as "", so a stored non-empty address
		// also counts as a change.
		if (!e2.equalsIgnoreCase(account.getEmail2())) {
			this.accountModified = true;
		}
		if (!e3.equalsIgnoreCase(account.getEmail3())) {
			this.accountModified = true;
		}

		// check address modified
		ArrayList<ViewProfileBean.Address> modifedAdds = new ArrayList<ViewProfileBean.Address>();
		// Only editors for server addresses are checked here; edited ones are sent with edit=true
		// further down.
		for (ProfileAddressEdit iEdit : this.adds) {
			if (iEdit.isEdited()) {
				modifedAdds.add(iEdit.getAddress());
			}
		}

		this.addsModified = false;
		if (modifedAdds.size() > 0) {
			this.addsModified = true;
		}

		this.addsRemoved = false;
		if (this.removeAdds.size() > 0) {
			this.addsRemoved = true;
		}

		this.addsAdded = false;
		ArrayList<ViewProfileBean.Address> newAddress = new ArrayList<ViewProfileBean.Address>();

		// validateForm has refused an edited new address that fails isValid, so one that fails it
		// here is blank (nothing entered through its form's Done) and is skipped.
		if (this.newadds.size() > 0) {
			for (ProfileAddressEdit iAdd : this.newadds) {
				if (iAdd.isValid()) {
					newAddress.add(iAdd.getAddress());
				}
			}
			if (newAddress.size() > 0) {
				this.addsAdded = true;
			}
		}

		// check card modified
		this.removedCards = false;
		// The card and store lists are drained entry by entry as each request succeeds, so after a
		// failure they keep only the entries that were not sent.
		if (this.rmCards.size() > 0) {
			this.removedCards = true;
		}
		this.modifiedCards = false;
		if (this.modCards.size() > 0) {
			this.modifiedCards = true;
		}

		// update account details
		if (this.accountModified) {

			// The account request carries the full record, so unchanged fields such as middle name
			// and birthday are sent along with the changed ones.
			HashMap<String, String> data = new HashMap<String, String>();
			data.put("firstName", firstName);
			data.put("lastName", lastName);
			data.put("middleName", account.getMiddleName());
			data.put("birthMonth", bMonth);
			data.put("birthDay", bDay);
			data.put("birthYear", bYear);
			// onClick applies the same case-insensitive comparison before starting the task, so
			// this branch follows the password dialog and currentPassword is set. The new address
			// goes out as logonId, and the email1 fields carry the currently logged-in mail.
			if (!e1.equalsIgnoreCase(account.getEmail1())) {
				data.put("logonId", e1);
				data.put("currentPassword", this.currentPassword.toString());
				data.put("email1", getApp().getLogedinUserMail());
				data.put("cnfEmail1", getApp().getLogedinUserMail());
			} else {
				// either do nothing or put it without password
				data.put("currentPassword", "");
				data.put("email1", e1);
				data.put("cnfEmail1", e1);
				data.put("logonId", getApp().getLogedinUserMail());
			}
			data.put("email2", e2);
			data.put("cnfEmail2", e2);
			data.put("email3", e3);
			data.put("cnfEmail3", e3);
			// The password-change fields are sent empty with PassWordEdit "false", so this request
			// does not change the password.
			data.put("newPassword", "");
			data.put("PassWordEdit", "false");
			data.put("newPasswordVerify", "");
			data.put("zipCode", zipCode);
			// The zip baseline from updateView is sent as the old zip next to the new one.
			data.put("oldZipCode", this.currentZip);
			data.put("appID", "MOB");
			data.put("authID", "YOUR_AUTH_ID");
			data.put("catalogId", "12605");
			data.put("store", "Sears");
			data.put("sessionKey", getApp().getSessionKey());
			data.put("homePhone", hPhone);
			data.put("mobilePhone", mPhone);

			// The account update goes first; if it throws, none of the address, card or store
			// requests below are sent.
			updateAccountAPI(data);
		}
		// update addresses
		if (this.addsModified) {
			updateAddressAPI(modifedAdds, true);
		}

		// remove addresses
		if (this.addsRemoved) {
			// removeAdds is passed by reference, so each successful deletion is removed from the
			// screen's own pending list.
			removeAddressAPI(this.removeAdds);
		}
		// add new address
		if (this.addsAdded) {
			addAddressAPI(newAddress);
		}

		// remove cards
		if (this.removedCards) {
			removeCardsAPI(this.rmCards);
		}

		// remove preferred stores
		if (this.rmStores.size() > 0) {
			removeStoresAPI(this.rmStores);
		}

	}

	/**
	 * @param removedStores
	 * @throws UpdateException
	 */
	private void removeStoresAPI(ArrayList<PreferedStore> removedStores) throws UpdateException {
		// The loop runs over a copy so the original list can shrink inside it without a
		// ConcurrentModificationException. Each store leaves the list only after its request
		// succeeds.
		for (PreferedStore preferedStore : new ArrayList<PreferedStore>(removedStores)) {
			delPrefStoreAPI(preferedStore);
			removedStores.remove(preferedStore);
		}
	}

	private void removeCardsAPI(ArrayList<CardInfo> cardsToRemove) throws UpdateException {
		// Same copy-and-drain pattern as removeStoresAPI. User and wallet order ids come from
		// this.bean, which each success replaces, so later requests use the ids from the latest
		// reply.
		for (CardInfo cardInfo : new ArrayList<CardInfo>(cardsToRemove)) {
			HashMap<String, String> data = new HashMap<String, String>();
			data.put("appID", "MOB");
			data.put("authID", "YOUR_AUTH_ID");
			data.put("catalogId", "12605");
			data.put("store", "Sears");
			data.put("sessionKey", getApp().getSessionKey());
			data.put("userId", this.bean.getAddressBook().getUserId());
			data.put("profileOrderId", this.bean.getWallet().getOrderId());
			data.put("piId", cardInfo.getPIId());

			FetchCardDel del = new FetchCardDel();

			try {
				ApiBean tbean = del.fetchUpdate(data);
				// A non-zero response code becomes an UpdateException carrying the server message.
				// The catches below rethrow UpdateException unchanged and wrap any other
				// exception, including a failed cast of the reply.
				if (tbean.getResponseCode() != 0) {
					throw new UpdateException(tbean.getResponseMessage());
				} else {
					// The reply must be a full ViewProfileBean; it replaces the working bean.
					this.bean = (ViewProfileBean) tbean;
					cardsToRemove.remove(cardInfo);
				}
			} catch (UpdateException e) {
				throw e;
			} catch (Exception e) {
				throw new UpdateException(e);
			}

		}

	}

	/**
	 * @param addsToRemove
	 */
	private void removeAddressAPI(ArrayList<Address> addsToRemove) throws UpdateException {
		// Uses the copy-and-drain pattern. The reply is an AddressResponse, and only its address
		// book is copied into the bean; the rest of the bean is kept.
		for (ViewProfileBean.Address address : new ArrayList<Address>(addsToRemove)) {
			HashMap<String, String> data = new HashMap<String, String>();
			data.put("appID", "MOB");
			data.put("authID", "YOUR_AUTH_ID");
			data.put("catalogId", "12605");
			data.put("store", "Sears");
			data.put("sessionKey", getApp().getSessionKey());
			data.put("addressId", address.getAddressId());

			FetchAddressDel del = new FetchAddressDel();
			try {
				ApiBean tbean = del.fetchUpdate(data);
				if (tbean.getResponseCode() != 0) {
					throw new UpdateException(tbean.getResponseMessage());
				} else {
					AddressResponse tabean = (AddressResponse) tbean;
					this.bean.setAddressBook(tabean.getAddressBook());
					addsToRemove.remove(address);
				}
			} catch (UpdateException e) {
				throw e;
			} catch (Exception e) {
				throw new UpdateException(e);
			}
		}
	}

	/**
	 * @param cards
	 * @throws UpdateException
	 */
	private void updateCardsAPI(ArrayList<CardInfo> cards) throws UpdateException {
		// Sends each card as an edit: the add endpoint with WalletAddOrEdit set to WalletEdit and
		// the card's piId. The list is iterated as is and not drained.
		for (CardInfo cardInfo : cards) {
			HashMap<String, String> data = new HashMap<String, String>();
			data.put("appID", "MOB");
			data.put("authID", "YOUR_AUTH_ID");
			data.put("catalogId", "12605");
			data.put("store", "Sears");
			data.put("sessionKey", getApp().getSessionKey());
			data.put("userId", this.bean.getAddressBook().getUserId());
			data.put("profileOrderId", this.bean.getWallet().getOrderId());
			data.put("WalletAddOrEdit", "WalletEdit");
			data.put("piId", cardInfo.getPIId());
			// Spaces are stripped from the brand. Example: "Master Card" becomes "MasterCard".
			data.put("cc_brand", cardInfo.getCardType().replaceAll(" ", ""));
			data.put("account", cardInfo.getAccountNumber());
			data.put("nameoncard", cardInfo.getCardNameDisplay());
			data.put("expire_month", cardInfo.getCardExpireMonth());
			data.put("expire_year", cardInfo.getCardExpireYear());
			data.put("agreeTerms", "on");

			FetchCardAdd add = new FetchCardAdd();

			try {
				ApiBean tbean = add.fetchUpdate(data);
				if (tbean.getResponseCode() != 0) {
					throw new UpdateException(tbean.getResponseMessage());
				} else {
					this.bean = (ViewProfileBean) tbean;
				}
			} catch (UpdateException e) {
				throw e;
			} catch (Exception e) {
				throw new UpdateException(e);
			}

		}
	}

	/**
	 * Like updateCardsAPI but with WalletAdd and no piId, iterating newCards directly; each reply
	 * replaces the bean.
	 */
	private void addNewCardsAPI() throws UpdateException {
		for (CardInfo cardInfo : this.newCards) {
			HashMap<String, String> data = new HashMap<String, String>();
			data.put("appID", "MOB");
			data.put("authID", "YOUR_AUTH_ID");
			data.put("catalogId", "12605");
			data.put("store", "Sears");
			data.put("sessionKey", getApp().getSessionKey());
			data.put("userId", this.bean.getAddressBook().getUserId());
			data.put("profileOrderId", this.bean.getWallet().getOrderId());
			data.put("WalletAddOrEdit", "WalletAdd");
			data.put("cc_brand", cardInfo.getCardType().replaceAll(" ", ""));
			data.put("account", cardInfo.getAccountNumber());
			data.put("nameoncard", cardInfo.getCardNameDisplay());
			data.put("expire_month", cardInfo.getCardExpireMonth());
			data.put("expire_year", cardInfo.getCardExpireYear());
			data.put("agreeTerms", "on");

			FetchCardAdd add = new FetchCardAdd();
			try {
				ApiBean tbean = add.fetchUpdate(data);
				if (tbean.getResponseCode() != 0) {
					throw new UpdateException(tbean.getResponseMessage());
				} else {
					this.bean = (ViewProfileBean) tbean;
				}
			} catch (UpdateException e) {
				throw e;
			} catch (Exception e) {
				throw new UpdateException(e);
			}
		}
	}

	/**
	 * @param addressesToAdd
	 * @throws UpdateException
	 */
	private void addAddressAPI(ArrayList<Address> addressesToAdd) throws UpdateException {

		// Delegates with edit=false, so no addressId is sent and the endpoint creates a new
		// address.
		this.updateAddressAPI(addressesToAdd, false);
	}

	/**
	 * @param modifedAdds
	 * @param edit
	 *            true if edit is required
	 */
	private void updateAddressAPI(ArrayList<Address> modifedAdds, boolean edit) throws UpdateException {
		// One request per address. With edit true the addressId selects the record to change; with
		// edit false it is left out. City and state are upper-cased (example: "chicago" becomes
		// "CHICAGO"), and country is fixed to US.
		for (ViewProfileBean.Address address : modifedAdds) {
			FetchAddressAdd add = new FetchAddressAdd();

			HashMap<String, String> data = new HashMap<String, String>();
			data.put("appID", "MOB");
			data.put("authID", "YOUR_AUTH_ID");
			data.put("catalogId", "12605");
			data.put("store", "Sears");
			data.put("sessionKey", getApp().getSessionKey());
			if (edit) {
				data.put("edit", "true");
				data.put("addressId", address.getAddressId());
			} else {
				data.put("edit", "false");
			}
			data.put("firstName", address.getFirstName());
			data.put("lastName", address.getLastName());
			data.put("middleName", address.getMiddleName());
			data.put("phone1", address.getPhone1());
			// phone1 fills both phone1 and dphone, and the extension fields go out blank.
			data.put("dphone", address.getPhone1());

			data.put("mphone", address.getMobile());
			data.put("ephone", address.getEvePhone());
			data.put("ext1", "");
			data.put("ext2", "");
			data.put("city", address.getCity().toUpperCase());
			data.put("address1", address.getAddress1());
			data.put("address2", address.getAddress2());
			data.put("state", address.getState().toUpperCase());
			data.put("country", "US");
			data.put("zipCode", address.getZipCode());

			try {
				ApiBean tbean = add.fetchUpdate(data);
				// isValid is checked before the response code; either failure throws with the
				// server's message.
				if (!tbean.isValid()) {
					throw new UpdateException(tbean.getResponseMessage());
				}
				if (tbean.getResponseCode() != 0) {
					throw new UpdateException(tbean.getResponseMessage());
				} else {
					this.bean = (ViewProfileBean) tbean;
				}
			} catch (UpdateException e) {
				throw e;
			} catch (Exception e) {
				throw new UpdateException(e);
			}
		}

	}

	/**
	 * @param data
	 * @throws UpdateException
	 */
	private void updateAccountAPI(HashMap<String, String> data) throws UpdateException {
		// Failures are checked in order: an invalid reply, then a non-zero code. One generic
		// server error text is replaced with a message about invalid or incomplete input, and any
		// other message passes through.
		FetchAccountUpdate acUpdate = new FetchAccountUpdate();
		ViewProfileBean tbean;
		try {
			tbean = acUpdate.fetchUpdate(data);
			String responseMessage = tbean.getResponseMessage();
			if (!tbean.isValid()) {
				throw new UpdateException(responseMessage);
			}
			if (tbean.getResponseCode() != 0) {
				if ("System Error: Please try again later".equalsIgnoreCase(responseMessage)) {
					responseMessage = "You have entered either invalid or incomplete information. Please try again.";
				}
				throw new UpdateException(responseMessage);
			}
		} catch (UpdateException e) {
			throw e;
		} catch (Exception e) {
			throw new UpdateException(e);
		}
		// here verify if this was login change
		if (this.loginIDchanging) {
			// For a login change, the reply's Email 1 must match the new login id, compared
			// without case; otherwise the update counts as failed even though the server returned
			// code 0.
			if (!tbean.getAccountInfo().getEmail1().equalsIgnoreCase(this.newLoginID)) {
				throw new UpdateException("Error in updating Logon ID");
			}
			// set it to parent
			getApp().setLogedinUserMail(this.newLoginID);
		}
		// Only the account section of the reply is copied; the address book, wallet and stores
		// keep their current values.
		this.bean.setAccountInfo(tbean.getAccountInfo());
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// inited makes this run once per activity instance. The refresh is posted to the
		// main-thread handler, so it runs after onPostResume returns.
		if (!this.inited) {
			this.inited = true;
			this.mHandler.post(new Runnable() {

				public void run() {
					RefreshTask update = new RefreshTask();
					update.execute(MyProfileEdit.this.bean);
				}
			});
		}

	}

	/**
	 * @param result
	 */
	public void updateView(final ViewProfileBean result) {

		// clear all views
		clearAll();

		// update account
		ViewProfileBean.AccountInfo account = this.bean.getAccountInfo();

		// Builds everything from this.bean, not from the parameter; every caller sets this.bean
		// first. clearAll has already dropped the old rows and pending marks, so every field
		// widget is new and the earlier references are replaced.
		this.fname = new ProfileEditItem(this);
		this.fname.setName("First Name");
		this.fname.showStar(true);
		this.fname.setValue(account.getFirstName());

		this.lname = new ProfileEditItem(this);
		this.lname.setName("Last Name");
		this.lname.showStar(true);
		this.lname.setValue(account.getLastName());

		this.zip = new ProfileEditItem(this);
		// Digits only and at most 5 characters, which matches the 5-digit check in validateForm.
		this.zip.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		InputFilter[] nameFilters = { new InputFilter.LengthFilter(5) };
		this.zip.getEditText().setFilters(nameFilters);

		this.zip.setName("Zip");
		this.zip.setValue(account.getZipCode());
		// Baseline for zip change detection and the oldZipCode field.
		this.currentZip = account.getZipCode();

		this.dob = new ProfileDobItem(this);
		this.dob.setName("Birthday");
		String bday;
		// The non-short-circuit & evaluates all three getters. The birthday is shown only when
		// month, day and year are all non-empty. Example: month "4", empty day and year "1990"
		// give a blank value and the invalid marker.
		if (!account.getBMonth().equalsIgnoreCase("") & !account.getBDay().equalsIgnoreCase("")
				& !account.getBYear().equalsIgnoreCase("")) {
			bday = account.getBMonth() + "/" + account.getBDay() + "/" + account.getBYear();
			this.dob.setValue(bday);
		} else {
			bday = "";
			this.dob.setInvalid();
		}
		this.dob.setValue(bday);

		this.phone = new ProfileEditItem(this);
		this.phone.setName("Home Phone");
		this.phone.showStar(true);
		this.phone.setValue(account.getHomePhone());
		this.phone.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		InputFilter[] phoneFilters = { new InputFilter.LengthFilter(10) };
		this.phone.getEditText().setFilters(phoneFilters);
		// Baseline for home phone change detection in updateDetails.
		this.cHomePhone = account.getHomePhone();

		this.mobile = new ProfileEditItem(this);
		this.mobile.setName("Mobile Phone");
		this.mobile.setValue(account.getMobilePhone());
		this.mobile.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		// The mobile field reuses the home phone's filter array, so both are limited to 10
		// characters.
		this.mobile.getEditText().setFilters(phoneFilters);
		this.cMobile = account.getMobilePhone();

		// Rows are created only for non-empty stored addresses, so an empty Email 2 leaves email2
		// null and addNewEmail can fill that slot.
		if (!account.getEmail1().equalsIgnoreCase("")) {
			this.email1 = new ProfileEditItem(this);
			this.email1.setName("Email 1");
			this.email1.showStar(true);
			this.email1.setValue(account.getEmail1());
			this.emails.add(this.email1);
		}

		if (!account.getEmail2().equalsIgnoreCase("")) {
			this.email2 = new ProfileEditItem(this, true);
			this.email2.setName("Email 2");
			this.email2.setValue(account.getEmail2());
			this.emails.add(this.email2);
			// Removing Email 2 clears its slot and shows the add button again; updateDetails then
			// sends Email 2 as empty.
			this.email2.setOnRemoveListner(new onRemoveListner() {

				public void onRemove(ProfileTwoItem view, String name, String value) {
					MyProfileEdit.this.accountInfo.removeView(MyProfileEdit.this.email2);
					MyProfileEdit.this.emails.remove(MyProfileEdit.this.email2);
					MyProfileEdit.this.email2 = null;

					if (MyProfileEdit.this.emails.size() < 3) {
						MyProfileEdit.this.mAddEmail.setVisibility(View.VISIBLE);
					}
				}
			});
		}

		if (!account.getEmail3().equalsIgnoreCase("")) {
			this.email3 = new ProfileEditItem(this);
			this.email3.setName("Email 3");
			this.email3.setValue(account.getEmail3());
			this.emails.add(this.email3);
			this.email3.setOnRemoveListner(new onRemoveListner() {

				public void onRemove(ProfileTwoItem view, String name, String value) {
					MyProfileEdit.this.accountInfo.removeView(MyProfileEdit.this.email3);
					MyProfileEdit.this.emails.remove(MyProfileEdit.this.email3);
					MyProfileEdit.this.email3 = null;
					if (MyProfileEdit.this.emails.size() < 3) {
						MyProfileEdit.this.mAddEmail.setVisibility(View.VISIBLE);
					}
				}
			});
		}

		// now add all to seperator
		this.accountInfo.addView(this.fname);
		this.accountInfo.addView(this.lname);
		this.accountInfo.addView(this.zip);
		this.accountInfo.addView(this.dob);
		this.accountInfo.addView(this.phone);
		this.accountInfo.addView(this.mobile);
		// Email rows follow the fixed fields in slot order, and the add button hides when all
		// three exist.
		for (ProfileEditItem email : this.emails) {
			this.accountInfo.addView(email);
		}
		if (this.emails.size() >= 3) {
			this.mAddEmail.setVisibility(View.INVISIBLE);
		}

		// update address
		final Address pAddress = this.bean.getAddressBook().getPrimaryAddress();
		// The primary address is listed only when its text form is non-blank. Its editor gets no
		// remove listener, while each secondary editor marks its address through removeAddress.
		String paddstr = pAddress.toString();
		this.address = new ProfileAddressEdit(this);
		this.address.setTag(pAddress);
		this.address.setName(pAddress);
		boolean pEmpty = false;
		if (paddstr.trim().equalsIgnoreCase("")) {
			pEmpty = true;
		} else {
			this.savedAddress.addView(this.address);
			this.adds.add(this.address);
		}
		ArrayList<Address> sAddress = this.bean.getAddressBook().getSecondaryAddress();
		for (Address address2 : sAddress) {
			final ProfileAddressEdit iaddress = new ProfileAddressEdit(this, true);
			iaddress.setOnRemoveListner(new ProfileAddressEdit.onRemoveListner() {

				public void onRemove(ProfileAddressEdit pf) {
					removeAddress(pf);

				}
			});
			iaddress.setTag(address2);
			iaddress.setName(address2);
			this.adds.add(iaddress);
			this.savedAddress.addView(iaddress);
		}
		// The placeholder appears only when there are no secondary addresses and the primary
		// address is blank.
		if (sAddress.size() == 0 && pEmpty) {
			TextView v = new TextView(this);
			v.setText("No saved Address found");
			this.savedAddress.addView(v);
		}

		ArrayList<ViewProfileBean.CardInfo> cards = this.bean.getWallet().getCards();
		// Each card row opens the edit screen when tapped and marks the card when removed; tags
		// carry the CardInfo that both handlers read.
		for (CardInfo cardInfo : cards) {
			final ProfileNavigatorItem sp = new ProfileNavigatorItem(this, true);
			sp.setTag(cardInfo);
			sp.setName(cardInfo.getCardType());
			sp.setValue(cardInfo.getAccountNumber());
			sp.setOnRemoveListner(new ProfileTwoItem.onRemoveListner() {

				public void onRemove(ProfileTwoItem view, String name, String value) {
					removeCreditCard(sp);
				}
			});
			sp.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					showCardEdit(sp);
				}
			});
			this.wcards.add(sp);
			this.paymentMethod.addView(sp);
		}
		if (cards.size() == 0) {
			TextView v = new TextView(this);
			v.setText("No saved CreditCard found");
			this.paymentMethod.addView(v);
		}

		// update stores
		boolean isPS = false;
		// Same primary-store selection as removePreferedStore, without the rmStores filter because
		// clearAll has just emptied that list. currentPS is set here, or cleared when there is no
		// primary store.
		for (final ViewProfileBean.PreferedStore preferedStore : this.bean.getPreferedStores()) {
			if (!preferedStore.getPreferredStoreType().trim().equalsIgnoreCase("PrimaryStore")) {
				continue;
			}
			isPS = true;
			final ProfileNavigatorItem pstore = new ProfileNavigatorItem(this, true);
			this.currentPS = preferedStore;
			pstore.setNameWeight(200);
			pstore.setTag(preferedStore);
			pstore.setName(preferedStore.getStoredetail().toString());
			pstore.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					showStoreSelector(pstore);

				}
			});
			pstore.setOnRemoveListner(new onRemoveListner() {

				public void onRemove(ProfileTwoItem view, String name, String value) {
					removePreferedStore(view, name);

				}
			});
			this.PreferedStore.addView(pstore);
			this.myStores.add(pstore);
			break;
		}
		if (!isPS) {
			final ProfileNavigatorItem pstore = new ProfileNavigatorItem(this);
			this.currentPS = null;
			pstore.setTag(null);
			pstore.setName("Set Preferred Store");
			pstore.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					showStoreSelector(pstore);

				}
			});
			this.PreferedStore.addView(pstore);
		}

		// update rewards and memberships
		String sId = account.getMembershipDetails().getSywr();
		if (!sId.equalsIgnoreCase("")) {
			final ProfileTwoItem syw = new ProfileNavigatorItem(this);
			syw.setName("Shop your way");
			syw.setValue(sId);
			syw.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					Intent sywIntent = new Intent(MyProfileEdit.this, ShopYourWayEdit.class);
					sywIntent.putExtra("memberId", MyProfileEdit.this.bean.getAccountInfo().getMembershipDetails()
							.getSywr());
					startActivityForResult(sywIntent, REQ_SYW);
				}
			});
			this.RewardsnMemberships.addView(syw);
		} else {
			final ProfileTwoItem syw = new ProfileNavigatorItem(this);
			syw.setName("Shop your way");
			syw.setValue("Not Enrolled");
			this.RewardsnMemberships.addView(syw);
			syw.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					Intent sywIntent = new Intent(MyProfileEdit.this, ShopYourWayEdit.class);
					sywIntent.putExtra("memberId", MyProfileEdit.this.bean.getAccountInfo().getMembershipDetails()
							.getSywr());
					startActivityForResult(sywIntent, REQ_SYW);
				}
			});
		}

		// update preferences
		final ProfileTwoItem aPref = new ProfileNavigatorItem(this);
		aPref.setName("Auto Preferences");
		aPref.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Started without a request code, so its result never reaches onActivityResult.
				Intent autoIntent = new Intent(MyProfileEdit.this, AutoPreferences.class);
				MyProfileEdit.this.startActivity(autoIntent);
			}
		});
		this.Preferences.addView(aPref);

		// update social
		final ProfileTwoItem publicProfile = new ProfileNavigatorItem(this);
		publicProfile.setName("public Profile");
		publicProfile.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
			}
		});
		this.mSocial.addView(publicProfile);

	}

	/**
	 * @param pf
	 */
	protected void removeAddress(ProfileAddressEdit pf) {
		// Only tagged server addresses are marked for deletion; the editor leaves adds so
		// updateDetails no longer treats it as an edit.
		ViewProfileBean.Address ad = (Address) pf.getTag();
		if (ad != null) {
			this.removeAdds.add(ad);
		}
		this.adds.remove(pf);
		this.savedAddress.removeView(pf);
	}

	/**
	 * @param sp
	 */
	protected void showCardEdit(ProfileNavigatorItem sp) {
		// The edit screen receives the card and the whole bean, and must return the updated bean
		// under "bean" for REQ_CREDIT_EDIT.
		Intent cardEdit = new Intent(this, AddCreditCard.class);
		ViewProfileBean.CardInfo c = (CardInfo) sp.getTag();
		cardEdit.putExtra("mode", "edit");
		cardEdit.putExtra("card", c);
		cardEdit.putExtra("bean", this.bean);
		this.editCarditem = sp;
		startActivityForResult(cardEdit, REQ_CREDIT_EDIT);
	}

	/**
	 * Empties every section and every pending list.
	 */
	private void clearAll() {
		// Because updateView calls this first, rebuilding the screen discards unsaved marks:
		// removed addresses, cards and stores, and new address editors.
		this.accountInfo.removeAllViews();
		this.savedAddress.removeAllViews();
		this.paymentMethod.removeAllViews();
		this.PreferedStore.removeAllViews();
		this.RewardsnMemberships.removeAllViews();
		this.Preferences.removeAllViews();
		this.mSocial.removeAllViews();

		this.modCards.clear();
		this.rmCards.clear();
		this.emails.clear();
		this.adds.clear();
		this.wcards.clear();
		this.myStores.clear();
		this.newadds.clear();
		this.newCards.clear();
		this.removeAdds.clear();
		this.rmStores.clear();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Non-OK results are ignored for every request code.
		switch (requestCode) {
		case REQ_CREDIT:
			// this was add
			if (resultCode == android.app.Activity.RESULT_OK) {
				// The card screens return an already updated bean, so the view is rebuilt from it
				// at once and beanModified makes the back key return it. Pending marks are lost in
				// the rebuild.
				this.bean = (ViewProfileBean) data.getExtras().getParcelable("bean");
				this.updateView(this.bean);
				this.beanModified = true;
			}
			break;

		case REQ_CREDIT_EDIT:
			// this was edit
			if (resultCode == android.app.Activity.RESULT_OK) {
				this.bean = (ViewProfileBean) data.getExtras().getParcelable("bean");
				this.beanModified = true;
				this.updateView(this.bean);
			}
			break;
		// A store selection ends this screen immediately and returns the bean from the key
		// "profileBean"; field edits not yet saved with Done are not sent.
		case REQ_STORE_SELECT:
			if (resultCode == Activity.RESULT_OK) {
				this.bean = (ViewProfileBean) data.getExtras().getParcelable("profileBean");
				this.beanModified = true;
				Intent i = new Intent();
				Bundle b = new Bundle();
				b.putParcelable("bean", this.bean);
				i.putExtras(b);
				setResult(RESULT_OK, i);
				finish();
			}
			break;
		case REQ_SYW:

			// Only the member number is patched into the current bean before the screen finishes
			// with RESULT_OK.
			if (resultCode == Activity.RESULT_OK) {
				String cardNumber = data.getStringExtra("newSYWCard");
				this.beanModified = true;
				this.bean.getAccountInfo().getMembershipDetails().setSywr(cardNumber);
				Intent i = new Intent();
				Bundle b = new Bundle();
				b.putParcelable("bean", this.bean);
				i.putExtras(b);
				setResult(RESULT_OK, i);
				finish();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * @param sp
	 */
	protected void removeNewCreditCard(ProfileTwoItem sp) {
		// Used for cards added on this screen; the row is removed even when the card is not found
		// in newCards.
		CardInfo c = (CardInfo) sp.getTag();
		if (this.newCards.contains(c)) {
			this.newCards.remove(c);
		}
		this.paymentMethod.removeView(sp);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back returns the bean with RESULT_OK only when a child screen or store deletion already
		// changed it; otherwise the default handling applies and unsaved edits are dropped.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (this.beanModified) {
				Intent i = new Intent();
				Bundle b = new Bundle();
				b.putParcelable("bean", this.bean);
				i.putExtras(b);
				setResult(RESULT_OK, i);
				finish();
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}

		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * error holds the failure for onPostExecute; a null result means updateDetails threw.
	 */
	class UpdateTask extends AsyncTask<ViewProfileBean, Integer, ViewProfileBean> {
		Exception error;

		@Override
		protected ViewProfileBean doInBackground(ViewProfileBean... params) {
			// update the server
			try {
				// On success, returns the activity's bean, which by now is the last server reply
				// adopted by updateDetails.
				MyProfileEdit.this.updateDetails();
			} catch (UpdateException e) {
				Utility.Log(e);
				this.error = e;
				return null;
			}
			return MyProfileEdit.this.bean;
		}

		@Override
		protected void onPostExecute(ViewProfileBean result) {
			super.onPostExecute(result);
			// Once a task is cancelled its result is ignored. On success an alert is shown, and
			// finish with the bean happens only when its callback runs; the primary store is
			// written to the shared singleton straight away.
			if (!this.isCancelled()) {
				if (MyProfileEdit.this.dialog != null) {
					MyProfileEdit.this.dialog.dismiss();
				}
				// we have got the reult
				if (result != null) {
					MyProfileEdit.this.bean = result;
					MyProfileEdit.this.showAlert("Profile updated", new Runnable() {

						public void run() {
							Intent i = new Intent();
							Bundle b = new Bundle();
							b.putParcelable("bean", MyProfileEdit.this.bean);
							i.putExtras(b);
							setResult(RESULT_OK, i);
							finish();
						}
					});
					this.setpreference(result);
				} else {
					// Message mapping: an empty message becomes a generic error, the
					// checkout-login prefix becomes a session-expired notice, and a message
					// starting with the app's package name becomes a connection error. Anything
					// else is shown as sent.
					String msg = this.error.getMessage();
					if (msg.trim().equalsIgnoreCase("")) {
						msg = "Error Occured";
					} else {
						if (msg.trim().startsWith("Please initiate Checkout Login")) {
							msg = "session expired please login again";
						} else if (msg.trim().startsWith("com.dordavia")) {
							msg = "Error in connecting to Service";
						}
					}
					Utility.Log("Error Message " + this.error.getMessage());
					MyProfileEdit.this.showAlert(msg);
				}
			}
		}

		/**
		 * @param result
		 */
		private void setpreference(ViewProfileBean result) {
			// Stores the reply's first primary store in the shared singleton, or null when the
			// list is null or has no primary store, which clears any earlier value.
			ArrayList<PreferedStore> stores = result.getPreferedStores();
			ViewProfileBean.PreferedStore prefstore = null;
			if (stores != null) {
				for (ViewProfileBean.PreferedStore preferedStore : stores) {

					if (preferedStore.getPreferredStoreType().trim().equalsIgnoreCase("PrimaryStore")) {
						prefstore = preferedStore;
						break;
					}
				}
			}

			ActivityParamSingleton.getInstance().setPreferedStore(prefstore);

		}
	}

	/**
	 * doInBackground returns its input unchanged; the real work is in onPostExecute, which runs on
	 * the main thread and can touch views.
	 */
	class RefreshTask extends AsyncTask<ViewProfileBean, Integer, ViewProfileBean> {

		@Override
		protected ViewProfileBean doInBackground(ViewProfileBean... params) {

			return params[0];
		}

		@Override
		protected void onPostExecute(ViewProfileBean result) {

			super.onPostExecute(result);
			if (!this.isCancelled()) {
				// update the view
				MyProfileEdit.this.updateView(result);

				if (MyProfileEdit.this.dialog != null) {
					MyProfileEdit.this.dialog.dismiss();
				}

				// now enable animations
				MyProfileEdit.this.accountInfo.enableAnimation();

				// Animations are enabled only after updateView has added the rows, and only for
				// server-address editors; new editors enable their own in addNewAddress.
				for (ProfileAddressEdit iAdd : MyProfileEdit.this.adds) {
					iAdd.enableAnimation();
				}

			}
		}

	}

	/**
	 * @param store
	 * @throws UpdateException
	 */
	public ViewProfileBean delPrefStoreAPI(PreferedStore store) throws UpdateException {
		// Deletes one preferred store by unit number with key DELETE. The reply replaces this.bean
		// and is also returned; the caller is removeStoresAPI.
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("appID", "MOB");
		data.put("authID", "YOUR_AUTH_ID");
		data.put("catalogId", "12605");
		data.put("store", "Sears");
		data.put("sessionKey", getApp().getSessionKey());
		data.put("userId", this.bean.getAddressBook().getUserId());
		data.put("key", "DELETE");
		data.put("removedStoreUnitNumber", store.getStoredetail().getStoreUnitNumber());

		FetchSetPreferedStore fetcher = new FetchSetPreferedStore();
		ApiBean tbean;
		try {
			tbean = fetcher.fetchPSUpdate(data);
			if (!tbean.isValid()) {
				throw new UpdateException(tbean.getResponseMessage());
			} else {
				if (tbean.getResponseCode() != 0) {
					throw new UpdateException(tbean.getResponseMessage());
				} else {
					this.bean = (ViewProfileBean) tbean;
					return (ViewProfileBean) tbean;
				}

			}

		} catch (UpdateException e) {
			throw e;
		} catch (Exception e) {
			throw new UpdateException(e);
		}
	}

	/**
	 * ps remembers the store being deleted and retry limits the empty-message retry path to one
	 * attempt.
	 */
	class PrefStoreUpdater extends AsyncTask<ViewProfileBean.PreferedStore, Integer, ViewProfileBean> {
		Exception error;
		ViewProfileBean.PreferedStore ps = null;
		boolean retry = false;

		@Override
		protected ViewProfileBean doInBackground(PreferedStore... params) {
			ViewProfileBean bean = null;
			try {
				this.ps = params[0];
				// Failures are logged and kept in error, and null is returned so onPostExecute
				// takes the failure path.
				bean = delPrefStoreAPI(params[0]);
			} catch (UpdateException e) {
				Utility.Log(e);
				this.error = e;
			}
			return bean;
		}

		@Override
		protected void onPostExecute(ViewProfileBean result) {
			super.onPostExecute(result);
			if (!this.isCancelled()) {
				if (MyProfileEdit.this.dialog != null) {
					MyProfileEdit.this.dialog.dismiss();
				}
				// we have got the reult
				if (result != null) {
					// On success the view is rebuilt from the reply and beanModified is set so the
					// back key returns it.
					MyProfileEdit.this.bean = result;
					// update the view
					updateView(result);
					MyProfileEdit.this.beanModified = true;
				} else {
					// Non-empty messages reach only the log; on this path no alert is shown to the
					// user.
					String msg = this.error.getMessage();
					if (msg.trim().equalsIgnoreCase("")) {
						if (!this.retry) {
							this.retry = true;
							if (this.ps != null) {
								this.execute(this.ps);
							}
							MyProfileEdit.this.dialog = new ProgressDialog(MyProfileEdit.this);
							MyProfileEdit.this.dialog.setMessage("please wait");
							MyProfileEdit.this.dialog.show();
							return;
						}
					} else {
						if (msg.trim().startsWith("Please initiate Checkout Login")) {

						} else if (msg.trim().startsWith("com.dordavia")) {

						}
					}
					Utility.Log("Error Message " + this.error.getMessage());
				}
			}
		}
	}
}
