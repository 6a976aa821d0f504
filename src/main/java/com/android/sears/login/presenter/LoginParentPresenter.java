/*
 * Holds login state that presenters share: the last check-auth response, whether a captcha is
 * needed, and whether it is the SHC kind. initAuthCheck calls the auth-check service and, from its
 * response code and the cart id, sets these flags and always publishes them through
 * loginCaptchaData. checkAuthModel is written asynchronously from that callback, so it is only
 * filled after a 489 response has arrived.
 */
package com.android.sears.login.presenter;

import android.content.Context;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.login.CheckAuthModel;
import com.android.sears.login.LoginContract;

public class LoginParentPresenter {

    protected LoginContract.ILoginProgressDialog progressDialogInterface;

    protected CheckAuthModel checkAuthModel;
    protected Context context;

    /**
     * Not set by the constructor, so it starts false until setRegister is called.
     */
    private boolean isRegister;
    protected boolean isCaptchaNeeded = false;
    protected boolean isSHCCaptcha = false;

    protected LoginContract.NetworkServiceContract networkService;
    protected LoginContract.ILoginCaptchaData loginCaptchaData;
    protected LoginContract.ILoginCheckAuthData checkAuthData;

    public LoginParentPresenter(LoginContract.ILoginProgressDialog progressDialogInterface, LoginContract.ILoginCaptchaData loginCaptchaData, LoginContract.ILoginCheckAuthData checkAuthData, LoginContract.NetworkServiceContract networkService) {
        this.progressDialogInterface = progressDialogInterface;
        this.networkService = networkService;
        this.loginCaptchaData = loginCaptchaData;
        this.checkAuthData = checkAuthData;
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

    public void setRegister(boolean register) {
        isRegister = register;
    }

    /**
     * Treats the literal strings "null" and "undefined" as absent as well as null and empty, so
     * for example "undefined" returns false.
     */
    public boolean notNull(String val) {
        return val != null && !"".equals(val) && !"null".equals(val) && !"undefined".equals(val);
    }


    /**
     * The flags are recalculated from scratch on every call; the last response to arrive wins.
     */
    public void initAuthCheck(final String cartId) {
        networkService.authCheckApiCall(new LoginContract.NetworkListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompletion(SALResponseModel result) {
                // 489: captcha required
                if (result != null && result.getResponseCode() == 489) {
                    // A usable cart id turns off the captcha even on a 489. With cartId
                    // "undefined", a 489 sets captcha needed, and a response with an SHC captcha
                    // src also sets isSHCCaptcha and shows it.
                    if (notNull(cartId)) {
                        isCaptchaNeeded = false;
                        isSHCCaptcha = false;
                    } else {
                        isCaptchaNeeded = true;
                        isSHCCaptcha = false;
                        if (result != null && result instanceof CheckAuthModel) {
                            checkAuthModel = (CheckAuthModel) result;
                            checkAuthData.setCheckAuthResponse(checkAuthModel);
                            if (checkAuthModel.getResponse() != null && checkAuthModel.getResponse().getShcCaptchaData() != null && checkAuthModel.getResponse().getShcCaptchaData().getSrc() != null) {
                                isSHCCaptcha = true;
                                if (progressDialogInterface instanceof LoginContract.ILoginProgressDialog)
                                    progressDialogInterface.showCaptcha(false);
                            }
                        }
                    }
                } else {
                    // Any other code, or a null result, clears both flags.
                    isCaptchaNeeded = false;
                    isSHCCaptcha = false;
                }

                loginCaptchaData.setCaptchaData(isCaptchaNeeded, isSHCCaptcha);

            }
        });
    }


}
