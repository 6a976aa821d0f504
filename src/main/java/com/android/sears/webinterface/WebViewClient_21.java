package com.android.sears.webinterface;

import android.webkit.WebViewClient;

/**
 * The app's base WebViewClient (API 21 and up): screens subclass it anonymously and override the
 * callbacks they handle; everything else keeps the framework's default handling.
 */
public class WebViewClient_21 extends WebViewClient {
}
