/*
 * Signs a user in through the network service and then builds a CurrentUser from a successful
 * response. There are three sign-in paths: a ticket-only path, an email and password path that
 * sends captcha text, and an email and password path with an auto-login flag. Successful sign-ins
 * go to setUserCart, which fetches the cart unless sign-in began from registration, cart or
 * checkout, and then finishes in onLoginSuccess or the inherited profile and layaway steps.
 * Failures go through onLoginFailed, which maps messages, asks for a captcha, clears the stored
 * "cartid" preference and retries, or reports the error. The email, password and captcha fields
 * are shared between these calls, and the "cartid" preference is read and written across them.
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
import com.android.sears.corenative.modals.login.SignInModel;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.LoginContract;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.utility.OmnitureUtils;

/**
 * Overrides the parent's sign-in and cart handling; the view, network service, context and login
 * state fields come from LoginPresenter.
 */
public class CCILLoginPresenter extends LoginPresenter {
    private final String TAG = "LoginPresenter";

    public CCILLoginPresenter(final Context context, LoginContract.ILoginView view, LoginContract.NetworkServiceContract networkService) {
        super(context, view, networkService);
    }

    public CCILLoginPresenter(final Context context, LoginContract.ILoginView view, LoginContract.NetworkServiceContract networkService, LoginContract.loginWebViewListener loginWebViewListener) {
        super(context, view, networkService, loginWebViewListener);
    }

    /**
     * Ticket sign-in sends empty credential, cart and captcha values and shows no progress dialog.
     * A successful response is always treated as an auto-login, so the cart fetch result cannot
     * stop the sign-in from succeeding.
     */
    @Override
    public void authenticate(String tgtCas) {
        networkService.authenticate("", "", "", "", tgtCas, "", new LoginContract.NetworkListener() {


            @Override
            public void onStart() {

            }

            @Override
            public void onCompletion(SALResponseModel responseModel) {
                // When there is no response and the device is offline, the ticket path ends
                // silently. With no response while online, it reports a service failure instead.
                if (responseModel == null && !NetworkChangeReceiver.isConnected()) {
                    return;
                }
                if (responseModel != null) {
                    if (responseModel.getResponseCode() == 200) {
                        SignInModel model = (SignInModel) responseModel;
                        Logger.i("CCILLoginPresenter", ":dologin" + model);
                        CurrentUser currentUser = new CurrentUser();
                        currentUser.setSignInModal(model);
                        setUserCart(currentUser, false, true);
                    } else {
                        onLoginFailed(responseModel, responseModel.getErrorCode(), responseModel.getErrorMessage(), true);
                    }
                } else {
                    onLoginFailed(responseModel, "service.failure", "Login Failed", true);
                }
            }

        });
    }

    /**
     * Interactive sign-in with the stored captcha text; the email and password are kept in fields
     * so onLoginFailed can sign in again with them.
     */
    @Override
    public void authenticate(final String email, final String password) {
        this.email = email;
        this.password = password;
        final String storedCartId = Util.getStringSharedPreference(context, "cartid");
        // The cart id is empty only when both email and password are null. For example, a null
        // email with password "x" still sends the stored cart id.
        final String cartId = email == null && password == null ? "" : storedCartId;
        networkService.authenticate(email, password, cartId, captcha, "", shcCaptchaText, new LoginContract.NetworkListener() {

            @Override
            public void onStart() {
                view.showProgressDialog("Signing in");
            }

            @Override
            public void onCompletion(SALResponseModel responseModel) {
                // The captcha answer is cleared on every completion, so each answer goes with one
                // request only.
                captcha = "";
                // Unlike the ticket path, a missing response while offline is reported as a
                // failure. It is flagged as auto-login so that onLoginFailed only closes the
                // dialog.
                if (responseModel == null && !NetworkChangeReceiver.isConnected()) {
                    onLoginFailed(responseModel, "service.failure", "Login Failed", true);
                    return;
                }
                if (responseModel != null) {
                    if (responseModel.getResponseCode() == 200) {
                        SignInModel model = (SignInModel) responseModel;
                        CurrentUser currentUser = new CurrentUser();
                        currentUser.setSignInModal(model);
                        currentUser.setCartId(cartId);
                        // With no email, the cart lookup is skipped and the sign-in finishes as an
                        // auto-login, which only refreshes the saved session id.
                        if (email == null) {
                            onLoginSuccess(currentUser, false, true);
                        } else {
                            currentUser.setUserEmail(email);
                            currentUser.setUserPassword(password);
                            setUserCart(currentUser, false, false);
                        }
                    } else {
                        onLoginFailed(responseModel, responseModel.getErrorCode(), responseModel.getErrorMessage(), false);
                    }
                } else {
                    onLoginFailed(responseModel, "service.failure", "Login Failed", true);
                }
            }
        });
    }

