/*
 * Implements the login contract's network side by creating one task per operation, subclassing it
 * inline, and executing it. Every method overrides onPostExecute to hand the task's
 * SALResponseModel to the caller's NetworkListener after the base class has run. Sign-in, checkout
 * registration, sign-up and password reset also report onStart from onPreExecute. Each method
 * returns once the task is started, and the listener receives the outcome later. authenticate is
 * the only method that changes its inputs, choosing a guest or registered login type.
 */
package com.android.sears.login.model;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.tasks.sal.cart.CartItemCountTask;
import com.android.sears.corenative.tasks.sal.cart.LayawayPersistTask;
import com.android.sears.corenative.tasks.sal.login.CCILCheckoutRegisterTask;
import com.android.sears.corenative.tasks.sal.login.CCILSignInTask;
import com.android.sears.corenative.tasks.sal.login.CheckAuthTask;
import com.android.sears.corenative.tasks.sal.login.IRPCustomerInfoTask;
import com.android.sears.corenative.tasks.sal.login.SetNewPasswordTask;
import com.android.sears.corenative.tasks.sal.login.SignUpTask;
import com.android.sears.corenative.tasks.sal.profile.GetProfileTask;
import com.android.sears.corenative.tasks.sal.profile.ProfileLookUpTask;
import com.android.sears.login.LoginContract;

import org.json.JSONObject;

public class CCILLoginNetworkService implements LoginContract.NetworkServiceContract {
    public static final int NORMAL_AUTH = 0;
    public static final int CHECKOUT_AUTH = 1;
    public static final int AUTO_AUTH = 2;

    @Override
    public void authCheckApiCall(final LoginContract.NetworkListener callback) {
        CheckAuthTask checkAuthTask = new CheckAuthTask() {
            @Override
            protected void onPostExecute(SALResponseModel response) {
                // super runs first so the base task finishes its own post-processing before the
                // listener sees the response.
                super.onPostExecute(response);
                callback.onCompletion(response);
            }
        };
        checkAuthTask.execute();
    }

    @Override
    public void authenticate(String userName, String password, String
            cartId, String captchaUrl, String authToken, String scCaptchaText, final LoginContract.NetworkListener callback) {
        // The registered type is the default. Guest is chosen only when both userName and password
        // are null. For example, userName "a" with a null password stays registered and sends its
        // cartId unchanged.
        int type = LoginConstants.LOGIN_TYPE_REGISTERED;
        if (userName == null && password == null) {
            type = LoginConstants.LOGIN_TYPE_GUEST;
            // A guest sign-in always sends an empty cart ID, whatever the caller passed.
            cartId = "";
        }
        CCILSignInTask signInTask = new CCILSignInTask(type) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // onStart fires before the background work begins, giving the caller a point to
                // show progress.
                callback.onStart();
            }

            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                callback.onCompletion(response);
            }
        };

        // The six strings reach the task positionally in this order: user name, password, cart ID,
        // captcha URL, auth token, captcha text. Reordering them here changes what the task
        // receives.
        signInTask.execute(userName, password, cartId, captchaUrl, authToken, scCaptchaText);
    }

    @Override
    public void fetchIRPCustomerInfo(final LoginContract.NetworkListener callback) {
        IRPCustomerInfoTask task = new IRPCustomerInfoTask() {
            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                callback.onCompletion(response);
            }
        };
        task.execute();
    }

    @Override
    public void fetchCCILCart(final LoginContract.NetworkListener callback) {
        // Item-count task executed with no arguments; the listener receives its response unchanged
        // and gets no onStart.
        CartItemCountTask mTask = new CartItemCountTask() {
            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                callback.onCompletion(response);
            }
        };
        mTask.execute();
    }

    @Override
    public void fetchUserProfile(final LoginContract.NetworkListener callback) {
        GetProfileTask task = new GetProfileTask() {
            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                callback.onCompletion(response);
            }
        };
        task.execute();
    }

    @Override
    public void fetchProfileLookUp(String advantageCardNumber, final LoginContract.NetworkListener callback) {
        ProfileLookUpTask task = new ProfileLookUpTask() {
            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                callback.onCompletion(response);
            }
        };
        task.execute(advantageCardNumber);
    }

    @Override
    public void setLayawayPersist(String currentSessionIdForPersist,
                                  String previousSessionId, final LoginContract.NetworkListener callback) {
        LayawayPersistTask task = new LayawayPersistTask() {
            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                callback.onCompletion(salResponseModel);
            }
        };
        // The current session ID is passed first and the previous session ID second, matching the
        // parameter order of this method.
        task.execute(currentSessionIdForPersist, previousSessionId);

    }

    @Override
    public void CCILCallCheckOutRegisterAPI(String firstName, String lastName,
                                            String password, String zipcode, String email,
                                            String mobileNum, JSONObject addressObj, boolean wirelessOptIn, final LoginContract.NetworkListener callback) {
        // The registration data goes into the constructor rather than execute, which is why
        // execute is called with no arguments.
        CCILCheckoutRegisterTask task = new CCILCheckoutRegisterTask(firstName, lastName, password,
                zipcode, email, mobileNum, addressObj, wirelessOptIn) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                callback.onStart();
            }

            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                callback.onCompletion(response);
            }
        };
        task.execute();
    }

    @Override
    public void registerUserNotHavingCart(int userType, String cartId, String
            captchaUrl, String scCaptchaText, String firstName, String lastName,
                                          String password, String zipCode, String email,
                                          String mobileNumber, JSONObject mobileAddressObject, boolean wirelessOptIn, final LoginContract.NetworkListener callback) {
        // The sign-up task receives userType and the captcha values through its constructor along
        // with the profile fields; as with checkout registration, execute takes no arguments.
        SignUpTask task = new SignUpTask(userType, firstName, lastName, password, zipCode,
                email, captchaUrl, scCaptchaText, mobileNumber, mobileAddressObject, wirelessOptIn) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                callback.onStart();
            }

            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                callback.onCompletion(response);
            }
        };
        task.execute();
    }

    @Override
    public void setNewPassword(String authToken, String newPassword, final LoginContract.NetworkListener callback) {
        SetNewPasswordTask task = new SetNewPasswordTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                callback.onStart();
            }

            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                callback.onCompletion(response);
            }
        };
        // The auth token comes first and the new password second, as positional execute arguments.
        task.execute(authToken, newPassword);
    }
}
