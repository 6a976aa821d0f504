/*
 * Base login screen that the login activity's fragments extend: it shows alerts for failed, locked
 * or captcha-required logins, records whether a captcha is needed, and runs the post-login steps.
 * Work goes through a presenter that getLoginPresenter builds lazily from mContext, which onCreate
 * sets from the host activity, so presenter calls must come after onCreate. Results come back
 * through the LoginContract callbacks: onLoginFailed asks the presenter for a new auth check and
 * shows an alert, while onLoginSucceed sets the web session and cart, clears the stored captcha
 * and hands the user to LoginActivity. Many methods cast the host to LoginActivity, so it must be
 * that activity.
 */
package com.android.sears.login.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.builders.pdp.AddToListsPdpBuilder;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.modals.CurrentUser;
import com.android.sears.corenative.modals.login.CheckAuthModel;
import com.android.sears.login.LoginContract;
import com.android.sears.login.model.CCILLoginNetworkService;
import com.android.sears.login.presenter.CCILLoginPresenter;
import com.android.sears.login.presenter.LoginPresenter;
import com.android.sears.pushnotifications.IVPUPushNotificationTask;
import com.android.sears.utility.ActivityUtils;
import com.dordavia.android.R;

public abstract class LoginBaseFragment extends Fragment implements View.OnClickListener, LoginContract.ILoginViewExtended, LoginContract.loginWebViewListener, LoginContract.captchaInterface {
    /**
     * Text logged by prepareFabricCaptchaEvent, prefixed with "Failed ", when the captcha follows
     * a failed attempt.
     */
    protected abstract String getPostLoginReason();

    /**
     * Text logged by prepareFabricCaptchaEvent when the captcha is shown before any attempt.
     */
    protected abstract String getPreLoginCaptchaReason();

    public abstract void removeContents();

    /**
     * These are static, so every instance of every subclass shares them and they outlive a single
     * fragment.
     */
    public static boolean isLoginFromWeb = false;
    public static String mDestinationURL;
    public static String currentPage = "";
    public String currentVisiblePage;
    private static boolean deffereredBackStack = false;

    /**
     * Last auth-check response; isCaptchaNeeded and isSHCCaptcha derive their flags from it.
     */
    CheckAuthModel checkAuthModelResp;

    public CheckAuthModel getCheckAuthModelResp() {
        return checkAuthModelResp;
    }

    public void setCheckAuthModelResp(CheckAuthModel checkAuthModelResp) {
        this.checkAuthModelResp = checkAuthModelResp;
    }

    /**
     * Returns true as soon as a response is present and stores that in the flag, so it stays true
     * after the response is cleared until setCaptchaNeeded or setIsCaptchaNeeded resets it; with
     * no response it returns the stored flag.
     */
    public boolean isCaptchaNeeded() {
        if (checkAuthModelResp != null && checkAuthModelResp.getResponse() != null) {
            isCaptchaNeeded = true;
        }

        return isCaptchaNeeded;
    }

    public void setCaptchaNeeded(boolean captchaNeeded) {
        isCaptchaNeeded = captchaNeeded;
    }

    boolean isCaptchaNeeded;

    public LoginBaseFragment() {
    }

    /**
     * Same pattern as isCaptchaNeeded, but the whole chain of response, SHC captcha data and its
     * src must be non-null; any missing link leaves the stored flag as it was.
     */
    public boolean isSHCCaptcha() {
        if (checkAuthModelResp != null && checkAuthModelResp.getResponse() != null
                && checkAuthModelResp.getResponse().getShcCaptchaData() != null
                && checkAuthModelResp.getResponse().getShcCaptchaData().getSrc() != null) {
            isSHCCaptcha = true;
        }

        return isSHCCaptcha;
    }

    public void setSHCCaptcha(boolean SHCCaptcha) {
        isSHCCaptcha = SHCCaptcha;
    }

    boolean isSHCCaptcha;

    public void setInitAuthChk(LoginContract.ILoginInitAuthChk init) {
        initAuthChkInterface = init;
    }

    LoginContract.ILoginInitAuthChk initAuthChkInterface;

    /**
     * Goes through getLoginPresenter, so it may create the presenter and needs mContext to be set
     * first.
     */
    public void setIsRegister(boolean isRegister) {
        getLoginPresenter().setIsRegister(isRegister);
    }

