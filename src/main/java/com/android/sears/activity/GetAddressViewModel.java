/*
 * Requests the profile addresses endpoint and stores a successful result in
 * profileAddressResponseModal, which starts as loading with no data. The data source is created
 * with the view model and is public. A failure is logged without touching the status, so it keeps
 * whatever value it last had.
 */
package com.android.sears.activity;

import android.util.Log;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;

import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Profile.ProfileAddressResponseModal;
import com.android.sears.services.GetAddressDataSource;
import com.android.sears.services.ResponseCallback;
import com.android.sears.services.ResponseStatus;

import retrofit2.Response;

public class GetAddressViewModel extends ViewModel implements LifecycleObserver {

    public ResponseStatus<ProfileAddressResponseModal> profileAddressResponseModal = ResponseStatus.loading(null);
    public GetAddressDataSource mGetAddressDataSource;

    public GetAddressViewModel() {
        mGetAddressDataSource = new GetAddressDataSource();
    }

    public void getAddressData() {
        // No request body is built; only this URL, from the current getApiIndex base, goes to the
        // data source.
        String endurl = RoutingConstants.getApiIndex() + "/v1/profile/addresses";
        mGetAddressDataSource.getAddress(endurl)
                .listener(new ResponseCallback<ProfileAddressResponseModal>() {
                    @Override
                    public void onFailure(String errorMessage, Response<ProfileAddressResponseModal> response) {

                        Log.e("Failed_response", "Response is not received" );
                    }

                    @Override
                    public void onSuccess(ProfileAddressResponseModal response) {

                        Log.e("Success","Response is received successully" );
                        // The parsed response is handed to setSuccess on the status object this
                        // view model exposes.
                        profileAddressResponseModal.setSuccess(response);
                    }

                });

    }
}
