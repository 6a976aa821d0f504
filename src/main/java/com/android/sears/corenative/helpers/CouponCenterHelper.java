/*
 * Loads coupon offers through chained asynchronous SavedOffersTask requests and renders them as
 * category-grouped RecyclerViews inside a caller-supplied LinearLayout. loadOffersData is the
 * entry point: it reuses this instance's cached list when the static isDataAvailable flag is set,
 * otherwise first obtains a customer id and session id if none are stored, then takes a guest or
 * member path. The member path requests offers, then the clipped list, merges the two through
 * removedSavedOffers and renders. displayOffer sorts by category, groups with getSortedOffersData,
 * shows either only saved offers or every group depending on the static mCurrentTab, toggles the
 * coupon button and notifies the listener. The layout, button and spinner fields are set by
 * loadOffersData and read by every later callback, so they must be assigned before any response
 * arrives.
 */
package com.android.sears.corenative.helpers;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.adapters.generic.OffersRVAdapter;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.modals.AppSingleton;
import com.android.sears.corenative.modals.deals.CouponTracker;
import com.android.sears.corenative.modals.deals.Offer;
import com.android.sears.corenative.modals.deals.OffersModel;
import com.android.sears.corenative.tasks.sal.deals.SavedOffersTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponCenterHelper {

    /**
     * Target container for rendering; every displayOffer call empties it before adding views, so
     * anything added earlier is lost.
     */
    private LinearLayout           mOffersLayout;
    private Context                mBaseactivity;
    /**
     * When this contains "Clipped Coupons", displayOffer renders only saved offers and leaves the
     * coupon button visibility untouched.
     */
    public static String           mCurrentTab;
    private Button                 couponButton;
    private ProgressBar            mSpinner;
    /**
     * Cached offers for this instance; replaced by each successful response and reordered in place
     * by the category sort in displayOffer.
     */
    List<Offer>                    mOffersList;
    private View                   trackerView;
    public static boolean          isFreeFridayAvailable = false;
    public static boolean          isMysteryBagAvailable = false;
    public static String           mFreeFridayUrl        = "";
    public static String           mMysteryBagUrl        = "";
    /**
     * Static, so it is shared by all instances, but the cache check also needs this instance's
     * mOffersList; it is set to true only on the member path after the clipped list loads, and
     * nothing in this class clears it.
     */
    public static boolean          isDataAvailable       = false;
    private String                 TAG                   = "CouponCenterHelper";

    /**
     * Notified at the end of each displayOffer call that receives a non-null list, for both tabs,
     * but not when the list is null.
     */
    private AsyncListenerInterface listenerInterface;
    /**
     * Summary taken from the member offers response; it is only shown when it is non-null.
     */
    CouponTracker                  tracker;

    /**
     * Callback fired after offers have been placed in the layout.
     */
    public interface AsyncListenerInterface {
        void onTaskCompleted();
    }

    /**
     * The context is cast to MenuDrawerActivity for the member-path and empty-list toasts, so it
     * must be that activity type.
     */
    public CouponCenterHelper(Context context, AsyncListenerInterface listenerInterface) {
        this.mBaseactivity = context;
        this.listenerInterface = listenerInterface;
    }

    /**
     * Stores the views in fields first because the asynchronous callbacks read them from there
     * rather than from these parameters.
     */
    public void loadOffersData(final Button couponbtn, final LinearLayout layout, final ProgressBar spinner) {

        Logger.i(TAG, "loadOffersData-->");

        mOffersLayout = layout;
        couponButton = couponbtn;
        final String customerUuid = AppSingleton.getInstance().getCustomerUuid();
        final String interactionId = AppSingleton.getInstance().getInteractionSessionId();
        mSpinner = spinner;

        // Guests never reach the cached branch, since only the member path sets isDataAvailable,
        // so every guest call fetches the offers again.
        if (isDataAvailable && mOffersList != null) {
            mOffersLayout.removeAllViews();
            displayOffer(mOffersList);
            mSpinner.setVisibility(View.GONE);

        } else {
            // With no stored customer id, a "getvertical" request runs first; its ids are saved to
            // AppSingleton so later calls skip this step, and the flow continues through the guest
            // path, which hands over to the member path if the user has logged in by then.
            if (customerUuid == null) {
                SavedOffersTask getISessionIDTask = new SavedOffersTask("getvertical") {
                    @Override
                    protected void onPostExecute(SALResponseModel responseModal) {
                        super.onPostExecute(responseModal);
                        if (responseModal != null && responseModal instanceof OffersModel) {
                            OffersModel offersModel = (OffersModel) responseModal;
                            AppSingleton.getInstance().setCustomerUuid(offersModel.getCustomerUuid());
                            AppSingleton.getInstance().setInteractionSessionId(offersModel.getInteractionSessionId());
                            callSalOfferAPIforGuest(offersModel.getCustomerUuid(),
                                    offersModel.getInteractionSessionId(), layout);
                        } else {
                            mSpinner.setVisibility(View.GONE);
                            // A null or non-OffersModel response ends the flow here with the
                            // spinner hidden, and nothing is rendered.
                            Toast.makeText(mBaseactivity, mBaseactivity.getResources().getString(R.string.search_error_msg),
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                };
                getISessionIDTask.execute("getvertical",
                        mBaseactivity.getResources().getString(R.string.default_url),
                        "dc",
                        "PROD", "GET", "PIKATO,HC,TI,MFR");
            } else {
                // With ids already stored, the login state alone decides whether the member or
                // guest request is made.
                if (IRPSessionUtils.isMemberLoggedIn()) {
                    callSalOfferAPI(couponbtn, layout, customerUuid, interactionId);
                } else {
                    callSalOfferAPIforGuest(customerUuid, interactionId, layout);
                }
            }
        }
    }

    /**
     * Guest request; login is checked again when the response arrives, so a user who logged in
     * while it was pending is passed to the member path using the customer id from the response.
     */
    private void callSalOfferAPIforGuest(String customerUUid, final String interactionSessionId,
            final LinearLayout layout) {

        Logger.i(TAG, "callSalOfferAPIforGuest-->");

        SavedOffersTask getAllOffersTask = new SavedOffersTask("getOffers") {
            @Override
            protected void onPostExecute(SALResponseModel basicResponseModal) {

                super.onPostExecute(basicResponseModal);
                if (basicResponseModal != null && basicResponseModal instanceof OffersModel) {

                    OffersModel offersList = (OffersModel) basicResponseModal;

                    if (!IRPSessionUtils.isMemberLoggedIn()) {
                        mOffersLayout.removeAllViews();
                        // Guest results are rendered as they are, without a clipped-list merge and
                        // without a tracker summary.
                        mOffersList = offersList.getOffers();
                        displayOffer(mOffersList);
                        mSpinner.setVisibility(View.GONE);
                    } else {
                        callSalOfferAPI(couponButton, layout, offersList.getCustomerUuid(), interactionSessionId);
                    }
                } else {
                    mSpinner.setVisibility(View.GONE);
                    Toast.makeText(mBaseactivity, mBaseactivity.getResources().getString(R.string.search_error_msg),
                            Toast.LENGTH_LONG).show();
                }
            }
        };

        // The ninefold argument array matches the member call's layout, with empty strings where
        // the member call passes the SYWR_NUMBER preference and "login".
        getAllOffersTask.execute(new String[]{mBaseactivity.getResources().getString(R.string.default_url), "dc",
                "PROD", "GET", "", "PIKATO,HC", customerUUid, interactionSessionId, ""});
    }

    /**
     * Member path: two requests in sequence, where the clipped-list request starts only after the
     * offers request returns an OffersModel.
     */
    private void callSalOfferAPI(final Button couponButton, final LinearLayout layout, String customerUuid,
            final String interactionSessionId) {

        Logger.i(TAG, "callSalOfferAPI-->");

        SavedOffersTask getloginOffersTask = new SavedOffersTask("getOffers") {
            @Override
            protected void onPostExecute(SALResponseModel responseModal) {
                super.onPostExecute(responseModal);
                if (responseModal != null && responseModal instanceof OffersModel) {
                    // Held final so the nested clipped-list callback can read the first response
                    // after the second one returns.
                    final OffersModel loginOffersList = (OffersModel) responseModal;

                    SavedOffersTask savedOffersTask = new SavedOffersTask("getclipped") {
                        @Override
                        protected void onPostExecute(SALResponseModel responseModel) {
                            super.onPostExecute(responseModel);

                            if (responseModel != null && responseModel instanceof OffersModel) {
                                OffersModel savedOffers = (OffersModel) responseModel;
                                mSpinner.setVisibility(View.GONE);
                                // mOffersList must be assigned before removedSavedOffers runs,
                                // because that method filters this list against the clipped
                                // offers.
                                mOffersList = loginOffersList.getOffers();
                                tracker = loginOffersList.getTracker();
                                isDataAvailable = true;
                                if (savedOffers.getOffers() != null) {
                                    removedSavedOffers(savedOffers.getOffers());
                                }
                                displayOffer(mOffersList);
                                // The tracker summary appears only for Kmart, with the kbgCoupon
                                // flag set to "true" and a tracker in the response, above the offers.
                                if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Kmart")
                                        && AppFlagModel.getFlag("kbgCoupon").equalsIgnoreCase("true")
                                        && tracker != null) {
                                    // Added after displayOffer, which empties the layout first;
                                    // index 0 places the summary above the offer lists.
                                    layout.addView(addloadedCouponsCountText(tracker), 0);
                                }
                            } else {
                                // If the clipped list fails, the offers already fetched are not
                                // rendered and isDataAvailable stays false.
                                mSpinner.setVisibility(View.GONE);
                                ((MenuDrawerActivity) mBaseactivity)
                                        .showToast("The clipped coupon could not be loaded . PLease try again.");
                            }
                        }
                    };
                    savedOffersTask.execute(new String[]{mBaseactivity.getResources().getString(R.string.default_url),
                            "dc", "PROD", "GET",
                            Util.getStringSharedPreference(mBaseactivity, "SYWR_NUMBER")});
                } else {
                    mSpinner.setVisibility(View.GONE);
                    ((MenuDrawerActivity) mBaseactivity)
                            .showToast("The offer could not be loaded . PLease try again.");
                }
            }
        };
        // Offer types depend on two things: the store-name constant and whether the SYWR_NUMBER
        // preference is non-empty and not "-1". For example, store "SEARS" with "-1" gives
        // "PIKATO,HD,HC", and any other store with a real number gives "PIKATO,TI,HD,HC,MFR".
        String offerTypes = "";
        String SYWRnumber = Util.getStringSharedPreference(mBaseactivity, "SYWR_NUMBER");
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            if (!SYWRnumber.isEmpty() && !SYWRnumber.equalsIgnoreCase("-1")) {
                offerTypes = "PIKATO,TI,HD,HC";
            } else {
                offerTypes = "PIKATO,HD,HC";
            }
        } else {
            if (!SYWRnumber.isEmpty() && !SYWRnumber.equalsIgnoreCase("-1")) {
                offerTypes = "PIKATO,TI,HD,HC,MFR";
            } else {
                offerTypes = "PIKATO,HD,HC,MFR";
            }
        }
        getloginOffersTask.execute(new String[]{mBaseactivity.getResources().getString(R.string.default_url), "dc",
                "PROD", "POST", Util.getStringSharedPreference(mBaseactivity, "SYWR_NUMBER"),
                offerTypes, customerUuid, interactionSessionId, "login"});

    }

    // Drops saved offers that are also in the clipped list, then appends the clipped list marked as saved.
    private void removedSavedOffers(List<Offer> receivedOfferList) {

        Logger.i(TAG, "removedSavedOffers-->");

        // Example: offers [A saved, B unsaved, C saved] and clipped [A, D] give a copy of [B, C],
        // then A and D are appended marked saved, giving [B, C, A, D]. Offer codes match
        // case-insensitively, and saved offers missing from the clipped list are kept.
        List<Offer> receivedOfferListCopy = new ArrayList<>();
        if (mOffersList != null) {
            for (Offer offer : mOffersList) {
                if (Boolean.TRUE.equals(offer.getSaved())) {
                    boolean isAlreadySaved = false;
                    for (Offer receivedOffer : receivedOfferList) {
                        if (receivedOffer.getOfferCode().equalsIgnoreCase(offer.getOfferCode())) {
                            isAlreadySaved = true;
                        }
                    }
                    if (!isAlreadySaved) {
                        receivedOfferListCopy.add(offer);
                    }
                } else {
                    receivedOfferListCopy.add(offer);
                }
            }

        }
        // When mOffersList is null and the clipped list is empty, the list is left as it was.
        if (mOffersList != null || !receivedOfferList.isEmpty()) {
            mOffersList = receivedOfferListCopy;
            mOffersList.addAll(updatedSavedOffers(receivedOfferList, true));
        }

    }

    /**
     * Changes the offers themselves and returns the same list instance rather than a copy.
     */
    private List<Offer> updatedSavedOffers(List<Offer> receivedOfferList, boolean isSaved) {
        for (Offer offer : receivedOfferList) {
            offer.setSaved(isSaved);
        }
        return receivedOfferList;
    }

    /**
     * Inflates coupon_tracker with no parent, keeps it in trackerView and fills the total and
     * clipped values through Util.formatPrice.
     */
    private View addloadedCouponsCountText(CouponTracker tracker) {

        Logger.i(TAG, "addloadedCouponsCountText-->");
        trackerView = ((LayoutInflater) mBaseactivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.coupon_tracker, null);
        TextViewSansBold couponValue = (TextViewSansBold) trackerView.findViewById(R.id.coupon_value);
        TextViewSansBold couponClippedValue = (TextViewSansBold) trackerView.findViewById(R.id.coupon_clip_value);

        couponValue.setText(Util.formatPrice(tracker.getValue()));
        couponClippedValue.setText(Util.formatPrice(tracker.getclipValue()));
        return trackerView;

    }

    /**
     * Case-insensitive substring match against offer titles, stopping at the first hit;
     * mOffersList must be non-null.
     */
    private boolean isspecialCouponAlreadyLoaded(String coupon) {
        boolean alreadyLoaded = false;
        for (Offer offer : mOffersList) {
            if (offer.getTitle().toLowerCase().contains(coupon.toLowerCase())) {
                alreadyLoaded = true;
                break;
            }
        }
        return alreadyLoaded;
    }

    /**
     * Grouping does not change the total, so the result equals the number of offers whose saved
     * flag is Boolean.TRUE; a null flag counts as not saved.
     */
    private int getLoadedCount(List<Offer> receivedOfferList) {
        int count = 0;
        ArrayList<HashMap<String, ArrayList<Offer>>> sortedOffers = getSortedOffersData(receivedOfferList);
        for (HashMap<String, ArrayList<Offer>> dataElement : sortedOffers) {
            for (Map.Entry<String, ArrayList<Offer>> entry : dataElement.entrySet()) {
                ArrayList<Offer> recyclerData = entry.getValue();
                for (int i = 0; i < recyclerData.size(); i++) {
                    if (Boolean.TRUE.equals(recyclerData.get(i).getSaved())) {
                        count++;
                    }
                }

            }
        }
        return count;
    }

    private void displayOffer(List<Offer> receivedOfferList) {
        Logger.i(TAG, "displayOffer-->");
        mOffersLayout.removeAllViews();
        if (receivedOfferList != null) {
            // Sorting in place also reorders the caller's list, which is mOffersList in every call
            // made here. Because getSortedOffersData keeps groups in first-appearance order, this
            // sort makes the groups come out in category order.
            Collections.sort(receivedOfferList, new Comparator<Offer>() {
                @Override
                public int compare(Offer model1, Offer model2) {
                    return model1.getCategory().compareTo(model2.getCategory());
                }
            });

            ArrayList<HashMap<String, ArrayList<Offer>>> sortedOffers = getSortedOffersData(receivedOfferList);
            // On the clipped tab the grouped data computed above is not used, since
            // displayLoadedCoupons groups the list again itself.
            if (mCurrentTab != null && mCurrentTab.contains("Clipped Coupons")) {
                displayLoadedCoupons(receivedOfferList, mOffersLayout);
            } else {
                for (HashMap<String, ArrayList<Offer>> dataElement : sortedOffers) {
                    for (Map.Entry<String, ArrayList<Offer>> entry : dataElement.entrySet()) {

                        ArrayList<Offer> recyclerData = entry.getValue();
                        RecyclerView recyclerView = new RecyclerView(mBaseactivity);
                        // Only members get category headings in the form "category (count)"; for
                        // example, three offers in "Home" give "Home (3)".
                        if (IRPSessionUtils.isMemberLoggedIn()) {
                            TextViewSansBold title = new TextViewSansBold(mBaseactivity);
                            title.setPadding(30, 50, 10, 20);
                            title.setTextSize(16);
                            title.setText(recyclerData.get(0).getCategory() + " (" + recyclerData.size() + ")");
                            title.setTextColor(mBaseactivity.getResources().getColor(R.color.default_text_color));
                            mOffersLayout.addView(title);
                        }
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mBaseactivity);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        // Nested scrolling is turned off so that the stacked lists scroll together
                        // with the outer container.
                        recyclerView.setNestedScrollingEnabled(false);
                        OffersRVAdapter adapter = new OffersRVAdapter(Offer.getUICards(recyclerData, 0), mBaseactivity, 0);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        mOffersLayout.addView(recyclerView);

                    }
                }
                // The coupon button is shown only when at least one offer is saved.
                if (getLoadedCount(receivedOfferList) <= 0) {
                    couponButton.setVisibility(View.GONE);
                } else {
                    couponButton.setVisibility(View.VISIBLE);
                }
            }
            listenerInterface.onTaskCompleted();
        } else {
            ((MenuDrawerActivity) mBaseactivity).showToast("Sorry,no offers could be fetched at this time. Please try again.");
        }
    }

    /**
     * Groups the list without sorting it, keeps only saved offers in each group, skips groups left
     * empty and adds no headings, so the order follows the input list.
     */
    public void displayLoadedCoupons(List<Offer> receivedOfferList, LinearLayout layout) {

        Logger.i(TAG, "displayLoadedCoupons-->");
        layout.removeAllViews();
        ArrayList<HashMap<String, ArrayList<Offer>>> sortedOffers = getSortedOffersData(receivedOfferList);
        for (HashMap<String, ArrayList<Offer>> dataElement : sortedOffers) {
            for (Map.Entry<String, ArrayList<Offer>> entry : dataElement.entrySet()) {

                ArrayList<Offer> recyclerData = sortLoadedCoupons(entry.getValue());
                if (recyclerData.size() > 0) {
                    RecyclerView recyclerView = new RecyclerView(mBaseactivity);

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mBaseactivity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setNestedScrollingEnabled(false);
                    OffersRVAdapter adapter = new OffersRVAdapter(Offer.getUICards(recyclerData, 0), mBaseactivity, 0);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    layout.addView(recyclerView);

                }
            }
        }

    }

    /**
     * Keeps only offers whose saved flag is Boolean.TRUE, preserving their order.
     */
    private ArrayList<Offer> sortLoadedCoupons(ArrayList<Offer> receivedOfferList) {
        ArrayList<Offer> sortedDATA = new ArrayList<Offer>();

        for (int i = 0; i < receivedOfferList.size(); i++) {
            if (Boolean.TRUE.equals(receivedOfferList.get(i).getSaved())) {
                sortedDATA.add(receivedOfferList.get(i));
            }

        }

        return sortedDATA;
    }

    // Groups offers by category, one single-entry map per category in order of first appearance.
    private ArrayList<HashMap<String, ArrayList<Offer>>> getSortedOffersData(List<Offer> receivedOfferList) {

        Logger.i(TAG, "getSortedOffersData-->");
        ArrayList<HashMap<String, ArrayList<Offer>>> sortedDATA = new ArrayList<HashMap<String, ArrayList<Offer>>>();

        // A null input gives an empty list.
        if (receivedOfferList != null) {
            HashMap<String, ArrayList<Offer>> mappedData;
            for (int pos = 0; pos < receivedOfferList.size(); pos++) {
                String category = receivedOfferList.get(pos).getCategory();
                // Keys match case-insensitively, so "Home" and "home" share one group, keyed by
                // whichever spelling appeared first.
                if (getCategoryHashmap(category, sortedDATA) != null) {
                    mappedData = getCategoryHashmap(category, sortedDATA);
                    if (mappedData != null && !mappedData.isEmpty()) {
                        // Each map holds exactly one entry, so its first value is the category's
                        // list.
                        ArrayList<Offer> existingOfferList = mappedData.values().iterator().next();
                        existingOfferList.add(receivedOfferList.get(pos));
                    }

                } else {
                    ArrayList<Offer> newOfferList;
                    mappedData = new HashMap<String, ArrayList<Offer>>();
                    newOfferList = new ArrayList<Offer>();
                    newOfferList.add(receivedOfferList.get(pos));
                    // Concatenating an empty string turns a null category into the key "null", so
                    // the key is never null.
                    mappedData.put(category + "", newOfferList);
                    sortedDATA.add(mappedData);
                }
            }
        }
        return sortedDATA;
    }

    /**
     * Linear scan that returns the first map whose key equals the category ignoring case, or null
     * when none does.
     */
    private HashMap<String, ArrayList<Offer>> getCategoryHashmap(String category,
            ArrayList<HashMap<String, ArrayList<Offer>>> sortedDATA) {
        String keyName = "";
        for (HashMap<String, ArrayList<Offer>> map : sortedDATA) {
            for (Map.Entry<String, ArrayList<Offer>> entry : map.entrySet()) {
                keyName = entry.getKey();
                if (keyName.equalsIgnoreCase(category)) {
                    return map;
                }
            }
        }
        return null;
    }

}
