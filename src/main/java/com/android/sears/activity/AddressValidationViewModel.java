/*
 * Sends a US address to the validation endpoint and records the outcome on the public
 * addressValidationModel, which starts in the loading state with no data. The request body is JSON
 * built from the five arguments plus fixed country, override and store values. The data source's
 * listener then sets either an error or the returned model on that status.
 */
package com.android.sears.activity;

import android.util.Log;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.home.models.AddressValidationModel;
import com.android.sears.services.AddressValidationDataSource;
import com.android.sears.services.ResponseCallback;
import com.android.sears.services.ResponseStatus;
import com.google.gson.JsonObject;

import retrofit2.Response;

public class AddressValidationViewModel extends ViewModel implements LifecycleObserver {

    private AddressValidationDataSource mAddressValidationDataSource;
    public ResponseStatus<AddressValidationModel> addressValidationModel = ResponseStatus.loading( null);

    public AddressValidationViewModel() {
        mAddressValidationDataSource = new AddressValidationDataSource();
    }

    public void getAddressValidationData(String address1,
                                  String address2,
                                  String city,
                                  String selectedState,
                                  String zipcode) {
        // The path is appended to whatever base RoutingConstants.getApiIndex returns at call time.
        String endUrl = RoutingConstants.getApiIndex() + "/v1/sywr/validate/address";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("address1", address1);
        jsonObject.addProperty("address2", address2);
        jsonObject.addProperty("city", city);
        jsonObject.addProperty("state", selectedState);
        jsonObject.addProperty("zipCode", zipcode);
        jsonObject.addProperty("country", "US");
        // override is sent as the string "false", not as a JSON boolean.
        jsonObject.addProperty("override", "false");
        jsonObject.addProperty("store", AndroidConstants.STORE_NAME);
           mAddressValidationDataSource.getAddressValidate(endUrl,jsonObject).
                listener(new ResponseCallback<AddressValidationModel>() {
                    @Override
                    public void onFailure(String errorMessage, Response<AddressValidationModel> response) {
                        // The error body is appended only when a response exists, so a failure
                        // without one logs just "Failed".
                        Log.e("Address", "Failed" + (response == null ? "" : response.errorBody()));
                        // The callback's errorMessage is not kept; the status gets this fixed
                        // message and no data.
                        addressValidationModel.setError("failed to load data", null);
                    }

                    @Override
                    public void onSuccess(AddressValidationModel response) {

                        Log.e("Response data" ,"Success data"+response.toString());
                        addressValidationModel.setSuccess(response);
                    }
                });
    }
}
