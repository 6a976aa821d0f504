/*
 * Shows a full-screen WebView for the address passed in the "url" extra and loads it only when its
 * scheme is http or https. WebClient keeps followed links inside this view. It shows a
 * non-cancelable "Loading" dialog from each page start until that page finishes or fails. The
 * dialog is kept in pd so that the next page start, an error or onDestroy can dismiss it.
 */
package com.dordavia.android.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AboutWebActivity extends BaseActivity
{
	public ProgressDialog pd;
	private WebView webview;
	private String webViewUrl;
	
	    @Override
	    protected void onCreate(Bundle savedInstanceState) 
	    {
	        super.onCreate(savedInstanceState);
	    	webViewUrl = getIntent().getStringExtra("url");
	        webview = new WebView(this);
	        webview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
	        webview.setWebViewClient(new WebClient());
	        webview.getSettings().setJavaScriptEnabled(true);
	        // A missing extra or any other scheme leaves the view blank, because nothing is
	        // loaded.
	        if (isWebUrl(webViewUrl))
	        {
	        	webview.loadUrl(webViewUrl);
	        }
	        // The Back key walks the page history first. Once canGoBack is false, the listener
	        // returns false and the activity handles Back normally.
	        webview.setOnKeyListener(new View.OnKeyListener() {	        	
	    		public boolean onKey(View v, int keyCode, KeyEvent event) 
	    		{
	    			boolean handled = false;
	    			if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && webview.canGoBack()) 
	    			{	    				
	    					webview.goBack();
	    					handled = true;
	    			}
	    			return handled;
	    		}
	    	});
	        setContentView(webview);
	    }

	    @Override
	    protected void onDestroy()
	    {
	    	if (pd != null && pd.isShowing())
	    	{
	    		pd.dismiss();
	    	}
	    	super.onDestroy();
	    }

	    private static boolean isWebUrl(String url)
	    {
	    	if (url == null)
	    	{
	    		return false;
	    	}
	    	// The address is trimmed so that surrounding whitespace does not hide the scheme. A
	    	// null scheme, for example from a relative path, fails both equalsIgnoreCase checks
	    	// and yields false.
	    	String scheme = Uri.parse(url.trim()).getScheme();
	    	return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	    }

	       
	    private class WebClient extends WebViewClient
	    {
	    	/**
	    	 * Loading the URL here and returning true keeps link navigation inside this WebView.
	    	 */
	    	public boolean shouldOverrideUrlLoading(WebView view, String url) 
	    	{
	            view.loadUrl(url);
	            return true;
	        }
	    	public void onPageStarted(WebView view, String url, Bitmap favicon)
	    	{
				super.onPageStarted(view, url, favicon);
				// A dialog still showing from an earlier start, such as one left by a redirect, is
				// dismissed first so that dialogs do not stack.
				if (pd != null && pd.isShowing())
				{
					pd.dismiss();
				}
				pd=new ProgressDialog(AboutWebActivity.this);
				pd.setMessage("Loading");
				pd.setCancelable(false);
				pd.show();
			}
	    	public void onPageFinished(WebView view, String url) {
	    		super.onPageFinished(view, url);
	    		if(pd!=null)
	    		{
	    			if(pd.isShowing())
	    			{
	    			pd.dismiss();
	    			}
	    		}
	    	}

	    	public void onReceivedError(WebView view, int errorCode,
	    			String description, String failingUrl) {
	    		super.onReceivedError(view, errorCode, description, failingUrl);
	    		if(pd!=null)
	    		{
	    			if(pd.isShowing())
	    			{
	    			pd.dismiss();
	    			}
	    		}
	    		// The alert reports only the WebView error code, not the description or the
	    		// failing URL.
	    		showAlert("Error occured " + errorCode);
	    	}
	    }
	

}
