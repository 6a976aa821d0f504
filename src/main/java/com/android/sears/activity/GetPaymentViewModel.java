/*
 * Requests the version 2 view-payment profile endpoint and stores a successful result in
 * profilePaymentTypeResponseModal, which starts as loading with no data. The data source is built
 * once in the constructor and is public. A failure is only logged, so the status keeps its earlier
 * value.
 */
package com.android.sears.activity;

import android.util.Log;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;

import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Profile.ProfilePaymentTypeResponseModal;
import com.android.sears.services.GetPaymentDataSource;
import com.android.sears.services.ResponseCallback;
import com.android.sears.services.ResponseStatus;

import retrofit2.Response;

public class GetPaymentViewModel extends ViewModel implements LifecycleObserver {

    public ResponseStatus<ProfilePaymentTypeResponseModal> profilePaymentTypeResponseModal = ResponseStatus.loading(null);
    public GetPaymentDataSource mGetPaymentDataSource;

    public GetPaymentViewModel() {
        mGetPaymentDataSource = new GetPaymentDataSource();
    }

    public void getPaymentData() {
        // Only the URL is passed, built from the current getApiIndex base plus the v2 view-payment
        // path.
        String url = RoutingConstants.getApiIndex() + "/v2/profile/viewpayment";
        mGetPaymentDataSource.getPayment(url)
                .listener(new ResponseCallback<ProfilePaymentTypeResponseModal>() {
                    @Override
                    public void onFailure(String errorMessage, Response<ProfilePaymentTypeResponseModal> response) {

                        Log.e("Failed_response", "Response is not received");
                    }

                    @Override
                    public void onSuccess(ProfilePaymentTypeResponseModal response) {

                        Log.e("Success", "Response is received successully");
                        // The parsed payment response is handed to setSuccess on the status object
                        // this view model exposes.
                        profilePaymentTypeResponseModal.setSuccess(response);
                    }
                });

    }
}