    /**
     * Differs from the two-argument form in three ways: it always sends the stored cart id, it
     * sends empty captcha text, and it passes isAutoLogin on to setUserCart. Its failures are
     * always reported as non-auto-login, so the captcha and cart-retry handling applies.
     */
    @Override
    public void authenticate(final String email, final String password, final boolean isAutoLogin) {
        this.email = email;
        this.password = password;
        final String cartId = Util.getStringSharedPreference(context, "cartid");
        networkService.authenticate(email, password, cartId, captcha, "", "", new LoginContract.NetworkListener() {
            @Override
            public void onStart() {
                view.showProgressDialog("Signing in");
            }

            @Override
            public void onCompletion(SALResponseModel responseModel) {
                captcha = "";
                if (responseModel != null) {
                    if (responseModel.getResponseCode() == 200) {

                        SignInModel model = (SignInModel) responseModel;
                        CurrentUser currentUser = new CurrentUser();
                        currentUser.setSignInModal(model);
                        currentUser.setCartId(cartId);
                        if (email == null) {
                            onLoginSuccess(currentUser, false, true);
                        } else {
                            currentUser.setUserEmail(email);
                            currentUser.setUserPassword(password);
                            setUserCart(currentUser, false, isAutoLogin);
                        }
                    } else {
                        onLoginFailed(responseModel, responseModel.getErrorCode(), responseModel.getErrorMessage(), false);
                    }
                } else {
                    onLoginFailed(responseModel, "service.failure", "Login Failed", false);
                }
            }
        });

    }

