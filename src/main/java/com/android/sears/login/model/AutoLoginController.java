/*
 * Signs a user back in for MenuDrawerActivity and then brings the activity's web view, user
 * details and cart up to date. triggerAutoLogin builds a CCILLoginPresenter with a new
 * CCILLoginNetworkService and an anonymous view. That view forwards progress to the activity's
 * non-cancelable base dialog and handles a successful login. A stored "castgt" preference selects
 * token authentication; otherwise the two-argument authenticate is called with nulls. Either way,
 * getIRPCustomerInfo is requested right after.
 */
package com.android.sears.login.model;

import android.util.Log;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.modals.CurrentUser;
import com.android.sears.corenative.modals.login.SignInModel;
import com.android.sears.login.LoginContract;
import com.android.sears.login.presenter.CCILLoginPresenter;
import com.android.sears.login.presenter.LoginPresenter;
import com.android.sears.utility.ActivityUtils;

import sears.com.uxlibrary.global.Utils;

public class AutoLoginController {

    private MenuDrawerActivity context;
    private LoginContract.ILoginViewExtended view;
    private LoginContract.NetworkServiceContract networkService;

    public AutoLoginController(MenuDrawerActivity activity) {
        this.context = activity;
    }

    /**
     * Adapter that lets the presenter drive the activity; the progress message argument is not
     * shown, only the activity's own dialog.
     */
    private LoginContract.ILoginView loginView = new LoginContract.ILoginView() {

        @Override
        public void showProgressDialog(String message) {
            context.showNonCancelableBaseProgressDialog();
        }

        @Override
        public void hideProgressDialog() {
            context.dismissBaseProgressDialog();
        }

        @Override
        public void onLoginSucceed(CurrentUser user, boolean isCheckOutUser) {
            SignInModel signInModel = user.getSignInModal();
            // The sign-in model's session ID and CAS TGT are copied into the web view's session
            // before user details and data are refreshed.
            ActivityUtils.refreshMwebSession(context, context.webView, signInModel
                    .getSessionId(), signInModel.getCasTGT());
            context.setUpUserDetails();
            context.updateUserData();
            // Pending push-notification intents are handled only when the static
            // MenuDrawerActivity flag says the current search did not come from a deep link.
            if (!MenuDrawerActivity.mIsSearchRequestFromDeepLink) {
                Log.d("TAG", "handleDeepLink from If: " + MenuDrawerActivity.mIsSearchRequestFromDeepLink);
                context.handlePushNotificationIntentAfterLogin();
            }
            // The cart is set last, after the session and user data have been refreshed.
            ActivityUtils.setCart(context, context.webView, user);
        }

        @Override
        public void onLoginFailed(String errorCode, String errorMsg) {

        }
    };


    public void triggerAutoLogin() {
        LoginPresenter presenter = new CCILLoginPresenter(context, loginView, new CCILLoginNetworkService());
        // Both a null and an empty token fall through to the null-credentials path.
        String autologinToken = Utils.getSharedPreferenceValue(context, "castgt");
        if (autologinToken != null && !autologinToken.isEmpty()) {
            presenter.authenticate(autologinToken);
            presenter.getIRPCustomerInfo();
            return;
        }
        presenter.authenticate(null, null);
        presenter.getIRPCustomerInfo();
    }

}
