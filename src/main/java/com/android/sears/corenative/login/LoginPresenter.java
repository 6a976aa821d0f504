/*
 * Drives the sign-in, registration, captcha and password-reset screens: it checks form input,
 * sends requests through the injected network service, and turns each asynchronous reply into view
 * callbacks. A credential sign-in runs as a chain of callbacks: authenticate, then setUserCart,
 * optionally setLayawayPersist, then setUserProfile and setProfileLookUp, ending in
 * onLoginSuccess. Any step that fails goes to onLoginFailed. Captcha state (isCaptchaNeeded,
 * isSHCCaptcha, captcha, shcCaptchaText) is set by initAuthCheck and by failed replies, and the
 * next authenticate or registerUser call reads it. Shared preferences carry the cart id, stored
 * captcha and last error message between calls, and the static guestSessionId and isUserRegister
 * are shared by every instance.
 */
package com.android.sears.corenative.login;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.errorhandlers.AuthServicesErrorMapper;
import com.android.sears.corenative.modals.AppSingleton;
import com.android.sears.corenative.modals.CurrentUser;
import com.android.sears.corenative.modals.cart.CartModel;
import com.android.sears.corenative.modals.login.CheckAuthModel;
import com.android.sears.corenative.modals.login.CheckoutSignUpModel;
import com.android.sears.corenative.modals.login.SignInModel;
import com.android.sears.corenative.modals.login.SignUpModel;
import com.android.sears.corenative.modals.profile.getprofile.UserProfileModel;
import com.android.sears.corenative.modals.profile.lookup.ProfileLookUpModel;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.google.gson.Gson;
import com.dordavia.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Every network callback reads and writes this instance's fields, so the captcha and credential
 * fields always hold whatever the most recent call or reply left in them.
 */
public class LoginPresenter {
    private final String TAG = "LoginPresenter";
    public static int LOGIN_TYPE_GUEST = 0;
    public static int LOGIN_TYPE_REGISTERED = 1;
    public static String guestCartId;
    /**
     * Static, so it is shared across presenter instances. When it is non-empty during a non-auto
     * sign-in, setUserCart calls setLayawayPersist with it. setLayawayPersist empties it only
     * after a 200 reply.
     */
    public static String guestSessionId;
    private LoginContract.ILoginView view;
    private LoginContract.NetworkServiceContract networkService;
    /**
     * Used for shared preferences, toasts and resources. In the web-captcha branch of registerUser
     * it is cast to MenuDrawerActivity, so on that path it must be that activity.
     */
    private Context context;
    /**
     * Reply code that initAuthCheck and onLoginFailed compare against to switch the presenter into
     * captcha mode.
     */
    public static int CAPTCHA_NEEDED = 489;
    /**
     * Set to true by a 489 reply (when no cart id is present) and by every failed no-cart
     * registration. registerUser reads it to decide whether a captcha must be collected first.
     */
    private boolean isCaptchaNeeded = false;
    /**
     * True when a 489 reply carries inline captcha source data. In that case registerUser can send
     * the typed captcha directly instead of opening the captcha web page.
     */
    private boolean isSHCCaptcha = false;
    /**
     * The email and password hold the last values passed to authenticate, so onLoginFailed can
     * retry after it clears a bad cart id. The captcha is used by one sign-in attempt and reset to
     * empty in its callback.
     */
    private String email, password, captcha, shcCaptchaText;
    /**
     * Set to true by a successful checkout or no-cart registration in this instance. Unlike
     * isUserRegister, it belongs to this presenter only.
     */
    public boolean isRegister = false;

    /**
     * Holds the most recent 489 reply that was typed as CheckAuthModel, so the view can read its
     * captcha data through the getter.
     */
    private CheckAuthModel checkAuthModel;

    /**
     * Is false only after registerUser hands off to the captcha web page without sending a
     * request. It is set back to true whenever a registration request is actually sent.
     */
    private boolean isContentToBeRemove = true;

    /**
     * Static flag set to true by a successful no-cart registration and visible to every presenter
     * instance.
     */
    public static boolean isUserRegister = false;

    /**
     * Only the four-argument constructor sets this. setNewPassword, the span click handlers and
     * both DTS tasks call it without a null check, so those paths need a presenter built with that
     * constructor.
     */
    private LoginContract.loginWebViewListener loginWebViewListener;

    /**
     * Text the user typed for the inline captcha. The two-argument authenticate sends it, and it
     * goes with registrations made while isSHCCaptcha is true.
     */
    public void setShcCaptchaText(String shcCaptchaText) {
        this.shcCaptchaText = shcCaptchaText;
    }

    public CheckAuthModel getCheckAuthModel() {
        return checkAuthModel;
    }

    public void setCheckAuthModel(CheckAuthModel checkAuthModel) {
        this.checkAuthModel = checkAuthModel;
    }

    public boolean isRegister() {
        return isRegister;
    }

    public boolean isUserRegister(){
       return isUserRegister;
    }

    public void setIsRegister(boolean isRegister) {
        this.isRegister = isRegister;
    }

    /**
     * Writes the static field, so the new value is seen by every presenter, not just this one.
     */
    public void setIsUserRegister(boolean isUserRegister){
        LoginPresenter.isUserRegister = isUserRegister;
    }

    /**
     * Leaves loginWebViewListener null. Use this constructor only on screens that never reach the
     * password-reset, DTS or terms-link paths.
     */
    public LoginPresenter(Context context, LoginContract.ILoginView view, LoginContract.NetworkServiceContract networkService) {
        this.view = view;
        this.networkService = networkService;
        this.context = context;
    }


    public LoginPresenter(Context context, LoginContract.ILoginView view, LoginContract.NetworkServiceContract networkService, LoginContract.loginWebViewListener loginWebViewListener) {
        this.view = view;
        this.networkService = networkService;
        this.context = context;
        this.loginWebViewListener = loginWebViewListener;
    }

    public boolean isValidEmail(String email) {
        return Util.isEmailValid(email);
    }

