package com.android.sears.webinterface;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.akamai.android.sdk.net.webkit.AkaWebViewL15Client;

/**
 * Holds one callback for every client this utility creates. It may be null, so each hook checks it
 * before use.
 */
public class WebViewClientUtility {
    private WebViewClientCallback callback;

    /**
     * <p>
     * Instantiates a new WebViewClientUtility
     * </P>
     * @param callback A {@link WebViewClientCallback} callback object
     */
    public WebViewClientUtility(WebViewClientCallback callback) {
        this.callback = callback;
    }

    /**
     * <p>
     * call this method to get the {@link WebViewClient} to set to your WebView.
     * </P>
     * @return a new {@link WebViewClient} that forwards to the callback
     */
    public WebViewClient getWebViewClient() {
        // Each call builds a new client, and every client shares this utility's callback.
        return new WebViewClient_21();
    }


    /**
     * Override/Implement this interface to get callbacks from the underlying WebViewClient
     * */
    public interface WebViewClientCallback {
        /**
         * <p>
         *     Called for every URL load when a callback is set; the default handling is then skipped.
         * </p>
         * @param view
         * @param url
         * @return the value returned to the WebView from shouldOverrideUrlLoading
         */
        boolean shouldOverrideUrlLoading(WebView view, String url);

        /**
         * <p>
         *     Override this method and return true if you don't want to continue to the default method
         *     Return false and the default method will be executed
         * </p>
         * @param view
         * @param handler
         * @param error
         * @return boolean indicating that you want to stop continuing to the default method invocation
         */
        boolean onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);
        /**
         * Return true to skip the default WebViewClient handling for this event. Return false to
         * let it run.
         */
        boolean onPageStarted(WebView view, String url);
        boolean onPageFinished(WebView view, String url);
		/**
		 * Both onReceivedError overloads must be implemented. The WebView calls the request-based
		 * form on newer API levels and the int form on older ones.
		 */
		boolean onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);
		boolean onReceivedError(WebView view, int errorCode, String description, String failingUrl);
		/**
		 * Return true to skip the default WebViewClient handling for this event. Return false to
		 * let it run.
		 */
		boolean onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);

    }


    /*
     * Default URL handling when no callback is set: load the URL in the same WebView.
     * */
    private boolean handleShouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    /*
     * Web View Client returned by getWebViewClient.
     * */
    private class WebViewClient_21 extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // When a callback is set, its result goes straight back to the WebView and the default
            // handling here never runs.
            return callback != null
                    ? callback.shouldOverrideUrlLoading(view, url)
                    : handleShouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            // Starts as false, so with no callback the handler is always cancelled.
            boolean retVal = false;
            if (callback != null) {
                retVal = callback.onReceivedSslError(view, handler, error);
            }

            // A false result cancels the load. A true result leaves the handler untouched, so the
            // callback must call proceed or cancel itself.
            if (!retVal) {
                handler.cancel();
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Starts as false, so with no callback the default handling always runs.
            boolean retVal = false;
            if (callback != null) {
                retVal = callback.onPageStarted(view, url);
            }

            if (!retVal) {
                super.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            boolean retVal = false;
            if (callback != null) {
                retVal = callback.onPageFinished(view, url);
            }

            if (!retVal) {
                super.onPageFinished(view, url);
            }
        }

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // A callback returning true suppresses the superclass handling for this resource
            // error.
            boolean retVal = false;
            if (callback != null) {
                retVal = callback.onReceivedError(view, request, error);
            }

            if (!retVal) {
                super.onReceivedError(view, request, error);
            }
		}

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            boolean retVal = false;
            if (callback != null) {
                retVal = callback.onReceivedError(view, errorCode, description, failingUrl);
            }

            if (!retVal) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        }
		
		@Override
		public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // A callback returning true suppresses the superclass handling for this HTTP error
            // response.
            boolean retVal = false;
            if (callback != null) {
                retVal = callback.onReceivedHttpError(view, request, errorResponse);
            }

            if (!retVal) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
		}
    }

    /*
     * Web View Client based on the Akamai L15 client.
     * */
    @SuppressWarnings("deprecation")
    private class WebViewClient_15 extends AkaWebViewL15Client {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // This uses the same rule as the other client: the callback decides, otherwise the URL
            // is loaded in the same view.
            return callback != null
                    ? callback.shouldOverrideUrlLoading(view, url)
                    : handleShouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            // Starts as false, so with no callback the handler is always cancelled.
            boolean retVal = false;
            if (callback != null) {
                retVal = callback.onReceivedSslError(view, handler, error);
            }

            // A true result from the callback leaves the handler to the callback, which must call
            // proceed or cancel.
            if (!retVal) {
                handler.cancel();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            boolean retVal = false;
            if (callback != null) {
                retVal = callback.onPageStarted(view, url);
            }

            if (!retVal) {
                super.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            boolean retVal = false;
            if (callback != null) {
                retVal = callback.onPageFinished(view, url);
            }

            if (!retVal) {
                super.onPageFinished(view, url);
            }
        }

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            boolean retVal = false;
            if (callback != null) {
                retVal = callback.onReceivedError(view, request, error);
            }

            if (!retVal) {
                super.onReceivedError(view, request, error);
            }
		}

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            boolean retVal = false;
            if (callback != null) {
                retVal = callback.onReceivedError(view, errorCode, description, failingUrl);
            }

            if (!retVal) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        }
		
		@Override
		public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            boolean retVal = false;
            if (callback != null) {
                retVal = callback.onReceivedHttpError(view, request, errorResponse);
            }

            if (!retVal) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
		}
    }
}
