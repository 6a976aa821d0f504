/*
 * Runs the sign-in and registration flows for the login screen and reports each step's outcome to
 * the view. Credentials or registration details go to the network service. An accepted session
 * then passes along one chain: setUserCart (cart fetch, skipped for registrations and cart or
 * checkout entries), optional setLayawayPersist, setUserProfile, setProfileLookUp, and finally
 * onLoginSuccess. Any failing step ends in onLoginFailed. The fields email, password, captcha and
 * shcCaptchaText are shared across these steps, along with the static
 * LoginPresenter.guestSessionId and the shared-preference keys "cartid", "login error", "Login
 * Email" and "Login Event".
 */
package com.android.sears.login.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.errorhandlers.AuthServicesErrorMapper;
import com.android.sears.corenative.modals.AppSingleton;
import com.android.sears.corenative.modals.CurrentUser;
import com.android.sears.corenative.modals.cart.CCILCartCount;
import com.android.sears.corenative.modals.login.CCILCheckoutSignupModel;
import com.android.sears.corenative.modals.login.CheckAuthModel;
import com.android.sears.corenative.modals.login.SignInModel;
import com.android.sears.corenative.modals.login.SignUpModel;
import com.android.sears.corenative.modals.profile.getprofile.UserProfileModel;
import com.android.sears.corenative.modals.profile.lookup.ProfileLookUpModel;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.corenative.tasks.sal.login.SignUpTask;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.LoginContract;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class CcilRegistrationPresenter {

    /**
     * Receives progress, success and failure callbacks; the captcha, retry and account-lock
     * callbacks are reached only through its ILoginViewExtended form.
     */
    LoginContract.ILoginView registerView;
    LoginContract.NetworkServiceContract networkService;

    Context context;
    /**
     * Kept from the last authenticate or successful checkout registration so onLoginFailed can
     * re-run authenticate after a cart-related error without asking the user again.
     */
    protected String email;
    protected String password;
    /**
     * Sent with every authenticate call and cleared to empty when that call completes, so one
     * captcha answer is used for at most one attempt.
     */
    protected String captcha;
    /**
     * Set to true only after a registration succeeds, by either the checkout path or the no-cart
     * path.
     */
    public boolean isRegister = false;
    /**
     * Static, so it is shared across all instances; only a successful registerUserNotHavingCart
     * sets it.
     */
    public static boolean isUserRegister;
    /**
     * Captcha answer sent with authenticate and with SHC-captcha registrations; registerUser
     * clears it when it falls back to the web-view captcha.
     */
    protected String shcCaptchaText;
    /**
     * True when registration proceeds with the SHC captcha and false when the captcha page is
     * loaded instead; callers read it through isContentToBeRemove().
     */
    protected boolean isContentToBeRemove = true;
    /**
     * Holds the last 489 response that arrived as a CheckAuthModel, so its captcha data stays
     * reachable after onLoginFailed returns.
     */
    protected CheckAuthModel checkAuthModel;
    LoginContract.captchaInterface captchaInterface;
    LoginContract.loginWebViewListener loginWebViewListener;


    /**
     * Initialize view, SearsNetworkService
     *
     * @param view
     * @param networkService
     */
    public CcilRegistrationPresenter(Context context, LoginContract.ILoginView view,
                                     LoginContract.NetworkServiceContract networkService, LoginContract.loginWebViewListener loginWebViewListener, LoginContract.captchaInterface captchaInterface) {

        // Only stores the collaborators; no request is made until a flow method is called.
        this.registerView = view;
        this.networkService = networkService;
        this.context = context;
        this.loginWebViewListener = loginWebViewListener;
        this.captchaInterface = captchaInterface;

    }

    public void setShcCaptchaText(String shcCaptchaText) {
        this.shcCaptchaText = shcCaptchaText;
    }

    public boolean isContentToBeRemove() {
        return isContentToBeRemove;
    }

    /**
     * Fetches the user's cart unless coming from registration, cart or checkout,
     * then finishes auto login or continues with layaway persist / profile loading
     *
     * @param currentUser
     * @param isFromRegister
     * @param isAutoLogin
     */

    public void setUserCart(final CurrentUser currentUser, final boolean isFromRegister, final boolean isAutoLogin) {

        // Cart fetch runs only for a plain sign-in. When isFromRegister is true, the &&
        // short-circuits and LoginActivity.from is never read; otherwise it must be non-null, and
        // it is compared without regard to case.
        if (!isFromRegister && !LoginActivity.from.equalsIgnoreCase("cart")
                && !LoginActivity.from.equalsIgnoreCase("checkout")) {

            networkService.fetchCCILCart(new LoginContract.NetworkListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onCompletion(final SALResponseModel salResponseModel) {
                    if (salResponseModel != null) {
                        // Because && binds tighter than ||, the instanceof test guards only the
                        // 409 case. A 200 response is cast to CCILCartCount directly, and a 409 of
                        // another type falls to the else branch.
                        if (salResponseModel.getResponseCode() == HttpURLConnection.HTTP_OK
                                || salResponseModel.getResponseCode() == HttpURLConnection.HTTP_CONFLICT && salResponseModel instanceof CCILCartCount) {
                            CCILCartCount cartCount = ((CCILCartCount) salResponseModel);

                            currentUser.setCartCount(cartCount.getCount());
                            currentUser.setCartId(cartCount.getCartId());
                            if (isAutoLogin) {
                                onLoginSuccess(currentUser, false, isAutoLogin);
                            } else {

                                // A non-empty guest session id means that session's layaway must
                                // be moved to the signed-in session before the profile loads.
                                if (!TextUtils.isEmpty(LoginPresenter.guestSessionId)) {
                                    setLayawayPersist(currentUser, LoginPresenter.guestSessionId, isFromRegister);
                                } else {
                                    setUserProfile(currentUser, isFromRegister);
                                }
                            }


                        } else {

                            // A cart error does not block sign-in. Auto login still succeeds, and
                            // a manual login clears the stored cart id and goes on to the profile
                            // fetch.
                            if (isAutoLogin) {
                                onLoginSuccess(currentUser, false, isAutoLogin);
                            } else {
                                Util.setStringSharedPreference(context, "cartid", "");
                                setUserProfile(currentUser, isFromRegister);
                            }
                        }

                    } else {
                        // With no response at all, auto login still succeeds, but a manual login
                        // fails as a service failure.
                        if (isAutoLogin) {
                            onLoginSuccess(currentUser, false, isAutoLogin);
                        } else {
                            onLoginFailed(salResponseModel, "service.failure", "Login Failed", isAutoLogin);
                        }
                    }

                }
            });
        } else {

            // Registrations and cart or checkout entries skip the cart fetch and take the same
            // next step as a successful fetch.
            if (isAutoLogin) {
                onLoginSuccess(currentUser, false, isAutoLogin);

            } else {


                if (!TextUtils.isEmpty(LoginPresenter.guestSessionId)) {
                    setLayawayPersist(currentUser, LoginPresenter.guestSessionId, isFromRegister);
                } else {
                    setUserProfile(currentUser, isFromRegister);
                }


            }
        }

        // Shown for every non-auto login whichever branch ran above; onLoginSuccess or
        // onLoginFailed hides it at the end of the chain.
        if (!isAutoLogin) {
            registerView.showProgressDialog("Signing in");
        }
    }


    /**
     * Auto login requires a sign-in model on the user and only refreshes the login timestamp. A
     * manual login publishes the user to AppSingleton and saves the email with a new timestamp.
     * Either way, the view hears of success and the dialog is hidden.
     */
    private void onLoginSuccess(CurrentUser currentUser, boolean isFromRegister, boolean isAutoLogin) {
        if (isAutoLogin) {

            // The session id is passed on, but updateAutoLoginData writes only the timestamp and
            // logs it.
            String mSessionId = currentUser.getSignInModal().getSessionId();
            updateAutoLoginData(mSessionId);

        } else {
            AppSingleton.getInstance().setCurrentUser(currentUser);
            /*** Save auto login data ***/
            saveAutoLoginData(currentUser.getUserEmail());
        }
        registerView.onLoginSucceed(currentUser, isFromRegister);
        registerView.hideProgressDialog();
    }

    /**
     * Central failure path. It logs and tracks the raw code and message, resolves the message
     * shown to the user, then branches on auto login, captcha demand (489), cart-related codes,
     * account lock, or a generic failure.
     */
    private void onLoginFailed(SALResponseModel salResponseModel, String errorCode, String errorMessage, boolean isAutoLogin) {
        if (errorCode != null) Logger.i("LOGIN_ERROR_CODE", errorCode);
        registerView.hideProgressDialog();
        /***tracking error ***/
        OmnitureUtils.trackErrorAction(errorCode, errorMessage);
        /*** Map error code to error message if available else use direct error message***/
        if (AuthServicesErrorMapper.getAuthErrorMap().containsKey(errorCode)) {
            errorMessage = AuthServicesErrorMapper.getAuthErrorMap().get(errorCode);
        } else if (errorMessage == null || errorMessage.trim().isEmpty()) {
            errorMessage = AuthServicesErrorMapper.getAuthErrorMap().get("service.failure");
        }
        if (isAutoLogin) {
            // An auto-login service failure while offline only hides the dialog, so the user sees
            // no error for a background attempt without network.
            if ("service.failure".equalsIgnoreCase(errorCode) && !NetworkChangeReceiver.isConnected()) {
                registerView.hideProgressDialog();
            } else {
                registerView.onLoginFailed(errorCode, errorMessage);
            }
        } else {
            // Status 489 means the server wants a captcha. The flag is set first, then the view is
            // asked for a captcha, and the SHC captcha is shown only when the response carries a
            // captcha image source.
            if (salResponseModel != null && salResponseModel.getResponseCode() == 489) {
                captchaInterface.setIsCaptchaNeeded(true);
                if (salResponseModel instanceof CheckAuthModel) {
                     checkAuthModel = (CheckAuthModel) salResponseModel;
                    if (checkAuthModel.getResponse() != null) {
                        if (checkAuthModel.getResponse().getShcCaptchaData() != null) {
                            if (checkAuthModel.getResponse().getShcCaptchaData().getSrc() != null) {
                                captchaInterface.setIsShcCaptcha(true);
                                if (registerView instanceof LoginContract.ILoginViewExtended) {
                                    ((LoginContract.ILoginViewExtended) registerView).needCaptcha();
                                    ((LoginContract.ILoginViewExtended) registerView).showCaptcha(true);
                                }
                            }
                        }
                    } else {
                        ((LoginContract.ILoginViewExtended) registerView).needCaptcha();
                    }

                } else {
                    ((LoginContract.ILoginViewExtended) registerView).needCaptcha();
                }

            } else if (errorCode != null && !TextUtils.isEmpty(Util.getStringSharedPreference(context, "cartid")) && (errorCode.equalsIgnoreCase("invalid.session") ||
                    errorCode.equalsIgnoreCase("cart.transfer.notapplicable") ||
                    errorCode.equalsIgnoreCase("cart.not.found") ||
                    errorCode.equalsIgnoreCase("invalid.cart.id"))) {
                Util.setStringSharedPreference(context, "cartid", "");
                Logger.d(LoggerTags.TAG_SESSION, "Session ID in onLoginFailed-->");

                if (registerView instanceof LoginContract.ILoginViewExtended) {
                    ((LoginContract.ILoginViewExtended) registerView).retryLogin();
                }
                // Re-runs sign-in with the credentials saved by the last authenticate or checkout
                // registration.
                authenticate(email, password);


            } else if (errorCode != null && errorCode.equalsIgnoreCase("account.locked")) {

                if (registerView instanceof LoginContract.ILoginViewExtended) {
                    ((LoginContract.ILoginViewExtended) registerView).onAccountLocked();
                }

            } else {

                // The resolved message is stored under "login error" before the view is told, so
                // it is available after this call.
                Util.setStringSharedPreference(context, "login error", errorMessage);
                registerView.onLoginFailed(errorCode, errorMessage);
            }
        }

    }


    /**
     * Registers during checkout through the network service. The progress dialog opens when the
     * request starts. Email and password are stored for later retries only on a 200 response.
     */
    public void callCheckOutRegisterAPI(String cartId, String firstName, String lastName,
                                        final String password, String zipcode, final String email,
                                        String mobilenum, JSONObject addressObj, boolean wirelessOptIn) {

        networkService.CCILCallCheckOutRegisterAPI(firstName, lastName, password, zipcode, email,
                mobilenum, addressObj, wirelessOptIn, new LoginContract.NetworkListener() {
                    @Override
                    public void onStart() {
                        registerView.showProgressDialog("Signing up");
                    }

                    @Override
                    public void onCompletion(SALResponseModel salResponseModel) {
                        // Any non-empty error code is tracked as a login page view before the
                        // status is examined, so failures are counted even when the HTTP status is
                        // 200.
                        if (salResponseModel != null) {
                            if (salResponseModel.getErrorCode() != null) {
                                if (!TextUtils.isEmpty(salResponseModel.getErrorCode())) {
                                    OmnitureUtils.trackLoginPageView("Login Page", false, null, "", true, email);
                                }
                            }
                        }

                        if (salResponseModel != null && salResponseModel.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            CcilRegistrationPresenter.this.email = email;
                            CcilRegistrationPresenter.this.password = password;
                            handleCheckoutOkResponse(salResponseModel);


                        } else if (salResponseModel != null) {
                            // Non-200 responses show a toast instead of going through
                            // onLoginFailed, so no captcha, retry or lock handling applies here.
                            handleCheckoutNonOkResponse(salResponseModel);
                        } else {
                            onLoginFailed(salResponseModel, "service.failure",
                                    context.getString(R.string.login_failed_general), false);
                        }


                    }
                });
    }

    /**
     * The message comes from the server text first, then the register error map keyed by the
     * response's error code, then a fixed service-failure sentence. The only caller passes a
     * non-null response, so reading its error code in the else branch is safe. The message is
     * stored, toasted, the dialog hidden and the page view tracked.
     */
    private void handleCheckoutNonOkResponse(SALResponseModel salResponseModel) {
        String errorMessage;
        if (salResponseModel != null && salResponseModel.getErrorMessage() != null && !TextUtils.isEmpty(salResponseModel.getErrorMessage())) {
            errorMessage = salResponseModel.getErrorMessage();

        } else {
            if (AuthServicesErrorMapper.getRegisterErrorMap().containsKey(salResponseModel.getErrorCode()))
                errorMessage = AuthServicesErrorMapper.getRegisterErrorMap().get(salResponseModel.getErrorCode());
            else
                errorMessage = "A service failure has occurred. Please contact technical support.";
        }
        Util.setStringSharedPreference(context, "login error", errorMessage);
        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
        registerView.hideProgressDialog();
        OmnitureUtils.trackLoginPageView("Login Page", false, null, "", true, email);
    }

    /**
     * An HTTP 200 alone is not success; the inner register response must also carry code "0000".
     * Only then is a user built from the returned session id and CAS ticket.
     */
    private void handleCheckoutOkResponse(SALResponseModel salResponseModel) {
        String errorMessage;
        CCILCheckoutSignupModel checkoutRegisterModel = null;
        if (salResponseModel != null) {
            checkoutRegisterModel = (CCILCheckoutSignupModel) salResponseModel;
            if (checkoutRegisterModel.getRegisterUserResponse() != null && "0000".equalsIgnoreCase(checkoutRegisterModel.getRegisterUserResponse().getResponseCode())) {
                isRegister = true;

                Logger.d(LoggerTags.TAG_SESSION, "Session ID in Login fragment-->");

                SignInModel signInModel = new SignInModel();
                signInModel.setSessionId(checkoutRegisterModel.sessionId);
                signInModel.setCasTGT(checkoutRegisterModel.casTGT);

                CurrentUser currentUser = new CurrentUser();
                currentUser.setSignInModal(signInModel);
                currentUser.setUserEmail(email);
                currentUser.setUserPassword(password);

                // With isFromRegister true, setUserCart skips the cart fetch and moves to the
                // layaway or profile step. The true value then flows through setUserProfile and
                // setProfileLookUp to onLoginSuccess, so the view learns this was a registration.
                setUserCart(currentUser, true, false);  //call cart API using common method
                return;
            }
        }


        // Reached when the inner code is not "0000". The inner error message is preferred,
        // otherwise a fixed sentence is used; the message is stored and toasted, and the dialog is
        // hidden.
        if (checkoutRegisterModel != null && checkoutRegisterModel.getRegisterUserResponse() != null && !TextUtils.isEmpty(checkoutRegisterModel.getRegisterUserResponse().getErrorMessage())) {
            errorMessage = checkoutRegisterModel.getRegisterUserResponse().getErrorMessage();

        } else {
            errorMessage = "A service failure has occurred. Please contact technical support.";
        }
        Util.setStringSharedPreference(context, "login error", errorMessage);
        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
        registerView.hideProgressDialog();
    }

    /**
     * Moves the guest session's layaway to the signed-in session, then loads the profile
     *
     * @param currentUser
     * @param oldSessionId
     * @param isFromRegister
     */
    public void setLayawayPersist(final CurrentUser currentUser, String oldSessionId, final boolean isFromRegister) {

        // Moves the layaway from the old guest session to the new session id. Only a 200 response
        // clears LoginPresenter.guestSessionId, so after a failed move the guest id is kept, yet
        // the profile fetch below still runs.
        networkService.setLayawayPersist(currentUser.getSignInModal().getSessionId(), oldSessionId, new LoginContract.NetworkListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompletion(SALResponseModel salResponseModel) {
                if (salResponseModel != null) {
                    if (salResponseModel.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        /***Empty guest session id ***/
                        LoginPresenter.guestSessionId = "";

                    }
                }

                setUserProfile(currentUser, isFromRegister);
            }
        });
    }

    /**
     * To setUserProfile
     *
     * @param currentUser
     * @param isFromRegister
     */
    public void setUserProfile(final CurrentUser currentUser, final boolean isFromRegister) {


        // A 200 response is cast to UserProfileModel and stored on the user before the lookup,
        // which depends on it. A non-200 response fails with the server's own code and message,
        // and a null response fails as a service failure.
        networkService.fetchUserProfile(new LoginContract.NetworkListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompletion(SALResponseModel salResponseModel) {
                if (salResponseModel != null && salResponseModel.getResponseCode() == HttpURLConnection.HTTP_OK) {

                    UserProfileModel userProfileModel = (UserProfileModel) salResponseModel;
                    currentUser.setProfileModal(userProfileModel);
                    setProfileLookUp(currentUser, isFromRegister);

                } else if (salResponseModel != null) {
                    onLoginFailed(salResponseModel, salResponseModel.getErrorCode(), salResponseModel.getErrorMessage(), false);
                } else {
                    onLoginFailed(salResponseModel, "service.failure", "Login Failed", false);
                }
            }
        });
    }

    /**
     * To setProfileLookUp
     *
     * @param currentUser
     * @param isFromRegister
     */
    public void setProfileLookUp(final CurrentUser currentUser, final boolean isFromRegister) {

        // The first loyalty entry's number is used. When the user has no loyalty list, or it is
        // empty, "-1" is sent instead. The profile must already be on the user; setUserProfile
        // stores it just before calling here.
        String loyaltyId;

        UserProfileModel model = currentUser.getProfileModal();
        if (model.getLoyalty() != null && !model.getLoyalty().isEmpty()) {
            Logger.i("LoginHelper", "User loyalty");
            loyaltyId = model.getLoyalty().get(0).getLoyaltyNum();
        } else {
            loyaltyId = "-1";
            Logger.i("LoginHelper", "User no loyalty");
        }

        networkService.fetchProfileLookUp(loyaltyId, new LoginContract.NetworkListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompletion(SALResponseModel salResponseModel) {
                // The lookup is optional. Any non-null response ends in success, with the lookup
                // model attached only on 200, and only a missing response fails the login.
                if (salResponseModel != null && salResponseModel.getResponseCode() == HttpURLConnection.HTTP_OK) {

                    ProfileLookUpModel model = ((ProfileLookUpModel) salResponseModel);
                    currentUser.setLookUpModal(model);
                    onLoginSuccess(currentUser, isFromRegister, false);
                } else if (salResponseModel != null) {
                    onLoginSuccess(currentUser, isFromRegister, false);
                } else {
                    onLoginFailed(salResponseModel, "service.failure", "Login Failed", false);
                }
            }
        });
    }

    /**
     * Stamps the current time with month/day/year and a 24-hour clock in the device's default time
     * zone, saving it beside the signed-in email.
     */
    protected void saveAutoLoginData(String email) {
        /*** create timestamp string in "MM/dd/yyyy HH:mm:ss" format ***/
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        String timestamp = sdf.format(new Date());

        /*** Save email, timestamp in share preference ***/
        Util.setStringSharedPreference(context, "Login Email", email);
        Util.setStringSharedPreference(context, "Login Event", timestamp);
    }

    /**
     * Only the "Login Event" timestamp changes, so the email saved at the last manual login stays
     * in place.
     */
    protected void updateAutoLoginData(String sessionId) {
        /*** create timestamp string in "MM/dd/yyyy HH:mm:ss" format ***/
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        String timestamp = sdf.format(new Date());

        /*** Update only timestamp in share preference ***/
        Util.setStringSharedPreference(context, "Login Event", timestamp);
        Logger.d(LoggerTags.TAG_SESSION, "updateAutoLoginData:: timestamp: " + timestamp);
    }


    /**
     * Stores the credentials before the request so the cart-error retry in onLoginFailed can reuse
     * them. The cart id read from preferences goes along with the request so the server can attach
     * that cart.
     */
    public void authenticate(final String email, final String password) {

        this.email = email;
        this.password = password;
        final String cartId = Util.getStringSharedPreference(context, "cartid");
        networkService.authenticate(email, password, cartId, captcha, "", shcCaptchaText, new LoginContract.NetworkListener() {
            @Override
            public void onStart() {
                registerView.showProgressDialog("Signing in");
            }

            @Override
            public void onCompletion(SALResponseModel salResponseModel) {
                // Cleared before any branch runs, so even a failed attempt consumes the captcha
                // answer.
                captcha = "";
                // A null response while offline is reported as a failure.
                if (salResponseModel == null && !NetworkChangeReceiver.isConnected()) {
                    onLoginFailed(salResponseModel, "service.failure", "Login Failed", false);
                    return;
                }

                if (salResponseModel != null) {
                    // On 200 the response is a SignInModel; the user gets it and the cart id that
                    // was sent.
                    if (salResponseModel.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        SignInModel signInModal = ((SignInModel) salResponseModel);
                        CurrentUser currentUser = new CurrentUser();
                        currentUser.setSignInModal(signInModal);
                        currentUser.setCartId(cartId);

                        /** no email: treated as auto login **/
                        if (email == null) {
                            onLoginSuccess(currentUser, false, true);
                            return;
                        } else {
                            currentUser.setUserEmail(email);
                            currentUser.setUserPassword(password);
                        }

                        // A manual sign-in with isFromRegister false, so setUserCart fetches the
                        // cart unless the screen was opened from cart or checkout.
                        setUserCart(currentUser, false, false);

                    } else {
                        // Non-200 responses pass the server's code and message so onLoginFailed
                        // can detect 489, cart errors or a locked account.
                        onLoginFailed(salResponseModel, salResponseModel.getErrorCode(), salResponseModel.getErrorMessage(), false);
                    }
                } else {
                    /** null response while connected is reported as an auto login failure **/
                    onLoginFailed(salResponseModel, "service.failure", "Login Failed", true);
                }
            }
        });
    }

    /**
     * Chooses one of three registration routes. If the "cartConsolidationFlag" app flag is "true"
     * and a cart id is stored, the checkout registration runs. Otherwise an SHC captcha
     * registration runs when that captcha is active, or else the captcha page opens in the web
     * view.
     */
    public void registerUser(String firstName, String lastName,
                             String password, String zipCode, String registerEmail,
                             String mobileNum, JSONObject addressObj, boolean wirelessOptIn) {

        String cartIdFromPreference = Util.getStringSharedPreference(context, "cartid");
        Util.getStringSharedPreference(context, "captcha");
        if (AppFlagModel.getFlag("cartConsolidationFlag").
                equalsIgnoreCase("true") && cartIdFromPreference != null && !cartIdFromPreference.isEmpty()) {
            callCheckOutRegisterAPI(cartIdFromPreference, firstName, lastName,
                    password, zipCode, registerEmail, mobileNum, addressObj, wirelessOptIn);


        } else {

            // The SHC captcha flag is set when a 489 response carried a captcha image source in
            // onLoginFailed.
            if (captchaInterface.getIsShcCaptcha()) {
                isContentToBeRemove = true;
                registerUserNotHavingCart(SignUpTask.SHC_CAPTCHA, cartIdFromPreference, this.captcha,
                        shcCaptchaText,
                        firstName, lastName, password, zipCode, registerEmail,
                        mobileNum, addressObj, wirelessOptIn);
            } else {
                // No request is made on this route. The dialog is hidden, the old SHC answer is
                // cleared and the captcha page opens; context must be a LoginActivity for the cast
                // to hold.
                registerView.hideProgressDialog();
                isContentToBeRemove = false;
                setShcCaptchaText("");
                ((LoginActivity) context).loadWebViewInLogin(RoutingConstants.INDEX + "captcha");
            }
        }


    }

    /**
     * Registers without a cart. Both 200 and 201 count as success: the sign-up session id and CAS
     * ticket become a new user with both registration flags set, then setUserCart runs with
     * isFromRegister true, which skips the cart fetch. Any other result marks a captcha as needed
     * and reports failure.
     */
    public void registerUserNotHavingCart(final int CAPTCHA_REQUIRED, final String cartId, final String captcha, final String shcCaptchaText,
                                          final String firstName, final String lastName, final String password, final String zipCode, final String email,
                                          String mobileNum, JSONObject addressObj, boolean wirelessOptIn) {

        networkService.registerUserNotHavingCart(CAPTCHA_REQUIRED, cartId, captcha, shcCaptchaText,
                firstName, lastName, password, zipCode, email, mobileNum, addressObj, wirelessOptIn, new LoginContract.NetworkListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompletion(SALResponseModel salResponseModel) {
                        if (salResponseModel != null && (salResponseModel.getResponseCode() == HttpURLConnection.HTTP_OK
                                || salResponseModel.getResponseCode() == HttpURLConnection.HTTP_CREATED)) {
                            SignUpModel signUpModel = (SignUpModel) salResponseModel;

                            isRegister = true;
                            isUserRegister = true;

                            SignInModel signInModel = new SignInModel();
                            signInModel.setSessionId(signUpModel.sessionId);
                            signInModel.setCasTGT(signUpModel.casTGT);
                            CurrentUser currentUser = new CurrentUser();

                            currentUser.setSignInModal(signInModel);
                            currentUser.setUserEmail(email);
                            currentUser.setUserPassword(password);
                            currentUser.setCartId(cartId);

                            setUserCart(currentUser, true, false);
                        } else {
                            captchaInterface.setIsCaptchaNeeded(true);
                            String errorMessage;
                            // The message comes from the server text first, then the register
                            // error map keyed by the error code, and is null when there is no
                            // response. A mapped code may also yield null.
                            if (salResponseModel != null && salResponseModel.getErrorMessage() != null && !salResponseModel.getErrorMessage().isEmpty()) {
                                errorMessage = salResponseModel.getErrorMessage();
                            } else if (salResponseModel != null) {
                                errorMessage = AuthServicesErrorMapper.getRegisterErrorMap().get(salResponseModel.getErrorCode());
                            } else {
                                errorMessage = null;
                            }
                            // A non-null message implies a non-null response, because a missing
                            // response always leaves the message null, so the calls below can read
                            // the error code. A message containing "user already exists" is
                            // replaced with the email_not_register string.
                            if (errorMessage != null && !"".equals(errorMessage)) {

                                if (errorMessage.contains("user already exists")) {
                                    errorMessage = context.getString(R.string.email_not_register);
                                }
                                Util.setStringSharedPreference(context, "login error", errorMessage);
                                onLoginFailed(salResponseModel, salResponseModel.getErrorCode(), errorMessage, false);

                            } else if (!TextUtils.isEmpty(errorMessage)) {
                                Util.setStringSharedPreference(context, "login error", salResponseModel.getErrorCode());
                                onLoginFailed(salResponseModel, salResponseModel.getErrorCode(), salResponseModel.getErrorMessage(), false);
                            } else {
                                // Reached when no message could be found, for example a response
                                // with no text and an unmapped code, or no response at all.
                                onLoginFailed(salResponseModel, "service.failure", context.getString(R.string.login_service_failure), false);
                            }

                            // Runs after onLoginFailed on every failure route, so the dialog is
                            // closed and the page view tracked even when the view was already told
                            // of the failure.
                            registerView.hideProgressDialog();
                            OmnitureUtils.trackLoginPageView("Login Page", false, null, "", true, email);
                        }
                    }
                });
    }
}
