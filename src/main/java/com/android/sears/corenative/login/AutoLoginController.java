/*
 * Restores a signed-in session for the initial activity. It builds a LoginPresenter with its own
 * ILoginView adapter and a new LoginNetworkService, then authenticates either from a stored CAS
 * ticket or with no credentials, and requests IRP customer info. Results come back through the
 * adapter, which drives the activity's progress dialog, logout and mobile web session refresh.
 */
package com.android.sears.corenative.login;

import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.modals.CurrentUser;
import com.android.sears.corenative.modals.login.SignInModel;
import com.android.sears.utility.ActivityUtils;

import sears.com.uxlibrary.global.Utils;

public class AutoLoginController {
    private LoginContract.NetworkServiceContract networkService;
    private InitialOfferActivity context;
    private LoginContract.ILoginViewExtended view;
    /**
     * Adapter that maps presenter callbacks onto the activity. Both the failure and success paths
     * cast the activity to MenuDrawerActivity, so the activity passed in must also be one, or a
     * ClassCastException is thrown.
     */
    private LoginContract.ILoginView loginView = new LoginContract.ILoginView() {
        @Override
        public void showProgressDialog(String loadingText) {
            context.showNonCancelableBaseProgressDialog();
        }

        @Override
        public void hideProgressDialog() {
            context.dismissBaseProgressDialog();
        }

        @Override
        public void onLoginFailed(String errorCode, String errorMessage) {
            ((MenuDrawerActivity) context).doLogout(false);
        }

        // On success, the sign-in model's session id and CAS ticket are pushed into the activity's
        // web view before user details are set up.
        @Override
        public void onLoginSucceed(CurrentUser currentUser, boolean isFromRegister) {
            SignInModel signInModal = currentUser.getSignInModal();
            ActivityUtils.refreshMwebSession(context, context.webView, signInModal.getSessionId(), signInModal.getCasTGT());
            ((MenuDrawerActivity) context).setUpUserDetails();
        }
    };

    public AutoLoginController(InitialOfferActivity context) {
        this.context = context;
    }

    /**
     * getIRPCustomerInfo is called immediately after authenticate in both branches.
     */
    public void triggerAutoLogin(){
        LoginPresenter loginPresenter = new LoginPresenter(context, loginView, new LoginNetworkService());
        String casToken = Utils.getSharedPreferenceValue(context, "castgt");
        // A missing or empty "castgt" preference leads to authenticate(null, null). A stored
        // ticket uses the one-argument overload instead.
        if(casToken == null || casToken.isEmpty()){
            loginPresenter.authenticate(null,null);
            loginPresenter.getIRPCustomerInfo();
        } else {
            loginPresenter.authenticate(casToken);
            loginPresenter.getIRPCustomerInfo();
        }
    }
}
