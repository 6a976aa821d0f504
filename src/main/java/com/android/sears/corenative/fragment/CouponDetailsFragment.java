/*
 * Shows the details of one coupon and lets the user clip it. onCreateView reads the argument
 * bundle and takes one of three paths: a promo campaign lookup for logged-in members, drawing
 * straight from the static offerModel, or a server request for the offer list. Each path either
 * stores an Offer in generatedOffer and calls loadDetailsView, or shows the not-available layout.
 * Clipping runs applyCoupon, then loadCoupon, then loadWithCSO, whose callback sets isSaved, may
 * show the after-login dialog and redraws the view. The static offerModel and
 * isAfterLoginDialogReqd are shared by every instance and outlive each one.
 */
package com.android.sears.corenative.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.constants.DealsConfig;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.modals.AppSingleton;
import com.android.sears.corenative.modals.deals.CouponTracker;
import com.android.sears.corenative.modals.deals.Offer;
import com.android.sears.corenative.modals.deals.OffersModel;
import com.android.sears.corenative.modals.ui.CouponCardModal;
import com.android.sears.corenative.tasks.sal.deals.OffersTask;
import com.android.sears.corenative.tasks.sal.deals.SavedOffersTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.third_party_utils.Analytics.AppsflyerTracking;
import com.android.sears.utility.OmnitureUtils;
import com.androidquery.AQuery;
import com.dordavia.android.R;

import java.util.List;

/**
 * The host activity must be a MenuDrawerActivity, because onCreate and every dialog cast to it.
 * loadCoupon also needs it to be a BaseActivity.
 */
public class CouponDetailsFragment extends Fragment {
	
	// Coupon details.
	TextView mOfferTitle;
	ImageView mCouponImage;
	ImageView mCouponBarcode;
	TextView mDisclaimer;
	TextView mDescription;
	TextView mDescTitle;
	TextView mRedeemableStatusOnline;
	TextView mRedeemableStatusOr;
	TextView mRedeemableStatusInstore;
	TextView mExpireStatus;
	ProgressBar mSpinner;
	LinearLayout mLayout;
	List<Offer> mOffersList;
	private LinearLayout notAvailableLayout;
	/**
	 * The offer identifiers are filled from the bundle only for non-promo coupons, so they stay
	 * null on the promo path. The channel and SYWR number are read again each time the view is
	 * created.
	 */
	String PARAM_OfferCode, PARAM_OfferID, PARAM_OfferSource, PARAM_OfferType,
			PARAM_OfferUUID, PARAM_SywrCode, PARAM_Channel,
			PARAM_SYWRNumber;
	Button mLoadCouponBtn;
	/**
	 * Static, so whatever value is on the class when onCreateView runs decides whether the barcode
	 * shortcut is taken. updateOffer dereferences it without a null check.
	 */
	public static CouponCardModal offerModel;
	/**
	 * Static flag. When it is true and a member is logged in, onCreateView goes straight to
	 * applyCoupon, which then fetches the login offers before clipping. showDialogAferLogin clears
	 * it, and so does the guest path.
	 */
	public static boolean isAfterLoginDialogReqd = false;
	boolean isPromoCoupon = false;
	/**
	 * The single offer that the view, the clip button and the clip requests all read. The click
	 * handler, loadDetailsView and loadCoupon dereference it, so it must be set before any of them
	 * runs.
	 */
	Offer generatedOffer;
	NativeDialogFragment beforeLoginDialog;
	CouponTracker tracker;
	/**
	 * Hides the clip button, but only for offers that are not already saved (see loadDetailsView).
	 */
	boolean disableLoadInd;

