/*
 * Shows a leasing info panel as a frameless dialog with two views that swap places: a native view
 * with a description and a leasing opt-in checkbox, and a learn-more container holding a WebView.
 * The checkbox's first state comes from the fragment arguments. Each change, and each tap on the
 * learn-more link, is reported through an optional ILeaseSelectionCallback. The back key and the
 * go-back button share one handler that first walks back through WebView history, then returns
 * from the web container to the native view, and only then dismisses the dialog.
 */
package com.android.sears.corenative.fragment.pdp;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.customviews.builders.pdp.PdpViewBuilder;
import com.android.sears.utility.SetUpUtils;
import com.android.sears.webinterface.WebViewClient_21;
import com.dordavia.android.R;

public class LeasingInnerPanelFragment extends DialogFragment {

    private final String TAG = LeasingInnerPanelFragment.class.getSimpleName();
    /**
     * Argument key for the checkbox's first checked state; without arguments the state defaults to
     * false.
     */
    public static final String EXTRA_KEY_IS_LEASING_SELECTED = "Extra_Key_Is_Leasing";
    private WebView webView;
    private ProgressBar progressBar;
    private View leasingNativeView;
    private View learnMoreContainer;
    /**
     * Set from outside through setLeaseSelectionCallback and read when each event fires, with a
     * null check each time, so events that happen before it is set are dropped.
     */
    private ILeaseSelectionCallback onLeaseSelectionCallback;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return new Dialog(getActivity(), getTheme()) {
            // Route the back key through the fragment's own back handling.
            @Override
            public void onBackPressed() {
                backPressed();
            }
        };
    }

    /**
     * With the web container visible this goes back in WebView history if it can, otherwise swaps
     * back to the native view; with the native view visible it dismisses, allowing state loss so a
     * late back press does not throw.
     */
    private void backPressed() {
        if (webView != null && learnMoreContainer.getVisibility() == View.VISIBLE) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                learnMoreContainer.setVisibility(View.GONE);
                leasingNativeView.setVisibility(View.VISIBLE);
            }

        } else {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.LeaseSlideAnimation);

        // Calls the product page builder's carousel video play/pause method only when its
        // singleton exists.
        if (PdpViewBuilder.getInstance() != null) PdpViewBuilder.getInstance().playPauseCarousalVideo();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Done here because the dialog built in onCreateDialog exists by this step, unlike in
        // onCreate.
        getDialog().getWindow().setWindowAnimations(R.style.LeaseSlideAnimation_Window);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View dialogView = inflater.inflate(R.layout.pdp_leasing_inner_panel, null);

        webView = dialogView.findViewById(R.id.dap_page_learn_more);
        progressBar = dialogView.findViewById(R.id.progressBar);
        learnMoreContainer = dialogView.findViewById(R.id.dap_learn_more_container);

        SpannableString changeOfLengthString = new SpannableString(getActivity().getString(R.string.leasing_description));
        // Bolds 19 characters starting at the first "NO" in the description resource, so this span
        // is tied to that resource's exact wording.
        int startIndex = changeOfLengthString.toString().indexOf("NO");
        changeOfLengthString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, startIndex + 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) dialogView.findViewById(R.id.long_description)).setText(changeOfLengthString);

        // Must run after webView is looked up above, because setupWebView dereferences it
        // directly.
        setupWebView();

        leasingNativeView = dialogView.findViewById(R.id.leasing_native_view);
        CheckBox isLeasingSelectedCm = dialogView.findViewById(R.id.isLeasingSelected);
        LinearLayout leasingSelectedMsgArea = dialogView.findViewById(R.id.leasing_got_it_area);

        Bundle bundle = getArguments();
        boolean isLeasingSelected = false;

        if (null != bundle) {
            isLeasingSelected = bundle.getBoolean(EXTRA_KEY_IS_LEASING_SELECTED);
        }

        // Enabled here only for the production API index; in other cases the checkbox keeps the
        // enabled state the layout gives it.
        if (RoutingConstants.isProdApiIndex()){
            isLeasingSelectedCm.setEnabled(true);
        }

        isLeasingSelectedCm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                leasingSelectedMsgArea.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (null != onLeaseSelectionCallback) {
                    onLeaseSelectionCallback.onLeaseSelection(isChecked);
                }
            }
        });

        // The listener is attached first, so when this call changes the box's state it also
        // updates the message area and notifies the callback with the restored selection.
        isLeasingSelectedCm.setChecked(isLeasingSelected);



        dialogView.findViewById(R.id.learn_more_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String leasingUrl = getResources().getString(R.string.leasing_dap_url);

                learnMoreContainer.setVisibility(View.VISIBLE);
                leasingNativeView.setVisibility(View.GONE);

                // The leasing path is always joined to the PROD_URL resource, whatever environment
                // the app routes to.
                final String leasingUrlResolved = getString(R.string.PROD_URL) + leasingUrl;

                if (null != onLeaseSelectionCallback) {
                    onLeaseSelectionCallback.onLearnMoreClicked();
                }

                // Skips reloading when the WebView already shows this URL (case ignored), so
                // reopening learn-more keeps the page and its back history.
                if (webView != null && !leasingUrlResolved.equalsIgnoreCase(webView.getUrl())) {
                    webView.loadUrl(leasingUrlResolved);
                }
            }
        });

        dialogView.findViewById(R.id.go_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backPressed();
            }
        });

        return dialogView;
    }


    private void setupWebView() {
        SetUpUtils.setupWebViewSettings(webView.getSettings());
        SetUpUtils.setWebChromeClient(webView,getContext());

        //Auto resizing setting need for wide view page
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.requestFocus();

        // Hardware layer on API 19 and later, software layer below that.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // The progress bar shows on page start and hides on finish and in each error callback here
        // (resource, legacy, HTTP, SSL), so a failed load does not leave it spinning; SSL errors
        // are then passed on to the parent client.
        webView.setWebViewClient(new WebViewClient_21() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                progressBar.setVisibility(View.GONE);
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                progressBar.setVisibility(View.GONE);
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // SetUpUtils decides for each URL whether the WebView keeps the navigation.
                return SetUpUtils.setUpShouldURLOverride(url, getContext(), getActivity());
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    public void setLeaseSelectionCallback(ILeaseSelectionCallback onLeaseSelectionCallback) {
        this.onLeaseSelectionCallback = onLeaseSelectionCallback;
    }

    /**
     * The host implements this to hear both user actions; onLeaseSelection receives the checkbox's
     * new state after every change.
     */
    public interface ILeaseSelectionCallback {
        void onLearnMoreClicked();
        void onLeaseSelection(boolean isLeasingSelected);
    }
}
