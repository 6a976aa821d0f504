/*
 * Completes a sign-in by attaching the user's cart and then reporting success or failure to the
 * login view. setUserCart decides whether a cart fetch is needed and passes on to onLoginSuccess,
 * setLayawayPersist or setUserProfile. onLoginFailed maps error codes to messages and picks a
 * recovery path: captcha, clearing the stored cart id and retrying, an account-locked screen, or a
 * plain error. Auto-login and manual sign-in share these paths but differ in what they persist and
 * what the user sees.
 */
package com.android.sears.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.errorhandlers.AuthServicesErrorMapper;
import com.android.sears.corenative.modals.AppSingleton;
import com.android.sears.corenative.modals.CurrentUser;
import com.android.sears.corenative.modals.cart.CCILCartCount;
import com.android.sears.corenative.modals.login.CheckAuthModel;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.LoginContract;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.utility.OmnitureUtils;

public class CcilSignInPresenter extends SignInPresenter {
    public CcilSignInPresenter(Context context, LoginContract.ILoginView loginView, LoginContract.NetworkServiceContract networkService, LoginContract.loginWebViewListener loginWebViewListener, LoginContract.captchaInterface captchaInterface) {
        super(context, loginView, networkService, loginWebViewListener,captchaInterface);
    }



    @Override
    public void setUserCart(final CurrentUser currentUser, final boolean isRegistered, final boolean isAutoLogin) {

        if(isRegistered  ||  LoginActivity.from.equalsIgnoreCase("cart") || LoginActivity.from.equalsIgnoreCase("checkout") ){
            // Auto-login finishes at once. A manual sign-in that has a guest session id carries it
            // over through setLayawayPersist; without one it goes straight to building the
            // profile.
            if(isAutoLogin){
                onLoginSuccess(currentUser,false,isAutoLogin);
            }else{
                if (!TextUtils.isEmpty(LoginPresenter.guestSessionId)) {
                    setLayawayPersist(currentUser, LoginPresenter.guestSessionId, isRegistered);
                } else {
                    setUserProfile(currentUser, isRegistered);
                }

            }
        }else{
            networkService.fetchCCILCart(new LoginContract.NetworkListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onCompletion(final SALResponseModel responseModel) {
                    if (responseModel != null) {
                        // A 409 counts as success only when the body is still a CCILCartCount, so
                        // its count and cart id can be used.
                        if (responseModel.getResponseCode() == 200 || (responseModel.getResponseCode() == 409 && responseModel instanceof CCILCartCount)) { // success, or 409 with an associated cart count
                            CCILCartCount ccilCartCount = (CCILCartCount) responseModel;
                            // A null count leaves the user's current cart count as it is, but the
                            // cart id is always overwritten, even with null.
                            if (ccilCartCount.getCount() != null) {
                                currentUser.setCartCount(ccilCartCount.getCount());
                            }
                            currentUser.setCartId(ccilCartCount.getCartId());

                            if (isAutoLogin) {
                                onLoginSuccess(currentUser, false, isAutoLogin);
                            } else if (!TextUtils.isEmpty(LoginPresenter.guestSessionId)) {
                                setLayawayPersist(currentUser, LoginPresenter.guestSessionId, isRegistered);
                            } else {
                                setUserProfile(currentUser, isRegistered);
                            }

                        } else { // cart fetch failed with another response code
                            if(isAutoLogin)
                                onLoginSuccess(currentUser,false,isAutoLogin);
                            else {
                                // Clearing the stored cart id means a later failure with a
                                // cart-related error code will not match the retry branch in
                                // onLoginFailed.
                                Util.setStringSharedPreference(context, "cartid", "");
                                setUserProfile(currentUser, isRegistered);
                            }

                        }
                    }else{ // no response from the cart service
                        if(isAutoLogin)
                            onLoginSuccess(currentUser,false,isAutoLogin);
                        else
                            onLoginFailed(responseModel, "service.failure", "Login Failed",isAutoLogin);
                    }
                }
            });
        }
        
        
                
