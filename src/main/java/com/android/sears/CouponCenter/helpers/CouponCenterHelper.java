/*
 * Loads coupon offers through SavedOffersTask requests and lays them out as per-category
 * RecyclerViews inside a LinearLayout the caller supplies. loadOffersData picks one of four paths:
 * reuse the cached list; fetch a customer id and session for a user who has none, then load guest
 * offers; load guest offers directly; or, for a logged-in member, fetch offers, then fetch the
 * clipped offers and merge the two. Each successful fetch lands in mOffersList. displayOffer sorts
 * that list, groups it by category with getSortedOffersData, and shows either every offer or, when
 * mCurrentTab names the clipped tab, only saved ones through displayLoadedCoupons. unclipCoupon
 * marks one offer unsaved and calls an AsyncListenerInterface back. The layout, spinner and button
 * fields come from loadOffersData and the constructors, so they must be set before any task
 * callback reaches displayOffer.
 */
package com.android.sears.CouponCenter.helpers;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.CouponCenter.fragments.CouponCenterFragment;
import com.android.sears.CouponCenter.model.CouponCardModel;
import com.android.sears.CouponCenter.tasks.SavedOffersTask;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.adapters.generic.OffersRVAdapter;
import com.android.sears.corenative.constants.DealsConfig;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.modals.AppSingleton;
import com.android.sears.corenative.modals.deals.CouponTracker;
import com.android.sears.corenative.modals.deals.Offer;
import com.android.sears.corenative.modals.deals.OffersModel;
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
import java.util.Objects;

public class CouponCenterHelper {

    /**
     * Static, so it is shared by every helper instance. It is set to true only after a member's
     * offers and clipped offers both load; the cache path in loadOffersData also needs this
     * instance's mOffersList to be non-null.
     */
    public static boolean isDataAvailable = false;
    /**
     * Working offer list. Each successful fetch replaces it, removedSavedOffers merges clipped
     * offers into it, displayOffer sorts it in place, and unclipCoupon flips the saved flag on one
     * of its entries.
     */
    List<Offer> mOffersList;
    /**
     * Summary returned with the member offer response; it feeds the view built by
     * addloadedCouponsCountText.
     */
    CouponTracker tracker;
    public static String mFreeFridayUrl = "";
    public static String mMysteryBagUrl = "";
    public static boolean isMysteryBagAvailable = false;
    public static boolean isFreeFridayAvailable = false;
    /**
     * Static tab name. displayOffer checks it with contains("Clipped Coupons") to choose between
     * the full list and the saved-only list.
     */
    public static String mCurrentTab;
    private String TAG = CouponCenterHelper.class.getSimpleName();
    /**
     * Cast to MenuDrawerActivity in the error toasts and in unclipCoupon, so those paths need that
     * activity type.
     */
    private Context mBaseactivity;
    private LinearLayout mOffersLayout;
    private Button couponButton;
    /**
     * Set only by the three-argument constructor, yet displayOffer calls setVisibility on it, so
     * load through a helper built that way.
     */
    private Button savedButton;
    private ProgressBar mSpinner;
    private View trackerView;
    /**
     * Passed to every OffersRVAdapter so the cards can report back to the caller.
     */
    private AsyncListenerInterface listenerInterface;

    public CouponCenterHelper(Context activity) {
        this.mBaseactivity = activity;
    }

    public CouponCenterHelper(Context activity, AsyncListenerInterface listenerInterface) {
        this.mBaseactivity = activity;
        this.listenerInterface = listenerInterface;
    }

    /**
     * Delegates to the two-argument constructor with the fragment as the listener, so the fragment
     * itself receives onTaskCompleted calls.
     */
    public CouponCenterHelper(Context activity, CouponCenterFragment main, Button btn) {
        this(activity, main);
        savedButton = btn;
    }