    @Override
    public void getIRPCustomerInfo() {
        networkService.fetchIRPCustomerInfo(new LoginContract.NetworkListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompletion(SALResponseModel responseModel) {

            }
        });
    }

    /**
     * Decides whether the cart must be fetched before sign-in finishes. Auto-login always ends in
     * onLoginSuccess; interactive sign-in goes on to layaway persistence when a guest session
     * exists, and to the user profile otherwise.
     */
    @Override
    public void setUserCart(final CurrentUser currentUser, final boolean isFromRegister, final boolean isAutoLogin) {
        // Coming from registration, cart or checkout (compared case-insensitively) skips the cart
        // fetch. The user keeps the cart id that was set from the preference.
        if (isFromRegister || (LoginActivity.from.equalsIgnoreCase("cart") || LoginActivity.from.equalsIgnoreCase("checkout"))) {
            if (isAutoLogin) {
                onLoginSuccess(currentUser, false, isAutoLogin);
            } else {
                if (!TextUtils.isEmpty(guestSessionId))
                    setLayawayPersist(currentUser, guestSessionId, isFromRegister);
                else
                    setUserProfile(currentUser, isFromRegister);
            }
        } else {
            networkService.fetchCCILCart(new LoginContract.NetworkListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onCompletion(SALResponseModel responseModel) {
                    if (responseModel != null) {
                        // A 409 is treated like success only when the body was parsed as a cart
                        // count.
                        if (responseModel.getResponseCode() == 200 || (responseModel.getResponseCode() == 409 && (responseModel instanceof CCILCartCount))) {
                            CCILCartCount model = (CCILCartCount) responseModel;

                            if (model.getCount() != null) {
                                currentUser.setCartCount(model.getCount());
                            }
                            // Overwrites the cart id copied from the preference with the one the
                            // cart service returned.
                            currentUser.setCartId(model.getCartId());

                            if (isAutoLogin) {
                                onLoginSuccess(currentUser, false, isAutoLogin);
                            } else {
                                if (!TextUtils.isEmpty(guestSessionId))
                                    setLayawayPersist(currentUser, guestSessionId, isFromRegister);
                                else
                                    setUserProfile(currentUser, isFromRegister);
                            }
                        } else {
                            if (isAutoLogin) {
                                onLoginSuccess(currentUser, false, isAutoLogin);
                            } else {
                                // Any other cart response clears the stored cart id, so later
                                // sign-ins send an empty one. The user then moves on to the
                                // profile without cart data.
                                Util.setStringSharedPreference(context, "cartid", "");
                                setUserProfile(currentUser, isFromRegister);
                            }
                        }
                    } else {
                        // With no cart response, auto-login still succeeds, but interactive
                        // sign-in fails.
                        if (isAutoLogin) {
                            onLoginSuccess(currentUser, false, isAutoLogin);
                        } else {
                            onLoginFailed(responseModel, "service.failure", "Login Failed", isAutoLogin);
                        }
                    }
                }
            });
        }

        // The dialog is shown only for interactive sign-ins.
        if (!isAutoLogin) {
            view.showProgressDialog("Signing in");
        }
    }

    /**
     * Auto-login only updates the saved session id. Interactive sign-in stores the user in the app
     * singleton and saves the email for later auto-login.
     */
    private void onLoginSuccess(CurrentUser currentUser, boolean isFromRegister, boolean isAutoLogin) {
        if (isAutoLogin) {
            updateAutoLoginData(currentUser.getSignInModal().getSessionId());
        } else {
            AppSingleton.getInstance().setCurrentUser(currentUser);
            saveAutoLoginData(currentUser.getUserEmail());
        }
        view.onLoginSucceed(currentUser, isFromRegister);
        view.hideProgressDialog();
    }

    /**
     * Closes the dialog and tracks the raw code and message before the message is replaced by its
     * mapped text.
     */
    private void onLoginFailed(SALResponseModel responseModel, String code, String message, boolean isAutoLogin) {
        if (code != null) {
            Logger.i("LOGIN_ERROR_CODE", code);
        }
        view.hideProgressDialog();
        OmnitureUtils.trackErrorAction(code, message);
        // A mapped message replaces the server's text. An unmapped code with a blank message falls
        // back to the "service.failure" text; for example, code "x" with message "  " shows that
        // text.
        if (AuthServicesErrorMapper.getAuthErrorMap().containsKey(code))
            message = AuthServicesErrorMapper.getAuthErrorMap().get(code);
        else {
            if (message == null || message.trim().isEmpty()) {
                message = AuthServicesErrorMapper.getAuthErrorMap().get("service.failure");
            }
        }
        if (isAutoLogin) {
            // An offline service failure during auto-login only closes the dialog, with no error
            // shown.
            if ("service.failure".equalsIgnoreCase(code) && !NetworkChangeReceiver.isConnected()) {
                view.hideProgressDialog();
            } else
                view.onLoginFailed(code, message);
        } else {
            // A 489 response code means a captcha is required, and later sign-ins are marked as
            // needing one.
            if (responseModel != null && responseModel.getResponseCode() == 489) {
                isCaptchaNeeded = true;
                // The check-auth response is kept for the captcha step. When it carries captcha
                // data with a source, isSHCCaptcha is set and an extended view is asked to show
                // the captcha.
                if (responseModel instanceof CheckAuthModel) {
                    checkAuthModel = (CheckAuthModel) responseModel;
                    if (checkAuthModel.getResponse() != null) {
                        if (checkAuthModel.getResponse().getShcCaptchaData() != null
                                && checkAuthModel.getResponse().getShcCaptchaData().getSrc() != null) {
                            isSHCCaptcha = true;
                            if (view instanceof LoginContract.ILoginViewExtended) {
                                ((LoginContract.ILoginViewExtended) view).needCaptcha();
                                ((LoginContract.ILoginViewExtended) view).showCaptcha(true);
                            }
                        }
                    } else {
                        ((LoginContract.ILoginViewExtended) view).needCaptcha();
                    }
                } else {
                    ((LoginContract.ILoginViewExtended) view).needCaptcha();
                }
            } else {
                // When a cart id is stored, these cart and session codes clear it and sign in again
                // with the saved email and password. The retry reads the cleared preference, so it
                // sends an empty cart id.
                if (code != null && !TextUtils.isEmpty(Util.getStringSharedPreference(context, "cartid")) && (code.equalsIgnoreCase("invalid.session") || code.equalsIgnoreCase("cart.transfer.notapplicable") || code.equalsIgnoreCase("cart.not.found") || code.equalsIgnoreCase("invalid.cart.id"))) {
                    Util.setStringSharedPreference(context, "cartid", "");
                    Logger.d(LoggerTags.TAG_SESSION, "Session ID in onLoginFailed-->");
                    if (view instanceof LoginContract.ILoginViewExtended)
                        ((LoginContract.ILoginViewExtended) view).retryLogin();
                    // Signs in again through the two-argument form, even when the failed attempt
                    // used the auto-login form.
                    authenticate(this.email, this.password);
                } else if (code != null && code.equalsIgnoreCase("account.locked")) {
                    if (view instanceof LoginContract.ILoginViewExtended)
                        ((LoginContract.ILoginViewExtended) view).onAccountLocked();
                } else {
                    // The shown message is also saved under the "login error" preference.
                    Util.setStringSharedPreference(context, "login error", message);
                    view.onLoginFailed(code, message);
                }
            }
        }
    }
}
