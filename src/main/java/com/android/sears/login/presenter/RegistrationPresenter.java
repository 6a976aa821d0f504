/*
 * Registers and signs in users for a login screen and reports each outcome to a login view. The
 * registerUser overloads choose a route. When the cart-consolidation flag is on and a cart id is
 * stored, they call checkout sign-up; otherwise they run a captcha-backed sign-up or open a
 * captcha page in the login web view. Successful responses build a CurrentUser from the returned
 * session id and ticket and pass it to the subclass's setUserCart. A separate chain,
 * setLayawayPersist, then setUserProfile, then setProfileLookUp, ends in onLoginSuccess. Failures
 * go through onLoginFailed, which maps codes to messages, asks for a captcha, retries authenticate
 * once for a stale cart, or reports the error.
 */
package com.android.sears.login.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.errorhandlers.AuthServicesErrorMapper;
import com.android.sears.corenative.modals.AppSingleton;
import com.android.sears.corenative.modals.CurrentUser;
import com.android.sears.corenative.modals.login.CheckAuthModel;
import com.android.sears.corenative.modals.login.CheckoutSignUpModel;
import com.android.sears.corenative.modals.login.SignInModel;
import com.android.sears.corenative.modals.login.SignUpModel;
import com.android.sears.corenative.modals.profile.getprofile.Loyalty;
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
import com.google.gson.Gson;
import com.dordavia.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Subclasses supply setUserCart, which every successful sign-up and sign-in path here calls with
 * the freshly built CurrentUser.
 */
public abstract class RegistrationPresenter {

    /**
     * Also cast to LoginActivity when registerUser falls back to the web-view captcha, so in that
     * case it must be that activity.
     */
    Context context;
    /**
     * Set true by every successful sign-up response in this class and never reset here.
     */
    public boolean isRegister = false;
    /**
     * Static, so it is shared by every presenter instance; only the registerUserNotHavingCart
     * success paths set it, and nothing here clears it.
     */
    public  static boolean isUserRegister = false;
    LoginContract.ILoginView registerView;
    LoginContract.NetworkServiceContract networkService;
    /**
     * Reports which captcha route registerUser took last: true for the in-app captcha sign-up,
     * false when it hands off to the web-view captcha page.
     */
    protected boolean isContentToBeRemove = true;
    /**
     * Set by authenticate; onLoginFailed reads these two fields again when it retries sign-in
     * after clearing a stale cart id.
     */
    protected String password;
    protected String email;
    /**
     * Captcha answer from setCaptchaText; it is sent with sign-up and authenticate requests and
     * cleared when each authenticate response arrives.
     */
    protected String captcha;
    protected String shcCaptchaText;
    /**
     * Assigned only by the five-argument constructor and not read in this class.
     */
    LoginContract.loginWebViewListener  loginWebViewListener;
    /**
     * Assigned only by the five-argument constructor, yet registerUser and the sign-up and 489
     * failure handlers call it, so those paths need a presenter built with that constructor.
     */
    LoginContract.captchaInterface captchaInterface;
    /**
     * Holds the last 489 response that arrived as a CheckAuthModel, recorded by onLoginFailed.
     */
    protected CheckAuthModel checkAuthModel;




    /**
     * The value is sent on the next in-app captcha sign-up or authenticate call; the web-view
     * fallback in registerUser resets it to an empty string.
     */
    public void setShcCaptchaText(String shcCaptchaText) {
        this.shcCaptchaText = shcCaptchaText;
    }

    /**
     * Stores the user's captcha answer in the captcha field.
     */
    public void setCaptchaText(String captchaText) {
        this.captcha = captchaText;
    }

    /**
     * Leaves loginWebViewListener and captchaInterface unset.
     */
    public RegistrationPresenter(Context context, LoginContract.ILoginView registerView,
                                 LoginContract.NetworkServiceContract networkService) {
        this.context = context;
        this.registerView = registerView;
        this.networkService = networkService;
    }