    /**
     * Counts offers in mOffersList whose saved flag is Boolean.TRUE; a null saved flag counts as
     * not saved. Every offer falls into exactly one category group, so the result equals the
     * number of saved offers, and a null or empty list gives 0.
     */
    public int getLoadedCountFromOffersList(){
        int count = 0;
        ArrayList<HashMap<String, ArrayList<Offer>>> sortedDATA = getSortedOffersData(mOffersList);
        for (HashMap<String, ArrayList<Offer>> hashMapData : sortedDATA) {
            for (Map.Entry<String, ArrayList<Offer>> sortedOffersdata : hashMapData.entrySet()) {
                ArrayList<Offer> arrayListDATA = sortedOffersdata.getValue();
                for (int i = 0; i < arrayListDATA.size(); i++) {
                    if (Boolean.TRUE.equals(arrayListDATA.get(i).getSaved())) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    //Load All Coupons of (Available, Loaded Coupons)
    public void loadOffersData(final Button couponbtn, final LinearLayout offersLayout, final ProgressBar
            spinner, final LinearLayout couponsErrorLayout) {
        // Stores the views on the fields first, because the task callbacks and displayOffer read
        // the fields rather than the parameters.
        Logger.i(TAG, "loadOffersData-->");
        mOffersLayout = offersLayout;
        couponButton = couponbtn;
        String uuId = AppSingleton.getInstance().getCustomerUuid();
        String interactionSessionId = AppSingleton.getInstance().getInteractionSessionId();
        mSpinner = spinner;

        // Cache path: redraw from memory with no request. A freshly built helper has a null
        // mOffersList and so always fetches, even when the static flag is true.
        if (isDataAvailable && mOffersList != null) {
            mOffersLayout.removeAllViews();
            displayOffer(mOffersList, couponsErrorLayout);
            mSpinner.setVisibility(View.GONE);
        } else if (uuId == null) {
            // With no customer uuid yet, this request obtains an id and session first. Storing
            // them in AppSingleton lets later calls skip this step and go straight to the offers
            // request.
            SavedOffersTask tokenTask = new SavedOffersTask("getvertical") {
                protected void onPostExecute(SALResponseModel responseModal) {
                    super.onPostExecute(responseModal);
                    if (responseModal != null && responseModal instanceof OffersModel) {
                        OffersModel guestUserOfferList = (OffersModel) responseModal;
                        AppSingleton.getInstance().setCustomerUuid(guestUserOfferList.getCustomerUuid());
                        AppSingleton.getInstance().setInteractionSessionId(guestUserOfferList.getInteractionSessionId());
                        // Login state is checked again inside the guest callback, so a member who
                        // logs in while this request is pending is routed to the member path.
                        callSalOfferAPIforGuest(guestUserOfferList.getCustomerUuid(), guestUserOfferList
                                .getInteractionSessionId(), offersLayout, couponsErrorLayout);
                    } else {
                        // Any missing or non-OffersModel response hides the spinner and shows the
                        // error layout; the offers layout is left as it was.
                        mSpinner.setVisibility(View.GONE);
                        couponsErrorLayout.setVisibility(View.VISIBLE);
                    }
                }
            };
            tokenTask.execute("getvertical", mBaseactivity.getResources().getString(R.string.default_url), "dc",
                    "PROD", "GET", "PIKATO,HC,TI,MFR");
        } else if (IRPSessionUtils.isMemberLoggedIn()) {
            //call sal offers for coupon.
            callSalOfferAPI(couponButton, offersLayout, uuId, interactionSessionId, couponsErrorLayout);
        } else {
            callSalOfferAPIforGuest(uuId, interactionSessionId, offersLayout, couponsErrorLayout);
        }
    }

    //Load All Coupons for Guest user.
    private void callSalOfferAPIforGuest(String uuId, final String interactionSessionId, final LinearLayout offersLayout, final LinearLayout couponsErrorLayout) {
        Logger.i(TAG, "callSalOfferAPIforGuest-->");
        SavedOffersTask task;
        // Guest offers request. Its callback either draws the list or hands off to callSalOfferAPI
        // when the user is now logged in.
        task = new SavedOffersTask("getOffers") {
            @Override
            protected void onPostExecute(SALResponseModel responseModal) {
                super.onPostExecute(responseModal);
                if (responseModal != null && responseModal instanceof OffersModel) {

                    OffersModel guestUserOfferList = (OffersModel) responseModal;
                    // Login is checked when the response arrives, not when the request starts, so
                    // state changes during the request are honoured.
                    if (!IRPSessionUtils.isMemberLoggedIn()) {
                        mOffersLayout.removeAllViews();
                        mOffersList = guestUserOfferList.getOffers();
                        displayOffer(mOffersList, couponsErrorLayout);
                        mSpinner.setVisibility(View.GONE);
                    } else {
                        // The member call uses the uuid from the response but the session id
                        // passed into this method.
                        callSalOfferAPI(couponButton, offersLayout, guestUserOfferList.getCustomerUuid(), interactionSessionId, couponsErrorLayout);
                    }
                } else {
                    mSpinner.setVisibility(View.GONE);
                    couponsErrorLayout.setVisibility(View.VISIBLE);
                }
            }

        };
        task.execute(mBaseactivity.getResources().getString(R.string.default_url), "dc", "PROD", "GET", "", "PIKATO," +
                "HC,MFR", uuId, interactionSessionId, "");
    }

    //call sal Offer for Coupon.
    private void callSalOfferAPI(final Button couponbtn, final LinearLayout offersLayout, String uuId, String sessionId, final LinearLayout
            couponsErrorLayout) {
        Logger.i(TAG, "callSalOfferAPI-->");
        SavedOffersTask task;
        task = new SavedOffersTask("getOffers") {
            @Override
            protected void onPostExecute(SALResponseModel responseModal) {
                super.onPostExecute(responseModal);
                if (responseModal != null && responseModal instanceof OffersModel) {
                    //Now call for saved offers
                    OffersModel loginOffersList = (OffersModel) responseModal;
                    // The clipped-offers request is chained inside the offers callback, so it runs
                    // only after the offers request succeeds, and both results are available when
                    // merging.
                    SavedOffersTask task = new SavedOffersTask("getclipped") {
                        @Override
                        protected void onPostExecute(SALResponseModel responseModel) {
                            super.onPostExecute(responseModel);
                            if (responseModel != null && responseModel instanceof OffersModel) {
                                OffersModel savedOfferList = (OffersModel) responseModel;
                                mSpinner.setVisibility(View.GONE);
                                // mOffersList is replaced before the merge, because
                                // removedSavedOffers reads and rebuilds that field.
                                mOffersList = loginOffersList.getOffers();
                                tracker = loginOffersList.getTracker();
                                isDataAvailable = true;
                                if (savedOfferList.getOffers() != null) {
                                    // Example: offers [A saved, B, C saved] with clipped [A, D]
                                    // become [B, C, A, D], with A and D marked saved.
                                    removedSavedOffers(savedOfferList.getOffers());
                                } else {
                                    // When the clipped list is null, the error layout is shown
                                    // here. displayOffer still runs next and hides it again if any
                                    // category group exists.
                                    couponbtn.setVisibility(View.VISIBLE);
                                    couponsErrorLayout.setVisibility(View.VISIBLE);
                                }
                                // The tracker view must be inserted after this call, because
                                // displayOffer clears the layout; index 0 then places it above the
                                // category lists.
                                displayOffer(mOffersList, couponsErrorLayout);
                                // The tracker summary is added only for Kmart, with the kbgCoupon
                                // flag "true" and a tracker in the response, above the offers.
                                if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Kmart") && AppFlagModel.getFlag("kbgCoupon").equalsIgnoreCase("true") && tracker != null) {
                                    offersLayout.addView(addloadedCouponsCountText(tracker), 0);
                                }
                            } else {
                                mSpinner.setVisibility(View.GONE);
                                couponsErrorLayout.setVisibility(View.VISIBLE);
                                ((MenuDrawerActivity)mBaseactivity).showToast("The clipped coupon could not be loaded . PLease try again.");
                            }
                        }
                    };
                    // The clipped request is keyed on the member number stored in shared
                    // preferences under SYWR_NUMBER.
                    task.execute(mBaseactivity.getResources().getString(R.string.default_url), "dc", "PROD", "GET",
                            Util.getStringSharedPreference(mBaseactivity, "SYWR_NUMBER"));
                } else {
                    mSpinner.setVisibility(View.GONE);
                    couponsErrorLayout.setVisibility(View.VISIBLE);
                    ((MenuDrawerActivity)mBaseactivity).showToast("The offer could not be loaded . PLease try again.");
                }
            }
        };
        // The stored member number chooses the filter. An empty value or "-1" leaves TI out, so
        // for the second store branch "-1" gives "PIKATO,HD,HC,MFR"; the first store-name branch
        // also never sends MFR.
        String applied_sywr = Util.getStringSharedPreference(mBaseactivity, "SYWR_NUMBER");
        String filter;
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            filter = applied_sywr.isEmpty() || applied_sywr.equalsIgnoreCase("-1") ? "PIKATO,HD,HC" : "PIKATO,TI,HD,HC";
        } else {
            filter = applied_sywr.isEmpty() || applied_sywr.equalsIgnoreCase("-1") ? "PIKATO,HD,HC,MFR" : "PIKATO,TI,HD,HC,MFR";
        }
        task.execute(mBaseactivity.getResources().getString(R.string.default_url), "dc", "PROD", "POST",
                applied_sywr, filter, uuId, sessionId, "login");
    }

    /**
     * Rebuilds mOffersList from the clipped list the server returned. Unsaved offers are kept.
     * Saved offers are kept only if their code is absent from the clipped list, compared
     * case-insensitively. Every clipped offer is then appended and marked saved, so an offer
     * present in both lists appears once, as the clipped copy. The caller passes a non-null list.
     */
    private void removedSavedOffers(List<Offer> savedOffersList) {


        Logger.i(TAG, "removedSavedOffers-->");

        List<Offer> tempList = new ArrayList<Offer>();
        boolean flag = false;
        if (mOffersList != null) {
            for (Offer offerList : mOffersList) {
                if (Boolean.TRUE.equals(offerList.getSaved())) {
                    // Reset for each saved offer, so a match found for an earlier offer does not
                    // carry over.
                    flag = false;
                    for (Offer savedOfferList : savedOffersList) {
                        if (savedOfferList.getOfferCode().equalsIgnoreCase(offerList.getOfferCode())) {
                            flag = true;
                        }
                    }
                    if (!flag) {
                        tempList.add(offerList);
                    }
                } else {
                    tempList.add(offerList);
                }
            }
        }

        // Only with no offers list and no clipped offers is mOffersList left as it was.
        if (mOffersList != null || !savedOffersList.isEmpty()) {
            mOffersList = tempList;
            //clubbing saved offers to available tab.
            mOffersList.addAll(updatedSavedOffers(savedOffersList, true));
        }

    }

    /**
     * Mutates the given offers in place and returns the same list, so the caller appends the very
     * objects it received.
     */
    private List<Offer> updatedSavedOffers(List<Offer> savedOffers, boolean status) {
        for (Offer savedOfferList : savedOffers) {
            savedOfferList.setSaved(status);
        }
        return savedOffers;
    }

    private View addloadedCouponsCountText(CouponTracker tracker) {
        Logger.i(TAG, "addloadedCouponsCountText-->");
        LayoutInflater inflater = (LayoutInflater) mBaseactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the layout_* attributes of the XML root are ignored
        // until the caller adds the view to the offers layout.
        trackerView = inflater.inflate(R.layout.coupon_tracker, null);
        TextViewSansBold count = (TextViewSansBold) trackerView.findViewById(R.id.coupon_value);
        TextViewSansBold price = (TextViewSansBold) trackerView.findViewById(R.id.coupon_clip_value);
        // Both values are rendered as prices with Util.formatPrice, one for the tracker's value
        // and one for its clip value.
        count.setText(Util.formatPrice(tracker.getValue()));
        price.setText(Util.formatPrice(tracker.getclipValue()));
        return trackerView;
    }

    /**
     * Case-insensitive substring match on offer titles; returns on the first hit. It expects
     * mOffersList to be set.
     */
    private boolean isspecialCouponAlreadyLoaded(String specailOfferName) {
        for (Offer offerArrayData : mOffersList) {
            if (offerArrayData.getTitle().toLowerCase().contains(specailOfferName.toLowerCase())) {
                return true;

            }
        }
        return false;
    }

    /**
     * Same counting as getLoadedCountFromOffersList, but over the list passed in rather than the
     * field.
     */
    private int getLoadedCount(List<Offer> receivedOfferList) {
        int count = 0;
        ArrayList<HashMap<String, ArrayList<Offer>>> sortedDATA = getSortedOffersData(receivedOfferList);
        for (HashMap<String, ArrayList<Offer>> hashMapData : sortedDATA) {
            for (Map.Entry<String, ArrayList<Offer>> sortedOffersdata : hashMapData.entrySet()) {
                ArrayList<Offer> arrayListDATA = sortedOffersdata.getValue();
                for (int i = 0; i < arrayListDATA.size(); i++) {
                    if (Boolean.TRUE.equals(arrayListDATA.get(i).getSaved())) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    //Display Available offers.
    private void displayOffer(List<Offer> receivedOfferList, LinearLayout couponsErrorLayout) {
        Logger.i(TAG, "displayOffer-->");
        // Clears the layout on every call, including the clipped-tab branch, so nothing from a
        // previous render remains.
        mOffersLayout.removeAllViews();
        if (receivedOfferList != null) {
            // Sorts the caller's list in place by category, so mOffersList itself ends up
            // reordered. Grouping keeps first-appearance order, so the groups are then drawn in
            // category order.
            Collections.sort(receivedOfferList, new Comparator<Offer>() {
                @Override
                public int compare(final Offer object1, final Offer object2) {
                    return object1.getCategory().compareTo(object2.getCategory());
                }
            });

            ArrayList<HashMap<String, ArrayList<Offer>>> sortedDATA = getSortedOffersData(receivedOfferList);

            final int count = getLoadedCount(receivedOfferList);
            if (count <= 0) {
                savedButton.setVisibility(View.VISIBLE);
            } else {
                savedButton.setVisibility(View.VISIBLE);
            }

            // The count is never negative, so this branch depends only on the tab name. It returns
            // before the full list is built, leaving the error layout for displayLoadedCoupons to
            // manage.
            if (count >= 0 && mCurrentTab != null && mCurrentTab.contains("Clipped Coupons")) {
                displayLoadedCoupons(receivedOfferList, mOffersLayout, couponsErrorLayout);
                return;
            }

            // The grouping is non-empty whenever the list has at least one offer, so an empty list
            // shows the error layout.
            if (sortedDATA != null && sortedDATA.size() > 0) {
                couponsErrorLayout.setVisibility(View.GONE);
                for (HashMap<String, ArrayList<Offer>> hashMapData : sortedDATA) {
                    for (Map.Entry<String, ArrayList<Offer>> sortedOffersdata : hashMapData.entrySet()) {
                        ArrayList<Offer> arrayListDATA = sortedOffersdata.getValue();
                        RecyclerView couponsRecyclerView = new RecyclerView(mBaseactivity);
                        //Adding Category View.
                        if (IRPSessionUtils.isMemberLoggedIn()) {
                            TextViewSansBold txtView = new TextViewSansBold(mBaseactivity);
                            txtView.setPadding(30, 50, 10, 20);
                            txtView.setTextSize(16);
                            txtView.setText(arrayListDATA.get(0).getCategory() + " (" + arrayListDATA.size() + ")");
                            txtView.setTextColor(mBaseactivity.getResources().getColor(R.color.default_text_color));
                            mOffersLayout.addView(txtView);

                        }
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mBaseactivity);
                        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        couponsRecyclerView.setLayoutManager(mLayoutManager);
                        // Disabling nested scrolling keeps each inner list from running its own
                        // nested scroll inside the stacked layout.
                        couponsRecyclerView.setNestedScrollingEnabled(false);
                        // Adapter mode 0 is used here for the full list; displayLoadedCoupons
                        // passes 3 for the saved-only list.
                        OffersRVAdapter mAdapter = new OffersRVAdapter(Offer.getUICards(arrayListDATA, 0), mBaseactivity, 0,
                                listenerInterface, this);
                        couponsRecyclerView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                        mOffersLayout.addView(couponsRecyclerView);
                    }

                }
            } else {
                couponsErrorLayout.setVisibility(View.VISIBLE);
            }
            if (getLoadedCount(receivedOfferList) <= 0) {
                savedButton.setVisibility(View.VISIBLE);
            } else {
                savedButton.setVisibility(View.VISIBLE);
            }
        } else {
            // A null list, as before any successful fetch, shows only the error layout after
            // clearing the offers.
            couponsErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Draws one RecyclerView per category that has at least one saved offer, with no category
     * headers. It does not clear offersLayout itself; displayOffer clears it before calling. The
     * error layout is hidden first and shown again only when no category had a saved offer.
     */
    public void displayLoadedCoupons(List<Offer> receivedOfferList, LinearLayout offersLayout, LinearLayout couponsErrorLayout) {
        Logger.i(TAG, "displayLoadedCoupons-->");
        couponsErrorLayout.setVisibility(View.GONE);
        ArrayList<HashMap<String, ArrayList<Offer>>> sortedDATA = getSortedOffersData(receivedOfferList);
        boolean isSaveOfferAvailable = false;
        for (HashMap<String, ArrayList<Offer>> hashMapData : sortedDATA) {
            for (Map.Entry<String, ArrayList<Offer>> sortedOffersdata : hashMapData.entrySet()) {
                ArrayList<Offer> arrayListDATA = sortLoadedCoupons(sortedOffersdata.getValue());
                if (arrayListDATA.size() > 0) {
                    RecyclerView couponsRecyclerView = new RecyclerView(mBaseactivity);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(mBaseactivity);
                    mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    couponsRecyclerView.setLayoutManager(mLayoutManager);
                    couponsRecyclerView.setNestedScrollingEnabled(false);
                    OffersRVAdapter mAdapter = new OffersRVAdapter(Offer.getUICards(arrayListDATA, 0), mBaseactivity, 3,
                            listenerInterface, this);
                    couponsRecyclerView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                    offersLayout.addView(couponsRecyclerView);
                    isSaveOfferAvailable = true;
                }
            }
        }
        if (!isSaveOfferAvailable) {
            couponsErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Filters rather than sorts: it keeps offers whose saved flag is Boolean.TRUE, in their
     * original order, in a new list.
     */
    private ArrayList<Offer> sortLoadedCoupons(ArrayList<Offer> arrayList) {
        ArrayList<Offer> sortedList = new ArrayList<Offer>();
        for (int i = 0; i < arrayList.size(); i++) {
            if (Boolean.TRUE.equals(arrayList.get(i).getSaved())) {
                sortedList.add(arrayList.get(i));
            }
        }
        return sortedList;
    }

    //returns sortedOffers
    private ArrayList<HashMap<String, ArrayList<Offer>>> getSortedOffersData(List<Offer> receivedOfferList) {
        HashMap<String, ArrayList<Offer>> hashMap;
        HashMap<String, ArrayList<Offer>> hashMapDATA;
        ArrayList<HashMap<String, ArrayList<Offer>>> sortedDATA = new ArrayList<>();
        Logger.i(TAG, "getSortedOffersData-->");
        if (receivedOfferList != null) {
            for (int i = 0; i < receivedOfferList.size(); i++) {
                String key = receivedOfferList.get(i).getCategory();
                if (getCategoryHashmap(key, sortedDATA) != null) {
                    hashMapDATA = getCategoryHashmap(key, sortedDATA);
                    if (hashMapDATA != null && !hashMapDATA.isEmpty()) {
                        // Each group map holds exactly one entry, so its first value is the
                        // group's list.
                        hashMapDATA.values().iterator().next().add(receivedOfferList.get(i));
                    }
                } else {
                    hashMap = new HashMap<>();
                    ArrayList<Offer> offerTempList = new ArrayList<>();
                    offerTempList.add(receivedOfferList.get(i));
                    // Concatenating with "" stores a null category under the text "null".
                    hashMap.put(key + "", offerTempList);
                    sortedDATA.add(hashMap);
                }
            }

        }
        return sortedDATA;
    }

    /**
     * Linear search over the groups, comparing each key case-insensitively with the category name.
     * It returns the first matching map, or null when none matches, which tells the caller to
     * start a new group.
     */
    private HashMap<String, ArrayList<Offer>> getCategoryHashmap(String categoryName, ArrayList<HashMap<String, ArrayList<Offer>>>
            sortedDATA) {
        HashMap<String, ArrayList<Offer>> hashMap = null;
        for (HashMap<String, ArrayList<Offer>> tempHas : sortedDATA) {
            for (Map.Entry<String, ArrayList<Offer>> sortedDataMap : tempHas.entrySet()) {
                if (sortedDataMap.getKey().equalsIgnoreCase(categoryName)) {
                    hashMap = tempHas;
                    return hashMap;
                }
            }
        }
        return hashMap;
    }

    /**
     * Asks the server to unclip one offer by uuid and member number. On success it marks the first
     * offer in mOffersList with an equal uuid (compared null-safely) as unsaved and then notifies
     * the listener. If the response fails or no uuid matches, the listener is not called.
     */
    public void unclipCoupon(final CouponCardModel couponCardModel, final AsyncListenerInterface asi) {
        SavedOffersTask task = new SavedOffersTask("unclip") {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((MenuDrawerActivity)mBaseactivity).showProgressBar();
            }

            protected void onPostExecute(SALResponseModel responseModel) {
                super.onPostExecute(responseModel);
                ((MenuDrawerActivity)mBaseactivity).hideProgressBar();
                Log.d(getClass().getSimpleName(), "Unclip coupon post execute " + responseModel);
                if (responseModel != null && responseModel instanceof OffersModel) {
                    for (int i = 0; i < mOffersList.size(); i++) {
                        if (Objects.equals(mOffersList.get(i).getOfferUuid(), couponCardModel.getOfferUuid())) {
                            mOffersList.get(i).setSaved(false);
                            // The callback fires once, for the first match only, and the loop
                            // stops there.
                            asi.onTaskCompleted();
                            break;
                        }
                    }
                }
            }
        };

        task.execute(DealsConfig.getChannel(), DealsConfig.getClient(), DealsConfig.getEnv(),
                couponCardModel.getOfferUuid(), Util.getStringSharedPreference(mBaseactivity, "SYWR_NUMBER"));
    }

    /**
     * Callback used by unclipCoupon and handed to each adapter, so the owner can redraw after a
     * coupon's saved state changes.
     */
    public interface AsyncListenerInterface {
        void onTaskCompleted();
    }

}
