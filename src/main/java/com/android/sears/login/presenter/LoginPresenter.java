/*
 * Drives the sign-in flow for a login screen: it validates form input, calls the network service,
 * and reports each outcome to the view through the ILoginView contract. A successful authenticate
 * call hands the new CurrentUser to the subclass's setUserCart. From setLayawayPersist, each
 * asynchronous step starts the next: layaway persist, then profile fetch, then profile lookup,
 * then onLoginSuccess. Every failure path ends in onLoginFailed, which maps error codes to
 * messages and decides between showing a captcha, clearing a stale cart id and retrying, reporting
 * a locked account, or showing the error. Captcha state (isCaptchaNeeded, isSHCCaptcha, captcha
 * text) lives on the presenter and is shared between these callbacks and the view's getters and
 * setters. The class also builds the styled, clickable terms and hint texts used on the login and
 * registration forms.
 */
package com.android.sears.login.presenter;

import android.content.Context;
import android.graphics.Typeface;
import android.telephony.PhoneNumberUtils;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.errorhandlers.AuthServicesErrorMapper;
import com.android.sears.corenative.modals.AppSingleton;
import com.android.sears.corenative.modals.CurrentUser;
import com.android.sears.corenative.modals.login.CheckAuthModel;
import com.android.sears.corenative.modals.login.SignInModel;
import com.android.sears.corenative.modals.profile.getprofile.UserProfileModel;
import com.android.sears.corenative.modals.profile.lookup.ProfileLookUpModel;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.LoginContract.ILoginView;
import com.android.sears.login.LoginContract.ILoginViewExtended;
import com.android.sears.login.LoginContract.NetworkListener;
import com.android.sears.login.LoginContract.NetworkServiceContract;
import com.android.sears.login.LoginContract.loginWebViewListener;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class LoginPresenter {
    private final String TAG = "LoginPresenter";
    /**
     * Static, so shared by every presenter instance; setLayawayPersist sets it to an empty string
     * once the service answers 200.
     */
    public static String guestSessionId;
    public static String guestCartId;
    protected ILoginView view;
    protected NetworkServiceContract networkService;
    protected Context context;
    /**
     * Receives the web page requests from the clickable spans in makeSpannable and
     * makeRegistrationTerms; only the four-argument constructor sets it.
     */
    protected loginWebViewListener loginWebViewListener;
    /**
     * Holds the last 489 response that was a CheckAuthModel, set by initAuthCheck or onLoginFailed
     * so its captcha data can be read later.
     */
    protected CheckAuthModel checkAuthModel;
    /**
     * Set to true whenever the service answers 489, except in initAuthCheck when a cart id is
     * present.
     */
    protected boolean isCaptchaNeeded = false;
    /**
     * True only when a 489 response carried captcha data with a non-null source;
     * setCaptchaNeeded(false) also clears it.
     */
    protected boolean isSHCCaptcha = false;
    /**
     * Static, so the instance setter setIsUserRegister changes the value seen by every presenter.
     */
    public static boolean isUserRegister;
    public boolean isRegister = false;
    protected boolean isContentToBeRemove = true;
    /**
     * Captcha text typed by the user; both authenticate overloads send it and then reset it to an
     * empty string when the call completes, so it is used for one attempt.
     */
    protected String captcha;
    /**
     * Sent only by the two-argument authenticate; the relogin overload passes an empty string in
     * its place.
     */
    protected String shcCaptchaText;
    /**
     * Kept from the last authenticate call so onLoginFailed can repeat the same login after
     * clearing a stale cart id.
     */
    protected String email, password;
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

    public boolean isUserRegister() {
        return isUserRegister;
    }

    public void setIsRegister(boolean isRegister) {
        this.isRegister = isRegister;
    }

    public void setIsUserRegister(boolean isUserRegister) {
        this.isUserRegister = isUserRegister;
    }

    public LoginPresenter(Context context, ILoginView view, NetworkServiceContract networkService) {
        this.view = view;
        this.networkService = networkService;
        this.context = context;
    }

    public LoginPresenter(Context context, ILoginView view, NetworkServiceContract networkService, loginWebViewListener loginWebViewListener) {
        this.view = view;
        this.networkService = networkService;
        this.context = context;
        this.loginWebViewListener = loginWebViewListener;
    }

    public boolean isValidEmail(String email) {
        if (!(Util.isEmailValid(email))) {
            return false;
        }
        return true;
    }

    /**
     * Any non-empty value passes, whitespace included; equalsIgnoreCase with an empty string
     * matches only the empty string.
     */
    public boolean isValidPassword(String password) {
        return password != null && !password.equalsIgnoreCase("");
    }

    public boolean isValidRegisterPassword(String password) {
        if (!(Util.isValidPassword(password))) {
            return false;
        }
        return true;
    }

    /**
     * Checks length only, so "12345" passes, "1234" fails, and "12a45" also passes; a null zipcode
     * throws.
     */
    public boolean isValidZipCode(String zipcode) {
        return (!zipcode.isEmpty() && zipcode.length() == 5);
    }

    public boolean isvalidMobileNum(String mobileNum) {
        // normalizeNumber keeps digits and a leading plus and maps letters to digits, so "(555)
        // 123-4567" becomes "5551234567" (10 characters, valid) while "+1 555 123 4567" becomes
        // "+15551234567" (12 characters, invalid).
        mobileNum = PhoneNumberUtils.normalizeNumber(mobileNum);
        return (!mobileNum.isEmpty() && mobileNum.length() == 10);
    }

    /**
     * Treats the literal strings "null" and "undefined" as missing, because values read from
     * storage or web content can come back that way.
     */
    public boolean notNull(String str) {
        return str != null && !"".equals(str) && !"null".equals(str) && !"undefined".equals(str);
    }

    public abstract void authenticate(final String email);

    /**
     * to get authcheck for captcha support
     */
    public void initAuthCheck(final String cartId) {
        // Only the completion callback acts; it sets the captcha flags from the response code, and
        // the view is only told to show a captcha when it implements ILoginViewExtended and the
        // response carries captcha data with a source.
        networkService.authCheckApiCall(new NetworkListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompletion(SALResponseModel model) {
                // 489: the service asks for a captcha
                if (model != null && model.getResponseCode() == 489) {
                    // With a stored cart id, a 489 answer still clears both captcha flags, so no
                    // captcha is asked for here.
                    if (notNull(cartId)) {
                        isCaptchaNeeded = false;
                        isSHCCaptcha = false;
                    } else {
                        isCaptchaNeeded = true;
                        if (model instanceof CheckAuthModel) {
                            checkAuthModel = (CheckAuthModel) model;
                            if (checkAuthModel.getResponse() != null && checkAuthModel.getResponse().getShcCaptchaData() != null &&
                                    checkAuthModel.getResponse().getShcCaptchaData().getSrc() != null) {
                                isSHCCaptcha = true;
                                if (view instanceof ILoginViewExtended) {
                                    ((ILoginViewExtended) view).showCaptcha(false);
                                }
                            }
                        }
                    }
                } else {
                    // Any other code, or a null model, clears both flags so an earlier captcha
                    // request does not linger.
                    isCaptchaNeeded = false;
                    isSHCCaptcha = false;
                }
            }
        });
    }

    /**
     * to perform authentication for login request
     */
    public void authenticate(final String email, final String password) {
        this.email = email;
        this.password = password;
        // Read from shared preferences on every call, so a cart id cleared by onLoginFailed is not
        // sent on the retry.
        final String cartId = Util.getStringSharedPreference(context, "cartid");
        networkService.authenticate(email, password, cartId, captcha, "", shcCaptchaText,
                new NetworkListener() {

                    @Override
                    public void onStart() {
                        view.showProgressDialog("Signing in");
                    }

                    @Override
                    public void onCompletion(SALResponseModel model) {
                        // Cleared before the result is examined, so the same captcha text is never
                        // sent on a second attempt, whether this one succeeded or failed.
                        captcha = "";
                        // With no model and no connection, the failure is reported with isRelogin
                        // false. With no model but
                        // a connection, the failure goes out with isRelogin true, so onLoginFailed
                        // treats it as a relogin failure.
                        if (model != null || NetworkChangeReceiver.isConnected()) {
                            if (model != null) {
                                if (model.getResponseCode() == 200) {
                                    // A 200 answer is assumed to be a SignInModel; the cast holds
                                    // that contract.
                                    SignInModel signInModel = (SignInModel) model;
                                    CurrentUser currentUser = new CurrentUser();
                                    currentUser.setSignInModal(signInModel);
                                    currentUser.setCartId(cartId);
                                    // without an email, only the session timestamp is refreshed
                                    if (email == null) {
                                        onLoginSuccess(currentUser, false, true);
                                    } else {
                                        currentUser.setUserEmail(email);
                                        currentUser.setUserPassword(password);
                                        // With an email, the cart step defined by the subclass
                                        // takes over the rest of the chain, and isAutoLogin is
                                        // false for this overload.
                                        setUserCart(currentUser, false, false);
                                    }
                                } else {
                                    // Server errors keep isRelogin false, so onLoginFailed may ask
                                    // for a captcha, clear the cart and retry, or report a locked
                                    // account.
                                    onLoginFailed(model, model.getErrorCode(), model.getErrorMessage(), false);
                                }
                            } else {
                                onLoginFailed(model, "service.failure", "Login Failed", true);
                            }
                        } else {
                            onLoginFailed(model, "service.failure", "Login Failed", false);
                        }
                    }
                });
    }

    /**
     * To perform authentication for login request with relogin flag
     */
    public void authenticate(final String email, final String password, boolean isRelogin) {
        this.email = email;
        this.password = password;
        // Carried into setUserCart as isAutoLogin; unlike the two-argument overload, a null model
        // here is always reported with isRelogin false, whatever the network state.
        final boolean isAutoLogin = isRelogin;

        final String cartId = Util.getStringSharedPreference(context, "cartid");
        // The captcha-text argument is sent empty, so a stored shcCaptchaText is not used on this
        // path.
        networkService.authenticate(email, password, cartId, captcha, "", "",
                new NetworkListener() {

                    @Override
                    public void onStart() {
                        view.showProgressDialog("Signing in");
                    }

                    @Override
                    public void onCompletion(SALResponseModel model) {
                        captcha = "";
                        if (model != null) {
                            if (model.getResponseCode() == 200) {
                                SignInModel signInModel = (SignInModel) model;
                                CurrentUser currentUser = new CurrentUser();
                                currentUser.setSignInModal(signInModel);
                                currentUser.setCartId(cartId);
                                // without an email, only the session timestamp is refreshed
                                if (email == null) {
                                    onLoginSuccess(currentUser, false, true);
                                } else {
                                    currentUser.setUserEmail(email);
                                    currentUser.setUserPassword(password);
                                    setUserCart(currentUser, false, isAutoLogin);
                                }
                            } else {
                                onLoginFailed(model, model.getErrorCode(), model.getErrorMessage(), false);
                            }
                        } else {
                            onLoginFailed(model, "service.failure", "Login Failed", false);
                        }
                    }
                });
    }

    /**
     * Subclasses decide how the cart is handled for the signed-in user and how the chain continues
     * to setLayawayPersist or setUserProfile.
     */
    public abstract void setUserCart(final CurrentUser currentUser, final boolean isFromRegister, final boolean isAutoLogin);

    /* to check IRP Customer end point service api call */
    public void getIRPCustomerInfo() {
        // Both callbacks are empty, so this call does not change presenter state or notify the
        // view.
        networkService.fetchIRPCustomerInfo(new NetworkListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompletion(SALResponseModel model) {
            }
        });
    }

    /* to persist layaway for the signed-in session, then get the user profile */
    public void setLayawayPersist(CurrentUser currentUser, String key, boolean isFromRegister) {
        // Copies into final locals so the anonymous listener can capture them.
        final CurrentUser currentUser1 = currentUser;
        final boolean isFromRegisterFlow = isFromRegister;
        networkService.setLayawayPersist(currentUser.getSignInModal().getSessionId(), key,
                new NetworkListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompletion(SALResponseModel model) {
                        if (model != null) {
                            if (model.getResponseCode() == 200) {
                                // Only a 200 answer clears the guest session id; any other answer,
                                // or none, leaves it as it was.
                                guestSessionId = "";
                            }
                        }
                        // Runs whatever the layaway result, so a failed persist never stops the
                        // login.
                        setUserProfile(currentUser1, isFromRegisterFlow);
                    }
                });
    }

    /* to check get user profile.. */
    public void setUserProfile(CurrentUser currentUser, boolean isFromRegister) {
        final CurrentUser currentUser1 = currentUser;
        final boolean isFromRegisterFlow = isFromRegister;
        networkService.fetchUserProfile(new NetworkListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompletion(SALResponseModel model) {
                if (model != null) {
                    if (model.getResponseCode() == 200) {
                        UserProfileModel profileModel = (UserProfileModel) model;
                        currentUser1.setProfileModal(profileModel);
                        // The profile must be set before setProfileLookUp, which reads it back
                        // from currentUser without a null check.
                        setProfileLookUp(currentUser1, isFromRegisterFlow);
                    } else {
                        // A profile failure ends the login through onLoginFailed even though
                        // authentication had already passed.
                        onLoginFailed(model, model.getErrorCode(), model.getErrorMessage(), false);
                    }
                } else {
                    onLoginFailed(model, "service.failure", "Login Failed", false);
                }
            }
        });
    }

    /* to check get user loyalty status... */
    public void setProfileLookUp(final CurrentUser currentUser, final boolean isFromRegister) {
        String lookUpId;
        final UserProfileModel profileModel = currentUser.getProfileModal();
        // Uses the first loyalty entry's number; with no entries the sentinel "-1" is sent, so the
        // lookup runs for every user.
        if (profileModel.getLoyalty() != null && !profileModel.getLoyalty().isEmpty()) {
            //user has registered loyalty
            Logger.i("LoginHelper", "User loyalty");
            lookUpId = profileModel.getLoyalty().get(0).getLoyaltyNum();
        } else {
            //user does not have loyalty
            Logger.i("LoginHelper", "User no loyalty");
            lookUpId = "-1";
        }

        networkService.fetchProfileLookUp(lookUpId, new NetworkListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompletion(SALResponseModel model) {
                if (model != null) {
                    if (model.getResponseCode() == 200) {
                        //success
                        ProfileLookUpModel lookUpModel = (ProfileLookUpModel) model;
                        currentUser.setLookUpModal(lookUpModel);
                        // A non-200 lookup still counts as success without a lookup model set;
                        // only a null model fails the login.
                        onLoginSuccess(currentUser, isFromRegister, false);
                    } else {
                        //lookup failed, login still succeeds
                        onLoginSuccess(currentUser, isFromRegister, false);
                    }
                } else {
                    //failure
                    onLoginFailed(model, "service.failure", "Login Failed", false);
                }
            }
        });
    }

    /**
     * Notify Login Success callback to View and save or update the login data
     **/
    private void onLoginSuccess(CurrentUser currentUser, boolean isFromRegister, boolean isRelogin) {
        // A relogin only refreshes the stored timestamp and does not replace the app-wide current
        // user; a normal login stores the user and the email as well.
        if (isRelogin) {
            updateAutoLoginData(currentUser.getSignInModal().getSessionId());
        } else {
            AppSingleton.getInstance().setCurrentUser(currentUser);
            saveAutoLoginData(currentUser.getUserEmail());
        }
        // The view hears of success first and then the progress dialog is closed, on every success
        // path.
        view.onLoginSucceed(currentUser, isFromRegister);
        view.hideProgressDialog();
        // LoginActivity.from must not be null here; when it equals "personal_info", context must
        // be a MenuDrawerActivity, and from is reset so the personal info screen opens only once.
        if (LoginActivity.from.equalsIgnoreCase("personal_info")) {
            ((MenuDrawerActivity) context).mIsWebviewDelayNeeded = true;
            ((BaseActivity) context).showNewPersonalInfoScreen();
            ((MenuDrawerActivity) context).ifAutoLogoOutFromProfile = false;
            LoginActivity.from = "";
        }
    }

    /**
     * Notify Login Failed callback to View
     **/
    private void onLoginFailed(SALResponseModel model, String errorCode, String errorMessage, boolean isRelogin) {
        if (errorCode != null) {
            Logger.i("LOGIN_ERROR_CODE", errorCode);
        }
        view.hideProgressDialog();
        // Tracked with the raw server code and message, before the mapping below replaces the
        // message.
        OmnitureUtils.trackErrorAction(errorCode, errorMessage);
        // A known code always takes the mapped message over the server's; with an unknown code and
        // a blank message, the mapped "service.failure" text is used instead.
        if (AuthServicesErrorMapper.getAuthErrorMap().containsKey(errorCode)) {
            errorMessage = AuthServicesErrorMapper.getAuthErrorMap().get(errorCode);
        } else if (errorMessage == null || errorMessage.trim().isEmpty()) {
            errorMessage = AuthServicesErrorMapper.getAuthErrorMap().get("service.failure");
        }

        // In the relogin branch, a service failure while offline only closes the dialog and the
        // view is not told; any other relogin failure is reported as is.
        if (isRelogin) {
            if ("service.failure".equalsIgnoreCase(errorCode) && !NetworkChangeReceiver.isConnected()) {
                view.hideProgressDialog();
            } else {
                view.onLoginFailed(errorCode, errorMessage);
            }
        } else {
            // A 489 answer asks for a captcha; only a CheckAuthModel with captcha data and a
            // source also sets isSHCCaptcha and shows the captcha image.
            if (model != null && model.getResponseCode() == 489) {
                isCaptchaNeeded = true;
                if (model instanceof CheckAuthModel) {
                    checkAuthModel = (CheckAuthModel) model;
                    if (checkAuthModel.getResponse() != null) {
                        if (checkAuthModel.getResponse().getShcCaptchaData() != null &&
                                checkAuthModel.getResponse().getShcCaptchaData().getSrc() != null) {
                            isSHCCaptcha = true;
                            if (view instanceof ILoginViewExtended) {
                                ((ILoginViewExtended) view).needCaptcha();
                                ((ILoginViewExtended) view).showCaptcha(true);
                            }
                        }
                    } else {
                        ((ILoginViewExtended) view).needCaptcha();
                    }
                } else {
                    ((ILoginViewExtended) view).needCaptcha();
                }
            } else {
                // A session or cart error only triggers the retry when a cart id is stored, e.g.
                // "cart.not.found" with cart id "abc" clears it and retries, while the same code
                // with no stored cart falls through to the plain error report.
                if (errorCode != null && !"".equals(Util.getStringSharedPreference(context, "cartid")) && (errorCode.equalsIgnoreCase("invalid.session") || errorCode.equalsIgnoreCase("cart.transfer.notapplicable") || errorCode.equalsIgnoreCase("cart.not.found") || errorCode.equalsIgnoreCase("invalid.cart.id"))) {
                    // The cart id is cleared before the retry, so the retried call sends an empty
                    // cart id and, while it stays empty, a repeat of this error cannot trigger
                    // this branch again.
                    Util.setStringSharedPreference(context, "cartid", "");
                    Logger.d(LoggerTags.TAG_SESSION, "Session ID in onLoginFailed-->");
                    // The retry always uses the two-argument authenticate with the saved email and
                    // password, even when the failed call was a relogin.
                    if (view instanceof ILoginViewExtended) {
                        ((ILoginViewExtended) view).retryLogin();
                    }

                    // To retry the auth call method
                    authenticate(email, password);
                } else if (errorCode != null && errorCode.equalsIgnoreCase("account.locked")) {
                    // A locked account goes only to ILoginViewExtended; for other views nothing is
                    // shown, and the dialog has already been closed above.
                    if (view instanceof ILoginViewExtended) {
                        ((ILoginViewExtended) view).onAccountLocked();
                    }
                } else {
                    // The final message, after mapping, is saved under "login error" before the
                    // view is told.
                    Util.setStringSharedPreference(context, "login error", errorMessage);
                    view.onLoginFailed(errorCode, errorMessage);
                }
            }
        }
    }

    protected void saveAutoLoginData(String emailId) {
        // The timestamp uses month/day/year with 24-hour time in the device's default locale and
        // time zone.
        String pattern = "MM/dd/yyyy HH:mm:ss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        String date = simpleDateFormat.format(new Date());
        Util.setStringSharedPreference(context, "Login Email", emailId);
        Util.setStringSharedPreference(context, "Login Event", date);
    }

    /**
     * Refreshes only the timestamp and leaves the stored email unchanged; sessionId is used only
     * in the log line.
     */
    protected void updateAutoLoginData(String sessionId) {
        String pattern = "MM/dd/yyyy HH:mm:ss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        String date = simpleDateFormat.format(new Date());
        Util.setStringSharedPreference(context, "Login Event", date);
        Logger.d(LoggerTags.TAG_SESSION, "updateAutoLoginData:: timestamp: " + date);
    }

    /**
     * Static wrapper that sends a login page view to the analytics helper with the page name fixed
     * to "Login Page".
     */
    public static void trackOmniture(boolean status, boolean isFromRegister, CurrentUser currentUser, String errorMessage, String emailId) {
        OmnitureUtils.trackLoginPageView("Login Page", isFromRegister, currentUser, errorMessage, status, emailId);
    }

    public boolean isCaptchaNeeded() {
        return isCaptchaNeeded;
    }

    public void setCaptchaNeeded(boolean captchaNeeded) {
        isCaptchaNeeded = captchaNeeded;
        // Turning captcha off also clears isSHCCaptcha, but turning it on leaves isSHCCaptcha
        // unchanged.
        if (!captchaNeeded) {
            isSHCCaptcha = captchaNeeded;
        }
    }

    public String getCaptchaText() {
        return captcha;
    }

    /**
     * Stored until the next authenticate completion, which resets it to an empty string.
     */
    public void setCaptchaText(String captchaText) {
        this.captcha = captchaText;
    }

    public SpannableStringBuilder makeSpannable(String flow) {
        String action;
        String termsIf;
        // Only a flow of "login" (any case) uses the signing-in wording; null or any other flow
        // gets the joining wording.
        if (flow != null && flow.equalsIgnoreCase("login")) {
            action = "signing in";
            termsIf = "(if I am a member), and the";
        } else {
            action = "joining";
            termsIf = ", and the ";
        }
        String strTermsConditions;
        // The store name selects which terms-of-use label is shown and later made clickable.
        if (AndroidConstants.STORE_NAME != null && AndroidConstants.STORE_NAME.equalsIgnoreCase("kmart")) {
            strTermsConditions = "storetwo.example Terms of Use";
        } else {
            strTermsConditions = "storeone.example Terms of Use";
        }
        // The program terms phrase contains a line break, so the first clickable span crosses two
        // lines of text.
        String mainString = "By " + action + ", I agree to the" + " Shop Your Way\u2120 Program \nTerms " + termsIf + " " + strTermsConditions + " and Privacy Policy.";
        String tcTitle = mainString;
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(tcTitle);
        String lowerContent = tcTitle;
        // Each span's range is start index plus phrase length, so a phrase found at index 20 with
        // length 30 gets the range 20 to 50.
        int m1 = lowerContent.indexOf("Shop Your Way\u2120 Program \nTerms");
        int length0 = "Shop Your Way\u2120 Program \nTerms".length();
        int endIndex1 = m1 + length0;
        int m11 = lowerContent.indexOf(strTermsConditions);
        int endIndex11 = m11 + strTermsConditions.length();
        int m2 = lowerContent.indexOf("Privacy Policy.");
        int endIndex2 = m2 + ("Privacy Policy.".length());

        // Each span logs a tracking action and then opens its policy page through
        // loginWebViewListener, which is non-null only when the four-argument constructor was
        // used.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                OmnitureUtils.trackLoginAction("Login Page", "SYW Terms clicked");
                loginWebViewListener.onWebViewClick(RoutingConstants.INDEX + "en_us/customer-service/policies/shop-your-way" + "?backFromInternalLink=true", "Shop Your Way\u00ae");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in the app's link color without an underline; the same style is
                // used on all three spans.
                ds.setColor(context.getResources().getColor(R.color.sign_in_show_pwd_color));
                ds.setUnderlineText(false);
            }
        }, m1, endIndex1, 0);

        // This span covers the store terms-of-use label picked above.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                OmnitureUtils.trackLoginAction("Login Page", "Sears Terms clicked");
                loginWebViewListener.onWebViewClick(RoutingConstants.INDEX + "en_us/customer-service/policies/terms-of-use" + "?backFromInternalLink=true", "Terms of Use");

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.sign_in_show_pwd_color));
                ds.setUnderlineText(false);
            }
        }, m11, endIndex11, 0);

        // The range runs to the end of the text and includes the final period.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                OmnitureUtils.trackLoginAction("Login Page", "Privacy Policy clicked");
                loginWebViewListener.onWebViewClick(RoutingConstants.INDEX + "en_us/customer-service/policies/privacy-policy" + "?backFromInternalLink=true", "Privacy Policy");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.sign_in_show_pwd_color));
                ds.setUnderlineText(false);
            }
        }, m2, endIndex2, 0);
        return stringBuilder;
    }

    public SpannableStringBuilder makeRegistrationTerms() {
        String mainString = "By providing my mobile phone number, I agree to receive recurring autodialed messages from " + AndroidConstants.STORE_NAME + " alerts to my mobile number, and " +
                "also agree to the program terms and privacy policy at ";
        String registrationField = mainString + "www.terms.example/mobile. Message and data rates may apply. Text STOP to cancel. Text HELP for info. Consent is not a condition of any purchase.\n";
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(registrationField);

        int terms = registrationField.indexOf("www.terms.example/mobile");
        // Adding 0 leaves the start index unchanged; the end is the start plus the length of the
        // visible link text.
        int endTerms = 0 + registrationField.indexOf("www.terms.example/mobile") + "www.terms.example/mobile".length();
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                loginWebViewListener.onWebViewClick("http://www.terms.example/mobile", context.getString(R.string.sub_menu_terms_conditions));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Only this span checks context before coloring; the underline is removed in any
                // case.
                if (context != null) {
                    ds.setColor(context.getResources().getColor(R.color.sign_in_show_pwd_color));
                }
                ds.setUnderlineText(false);
            }
        }, terms, endTerms, 0);
        return stringBuilder;
    }

    public boolean isSHCCaptcha() {
        return isSHCCaptcha;
    }

    public void setSHCCaptcha(boolean SHCCaptcha) {
        isSHCCaptcha = SHCCaptcha;
    }

    public SpannableStringBuilder getCustomHintText(final String hintName, boolean isMandatory) {
        // An optional field is labelled "optional" and a mandatory one "required".
        String required = !isMandatory ? "optional" : "required";
        String mainString = hintName + " - " + required;
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(mainString);

        // mainString starts with hintName, so the first span starts at 0: for "Email - required"
        // it covers 0 to 5 and the second span covers 8 to 16.
        int startHintName = 0 + mainString.indexOf(hintName);
        int endHintName = startHintName + hintName.length();
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                // ClickableSpan is used here for its draw hook only; both onClick methods do
                // nothing, and this span draws the field name at text size 16 in a semibold font.
                ds.setTextSize(16);
                ds.setColor(ContextCompat.getColor(context, R.color.signin_oxfordblue));
                ds.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf"));
            }

            @Override
            public void onClick(View view) {
                //NO OP
            }
        }, startHintName, endHintName, 0);

        // Marks the position of the label word found by indexOf in the combined text.
        int startRequired = 0 + mainString.indexOf(required);
        int endRequired = startRequired + required.length();
        // Draws the label word smaller (size 12) and in italics, in the same color as the field
        // name.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setTextSize(12);
                ds.setColor(ContextCompat.getColor(context, R.color.signin_oxfordblue));
                ds.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Italic.ttf"));
            }

            @Override
            public void onClick(View view) {
                //NO OP
            }
        }, startRequired, endRequired, 0);

        return stringBuilder;
    }
}
