package com.android.sears.corenative.modals.login;

import com.android.sears.basemodule.models.SALResponseModel;

import java.io.Serializable;

/**
 * The captcha part of an auth-check or sign-in reply.
 */
public class Response extends SALResponseModel {

    private ShcCaptchaData shcCaptchaData;

    public ShcCaptchaData getShcCaptchaData() {
        return shcCaptchaData;
    }

    public void setShcCaptchaData(ShcCaptchaData shcCaptchaData) {
        this.shcCaptchaData = shcCaptchaData;
    }

    /** The captcha image (src) and the key that the answer is sent with. */
    public static class ShcCaptchaData implements Serializable {
        private String src;
        private String key;

        public String getSrc() {
            return src;
        }

        public String getKey() {
            return key;
        }
    }
}
