/*
 * Non-cancelable dialog that shows either the legal disclaimer or the EULA, chosen by the mode
 * passed to setOnAcceptListner, and reports the user's choice to an OnAcceptListener. onCreateView
 * reads the mode. Mode 1 renders the disclaimer asset as HTML with two links that open policy
 * pages in an embedded WebView, and other modes show the EULA text and title. loadUrl swaps the
 * scrolling content and buttons for the WebView and a top bar, and the close button swaps them
 * back. Accept and reject forward to the listener and then dismiss. The MainWebInterfaceListener
 * callbacks, which the page script reaches through the bridge, do nothing here.
 */
package com.android.sears;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.android.sears.task.listener.MainWebInterfaceListener;
import com.android.sears.utility.FetchRoute;
import com.android.sears.webinterface.MainWebInterface;
import com.android.sears.webinterface.WebViewClientUtility;
import com.dordavia.android.R;

public class LegalDisclaimerDailog extends DialogFragment implements MainWebInterfaceListener, View.OnClickListener {
    public OnAcceptListener listener;
    int position = 0;
    /**
     * Display mode; 1 means disclaimer, any other value means EULA.
     */
    int pos;

    /**
     * Must be called before the view is created, because onCreateView reads pos to pick the
     * layout.
     */
    public void setOnAcceptListner(int pos, OnAcceptListener acceptListener) {
        listener = acceptListener;
        this.pos = pos;
    }

    public interface OnAcceptListener {
        void onAccept();

        void onReject();
    }

