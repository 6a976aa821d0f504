/*
 * Starts the login, sign-up, cart, profile and password network calls, each by running an
 * anonymous subclass of a task whose lifecycle hooks report back to the caller's NetworkListener.
 * Each overriding hook first calls the task's own hook and then notifies the listener. Every task
 * started here passes its SALResponseModel to onCompletion. Only the sign-in, registration,
 * checkout-registration and password methods also raise onStart. No state is kept between calls;
 * the three public auth-type constants are what SignInTask compares its computed auth type
 * against.
 */
package com.android.sears.login.model;

import android.content.Context;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.tasks.sal.cart.CheckoutRegisterCartTask;
import com.android.sears.corenative.tasks.sal.cart.CurrentCartTask;
import com.android.sears.corenative.tasks.sal.cart.LayawayPersistTask;
import com.android.sears.corenative.tasks.sal.login.CCILCheckoutRegisterTask;
import com.android.sears.corenative.tasks.sal.login.CheckAuthTask;
import com.android.sears.corenative.tasks.sal.login.IRPCustomerInfoTask;
import com.android.sears.corenative.tasks.sal.login.OldCheckoutCartRegisterCartTask;
import com.android.sears.corenative.tasks.sal.login.OldSignUpTask;
import com.android.sears.corenative.tasks.sal.login.SetNewPasswordTask;
import com.android.sears.corenative.tasks.sal.login.SignUpTask;
import com.android.sears.corenative.tasks.sal.login.ValidateAuthTokenTask;
import com.android.sears.corenative.tasks.sal.profile.GetProfileTask;
import com.android.sears.corenative.tasks.sal.profile.ProfileLookUpTask;
import com.android.sears.login.LoginContract;
import com.android.sears.webinterface.MainWebInterface;

import org.json.JSONObject;

public class LoginNetworkService implements LoginContract.NetworkServiceContract {

    /**
     * Auth-type codes that match what SignInTask.getAuthType returns: 0 for a plain re-auth, 1
     * when a cart id is given without a ticket (tgt), and 2 when a ticket is given.
     * SignInTask.getPostParams picks the request body by comparing against these values.
     */
    public static final int NORMAL_AUTH = 0;
    public static final int CHECKOUT_AUTH = 1;
    public static final int AUTO_AUTH = 2;