    /**
     * Sets every collaborator, including the captcha interface that the registration routes depend
     * on.
     */
    public RegistrationPresenter(Context context,LoginContract.ILoginView registerView,
                                 LoginContract.NetworkServiceContract networkService , LoginContract.loginWebViewListener loginWebViewListener
            , LoginContract.captchaInterface captchaInterface) {
        this.registerView = registerView;
        this.networkService = networkService;
        this.context = context;
        this.loginWebViewListener= loginWebViewListener;
        this.captchaInterface = captchaInterface;

    }
    /**
     * Lets the caller know whether the last registerUser call took the in-app captcha route.
     */
    public boolean isContentToBeRemove() {
        return isContentToBeRemove;
    }
    /**
     * Routing example: the flag reads "TRUE" and the stored cart id is "c1", so the checkout
     * sign-up is used. With the flag "false", or a null or empty cart id, the captcha interface
     * decides between the in-app sign-up and the web-view captcha page.
     */
    public void registerUser(String firstName, String lastName, String password,
                             String zipCode, String email, String phoneNumber, JSONObject scTrackingDataMap, boolean omniChannelCarttye){
        // The stored cart id may be null or empty; either one sends the request down the no-cart
        // branch below.
        String cartId = Util.
                getStringSharedPreference(context, "cartid");
        Util.
                getStringSharedPreference(context, "captcha");
        // Both parts must hold: the flag matches "true" in any letter case, and a non-empty cart
        // id is stored.
        if(AppFlagModel.getFlag("cartConsolidationFlag").equalsIgnoreCase("true") && cartId != null && !cartId.isEmpty()){
            callCheckOutRegisterAPI( cartId,  firstName,  lastName,  password,  zipCode,  email,  phoneNumber,scTrackingDataMap,omniChannelCarttye);
        }else {
        // An in-app captcha is available, so sign-up proceeds directly with the captcha texts
        // gathered earlier through the setters.
        if(captchaInterface.getIsShcCaptcha()){
            isContentToBeRemove = true;
            // Sends the SHC_CAPTCHA authentication type along with the stored cart id, which can
            // be null or empty on this branch.
            registerUserNotHavingCart(SignUpTask.SHC_CAPTCHA, cartId, captcha, shcCaptchaText, firstName, lastName, password, zipCode, email, phoneNumber,scTrackingDataMap,omniChannelCarttye);
        }else{

            // No in-app captcha is available, so the spinner is dismissed and the shared text is
            // cleared before the login activity loads the captcha route in its web view.
            registerView.hideProgressDialog();
            isContentToBeRemove = false;
            setShcCaptchaText("");
            ((LoginActivity) context).loadWebViewInLogin( RoutingConstants.INDEX+"captcha");

        }
        }
    }
    /**
     * Same routing as the longer overload, minus phone number, tracking data and the cart-type
     * flag; it reaches the shorter callCheckOutRegisterAPI and registerUserNotHavingCart
     * overloads.
     */
    public void registerUser(String firstname, String lastName, String password, String zipcode, String email) {
        String cartId = Util.
                getStringSharedPreference(context, "cartid");
        Util.
                getStringSharedPreference(context, "captcha");
           // Same gate as the longer overload: the flag must match "true" and a non-empty cart id
           // must be stored.
           if(AppFlagModel.getFlag("cartConsolidationFlag").equalsIgnoreCase("true") && cartId != null && !cartId.isEmpty()){
                    callCheckOutRegisterAPI( cartId,  firstname,  lastName,  password,  zipcode,  email);
            }else {
            // Chooses the in-app captcha sign-up when the captcha interface reports one is
            // available.
            if(captchaInterface.getIsShcCaptcha()){
                       isContentToBeRemove = true;
                    registerUserNotHavingCart(SignUpTask.SHC_CAPTCHA, cartId, captcha, shcCaptchaText, firstname, lastName, password, zipcode, email);
            }else{
                // Fallback: hide the spinner, mark content as kept, clear the shared captcha text,
                // then open the captcha page.
                registerView.hideProgressDialog();
                isContentToBeRemove = false;
                setShcCaptchaText("");
                ((LoginActivity) context).loadWebViewInLogin( RoutingConstants.INDEX+"captcha");
               }
            }

        }