    Context mContext;
    public ProgressDialog progress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once here; getLoginPresenter, hideKeyboard and onLoginSucceed read it, and
        // onLoginSucceed casts it to LoginActivity.
        mContext = getActivity();
    }

    /**
     * Delegates to the host LoginActivity; does nothing once the fragment is detached and
     * getActivity returns null.
     */
    public void goToPage(int pageNo, String source) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).gotoPage(pageNo, source);
        }

    }

    public void gotoDtsPage(String reason) {
        if (getActivity() != null) {
            ((LoginActivity) getActivity()).gotoDtsPage(reason);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (deffereredBackStack) {
            deffereredBackStack = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the presenter dropped, a later getLoginPresenter call builds a new one; the login
        // screen tag is then popped from the navigation back stack.
        loginPresenter = null;
        NavigationHelper.popFromBackStack(FragmentsTags.LOGIN_SREEN);
    }

    @Override
    public void retryLogin() {
        // Only the add-to-lists origin sets AddToListsPdpBuilder.isLoginSuccess;
        // LoginActivity.from must be non-null or equalsIgnoreCase throws.
        if (LoginActivity.from.equalsIgnoreCase(FragmentsTags.ADD_TO_LISTS))
            AddToListsPdpBuilder.isLoginSuccess = true;

    }

    /**
     * No-op here; an override changes what needCaptcha clears.
     */
    public void clearPasswordField() {
    }

    @Override
    public void showProgressDialog(String msg) {

    }

    @Override
    public void hideProgressDialog() {

    }

    /**
     * No-op here; needCaptcha and onLoginFailed both call it, so an override takes effect on both
     * paths.
     */
    public void clearCaptchaField() {
    }

    @Override
    public void needCaptcha() {
        clearPasswordField();
        clearCaptchaField();
        // This text matches neither special case in displayAlert, so it is shown under the
        // "Sorry!" title.
        displayAlert("Email address or password or captcha was invalid, please correct and try again", "OK");
    }

    @Override
    public void onAccountLocked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.login_failed_account_locked_message)
                .setTitle(R.string.login_failed_account_locked);
        // Dismiss only closes the dialog; Reset Password sends the user to the DTS page with a
        // null reason.
        builder.setNegativeButton("Dismiss", (dialog, id) -> {
            dialog.cancel();
        });
        builder.setPositiveButton("Reset Password", (dialogInterface, i) -> {
            ((LoginActivity) getActivity()).gotoDtsPage(null);
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onLoginFailed(String errorCode, String errCodeText) {
        if (getLoginPresenter() != null) {
            // The value stored under "cartid", or an empty string when absent, is passed to
            // initAuthCheck, so a new auth check starts before the alert appears.
            SharedPreferences sp2 = PreferenceManager.getDefaultSharedPreferences(mContext);
            String captcha = sp2.getString("cartid", "");
            getLoginPresenter().initAuthCheck(captcha);
            clearCaptchaField();
            displayAlert(errCodeText);
        }

        if (getLoginPresenter() != null) {
            getLoginPresenter().isRegister();
        }


    }

    @Override
    public void showCaptcha(boolean invalidCaptcha) {

    }

    @Override
    public void onLoginSucceed(CurrentUser user, boolean isRegister) {
        // Tracking runs first and also for a null user, passing an empty email in that case.
        LoginPresenter.trackOmniture(false, isRegister, user, "", user != null ? user.getUserEmail() : "");

        if (user != null) {
            // Session and cart are pushed into the LoginActivity web view only when a user is
            // present.
            ActivityUtils.setUserSession((LoginActivity) mContext, ((LoginActivity) mContext).webView, user);
            ActivityUtils.setCart((LoginActivity) mContext, ((LoginActivity) mContext).webView, user);
        }
        SharedPreferences sp2 = PreferenceManager.getDefaultSharedPreferences(mContext);
        Boolean isGeofenceEnter = sp2.getBoolean("GEOFENCE_TRANSITION_ENTER", false);

        SharedPreferences.Editor editor = sp2.edit();
        // Clears the stored captcha value; apply writes it in the background.
        editor.putString("captcha", "");

        editor.apply();

        // The push-notification task runs only when a geofence entry was recorded and this login
        // did not come from IPVU.
        if (isGeofenceEnter && !AndroidConstants.isLogginFromIPVU) {
            new IVPUPushNotificationTask(mContext).execute();
        }
        // Both list origins set AddToListsPdpBuilder.isLoginSuccess; after that, as the last step,
        // the user, possibly null, is handed to LoginActivity.sendMessage.
        if (LoginActivity.from.equalsIgnoreCase(FragmentsTags.ADD_TO_LISTS) || LoginActivity.from.equalsIgnoreCase(FragmentsTags.MANAGE_LISTS_SCREEN))
            AddToListsPdpBuilder.isLoginSuccess = true;

        ((LoginActivity) mContext).sendMessage(user);

    }

    public void hideKeyboard() {
        // Check if no view has focus:
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (getActivity() != null) {
            View view = this.getActivity().getCurrentFocus();
            // With no focused view, a new unattached View stands in and its window token is used
            // for the hide call; any exception from that call is printed, not thrown.
            if (view == null) {
                view = new View(getActivity());
            }
            try {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void dismissLoginPage(boolean success) {
    }

    /**
     * Picks the title by message: an exact, case-insensitive match of "Invalid username/password.
     * Please try again." gets "Incorrect Login"; any message containing "A service failure has
     * occured." is replaced by the login_service_failure string under "We’re Sorry"; all others
     * keep their text under "Sorry!". The single button only cancels, and nothing is shown while
     * detached.
     */
    private void displayAlert(String message, String buttonTitle) {
        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            if (message.equalsIgnoreCase("Invalid username/password. Please try again.")) {
                builder.setMessage(message).setTitle("Incorrect Login");
            } else if (message.contains("A service failure has occured.")) {
                builder.setMessage(getString(R.string.login_service_failure)).setTitle("We’re Sorry");
            } else {
                builder.setMessage(message).setTitle("Sorry!");
            }
            builder.setPositiveButton(buttonTitle, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            builder.create().show();
        }
    }

    private void displayAlert(String message) {
        displayAlert(message, "OK");
    }

    @Override
    public void onWebViewClick(String url, String title) {
        ((LoginActivity) getActivity()).loadWebViewInLogin(url, title);
    }

    View view;

    @Override
    public void dismissLoginAfterDtsAlert() {
    }

    public boolean isDTSEnabled() {
        // True only when the "newDTSFlow" flag equals "true" ignoring case, so "TRUE" also counts.
        return AppFlagModel.getFlag("newDTSFlow").equalsIgnoreCase("true");
    }

    private LoginPresenter loginPresenter;

    /**
     * Lazily builds a CCILLoginPresenter with this fragment as both view and captcha callback; the
     * second null check inside the lock stops two threads from each creating a presenter. mContext
     * must be set by onCreate before the first call.
     */
    protected LoginPresenter getLoginPresenter() {
        if (loginPresenter == null) {
            synchronized (this) {
                if (loginPresenter == null) {
                    loginPresenter = new CCILLoginPresenter(mContext,this, new CCILLoginNetworkService(), this);
                }
            }
        }
        return loginPresenter;
    }

    /**
     * Unlike isCaptchaNeeded, this returns the stored flag without looking at the auth response.
     */
    @Override
    public boolean getIsCaptchaNeeded() {
        return isCaptchaNeeded;
    }

    @Override
    public void setIsCaptchaNeeded(boolean isNeeded) {
        isCaptchaNeeded = isNeeded;
    }

    /**
     * Unlike isSHCCaptcha, this returns the stored flag without looking at the auth response.
     */
    @Override
    public boolean getIsShcCaptcha() {
        return isSHCCaptcha;
    }

    @Override
    public void setIsShcCaptcha(boolean isShcCaptcha) {
        isSHCCaptcha = isShcCaptcha;
    }

    /**
     * True while a captcha is shown before any attempt (the screen's own reason); false once a
     * failed attempt asked for it.
     */
    private boolean isPreLoginCaptchaReason = true;

    @Override
    public void setFabricCaptchaReason(boolean preLoginReason) {
        isPreLoginCaptchaReason = preLoginReason;
    }

    // Logs why a captcha is being sent: the reason before sign-in, or the failure that asked for it.
    protected void prepareFabricCaptchaEvent() {
        // Calling isCaptchaNeeded and isSHCCaptcha here can also set their flags from the current
        // response. For example, with the pre-login flag false and a post-login reason of
        // "Password", the log reads "Failed Password".
        if (isCaptchaNeeded() || isSHCCaptcha()) {
            com.android.sears.corenative.utils.Logger.d("CaptchaEvent",
                    isPreLoginCaptchaReason ? getPreLoginCaptchaReason() : "Failed " + getPostLoginReason());
        }
    }
}