    /**
     * Runs SignInTask with seven values in a fixed order: user id, password, cart id, session id,
     * then the remaining three. SignInTask.serviceAPI reads them back by index, so reordering the
     * execute arguments changes which request field each value lands in. The session id is read
     * from MainWebInterface at call time rather than passed in.
     */
    @Override
    public void authenticate(String swid, String password, String cartId, String shcReauthUrl, String tgt, String recaptchaToken, final LoginContract.NetworkListener loginListener) {
        int loginType = LoginConstants.LOGIN_TYPE_REGISTERED;
        /* for guest only passing a empty cart id now */
        if (swid == null && password == null) {
            // Guest mode is chosen only when both credentials are null; a single null still counts
            // as registered. The empty cart id keeps SignInTask.getAuthType out of the checkout
            // case (1). It also makes getRequestHeaders leave out the X-SAL-SessionID header,
            // which that method skips for an empty cart id.
            loginType = LoginConstants.LOGIN_TYPE_GUEST;
            cartId = "";
        }

        // The loginType passed here switches SignInTask between the registered body
        // (getPostParams) and the guest body (getGuestPostParams).
        new SignInTask(loginType) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The listener is told only after the task's own pre-execute step has run, so the
                // base setup always comes first.
                loginListener.onStart();
            }
           @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                // Listeners should be ready for a null response. SignInTask.parse returns null
                // when no HTTP response arrives or when an error body cannot be parsed.
                loginListener.onCompletion(response);
            }

        }.execute(swid, password, cartId, MainWebInterface.sessionId, shcReauthUrl, tgt, recaptchaToken);

    }

    @Override
    public void fetchCCILCart(final LoginContract.NetworkListener loginListener) {
    }

    @Override
    public void fetchIRPCustomerInfo(final LoginContract.NetworkListener loginListener) {
        // There is no onPreExecute override here, so this call reports only through onCompletion
        // and never raises onStart. The same holds for the other fetch methods, authCheckApiCall
        // and setLayawayPersist.
        new IRPCustomerInfoTask() {
            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                loginListener.onCompletion(response);
            }
        }.execute();
    }

    public void fetchUserCart(String cartId, final LoginContract.NetworkListener loginListener) {
        // The cart id is the task's only execute argument.
        new CurrentCartTask() {
            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                loginListener.onCompletion(response);
            }
        }.execute(cartId);
    }

    @Override
    public void fetchUserProfile(final LoginContract.NetworkListener loginListener) {
        new GetProfileTask() {
            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                loginListener.onCompletion(response);
            }
        }.execute();
    }

    @Override
    public void fetchProfileLookUp(String cartId, final LoginContract.NetworkListener loginListener) {
        new ProfileLookUpTask() {
            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                loginListener.onCompletion(response);
            }
        }.execute(cartId);
    }

    @Override
    public void authCheckApiCall(final LoginContract.NetworkListener loginListener) {
        // Sends the current MainWebInterface.sessionId, read at call time. This is the same
        // session value that authenticate hands to SignInTask.
        new CheckAuthTask() {
            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                loginListener.onCompletion(response);
            }
        }.execute(MainWebInterface.sessionId);
    }

    @Override
    public void setLayawayPersist(String cartId, String layType, final LoginContract.NetworkListener loginListener) {
        // The task reads its arguments by position, so the cart id must come first and the layaway
        // type second.
        new LayawayPersistTask() {
            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                loginListener.onCompletion(response);
            }
        }.execute(cartId, layType);
    }

    /**
     * Two overloads of callCheckOutRegisterAPI exist. This one sends the password, second address
     * line, extra info and userInfo JSON through CheckoutRegisterCartTask. The seven-argument form
     * further down uses OldCheckoutCartRegisterCartTask with first and last names instead. Java
     * chooses between them by parameter list.
     */
    @Override
    public void callCheckOutRegisterAPI(Context mContext, String swid, String nucartId, String email, String password, String bonusPlusNumber, String secLineAdd, String additionalInfo, JSONObject userInfo, boolean isReturningMember, final LoginContract.NetworkListener loginListener) {
        // Every input goes through the task constructor, so execute() is called with no arguments.
        new CheckoutRegisterCartTask(mContext, swid, nucartId, email, password, bonusPlusNumber, secLineAdd, additionalInfo, userInfo, isReturningMember) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loginListener.onStart();
            }

            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                loginListener.onCompletion(response);
            }
        }.execute();
    }

    @Override
    public void registerUserNotHavingCart(final int signUpStatus, final String name, final String username, final String password, final String phone, final String dob, final String dd, final String secu, final String cartId, final String lInfoStr, final JSONObject userInfo, boolean isMobileNumber, final LoginContract.NetworkListener loginListener) {
        // The SignUpTask constructor takes its values in a different order from this method's
        // parameters: phone, dob, dd, secu and cartId come before username and password. Keep them
        // matched by name when editing.
        new SignUpTask(signUpStatus, phone, dob, dd, secu, cartId, username, password, lInfoStr, userInfo, isMobileNumber) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loginListener.onStart();
            }

            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                loginListener.onCompletion(response);
            }
        }.execute();
    }

    @Override
    public void CCILCallCheckOutRegisterAPI(String nucartId, String email, String password, String bonusPlusNumber, String secLineAdd, String additionalInfo, JSONObject userInfo, boolean isReturningMember, final LoginContract.NetworkListener loginListener) {
        // Follows the same start-then-complete flow as the CheckoutRegisterCartTask overload, but
        // without a Context or swid.
        new CCILCheckoutRegisterTask(nucartId, email, password, bonusPlusNumber, secLineAdd, additionalInfo, userInfo, isReturningMember) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loginListener.onStart();
            }

            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                loginListener.onCompletion(response);
            }
        }.execute();
    }

    @Override
    public void setNewPassword(String swid, String password, final LoginContract.NetworkListener loginListener) {
        // swid and password are handed to execute() by position, in that order.
        new SetNewPasswordTask() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loginListener.onStart();
            }

            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                loginListener.onCompletion(response);
            }
        }.execute(swid, password);
    }

    public void authPwdResetToken(String swid, String password, final LoginContract.NetworkListener loginListener) {
        // Sends the same two values as setNewPassword, in the same order, but to
        // ValidateAuthTokenTask.
        new ValidateAuthTokenTask() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loginListener.onStart();
            }

            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                loginListener.onCompletion(response);
            }

        }.execute(swid, password);
    }

    @Override
    public void callCheckOutRegisterAPI(Context mContext, String swid, String nucartId, String email, String lastName, String bonusPlusNumber, String firstName, final LoginContract.NetworkListener loginListener) {
        // OldCheckoutCartRegisterCartTask receives lastName before bonusPlusNumber and firstName
        // after it, which matches this method's own parameter order.
        new OldCheckoutCartRegisterCartTask(mContext, swid, nucartId, email, lastName, bonusPlusNumber, firstName) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loginListener.onStart();
            }

            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                loginListener.onCompletion(response);
            }
        }.execute();
    }

    @Override
    public void registerUserNotHavingCart(final int signUpStatus, final String name, final String username, final String password, final String phone, final String dob, final String dd, final String secu, final String cartId, final LoginContract.NetworkListener loginListener) {
        // This is the older sign-up overload, without lInfoStr, userInfo or the mobile flag.
        // OldSignUpTask takes its fields in the same order as SignUpTask does in the overload
        // above.
        new OldSignUpTask(signUpStatus, phone, dob, dd, secu, cartId, username, password) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loginListener.onStart();
            }

            @Override
            protected void onPostExecute(SALResponseModel response) {
                super.onPostExecute(response);
                loginListener.onCompletion(response);
            }
        }.execute();

    }
}