    /**
     * Checkout sign-up for a user who already has a cart. onStart shows the "Signing up" spinner,
     * and onCompletion settles on one of three outcomes: an error message, a 200 success, or a
     * generic failure.
     */
    public void callCheckOutRegisterAPI(String cartId, String firstname, String lastName, String password, String zipcode,
                                        String email, String phoneNumber, JSONObject customerInfo, boolean omniChannelCarttye) {
        networkService.callCheckOutRegisterAPI(context, cartId, firstname, lastName, password, zipcode, email, phoneNumber,customerInfo,omniChannelCarttye,new LoginContract.NetworkListener() {
            @Override
            public void onStart() {
                registerView.showProgressDialog("Signing up");
            }

            @Override
            public void onCompletion(SALResponseModel response) {
                // Any non-empty error code records a login page view. When an error message is
                // also present, the branch below records a second one.
                if(response != null && response.getErrorCode()!=null && !TextUtils.isEmpty(response.getErrorCode())){
                    OmnitureUtils.trackLoginPageView("Login Page",false,null,
                           "",true,email);
                }
                // The error-message check runs before the status check, so a response carrying
                // both 200 and a message is still handled as a failure.
                if (response != null && response.getErrorMessage() != null && (!TextUtils.isEmpty(response.getErrorMessage()))) {
                    response.getErrorCode();
                    Gson gson = new Gson();
                    try {
                        CheckoutSignUpModel responseModel = gson.fromJson(response.getResponseString(),CheckoutSignUpModel.class);                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                    String errorMessage;
                    // "user already exists" (any letter case) shows a short sign-in prompt and
                    // stores no "login error" preference.
                    if(response.getErrorMessage().equalsIgnoreCase("user already exists")){
                        Toast.makeText(context, "Your email is already in our system. please sign in to continue", Toast.LENGTH_SHORT).show();
                        registerView.hideProgressDialog();
                    }else{
                        if(response != null && response.getErrorMessage() != null && !response.getErrorMessage().isEmpty()){
                            errorMessage = response.getErrorMessage();
                        } else {
                            errorMessage = AuthServicesErrorMapper.getRegisterErrorMap().get(response.getErrorCode());
                        }
                        // Other messages are saved under the "login error" preference and then
                        // shown in a long toast.
                        Util.setStringSharedPreference(context, "login error", errorMessage);
                        Toast.makeText(context, errorMessage  , Toast.LENGTH_LONG).show();
                        registerView.hideProgressDialog();
                    }

                    OmnitureUtils.trackLoginPageView("Login Page",false,null,
                            "",true,email);
                }

                else if (response != null && response.getResponseCode() == 200) {

                    // Reached only for a non-null 200 response that carries no error message.
                    isRegister = true;
                    // The cast assumes the network service delivers a CheckoutSignUpModel for this
                    // call.
                    CheckoutSignUpModel signInModel = (CheckoutSignUpModel) response;
                    Logger.d(LoggerTags.TAG_SESSION, "Session ID received in Login fragment");
                    // Only the session id and ticket are copied over. Unlike the shorter overload,
                    // no cart id or customer info is set here.
                    SignInModel signInModel1 = new SignInModel();
                    signInModel1.setSessionId(signInModel.sessionId);
                    signInModel1.setCasTGT(signInModel.casTGT);
                    CurrentUser currentUser1 = new CurrentUser();
                    currentUser1.setSignInModal(signInModel1);
                    currentUser1.setUserEmail(email);
                    currentUser1.setUserPassword(password);
                    // loginFromRegister is true and isAutologoutLogin is false, so the subclass
                    // treats this as a fresh registration.
                    setUserCart(currentUser1, true, false);
                } else {
                    // A null response or a non-200 reply without a message becomes
                    // "service.failure". onLoginFailed then replaces the text with the auth map
                    // entry if that key exists, and reports it to the view.
                    onLoginFailed(response, "service.failure", context.getString(R.string.login_failed_general), false);
                }
            }
        });
    }



    /**
     * Shorter checkout sign-up. It follows the same outcome handling as the longer overload, but
     * on success it also persists and copies the returned cart id and customer info.
     */
    public void callCheckOutRegisterAPI(String cartId, String firstname, String lastName, String password,
                                        String zipcode, String email) {
        networkService.callCheckOutRegisterAPI(context, cartId, firstname, lastName, password, zipcode, email, new LoginContract.NetworkListener() {
            @Override
            public void onStart() {
                registerView.showProgressDialog("Signing up");
            }

            @Override
            public void onCompletion(SALResponseModel response) {

                // Records a login page view for any non-empty error code, before message handling.
                if(response != null && response.getErrorCode()!=null && !TextUtils.isEmpty(response.getErrorCode())){
                    OmnitureUtils.trackLoginPageView("Login Page",false,null,
                            "",true,email);
                }
                // An error message takes priority over the status code, as in the longer overload.
                if (response != null && response.getErrorMessage() != null && (!TextUtils.isEmpty(response.getErrorMessage()))) {
                    response.getErrorCode();
                    Gson gson = new Gson();
                    try {
                        CheckoutSignUpModel responseModel = gson.fromJson(response.getResponseString(),CheckoutSignUpModel.class);                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }

                    String errorMessage;
                    // An existing account gets a short prompt to sign in rather than a stored
                    // error.
                    if(response.getErrorMessage().equalsIgnoreCase("user already exists")){
                        Toast.makeText(context, "Your email is already in our system. please sign in to continue", Toast.LENGTH_SHORT).show();
                        registerView.hideProgressDialog();
                    }else{
                        if(response != null && response.getErrorMessage() != null && !response.getErrorMessage().isEmpty()){
                            errorMessage = response.getErrorMessage();
                        } else {
                            errorMessage = AuthServicesErrorMapper.getRegisterErrorMap().get(response.getErrorCode());
                        }
                        // Saves the shown message under "login error" for later display.
                        Util.setStringSharedPreference(context, "login error", errorMessage);
                        Toast.makeText(context, errorMessage  , Toast.LENGTH_LONG).show();
                        registerView.hideProgressDialog();
                    }

                    OmnitureUtils.trackLoginPageView("Login Page",false,null,
                            "",true,email);
                }

                else if (response != null && response.getResponseCode() == 200) {

                    // A non-null 200 response with no error message counts as success.
                    isRegister = true;
                    CheckoutSignUpModel signInModel = (CheckoutSignUpModel) response;
                    // Stores the cart id returned by the server, so a later authenticate call
                    // sends it as the current cart.
                    Util.setStringSharedPreference(context, "cartid", signInModel.getCartId());
                    Logger.d(LoggerTags.TAG_SESSION, "Session ID received in Login fragment");

                    SignInModel signInModel1 = new SignInModel();
                    signInModel1.setSessionId(signInModel.sessionId);
                    signInModel1.setCasTGT(signInModel.casTGT);
                    // Customer info from the sign-up response travels with the sign-in model to
                    // setUserCart.
                    signInModel1.setCustomerInfo(signInModel.getCustomerInfo());
                    CurrentUser currentUser1 = new CurrentUser();
                    currentUser1.setSignInModal(signInModel1);
                    currentUser1.setUserEmail(email);
                    currentUser1.setUserPassword(password);
                    // The user's cart id is the server-returned one, not the cartId argument.
                    currentUser1.setCartId(signInModel.getCartId());
                    setUserCart(currentUser1, true, false);
                } else {
                    // Null or otherwise unsuccessful responses fall through to the generic failure
                    // handling.
                    onLoginFailed(response, "service.failure", context.getString(R.string.login_failed_general), false);
                }
            }
        });
    }



    /**
     * Sign-up through the in-app captcha. The listener's onStart is empty, so this path shows no
     * spinner of its own. Both 200 and 201 count as success, and every other result forces a
     * captcha on the next attempt.
     */
    public void registerUserNotHavingCart(int authenticationType, String cartId, String uiCaptchaText, String shcCaptchaText, final String firstname, String lastName, String password, String zipcode
            , String emailStr, String phoneNumber,JSONObject customerInfo, boolean omniChannelCarttye) {

        LoginContract.NetworkListener listener = new LoginContract.NetworkListener() {
            @Override
            public void onCompletion(SALResponseModel response) {
                // Success is accepted for 200 or 201 from a non-null response.
                if (response != null && (response.getResponseCode() == 200 || response.getResponseCode() == 201)) {
                    // The cast assumes the network service delivers a SignUpModel for this call.
                    SignUpModel signUpModel = (SignUpModel) response;
                    isRegister = true;

                    // Static flag visible to every presenter instance.
                    isUserRegister = true;

                    SignInModel signInModel = new SignInModel();
                    signInModel.setSessionId(signUpModel.sessionId);
                    signInModel.setCasTGT(signUpModel.casTGT);

                    CurrentUser currentUser = new CurrentUser();
                    currentUser.setSignInModal(signInModel);
                    currentUser.setUserEmail(emailStr);
                    currentUser.setUserPassword(password);
                    // Keeps the cartId argument, which can be null or empty on this route.
                    currentUser.setCartId(cartId);


                    setUserCart(currentUser, true, false);
                } else {
                    // Each failure, including a null response, sets the captcha-needed flag with
                    // the non-fabric reason before the message is chosen.
                    captchaInterface.setIsCaptchaNeeded(true);
                    captchaInterface.setFabricCaptchaReason(false);
                    String errorMessage;
                    // The server message wins. Otherwise the error code is looked up in the
                    // register error map, and a null response gives null.
                    if(response != null && response.getErrorMessage() != null && !response.getErrorMessage().isEmpty()){
                        errorMessage = response.getErrorMessage();
                    } else {
                        errorMessage = response != null ? AuthServicesErrorMapper.getRegisterErrorMap().get(response.getErrorCode()) : null;
                    }


                    // Example: the server returns "user already exists"; the substring matches, so
                    // the localized email_not_register text is stored and passed on with the
                    // original code.
                    if (errorMessage != null && !("").equals((errorMessage))) {
                        if (errorMessage.contains("user already exists")) {
                            errorMessage =  context.getString(R.string.email_not_register);
                        }
                        Util.setStringSharedPreference(context, "login error", errorMessage);
                        onLoginFailed(response, response.getErrorCode(), errorMessage, false);
                    } else if(!TextUtils.isEmpty(errorMessage)) {
                        Util.setStringSharedPreference(context, "login error", response.getErrorCode());
                        onLoginFailed(response, response.getErrorCode(), response.getErrorMessage(), false);
                    } else{
                        onLoginFailed(response, "service.failure", context.getString(R.string.login_service_failure), false);
                    }


                    // Hides the spinner and records a login page view after onLoginFailed has run.
                    registerView.hideProgressDialog();
                    OmnitureUtils.trackLoginPageView("Login Page",false,null,
                            "",true,emailStr);

                }
            }

            @Override
            public void onStart() {

            }
        };

        // The call carries the phone number, customer tracking data and cart-type flag along with
        // the captcha texts.
        networkService.registerUserNotHavingCart(authenticationType, cartId, uiCaptchaText, shcCaptchaText, firstname, lastName, password,zipcode, emailStr,phoneNumber, customerInfo, omniChannelCarttye,listener);


    }


    /**
     * Same outcome handling as the longer overload, for callers without phone number, tracking
     * data or cart-type flag.
     */
    public void registerUserNotHavingCart(int authenticationType, String cartId, String uiCaptchaText, String shcCaptchaText, final String firstname, String lastName, String password, String zipcode
            , String emailStr) {

        LoginContract.NetworkListener listener = new LoginContract.NetworkListener() {
            @Override
            public void onCompletion(SALResponseModel response) {
                // Both 200 and 201 from a non-null response are successes.
                if (response != null && (response.getResponseCode() == 200 || response.getResponseCode() == 201)) {
                    // The cast assumes a SignUpModel is delivered for this call.
                    SignUpModel signUpModel = (SignUpModel) response;
                    isRegister = true;

                    isUserRegister = true;

                    SignInModel signInModel = new SignInModel();
                    signInModel.setSessionId(signUpModel.sessionId);
                    signInModel.setCasTGT(signUpModel.casTGT);

                    CurrentUser currentUser = new CurrentUser();
                    currentUser.setSignInModal(signInModel);
                    currentUser.setUserEmail(emailStr);
                    currentUser.setUserPassword(password);
                    // Keeps the caller's cart id, which may be null or empty.
                    currentUser.setCartId(cartId);


                    setUserCart(currentUser, true, false);
                } else {
                    // Every failure makes the next attempt show a captcha.
                    captchaInterface.setIsCaptchaNeeded(true);
                    captchaInterface.setFabricCaptchaReason(false);
                    String errorMessage;
                    // Takes the server message first, then the register-map entry for the code,
                    // then null.
                    if(response != null && response.getErrorMessage() != null && !response.getErrorMessage().isEmpty()){
                        errorMessage = response.getErrorMessage();
                    } else {
                        errorMessage = response != null ? AuthServicesErrorMapper.getRegisterErrorMap().get(response.getErrorCode()) : null;
                    }


                    // Non-empty messages are stored and reported, with "user already exists"
                    // swapped for the localized text.
                    if (errorMessage != null && !("").equals((errorMessage))) {
                        if (errorMessage.contains("user already exists")) {
                            errorMessage =  context.getString(R.string.email_not_register);
                        }
                        Util.setStringSharedPreference(context, "login error", errorMessage);
                        onLoginFailed(response, response.getErrorCode(), errorMessage, false);
                    } else if(!TextUtils.isEmpty(errorMessage)) {
                        Util.setStringSharedPreference(context, "login error", response.getErrorCode());
                        onLoginFailed(response, response.getErrorCode(), response.getErrorMessage(), false);
                    } else{
                        onLoginFailed(response, "service.failure", context.getString(R.string.login_service_failure), false);
                    }


                    // Dismisses the spinner and records the login page view once failure handling
                    // is done.
                    registerView.hideProgressDialog();
                    OmnitureUtils.trackLoginPageView("Login Page",false,null,
                            "",true,emailStr);

                }
            }

            @Override
            public void onStart() {

            }
        };

        // Sends only the core sign-up fields and the two captcha texts.
        networkService.registerUserNotHavingCart(authenticationType, cartId, uiCaptchaText, shcCaptchaText, firstname, lastName, password,zipcode, emailStr, listener);


    }

    /**
     * calls setLayawayPersist api
     *
     * @param currentUser
     * @param cartId
     */
    public void setLayawayPersist(final CurrentUser currentUser, String cartId, final boolean loginFromRegister) {

        // A 200 clears the guest session id held by LoginPresenter. Any result, even null,
        // continues to setUserProfile, so a layaway failure never stops the sign-in chain.
        LoginContract.NetworkListener listener = new LoginContract.NetworkListener() {
            @Override
            public void onCompletion(SALResponseModel response) {

                if (null != response && 200 == response.getResponseCode()) {
                    LoginPresenter.guestSessionId="";
                }
                setUserProfile(currentUser, loginFromRegister);
            }

            @Override
            public void onStart() {

            }
        };

        // Requires currentUser to carry a sign-in model, whose session id identifies the request.
        networkService.setLayawayPersist(currentUser.getSignInModal().getSessionId(), cartId, listener);
    }

    /**
     * calls getUserProfile api
     *
     * @param currentUser
     * @param loginFromRegister
     */
    public void setUserProfile(final CurrentUser currentUser, final boolean loginFromRegister) {
        // A 200 attaches the profile and moves on to the lookup. A non-200 reports the server's
        // code and message, and a null response reports "service.failure".
        LoginContract.NetworkListener listener = new LoginContract.NetworkListener() {
            @Override
            public void onCompletion(SALResponseModel response) {

                if (null != response && 200 == response.getResponseCode()) {
                    // The cast assumes a UserProfileModel is delivered for a 200.
                    UserProfileModel userProfileModal = (UserProfileModel) response;
                    currentUser.setProfileModal(userProfileModal);
                    setProfileLookUp(currentUser, loginFromRegister);
                } else if (response != null) {
                    onLoginFailed(response, response.getErrorCode(), response.getErrorMessage(), false);
                } else {
                    onLoginFailed(response, "service.failure", "Login Failed", false);
                }
            }

            @Override
            public void onStart() {

            }
        };

        // Only the listener is passed; the profile lands on the currentUser captured by the
        // listener.
        networkService.fetchUserProfile(listener);

    }

    /**
     * calls setProfileLookUp using user loyalty number
     *
     * @param currentUser
     * @param loginFromRegister
     */
    public void setProfileLookUp(final CurrentUser currentUser, final boolean loginFromRegister) {
        // "-1" is sent when the profile has no loyalty entry.
        String loyaltyStr="";
        UserProfileModel profileModalTemp = currentUser.getProfileModal();

        // Needs the profile set by setUserProfile. With two loyalty entries, only the first one's
        // number is used; a null or empty list gives "-1".
        if (null != profileModalTemp.getLoyalty() && !profileModalTemp.getLoyalty().isEmpty()) {
            /* user has loyalty */
            Logger.i("LoginHelper", "User loyalty");
            Loyalty loyalty = profileModalTemp.getLoyalty().get(0);
            loyaltyStr = loyalty.getLoyaltyNum();
        } else {
            /* user doesn't have loyalty */
            Logger.i("LoginHelper", "User no loyalty");
            loyaltyStr = "-1";
        }

        // Only a null response fails. Any non-200 reply still completes sign-in, just without a
        // lookup model.
        LoginContract.NetworkListener listener = new LoginContract.NetworkListener() {
            @Override
            public void onCompletion(SALResponseModel response) {
                if (null != response && 200 == response.getResponseCode()) {
                    // The cast assumes a ProfileLookUpModel is delivered for a 200.
                    ProfileLookUpModel profileLookUpModel = (ProfileLookUpModel) response;
                    currentUser.setLookUpModal(profileLookUpModel);
                    onLoginSuccess(currentUser, loginFromRegister, false);
                } else if (null != response) {
                    onLoginSuccess(currentUser, loginFromRegister, false);
                } else {
                    onLoginFailed(response, "service.failure", "Login Failed", false);
                }
            }

            @Override
            public void onStart() {

            }
        };

        // The request is keyed by the chosen loyalty number or "-1".
        networkService.fetchProfileLookUp(loyaltyStr, listener);
    }

    /**
     * sets up the user's cart after sign-in or registration
     *
     * @param currentUser
     * @param loginFromRegister
     * @param isAutologoutLogin
     */
    public abstract void setUserCart(final CurrentUser currentUser, final boolean loginFromRegister, final boolean isAutologoutLogin);

    /**
     * initializes currentUser and saves login data in offline cache if not auto-login
     *
     * @param currentUser
     * @param autologoutLogin
     */
    private void onLoginSuccess(CurrentUser currentUser, boolean loginFromRegister, boolean autologoutLogin) {
        // The auto-logout path only refreshes the login timestamp and leaves the app singleton's
        // user untouched. A normal login installs the user and records email plus time.
        if (autologoutLogin) {
            updateAutoLoginData(currentUser.getSignInModal().getSessionId());
        } else {
            AppSingleton.getInstance().setCurrentUser(currentUser);
            saveAutoLoginData(currentUser.getUserEmail());
        }
        // The view is told of success before the spinner is hidden, whichever branch ran.
        registerView.onLoginSucceed(currentUser, loginFromRegister);
        registerView.hideProgressDialog();
    }

    protected void saveAutoLoginData(String email) {
        // Pattern month/day/year with 24-hour time, in the default locale and time zone; the same
        // format is used for updates.
        String timeStamp = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date());
        // Stores email and time under "Login Email" and "Login Event".
        Util.setStringSharedPreference(context, "Login Email", email);
        Util.setStringSharedPreference(context, "Login Event", timeStamp);
   }

