// Stand-in for the Akamai mobile SDK's WebViewClient (the SDK's acceleration of web pages is not
// served by any registry): it is a plain WebViewClient, so pages load directly.
package com.akamai.android.sdk.net.webkit;

import android.webkit.WebViewClient;

public class AkaWebViewL15Client extends WebViewClient {
}
