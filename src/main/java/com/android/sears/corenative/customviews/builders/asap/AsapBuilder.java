/*
 * Fetches category landing page HTML and shows it in a WebView. The source is the AEM host when
 * the "loadAEMContent" flag is "true" and the category is in AppFlagModel.aem65VerticalsArray;
 * otherwise it is the ASAP content host. setAsapView must run first, because it binds asapWebView
 * and installs the WebViewClient that loadPath and loadCertona rely on. loadPath stores
 * primaryPath, which onPageFinished later turns into a digitalData script for AEM pages. Clicked
 * links on the store host are sent to native screens or reloaded through the API index, and PDF
 * links go to an external viewer.
 */
package com.android.sears.corenative.customviews.builders.asap;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.customviews.builders.CategoryLandingPageViewBuilder;
import com.android.sears.corenative.customviews.builders.aem.AemBuilder;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.SetUpUtils;
import com.android.sears.webinterface.WebViewClient_21;
import com.dordavia.android.R;

import org.json.JSONObject;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Scanner;

public class AsapBuilder {

	public static String ASAP_PATH = "/sears/en_us";
	public static String ENTERPRISE_CSS = "shc-enterprise-sears-mobile.1.8.0.css";
	public static String ENTERPRISE_FONT_CSS = "shc-font-style.css";