    /**
     * updates the login event time for auto-login
     *
     * @param sessionId
     */
    protected void updateAutoLoginData(String sessionId) {
        String timeStamp = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date());
        // Rewrites only "Login Event"; the stored "Login Email" stays as it was.
        Util.setStringSharedPreference(context, "Login Event", timeStamp);
        Logger.d(LoggerTags.TAG_SESSION, "updateAutoLoginData:: timestamp: " + timeStamp);
    }

    /**
     * login failure : clears cart id and retries login if session or cart is
     * invalid, asks for captcha if needed: else shows appropriate error.
     *
     * @param responsebase
     * @param error
     * @param errorMessage
     * @param isServiceFailure
     */
    private void onLoginFailed(SALResponseModel responsebase, String error, String errorMessage, boolean isServiceFailure) {
        // Logs the code only when one is given.
        if (error != null) {
            Logger.i("LOGIN_ERROR_CODE", error);
        }
        // The spinner is hidden first, so every branch below ends with it dismissed.
        registerView.hideProgressDialog();
        // The tracked error uses the incoming code and message, before remapping.
        OmnitureUtils.trackErrorAction(error, errorMessage);
        // An auth-map entry for the code replaces any incoming text. Otherwise a null or blank
        // message becomes the "service.failure" entry, and any other message is kept.
        if (AuthServicesErrorMapper.getAuthErrorMap().containsKey(error)) {
            errorMessage = AuthServicesErrorMapper.getAuthErrorMap().get(error);
        } else if (errorMessage == null || errorMessage.trim().isEmpty()) {
            errorMessage = AuthServicesErrorMapper.getAuthErrorMap().get("service.failure");
        }

        // Only authenticate's null-response case sets isServiceFailure. Offline with
        // "service.failure" just hides the spinner; otherwise the view gets the error and nothing
        // else runs.
        if (isServiceFailure) {
            /* if login failed due to network: only hide the progress dialog */
            if ("service.failure".equalsIgnoreCase(error) && !NetworkChangeReceiver.isConnected()) {
                registerView.hideProgressDialog();
                return;
            }

            registerView.onLoginFailed(error, errorMessage);
            return;
        }else if (responsebase != null && responsebase.getResponseCode() == 489) {
            captchaInterface.setIsCaptchaNeeded(true);
            captchaInterface.setFabricCaptchaReason(false);
            if (responsebase instanceof CheckAuthModel) {
                // Keeps the model for later reads through the field.
                checkAuthModel = (CheckAuthModel) responsebase;
                 if(checkAuthModel.getResponse() != null){

                // Both the captcha data and its source must be present before the in-app captcha
                // is enabled.
                if (checkAuthModel.getResponse().getShcCaptchaData() != null && checkAuthModel.getResponse().getShcCaptchaData().getSrc() != null) {
                    captchaInterface.setIsShcCaptcha(true);
                   if(registerView instanceof LoginContract.ILoginViewExtended) {
                       ((LoginContract.ILoginViewExtended) registerView).needCaptcha();
                       ((LoginContract.ILoginViewExtended) registerView).showCaptcha(true);
                   }
                    }

                  }else{
                    ((LoginContract.ILoginViewExtended) registerView).needCaptcha();
                }
            } else {
                ((LoginContract.ILoginViewExtended) registerView).needCaptcha();
            }
        } else if (error != null && (error.equalsIgnoreCase("invalid.session") ||
                error.equalsIgnoreCase("cart.transfer.notapplicable") || error.equalsIgnoreCase("cart.not.found") ||
                error.equalsIgnoreCase("invalid.cart.id"))
                && !TextUtils.isEmpty(Util.getStringSharedPreference(context, "cartid"))) {

            // A session or cart error retries only while a cart id is stored. Clearing it first
            // means a repeat of the same error falls to the generic branch, so the retry happens
            // once per stored cart.
            Util.setStringSharedPreference(context, "cartid", "");
            Logger.d(LoggerTags.TAG_SESSION, "Session ID in onLoginFailed-->");
            if (registerView instanceof LoginContract.ILoginViewExtended) {
                ((LoginContract.ILoginViewExtended) registerView).retryLogin();
            }
            // Reuses the email and password fields, which authenticate assigns in this class; the
            // retry request sends an empty cart id.
            authenticate( email, password);
        } else if (error != null && error.equalsIgnoreCase("account.locked")) {
            // A locked account only notifies an extended view; no message is stored.
            if (registerView instanceof LoginContract.ILoginViewExtended) {
                ((LoginContract.ILoginViewExtended) registerView).onAccountLocked();
            }
        } else {
            // The remaining cases save the final message under "login error" and report it to the
            // view.
            Util.setStringSharedPreference(context, "login error", errorMessage);
            registerView.onLoginFailed(error, errorMessage);
        }
    }

    /**
     * Calls Authenticate api to authenticate user based on login id and password
     */
    public void authenticate(String loginId, String password) {
        // Saved so onLoginFailed can repeat this sign-in after clearing a stale cart.
        this.email = loginId;
        this.password = password;
        // The cart id is read once, at call time; the listener uses this same value even if the
        // preference changes meanwhile.
        final String cartId = Util.getStringSharedPreference(context, "cartid");

        LoginContract.NetworkListener listener = new LoginContract.NetworkListener() {
            @Override
            public void onStart() {
                // Shows the "Signing in" spinner when the request starts.
                registerView.showProgressDialog("Signing in");
            }

            @Override
            public void onCompletion(SALResponseModel response) {


                // Clears the answer on every completion, so each captcha answer goes with one
                // authenticate request only.
                captcha = "";
                // A null response while offline only hides the progress dialog, without
                // reporting an error.
                if (response == null && !NetworkChangeReceiver.isConnected()) {
                    registerView.hideProgressDialog();
                    return;
                }

                if (null != response) {
                    if (response.getResponseCode() == 200) {
                        // The cast assumes a SignInModel is delivered for a 200.
                        SignInModel signInModel = (SignInModel) response;

                        CurrentUser currentUser = new CurrentUser();
                        currentUser.setSignInModal(signInModel);

                        currentUser.setCartId(cartId);
                        // A null loginId takes the auto-logout path. onLoginSuccess then only
                        // refreshes the timestamp, and setUserCart and the singleton update are
                        // skipped.
                        if (null == loginId) {

                            onLoginSuccess(currentUser, false, true);
                        } else {
                            currentUser.setUserEmail(loginId);
                            currentUser.setUserPassword(password);
                            // loginFromRegister is false because this is a plain sign-in.
                            setUserCart(currentUser, false, false);
                        }
                    } else {
                        // Non-200 replies go through the normal failure handling with the server's
                        // code and message.
                        onLoginFailed(response, response.getErrorCode(), response.getErrorMessage(), false);
                    }
                } else {
                    // A null response while online is a service failure, so onLoginFailed reports
                    // it straight to the view.
                    onLoginFailed(null, "service.failure", "Login Failed", true);
                }
            }
        };
        // Sends the captured cart id and the current captcha texts; the captcha answer is cleared
        // when the response arrives.
        networkService.authenticate(loginId, password, cartId, captcha, "", shcCaptchaText,listener);
    }

}
