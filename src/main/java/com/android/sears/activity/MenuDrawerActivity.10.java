package com.android.sears.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.member_messaging.MemberMessaingAPIListener;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.login.model.AutoLoginController;
import com.android.sears.parser.VersionsParser;
import com.android.sears.task.listener.GlobalErrorListener;
import com.android.sears.task.listener.MainWebInterfaceListener;
import com.android.sears.task.listener.NotificationCountListener;
import com.android.sears.task.listener.RouteChangeSuccessListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.onetrust.otpublisherssdk.DownloadCompleteStatus;
import com.onetrust.otpublisherssdk.OTPublishersSDK;
import com.dordavia.android.R;

public class MenuDrawerActivity extends BaseActivity implements RouteChangeSuccessListener, MainWebInterfaceListener, NotificationCountListener, GlobalErrorListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, NetworkChangeReceiver.ConnectivityReceiverListener, MemberMessaingAPIListener,
        IRPSessionUtils.ICookieChanged, OTPublishersSDK.OneTrustDataDownloadListener{


    public static boolean isWebPageVisible = false;

    public String store;
    String url;

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Connectivity is read from NetworkChangeReceiver.isConnected() here, not from the
        // isConnected argument.
        if (!NetworkChangeReceiver.isConnected()) {
            // Remembers whether the web page was showing when the connection dropped, so
            // reconnecting can restore that page instead of a native screen.
            if (mWebContainer.getVisibility() == View.VISIBLE)
                isWebPageVisible = true;
            else
                isWebPageVisible = false;

            // The network error is not shown over an open disclaimer dialog.
            if (getSupportFragmentManager().findFragmentByTag(FragmentsTags.DISCLAIMER_DIALOG) == null) {
                showNetworkError();
            }
        } else {
            AutoLoginController controller = new AutoLoginController(this);
            controller.triggerAutoLogin();

            hideNetworkError();

            // A reload happens only if a desired URL exists, the web page was visible at the drop,
            // and the URL is not "blank".
            if (mDesiredURL != null && isWebPageVisible && !mDesiredURL.equalsIgnoreCase("blank")) {
                String currentURL = webView.getUrl();

                // If the desired URL is a cart URL but the current one is not, neither branch runs
                // and nothing is loaded.
                if (mDesiredURL.contains("cart") && currentURL.contains("cart")) {
                    goToCart();
                } else if (!mDesiredURL.contains("cart") || currentURL.contains("cart")) {
                    loadWebView(mDesiredURL);
                }

            } else {
                showExistingNativeScreen2();
            }
        }
    }

    @Override
    public void onDownloadComplete(DownloadCompleteStatus downloadCompleteStatus) {
    }

    /**
     * Field initializers run before the constructor body, so parseUrl is set before VersionsParser
     * receives it.
     */
    public class onResumeValidate extends AsyncTask<Object, Void, Boolean> {
        VersionsParser vp;
        String store;
        String parseUrl = RoutingConstants.API_INDEX
                + getApplicationContext().getResources().getString(R.string.VERSIONS_API_URL);
        String appVersion = "77.0";

        public onResumeValidate() {
            store = getApplicationContext().getResources().getString(R.string.store);
            vp = new VersionsParser(parseUrl, MenuDrawerActivity.this, appVersion, store);
        }

        @Override
        protected Boolean doInBackground(Object... params) {
            vp.CallForCAValidation();
            // The result is always null.
            return null;
        }
    }

    @Override
    public void getUserSession(String sessionId) {

    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }


    private class DrawerItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Navigation is chosen by the row's displayed text, so each row must contain
            // homeListText.
            TextView content = (TextView) view.findViewById(R.id.homeListText);
            selectNavigationItem(content.getText().toString()); // Selected menu item
        }
    }

    @Override
    @Deprecated
    public void clearSessionStorage(Context context) {
    }

    @Override
    public void onWebAppLoaded() {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
