/*
 * Shows a web page or an HTML string in a frameless dialog with a header text and a close button.
 * newInstance packs the URL, the header and optional HTML into the arguments. onCreateView sets up
 * the WebView, loads the URL and then the HTML when each is present, and sets the header. A
 * WebViewClient shows a blocking progress dialog while each page loads, and the back key walks the
 * WebView history before it closes the dialog.
 */
package com.android.sears.corenative.fragment.pdp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.sears.webinterface.WebViewClient_21;
import com.dordavia.android.R;

public class WebViewDialogFragment extends DialogFragment {
    WebView webView;
    /**
     * The same dialog the WebView client shows when a page starts, kept here so onDestroyView can
     * dismiss it.
     */
    ProgressDialog pageProgress;

    /**
     * The url and header are always stored, even when null, so the containsKey checks in
     * onCreateView pass for them. The html is stored only when given.
     */
    public static WebViewDialogFragment newInstance(String webViewURL,
                                                    String pageHeader, String dataToLoad) {
        WebViewDialogFragment fragment = new WebViewDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("url", webViewURL);
        bundle.putString("pageHeader", pageHeader);
        if (dataToLoad != null) {
            bundle.putString("html", dataToLoad);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // Back steps through the page history first and closes the dialog only when there
                // is nothing left to go back to.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    dismiss();
                }
            }
        };
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.LeaseSlideAnimation);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog exists by this point, so its window can take the slide animation.
        getDialog().getWindow().setWindowAnimations(
                R.style.LeaseSlideAnimation_Window);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view_dialog, container, false);

        TextView tvHeader = (TextView) view.findViewById(R.id.page_header);
        TextView tv_cancel = (TextView) view.findViewById(R.id.close_login);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        initiateWebview(view);
        Bundle bundle = getArguments();

        // When both url and html are given, loadDataWithBaseURL is called last.
        if (bundle != null && bundle.containsKey("url")) {
            String url = bundle.getString("url");

            webView.loadUrl(url);
        }

        if (bundle != null && bundle.containsKey("html")) {
            String htmlpage = bundle.getString("html");
            loadHtmlData(htmlpage);
        }



        if (bundle != null && bundle.containsKey("pageHeader")) {
            tvHeader.setText(bundle.getString("pageHeader"));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // Stops any page load and closes a showing progress dialog before the view is
            // destroyed.
            webView.stopLoading();
        }
        if (pageProgress != null && pageProgress.isShowing()) {
            pageProgress.dismiss();
        }
        super.onDestroyView();
    }

    private void initiateWebview(View view) {

        webView = view.findViewById(R.id.ebay_webview);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(false);
        // With caching off, each load goes to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setAppCachePath("");
        settings.setGeolocationDatabasePath("");
        settings.setDatabasePath("");

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setVisibility(View.VISIBLE);
        // API 19 and up render the WebView on a hardware layer; older versions use a software
        // layer.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Appends app version and device markers to the default user agent, so page requests from
        // this dialog carry them.
        String userAgent = settings.getUserAgentString() +
                "/AppVersionNumber=6.0.0"
                + "/MobileDevice=android";
        settings.setUserAgentString(userAgent);

        WebViewClient_21 client = new WebViewClient_21() {
            // The dialog is created together with the client and also stored in pageProgress.
            ProgressDialog progress = pageProgress = new ProgressDialog(getContext());

            @Override
            public void onPageFinished(WebView view, String url) {
                // Dismisses only while the dialog is showing, the fragment still has a context and
                // the activity is not finishing.
                if (progress != null && progress.isShowing() && getContext() != null && !getActivity().isFinishing()) {
                    progress.dismiss();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progress.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

                progress.setMessage("Loading...");
                progress.setCancelable(false); // disable dismiss by tapping outside of the dialog

                progress.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(
                    WebView view, String url) {
                Log.i("T&C", "loading: " + url);
                // Returning false lets the WebView load every link itself inside this dialog; the
                // URL is only logged.
                return false;
            }
        };
        webView.setWebViewClient(client);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                // Returning true marks page console messages as handled.
                return true;
            }

        });
    }


    private void loadHtmlData(String htmlConetnt) {
        // Base URL and history URL are null, and the content is read as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, htmlConetnt, "text/html", "UTF-8", null);
    }
}
