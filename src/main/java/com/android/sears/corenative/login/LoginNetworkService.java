/*
 * Implements the login network contract by wrapping each operation in a freshly created
 * asynchronous task and forwarding the task's lifecycle to the caller's NetworkListener. Each
 * method builds an anonymous task subclass whose onPostExecute calls the parent hook and then
 * callback.onCompletion with the result. The methods for sign-in, registration and password
 * changes also forward onPreExecute to callback.onStart. The session id sent with auth checks and
 * sign-in is read from the static MainWebInterface.sessionId at call time, so it must be set
 * before those calls. Every call creates a new task because a task instance can execute only once.
 */
package com.android.sears.corenative.login;

import android.content.Context;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.tasks.sal.cart.CheckoutRegisterCartTask;
import com.android.sears.corenative.tasks.sal.cart.CurrentCartTask;
import com.android.sears.corenative.tasks.sal.cart.LayawayPersistTask;
import com.android.sears.corenative.tasks.sal.login.CheckAuthTask;
import com.android.sears.corenative.tasks.sal.login.IRPCustomerInfoTask;
import com.android.sears.corenative.tasks.sal.login.OldCheckoutCartRegisterCartTask;
import com.android.sears.corenative.tasks.sal.login.OldSignUpTask;
import com.android.sears.corenative.tasks.sal.login.SetNewPasswordTask;
import com.android.sears.corenative.tasks.sal.login.SignUpTask;
import com.android.sears.corenative.tasks.sal.login.ValidateAuthTokenTask;
import com.android.sears.corenative.tasks.sal.profile.GetProfileTask;
import com.android.sears.corenative.tasks.sal.profile.ProfileLookUpTask;
import com.android.sears.webinterface.MainWebInterface;

import org.json.JSONObject;

/**
 * Network service implementation of the Login module
 */
public class LoginNetworkService implements LoginContract.NetworkServiceContract {
    public static final int NORMAL_AUTH = 0;
    public static final int CHECKOUT_AUTH = 1;
    public static final int AUTO_AUTH = 2;

    /**
     * No onStart is sent here, so the listener gets only onCompletion. The session id is taken
     * from MainWebInterface when the method runs.
     */
    @Override
    public void authCheckApiCall(final LoginContract.NetworkListener callback) {
        CheckAuthTask checkAuthTask = new CheckAuthTask() {
            @Override
            protected void onPostExecute(SALResponseModel SALResponseModel) {
                super.onPostExecute(SALResponseModel);
                callback.onCompletion(SALResponseModel);
            }
        };
        checkAuthTask.execute(MainWebInterface.sessionId);
    }

    /**
     * Guest login is chosen only when both loginId and password are null. For example, a null
     * loginId with a non-null password still signs in as a registered user.
     */
    @Override
    public void authenticate(String loginId, String password, String cartId, String captcha, String casTgt,
                             String shcCaptchaText, final LoginContract.NetworkListener callback) {
        int type = LoginPresenter.LOGIN_TYPE_REGISTERED;
        if (loginId == null && password == null) {
            type = LoginPresenter.LOGIN_TYPE_GUEST;
        }
        SignInTask signInTask = new SignInTask(type) {
            @Override
            protected void onPreExecute() {
                // onStart runs after the parent's onPreExecute, on the UI thread, before the
                // background work begins.
                super.onPreExecute();
                callback.onStart();
            }

            @Override
            protected void onPostExecute(SALResponseModel signInModal) {
                super.onPostExecute(signInModal);
                callback.onCompletion(signInModal);
            }
        };
        // SignInTask receives its arguments by position in this order: loginId, password, cartId,
        // session id, captcha, CAS ticket, captcha text. Any change here must keep that order.
        signInTask.execute(loginId, password, cartId, MainWebInterface.sessionId, captcha, casTgt, shcCaptchaText);
    }

    /**
     * This method, fetchUserCart, fetchUserProfile, fetchProfileLookUp and setLayawayPersist
     * report only completion and never call onStart.
     */
    @Override
    public void fetchIRPCustomerInfo(final LoginContract.NetworkListener callback) {
        IRPCustomerInfoTask custInfoTask = new IRPCustomerInfoTask() {
            @Override
            protected void onPostExecute(SALResponseModel result) {
                super.onPostExecute(result);
                callback.onCompletion(result);
            }
        };
        custInfoTask.execute();
    }

    @Override
    public void fetchUserCart(String sessionId, final LoginContract.NetworkListener callback) {
        CurrentCartTask cartTask = new CurrentCartTask() {
            @Override
            protected void onPostExecute(SALResponseModel result) {
                super.onPostExecute(result);
                callback.onCompletion(result);
            }
        };
        // The caller's session id is passed through here, unlike authenticate, which uses
        // MainWebInterface's.
        cartTask.execute(sessionId);
    }

    @Override
    public void fetchUserProfile(final LoginContract.NetworkListener callback) {
        GetProfileTask profileTask = new GetProfileTask() {
            @Override
            protected void onPostExecute(SALResponseModel result) {
                super.onPostExecute(result);
                callback.onCompletion(result);
            }
        };
        profileTask.execute();
    }

