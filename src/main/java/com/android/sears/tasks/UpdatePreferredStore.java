/*
 * Changes the user's preferred store to the one named in the current product page URL, after a zip
 * code check. validateZipCode runs the zip check and, on success, getStoreAvialableByZipCode
 * fetches nearby stores, picks the one whose number matches the product page's storeNo and passes
 * it to updatePreferredStore. The listener stored by validateZipCode is shared state that
 * updatePreferredStore calls, so it must be set before a store is chosen.
 */
package com.android.sears.tasks;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.tasks.sal.store.StoreLocationByZipCodeTask;
import com.android.sears.corenative.tasks.sal.store.ValidateZipCodeTask;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;

import java.util.List;

public class UpdatePreferredStore  {

    /**
     * Public and set by validateZipCode; callers using getStoreAvialableByZipCode directly must
     * assign it first.
     */
    public UpdateCurrentStoreListener listener = null;

    public interface UpdateCurrentStoreListener {
        void storeUpdated();
    }

    public void validateZipCode(String zipCode, final boolean isGeofence, final Context context, UpdateCurrentStoreListener updateCurrentStoreListener) {
        listener = updateCurrentStoreListener;
        new ValidateZipCodeTask() {
            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                if (context == null)
                    return;
                if (null != salResponseModel && salResponseModel.getResponseCode() == 200) {
                    // The store lookup uses the zip code read through Util.getZipCode, not the
                    // zipCode argument that was validated.
                    getStoreAvialableByZipCode(Util.getZipCode(context), AndroidConstants.STORE_NAME, context.getString(R.string.caller_store_locator), isGeofence, context);
                } else if (null != salResponseModel && salResponseModel.getErrorCode().contains("invalid.zipcode"))
                    Toast.makeText(context, salResponseModel.getErrorMessage(), Toast.LENGTH_LONG).show();
            }
        }.execute(zipCode);
    }

    public void getStoreAvialableByZipCode(final String zipCode, String brand, final String caller, final boolean isGeofence, final Context context) {
        new StoreLocationByZipCodeTask(context) {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(List<StoreLocationModel> listOfStoreLocations) {
                super.onPostExecute(listOfStoreLocations);
                if (context == null)
                    return;
                String pdpStoreNumber = null;
                // Pulls storeNo from the query string: for "...?a=1&storeNo=123" the parts are
                // "a=1" and "storeNo=123", and the text after the last '=' gives "123". With a
                // single parameter its value is taken whatever its name, and with several the last
                // part containing storeNo wins.
                String pdpUrl = ProductDetailFragment.pdpUrl;
                if (pdpUrl != null && !TextUtils.isEmpty(ProductDetailFragment.pdpUrl)) {
                    String formattedPdpUrl = pdpUrl;
                    if (formattedPdpUrl.contains("?")) {
                        String params = formattedPdpUrl.split("\\?")[1];
                        if (params.contains("&")) {
                            String[] paramsarry = params.split("&");
                            for (int i = 0; i < paramsarry.length; i++) {
                                if (paramsarry[i].contains("storeNo")) {
                                    pdpStoreNumber = paramsarry[i].substring(paramsarry[i].lastIndexOf("=") + 1);
                                }
                            }
                        } else {
                            pdpStoreNumber = params.substring(params.lastIndexOf("=") + 1);
                        }
                    }
                }

                if (listOfStoreLocations != null) {
                    for (int i = 0; i < listOfStoreLocations.size(); i++) {
                        // The first store whose number matches ignoring case is chosen; if no
                        // store number was found, equalsIgnoreCase(null) is false and nothing
                        // changes.
                        if (listOfStoreLocations.get(i).getStoreNumber().equalsIgnoreCase(pdpStoreNumber)) {
                            updatePreferredStore(listOfStoreLocations.get(i), isGeofence, context);
                            return;
                        }
                    }
                } else {
                    Log.d("ZipCodeDialogFragment", "zipCodeLocation null");
                }
            }
        }.execute(zipCode, brand, caller);

    }

    /**
     * Copies the chosen store into a new model, notifies the listener, saves it as the selected
     * store, then asks the activity to set the current store by its zip code, whose callback
     * notifies the listener a second time. The context must be a BaseActivity for the cast to
     * succeed.
     */
    private void updatePreferredStore(StoreLocationModel storeLocationModel, final boolean isGeofence, Context context) {
        StoreLocationModel storeLocationModel_ = new StoreLocationModel(storeLocationModel.getStoreName(),
                storeLocationModel.getStoreAddress(), storeLocationModel.getStoreZipCode(), storeLocationModel.getStoreDistance(),
                storeLocationModel.getStoreCity(), storeLocationModel.getStoreStateCode(), storeLocationModel.getStoreNumber(), storeLocationModel.getSiteId());
        listener.storeUpdated();
        Util.setSelectedStore(context, storeLocationModel_, true, true);

        ((BaseActivity) context).setCurrentStore(storeLocationModel_.getStoreZipCode(), new InitialOfferActivity.UpdateCurrentStoreListener() {
            @Override
            public void storeUpdated() {
                UpdatePreferredStore.this.listener.storeUpdated();
            }
        });
    }

}
