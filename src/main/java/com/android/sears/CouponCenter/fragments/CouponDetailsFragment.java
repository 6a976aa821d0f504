/*
 * Shows one coupon's details and lets the user clip it. The coupon to show is built into
 * generatedOffer along one of three paths, picked in onCreateView from the arguments and login
 * state: copied from the static offerModel by updateOffer, fetched through generateCSO, or fetched
 * by promo code through applyPromoCoupon. Each path ends in loadDetailsView or
 * showNotAvailableMsg. Clipping runs applyCoupon, then an optional offer-uuid lookup, then
 * loadCoupon and loadWithCSO, whose result sets isSaved and redraws the view. Callers must set
 * offerModel before the view is created. onCreate must run first, because every later step uses
 * mBaseactivity.
 */
package com.android.sears.CouponCenter.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.sears.CouponCenter.model.CouponCardModel;
import com.android.sears.CouponCenter.tasks.SavedOffersTask;
import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.constants.DealsConfig;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.NativeDialogFragment;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.modals.AppSingleton;
import com.android.sears.corenative.modals.deals.CouponTracker;
import com.android.sears.corenative.modals.deals.Offer;
import com.android.sears.corenative.modals.deals.OffersModel;
import com.android.sears.corenative.tasks.sal.deals.OffersTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * CouponDetailsFragment is a common class for displaying the details of a coupon.
 */
public class CouponDetailsFragment extends Fragment {
    /**
     * Hosting activity, captured in onCreate. It is cast to MenuDrawerActivity for dialogs and
     * toasts and to BaseActivity for the rate-app check, so the fragment only works inside such an
     * activity.
     */
    private Context mBaseactivity;
    ImageView mCouponImage;
    ImageView mCouponBarcode;
    TextView mOfferTitle;
    TextView mRedeemableStatus;
    TextView mExpireStatus;
    /**
     * True when the coupon is already clipped. It comes from the "isSaved" argument and becomes
     * true after a successful load response; updateLoadCouponButton uses it to choose the button
     * state.
     */
    boolean isSaved;
    Button mLoadCouponBtn;
    /**
     * The offer that is displayed and clipped. loadDetailsView, the click listener and every clip
     * request read it, so it must be non-null before any of them runs.
     */
    Offer generatedOffer;
    /**
     * Static card data handed over by the screen that opens this fragment. It is read in
     * onCreateView and cleared in onDestroyView, so it must be assigned again before each new
     * instance creates its view.
     */
    public static CouponCardModel offerModel;
    CouponTracker tracker;
    TextView mDisclaimer;
    /**
     * From the "disableLoad" argument; together with isSaved it decides whether the clip button is
     * hidden.
     */
    boolean disableLoadInd;
    LinearLayout mLayout;
    /**
     * Chooses the promo path (lookup by promo code) over the offer-code path in onCreateView.
     */
    boolean isPromoCoupon = false;
    List<Offer> mOffersList;
    TextView mDescription;
    TextView mDescTitle;
    ProgressBar mSpinner;
    /**
     * Request parameters filled from the arguments and preferences in onCreateView, then passed by
     * position to the CSO request.
     */
    String PARAM_Channel, PARAM_OfferCode, PARAM_OfferID, PARAM_OfferUUID, PARAM_OfferType, PARAM_OfferSource, PARAM_SywrCode, PARAM_SYWRNumber;
    NativeDialogFragment beforeLoginDialog;
    OffersModel offersModel;
    private String TAG = "CouponDetailsFragment";
    private LinearLayout notAvailableLayout;


    /**
     * Static flag shared by all instances. While it is true, a logged-in user's offer is loaded
     * straight away, and the offer uuid is refreshed before clipping. showDialogAferLogin clears
     * it after use, and guest entry into onCreateView clears it too.
     */
    public static boolean isAfterLoginDialogReqd = false;