        // Only manual sign-ins get a progress dialog, and it is shown after the cart request has
        // been sent.
        if (!isAutoLogin)
            loginView.showProgressDialog("Signing in");

    }

    /**
     * Every caller in setUserCart passes false for isRegistered, so the view is always told the
     * user is not newly registered.
     */
    private void onLoginSuccess(CurrentUser user,boolean isRegistered,boolean isAutoLogin){
        // Auto-login already has stored credentials and only refreshes the saved session id. A
        // manual login stores the user globally and saves the email for later auto-login.
        if(isAutoLogin){
            updateAutoLoginData(user.getSignInModal().getSessionId());

        }else{
            AppSingleton.getInstance().setCurrentUser(user);
            saveAutoLoginData(user.getUserEmail());
        }
        loginView.onLoginSucceed(user,isRegistered);
        loginView.hideProgressDialog();
    }

    private void onLoginFailed(SALResponseModel responseModel, String errCode, String details, boolean isAutoLogin){
        if(errCode != null)
        Logger.i("LOGIN_ERROR_CODE",errCode);
        loginView.hideProgressDialog();
        OmnitureUtils.trackErrorAction(errCode, details);
        // A mapped code replaces the caller's text. An unmapped code with blank details falls back
        // to the "service.failure" message.
        if (AuthServicesErrorMapper.getAuthErrorMap().containsKey(errCode)) {
            details = AuthServicesErrorMapper.getAuthErrorMap().get(errCode);
        } else if (details == null || details.trim().isEmpty()) {
            details = AuthServicesErrorMapper.getAuthErrorMap().get("service.failure");
        }

        if(isAutoLogin){
            // For example, an auto-login that fails with "service.failure" while offline only
            // hides the dialog, so no error appears for a connectivity loss.
            if (!("service.failure".equalsIgnoreCase(errCode) && !NetworkChangeReceiver.isConnected()))
                loginView.onLoginFailed(errCode,details);
            else
                loginView.hideProgressDialog();
        } else if (responseModel != null && responseModel.getResponseCode() == 489) { // 489: captcha required
            captchaInterface.getIsCaptchaNeeded();
            if (responseModel instanceof CheckAuthModel) {
                CheckAuthModel model = ((CheckAuthModel) responseModel);
                if (model.getResponse() != null) {
                    if (model.getResponse().getShcCaptchaData() != null && model.getResponse().getShcCaptchaData().getSrc() != null) {
                        captchaInterface.getIsShcCaptcha();
                        if (loginView instanceof LoginContract.ILoginViewExtended){
                            ((LoginContract.ILoginViewExtended) loginView).needCaptcha();
                            ((LoginContract.ILoginViewExtended)loginView).showCaptcha(true);
                        }
                    }
                } else {
                    ((LoginContract.ILoginViewExtended)loginView).needCaptcha();
                }
            } else {
                ((LoginContract.ILoginViewExtended)loginView).needCaptcha();
            }
        } else if(errCode != null && !TextUtils.isEmpty(Util.getStringSharedPreference(context, "cartid")) && (errCode.equalsIgnoreCase("invalid.session") || errCode.equalsIgnoreCase("cart.transfer.notapplicable") ||errCode.equalsIgnoreCase("cart.not.found") || errCode.equalsIgnoreCase("invalid.cart.id") )){
            Util.setStringSharedPreference(context, "cartid", "");
            Logger.d(LoggerTags.TAG_SESSION,"Session ID in onLoginFailed-->");
            if (loginView instanceof LoginContract.ILoginViewExtended)
                ((LoginContract.ILoginViewExtended)loginView).retryLogin();
            // Sends the same email and password again; the extended view was told about the retry
            // first.
            authenticate(email,password);

        } else if(errCode!= null && errCode.equalsIgnoreCase("account.locked")){
            if(loginView instanceof LoginContract.ILoginViewExtended)
                ((LoginContract.ILoginViewExtended)loginView).onAccountLocked();
        } else{
            // Keeps the last error text in shared preferences under "login error" before the view
            // shows it.
            Util.setStringSharedPreference(context,"login error",details);
            loginView.onLoginFailed(errCode,details);
        }
    }

}