    /**
     * Only null and the empty string are rejected, so a password of one space passes. Strength
     * rules live in isValidRegisterPassword.
     */
    public boolean isValidPassword(String password) {
        if (password != null && !password.equalsIgnoreCase("")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The stricter check used for registration. The rule itself is in Util.isValidPassword.
     */
    public boolean isValidRegisterPassword(String password) {
        return Util.isValidPassword(password);
    }

    /**
     * Checks only the length, not whether the characters are digits: "02134" passes, "0213" fails,
     * and "ABCDE" passes. A null zipcode throws, so callers must pass a non-null string.
     */
    public boolean isValidZipCode(String zipcode) {
        if (!zipcode.isEmpty() && zipcode.length() == 5) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * PhoneNumberUtils.normalizeNumber strips formatting but keeps a leading plus. "(555)
     * 123-4567" becomes "5551234567", 10 characters, so it passes. "+1 555 123 4567" becomes
     * "+15551234567", 12 characters, so it fails.
     */
    public boolean isvalidMobileNum(String number) {

        String phno = PhoneNumberUtils.normalizeNumber(number);
        if (!phno.isEmpty() && phno.length() == 10) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Treats the literal strings "null" and "undefined" as missing too. A preference or web value
     * stored as "null" therefore counts as absent, just like null or "".
     */
    public boolean notNull(String str) {
        return ((str != null) && !"".equals(str) && !"null".equals(str) && !"undefined".equals(str));
    }

    /**
     * Asks the server whether a captcha will be required before the user signs in. The reply only
     * sets the captcha flags and checkAuthModel, and may tell an extended view to show the
     * captcha. The onStart callback deliberately does nothing, so no progress dialog is shown.
     */
    public void initAuthCheck(final String cartId) {
        networkService.authCheckApiCall(new LoginContract.NetworkListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompletion(SALResponseModel response) {

                // A null reply fails this test and lands in the else branch. A dropped check
                // therefore clears captcha mode rather than forcing it.
                if (response != null && response.getResponseCode() == CAPTCHA_NEEDED) {
                    // When a cart id is present, captcha mode is switched off even on a 489 reply.
                    // Cart-holding flows skip the captcha.
                    if (notNull(cartId)) {
                        isCaptchaNeeded = false;
                        isSHCCaptcha = false;
                    } else {
                        isCaptchaNeeded = true;
                        if (response instanceof CheckAuthModel) {
                            checkAuthModel = (CheckAuthModel) response;
                            // Only a reply that carries an inline captcha source turns on
                            // isSHCCaptcha. A 489 reply without one leaves isSHCCaptcha unchanged
                            // while isCaptchaNeeded becomes true.
                            if (checkAuthModel.getResponse() != null && checkAuthModel.getResponse().getShcCaptchaData() != null && checkAuthModel.getResponse().getShcCaptchaData().getSrc() != null) {
                                isSHCCaptcha = true;
                                // showCaptcha is passed false here, whereas onLoginFailed passes
                                // true. Plain ILoginView implementations get no captcha call at
                                // all.
                                if (view instanceof LoginContract.ILoginViewExtended) {
                                    ((LoginContract.ILoginViewExtended) view).showCaptcha(false);
                                }
                            }
                        }
                    }
                } else {
                    // Any reply other than 489 clears both flags, so a later registerUser takes
                    // the normal path.
                    isCaptchaNeeded = false;
                    isSHCCaptcha = false;
                }
            }
        });
    }

    /**
     * Signs in with only a ticket. Email, password, cart id and captchas are all sent as empty
     * strings. On success it goes to setUserCart as an auto sign-in, so the cart reply ends the
     * chain: the profile steps are skipped, the app singleton is not updated, and only the login
     * timestamp is refreshed.
     */
    public void authenticate(String tGT) {

        networkService.authenticate("", "", "", "", tGT, "", new LoginContract.NetworkListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompletion(SALResponseModel response) {
                // If the reply is null and the device is offline, neither branch runs and nothing
                // is reported. A null reply while online is reported as an auto sign-in failure.
                if ((response != null)|| NetworkChangeReceiver.isConnected()) {
                    if (response != null) {
                    if (response.getResponseCode() == 200) {
                        // The cast assumes a 200 reply to authenticate is always a SignInModel.
                        SignInModel signInModal = (SignInModel) response;
                        Logger.i("SessionManagementTask",":dologin" + signInModal);
                        CurrentUser currentUser = new CurrentUser();
                        currentUser.setSignInModal(signInModal);
                        setUserCart(currentUser, false, true);
                    } else {
                        onLoginFailed(response, response.getErrorCode(), response.getErrorMessage(), true);
                    }
                } else
                    onLoginFailed(response, "service.failure", "Login Failed", true);

                }
            }
        });
    }

    /**
     * Interactive credential sign-in. It sends the stored cart id along with the current captcha
     * and shcCaptchaText. On success it runs the full cart, profile and lookup chain, unless email
     * is null, which is treated as auto sign-in.
     */
    public void authenticate(final String email, final String password) {
        this.email = email;
        this.password = password;
        // Read from preferences at call time and also stored on the CurrentUser, so setUserCart
        // fetches the same cart that was sent with the sign-in.
        final String cartId = Util.getStringSharedPreference(context, "cartid");
        networkService.authenticate(email, password, cartId, captcha, "", shcCaptchaText, new LoginContract.NetworkListener() {
            @Override
            public void onStart() {
                view.showProgressDialog("Signing in");
            }

            @Override
            public void onCompletion(SALResponseModel response) {
                // Clears the captcha whatever the outcome, so a captcha answer is sent with one
                // attempt only.
                captcha = "";
                // A null reply while offline skips to the final else, where it is reported as a
                // non-auto failure. onLoginFailed then stores the message and tells the view. A
                // null reply while online is passed as an auto failure, and is shown only because
                // the device is connected.
                if ((response != null)|| NetworkChangeReceiver.isConnected()) {
                    if (response != null) {
                        if (response.getResponseCode() == 200) {
                            SignInModel signInModal = (SignInModel) response;
                            CurrentUser currentUser = new CurrentUser();
                            currentUser.setSignInModal(signInModal);
                            currentUser.setCartId(cartId);
                            // A null email means auto sign-in. onLoginSuccess is called directly,
                            // skipping cart, profile and lookup, and only the login timestamp is
                            // saved.
                            if (email == null) {
                                //Auto-Signin case
                                onLoginSuccess(currentUser, false, true);
                            } else {
                                currentUser.setUserEmail(email);
                                currentUser.setUserPassword(password);
                                // The false, false arguments select the full chain: cart, optional
                                // layaway persist, profile, lookup, then success with the user
                                // stored in the app singleton.
                                setUserCart(currentUser, false, false);
                            }
                        } else {
                            onLoginFailed(response, response.getErrorCode(), response.getErrorMessage(), false);
                        }
                    } else {
                        onLoginFailed(response, "service.failure", "Login Failed", true);
                    }
                } else {
                    onLoginFailed(response, "service.failure", "Login Failed", false);
                }
            }

        });
    }

    /**
     * Works like the two-argument overload, but sends no inline captcha text and lets the caller
     * choose auto sign-in. A null reply is always reported as a non-auto failure, whether or not
     * the device is online.
     */
    public void authenticate(final String email, final String password, final boolean isAutoSignIn) {
        this.email = email;
        this.password = password;
        final String cartId = Util.getStringSharedPreference(context, "cartid");
        networkService.authenticate(email, password, cartId, captcha, "", "", new LoginContract.NetworkListener() {
            @Override
            public void onStart() {
                view.showProgressDialog("Signing in");
            }

            @Override
            public void onCompletion(SALResponseModel response) {
                captcha = "";
                if (response != null) {
                    if (response.getResponseCode() == 200) {
                        SignInModel signInModal = (SignInModel) response;
                        CurrentUser currentUser = new CurrentUser();
                        currentUser.setSignInModal(signInModal);
                        currentUser.setCartId(cartId);
                        if (email == null) {
                            //Auto-Signin case
                            onLoginSuccess(currentUser, false, true);
                        } else {
                            currentUser.setUserEmail(email);
                            currentUser.setUserPassword(password);
                            // When isAutoSignIn is true, setUserCart reports success as soon as
                            // the cart reply arrives and skips the profile steps.
                            setUserCart(currentUser, false, isAutoSignIn);
                        }
                    } else {
                        onLoginFailed(response, response.getErrorCode(), response.getErrorMessage(), false);
                    }
                } else {
                    onLoginFailed(response, "service.failure", "Login Failed", false);
                }
            }

        });
    }

    public void getIRPCustomerInfo() {
        networkService.fetchIRPCustomerInfo(new LoginContract.NetworkListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompletion(SALResponseModel response) {


            }
        });
    }

    /**
     * Fetches the cart for currentUser.getCartId() and decides how the chain continues. Auto
     * sign-in ends here with success, whatever the reply. Otherwise it goes to setLayawayPersist
     * or setUserProfile. It fails only when a non-auto reply is null.
     */
    public void setUserCart(final CurrentUser currentUser, final boolean isFromRegister, final boolean isAutoSignin) {
        networkService.fetchUserCart(currentUser.getCartId(), new LoginContract.NetworkListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompletion(SALResponseModel response) {

                if (response != null) {
                    // A 409 reply is accepted as a loaded cart only if it still parses as a
                    // CartModel. Any other 409 goes to the failure branch below.
                    if (response.getResponseCode() == 200 || (response.getResponseCode() == 409 && response instanceof CartModel)) {
                        CartModel cartModel = (CartModel) response;
                        currentUser.setCartModal(cartModel);
                        if (isAutoSignin) {
                            onLoginSuccess(currentUser, false, isAutoSignin);
                        } else {
                            // A leftover guest session means layaway items must be moved to the
                            // new session before the profile is fetched.
                            if (!TextUtils.isEmpty(guestSessionId)) {
                                setLayawayPersist(currentUser, guestSessionId, isFromRegister);
                            } else {
                                //User Cart trasferred successfully
                                setUserProfile(currentUser, isFromRegister);
                            }
                        }
                    } else {
                        if (isAutoSignin) {
                            onLoginSuccess(currentUser, false, isAutoSignin);
                        } else {
                            // Clear the stored cart id.
                            Util.setStringSharedPreference(context, "cartid", "");
                            setUserProfile(currentUser, isFromRegister);
                        }
                    }
                } else {
                    // With auto sign-in, even a missing reply counts as success, because the
                    // session itself is already valid.
                    if (isAutoSignin) {
                        onLoginSuccess(currentUser, false, isAutoSignin);
                    } else {
                        onLoginFailed(response, "service.failure", "Login Failed", isAutoSignin);
                    }
                }
            }
        });

        // The dialog is requested after the fetch has been issued and only for interactive
        // sign-ins. Auto sign-in runs with no dialog.
        if (!isAutoSignin) {
            view.showProgressDialog("Signing in");
        }

    }


