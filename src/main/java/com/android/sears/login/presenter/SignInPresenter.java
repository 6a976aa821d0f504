/*
 * Runs the sign-in flow and related password screens. authenticate sends the credentials, stored
 * cart id and captcha answers through networkService. A 200 reply starts a chain of listener
 * callbacks, either straight to onLoginSuccess or through setUserCart and then layaway, profile
 * and profile lookup. Every failure goes to onLoginFailed, which maps the error to a message and
 * picks captcha, retry, locked-account or plain failure handling. The progress dialog shown in
 * authenticate's onStart is hidden only when that chain ends. makeSpannable builds the agreement
 * text with three clickable policy links.
 */
package com.android.sears.login.presenter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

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
import com.android.sears.login.LoginContract;
import com.android.sears.login.model.InitPasswordforDtsTask;
import com.android.sears.login.model.SetPasswordForDtsTask;
import com.android.sears.login.view.NewLoginFragment;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class SignInPresenter {

    private final String TAG = "LoginPresenter";
    /**
     * Captcha answer sent with the next authenticate call; the completion callback resets it to
     * "", so one answer covers one attempt.
     */
    protected String captcha;
    /**
     * Second captcha text, passed to networkService.authenticate beside captcha; unlike captcha it
     * is not reset after a sign-in attempt.
     */
    protected String shcCaptchaText;
    LoginContract.ILoginView loginView;
    LoginContract.NetworkServiceContract networkService;
    protected CheckAuthModel checkAuthModel;
    Context context;
    LoginContract.loginWebViewListener loginWebViewListener;
    /**
     * Kept from the last authenticate call so onLoginFailed can repeat the sign-in with the same
     * credentials after clearing a bad cart id.
     */
    protected String email;
    protected String password;
    /**
     * Starts true and is only read through isContentToBeRemove in this class; subclasses can
     * change it.
     */
    protected boolean isContentToBeRemove = true;
    LoginContract.captchaInterface captchaInterface;

    /**
     * Only stores the collaborators; nothing is called here, so every network call waits for a
     * public method such as authenticate.
     */
    public SignInPresenter(Context context, LoginContract.ILoginView loginView, LoginContract.NetworkServiceContract networkService, LoginContract.loginWebViewListener loginWebViewListener, LoginContract.captchaInterface captchaInterface) {
        this.loginView = loginView;
        this.networkService = networkService;
        this.context = context;
        this.loginWebViewListener = loginWebViewListener;
        this.captchaInterface=captchaInterface;
    }

    /**
     * Set before authenticate so the value goes out with the next request.
     */
    public void setShcCaptchaText(String captchaText) {
        this.shcCaptchaText=captchaText;
    }

    public String getCaptchaText() {
        return captcha;
    }

    public void setCaptchaText(String captcha) {
        this.captcha = captcha;
    }

    public boolean isContentToBeRemove() {
        return isContentToBeRemove;
    }


    /**
     * Returns the result of Util.isValidPassword unchanged; the if only turns it into an explicit
     * true or false.
     */
    public boolean isValidRegisterPassword(String password) {
        if (!Util.isValidPassword(password)) {
            return false;
        }
        return true;
    }


    public boolean isValidEmail(String email) {
        if (!Util.isEmailValid(email)) {
            return false;
        }
        return true;
    }

    /**
     * Stores the credentials first, because the retry path in onLoginFailed calls this method
     * again with the fields rather than the arguments.
     */
    public void authenticate(final String email, final String password) {
        this.email = email;
        this.password = password;

        // The cart id is read before the request and captured by the callback, so the CurrentUser
        // gets the id that was actually sent.
        final String cartId = Util.getStringSharedPreference(context, "cartid");
        networkService.authenticate(email, password, cartId, captcha, "",shcCaptchaText, new LoginContract.NetworkListener() {
            @Override
            public void onStart() {
                loginView.showProgressDialog("Signing in");
            }

            @Override
            public void onCompletion(SALResponseModel salResponseModel) {
                // Cleared before the reply is checked, so even a captcha-triggered failure needs a
                // fresh answer before the next try.
                captcha = "";
                // A null response is only reported while connected. When offline, this callback
                // only hides the progress dialog.
                if (salResponseModel != null || NetworkChangeReceiver.isConnected()) {
                    if (salResponseModel != null) {
                        // Only code 200 counts as success; any other non-null reply uses the
                        // server's own error code and message.
                        if (salResponseModel.getResponseCode() == 200) {
                            SignInModel signInModel = ((SignInModel) salResponseModel);
                            CurrentUser currentUser = new CurrentUser();
                            currentUser.setSignInModal(signInModel);
                            currentUser.setCartId(cartId);
                            // A null email is treated as the silent sign-in path
                            // (isForSilentSignIn = true): it skips the cart, profile and lookup
                            // calls and finishes at once.
                            if (email == null) {
                                onLoginSuccess(currentUser, false, true);
                            } else {
                                currentUser.setUserEmail(email);
                                currentUser.setUserPassword(password);
                                // With an email, the credentials go onto the user and control
                                // passes to the subclass through setUserCart, with both flags
                                // false.
                                setUserCart(currentUser, false, false);
                            }
                        } else {
                            onLoginFailed(salResponseModel, salResponseModel.getErrorCode(), salResponseModel.getErrorMessage(), false);
                        }
                    } else {
                        // A null reply while connected is reported with isForSilentSignIn true.
                        // onLoginFailed then sends it to the view, because its offline check fails
                        // while connected.
                        onLoginFailed(salResponseModel, "service.failure", "Login Failed", true);
                    }
                } else {
                    loginView.hideProgressDialog();
                }
            }
        });
    }

    /**
     * After a 200 sign-in with an email, the base class hands control here. The progress dialog
     * stays shown until onLoginSuccess or onLoginFailed runs further down the chain.
     */
    public abstract void setUserCart(final CurrentUser currentUser, final boolean isFromRegister, final boolean isForSilentSignIn);

    /**
     * Sends the new session id together with oldSessionId to networkService.
     */
    public void setLayawayPersist(final CurrentUser currentUser, String oldSessionId, final boolean isFromRegister) {
        networkService.setLayawayPersist(currentUser.getSignInModal().getSessionId(), oldSessionId, new LoginContract.NetworkListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompletion(SALResponseModel salResponseModel) {
                // A 200 reply clears LoginPresenter.guestSessionId. Any other reply, null
                // included, still goes on to fetch the profile, so this step never stops the
                // login.
                if (salResponseModel != null) {
                    if (salResponseModel.getResponseCode() == 200) {
                        LoginPresenter.guestSessionId = "";
                    }
                }
                setUserProfile(currentUser, isFromRegister);
            }
        });
    }


    /**
     * Fetches the profile of the signed-in user. On 200 it stores the profile and goes on to the
     * lookup. A non-200 reply fails with the server's code, and a null reply fails as
     * "service.failure".
     */
    public void setUserProfile(final CurrentUser currentUser, final boolean isFromRegister) {
        networkService.fetchUserProfile(new LoginContract.NetworkListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompletion(SALResponseModel salResponseModel) {
                if (salResponseModel != null) {
                    if (salResponseModel.getResponseCode() == 200) {
                        UserProfileModel userProfileModel = ((UserProfileModel) salResponseModel);
                        currentUser.setProfileModal(userProfileModel);
                        setProfileLookUp(currentUser, isFromRegister);
                    } else {
                        onLoginFailed(salResponseModel, salResponseModel.getErrorCode(), salResponseModel.getErrorMessage(), false);
                    }
                } else {
                    onLoginFailed(salResponseModel, "service.failure", "Login Failed", false);
                }
            }
        });
    }

    /**
     * Requires currentUser to already hold a profile, which setUserProfile sets just before
     * calling this.
     */
    public void setProfileLookUp(final CurrentUser currentUser, final boolean isFromRegister) {
        String sps = null;
        UserProfileModel profileModel = currentUser.getProfileModal();

        // Only the first loyalty entry's number is used. For example, a profile with two loyalty
        // entries sends the first entry's number. A null or empty list sends "-1".
        if ((profileModel.getLoyalty() != null) && (!profileModel.getLoyalty().isEmpty())) {
            Logger.i("LoginHelper", "User loyalty");
            sps = profileModel.getLoyalty().get(0).getLoyaltyNum();
        } else {
            Logger.i("LoginHelper", "User no loyalty");
            sps = "-1";
        }
        networkService.fetchProfileLookUp(sps, new LoginContract.NetworkListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompletion(SALResponseModel salResponseModel) {
                if (salResponseModel != null) {
                    if (salResponseModel.getResponseCode() == 200) {
                        ProfileLookUpModel profileLookUpModel = ((ProfileLookUpModel) salResponseModel);
                        currentUser.setLookUpModal(profileLookUpModel);
                        onLoginSuccess(currentUser, isFromRegister, false);
                    } else {
                        // A non-200 lookup still finishes the login, just without a lookup model
                        // on the user. Only a null reply turns into a failure.
                        onLoginSuccess(currentUser, isFromRegister, false);
                    }
                } else {
                    onLoginFailed(salResponseModel, "service.failure", "Login Failed", false);
                }
            }
        });
    }


    /**
     * Both branches hide the dialog and call onLoginSucceed. A silent sign-in only refreshes the
     * login timestamp. Otherwise the user becomes AppSingleton's current user and the email and
     * timestamp are saved.
     */
    private void onLoginSuccess(CurrentUser currentUser, boolean isFromRegister, boolean isForSilentSignIn) {
        loginView.hideProgressDialog();
        if (isForSilentSignIn) {
            updateAutoLoginData(currentUser.getSignInModal().getSessionId());
        } else {
            AppSingleton.getInstance().setCurrentUser(currentUser);
            saveAutoLoginData(currentUser.getUserEmail());
        }
        // Set on every successful sign-in, silent or not, before the view is told.
        MenuDrawerActivity.mIsSearchRequestFromDeepLink = true;
        loginView.onLoginSucceed(currentUser, isFromRegister);
    }

    /**
     * Branch order matters. Silent sign-in is checked first, then code 489 (captcha), then the
     * four cart or session codes (retry), then locked account; everything else is a plain failure.
     */
    private void onLoginFailed(SALResponseModel salResponseModel, String errorCode, String errorMsg, boolean isForSilentSignIn) {

        if (errorCode != null) {
            Logger.i("LOGIN_ERROR_CODE", errorCode);
        }
        loginView.hideProgressDialog();
           // trackErrorAction gets the original errorMsg, before the mapping below replaces it.
           OmnitureUtils.trackErrorAction(errorCode, errorMsg);
        // A mapped code always wins over the server's text. An unmapped code with a null or blank
        // message falls back to the "service.failure" entry, and an unmapped code with text keeps
        // the server's message.
        if (AuthServicesErrorMapper.getAuthErrorMap().containsKey(errorCode)) {
            errorMsg = AuthServicesErrorMapper.getAuthErrorMap().get(errorCode);
        } else if (errorMsg == null || errorMsg.trim().isEmpty()) {
            errorMsg = AuthServicesErrorMapper.getAuthErrorMap().get("service.failure");
        }

        if (isForSilentSignIn) {
            // A silent sign-in that failed as "service.failure" while offline shows nothing more.
            // Any other silent failure, including one while connected, goes to the view.
            if ("service.failure".equalsIgnoreCase(errorCode) && !NetworkChangeReceiver.isConnected()) {
                loginView.hideProgressDialog();
            } else {
                loginView.onLoginFailed(errorCode, errorMsg);
            }
        } else if (salResponseModel != null && salResponseModel.getResponseCode() == 489 ) {
            // Need to show captcha
            captchaInterface.setIsCaptchaNeeded(true);
            // The captcha flag is set before the model type is checked, so each 489 reply marks
            // captcha as needed.
            if (salResponseModel instanceof CheckAuthModel) {
                CheckAuthModel checkAuthModel=((CheckAuthModel) salResponseModel);
                if (((CheckAuthModel) salResponseModel).getResponse() != null && checkAuthModel.getResponse().getShcCaptchaData() != null) {
                    if (checkAuthModel.getResponse().getShcCaptchaData() != null && checkAuthModel.getResponse().getShcCaptchaData().getSrc() != null) {
                       captchaInterface.setIsShcCaptcha(true);
                        // Plain ILoginView implementations are skipped here and get no captcha
                        // prompt.
                        if (loginView instanceof LoginContract.ILoginViewExtended) {
                            ((LoginContract.ILoginViewExtended)loginView).needCaptcha();
                            ((LoginContract.ILoginViewExtended)loginView).showCaptcha(true);
                        }

                    }
                }else {
                    ((NewLoginFragment)loginView).startLogin();
                }
            } else {
                ((LoginContract.ILoginViewExtended)loginView).needCaptcha();
            }
        } else if (errorCode != null && (errorCode.equalsIgnoreCase("invalid.session")
                || errorCode.equalsIgnoreCase("cart.transfer.notapplicable")
                || errorCode.equalsIgnoreCase("cart.not.found")
                || errorCode.equalsIgnoreCase("invalid.cart.id"))
                && !"".equals(Util.getStringSharedPreference(context, "cartid"))) {
            // Clearing the cart id makes authenticate send an empty id. If the retry fails with
            // the same code, the condition above no longer holds, so this path retries at most
            // once per stored id.
            Util.setStringSharedPreference(context, "cartid", "");
            Logger.d(LoggerTags.TAG_SESSION, "Session ID in onLoginFailed-->");
            if (loginView instanceof LoginContract.ILoginViewExtended) {
                ((LoginContract.ILoginViewExtended)loginView).retryLogin();
            }
            // The retry reuses this.email and this.password and shows the progress dialog again
            // through onStart.
            authenticate(email, password);
        } else if (errorCode != null && (errorCode.equalsIgnoreCase("account.locked") || errorCode.equalsIgnoreCase("500.200"))) {
            if (loginView instanceof LoginContract.ILoginViewExtended) {
                ((LoginContract.ILoginViewExtended)loginView).onAccountLocked();
            }
        } else {
            // The final message is saved under "login error" before the view is told, so it can be
            // read back from preferences later.
            Util.setStringSharedPreference(context, "login error", errorMsg);
            loginView.onLoginFailed(errorCode, errorMsg);
        }
    }


    /**
     * Only the current time is stored under "Login Event", formatted as MM/dd/yyyy HH:mm:ss in the
     * device's default time zone.
     */
    protected void updateAutoLoginData(String sessionId) {
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        String timeStamp = df.format(new Date());
        Util.setStringSharedPreference(context, "Login Event", timeStamp);
        Logger.d(LoggerTags.TAG_SESSION, "updateAutoLoginData:: timestamp: " + timeStamp);
    }

    /**
     * Writes the same timestamp key as updateAutoLoginData and also the email under "Login Email".
     * onLoginSuccess calls this only for non-silent sign-ins.
     */
    protected void saveAutoLoginData(String email) {
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        String timeStamp = df.format(new Date());
        Util.setStringSharedPreference(context, "Login Email", email);
        Util.setStringSharedPreference(context, "Login Event", timeStamp);
    }


    /**
     * A null captcha argument falls back to the stored captcha field. The task then gets email,
     * the chosen text and the stored field, so with a null argument the last two values are the
     * same.
     */
    public void sendEmailForDTSuser(String email, String captcha) {
      String   mCaptchaText=captcha;
        if (captcha==null){
            mCaptchaText=this.captcha;
        }
        // The task is built with captchaInterface.getIsShcCaptcha(), so the captcha kind set in
        // onLoginFailed's 489 branch affects this request.
        new InitPasswordforDtsTask(captchaInterface.getIsShcCaptcha()) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loginView.showProgressDialog("loading...");
            }

            @Override
            protected void onPostExecute(SALResponseModel responseModel) {
                super.onPostExecute(responseModel);
                loginView.hideProgressDialog();
                boolean isSuccess = (responseModel != null && responseModel.getResponseCode() == 200);
                if (isSuccess) {
                    loginWebViewListener.dismissLoginAfterDtsAlert();
                } else {
                    Toast.makeText(context, "Sorry! something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute(new String[]{email, mCaptchaText,getCaptchaText()});
    }

    /**
     * Uses its own task instead of networkService. Success shows a toast and closes the login
     * page; any other result, null included, only shows a generic toast.
     */
    public void setPasswordForDtsUser(String authToken, String password) {

        new SetPasswordForDtsTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loginView.showProgressDialog("loading...");
            }

            @Override
            protected void onPostExecute(SALResponseModel responseModel) {
                super.onPostExecute(responseModel);
                loginView.hideProgressDialog();
                boolean isSuccess = (responseModel != null && responseModel.getResponseCode() == 200);

                if (isSuccess) {
                    Toast.makeText(context, "password reset success", Toast.LENGTH_SHORT).show();
                    loginWebViewListener.dismissLoginPage(true);
                } else {
                    Toast.makeText(context, "Sorry! something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute(new String[]{authToken, password});
    }

    /**
     * Goes through networkService, which drives the dialog through onStart and onCompletion.
     */
    public void setNewPassword(String authToken, String password) {

        networkService.setNewPassword(authToken, password, new LoginContract.NetworkListener() {
            @Override
            public void onStart() {
                loginView.showProgressDialog("resetting password...");
            }

            @Override
            public void onCompletion(SALResponseModel responseModel) {
                loginView.hideProgressDialog();
                boolean isSuccess = (responseModel != null && responseModel.getResponseCode() == 200);

                if (isSuccess) {
                    loginWebViewListener.dismissLoginPage(true);
                } else {
                    // The login page is closed on failure too, with false. The server message is
                    // shown and tracked only when a reply exists; a null reply closes the page
                    // without a toast.
                    loginWebViewListener.dismissLoginPage(false);
                    if (responseModel != null) {
                        Toast.makeText(context, responseModel.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        OmnitureUtils.trackDTSErrorAction("Set Password", responseModel.getErrorCode(), responseModel.getErrorMessage());
                    }
                }

            }
        });
    }




    /**
     * Builds one sentence and makes three parts of it clickable. Each span covers the first
     * occurrence of its text, and its end index is exclusive.
     */
    public SpannableStringBuilder makeSpannable(String signInPage) {

        String signIn;
        String suffixStr1;
        // Only "login" (any case) gives the signing-in wording. null or any other value gives the
        // joining wording.
        if(signInPage!=null && signInPage.equalsIgnoreCase("login")){
            signIn = "signing in";
            suffixStr1 = "(if I am a member), and the";
        }else{
            signIn = "joining";
            suffixStr1 = ", and the ";
        }
        String prefixStr = "By " + signIn + ", I agree to the";
        String storeName;
        String policies_base_url;
        // STORE_NAME picks both the link text and the policies path. The two paths differ only in
        // the capital P of Policies.
        if(AndroidConstants.STORE_NAME != null && AndroidConstants.STORE_NAME.equalsIgnoreCase("kmart")){
            storeName = "Kmart.com Terms of Use";
            policies_base_url ="en_us/customer-service/Policies/";
        }else{
            storeName = "Sears.com Terms of Use";
            policies_base_url ="en_us/customer-service/policies/";
        }
        String ypTerms = "Shop Your Way\u2120 Program \nTerms";
        String privacyPolicy = "Privacy Policy.";
        // The parts are joined with single spaces. For "login", prefixStr is 29 characters long,
        // so ypTerms starts at index 30; for the joining wording it starts at 27.
        String actualString = prefixStr + " " + ypTerms + " " + suffixStr1 + " " + storeName + " and " + privacyPolicy;
        SpannableStringBuilder spanTxt = new SpannableStringBuilder(actualString);
        // indexOf finds the first match only, which is enough because none of the three link texts
        // appears earlier in the sentence.
        int startIndexOfLink = spanTxt.toString().indexOf(ypTerms);
        int startIndexOfLink1 = spanTxt.toString().indexOf(storeName);
        int startIndexOfLink2 = spanTxt.toString().indexOf(privacyPolicy);

        // A final copy is made so the anonymous ClickableSpans can capture the chosen path.
        final String finalPolicies_base_url = policies_base_url;
        spanTxt.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                OmnitureUtils.trackLoginAction("Login Page", "SYW Terms clicked");

                //YP Terms link
                loginWebViewListener.onWebViewClick(RoutingConstants.INDEX + finalPolicies_base_url + "shop-your-way?backFromInternalLink=true",
                        "Shop Your Way®");
            }

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                super.updateDrawState(ds);
                // Each span sets the same color and turns off the underline, after the default
                // link style from super.updateDrawState.
                ds.setColor(context.getResources().getColor(R.color.sign_in_show_pwd_color));// set color
                ds.setUnderlineText(false);   // set to false to remove underline
            }
        }, startIndexOfLink, startIndexOfLink + ypTerms.length(), 0);

        // Opens the terms-of-use page under the same base path, with the same backFromInternalLink
        // flag as the other links.
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                OmnitureUtils.trackLoginAction("Login Page", "Sears Terms clicked");
                //Store terms link
                loginWebViewListener.onWebViewClick(RoutingConstants.INDEX + finalPolicies_base_url +"terms-of-use?backFromInternalLink=true",
                        "Terms of Use");
            }

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.sign_in_show_pwd_color));// set color
                ds.setUnderlineText(false);   // set to false to remove underline
            }
        }, startIndexOfLink1, startIndexOfLink1 + storeName.length(), 0);


        // The privacy link covers "Privacy Policy." with its trailing period, since the span
        // length comes from privacyPolicy.
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                OmnitureUtils.trackLoginAction("Login Page", "Privacy Policy clicked");
                //Privacy Policy link
                loginWebViewListener.onWebViewClick(RoutingConstants.INDEX + finalPolicies_base_url + "privacy-policy?backFromInternalLink=true",
                        "Privacy Policy");
            }

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                super.updateDrawState(ds);

                ds.setColor(context.getResources().getColor(R.color.sign_in_show_pwd_color));// set color
                ds.setUnderlineText(false);   // set to false to remove underline
            }
        }, startIndexOfLink2, privacyPolicy.length() + startIndexOfLink2, 0);
        return spanTxt;
    }

}
