package com.android.sears.login.view;

/**
 * Base of the registration screens: a login screen whose captcha and tracking reasons are those of
 * registering.
 */
public abstract class RegistrationBaseFragment extends LoginBaseFragment {

    /**
     * Takes the captcha answer that the login web page handed back.
     */
    public abstract void receivedCaptchaResp(String result);

    /**
     * Whether this screen reports its outcome with a toast.
     */
    public abstract boolean showToast();

    @Override
    protected String getPostLoginReason() {
        return "Register";
    }

    @Override
    protected String getPreLoginCaptchaReason() {
        return "Register";
    }
}