    @Override
    public void fetchProfileLookUp(String loyaltyNum, final LoginContract.NetworkListener callback) {
        ProfileLookUpTask profileLookUpTask = new ProfileLookUpTask() {
            @Override
            protected void onPostExecute(SALResponseModel result) {
                super.onPostExecute(result);
                callback.onCompletion(result);
            }
        };
        profileLookUpTask.execute(loyaltyNum);
    }


    @Override
    public void setLayawayPersist(String newSessionId, String oldSessionId, final LoginContract.NetworkListener callback) {
        LayawayPersistTask layawayPersistTask = new LayawayPersistTask() {
            @Override
            protected void onPostExecute(SALResponseModel result) {
                super.onPostExecute(result);
                callback.onCompletion(result);
            }
        };
        // The new session id goes first and the old one second, matching the parameter order.
        layawayPersistTask.execute(newSessionId, oldSessionId);
    }

    /**
     * The full checkout registration, with mobile number, address object and wireless opt-in, runs
     * CheckoutRegisterCartTask. All values go to its constructor and execute gets no arguments.
     */
    @Override
    public void callCheckOutRegisterAPI(Context context, String cartId, String firstName,
                                        String lastName, String password, String zipcode, String email,
                                        String mobileNum, JSONObject addrObj, boolean wirelessOptIn,
                                        final LoginContract.NetworkListener callback) {
        CheckoutRegisterCartTask signUpTask = new CheckoutRegisterCartTask(context, cartId, firstName,
                lastName, password, zipcode, email, mobileNum, addrObj, wirelessOptIn) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                callback.onStart();
            }

            @Override
            protected void onPostExecute(SALResponseModel SALResponseModel) {
                super.onPostExecute(SALResponseModel);
                callback.onCompletion(SALResponseModel);
            }
        };
        signUpTask.execute();
    }

    /**
     * Registration without a cart runs SignUpTask. The names, password, zip, email, both captcha
     * values, mobile number, address and opt-in go to its constructor.
     */
    @Override
    public void registerUserNotHavingCart(String cartId, String captcha, String captchaText, String firstName, String lastName, String password,
                                          String zipCode, String email, String mobileNum, JSONObject addressObj, boolean wirelessOptIn,
                                          final LoginContract.NetworkListener callback) {
        SignUpTask signUpTask = new SignUpTask(firstName, lastName, password, zipCode, email, captcha, captchaText, mobileNum, addressObj, wirelessOptIn) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                callback.onStart();
            }

            @Override
            protected void onPostExecute(SALResponseModel signUpModel) {
                super.onPostExecute(signUpModel);
                callback.onCompletion(signUpModel);
            }
        };
        signUpTask.execute();
    }

    /**
     * The token and the new password are passed positionally to execute, token first.
     */
    @Override
    public void setNewPassword(String authToken, String newPassword,
                               final LoginContract.NetworkListener callback) {
        SetNewPasswordTask newPasswordTask = new SetNewPasswordTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                callback.onStart();
            }
            @Override
            protected void onPostExecute(SALResponseModel responseModel) {
                super.onPostExecute(responseModel);
                callback.onCompletion(responseModel);
            }
        };
        newPasswordTask.execute(authToken, newPassword);
    }

    /**
     * Validates a password-reset token together with an email. onStart fires before the request
     * and onCompletion after it.
     */
    @Override
    public void authPwdResetToken(String authToken, String email,
                                  final LoginContract.NetworkListener callback) {


        ValidateAuthTokenTask authTokenTask = new ValidateAuthTokenTask(){
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                callback.onStart();
            }

            @Override
            protected void onPostExecute(SALResponseModel responseModel) {
                super.onPostExecute(responseModel);
                callback.onCompletion(responseModel);
            }
        };
        authTokenTask.execute(authToken, email);
    }

    /**
     * This shorter overload has no mobile, address or opt-in data and runs
     * OldCheckoutCartRegisterCartTask with the context and form fields.
     */
    @Override
    public void callCheckOutRegisterAPI(Context context, String cartId, String firstName, String lastName,
                                        String password, String zipcode, String email,
                                        final LoginContract.NetworkListener callback) {
        OldCheckoutCartRegisterCartTask signUpTask = new OldCheckoutCartRegisterCartTask(context, cartId, firstName,
                lastName, password, zipcode, email) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                callback.onStart();
            }

            @Override
            protected void onPostExecute(SALResponseModel SALResponseModel) {
                super.onPostExecute(SALResponseModel);
                callback.onCompletion(SALResponseModel);
            }
        };
        signUpTask.execute();
    }

    /**
     * This shorter registration overload runs OldSignUpTask with the names, password, zip, email
     * and the two captcha values.
     */
    @Override
    public void registerUserNotHavingCart(String cartId, String captcha, String captchaText, String firstName, String lastName, String password,
                                          String zipCode, String email,
                                          final LoginContract.NetworkListener callback) {
        OldSignUpTask signUpTask = new OldSignUpTask(firstName, lastName, password, zipCode, email, captcha, captchaText) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                callback.onStart();
            }

            @Override
            protected void onPostExecute(SALResponseModel signUpModel) {
                super.onPostExecute(signUpModel);
                callback.onCompletion(signUpModel);
            }
        };
        signUpTask.execute();
    }
}
