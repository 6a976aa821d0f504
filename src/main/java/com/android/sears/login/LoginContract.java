/*
 * Groups the interfaces through which login and registration code talks to each other. A network
 * service contract starts remote calls whose progress and SALResponseModel result come back
 * through a NetworkListener. View interfaces carry login outcome, progress and captcha state, and
 * small listeners cover captcha from a hybrid page, tab headers and a login web view. None of the
 * interfaces hold state.
 */
package com.android.sears.login;

import android.content.Context;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.CurrentUser;
import com.android.sears.corenative.modals.login.CheckAuthModel;

import org.json.JSONObject;

public interface LoginContract {

    /**
     * Each method starts one remote operation and returns nothing, so outcomes arrive only through
     * the listener argument. The three default methods throw UnsupportedOperationException, so an
     * implementer that does not override one fails when it is called, not when it is compiled.
     */
    interface NetworkServiceContract {
        void authCheckApiCall(final NetworkListener listener);

        void authenticate(final String email, final String password, final String token,
                          final String recaptchaValue, final String sessionkey,
                          final String sessionKeyValue, final NetworkListener listener);

        void fetchUserProfile(final NetworkListener listener);

        void fetchCCILCart(final NetworkListener listener);

        /**
         * Abstract overload that takes an int title, a full profile and a shipping address. The
         * default overload below, with authenticationType, cartId and captcha texts, shares the
         * name, so Java picks between them by argument list.
         */
        void registerUserNotHavingCart(final int userTile,
                                       final String firstname,
                                       final String lastname,
                                       final String email,
                                       final String contactNumber,
                                       final String password,
                                       final String recaptchaValue,
                                       final String address,
                                       final String zipCode,
                                       final String shipPost,
                                       final JSONObject shipAddr,
                                       final boolean issmsOption,
                                       final NetworkListener listener);

        /**
         * Takes an auth0 token and customer id instead of the Context, cart id and password used
         * by the default callCheckOutRegisterAPI overloads.
         */
        void CCILCallCheckOutRegisterAPI(final String auth0Token,
                                         final String cusId,
                                         final String firstname,
                                         final String lastname,
                                         final String email,
                                         final String phone,
                                         final JSONObject shipAddr,
                                         final boolean isCCILNonGuestCheckOutFlow,
                                         final NetworkListener listener);

        void fetchProfileLookUp(final String customerID, final NetworkListener listener);

        void setLayawayPersist(final String url, final String extendedSessionCookie, final NetworkListener listener);

        void setNewPassword(final String authKey, final String newPassword, final NetworkListener listener);

        void fetchIRPCustomerInfo(final NetworkListener listener);

        // RegistrationPresenter makes the calls below on the cart-based service (LoginNetworkService); the CCIL service has none of them.
        default void callCheckOutRegisterAPI(Context context, String cartId, String firstname, String lastName,
                                             String password, String zipcode, String email, String phoneNumber,
                                             JSONObject customerInfo, boolean omniChannelCartType, NetworkListener listener) {
            throw new UnsupportedOperationException("callCheckOutRegisterAPI");
        }

        /**
         * Shorter overload without phone, customer info or omnichannel flag; it throws unless
         * overridden, just like the longer one.
         */
        default void callCheckOutRegisterAPI(Context context, String cartId, String firstname, String lastName,
                                             String password, String zipcode, String email, NetworkListener listener) {
            throw new UnsupportedOperationException("callCheckOutRegisterAPI");
        }

        default void registerUserNotHavingCart(int authenticationType, String cartId, String uiCaptchaText,
                                               String shcCaptchaText, String firstname, String lastName,
                                               String password, String zipcode, String email, NetworkListener listener) {
            throw new UnsupportedOperationException("registerUserNotHavingCart");
        }
    }

    /**
     * onStart marks the beginning of a call and onCompletion delivers its result as a
     * SALResponseModel.
     */
    interface NetworkListener {
        void onStart();

        void onCompletion(SALResponseModel salResponseModel);
    }

    /**
     * Callbacks a login screen implements; onLoginSucceed's flag tells whether the login came from
     * the registration flow.
     */
    interface ILoginView {
        void showProgressDialog(String message);

        void hideProgressDialog();

        void onLoginSucceed(CurrentUser currentUser, boolean isRegisterFlow);

        void onLoginFailed(String errorCode, String errorMsg);
    }

    /**
     * Adds captcha and lockout handling on top of ILoginView, so an implementer must supply both
     * sets of methods.
     */
    interface ILoginViewExtended extends ILoginView {
        void retryLogin();

        void onAccountLocked();

        void needCaptcha();

        void showCaptcha(boolean needRetry);
    }

    /**
     * Repeats the progress and showCaptcha signatures of the view interfaces without extending
     * them, so one class can implement both and satisfy each with the same methods.
     */
    interface ILoginProgressDialog {
        void showProgressDialog(String message);

        void hideProgressDialog();

        void showCaptcha(boolean needRetry);
    }

    /**
     * The two flags separately say whether any captcha is required and whether it is the Shc
     * captcha.
     */
    interface ILoginCaptchaData {
        void setCaptchaData(boolean isCaptchaNeeded, boolean isShcCaptcha);
    }

    interface ILoginCheckAuthData {
        void setCheckAuthResponse(CheckAuthModel checkAuthResponse);
    }

    interface ILoginInitAuthChk {
        void callInitAuthChk(final String reqFrom);
    }

    /**
     * Receives LoginWebInterface's page callbacks: onCaptchaReceived gets the value the page
     * submits, and onCaptchaFailed reports its failure.
     */
    interface captchaFromHybridPage {
        void onCaptchaReceived(String captcha);

        void onCaptchaFailed();
    }

    interface slidingTabInterface {

        void changeTabHeader(String[] header);
    }

    interface loginWebViewListener {
        void onWebViewClick(String flavourTab, String appView);

        void dismissLoginAfterDtsAlert();

        void dismissLoginPage(boolean flag);
    }

    /**
     * Getter and setter pairs for the same two captcha flags as ILoginCaptchaData, so the state
     * can also be read back; setFabricCaptchaReason only takes a value.
     */
    interface captchaInterface {
        void setIsCaptchaNeeded(boolean captchaNeeded);

        boolean getIsCaptchaNeeded();

        void setIsShcCaptcha(boolean shcCaptchaNeeded);

        boolean getIsShcCaptcha();

        void setFabricCaptchaReason(boolean captchaShown);
    }
}