    /**
     * The fragment framework needs a public no-argument constructor to recreate the dialog.
     */
    public LegalDisclaimerDailog() {

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.OffersTheme);
        // Back presses and outside taps cannot dismiss it; only the accept and reject buttons
        // close it.
        setCancelable(false);

    }

    View scrollView, topView, bottomView;
    WebView webView;

    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.legaldisclaimerdialog_layout,
                container, false);
        Typeface tfSemiBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Semibold.ttf");

        // Concatenating with "" turns the CharSequence into a String for logging and HTML parsing.
        String strEulaTemp = "" + LegalDisclaimer.readEula(getActivity());

        Log.i("legaldisclaimer", ":" + strEulaTemp);

        TextView tv = (TextView) v.findViewById(R.id.legaldisclaimermsg);
        TextView textView=(TextView) v.findViewById(R.id.legaldisclaimermsg_header);
        if (pos == 1) {
            // The image getter and tag handler are null, so image tags are not loaded; the
            // newlines readEula adds collapse as HTML whitespace.
            tv.setText(Html.fromHtml(strEulaTemp, null, null));
        } else {
            // In EULA mode the disclaimer body is hidden and the header switches to the EULA
            // title.
            tv.setVisibility(View.GONE);
            textView.setText(R.string.eula_title);
        }

        if (pos == 1) {
            TextView privacypolicytext = (TextView) v.findViewById(R.id.privacypolicytext);
            privacypolicytext.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Opens the store's privacy page inside the dialog rather than in an external
                    // app.
                    loadUrl(FetchRoute.getNewPrivacy(com.android.sears.constants.AndroidConstants.STORE_NAME));

                }
            });
            TextView californiapolicytext = (TextView) v.findViewById(R.id.californiapolicytext);
            californiapolicytext.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    loadUrl(FetchRoute.getNewCalifornia(com.android.sears.constants.AndroidConstants.STORE_NAME));

                }
            });
        } else {
            v.findViewById(R.id.privacypolicytext).setVisibility(View.GONE);
            v.findViewById(R.id.californiapolicytext).setVisibility(View.GONE);
            TextView privacypolicylast = (TextView) v.findViewById(R.id.privacypolicylast);
            // EULA text is set as plain text, with no HTML parsing.
            privacypolicylast.setText(Eula.readEula(getActivity()));

        }
        Button button_accept = (Button) v.findViewById(R.id.accept);
        button_accept.setOnClickListener(this);
        Button button_reject = (Button) v.findViewById(R.id.reject);
        button_reject.setOnClickListener(this);
        button_accept.setTypeface(tfSemiBold);

        View img = v.findViewById(R.id.close);
        img.setOnClickListener(this);
        scrollView = v.findViewById(R.id.scroll_view);
        webView = (WebView) v.findViewById(R.id.webViewlegal);
        topView = v.findViewById(R.id.top);
        bottomView = v.findViewById(R.id.button_layout);
        // The static context is assigned before the interface object is built.
        MainWebInterface.ctx = getActivity().getApplicationContext();

        MainWebInterface mWebInterface = new MainWebInterface(
                getActivity(), webView, this);
        // Exposes the bridge to page script as "AndroidHybrid"; its callbacks land on this
        // fragment's no-op listener methods.
        webView.addJavascriptInterface(mWebInterface, "AndroidHybrid");
        WebSettings webSettings = webView.getSettings();
        PackageInfo pInfo = null;
        try {
            pInfo = getActivity().getPackageManager().getPackageInfo(
                    getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup failed, pInfo is null and the user agent stays unchanged.
        // Otherwise a versionName of 2.1 appends "/AppVersionNumber=2.1/MobileDevice=android",
        // which also applies to pages loaded later by loadUrl.
        if (pInfo != null) {
            String nativeAppVersion;
            nativeAppVersion = pInfo.versionName;
            webSettings.setUserAgentString(webSettings.getUserAgentString()
                    + "/AppVersionNumber=" + nativeAppVersion
                    + "/MobileDevice=android");

        }

        return v;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Sets up the WebView each time a link is tapped, then hides the text and buttons so the page
     * fills the dialog until close is pressed.
     */
    private void loadUrl(String url) {
        Log.e("Test", url);
        WebSettings webSettings = webView.getSettings();
        webView.requestFocus();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setGeolocationDatabasePath("");
        webSettings.setDatabasePath("");
        // These four visibility changes are reversed one for one by the close branch in onClick.
        webView.setVisibility(View.VISIBLE);
        topView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
        WebViewClient webViewClient = new WebViewClientUtility(null)
                .getWebViewClient();
        webView.setWebViewClient(webViewClient);
        // Returning true marks page console messages as handled, so the WebView does not log them.
        webView.setWebChromeClient(new WebChromeClient() {
            public boolean onConsoleMessage(ConsoleMessage cm) {
                return true;
            }
        });
        webView.loadUrl(url);
    }


    @Override
    public void cartCountReceived(String count) {
    }


    @Override
    public void loadHome() {

    }

    @Override
    public void checkLocationPermission() {

    }

    @Override
    public void notificationCountReceived(String count) {

    }


    @Override
    public void loggedInFlagReceived(String email) {//nothing done

    }

    @Override
    public void logoutFlagReceived(String status) {
    }

    @Override
    public void startNewSearch(Context ctx) {

    }

    @Override
    public void startScan(Context ctx) {

    }

    /**
     * With no listener set, accept and reject still dismiss the dialog but report nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.accept:
                if (listener != null) {
                    listener.onAccept();
                }
                dismiss();
                break;
            case R.id.reject:
                if (listener != null) {
                    listener.onReject();
                }
                dismiss();
                break;

            // Returns from the web page to the text view and restores the accept and reject
            // buttons; the dialog stays open.
            case R.id.close:
                webView.setVisibility(View.GONE);
                topView.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.VISIBLE);
                break;
        }


    }

    @Override
    public void setInStoreJavascript() {
    }

    @Override
    public void promptAppRating() {

    }


    @Override
    public void goToPushSettingsScreen(Context ctx) {
    }

    @Override
    public void getUserSession(String jSessionId) {
    }

    @Override
    public void clearSessionStorage(Context ctx) {

    }

}