    /* (non-Javadoc)
     * @see androidx.fragment.app.Fragment#onCreate(Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored here because onCreateView reads resources and preferences through it before any
        // request starts.
        mBaseactivity = getActivity();
        // Paired with popFromBackStack in onDestroy, so the navigation record exists exactly for
        // this fragment's lifetime.
        NavigationHelper.addbackStackRecord(FragmentsTags.COUPON_DETAILS_LANDING_SCREEN);
        ((MenuDrawerActivity) mBaseactivity).hideAppMessage();
    }

    /* (non-Javadoc)
     * @see androidx.fragment.app.Fragment#onDestroyView()
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the shared card so the next details screen cannot show this coupon's data by
        // mistake.
        offerModel = null;
    }

    /* (non-Javadoc)
     * @see androidx.fragment.app.Fragment#onDestroy()
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NavigationHelper.popFromBackStack(FragmentsTags.COUPON_DETAILS_LANDING_SCREEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and binds every view; later methods only toggle and fill these
        // references.
        View view = inflater.inflate(R.layout.coupon_details_fragment, container, false);
        mLayout = (LinearLayout) view.findViewById(R.id.coupon_details_layout);
        notAvailableLayout = (LinearLayout) view.findViewById(R.id.details_not_available);
        mSpinner = (ProgressBar) view.findViewById(R.id.coupon_spinner);
        mOfferTitle = (TextView) view.findViewById(R.id.coupon_title);
        mRedeemableStatus = (TextView) view.findViewById(R.id.coupon_redemable_status);
        mExpireStatus = (TextView) view.findViewById(R.id.coupon_expire_status);
        mCouponImage = (ImageView) view.findViewById(R.id.coupon_image);
        mCouponBarcode = (ImageView) view.findViewById(R.id.coupon_barcode);
        mDisclaimer = (TextView) view.findViewById(R.id.disclaimer_text);
        mDescription = (TextView) view.findViewById(R.id.desc_text);
        mDescTitle = (TextView) view.findViewById(R.id.desc_title);
        mLoadCouponBtn = (Button) view.findViewById(R.id.btn_load_coupon);

        //get offercode and load offer
        String mPromoCoupon = "";
        Bundle args = getArguments();
        // The channel string and the saved SYWR_NUMBER preference are read every time, whatever
        // the arguments hold.
        PARAM_Channel = mBaseactivity.getResources().getString(R.string.default_url);
        PARAM_SYWRNumber = Util.getStringSharedPreference(mBaseactivity, "SYWR_NUMBER");

        // Each flag and code is read only if its key is present, so a missing key leaves the field
        // at its default (false or null).
        if (args != null) {
            if (args.containsKey("isPromoCoupon")) {
                isPromoCoupon = args.getBoolean("isPromoCoupon");
            }
            if (args.containsKey("isSaved")) {
                isSaved = (args.getBoolean("isSaved"));
            }
            if (args.containsKey("disableLoad")) {
                disableLoadInd = (args.getBoolean("disableLoad"));
            }

            // Promo arguments and offer-code arguments are mutually exclusive; only one group is
            // read.
            if (isPromoCoupon) {
                // Get promoCoupon
                if (args.containsKey("promoCoupon")) {
                    mPromoCoupon = args.getString("promoCoupon");
                }
            } else {
                //get offercode and load offer
                if (args.containsKey("offerCode")) {
                    PARAM_OfferCode = args.getString("offerCode");
                }
                if (args.containsKey("offerId")) {
                    PARAM_OfferID = args.getString("offerId");
                }
                if (args.containsKey("offerUuid")) {
                    PARAM_OfferUUID = args.getString("offerUuid");
                }
                if (args.containsKey("offerSource")) {
                    PARAM_OfferSource = args.getString("offerSource");
                }
                if (args.containsKey("offerType")) {
                    PARAM_OfferType = args.getString("offerType");
                }
                if (args.containsKey("sywrCode")) {
                    PARAM_SywrCode = args.getString("sywrCode");
                }
            }
        }

        // A promo coupon is fetched only for logged-in members; for a guest with a promo coupon no
        // request is made and the view keeps its initial state.
        if (isPromoCoupon && IRPSessionUtils.isMemberLoggedIn()) {
            applyPromoCoupon(mPromoCoupon);
        } else if (!isPromoCoupon) {
            if (IRPSessionUtils.isMemberLoggedIn()) {
                /*if After Login Dialog is pending, just load with offer code. generate CSO not required*/
                if (isAfterLoginDialogReqd) {
                    // A login just finished, so the offer is clipped at once. applyCoupon does
                    // nothing until generatedOffer is set.
                    applyCoupon();
                } else {
                    /*Dialog is not pending. No pending CallBack*/
                    if ((PARAM_OfferSource.equalsIgnoreCase("YT")
                            && offerModel != null) || (PARAM_OfferType.equalsIgnoreCase("message")
                            && offerModel != null)) {
                        // Offers with source "YT" or type "message" carry no barcode, so the card
                        // data alone is enough to draw them.
                        updateOffer();
                        loadDetailsView();
                    } else if (offerModel == null || offerModel.getBarcodeUrl() == null || offerModel.getBarcodeUrl().isEmpty()) {
                        // Without a usable barcode URL, the server is asked to generate a CSO for
                        // this member and offer source. Example: a card whose barcode URL is ""
                        // takes this branch.
                        generateCSO("generateCSO,member", "POST", PARAM_OfferSource);
                    } else {
                        /* generateCSO not required. Load Offer and display details*/
                        updateOffer();
                        loadDetailsView();
                    }
                }
            } else {
                /*Guest user: no after login dialog pending*/
                isAfterLoginDialogReqd = false;
                // Guest path. Unlike the member path, a YT or message offer is drawn even when
                // offerModel is null, which leaves updateOffer with an empty Offer.
                if ((PARAM_OfferSource.equalsIgnoreCase("YT")) || (PARAM_OfferType.equalsIgnoreCase("message"))) {
                    updateOffer();
                    loadDetailsView();
                } else if (offerModel == null || offerModel.getBarcodeUrl() == null || offerModel.getBarcodeUrl().isEmpty()) {
                    // Guests always request the CSO with the fixed source list "PIKATO,HC" instead
                    // of the argument's source.
                    generateCSO("generateCSO,guest", "POST", "PIKATO,HC");
                } else {
                    /* Load Offer and Display View */
                    updateOffer();
                    loadDetailsView();
                }
            }

        }

        // A member clips right away. A guest gets the before-login dialog with the offer's image,
        // full title and end date instead.
        mLoadCouponBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d(TAG, "Load coupon button clicked-->");
                if (IRPSessionUtils.isMemberLoggedIn()) {
                    applyCoupon();
                } else {
                    // Joins title and title2 with one space, and only when title2 is non-empty.
                    // Example: "Save $10" plus "on tools" gives "Save $10 on tools".
                    StringBuilder title = new StringBuilder();
                    title.append(generatedOffer.getTitle());
                    if (!TextUtils.isEmpty(generatedOffer.getTitle2())) {
                        title.append(" ").append(generatedOffer.getTitle2());
                    }
                    beforeLoginDialog = new NativeDialogFragment(mBaseactivity, "beforeLoginDialog", generatedOffer.getImageUrl(), title.toString(), generatedOffer.getEndDate());
                    beforeLoginDialog.show(((MenuDrawerActivity) mBaseactivity).getSupportFragmentManager(), "beforeLoginDialog");

                }
            }
        });

        return view;
    }


    /**
     * Private method to map the fields from the offer to Offer model.
     */
    private void updateOffer() {
        // Keeps an existing Offer so fields set earlier survive. If offerModel is null, the Offer
        // is left as it was.
        if (generatedOffer == null) {
            generatedOffer = new Offer();
        }
        if (offerModel != null) {
            generatedOffer.setTitle(offerModel.getTitle1());
            generatedOffer.setTitle2(offerModel.getTitle2());
            generatedOffer.setEndDate(offerModel.getOfferExpiryDate());
            generatedOffer.setImageUrl(offerModel.getOfferImage());
            generatedOffer.setDescription(offerModel.getDescription());
            generatedOffer.setDisclaimer(offerModel.getDisclaimer());
            generatedOffer.setEligibility(offerModel.getOfferRedeemableStatus());
            // The barcode URL copied here decides in loadDetailsView which image the barcode view
            // loads.
            generatedOffer.setBarCodeUrl(offerModel.getBarcodeUrl());
            generatedOffer.setOfferCode(offerModel.getOfferCode());
            generatedOffer.setOfferSource(offerModel.getOfferSource());
            generatedOffer.setOfferType(offerModel.getOfferType());
            generatedOffer.setOfferUuid(offerModel.getOfferUuid());
            generatedOffer.setOfferId(offerModel.getOfferId());
            // The card's extra string becomes the CSO, which loadCoupon later sends to click
            // tracking.
            generatedOffer.setCso(offerModel.getExtraString());

        }
    }

    /**
     * This method will retrieve the offer code information for the selected offer and will generate CSO.
     * CSO information will be retrieved from the SavedOffersTask, will set the generatedoffer field and loadDetail view will be called
     */
    private void generateCSO(String action, String envType, String offerSource) {
        Logger.d(TAG, "generateCSO-->");
        // Anonymous request whose onPostExecute picks the offer matching PARAM_OfferCode out of
        // the response and then draws it or shows the not-available message.
        SavedOffersTask offersTask = new SavedOffersTask(action) {
            @Override
            protected void onPostExecute(SALResponseModel basicResponseModal) {
                super.onPostExecute(basicResponseModal);
                // A null or non-OffersModel response counts as a failure and is logged.
                if (basicResponseModal != null && basicResponseModal instanceof OffersModel) {
                    OffersModel offersModel = (OffersModel) basicResponseModal;
                    //Get the offer information and pass to fragment
                    if (offersModel != null && offersModel.getOffers() != null && offersModel.getOffers().size() > 0) {
                        // Only the first offer whose code equals PARAM_OfferCode is kept. If none
                        // matches, generatedOffer keeps its previous value, and when there is none
                        // the not-available message is shown.
                        for (Offer offer : offersModel.getOffers()) {
                            // Get only the matching offer code from the Result
                            if (offer.getOfferCode().equals(PARAM_OfferCode)) {
                                generatedOffer = offer;
                                break;
                            }
                        }
                        // generatedOffer can still be non-null here from an earlier updateOffer
                        // even when no code matched, and in that case the older data is drawn.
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

        String channelName = DealsConfig.getChannel();
        String clientName = DealsConfig.getClient();
        String env = DealsConfig.getEnv();

        // The action is sent both to the constructor and as the first element. The array order is
        // the positional contract with the task: config values, then request type, source, session
        // ids, then offer code, id, SYWR number and uuid.
        offersTask.execute(new String[]{action, channelName, clientName, env, envType, offerSource, AppSingleton.getInstance().getCustomerUuid(), AppSingleton.getInstance().getInteractionSessionId(), PARAM_OfferCode, PARAM_OfferID, PARAM_SYWRNumber, PARAM_OfferUUID});
    }

    /**
     * Apply promo coupon
     *
     * @param mPromoCoupon code
     */
    private void applyPromoCoupon(String mPromoCoupon) {
        Logger.d(TAG, "applyPromoCoupon-->");
        // Read once and captured as final for the request array.
        final String sywrNum = Util.getStringSharedPreference(mBaseactivity, "SYWR_NUMBER");
        OffersTask offerTask = new OffersTask() {
            @Override
            protected void onPostExecute(SALResponseModel basicResponseModal) {
                super.onPostExecute(basicResponseModal);
                if (basicResponseModal instanceof OffersModel) {
                    OffersModel offersModel = (OffersModel) basicResponseModal;
                    if (offersModel != null && offersModel.getOffers() != null && offersModel.getOffers().size() > 0) {
                        // The campaign response is taken to describe this promo, so the first
                        // offer is used without matching any code.
                        generatedOffer = offersModel.getOffers().get(0);
                        /*Load the offer immediately. The user has already logged in*/
                        applyCoupon();
                        // applyCoupon only starts a request, so the details are drawn now and
                        // drawn again when the load result arrives.
                        loadDetailsView();
                    } else {
                        showNotAvailableMsg();
                    }
                } else {
                    showNotAvailableMsg();
                }
            }
        };
        String channelName = DealsConfig.getChannel();
        // Both the client and the campaign id are derived from the promo code itself.
        String clientName = DealsConfig.getClient(mPromoCoupon);
        String env = DealsConfig.getEnv();
        String offerRequestType = "GET";
        String campaignId = DealsConfig.getCampaignId(mPromoCoupon);
        String offset = "1";
        // "campaignoffers" selects the request kind; offset "1" is sent as given.
        offerTask.execute(new String[]{"campaignoffers", channelName, clientName, env, offerRequestType, sywrNum, campaignId, offset});
    }

    /**
     * Display not available message when rest api does not return the coupon information
     */
    private void showNotAvailableMsg() {
        Logger.d(TAG, "showNotAvailableMsg-->");
        // Only the spinner is hidden here. The details layout is made visible only by
        // loadDetailsView, so this message replaces it.
        notAvailableLayout.setVisibility(View.VISIBLE);
        mSpinner.setVisibility(View.GONE);
    }

    /**
     * Display information from the offer
     */
    void loadDetailsView() {
        // Called after every fetch and after every clip result, so it fully rebuilds the text,
        // images, spans and button each time.
        Logger.d(TAG, "loadDetailsView-->");
        String description, disclaimer;
        mLayout.setVisibility(View.VISIBLE);
        mSpinner.setVisibility(View.GONE);
        String title1 = generatedOffer.getTitle();
        String title2 = generatedOffer.getTitle2();
        // Null titles become empty strings so the joined HTML never contains the word null.
        // Example: "20% off" and null give "20% off ".
        if (title1 == null) {
            title1 = "";
        }
        if (title2 == null) {
            title2 = "";
        }
        mOfferTitle.setText(Html.fromHtml(title1 + " " + title2));
        mExpireStatus.setText(" " + generatedOffer.getEndDate());
        // In Picasso a height of 0 means scale proportionally, so the image is 200 pixels wide
        // with its aspect ratio kept.
        Picasso.get().load(generatedOffer.getImageUrl()).resize(200, 0).into(mCouponImage);
        // Don't display barcode for "YT" source or "message" type offers
        if (generatedOffer.getOfferSource() != null && (generatedOffer.getOfferSource().equalsIgnoreCase("YT") || generatedOffer.getOfferType().equalsIgnoreCase("message"))) {
            mCouponBarcode.setVisibility(View.GONE);
        } else {
            Picasso.get().load(generatedOffer.getBarCodeUrl()).resize(200, 0).into(mCouponBarcode);
            mCouponBarcode.setVisibility(View.VISIBLE);
        }

        description = generatedOffer.getDescription();
        // With no description, the description views keep their layout visibility and old text.
        if (description != null) {
            mDescription.setText(Html.fromHtml(description));
            mDescription.setVisibility(View.VISIBLE);
            mDescTitle.setVisibility(View.VISIBLE);
        }
        disclaimer = generatedOffer.getDisclaimer();
        if (disclaimer == null) disclaimer = "";
        mDisclaimer.setText(Html.fromHtml(disclaimer));
        /*Add Link in the eligibility message*/
        String linkText = " " + generatedOffer.getEligibility();
        SpannableStringBuilder spanTxt = new SpannableStringBuilder(linkText);
        if (linkText.contains("Online")) {
            // Only the first "Online" is linked. Its click opens the "Online" eligibility dialog,
            // and the span is drawn in the login text color without an underline.
            spanTxt.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint tp) {
                    tp.setColor(ContextCompat.getColor(getContext(), R.color.login_text_color)); //<- Change link color here
                    tp.setUnderlineText(false);  //<- Removes the underline
                }

                @Override
                public void onClick(View widget) {

                    NativeDialogFragment eligibilityDialog = new NativeDialogFragment(mBaseactivity, "Online");
                    eligibilityDialog.show(((MenuDrawerActivity) mBaseactivity).getSupportFragmentManager(), "Online");

                }
            }, linkText.indexOf("Online"), linkText.indexOf("Online") + 6, 0);
        }
        if (linkText.contains("In-Store")) {
            // Same link for the first "In-Store", which opens the "In-Store" eligibility dialog.
            spanTxt.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint tp) {
                    tp.setColor(ContextCompat.getColor(getContext(), R.color.login_text_color)); //<- Change link color here
                    tp.setUnderlineText(false);  //<- Removes the underline
                }

                @Override
                public void onClick(View widget) {
                    NativeDialogFragment eligibilityDialog = new NativeDialogFragment(mBaseactivity, "In-Store");
                    eligibilityDialog.show(((MenuDrawerActivity) mBaseactivity).getSupportFragmentManager(), "In-Store");

                }
            }, linkText.indexOf("In-Store"), linkText.indexOf("In-Store") + 8, 0);
        }
        // Without LinkMovementMethod the TextView would not send taps to the clickable spans.
        mRedeemableStatus.setMovementMethod(LinkMovementMethod.getInstance());
        mRedeemableStatus.setText(spanTxt);

        // Hiding applies only to unsaved coupons; a saved coupon keeps the button so it can show
        // its clipped state. The button is never made visible again here.
        if (disableLoadInd && !isSaved) {
            mLoadCouponBtn.setVisibility(View.GONE);
        }
        // Runs after the visibility check, so a hidden button still gets its text and background
        // updated.
        updateLoadCouponButton(isSaved);
    }

    /**
     * Update button states
     *
     * @param isLoaded is or not the coupon already loaded
     */
    void updateLoadCouponButton(boolean isLoaded) {
        // A clipped coupon gets the loaded background and cannot be clicked, so a second clip
        // cannot start from this button.
        if (isLoaded) {
            mLoadCouponBtn.setText("Coupon Clipped");
            try {
                // setBackground exists from API 16; older devices use setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mLoadCouponBtn.setBackground(mBaseactivity.getResources().getDrawable(R.drawable.offer_loaded_btn));
                } else {
                    mLoadCouponBtn.setBackgroundDrawable(mBaseactivity.getResources().getDrawable(R.drawable.offer_loaded_btn));
                }
            } catch (Exception e) {
                // A failure to set the background is only logged; the text and clickable state are
                // still applied.
                Logger.e(e);
            }
            mLoadCouponBtn.setClickable(false);
        } else {
            mLoadCouponBtn.setText("Clip Coupon");
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mLoadCouponBtn.setBackground(mBaseactivity.getResources().getDrawable(R.drawable.offer_positive_btn));
                } else {
                    mLoadCouponBtn.setBackgroundDrawable(mBaseactivity.getResources().getDrawable(R.drawable.offer_positive_btn));

                }
            } catch (Exception e) {
                Logger.e(e);
            }
            mLoadCouponBtn.setClickable(true);
        }
    }

    /**
     * Shows the dialog screen after the user has logged in successfully
     */
    void showDialogAferLogin() {
        if (isAfterLoginDialogReqd) {
            Logger.d(TAG, "showDialogAferLogin-->");
            // Read as a string preference; any value other than "false" in any letter case lets
            // the dialog show.
            String showAfterLoginDialog = Util.getStringSharedPreference(getActivity(), "Show Coupon After Login Dialog");
            if (!showAfterLoginDialog.equalsIgnoreCase("false")) {
                try {
                    NativeDialogFragment saveOffersDialog = new NativeDialogFragment(mBaseactivity, "afterLoginDialog");
                    saveOffersDialog.show(((MenuDrawerActivity) mBaseactivity).getSupportFragmentManager(), "afterLoginDialog");
                } catch (IllegalStateException e) {
                    // Repeated calls to showing this dialog may cause an exception
                }
            }
            // Cleared whether or not the dialog was shown, so each pending login produces at most
            // one dialog.
            isAfterLoginDialogReqd = false;
        }
    }

    /**
     * Loads the coupon for a logged in user.
     * If the after login dialog is pending, the offer uuid is retrieved first.
     */
    void applyCoupon() {
        Logger.d(TAG, "applyCoupon-->");
        // Does nothing until an offer has been fetched or mapped.
        if (generatedOffer != null) {
            // After a login, the saved offers are fetched so that generatedOffer gets the uuid the
            // server holds for the same offer code.
            if (isAfterLoginDialogReqd) {
                //Retrieve the offer uuid that corresponds to the offer code
                final AppSingleton appSingleton = AppSingleton.getInstance();
                SavedOffersTask offersTask = new SavedOffersTask("getOffers") {
                    @Override
                    protected void onPostExecute(SALResponseModel responseModal) {
                        super.onPostExecute(responseModal);
                        if (responseModal != null && responseModal instanceof OffersModel) {
                            OffersModel offersModel = (OffersModel) responseModal;
                            //Get the offer information and pass to fragment
                            if (offersModel != null && offersModel.getOffers() != null) {
                                // Stops at the first matching code. If nothing matches, the uuid
                                // stays unchanged and loadCoupon still runs.
                                for (Offer offer : offersModel.getOffers()) {
                                    // Get only the matching offer code from the Result
                                    if (offer != null && offer.getOfferCode().equals(generatedOffer.getOfferCode())) {
                                        generatedOffer.setOfferUuid(offer.getOfferUuid());
                                        break;
                                    }
                                }
                                // loadCoupon runs only when the offer list was present; otherwise
                                // the not-available message and a toast are shown.
                                loadCoupon();
                            } else {
                                showNotAvailableMsg();
                                ((MenuDrawerActivity) mBaseactivity).showToast("The coupon could not be loaded . PLease try again.");
                            }

                        } else {
                            ((MenuDrawerActivity) mBaseactivity).showToast("The coupon could not be loaded . PLease try again.");
                        }

                    }
                };
                String chnnel = DealsConfig.getChannel();
                String cli = DealsConfig.getClient();
                String en = DealsConfig.getEnv();
                String reqTyp = "POST";
                String sywrNo = Util.getStringSharedPreference(mBaseactivity, "SYWR_NUMBER");
                String accpt = DealsConfig.getOfferSource(mBaseactivity);
                String custmerUUID = appSingleton.getCustomerUuid();
                String intSessionId = appSingleton.getInteractionSessionId();
                String loadOffer = "login";
                // Positional array; "login" as the last element marks this as the post-login
                // lookup.
                offersTask.execute(new String[]{chnnel, cli, en, reqTyp, sywrNo, accpt, custmerUUID, intSessionId, loadOffer});
            } else {
                // No login just happened, so the current uuid is used as it is.
                loadCoupon();
            }
        }
    }

    /**
     * PRIVATE METHOD FOR CALLING LOAD OFFER AND INCREMENTING THE CLIP COUNT TO CHECK FOR RATE APP OCCURRENCE
     */
    private void loadCoupon() {
        int couponClipCount = 1;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mBaseactivity);
        // The starting value 1 is always overwritten. The stored count starts at 0, so the first
        // clip stores 1, the second 2, and so on.
        couponClipCount = prefs.getInt("couponClipCount", 0);
        couponClipCount++;
        // commit writes the new count synchronously before the rate-app check that follows.
        prefs.edit().putInt("couponClipCount", couponClipCount).commit();
        ((BaseActivity) mBaseactivity).triggerRateApp(false);
        // The CSO is read before the load request starts and is then passed to click tracking.
        String CSO = generatedOffer.getCso();
        loadWithCSO();
        // Tracking fires as soon as the request starts, whatever its outcome.
        OmnitureUtils.trackBasicCouponClick(CSO);
    }


    /*
     * Load (clip) the selected offer*/

    private void loadWithCSO() {
        Logger.d(TAG, "loadWithCSO-->");
        AppSingleton appSingleton = AppSingleton.getInstance();
        // The "loadcoupon" request clips the offer; its result decides isSaved.
        SavedOffersTask task = new SavedOffersTask("loadcoupon") {
            @Override
            protected void onPostExecute(SALResponseModel responseModal) {
                super.onPostExecute(responseModal);
                if (responseModal != null && responseModal instanceof OffersModel) {
                    OffersModel offersModel = (OffersModel) responseModal;

                    //If the save offer was successful, mark the coupon as saved
                    if (offersModel.getSuccess() != null && offersModel.getSuccess()) {
                        // isSaved becomes true only on an explicit success flag; a null flag
                        // counts as not saved.
                        isSaved = true;
                        // Show result dialog
                        showDialogAferLogin();
                    }
                }
                // Redraws whatever the outcome, so the button reflects the current isSaved.
                loadDetailsView();
            }
        };
        String chnnel = DealsConfig.getChannel();
        String cli = DealsConfig.getClient();
        String en = DealsConfig.getEnv();
        String reqType = "POST";
        // The offer is identified to the server by its code together with the user's SYWR number
        // and session ids.
        String ofrCde = generatedOffer.getOfferCode();
        String sywrNo = Util.getStringSharedPreference(mBaseactivity, "SYWR_NUMBER");
        String custmerUUID = appSingleton.getCustomerUuid();
        String intSession = appSingleton.getInteractionSessionId();
        String offerSource = DealsConfig.getOfferSource(mBaseactivity);
        task.execute(new String[]{chnnel, cli, en, reqType, ofrCde, sywrNo, custmerUUID, intSession, offerSource});
    }


    /*
     * Generate CSO and save the selected offer
     */
    private void loadWithoutCSO() {
        Logger.d(TAG, "loadWithoutCSO-->");
        // Generates a CSO and saves in one "generateCSO,save" request, and keeps the response in
        // the offersModel field.
        OffersTask task = new OffersTask() {
            @Override
            protected void onPostExecute(SALResponseModel basicResponseModal) {
                super.onPostExecute(basicResponseModal);
                if (basicResponseModal instanceof OffersModel) {
                    offersModel = (OffersModel) basicResponseModal;
                    //If the save offer was successful, mark the coupon as saved
                    if (offersModel != null && offersModel.getSuccess() != null && offersModel.getSuccess()) {
                        isSaved = true;
                        // Show result dialog
                        showDialogAferLogin();
                    }
                }
                loadDetailsView();
            }
        };

        StringBuilder offerSource = new StringBuilder("PIKATO");
        // ",MFR" is added only when the store name differs from the compared value and the user is
        // a guest.
        if (!AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS") && !IRPSessionUtils.isMemberLoggedIn()) {
            offerSource.append(",MFR");
        }

        // Positional array in the same order as generateCSO's, ending with the offer's code, SYWR
        // number, uuid and id.
        task.execute(new String[]{"generateCSO,save", DealsConfig.getChannel(), DealsConfig.getClient(), DealsConfig.getEnv(), "POST", offerSource.toString(), AppSingleton.getInstance().getCustomerUuid(), AppSingleton.getInstance().getInteractionSessionId(), generatedOffer.getOfferCode(), Util.getStringSharedPreference(mBaseactivity, "SYWR_NUMBER"), generatedOffer.getOfferUuid(), generatedOffer.getOfferId()});
    }

}