	static {
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("kmart")) {
			ASAP_PATH = "/kmart/en_us";
			ENTERPRISE_CSS = "shc-enterprise-kmart-mobile.1.8.0.css";
		}
	}

    /**
     * Static initializers run in textual order, so these constants pick up the Kmart values the
     * block above sets. Moving them above that block would freeze the Sears values.
     */
    public static final String ASAP_URL = "https://c.shld.net/content/mobile" + ASAP_PATH;
    public static final String ENTERPRISE_CSS_LINK = "<link rel=\"stylesheet\" type=\"text/css\" " + "href=\""
            + "css/" + ENTERPRISE_CSS + "\" />";
    public static final String ENTERPRISE_FONT_CSS_LINK = "<link rel=\"stylesheet\" type=\"text/css\" " + "href=\""
            + "css/" + ENTERPRISE_FONT_CSS + "\" />";
    private static final String TAG = "AsapBuilder";
	private View asapView;
	private WebView asapWebView;
	private MenuDrawerActivity menuDrawerActivity;
    /**
     * Set by loadPath and read when a page finishes loading; while it is null, subCatArray stays
     * empty.
     */
    private String primaryPath;

	public AsapBuilder(MenuDrawerActivity activity) {
		menuDrawerActivity = activity;
	}

	public void setAsapView(final View view, final CategoryLandingPageViewBuilder categoryLandingPageViewBuilder) {
		asapView = view;
		// The view passed in must contain a WebView with id asapWebView, or the settings calls
		// below fail.
		asapWebView = (WebView) asapView.findViewById(R.id.asapWebView);
		SetUpUtils.setupWebViewSettings(asapWebView.getSettings());
		asapWebView.getSettings().setLoadWithOverviewMode(true);
		asapWebView.setWebViewClient(new WebViewClient_21() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading: " + url);
                if (Util.isAemPage(categoryLandingPageViewBuilder.getCategoryId()) && isAemHost(url)) {
					url = replaceAemHostWithSearsHost(url);
                }
                boolean status = true;
                String host = Uri.parse(url).getHost();
                // Relative links (empty host) and links to the store's own www host are handled in
                // the app. A null host, as in a mailto: link, falls through to the PDF check.
                if (host != null && (host.equals("") || host.equalsIgnoreCase("www." + AndroidConstants.STORE_NAME + ".com"))) {
					// navigateToNativeScreen returns false when no native screen takes the URL;
					// only then is the path and query reloaded through API_INDEX.
					if (!menuDrawerActivity.navigateToNativeScreen(url)) {
						try {
							// A URL without a scheme makes new URL throw MalformedURLException,
							// which is only printed. The method still returns true, so the WebView
							// does not load that link.
							URL url1 = new URL(url);
							String path = url1.getPath();
							if (!TextUtils.isEmpty(url1.getQuery())) {
								path = path + "?" + url1.getQuery();
							}
                            String loadUrl = RoutingConstants.API_INDEX;
                            if (path.startsWith("/")) {
                                loadUrl = RoutingConstants.API_INDEX.substring(0, RoutingConstants.API_INDEX.length() - 1);
							}
                            loadUrl = loadUrl + path;
                            menuDrawerActivity.loadWebView(loadUrl);
						} catch (MalformedURLException e) {
							e.printStackTrace();
						}
					}
                } else if (url.contains("pdf")) {
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.parse(url), "application/pdf");
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						menuDrawerActivity.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(menuDrawerActivity, "There is no any PDF Viewer", Toast.LENGTH_SHORT).show();
					}
				} else {
                    // Returning false lets the WebView load off-site URLs itself.
                    status = false;
                }
                return status;
			}

			// Only logs, then leaves the decision to WebViewClient_21.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.d(TAG, "shouldOverrideUrlLoading: " + request.getUrl());
				return super.shouldOverrideUrlLoading(view, request);
			}

			@Override
			public void onPageFinished(WebView view, String url) {

				view.setVisibility(View.VISIBLE);

                // Same condition loadPath uses, so only pages loaded from AEM get the analytics
                // script.
                if (AppFlagModel.getFlag("loadAEMContent").equalsIgnoreCase("true") && AppFlagModel.aem65VerticalsArray.contains(categoryLandingPageViewBuilder.getCategoryId())) {
					String siteId;
                    if (AndroidConstants.STORE_NAME.equalsIgnoreCase("kmart")) {
                        siteId = "kmartandroid";
					} else {
                        siteId = "searsandroid";
					}
					String pathArr[] = null;
                    // primaryPath holds "_"-separated segments of the form id^level^…^name. For
                    // example, "12^1^Tools_34^2^Drills" gives two objects: Tools with id 12 and
                    // level 1, and Drills with id 34 and level 2. Every segment needs at least one
                    // "^", or reading the level throws.
                    if (primaryPath != null) {
                        pathArr = primaryPath.split("_");
					}
					categoryLandingPageViewBuilder.loadCertonaForAem();
					StringBuilder evalString = new StringBuilder();
					evalString.append("javascript:var subCatArray = []");
					if (pathArr != null) {
						for (int i = 0; i < pathArr.length; i++) {
                            String id = pathArr[i].split("\\^")[0];
                            String level = pathArr[i].split("\\^")[1];
                            String[] name = pathArr[i].split("\\^");
                            // JSONObject.quote escapes each value so it becomes a valid JavaScript
                            // string literal.
                            evalString.append("\n var obj =   {\"name\": " + JSONObject.quote(name[name.length - 1]) + ",\"id\": "
									+ JSONObject.quote(id) + ",\"breadCrumbLevel\": " + JSONObject.quote(level) + "}; subCatArray.push(obj);");
						}
					}

					evalString.append("\n var digitalData = {}");
					// The script reads only the first two subCatArray entries, as vertical and
					// category. pageType is "Vertical" for exactly one entry and "Category"
					// otherwise. With the example above, levelIds is "12_34" and levels is
					// "Tools_Drills". The result is stored in window.bt, and a 'btready' event is
					// then dispatched on the body.
					evalString.append("\n var siteId = \"" + siteId + "\"").append("\n var categoryName, levelId, levels;")
							.append("\n for (var i = 0; i < subCatArray.length; i++) {")
							.append("\n    switch (i) {").append("\n case 0:")
							.append("\ndigitalData.verticalId = subCatArray[i].id;")
							.append("\n digitalData.verticalName = subCatArray[i].name;")
							.append("\n levelId = subCatArray[i].id;").append("\n levels = subCatArray[i].name;")
							.append("\n break;").append("\n case 1:").append("\n categoryName = subCatArray[i].name;")
							.append("\n digitalData.categoryID = subCatArray[i].id;")
							.append("\n digitalData.categoryName = subCatArray[i].name;")
							.append("\n levelId = levelId + \"_\" + subCatArray[i].id;")
							.append("\n levels = levels + \"_\" + subCatArray[i].name;").append("\n break;")
							.append("\n    }").append("\n }").append("\n if (subCatArray.length == 1) {")
							.append("\n    digitalData.pageType = \"Vertical\";").append("\n  } else {")
							.append("\n      digitalData.pageType = \"Category\";").append("\n  }")
							.append("\n  digitalData.levelIds = levelId;").append("\n   digitalData.levels = levels;")
							.append("\n   digitalData.siteId = siteId;")
							.append("\n digitalData.listingPageType = \"Category\";")
							.append("\nwindow.bt = digitalData")
							.append("\nwindow.eventbt = new CustomEvent('btready');")
							.append("\ndocument.querySelector('body').dispatchEvent(window.eventbt);");
					view.evaluateJavascript(evalString.toString(), null);
				} else {
					// Pins the WebView's height to its current measured height.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(view.getLayoutParams());
					params.height = view.getHeight();
					view.setLayoutParams(params);
				}
			}
		});
	}

	private String replaceAemHostWithSearsHost(String urlString) {
        // Replaces every occurrence of AEM_INDEX, not just the leading one.
        return urlString.replace(RoutingConstants.AEM_INDEX, "https://www." + AndroidConstants.STORE_NAME + ".com");
	}

	private boolean isAemHost(String urlString) {
        return !TextUtils.isEmpty(urlString) && urlString.startsWith(RoutingConstants.AEM_INDEX);
	}

	/**
	 * primaryPath is stored first because onPageFinished reads it later. The fetch is a blocking
	 * network read on the caller's thread, which must be the main thread for the WebView; its
	 * caller runs it there, where MenuDrawerActivity allows network access. An IOException is only
	 * printed and leaves the WebView unchanged.
	 */
	public void loadPath(String path, String categoryId, String primaryPath) {
        this.primaryPath = primaryPath;
        if (AppFlagModel.getFlag("loadAEMContent").equalsIgnoreCase("true") && AppFlagModel.aem65VerticalsArray.contains(categoryId)) {
			AemBuilder aemBuilder = new AemBuilder(menuDrawerActivity);
			String pathToLoad = aemBuilder.getPageUrl() + path;
			String content = null;
			try {
				java.util.Scanner scanner = new Scanner(new URL(pathToLoad).openStream(), "UTF-8");
				// With the "\A" delimiter, next() returns the whole stream as one token. An empty
				// response makes hasNext false, so nothing is loaded.
				scanner.useDelimiter("\\A");
				if (scanner.hasNext()) {
					content = scanner.next();
					// Strip the GNF placeholders and the global AEM script from the page.
					content = content.replace("#GNF_INCLUDES#", "");
					content = content.replace("#GNF_HEADER#", "");
					content = content.replace(
							"//c.shld.net/staticassets/Assets_0.90/js/aem-shcGlobalCombine-min.js", "");
					// Removes the script tag that is left empty once the global AEM script URL is
					// stripped above.
					content = content.replaceAll("<script type=\"text/javascript\" src=\"\"></script>", "");
                    // Using the AEM index as the base URL makes relative links in the page resolve
                    // against the AEM host.
                    asapWebView.loadDataWithBaseURL(RoutingConstants.getAemIndex(), content, "text/html", "utf-8",
							null);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			String pathToLoad = AsapBuilder.ASAP_URL + path;
			String content = null;
			try {
				java.util.Scanner scanner = new Scanner(new URL(pathToLoad).openStream(), "UTF-8");
				scanner.useDelimiter("\\A");
				if (scanner.hasNext()) {
					content = scanner.next();
					// The asset base URL makes the appended css/ links resolve to stylesheets
					// bundled in the app's assets.
					asapWebView.loadDataWithBaseURL("file:///android_asset/", content + ENTERPRISE_CSS_LINK
							+ ENTERPRISE_FONT_CSS_LINK, "text/html", "utf-8", null);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void loadCertona(String json) {

		// Backslashes are escaped first so the backslashes added by later replacements are not
		// doubled. The quotes are escaped because the JSON sits inside a double-quoted JavaScript
		// string given to JSON.parse: {"a":1} becomes {\"a\":1}.
		json = json.replace("\\", "\\\\");
		json = json.replace("\t", "\\t");
		json = json.replace("\b", "\\b");
		json = json.replace("\n", "\\n");
		json = json.replace("\r", "\\r");
		json = json.replace("\f", "\\f");
		json = json.replace("'", "\\'");
		json = json.replace("\"", "\\\"");

		// Defines window.certona before certonaRecommendations is called.
		asapWebView.loadUrl("javascript:var s = {}; window.certona = {pageType:\"\"}");
		asapWebView.evaluateJavascript("javascript:window.certonaRecommendations(JSON.parse(\"" + json + "\"));",
				new ValueCallback<String>() {

					@Override
					public void onReceiveValue(String s) {

					}
				});
	}
}
