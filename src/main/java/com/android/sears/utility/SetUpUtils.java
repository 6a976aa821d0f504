/*
 * Prepares app WebViews and decides which URLs leave the WebView for another app.
 * setupWebViewSettings and setWebChromeClient configure a WebView. setOnPageFinished pushes the
 * app version into the loaded page, and setUpOnReceivedSSLError rejects certificate errors.
 * setUpShouldURLOverride routes a URL by a fixed order of tests. Several methods also write shared
 * static state in other classes: the login origin in OmnitureConstants and LoginActivity, the user
 * agent in SALConfig, and the feedback view through MenuDrawerActivity and InitialOfferActivity.
 */
package com.android.sears.utility;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.view.LoginActivity;
import com.dordavia.android.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class SetUpUtils {

	private static final String TAG = "SetUpUtils";

	public static void setupWebViewSettings(WebSettings settings) {
		settings.setJavaScriptEnabled(true);
		settings.setGeolocationEnabled(true);
		// Appends the app version and an Android marker to the default user agent; SALConfig
		// copies the result on the next line, so the append must come first or SALConfig would get
		// the unmodified string.
		settings.setUserAgentString(settings.getUserAgentString() + "/AppVersionNumber=" + MenuDrawerActivity.nativeAppVersion + "/MobileDevice=android");
		SALConfig.setUserAgent(settings.getUserAgentString() + " ");
		Logger.i("TEST", "useragent string is: " + settings.getUserAgentString());
		Logger.i("APPVERSION NUMBER", "app version number is " + MenuDrawerActivity.nativeAppVersion);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		settings.setLoadsImagesAutomatically(true);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setSupportMultipleWindows(false);
		// Caching is turned off here and on the next line, so every page is fetched from the
		// network.
		settings.setAppCacheEnabled(false);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		settings.setAppCachePath("");
		settings.setGeolocationDatabasePath("");
		settings.setDatabasePath("");
		// setMixedContentMode exists only from API 21, hence the version guard; compatibility mode
		// lets some insecure subresources load on secure pages.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
	}

	public static void setWebChromeClient(WebView webview, final Context activity) {
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
			}

			@Override
			public void onGeolocationPermissionsShowPrompt(String origin,
					GeolocationPermissions.Callback callback) {
				// Grants location only to https origins; a null or non-https origin is refused,
				// and the last argument false means the answer is not remembered.
				boolean secureOrigin = origin != null && "https".equalsIgnoreCase(Uri.parse(origin).getScheme());
				callback.invoke(origin, secureOrigin, false);
			}
			
			@Override
		    public boolean onConsoleMessage(ConsoleMessage cm) {
				// Only when the SETTINGS flag is on: logs the console message and, for scripts
				// served from a /wlcc-sal path, hides the feedback view. The cast requires the
				// context to be a MenuDrawerActivity in that case.
				if (AndroidConstants.SETTINGS){
					if (cm != null && cm.sourceId() != null){
			            Logger.d("SWORDFISH", cm.message() + " line " + cm.lineNumber() + " of " + cm.sourceId());
			            if (cm.sourceId().contains("/wlcc-sal")){
			            	((MenuDrawerActivity) activity).setPreferenceIfShowingFeedback(activity.getString(R.string.isShowFeedback), false);
			            	if (InitialOfferActivity.feedbackContent!=null)
			            		InitialOfferActivity.feedbackContent.setVisibility(View.GONE);
			            }
					}
				}
				
		        // Returning true marks the message as handled, so the WebView does not log it
		        // itself.
		        return true;
		    }

		});
	}

	public static void setOnPageFinished(WebView webview, Context act) {
		// Runs script in the current page that stores the native app version in its localStorage
		// under nativeAppVersion, where page scripts can read it.
		webview.loadUrl("javascript:localStorage.setItem('nativeAppVersion', '" + MenuDrawerActivity.nativeAppVersion + "')");
	}
	
	public static void setUpOnReceivedSSLError(SslErrorHandler handler) {
		handler.cancel(); // Reject pages with SSL certificate errors
	}
	
	public static boolean setUpShouldURLOverride(String url, Context getContext, FragmentActivity act){
		Logger.i("setUpShouldURLOverride", "url: " + url);
        // Unlike the console hook, this branch checks the context type before casting, so other
        // activities skip the feedback update.
        if (getContext instanceof MenuDrawerActivity && url.contains("/wlcc-sal")){
        	((MenuDrawerActivity) getContext).setPreferenceIfShowingFeedback(getContext.getString(R.string.isShowFeedback), false);
        	if (InitialOfferActivity.feedbackContent!=null)
        		InitialOfferActivity.feedbackContent.setVisibility(View.GONE);
        }
		// These side effects run before routing and whatever the return value. Checkout wins over
		// cart when both appear, and the last test matches from=layawayCheckout anywhere in the
		// URL.
		if (url.contains("login?from=checkout") || url.contains("register?from=checkout")){
    		OmnitureConstants.GETLOGINLOCATION = "checkout";
    		LoginActivity.from = "checkout";
    	}
    	else if ((url.contains("login?from=cart") || url.contains("register?from=cart"))){
    		OmnitureConstants.GETLOGINLOCATION = "cart";
    		LoginActivity.from = "cart";
    	}else if(url.contains("from=layawayCheckout")){
    		OmnitureConstants.GETLOGINLOCATION = "layawayCheckout";
    		LoginActivity.from = "layawayCheckout";
    	}
        // Stores the layaway token from the tokenS query parameter under "layawayid" after
        // URL-encoding it. If encoding throws, the raw token is stored instead; an empty or
        // missing token stores nothing.
        if (url.contains("/layaway/") && url.contains("tokenS")) {
			Uri uri = Uri.parse(url);
			String tokenId = uri.getQueryParameter("tokenS");
			if (!TextUtils.isEmpty(tokenId)) {
				try {
					tokenId = URLEncoder.encode(tokenId,"utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				Util.setStringSharedPreference(act, "layawayid", tokenId);
			}
		}
		// From here the first matching test wins. True means an external app was started and the
		// WebView should not load the URL; false lets it load normally.
		if(url.endsWith(".pdf")){
			act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			return true;
		}
		else if(
					url.contains("ftc.gov") || 
					url.contains("protectmyid") || 
					url.contains("omniroot.com")
						)
				{
						act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		                return true;
		}else if(url.contains("tel:"))
			{
				// Opens the dialer with the number filled in rather than placing the call.
				Logger.i("URL_OVERRIDE", "tel url" + url );
				Intent callIntent = new Intent(Intent.ACTION_DIAL);
		        callIntent.setData(Uri.parse(url));
				act.startActivity(callIntent);
				return true;
			}
			else if(url.contains("market://details?id=com.searshc.pharmacy")){
				// Tries the store app first and falls back to the store's web page when no app
				// handles market URIs.
				try {
                    act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.searshc.pharmacy")));
                    
                } catch (ActivityNotFoundException anfe) {
                	act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.searshc.pharmacy")));
                    
                }
				return true;
			}
			else if(url.contains("market://details?id=com."))
			{
				// Any other market URL goes to ActivityUtils.launchPlayStore, which receives only
				// the activity, so the app id in the URL is not passed on.
				Logger.i("URL_OVERRIDE", "overriding playstore url " + url );
		                ActivityUtils.launchPlayStore(act);
		                return true;
		            
		     }
			 /** SYW app banner: opens the app's store page, falling back to the web store. **/
			else if(url.contains("http://www.shopyourway.com/mobile"))
			{
					// This banner test must stay above the host list below, which also matches
					// this host and would open the page in a browser instead of the store.
					Logger.i("URL_OVERRIDE", "SYW App banner clicked");
					try {
		                	act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dordavia.shopyourway")));		
		                    
		                } catch (ActivityNotFoundException anfe) {
		                    act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.dordavia.shopyourway")));
		                }
					
		                return true;
		           
			}
			else if(url.contains("mailto:")){
				Logger.i("URL_OVERRIDE", "email: " + url);
				// Example: mailto:?subject=Hi%20there&body=See%20this gives the subject "Hi there"
				// and the body "See this". Only the first two pieces split on & are used; any
				// later pieces are dropped.
				String[] splitEmailUrl = url.split("&");
				String emailSub = "";
				String emailBody = "";
				try {
					emailSub = URLDecoder.decode(splitEmailUrl[0],"UTF-8");
					emailSub = emailSub.replace("mailto:?subject=", "");
					if(splitEmailUrl.length > 1){
						emailBody = URLDecoder.decode(splitEmailUrl[1],"UTF-8");
						// Collapses runs of two or more whitespace characters into one space, then
						// adds two line breaks after each "Hello".
						emailBody = emailBody.replaceAll("\\s{2,}", " ");
						emailBody = emailBody.replace("body=", "");
					    if (emailBody.contains("Hello")) {
						String lineSeparator = System.getProperty("line.separator");
						emailBody = emailBody.replace("Hello","Hello" + lineSeparator + lineSeparator);
					    	}
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
					
				Logger.i("URL_OVERRIDE", "decoded email: " + emailBody);

				String email = url.replaceAll("mailto:", "");
				Logger.i("TEST", "email is: " + email);
				final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			    emailIntent.setType("text/plain");
			    if (!email.contains("?")){
				    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
			    }
			    emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSub);
			    if(!emailBody.startsWith("?"))
			    {
			    	emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
			    }
			    // The chooser lets the user pick a mail app, and the URL is always consumed here.
			    act.startActivity(Intent.createChooser(emailIntent, "Send Email"));
			    return true;
			}
			else if(url.contains("maps.apple.com") || 
					url.contains("www.landsend.com/customerservice/legal_policies/privacy/") ||
					url.contains("www.aboutads.info/consumers/") ||
					url.contains("www.networkadvertising.org/participating") ||
					url.contains("download.dordavia.com") ||
		    		url.contains("i.dordavia.com/s/d/pdf") ||
		    		url.contains("download.kmart.com") ||
		    		url.contains("i.kmart.com/s/d/pdf") ||
		    		url.contains("citiretailservicesmobile.citibankonline.com/CRS/") ||
		    		url.contains("www.dordavia.com/cstermsofservice") || 
		    		url.contains("www.kmart.com/cstermsofservice") || 
		    		url.contains("www.dordavia.com/csprivacy") || 
		    		url.contains("www.kmart.com/csterms") || 
		    		url.contains("www.kmart.com/csprivacy") || 
		    		url.contains("http://s.syw.net") || 
		    		url.contains("www.shopyourway.com") ||
		    		url.contains("sears.intelliresponse.com")){
				  // URLs on the listed hosts open in an external viewer instead of inside the
				  // WebView.
				  act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				  if (url.contains("www.shopyourway.com")){
				  }
				  return true;
		    }

			// Every URL not matched above stays in the WebView.
			return false;
	}

}
