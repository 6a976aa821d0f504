/*
 * Sends an address-validation request with a string argument and JSON body from the caller through
 * the shared Retrofit client. The returned APIRequestCall has already started the request.
 */
package com.android.sears.services;

import com.android.sears.home.models.AddressValidationModel;
import com.google.gson.JsonObject;

import retrofit2.Call;

public class AddressValidationDataSource {
    AddressValidationService mAddressValidationService;

    public AddressValidationDataSource() {

        mAddressValidationService = APIClient.createService(AddressValidationService.class);
    }

    public APIRequestCall<AddressValidationModel> getAddressValidate(final String s, final JsonObject input) {

        return new APIRequestCall<AddressValidationModel>() {
            @Override
            protected Call<AddressValidationModel> getNetworkRequest() {
                return mAddressValidationService.getAddressValidate(s, input);
            }
        };
    }
}
