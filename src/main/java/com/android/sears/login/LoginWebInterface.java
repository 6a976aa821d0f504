/*
 * Bridges JavaScript in a login WebView to native code; each @JavascriptInterface method is
 * callable from the page once this object is added to the WebView. A captcha value from the page
 * is saved to default SharedPreferences and forwarded to a captchaFromHybridPage listener. The
 * activity is held through a WeakReference, so this bridge does not keep it alive.
 */
package com.android.sears.login;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.android.sears.login.view.LoginActivity;

import java.lang.ref.WeakReference;

public class LoginWebInterface {

    WebView webView;
    WeakReference<LoginActivity> loginActivityWeakReference;
    LoginContract.captchaFromHybridPage captchaFromHybridPage;

    public LoginWebInterface(WebView webView, LoginActivity loginActivity, LoginContract.captchaFromHybridPage captchaFromHybridPage) {

        this.webView = webView;
        this.loginActivityWeakReference = new WeakReference<LoginActivity>(loginActivity);
        this.captchaFromHybridPage = captchaFromHybridPage;
    }

    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(loginActivityWeakReference.get(), toast, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void getCaptcha(final String captchaValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(loginActivityWeakReference.get());
        // commit() writes synchronously, so the value is stored under "captcha" before the
        // listener is notified.
        preferences.edit().putString("captcha", captchaValue).commit();
        // Bridge methods run on a WebView background thread, so the listener call is posted to the
        // UI thread.
        loginActivityWeakReference.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                captchaFromHybridPage.onCaptchaReceived(captchaValue);
            }
        });
    }

    @JavascriptInterface
    public void getFailCaptcha() {
        // Unlike getCaptcha, this calls the listener directly on the bridge thread without posting
        // to the UI thread.
        captchaFromHybridPage.onCaptchaFailed();
    }


}
