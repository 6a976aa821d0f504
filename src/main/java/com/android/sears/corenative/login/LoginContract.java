package com.android.sears.corenative.login;

import android.content.Context;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.CurrentUser;

import org.json.JSONObject;

/**
 * Contract between the View, Presenter and Network Service for the Login module
 */
public interface LoginContract {
    /**
     * Callbacks for the login web view: opening a page by title and URL, and closing the login
     * page.
     */
    interface loginWebViewListener{
        void onWebViewClick(String fragmentTitle, String URL);
        void dismissLoginPage(boolean showRegister);
        void dismissLoginAfterDtsAlert();

    }
    /**
     * In LoginNetworkService, only the sign-in, registration and password calls invoke onStart.
     * The fetch and lookup calls report through onCompletion alone.
     */
    interface NetworkListener{
        void onStart();
        /**
         * Receives the task's result as is, whether the call succeeded or failed.
         */
        void onCompletion(SALResponseModel response);
    }

    /**
     * Network Service contract for the Login module
     */
    interface NetworkServiceContract {
        /**
         * Api check call
         *
         * @param callback
         */
        void authCheckApiCall(NetworkListener callback);

        /**
         * Authenticates the user into the account
         *
         * @param loginId
         * @param password
         * @param callback
         */
        void authenticate(String loginId, String password, String cartId, String captcha,
                          String casTgt, String shcCaptchaText, NetworkListener callback);

        /**
         * Fetch IRP user info
         *
         * @param callback
         */
        void fetchIRPCustomerInfo(NetworkListener callback);

        /**
         * Fetch the logged in User Cart
         *
         * @param sessionId
         * @param callback
         */
        void fetchUserCart(String sessionId, NetworkListener callback);

        /**
         * Fetch the ProFile
         *
         * @param callback
         */
        void fetchUserProfile(NetworkListener callback);

        /**
         * Fetch the ProFile
         *
         * @param callback
         */
        void fetchProfileLookUp(String loyaltyNum, NetworkListener callback);

        /**
         * Set Layaway Persist
         *
         * @param newSessionId
         * @param oldSessionId
         * @param callback
         */
        void setLayawayPersist(String newSessionId, String oldSessionId, NetworkListener callback);

        /**
         * Checkout registration overload that also carries mobile number, address object and
         * wireless opt-in. The shorter overload below omits these fields.
         */
        void callCheckOutRegisterAPI(Context mContext, String cartId, String firstName,
                                     String lastName, String password, String zipcode, String email,
                                     String mobileNum, JSONObject addrObj, boolean wirelessOptIn,
                                     NetworkListener callback);
        /**
         * Same split as the checkout overloads: this version adds mobile number, address object
         * and wireless opt-in.
         */
        void registerUserNotHavingCart(String cartId, String captcha, String captchaText, String firstName,
                                       String lastName, String password, String zipCode, String email,
                                       String mobileNum, JSONObject addressObj, boolean wirelessOptIn,
                                       NetworkListener callback);
        void setNewPassword(String authToken, String newPassword, NetworkListener callback);

        void authPwdResetToken(String authToken, String email, NetworkListener callback);

        /**
         * Shorter checkout registration without mobile number, address or opt-in.
         */
        void callCheckOutRegisterAPI(Context context, String cartId, String firstName, String lastName,
                                     String password, String zipcode, String email, NetworkListener callback);

        /**
         * Shorter cartless registration without mobile number, address or opt-in.
         */
        void registerUserNotHavingCart(String cartId, String captcha, String captchaText, String firstName, String lastName,
                                       String password, String zipCode, String email,
                                       NetworkListener callback);
    }

    /**
     * View contract for the Login Module
     */
    interface ILoginView {
        void showProgressDialog(String loadingText);

        void hideProgressDialog();

        void onLoginFailed(String errorCode, String errorMessage);

        void onLoginSucceed(CurrentUser currentUser, boolean isFromRegister);
    }

    /**
     * View contract for the Login Module
     */
    interface ILoginViewExtended extends ILoginView {

        /**
         * These are added on top of ILoginView for account-lock and captcha handling.
         * AutoLoginController implements only the base ILoginView.
         */
        void onAccountLocked();

        void needCaptcha();

        void retryLogin();

        void showCaptcha(boolean isShow);
    }

}