	AQuery aQuery;
	private String TAG = "CouponDetailsFragment";
	/**
	 * True when the bundle says the offer is saved or a clip request succeeds. It drives the
	 * button state and skips the view tracking.
	 */
	boolean isSaved;
	OffersModel offersModel;
	private Context mBaseactivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity is captured once here and reused for every later cast, resource lookup and
		// preference read.
		mBaseactivity = getActivity();
		aQuery = new AQuery(mBaseactivity);
		// Pushes the screen tag that onDestroy pops, so the helper's record stays paired with this
		// fragment's lifetime.
		NavigationHelper
				.addbackStackRecord(FragmentsTags.COUPON_DETAILS_LANDING_SCREEN);
		((MenuDrawerActivity) mBaseactivity).hideAppMessage();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pops the tag pushed in onCreate.
		NavigationHelper
				.popFromBackStack(FragmentsTags.COUPON_DETAILS_LANDING_SCREEN);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.coupon_details_fragment,
				container, false);
		mLayout = (LinearLayout) view.findViewById(R.id.coupon_details_layout);
		notAvailableLayout = (LinearLayout) view
				.findViewById(R.id.details_not_available);
		mSpinner = (ProgressBar) view.findViewById(R.id.coupon_spinner);
		mOfferTitle = (TextView) view.findViewById(R.id.coupon_title);
		mRedeemableStatusOnline = (TextView) view
				.findViewById(R.id.coupon_redemable_status_online);
		mRedeemableStatusOr = (TextView) view
				.findViewById(R.id.coupon_redemable_status_or);
		mRedeemableStatusInstore = (TextView) view
				.findViewById(R.id.coupon_redemable_status_instore);
		mExpireStatus = (TextView) view.findViewById(R.id.coupon_expire_status);
		mCouponImage = (ImageView) view.findViewById(R.id.coupon_image);
		mCouponBarcode = (ImageView) view.findViewById(R.id.coupon_barcode);
		mDisclaimer = (TextView) view.findViewById(R.id.disclaimer_text);
		mDescription = (TextView) view.findViewById(R.id.desc_text);
		mDescTitle = (TextView) view.findViewById(R.id.desc_title);
		mLoadCouponBtn = (Button) view.findViewById(R.id.btn_load_coupon);

		// Each key is read only when present, so a missing key leaves the flags false and the
		// strings null.
		Bundle receivedBundle = getArguments();
		PARAM_Channel = mBaseactivity.getResources().getString(
				R.string.default_url);
		PARAM_SYWRNumber = Util.getStringSharedPreference(mBaseactivity,
				"SYWR_NUMBER");
		// Stays "" when the bundle has no promoCoupon key, and applyPromoCoupon still receives it.
		String mPromoCoupon = "";
		if (receivedBundle != null) {
			if (receivedBundle.containsKey("isPromoCoupon")) {
				isPromoCoupon = receivedBundle.getBoolean("isPromoCoupon");
			}
			if (receivedBundle.containsKey("isSaved")) {
				isSaved = receivedBundle.getBoolean("isSaved");
			}
			if (receivedBundle.containsKey("disableLoad")) {
				disableLoadInd = receivedBundle.getBoolean("disableLoad");
			}
			if (isPromoCoupon) {
				if (receivedBundle.containsKey("promoCoupon")) {
					mPromoCoupon = receivedBundle.getString("promoCoupon");
				}
			} else {
				if (receivedBundle.containsKey("offerCode")) {
					PARAM_OfferCode = receivedBundle.getString("offerCode");
				}
				if (receivedBundle.containsKey("offerId")) {
					PARAM_OfferID = receivedBundle.getString("offerId");
				}
				if (receivedBundle.containsKey("offerUuid")) {
					PARAM_OfferUUID = receivedBundle.getString("offerUuid");
				}
				if (receivedBundle.containsKey("offerSource")) {
					PARAM_OfferSource = receivedBundle.getString("offerSource");
				}
				if (receivedBundle.containsKey("offerType")) {
					PARAM_OfferType = receivedBundle.getString("offerType");
				}
				if (receivedBundle.containsKey("sywrCode")) {
					PARAM_SywrCode = receivedBundle.getString("sywrCode");
				}
			}

		}
		// A promo coupon with no member logged in matches neither branch, so no request starts and
		// the view stays as inflated.
		if (isPromoCoupon && IRPSessionUtils.isMemberLoggedIn()) {
			applyPromoCoupon(mPromoCoupon);
		} else if (!isPromoCoupon) {

			if (IRPSessionUtils.isMemberLoggedIn()) {
				if (isAfterLoginDialogReqd) {
					applyCoupon();
				} else {
					// PARAM_OfferSource and PARAM_OfferType must be non-null here. Example: source
					// "YT", or an offerModel that already has a barcode URL, is drawn locally from
					// offerModel; any other offer asks the server with the member action and the
					// passed source.
					if (PARAM_OfferSource.equalsIgnoreCase("YT")
							|| PARAM_OfferType.equalsIgnoreCase("message")
							|| (offerModel != null
									&& offerModel.getBarcodeUrl() != null && !offerModel
									.getBarcodeUrl().isEmpty())) {
						updateOffer();
						loadDetailsView();
					} else {
						generateCSO("generateCSO,member", "POST", PARAM_OfferSource);
					}

				}
			} else {
				// Clears the static flag, so a later member visit takes the applyCoupon path only
				// if something sets it again.
				isAfterLoginDialogReqd = false;
				if (offerModel != null && offerModel.getBarcodeUrl() != null
						&& !offerModel.getBarcodeUrl().isEmpty()) {
					updateOffer();
					loadDetailsView();
				} else {
					// Guests always request with the fixed source string "PIKATO,HC", whatever
					// source was passed in.
					generateCSO("generateCSO,guest", "POST", "PIKATO,HC");
				}
			}

		}

		// Members clip at once; guests instead get a dialog built from generatedOffer. This relies
		// on the view having already loaded an offer.
		mLoadCouponBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Logger.d(TAG, "Load coupon button clicked-->");
				if (IRPSessionUtils.isMemberLoggedIn()) {
					applyCoupon();
				} else {
					// Example: title "20% off" with title2 "tools" gives "20% off tools"; an empty
					// title2 gives just "20% off" with no trailing space.
					StringBuilder titleBuilder = new StringBuilder();
					titleBuilder.append(generatedOffer.getTitle());
					if (!TextUtils.isEmpty(generatedOffer.getTitle2())) {
						titleBuilder.append(" ");
						titleBuilder.append(generatedOffer.getTitle2());
					}
					beforeLoginDialog = new NativeDialogFragment(
							mBaseactivity, "beforeLoginDialog",
							generatedOffer.getImageUrl(),
							titleBuilder.toString(),
							generatedOffer.getEndDate());
					beforeLoginDialog.show(((MenuDrawerActivity) mBaseactivity)
							.getSupportFragmentManager(), "beforeLoginDialog");
				}
			}
		});
		return view;
	}

	/**
	 * Copies every field of the static offerModel into generatedOffer, reusing the existing
	 * instance if there is one. The extra string becomes the CSO that loadCoupon later reports.
	 */
	private void updateOffer() {
		if (generatedOffer == null)
			generatedOffer = new Offer();

		generatedOffer.setTitle(offerModel.getTitle1());
		generatedOffer.setTitle2(offerModel.getTitle2());
		generatedOffer.setEndDate(offerModel.getOfferExpiryDate());
		generatedOffer.setImageUrl(offerModel.getOfferImage());
		generatedOffer.setDescription(offerModel.getDescription());
		generatedOffer.setDisclaimer(offerModel.getDisclaimer());
		generatedOffer.setEligibility(offerModel.getOfferRedeemableStatus());
		generatedOffer.setBarCodeUrl(offerModel.getBarcodeUrl());
		generatedOffer.setOfferCode(offerModel.getOfferCode());
		generatedOffer.setOfferSource(offerModel.getOfferSource());
		generatedOffer.setOfferType(offerModel.getOfferType());
		generatedOffer.setOfferUuid(offerModel.getOfferUuid());
		generatedOffer.setOfferId(offerModel.getOfferId());
		generatedOffer.setCso(offerModel.getExtraString());

	}

	private void generateCSO(String action, String methodType,
			String offerSource) {
		Logger.d(TAG, "generateCSO-->");
		// The action string goes to the task constructor and is also the first execute argument.
		SavedOffersTask task = new SavedOffersTask(action) {
			@Override
			protected void onPostExecute(SALResponseModel basicResponseModal) {

				super.onPostExecute(basicResponseModal);
				// The instanceof test is also false for null, so a missing response is handled
				// here as well.
				if (basicResponseModal != null
						&& basicResponseModal instanceof OffersModel) {
					OffersModel offersModel = (OffersModel) basicResponseModal;
					if (offersModel != null
							&& offersModel.getOffers() != null
							&& offersModel.getOffers().size() > 0) {
						for (Offer offer : offersModel.getOffers()) {
							// The first offer whose code equals the requested code wins. If none
							// matches, generatedOffer keeps its earlier value, and when there is
							// none the not-available message is shown. Every offer in the list must
							// have a non-null code.
							if (offer.getOfferCode().equals(PARAM_OfferCode)) {
								generatedOffer = offer;
								break;
							}
						}
						// An empty list or a failed response also ends in the not-available
						// message.
						if (generatedOffer != null) {
							loadDetailsView();
						} else {
							showNotAvailableMsg();
						}
					} else {
						showNotAvailableMsg();
					}
				} else {
					showNotAvailableMsg();
					Logger.e(TAG, "Response failed");
				}

			}

		};
		// The arguments are positional, so their order must match what the task reads.
		task.execute(action, DealsConfig.getChannel(),
				DealsConfig.getClient(), DealsConfig.getEnv(),
				methodType, // method
				offerSource, // offerSource
				AppSingleton.getInstance().getCustomerUuid(), // customerUuid
				AppSingleton.getInstance().getInteractionSessionId(), // interactionSessionId
				PARAM_OfferCode, // offerCode
				PARAM_OfferID, // offerId
				PARAM_SYWRNumber, // sywrNumber
				PARAM_OfferUUID); // offerUuid

	}

	/**
	 * Fetches the campaign offers for a promo code. The client and campaign id are both derived
	 * from that code, and the SYWR number is read again from preferences.
	 */
	private void applyPromoCoupon(String mPromoCoupon) {
		Logger.d(TAG, "applyPromoCoupon-->");
		String sywr = Util.getStringSharedPreference(mBaseactivity,
				"SYWR_NUMBER");
		OffersTask promoTask = new OffersTask() {
			@Override
			protected void onPostExecute(SALResponseModel basicResponseModal) {
				super.onPostExecute(basicResponseModal);
				// instanceof is false for null, so a null response also shows the not-available
				// message.
				if (basicResponseModal instanceof OffersModel) {

					OffersModel offersModel = (OffersModel) basicResponseModal;
					if (offersModel != null && offersModel.getOffers() != null
							&& offersModel.getOffers().size() > 0) {
						// Only the first campaign offer is used. It is applied before the view is
						// drawn. A response that is not an OffersModel shows the not-available message.
						generatedOffer = offersModel.getOffers().get(0);
						applyCoupon();
						loadDetailsView();
					} else {
						showNotAvailableMsg();
					}

				} else {
					showNotAvailableMsg();
				}
			}
		};

		// The first argument selects the campaign offers request, and the method is GET.
		promoTask.execute("campaignoffers", DealsConfig.getChannel(), // channel
				DealsConfig.getClient(mPromoCoupon), DealsConfig.getEnv(), // env
				"GET", // method
				sywr, // SYWR
				DealsConfig.getCampaignId(mPromoCoupon) // campaignID
				, "1");
	}

	/**
	 * Hides the spinner but leaves mLayout as it was, so the message appears in place of the
	 * loading state.
	 */
	private void showNotAvailableMsg() {
		Logger.d(TAG, "showNotAvailableMsg-->");
		notAvailableLayout.setVisibility(View.VISIBLE);
		mSpinner.setVisibility(View.GONE);
	}

	/**
	 * Draws the view from generatedOffer on every success path and again after each clip response.
	 * This refreshes the button to match isSaved.
	 */
	void loadDetailsView() {

		Logger.d(TAG, "loadDetailsView-->");
		mLayout.setVisibility(View.VISIBLE);
		mSpinner.setVisibility(View.GONE);
		String title1 = generatedOffer.getTitle();
		String title2 = generatedOffer.getTitle2();
		// Null titles become "" so the text never shows "null". Example: "Save $10" with a null
		// title2 renders "Save $10 " with a trailing space.
		title1 = title1 == null ? "" : title1;
		title2 = title2 == null ? "" : title2;
		mOfferTitle.setText(Html.fromHtml(title1 + " " + title2));
		mExpireStatus.setText(" " + generatedOffer.getEndDate());

		// Loads with memory and file caching, a target width of 200 and no fallback image.
		aQuery.id(mCouponImage).image(generatedOffer.getImageUrl(), true, true,
				200, 0);
		// The barcode is hidden for "YT" sources or "message" types. getOfferType is called only
		// when the source is non-null and not "YT", so it must be non-null then.
		if (generatedOffer.getOfferSource() != null
				&& (generatedOffer.getOfferSource().equalsIgnoreCase("YT") || generatedOffer
						.getOfferType().equalsIgnoreCase("message"))) {
			mCouponBarcode.setVisibility(View.GONE);
		} else {
			aQuery.id(mCouponBarcode).image(generatedOffer.getBarCodeUrl(),
					true, true, 200, 0);
			mCouponBarcode.setVisibility(View.VISIBLE);
		}

		// Without a description, the description and its title keep their inflated visibility.
		if (generatedOffer.getDescription() != null) {
			mDescription.setText(Html.fromHtml(generatedOffer.getDescription()));
			mDescription.setVisibility(View.VISIBLE);
			mDescTitle.setVisibility(View.VISIBLE);
		}

		// The disclaimer and eligibility are passed on without null checks; contains below needs
		// eligibility to be non-null.
		mDisclaimer.setText(Html.fromHtml(generatedOffer.getDisclaimer()));

		String eligibility = generatedOffer.getEligibility();
		boolean onlineAvailable = false;
		// The match is case-sensitive and checks for a substring. Example: "Online, In-Store"
		// shows both labels and the "or" between them, while "In-Store" alone shows no "or".
		if (eligibility.contains("Online")) {
			mRedeemableStatusOnline.setText(" Online");
			mRedeemableStatusOnline.setVisibility(View.VISIBLE);
			onlineAvailable = true;
			mRedeemableStatusOnline.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							final NativeDialogFragment redeemableDialog_online = new NativeDialogFragment(
									mBaseactivity, "Online");
							redeemableDialog_online
									.show(((MenuDrawerActivity) mBaseactivity)
											.getSupportFragmentManager(),
											"Online");
						}
					});
		}
		if (eligibility.contains("In-Store")) {
			mRedeemableStatusInstore.setText(" In-store");
			mRedeemableStatusInstore.setVisibility(View.VISIBLE);
			mRedeemableStatusInstore.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							final NativeDialogFragment redeemableDialog_online = new NativeDialogFragment(
									mBaseactivity, "In-Store");
							redeemableDialog_online
									.show(((MenuDrawerActivity) mBaseactivity)
											.getSupportFragmentManager(),
											"In-Store");
						}
					});
			// "or" appears only when both channels are shown, because onlineAvailable is set only
			// in the block above.
			if (onlineAvailable) {
				mRedeemableStatusOr.setVisibility(View.VISIBLE);
			}
		}

		// updateLoadCouponButton still runs afterward, but it does not change visibility, so the
		// hidden button stays hidden.
		if (disableLoadInd && !isSaved) {
			mLoadCouponBtn.setVisibility(View.GONE);
		}
		updateLoadCouponButton(isSaved);

		// Only unsaved offers send the detail-view tracking event.
		if (!isSaved) {
			AppsflyerTracking.appsFlyerCouponDetailsViewPageTracking(
					mBaseactivity, generatedOffer.getTitle(), // offerTitle
					generatedOffer.getDescription(), generatedOffer.getOfferId(),
					generatedOffer.getOfferCode());
		}
	}

	/**
	 * true gives "Coupon Clipped", the loaded background and a button that cannot be clicked;
	 * false gives "Clip Coupon" and a clickable button.
	 */
	void updateLoadCouponButton(boolean isLoaded) {

		if (isLoaded) {
			mLoadCouponBtn.setText("Coupon Clipped");
			try {
				// setBackground exists only from API 16, so older devices use
				// setBackgroundDrawable.
				if (android.os.Build.VERSION.SDK_INT >= 16) {
					mLoadCouponBtn.setBackground(mBaseactivity.getResources().getDrawable(
							R.drawable.offer_loaded_btn));
				} else {
					mLoadCouponBtn.setBackgroundDrawable(mBaseactivity.getResources().getDrawable(
							R.drawable.offer_loaded_btn));
				}
			} catch (Exception e) {
				Logger.e(e);
			}
			mLoadCouponBtn.setClickable(false);
		} else {
			mLoadCouponBtn.setText("Clip Coupon");
			try {
				if (android.os.Build.VERSION.SDK_INT >= 16) {
					mLoadCouponBtn.setBackground(mBaseactivity.getResources().getDrawable(
							R.drawable.offer_positive_btn));
				} else {
					mLoadCouponBtn.setBackgroundDrawable(mBaseactivity.getResources().getDrawable(
							R.drawable.offer_positive_btn));
				}
			} catch (Exception e) {
				Logger.e(e);
			}
			mLoadCouponBtn.setClickable(true);
		}

	}

	/**
	 * Acts only while the static flag is set, and clears it afterward whatever happens. So the
	 * dialog appears at most once per time the flag is set.
	 */
	void showDialogAferLogin() {
		if (isAfterLoginDialogReqd) {
			Logger.d(TAG, "showDialogAferLogin-->");
			String msg = Util.getStringSharedPreference(getActivity(),
					"Show Coupon After Login Dialog");
			// A stored value of "false", in any case, suppresses the dialog.
			if (msg.equalsIgnoreCase("false")) {
			} else {
				try {
					NativeDialogFragment afterLoginDialog = new NativeDialogFragment(mBaseactivity, "afterLoginDialog");
					afterLoginDialog.show(((MenuDrawerActivity) mBaseactivity).getSupportFragmentManager(),
							"afterLoginDialog");
				} catch (IllegalStateException e) {
					// Do nothing
				}
			}
			isAfterLoginDialogReqd = false;
		}
	}

	/**
	 * Does nothing when no offer is loaded. After a login it first fetches the member's offers to
	 * replace the offer UUID, then clips.
	 */
	void applyCoupon() {
		Logger.d(TAG, "applyCoupon-->");
		if (generatedOffer != null) {

			if (isAfterLoginDialogReqd) {
				AppSingleton appSingleton = AppSingleton.getInstance();
				SavedOffersTask getloginOffersTask = new SavedOffersTask(
						"getOffers") {
					@Override
					protected void onPostExecute(
							SALResponseModel responseModal) {
						super.onPostExecute(responseModal);
						// A missing or wrong-type response only shows a toast and stops; the view
						// is not redrawn.
						if (responseModal == null
								|| !(responseModal instanceof OffersModel)) {
							((MenuDrawerActivity) mBaseactivity)
									.showToast("The coupon could not be loaded . PLease try again.");
							return;
						}

						OffersModel offers = ((OffersModel) responseModal);
						if (offers != null && offers.getOffers() != null) {
							// Only the UUID of the first offer with the same code is copied. An
							// empty list leaves the old UUID, and the coupon is still clipped.
							for (Offer offer : offers.getOffers()) {
								if (offer != null
										&& offer.getOfferCode().equals(
												generatedOffer.getOfferCode())) {
									generatedOffer.setOfferUuid(offer
											.getOfferUuid());
									break;
								}
							}
							loadCoupon();
						} else {
							// A model whose offer list is null shows the not-available message and
							// a toast, and nothing is clipped.
							showNotAvailableMsg();
							((MenuDrawerActivity) mBaseactivity)
									.showToast("The coupon could not be loaded . PLease try again.");
						}

					}
				};

				// Unlike generateCSO, the action goes only to the constructor, so the channel is
				// the first execute argument here.
				getloginOffersTask.execute(DealsConfig.getChannel(), // channel
						DealsConfig.getClient(), DealsConfig.getEnv(), // env
						"POST", // method
						Util.getStringSharedPreference(mBaseactivity,
								"SYWR_NUMBER"),
						DealsConfig.getOfferSource(mBaseactivity),
						appSingleton.getCustomerUuid(),
						appSingleton.getInteractionSessionId(),
						"login" // interactionEvent
				);
			} else {
				loadCoupon();
			}

		}
	}

	/**
	 * Counts every clip attempt before the server answers. Example: a stored 0 becomes 1. commit
	 * writes synchronously before the rate-app check reads the state.
	 */
	private void loadCoupon() {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(mBaseactivity);
		int couponCount = pref
				.getInt("couponClipCount", 0);
		couponCount = couponCount + 1;
		pref.edit()
				.putInt("couponClipCount", couponCount)
				.commit();
		((BaseActivity) mBaseactivity).triggerRateApp(false);
		String mCSO;
		// The CSO is read before the request starts and reported right after it is sent.
		mCSO = generatedOffer.getCso();

		loadWithCSO();

		OmnitureUtils.trackBasicCouponClick(mCSO);

	}

	private void loadWithCSO() {
		Logger.d(TAG, "loadWithCSO-->");
		// Marks the offer saved only when success is present and true. The load is tracked either
		// way, and the view is always redrawn so the button reflects the result.
		SavedOffersTask offerCSO = new SavedOffersTask("loadcoupon") {
			@Override
			protected void onPostExecute(SALResponseModel SALResponseModel) {
				super.onPostExecute(SALResponseModel);
				if (SALResponseModel != null
						&& SALResponseModel instanceof OffersModel) {
					OffersModel model = ((OffersModel) SALResponseModel);
					if (model.getSuccess() != null && model.getSuccess()) {
						isSaved = true;
						showDialogAferLogin();
					}

					AppsflyerTracking.appsFlyerCouponDetailsLoadTracking(
							mBaseactivity,
							model.getSuccess(), // success
							generatedOffer.getTitle(), // offerTitle
							model.getMessage(), // errorPayload
							generatedOffer.getOfferId(),
							generatedOffer.getOfferCode());
				} else {
					// A missing or wrong-type response is tracked as a failure with a fixed
					// payload.
					AppsflyerTracking.appsFlyerCouponDetailsLoadTracking(
							mBaseactivity,
							false, // success
							generatedOffer.getTitle(), // offerTitle
							"Empty response", // errorPayload
							generatedOffer.getOfferId(),
							generatedOffer.getOfferCode());
				}

				loadDetailsView();
			}
		};
		// Sends the offer code and UUID; after a login the UUID is the one applyCoupon refreshed.
		offerCSO.execute(DealsConfig.getChannel(), // channel
				DealsConfig.getClient(), DealsConfig.getEnv(), // env
				"POST", // method
				generatedOffer.getOfferCode(), generatedOffer.getOfferUuid(),
				Util.getStringSharedPreference(mBaseactivity,
						"SYWR_NUMBER"),
						DealsConfig.getOfferSource(mBaseactivity) // offerSource
				);
	}

	/**
	 * Saves through the generateCSO save action with the fixed source "PIKATO". On success it
	 * marks the offer saved and may show the after-login dialog, and it always redraws the view.
	 */
	private void loadWithoutCSO() {
		Logger.d(TAG, "loadWithoutCSO-->");
		OffersTask offerSSOsave = new OffersTask() {
			@Override
			protected void onPostExecute(SALResponseModel basicResponseModal) {
				super.onPostExecute(basicResponseModal);
				// A wrong-type or null response skips the save check but still redraws the view.
				if (basicResponseModal instanceof OffersModel) {
					offersModel = (OffersModel) basicResponseModal;
					if (offersModel != null
							&& offersModel.getSuccess() != null
							&& offersModel.getSuccess()) {
						isSaved = true;
						showDialogAferLogin();
					}
				}
				loadDetailsView();
			}
		};

		offerSSOsave.execute("generateCSO,save", DealsConfig.getChannel(), // channel,
				DealsConfig.getClient(), DealsConfig.getEnv(), "POST", "PIKATO", // offerSource
				AppSingleton.getInstance().getCustomerUuid(), // customerUuid
				AppSingleton.getInstance().getInteractionSessionId(), // interactionSessionId
				generatedOffer.getOfferCode(), // offer-code
				Util.getStringSharedPreference(mBaseactivity,
						"SYWR_NUMBER"), // sywr-number
				generatedOffer.getOfferUuid(), // offerUuid
				generatedOffer.getOfferId()); // offer-id
	}

}
