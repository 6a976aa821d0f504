package com.android.sears.corenative.customviews.builders;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.fragment.ZipCodeDialogFragment;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.tasks.sal.store.StoreLocationByZipCodeTask;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;

import java.util.List;

/**
 * Builds the pricing and availability message shown on the search tabs.
 */

public class SearchViewBuilder {
    /**
     * The radius is kept as a string because it is passed to the store task with its other string
     * arguments.
     */
    public static final String MILES_100 = "100";
    public static final String MILES_200 = "200";

    public static String TAB_TYPE = "tab_type";
    public static final int TAB_ALL_RESULTS = 0;
    public static final int TAB_NEAREST_STORE = 1;

    /**
     * Tab handler to load and display the corresponding content.
     * Check the current selected tab and do the action accordingly.
     */

    public static void getPricingAndAvailabilityView(final Context context, final TextView pricingAndAvailabilityView,
                                                     final NearestStoreFinder nearestStoreListener,
                                                     int tabType, final boolean isAutomotiveSearch) {
        // Read once. The click listener passes this captured zip even if the saved zip changes
        // later.
        final String zipCode = Util.getZipCode(context);
        final StoreLocationModel storeLocationModal = Util.getSelectedStore(context);
        switch (tabType) {
            case TAB_ALL_RESULTS:
                setLocationMsgForAllResultsTab(context, context.getString(R.string.wel_pricing_availability) + " " + zipCode, pricingAndAvailabilityView);
                break;

            case TAB_NEAREST_STORE:
                if (Util.isStoreSelectedByUser(context)) {
                    // A store the user picked is used as is. The listener gets it with a null
                    // list, and no lookup runs.
                    setLocationMsgForNearestTab(context, pricingAndAvailabilityView, storeLocationModal);

                    if (nearestStoreListener != null) {
                        nearestStoreListener.onNearestFound(storeLocationModal, null);
                    }
                } else {
                    // With no chosen store, the nearest store is looked up within 100 miles. The
                    // message is set when the task finishes.
                    getNearestStoreByZipCode(context, zipCode, MILES_100, nearestStoreListener, pricingAndAvailabilityView, isAutomotiveSearch);
                }

                break;
        }

        pricingAndAvailabilityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFromSearch is set before the dialog opens so the zip change is treated as
                // coming from search.
                AndroidConstants.isFromSearch = true;
                String tabId = BaseActivity.getmTabId();
                ZipCodeDialogFragment zipCodeDialogFragment = ZipCodeDialogFragment.newInstance(zipCode, tabId);
                zipCodeDialogFragment.show(((BaseActivity) context).getSupportFragmentManager(), "zipCode");
                zipCodeDialogFragment.setIsAutomotiveSearch(isAutomotiveSearch);
            }
        });
    }

    /**
     * Shows the store in blue after the pricing prefix, or the model's error message instead.
     */
    private static void setLocationMsgForNearestTab(Context context, TextView pricingAndAvailabilityView, StoreLocationModel storeLocationModal) {
        String storeAddress = "";
        if (storeLocationModal.getErrorMessage() == null) {
            // Kmart shows "siteId-address". For example, site 3456 and "100 MAIN ST" give
            // "3456-100 MAIN ST" before the first letter is uppercased. Other builds show the
            // store name with parentheses removed, so "Sears (Mall)" becomes "Sears Mall".
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("KMART")) {
                storeAddress = storeLocationModal.getSiteId() + "-" + storeLocationModal.getStoreAddress();
                storeAddress = Util.makeFirstLetterToUpperCase(storeAddress);
            } else
                storeAddress = Util.capitalize(storeLocationModal.getStoreName().replaceAll("[()]", ""));
            SpannableStringBuilder spannable = new SpannableStringBuilder(context.getString(R.string.wel_pricing_availability) + " " + storeAddress);
            // Only the first place the address occurs is coloured.
            int begin = spannable.toString().indexOf(storeAddress);
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.welcome_message_blue_color)), begin, begin + storeAddress.length(),
                    0);
            pricingAndAvailabilityView.setText(spannable);
        } else
            pricingAndAvailabilityView.setText(storeLocationModal.getErrorMessage());
    }

    /**
     * Method to getNearestStoreCode From the server by passing the Zipcode.
     *
     * @param context         : Activity context to get the Nearest depending upon the context passed.
     * @param zipCode         : The ZIpcode to get that particular nearest store.
     * @param miles           : The number of miles to get the store within particular radius of the passed zipcode.
     * @param storeAcknowledgeListener : Listener notified with the nearest store once the lookup finishes.
     */
    private static void getNearestStoreByZipCode(final Context context, String zipCode, String miles,
                                                 final NearestStoreFinder storeAcknowledgeListener,
                                                 final TextView pricingAndAvailabilityView, boolean isAutomotive) {
        // Shows the progress bar before the lookup and hides it after, whether or not the lookup
        // succeeded. Arguments go in the order zip, store, caller, radius, automotive flag.
        new StoreLocationByZipCodeTask(context) {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((BaseActivity) context).showProgressBar();
            }

            @Override
            protected void onPostExecute(List<StoreLocationModel> storeLocationModels) {
                super.onPostExecute(storeLocationModels);

                ((BaseActivity) context).hideProgressBar();
                // Success requires a first entry with no error message. That entry is treated as
                // the nearest store, and the full list goes to the listener.
                if (storeLocationModels != null && storeLocationModels.size() > 0 && storeLocationModels
                        .get(0).getErrorMessage() == null) {
                    if (pricingAndAvailabilityView != null)
                        setLocationMsgForNearestTab(context, pricingAndAvailabilityView, storeLocationModels.get(0));
                    if (storeAcknowledgeListener != null)
                        storeAcknowledgeListener.onNearestFound(storeLocationModels.get(0), storeLocationModels);
                } else {
                    // On failure the listener always gets null for both arguments.
                    if (storeAcknowledgeListener != null)
                        storeAcknowledgeListener.onNearestFound(null, null);

                    // The error text is shown only when the first entry carries one. A null or
                    // empty result leaves the current text.
                    if (storeLocationModels != null && storeLocationModels.size() > 0 && storeLocationModels.get(0) != null &&
                            (storeLocationModels.get(0).getErrorMessage() != null))
                        setLocationMsgForNearestTab(context, pricingAndAvailabilityView, storeLocationModels.get(0));

                }
            }

        }.execute(zipCode, context.getString(R.string.store), context.getString(R
                .string.caller_store_locator), miles, String.valueOf(isAutomotive));
    }

    private static void setLocationMsgForAllResultsTab(Context context, String locationMessage, TextView pricingAndAvailabilityView) {
        String zipCode = Util.getZipCode(context);
        SpannableStringBuilder spannable = new SpannableStringBuilder(locationMessage);
        // The zip is read again here. It is the same zip the caller appended, so indexOf finds it.
        // For a zip of "60601", only those five characters are coloured.
        int begin = spannable.toString().indexOf(zipCode);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.welcome_message_blue_color)), begin, begin + zipCode.length(),
                0);
        pricingAndAvailabilityView.setText(spannable);
    }

    /**
     * This interface is used to notify the triggered activity, that the request for NearestStoreCode is successfully acknowledged or not.
     */

    public interface NearestStoreFinder {
        /**
         * Call back method to get notified when the request for NearestStore completes; the store is null when none was found.
         *
         * @param storeLocationModal : The StoreLocationModal item containing value of the nearest store code with the site id so that
         *                           we can get the pricing and availability for that particular zipcode.
         */
        void onNearestFound(StoreLocationModel storeLocationModal, List<StoreLocationModel> storeLocationModelList);
    }
}