    /**
     * Moves layaway data from the guest session to the signed-in session. The profile step always
     * runs next, whether or not this succeeds.
     */
    public void setLayawayPersist(final CurrentUser currentUser, String oldSessionId, final boolean isFromRegister) {
        networkService.setLayawayPersist(currentUser.getSignInModal().getSessionId(), oldSessionId, new LoginContract.NetworkListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompletion(SALResponseModel response) {
                // Only a 200 reply empties guestSessionId. After a failure the id stays, so the
                // next sign-in tries the move again.
                if (response != null && response.getResponseCode() == 200) {
                    guestSessionId = "";
                }
                setUserProfile(currentUser, isFromRegister);
            }
        });
    }

    /**
     * Loads the user profile. A 200 reply continues to the loyalty lookup. Any other reply fails
     * the sign-in as a non-auto failure, using the server's error code and message when there is a
     * reply.
     */
    public void setUserProfile(final CurrentUser currentUser, final boolean isFromRegister) {
        networkService.fetchUserProfile(new LoginContract.NetworkListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompletion(SALResponseModel response) {

                if (response != null && response.getResponseCode() == 200) {
                    UserProfileModel userProfileModel = (UserProfileModel) response;
                    currentUser.setProfileModal(userProfileModel);
                    setProfileLookUp(currentUser, isFromRegister);
                } else if (response != null) {
                    onLoginFailed(response, response.getErrorCode(), response.getErrorMessage(), false);
                } else {
                    onLoginFailed(response, "service.failure", "Login Failed", false);
                }

            }
        });

    }

    /**
     * Requires currentUser to already hold a profile, which setUserProfile provides. Only a null
     * reply fails. A non-200 lookup still ends in success, without lookup data.
     */
    public void setProfileLookUp(final CurrentUser currentUser, final boolean isFromRegister) {
        UserProfileModel profileModel = currentUser.getProfileModal();
        String loyaltyNumber = "";
        // Uses the loyalty number of the first entry when the list is non-empty. Otherwise it
        // sends the marker "-1". For example, a profile with no loyalty list or an empty one is
        // looked up as "-1".
        if (profileModel.getLoyalty() != null && !profileModel.getLoyalty().isEmpty()) {
            Logger.i("LoginHelper","User loyalty");
            loyaltyNumber = profileModel.getLoyalty().get(0).getLoyaltyNum();
        } else {
            Logger.i("LoginHelper","User no loyalty");
            loyaltyNumber = "-1";
        }
        networkService.fetchProfileLookUp(loyaltyNumber, new LoginContract.NetworkListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompletion(SALResponseModel response) {
                if (response != null && response.getResponseCode() == 200) {
                    ProfileLookUpModel profileLookUpModel = (ProfileLookUpModel) response;
                    currentUser.setLookUpModal(profileLookUpModel);
                    onLoginSuccess(currentUser, isFromRegister, false);
                } else if (response != null) {
                    // The lookup is optional. A reply that is present but not 200 still completes
                    // the sign-in, and getLookUpModal simply stays unset.
                    onLoginSuccess(currentUser, isFromRegister, false);
                } else {
                    onLoginFailed(response, "service.failure", "Login Failed", false);
                }
            }
        });
    }

    /**
     * For auto sign-in, only the login timestamp is refreshed and the user already in the app
     * singleton is left as it is. An interactive sign-in stores the new CurrentUser there and
     * records its email and time. In both cases the view is told before the dialog is hidden.
     */
    private void onLoginSuccess(CurrentUser currentUser, boolean isFromRegister, boolean isAutoSignin) {
        if (isAutoSignin) {
            updateAutoLoginData(currentUser.getSignInModal().getSessionId());
        } else {
            AppSingleton.getInstance().setCurrentUser(currentUser);
            saveAutoLoginData(currentUser.getUserEmail());
        }
        view.onLoginSucceed(currentUser, isFromRegister);
        view.hideProgressDialog();
    }

    /**
     * Single failure path for sign-in and registration. It maps the error code to display text,
     * then picks one outcome: report only (auto), captcha prompt (code 489), clear the cart id and
     * retry (cart or session codes), account-locked screen, or store and report the message.
     */
    private void onLoginFailed(SALResponseModel response, String errorCode, String errorMessage, boolean isAutoSignin) {
        if (errorCode != null) {
            Logger.i("LOGIN_ERROR_CODE", errorCode);
        }

        view.hideProgressDialog();

        String toastMessage = errorMessage;
        // Analytics receives the raw code and server message, before any mapping.
        OmnitureUtils.trackErrorAction(errorCode, errorMessage);
        // A mapped text for the code always replaces the server message. With no mapping and a
        // blank message, the service.failure text is used. For example, code "xyz" with message
        // "Bad input" keeps "Bad input" unless "xyz" is in the map.
        if (AuthServicesErrorMapper.getAuthErrorMap().containsKey(errorCode)) {
            toastMessage = AuthServicesErrorMapper.getAuthErrorMap().get(errorCode);
        } else if (toastMessage == null || toastMessage.trim().isEmpty()) {
            toastMessage = AuthServicesErrorMapper.getAuthErrorMap().get("service.failure");
        }

        if (isAutoSignin) {
            // A service.failure while offline is not reported. Any other code, or any code while
            // connected, reaches the view.
            if (!"service.failure".equalsIgnoreCase(errorCode) || NetworkChangeReceiver.isConnected()){
                view.onLoginFailed(errorCode, toastMessage);
            }
        } else {
            // A 489 reply switches into captcha mode. If the reply carries an inline captcha
            // source, the extended view is told to collect it and show it. Otherwise it only gets
            // needCaptcha.
            if (response != null && response.getResponseCode() == CAPTCHA_NEEDED) {
                isCaptchaNeeded = true;
                if (response instanceof CheckAuthModel) {
                    checkAuthModel = (CheckAuthModel) response;
                    if (checkAuthModel.getResponse() != null) {
                        if (checkAuthModel.getResponse().getShcCaptchaData() != null && checkAuthModel.getResponse().getShcCaptchaData().getSrc() != null) {
                            isSHCCaptcha = true;
                            if (view instanceof LoginContract.ILoginViewExtended) {
                                ((LoginContract.ILoginViewExtended) view).needCaptcha();
                                ((LoginContract.ILoginViewExtended) view).showCaptcha(true);
                            }
                        }
                    }else {
                        ((LoginContract.ILoginViewExtended) view).needCaptcha();
                    }
                }else {
                    ((LoginContract.ILoginViewExtended) view).needCaptcha();
                }
            } else if (errorCode != null && !"".equals(Util.getStringSharedPreference(context, "cartid")) && (errorCode.equalsIgnoreCase("invalid.session") || errorCode.equalsIgnoreCase("cart.transfer.notapplicable") || errorCode.equalsIgnoreCase("cart.not.found") || errorCode.equalsIgnoreCase("invalid.cart.id"))) {
                // Clears the bad cart id before retrying. The retry reads the now empty id, and
                // this branch requires a non-empty id, so a second cart or session failure falls
                // through to a normal error report instead of retrying again.
                Util.setStringSharedPreference(context, "cartid", "");
                Logger.d(LoggerTags.TAG_SESSION,"Session ID in onLoginFailed-->");
                if (view instanceof LoginContract.ILoginViewExtended) {
                    ((LoginContract.ILoginViewExtended) view).retryLogin();
                }
                // Retries with the email and password kept from the last authenticate call,
                // through the two-argument overload, so the current shcCaptchaText is sent as
                // well.
                authenticate(email, password);
            } else if (errorCode != null && errorCode.equalsIgnoreCase("account.locked")) {
                // A locked account goes only to onAccountLocked on extended views. No message is
                // stored or reported to plain views.
                if (view instanceof LoginContract.ILoginViewExtended) {
                    ((LoginContract.ILoginViewExtended) view).onAccountLocked();
                }

            } else {
               // Stores the final display text under "login error" so other screens can show it,
               // then reports it to the view.
               Util.setStringSharedPreference(context, "login error",toastMessage);
                view.onLoginFailed(errorCode, toastMessage);
            }
        }
    }

    /*
     * save login email and time in preference
     * */
    private void saveAutoLoginData(String email) {
        // The timestamp is month/day/year with 24-hour time, using the device's default locale and
        // time zone. It is stored next to the email under fixed preference keys.
        final SimpleDateFormat SIMPLE_FORMAT = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        String timeStamp = SIMPLE_FORMAT.format(new Date());
        Util.setStringSharedPreference(context, "Login Email", email);
        Util.setStringSharedPreference(context, "Login Event", timeStamp);
    }

    /*
     * update last login time auto sign in
     * */
    private void updateAutoLoginData(String sessionId) {
        // Refreshes only the "Login Event" timestamp. The stored "Login Email" stays as written by
        // the last interactive sign-in.
        final SimpleDateFormat SIMPLE_FORMAT = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        String timeStamp = SIMPLE_FORMAT.format(new Date());
        Util.setStringSharedPreference(context, "Login Event", timeStamp);
        Logger.d(LoggerTags.TAG_SESSION,"updateAutoLoginData:: timestamp: " + timeStamp);
    }

    /**
     * Static wrapper that fixes the page name. Note the argument order changes: the error flag
     * moves after errorMessage in the tracker call.
     */
    public static void trackOmniture(boolean error, boolean isFromRegister, CurrentUser currentUser, String errorMessage, String emailID) {
        OmnitureUtils.trackLoginPageView("Login Page", isFromRegister, currentUser, errorMessage, error, emailID);
    }

    public boolean isCaptchaNeeded() {
        return isCaptchaNeeded;
    }

    /**
     * Clearing the need also clears isSHCCaptcha. Setting it to true leaves isSHCCaptcha as it
     * was, so the kind of captcha chosen by an earlier reply is kept.
     */
    public void setCaptchaNeeded(boolean captchaNeeded) {
        isCaptchaNeeded = captchaNeeded;
        if (captchaNeeded == false) {
            isSHCCaptcha = captchaNeeded;
        }
    }

    public String getCaptchaText() {
        return captcha;
    }

    /**
     * Sets the captcha answer for the next credential sign-in or inline-captcha registration. It
     * is emptied again once a sign-in reply arrives.
     */
    public void setCaptchaText(String text) {
        captcha = text;
    }

    public boolean isContentToBeRemove() {
        return isContentToBeRemove;
    }

    /**
     * Chooses a registration route. With cart consolidation on and a stored cart id, it uses the
     * checkout registration. In captcha mode it sends the inline captcha, or opens the captcha web
     * page without registering. Otherwise it registers with the captcha saved in preferences.
     */
    public void registerUser(final String firstName, final String lastName, final String password, final String zipCode, final String registerEmail, final String mobileNum, final JSONObject shippingObject, final boolean isSMSOpt) {
        String mCartid = Util.getStringSharedPreference(context, "cartid");
        String mCaptcha = Util.getStringSharedPreference(context, "captcha");


        // AppFlagModel.getFlag must return non-null here. Only the exact text "true" (in any case)
        // counts as enabled.
        if (AppFlagModel.getFlag("cartConsolidationFlag").equalsIgnoreCase("true") && mCartid != null && !mCartid.isEmpty()) {
            String mfirstName = firstName;
            callCheckOutRegisterAPI(mCartid, mfirstName, lastName, password, zipCode, registerEmail, mobileNum, shippingObject, isSMSOpt);
        } else if (isCaptchaNeeded) {// if captcha needed ask user for captcha input
            // With an inline captcha, the answer already held in captcha and shcCaptchaText is
            // sent straight away.
            if (isSHCCaptcha) {
                isContentToBeRemove = true;
                registerUserNotHavingCart(mCartid, captcha, shcCaptchaText, firstName, lastName, password, zipCode, registerEmail, mobileNum, shippingObject, isSMSOpt);
            } else {
                // No request is sent on this path. The dialog is hidden, the inline text is
                // cleared, and the captcha web page is opened. isContentToBeRemove becomes false
                // so the screen can tell the registration is waiting for the captcha.
                view.hideProgressDialog();
                isContentToBeRemove = false;
                setShcCaptchaText("");
                ((MenuDrawerActivity) context).loadWebView(RoutingConstants.INDEX + "captcha");
            }
        } else {
            isContentToBeRemove = true;
            // Outside captcha mode, the captcha comes from preferences, not from the in-memory
            // field, and no inline text is sent.
            registerUserNotHavingCart(mCartid, mCaptcha, "", firstName, lastName, password, zipCode, registerEmail, mobileNum, shippingObject, isSMSOpt);
        }
    }

    /**
     * Same route choice as the longer overload, but with no phone number, shipping data or SMS
     * opt-in.
     */
    public void registerUser(final String firstName, final String lastName, final String password, final String zipCode, final String registerEmail) {
        String mCartid = Util.getStringSharedPreference(context, "cartid");
        String mCaptcha = Util.getStringSharedPreference(context, "captcha");


        if (AppFlagModel.getFlag("cartConsolidationFlag").equalsIgnoreCase("true") && mCartid != null && !mCartid.isEmpty()) {
            String mfirstName = firstName;
            callCheckOutRegisterAPI(mCartid, mfirstName, lastName, password, zipCode, registerEmail);
        } else if (isCaptchaNeeded) {// if captcha needed ask user for captcha input
            if (isSHCCaptcha) {
                isContentToBeRemove = true;
                registerUserNotHavingCart(mCartid, captcha, shcCaptchaText, firstName, lastName, password, zipCode, registerEmail);
            } else {

                view.hideProgressDialog();
                isContentToBeRemove = false;
                setShcCaptchaText("");
                ((MenuDrawerActivity) context).loadWebView(RoutingConstants.INDEX + "captcha");
            }
        } else {
            isContentToBeRemove = true;
            registerUserNotHavingCart(mCartid, mCaptcha, "", firstName, lastName, password, zipCode, registerEmail);
        }
    }


    /**
     * Registers a user who already has a cart. An error message in the reply is shown as a toast.
     * A 200 reply builds a signed-in user from the returned session, ticket and cart id and
     * continues through setUserCart as a registration. Anything else goes to onLoginFailed.
     */
    public void callCheckOutRegisterAPI(String cartid,  String firstName, String lastName, String password, String zipcode, final String email, String phonenumer, JSONObject shippingInfo, boolean isSmsOpt) {
        networkService.callCheckOutRegisterAPI(context, cartid,  firstName, lastName, password, zipcode, email, phonenumer, shippingInfo, isSmsOpt, new LoginContract.NetworkListener() {
            @Override
            public void onStart() {
                view.showProgressDialog("Signing up");
            }

            @Override
            public void onCompletion(SALResponseModel response) {

                // Tracks analytics whenever the reply has a non-empty error code, independently of
                // the branches below.
                if (response != null && response.getErrorCode() != null && !TextUtils.isEmpty(response.getErrorCode())) {
                    OmnitureUtils.trackLoginPageView("Login Page", false, null, "", true, email);
                }
                String errorCode;
                // The error branch depends on a non-empty error message, not on the response code.
                // A 200 reply that carries a message is still treated as an error.
                if (response != null && response.getErrorMessage() != null && !TextUtils.isEmpty(response.getErrorMessage())) {
                    errorCode = response.getErrorCode();
                    try {
                        CheckoutSignUpModel signUpModel = new Gson().fromJson(response.getResponseString(), CheckoutSignUpModel.class);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Exact match, ignoring case. A longer message that contains this phrase goes
                    // to the generic toast instead.
                    if (response.getErrorMessage().equalsIgnoreCase("user already exists")) {
                        Toast.makeText(context, "Your email is already in our system. please sign in to continue", Toast.LENGTH_SHORT).show();
                        view.hideProgressDialog();

                    } else {
                        String errorMsg;
                        if (response != null && response.getErrorMessage() != null && !response.getErrorMessage().isEmpty()) {
                            errorMsg = response.getErrorMessage();
                        } else {
                            errorMsg = AuthServicesErrorMapper.getRegisterErrorMap().get(response.getErrorCode());
                        }
                        // The shown message is also stored under "login error", the same key that
                        // onLoginFailed writes.
                        Util.setStringSharedPreference(context, "login error", errorMsg);
                        Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
                        view.hideProgressDialog();

                    }
                    OmnitureUtils.trackLoginPageView("Login Page", false, null, "", true, email);

                } else if (response != null && response.getResponseCode() == 200) {
                    isRegister = true;
                    CheckoutSignUpModel checkoutSignUpModel = (CheckoutSignUpModel) response;
                    // The stored cart id is replaced with the one returned by registration, so
                    // later sign-ins send the merged cart.
                    Util.setStringSharedPreference(context, "cartid", checkoutSignUpModel.getCartId());
                    Logger.d(LoggerTags.TAG_SESSION,"Session ID in Login fragment-->");
                    SignInModel signInModal = new SignInModel();
                    signInModal.setSessionId(checkoutSignUpModel.sessionId);
                    signInModal.setCasTGT(checkoutSignUpModel.casTGT);
                    signInModal.setCustomerInfo(checkoutSignUpModel.getCustomerInfo());
                    CurrentUser currentUser = new CurrentUser();
                    currentUser.setSignInModal(signInModal);
                    currentUser.setUserEmail(email);
                    currentUser.setUserPassword(password);
                    currentUser.setCartId(checkoutSignUpModel.getCartId());
                    // The true flag marks the chain as a registration, so the view's
                    // onLoginSucceed receives isFromRegister true at the end.
                    setUserCart(currentUser, true, false);

                } else {
                    // Covers a null reply and any reply with no error message and a code other
                    // than 200. Because the code passed is service.failure, a mapped text for that
                    // code replaces the general string.
                    onLoginFailed(response, "service.failure", context.getString(R.string.login_failed_general), false);
                }
            }
        });
    }

    /**
     * Same flow as the longer overload, without phone, shipping and SMS arguments.
     */
    public void callCheckOutRegisterAPI(String cartid,  String firstName, String lastName, String password, String zipcode, final String email) {
        networkService.callCheckOutRegisterAPI(context, cartid,  firstName, lastName, password, zipcode, email, new LoginContract.NetworkListener() {
            @Override
            public void onStart() {

                view.showProgressDialog("Signing up");
            }

            @Override
            public void onCompletion(SALResponseModel response) {

                if (response != null && response.getErrorCode() != null && !TextUtils.isEmpty(response.getErrorCode())) {
                    OmnitureUtils.trackLoginPageView("Login Page", false, null, "", true, email);
                }
                String errorCode;
                if (response != null && response.getErrorMessage() != null && !TextUtils.isEmpty(response.getErrorMessage())) {
                    errorCode = response.getErrorCode();
                    try {
                        CheckoutSignUpModel signUpModel = new Gson().fromJson(response.getResponseString(), CheckoutSignUpModel.class);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (response.getErrorMessage().equalsIgnoreCase("user already exists")) {
                        Toast.makeText(context, "Your email is already in our system. please sign in to continue", Toast.LENGTH_SHORT).show();
                        view.hideProgressDialog();

                    } else {
                        String errorMsg;
                        if (response != null && response.getErrorMessage() != null && !response.getErrorMessage().isEmpty()) {
                            errorMsg = response.getErrorMessage();

                        } else {
                            errorMsg = AuthServicesErrorMapper.getRegisterErrorMap().get(response.getErrorCode());
                        }
                        Util.setStringSharedPreference(context, "login error", errorMsg);
                        Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
                        view.hideProgressDialog();

                    }
                    OmnitureUtils.trackLoginPageView("Login Page", false, null, "", true, email);

                } else if (response != null && response.getResponseCode() == 200) {
                    isRegister = true;
                    CheckoutSignUpModel checkoutSignUpModel = (CheckoutSignUpModel) response;
                    Util.setStringSharedPreference(context, "cartid", checkoutSignUpModel.getCartId());
                    Logger.d(LoggerTags.TAG_SESSION,"Session ID in Login fragment-->");
                    SignInModel signInModal = new SignInModel();
                    signInModal.setSessionId(checkoutSignUpModel.sessionId);
                    signInModal.setCasTGT(checkoutSignUpModel.casTGT);
                    signInModal.setCustomerInfo(checkoutSignUpModel.getCustomerInfo());
                    CurrentUser currentUser = new CurrentUser();
                    currentUser.setSignInModal(signInModal);
                    currentUser.setUserEmail(email);
                    currentUser.setUserPassword(password);
                    currentUser.setCartId(checkoutSignUpModel.getCartId());
                    setUserCart(currentUser, true, false);

                } else {
                    onLoginFailed(response, "service.failure", context.getString(R.string.login_failed_general), false);
                }
            }
        });
    }


    /**
     * Registers a user without a checkout cart. A 200 or 201 reply builds a signed-in user from
     * the returned session and ticket and runs the registration chain through setUserCart. Any
     * other reply forces captcha mode and is reported through onLoginFailed.
     */
    public void registerUserNotHavingCart(String cartid,  String captcha, String shcCaptchaText, String firstName, String lastName, String password, String zipCode, String registerEmail, String mobileNum, JSONObject shippingObject, boolean isSMSOpt) {
        networkService.registerUserNotHavingCart(cartid,  captcha, shcCaptchaText, firstName, lastName, password, zipCode, registerEmail, mobileNum, shippingObject, isSMSOpt, new LoginContract.NetworkListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompletion(SALResponseModel signUpModel) {

                // Both 200 and 201 count as a created account. The cast assumes such a reply is a
                // SignUpModel.
                if (signUpModel != null && (signUpModel.getResponseCode() == 200 || signUpModel.getResponseCode() == 201)) {
                    SignUpModel model = (SignUpModel) signUpModel;
                    isRegister = true;
                    isUserRegister = true;
                    SignInModel signInModal = new SignInModel();
                    signInModal.setSessionId(model.sessionId);
                    signInModal.setCasTGT(model.casTGT);
                    CurrentUser currentUser = new CurrentUser();
                    currentUser.setSignInModal(signInModal);
                    currentUser.setUserEmail(registerEmail);
                    currentUser.setUserPassword(password);
                    // The cart id passed in, which may be empty, becomes the cart that setUserCart
                    // fetches.
                    currentUser.setCartId(cartid);
                    setUserCart(currentUser, true, false);


                } else {
                    String errorMsg;
                    // After any failed registration the next registerUser call takes the captcha
                    // route. Whether that is inline or the web page depends on isSHCCaptcha being
                    // unchanged here.
                    setCaptchaNeeded(true);
                    if (signUpModel != null && signUpModel.getErrorMessage() != null && !signUpModel.getErrorMessage().isEmpty()){
                        errorMsg = signUpModel.getErrorMessage();
                    }else{
                        // When the server gives no message, the register error map supplies one
                        // from the error code. A null reply leaves errorMsg null and ends in the
                        // service-failure branch.
                        errorMsg = signUpModel != null ? AuthServicesErrorMapper.getRegisterErrorMap().get(signUpModel.getErrorCode()) : null;
                    }
                    if (errorMsg != null && !"".equals(errorMsg)) {
                        // Any message containing this phrase is replaced by the email_not_register
                        // resource text.
                        if (errorMsg.contains("user already exists")) {
                            errorMsg = context.getString(R.string.email_not_register);
                        }
                        Util.setStringSharedPreference(context, "login error", errorMsg);
                        // The reply is passed on unchanged, so a 489 here still triggers the
                        // captcha prompts in onLoginFailed.
                        onLoginFailed(signUpModel, signUpModel.getErrorCode(), errorMsg, false);
                    } else if (!TextUtils.isEmpty(errorMsg)) {
                        Util.setStringSharedPreference(context, "login error", signUpModel.getErrorCode());
                        onLoginFailed(signUpModel, signUpModel.getErrorCode(), signUpModel.getErrorMessage(), false);
                    } else {
                        onLoginFailed(signUpModel, "service.failure", context.getString(R.string.login_service_failure), false);
                    }
                    // onLoginFailed has already hidden the dialog. This second call and the
                    // analytics event run for every failed registration, including auto-failure
                    // and account-locked cases.
                    view.hideProgressDialog();
                    OmnitureUtils.trackLoginPageView("Login Page", false, null, "", true, registerEmail);
                }
            }
        });
    }

    /**
     * Same flow as the longer overload, without phone, shipping and SMS arguments.
     */
    public void registerUserNotHavingCart(String cartid, String captcha, String shcCaptchaText, String firstName, String lastName, String password, String zipCode, String registerEmail) {
        networkService.registerUserNotHavingCart(cartid, captcha, shcCaptchaText, firstName, lastName, password, zipCode, registerEmail, new LoginContract.NetworkListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompletion(SALResponseModel signUpModel) {

                if (signUpModel != null && (signUpModel.getResponseCode() == 200 || signUpModel.getResponseCode() == 201)) {
                    SignUpModel model = (SignUpModel) signUpModel;
                    isRegister = true;
                    isUserRegister = true;
                    SignInModel signInModal = new SignInModel();
                    signInModal.setSessionId(model.sessionId);
                    signInModal.setCasTGT(model.casTGT);
                    CurrentUser currentUser = new CurrentUser();
                    currentUser.setSignInModal(signInModal);
                    currentUser.setUserEmail(registerEmail);
                    currentUser.setUserPassword(password);
                    currentUser.setCartId(cartid);
                    setUserCart(currentUser, true, false);


                } else {
                    String errorMsg;
                    setCaptchaNeeded(true);
                    if (signUpModel != null && signUpModel.getErrorMessage() != null && !signUpModel.getErrorMessage().isEmpty()){
                        errorMsg = signUpModel.getErrorMessage();
                    }else{
                        errorMsg = signUpModel != null ? AuthServicesErrorMapper.getRegisterErrorMap().get(signUpModel.getErrorCode()) : null;
                    }
                    if (errorMsg != null && !"".equals(errorMsg)) {
                        if (errorMsg.contains("user already exists")) {
                            errorMsg = context.getString(R.string.email_not_register);
                        }
                        Util.setStringSharedPreference(context, "login error", errorMsg);
                        onLoginFailed(signUpModel, signUpModel.getErrorCode(), errorMsg, false);
                    } else if (!TextUtils.isEmpty(errorMsg)) {
                        Util.setStringSharedPreference(context, "login error", signUpModel.getErrorCode());
                        onLoginFailed(signUpModel, signUpModel.getErrorCode(), signUpModel.getErrorMessage(), false);
                    } else {
                        onLoginFailed(signUpModel, "service.failure", context.getString(R.string.login_service_failure), false);
                    }
                    view.hideProgressDialog();
                    OmnitureUtils.trackLoginPageView("Login Page", false, null, "", true, registerEmail);
                }
            }
        });
    }


    /**
     * Sends the new password with the reset bearer token. The login page is always dismissed, with
     * true only for a 200 reply. On a non-null failure the server message is shown and tracked.
     * Needs loginWebViewListener.
     */
    public void setNewPassword(String bearerToken, String newPassword) {

        networkService.setNewPassword(bearerToken, newPassword, new LoginContract.NetworkListener() {
            @Override
            public void onStart() {
                view.showProgressDialog("resetting password...");
            }

            @Override
            public void onCompletion(SALResponseModel response) {
                // Hides the dialog before dismissing, so a dialog does not outlive the closed
                // page.
                view.hideProgressDialog();
                if (response != null && response.getResponseCode() == 200) {
                    loginWebViewListener.dismissLoginPage(true);
                } else {
                    loginWebViewListener.dismissLoginPage(false);
                    if (response != null) {
                        Toast.makeText(context, response.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        OmnitureUtils.trackDTSErrorAction("Set Password", response.getErrorCode(), response.getErrorMessage());
                    }
                }

            }
        });
    }

    public boolean validateTokenForPasswordReset(String bearerToken, String email) {
        // A one-element array lets the anonymous listener write a result into a local variable,
        // which Java requires to be effectively final.
        final boolean[] isValidToken = {false};
        networkService.authPwdResetToken(bearerToken, email, new LoginContract.NetworkListener() {
            @Override
            public void onStart() {
                view.showProgressDialog("loading...");
            }

            @Override
            public void onCompletion(SALResponseModel response) {
                view.hideProgressDialog();
                if (response != null && response.getResponseCode() == 200) {
                    isValidToken[0] = true;
                } else {
                    isValidToken[0] = false;
                }
            }
        });
        return isValidToken[0];
    }

    /**
     * Builds the consent text with three clickable phrases. Each click opens an internal policy
     * page through loginWebViewListener. "login" (in any case) selects the sign-in wording; any
     * other value, including null, selects the joining wording.
     */
    public SpannableStringBuilder makeSpannable(String fromClass) {

        String login_terms = null;
        String syw = null;
        String andTxt = "and";
        String terms = null;
        String privacy = null;
        String comma = null;

        // For sign-in, syw is set and comma stays null. For joining it is the other way round, and
        // only the field each branch sets is concatenated below.
        if (fromClass != null && fromClass.equalsIgnoreCase("login")) {

            terms = "signing in";
            syw = "(if I am a member), and the";
            login_terms = "By " + terms + ", I agree to the";
        } else {

            terms = "joining";
            comma = ", and the ";
            login_terms = "By " + terms + ", I agree to the";
        }


        privacy = "Shop Your Way\u2120 Program \nTerms";

        String sears = "Shopsite.example Terms of Use";


        // When STORE_NAME matches the alternate store, the terms label changes. The span below
        // uses the chosen label's length, so the link always covers the whole label.
        if (AndroidConstants.STORE_NAME != null && AndroidConstants.STORE_NAME.equalsIgnoreCase("kmart"))
            sears = "Outletsite.example Terms of Use";


        String login_privacy = "Privacy Policy.";
        SpannableStringBuilder messageToDisplay = null;
        if (fromClass != null && fromClass.equalsIgnoreCase("login")) {

            messageToDisplay = new SpannableStringBuilder(login_terms + " " + privacy + " " + syw + " " + sears + " " + andTxt + " " + login_privacy);
        } else {

            messageToDisplay = new SpannableStringBuilder(login_terms + " " + privacy + " " + comma + " " + sears + " " + andTxt + " " + login_privacy);

        }


        // Every phrase was put into the message above, so indexOf never returns -1 here. If one
        // wording is changed without the matching literal, setSpan gets a negative start and
        // throws.
        int startPrivacy = messageToDisplay.toString().indexOf(privacy);
        int startSears = messageToDisplay.toString().indexOf(sears);

        int startLoginPrivacy = messageToDisplay.toString().indexOf(login_privacy);

        // SPAN flag 0 is used, so the span does not expand to cover text inserted at its edges.
        // Each click also records an analytics action before opening the page.
        messageToDisplay.setSpan(new ClickableSpan() {
            public
            @Override
            void onClick(View view) {
                OmnitureUtils.trackLoginAction("Login Page", "SYW Terms clicked");
                loginWebViewListener.onWebViewClick(RoutingConstants.INDEX + "en_us/customer-service/policies/shop-your-way?backFromInternalLink=true", "Shop Your Way\u00ae");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Shows the link in the accent colour without an underline. Every span in this
                // file uses the same styling.
                ds.setColor(context.getResources().getColor(R.color.sign_in_show_pwd_color));
                ds.setUnderlineText(false);
            }
        }, startPrivacy, startPrivacy + privacy.length(), 0);

        messageToDisplay.setSpan(new ClickableSpan() {
            public
            @Override
            void onClick(View view) {
                OmnitureUtils.trackLoginAction("Login Page", "Store Terms clicked");
                loginWebViewListener.onWebViewClick(RoutingConstants.INDEX + "en_us/customer-service/policies/terms-of-use?backFromInternalLink=true", "Terms of Use");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.sign_in_show_pwd_color));
                ds.setUnderlineText(false);
            }
        }, startSears, startSears + sears.length(), 0);

        messageToDisplay.setSpan(new ClickableSpan() {
            public
            @Override
            void onClick(View view) {
                OmnitureUtils.trackLoginAction("Login Page", "Privacy Policy clicked");
                loginWebViewListener.onWebViewClick(RoutingConstants.INDEX + "en_us/customer-service/policies/privacy-policy?backFromInternalLink=true", "Privacy Policy");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.sign_in_show_pwd_color));
                ds.setUnderlineText(false);
            }
        }, startLoginPrivacy, startLoginPrivacy + login_privacy.length(), 0);

        return messageToDisplay;
    }

    /**
     * Builds the SMS consent text with the URL made clickable. A click opens the terms page
     * through loginWebViewListener, so the presenter must have been built with it.
     */
    public SpannableStringBuilder makeRegistrationTerms() {

        String beginningPart = "By providing my mobile phone number, I agree to receive recurring autodialed messages from " + AndroidConstants.STORE_NAME + " alerts to my mobile number, and also agree to the program terms and privacy policy at ";
        String URLPart = "www.terms.example/mobile";
        String EndingPart = ". Message and data rates may apply. Text STOP to cancel. Text HELP for info. Consent is not a condition of any purchase.\n";

        SpannableStringBuilder messageToDisplay = new SpannableStringBuilder(beginningPart + URLPart + EndingPart);

        // The search literal must stay identical to URLPart, otherwise the span start is -1 and
        // setSpan throws.
        int startURLPart = messageToDisplay.toString().indexOf("www.terms.example/mobile");
        messageToDisplay.setSpan(new ClickableSpan() {
            public
            @Override
            void onClick(View widget) {
                loginWebViewListener.onWebViewClick("http://www.terms.example/mobile", context.getString(R.string.sub_menu_terms_conditions));

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.sign_in_show_pwd_color));
                ds.setUnderlineText(false);
            }
        }, startURLPart, startURLPart + URLPart.length(), 0);
        return messageToDisplay;
    }

    /**
     * Starts the DTS password-email task for the given email. If no captcha text is passed, the
     * last captcha stored in the presenter is used. On 200 the login page is dismissed after the
     * alert; any other result shows a generic error toast.
     */
    public void sendEmailForDTSuser(String finalEmail, String captchaText) {
        String mCaptchaText = captchaText != null ? captchaText : captcha;
        InitPasswordforDtsTask alertTask =
                new InitPasswordforDtsTask() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        view.showProgressDialog("loading...");
                    }

                    @Override
                    protected void onPostExecute(SALResponseModel responseModel) {
                        super.onPostExecute(responseModel);
                        view.hideProgressDialog();
                        if (responseModel != null && responseModel.getResponseCode() == 200) {
                            loginWebViewListener.dismissLoginAfterDtsAlert();
                        } else {
                            Toast.makeText(context, "Sorry! something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    }
                };
        // The email and captcha are passed as the task's positional parameters in this order.
        alertTask.execute(finalEmail, mCaptchaText);

    }

    /**
     * Runs the DTS set-password task with the bearer token and new password, in that order. Only a
     * 200 reply shows the success toast and dismisses the login page with true. On failure the
     * page stays open.
     */
    public void setPasswordForDtsUser(String bearerToken, String newPassword) {
        SetPasswordForDtsTask alertTask =
                new SetPasswordForDtsTask() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        view.showProgressDialog("loading...");
                    }

                    @Override
                    protected void onPostExecute(SALResponseModel responseModel) {
                        super.onPostExecute(responseModel);
                        view.hideProgressDialog();
                        if (responseModel != null && responseModel.getResponseCode() == 200) {
                            Toast.makeText(context, "password reset success", Toast.LENGTH_SHORT).show();
                            loginWebViewListener.dismissLoginPage(true);
                        } else {
                            Toast.makeText(context, "Sorry! something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    }
                };
        alertTask.execute(bearerToken, newPassword);

    }

    public boolean isSHCCaptcha() {
        return isSHCCaptcha;
    }

    /**
     * Changes only the captcha type. isCaptchaNeeded is left as it is, unlike
     * setCaptchaNeeded(false), which clears both.
     */
    public void setSHCCaptcha(boolean SHCCaptcha) {
        isSHCCaptcha = SHCCaptcha;
    }

}
