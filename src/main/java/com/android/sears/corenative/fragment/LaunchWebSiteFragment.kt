/*
 * Shows a fixed web page inside a fragment. onCreateView inflates the view binding and then calls
 * setWebPage, which configures the WebView, starts the page load and attaches a chrome client and
 * a WebViewClient_21 subclass. Both shouldOverrideUrlLoading overloads hand the link decision to
 * SetUpUtils.setUpShouldURLOverride with the fragment's context and activity, while the remaining
 * callbacks only defer to their superclass.
 */
package com.android.sears.corenative.fragment

import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ClientCertRequest
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.fragment.app.Fragment

import com.android.jellyfish.lib.databinding.FragmentLaunchWebSiteBinding
import com.android.sears.utility.SetUpUtils
import com.android.sears.webinterface.WebViewClient_21

class LaunchWebSiteFragment : Fragment() {

    /**
     * Null until onCreateView assigns it, so every WebView access in setWebPage goes through a
     * safe call.
     */
    var binding: FragmentLaunchWebSiteBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLaunchWebSiteBinding.inflate(inflater, container, false)

        // Must run after binding is assigned. If called earlier, each safe call skips, and
        // setupWebViewSettings receives null.
        setWebPage()

        // The !! depends on the assignment just above in this method.
        return binding!!.root
    }

    fun setWebPage() {
        SetUpUtils.setupWebViewSettings(binding?.webView?.settings)
        // These four flags are set after the shared setup, so they override any value it gave the
        // same settings.
        binding?.webView?.settings?.javaScriptEnabled = true
        binding?.webView?.settings?.loadWithOverviewMode = true
        binding?.webView?.settings?.domStorageEnabled = true
        binding?.webView?.settings?.loadsImagesAutomatically = true

        binding?.webView?.loadUrl("https://retailer.example")
        binding?.webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }
        }

        binding?.webView?.webViewClient = object : WebViewClient_21() {
            // This overload reads the link from the request; the String overload below handles the
            // older callback path.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest
            ): Boolean {
                // Returning true tells the WebView not to load the URL itself; false lets it
                // proceed.
                return SetUpUtils.setUpShouldURLOverride(
                    request.url.toString(),
                    context, activity
                )
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // url, context and activity are nullable and are passed through unchecked.
                return SetUpUtils.setUpShouldURLOverride(url, context, activity)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                super.onReceivedSslError(view, handler, error)
            }

            override fun onReceivedClientCertRequest(
                view: WebView?,
                request: ClientCertRequest?
            ) {
                super.onReceivedClientCertRequest(view, request)
            }
        }
    }

    /**
     * newInstance builds the fragment without arguments, so the arguments block in onCreate finds
     * nothing to read.
     */
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment LaunchWebSiteFragment.
         */
        @JvmStatic
        fun newInstance() = LaunchWebSiteFragment()

    }
}
