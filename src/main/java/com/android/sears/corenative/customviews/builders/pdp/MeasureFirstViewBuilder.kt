/*
 * Builds a fixed-open accordion section of the product page that holds measuring advice, a striped
 * table of the product's "Dimensions:" specification rows and an embedded video player. The caller
 * constructs it, optionally passing the product detail fragment whose scroll view and scroll
 * events it borrows. It then calls setMeasureFirstView with the product, which styles the header
 * and fills the body through populateMeasureFirstView. When no dimensions section exists, the
 * accordion asks PdpViewBuilder to take it out of the page. A load flag kept by the WebView client
 * is shared with the scroll callback, which pauses the player once it leaves the screen and
 * resumes it when any part returns.
 */
package com.android.sears.corenative.customviews.builders.pdp

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.android.sears.corenative.components.Accordion
import com.android.sears.corenative.fragment.ProductDetailFragment
import com.android.sears.corenative.modals.pdp.SofthardProductdetail
import com.android.sears.corenative.utils.Util
import com.dordavia.android.R

class MeasureFirstViewBuilder(private val context: Context, productDetailFragment: ProductDetailFragment?) :
    Accordion(context, context.getString(R.string.measure_twice_order_once)),
    Accordion.IAccordionListener, ProductDetailFragment.SetOnProductDetailFragmentListeners {
    lateinit var scrollView: NestedScrollView
    val view: View =
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.pdp_measure_first,
            null
        )

    private lateinit var item: SofthardProductdetail
    lateinit var displayYoutubeVideo: WebView
    /**
     * True only between a page-finished callback and the next commit-visible callback or
     * intercepted link; while it is false, scrolling neither pauses nor resumes the WebView.
     */
    var isWebViewLoaded:Boolean = false
    lateinit var frameVideo : String

    /**
     * With no fragment, scrollView stays unassigned and no scroll listener is registered, so
     * scroll callbacks reach this object only through that registration.
     */
    init {
        if (productDetailFragment != null) {
            scrollView = productDetailFragment.nestedScrollView
            productDetailFragment.setProductDetailFragmentScrollListner(this)

            setEnableClicks(true)
        }
    }

    fun setMeasureFirstView(productDetail: SofthardProductdetail) {
        item = productDetail
        // Hidden both when specification is null and when it is an empty list.
        accordionView.visibility = if (item.specification != null && item.specification.isNotEmpty()
        ) View.VISIBLE
        else View.GONE
        setAccordianListener(this)
        setEnableClicks(false)

        // INVISIBLE rather than GONE keeps the arrow's space in the header, so the title does not
        // shift.
        accordionView.findViewById<View>(R.id.accArrow).visibility = View.INVISIBLE
        val text = accordionView.findViewById<TextView>(R.id.accTitle)
        if (text != null) {
            text.typeface = Typeface.DEFAULT_BOLD
            text.setTextColor(Color.BLACK)
        }
        hideDividerLine()
        // item was assigned at the top of this method and must be set before
        // populateMeasureFirstView reads its specification.
        populateMeasureFirstView()
        setNonCollapsibleView()
    }

    private fun populateMeasureFirstView() {
        val layoutInflater = LayoutInflater.from(context)
        val mainScrollView = layoutInflater.inflate(R.layout.pdp_measure_first_detail, null)
        val measurementInfo: TextView =
            mainScrollView.findViewById<View>(R.id.textView_measurement) as TextView
        var detailItems : MutableList<String>? = null
        var flag = false
        val htmlString = "Get the Right Size for your Space:<br/>" +
                "\u2022 Make sure it fits by measuring the opening for your appliance<br/>" +
                "\u2022 Take special note of\u00a0<b> clearance needed for hinges and doors</b> <br/>" +
                "\u2022 PLEASE NOTE\u00a0<b>clearance for appliance doors to open around walls and cabinets</b> " +
                "<br/>" +
                "\u2022 Use the product dimensions to walk the path for your installation <br/>" +
                "\u2022 Be sure your appliance will fit through doorways, stairways and narrow places"
        measurementInfo.text = Html.fromHtml(htmlString)
        if (item.specification != null) {
            for (specIndex in item.specification.indices) {
                // contentEquals needs an exact match, trailing colon included; because of the
                // break below, only the first matching section is shown.
                if (item.specification[specIndex].label.contentEquals("Dimensions:")) {
                    val specification =
                        item.specification[specIndex]
                    if (specification.attributes != null) {
                        val layout : LinearLayout = mainScrollView.findViewById(R.id.prdSpecsDetailsContainer)
                        val specString = specification.attributes
                        detailItems = mutableListOf()
                        detailItems.addAll(specString)
                        val size = detailItems.size
                        val layouts = arrayOfNulls<View>(size)
                        for (i in 0 until size) {
                            layouts[i] = layoutInflater.inflate(R.layout.pdp_measure_first_specs_detail_item, null)
                            val specValue = layouts[i]!!.findViewById<TextView>(R.id.prdSpecDetailName)
                            val specLabel = layouts[i]!!.findViewById<TextView>(R.id.prdSpecValue)

                            val mainLL =
                                layouts[i]!!.findViewById<View>(R.id.main_linear_layout) as LinearLayout
                            // Rows 0, 2, 4 and so on get a light gray background, which stripes
                            // the table.
                            if (i % 2 == 0) {
                                mainLL.setBackgroundColor(Color.LTGRAY)
                            }
                            try {
                                // An attribute reads "name(unit):value"; the unit moves after the value
                                val value = detailItems[i]
                                val parts =
                                    value.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                                        .toTypedArray()
                                // For "Width (in):30", parts is ["Width (in)", "30"], name becomes
                                // "Width " and secValue "(in)". The value view then reads "30
                                // (in)", while a name with no parenthesis shows parts[1] alone.
                                var name = parts[0]
                                var secValue = ""
                                if (name.contains("(")) {
                                    name = parts[0].substring(0, parts[0].indexOf("("))
                                    secValue = parts[0]
                                        .substring(parts[0].indexOf("("), parts[0].indexOf(")") + 1)
                                }
                                specValue.text = name
                                specLabel.text = if (secValue.isNotEmpty()) {
                                    parts[1] + " " + secValue
                                } else {
                                    parts[1]
                                }
                            } catch (e: Exception) {
                                // A row without a colon, or one like "Height:" whose empty tail
                                // dropLastWhile removes, has no parts[1]. The resulting exception
                                // lands here, and the raw attribute text goes into the name view.
                                e.printStackTrace()
                                specValue.text = detailItems[i]
                            }
                            layout.addView(layouts[i])
                        }
                    }
                    // Set even when attributes is null, so a Dimensions section without attributes
                    // still keeps the accordion.
                    flag = true
                    break
                }
            }
            // Without a dimensions section this accordion is dropped from the product page
            if (!flag) {
                PdpViewBuilder.getInstance().removeFromPdpView(accordionView)
                PdpViewBuilder.getInstance().setImageCarousal()
            }
        }

        // The iframe source appends the result of Util.getYoutubeVideoId for a fixed URL to the
        // embed path, followed by fixed player query parameters, and fills the whole WebView at
        // 100% width and height.
        val getFrame =
            "<html>\n"               +
                    "<body>\n"        +
                    "<iframe width=\"100%\" height=\"100%\"\n"              +
                    "src=\"https://www.youtube.com/embed/"             +
                        Util.getYoutubeVideoId("https://videos.retailer.example/store/product/embed/ArQmU4IzIq4")+
                    "?controls="       +
                    1        +
                    "&fs="           +
                    0            +
                    "&modestbranding="+
                    1               +
                    "&rel="          +
                    0               +
                    "\"\n"         +
                    "allowfullscreen=\"\" frameborder=\"0\"></iframe>\n" +
                    "</body>\n" +
                    "</html>"

        displayYoutubeVideo = mainScrollView.findViewById(R.id.mWebView)
        displayYoutubeVideo.setWebViewClient(object : WebViewClient() {
            // Links are not followed; the embedded page is reloaded instead
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Clearing the flag before the reload stops scroll handling until the reloaded
                // page reports finished.
                isWebViewLoaded = false
                view.reload()
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                isWebViewLoaded = true
            }

            override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                // Clearing the flag here means a page that becomes visible without a later finish
                // callback is left alone by scroll handling.
                isWebViewLoaded = false
            }
        })
        val webSettings = displayYoutubeVideo.getSettings()
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.pluginState = WebSettings.PluginState.ON
        // Allows the embedded player to start media playback without a user tap.
        webSettings.mediaPlaybackRequiresUserGesture = false

        // Passing true also removes disk-cached files; together with clearHistory, each population
        // starts the player page fresh.
        displayYoutubeVideo.clearCache(true)
        displayYoutubeVideo.clearHistory()
        // The HTML is passed inline with an explicit encoding and no base URL.
        displayYoutubeVideo.loadData(getFrame, "text/html", "utf-8")
        // Passes the filled content to the Accordion superclass as its body.
        super.insertView(mainScrollView)
    }

    override fun onAccordionFirstOpen(dropdownView: LinearLayout?): Boolean {
        return true
    }

    override fun onAccordionOpen(dropdownView: LinearLayout) {

    }

    override fun onAccordionClose(dropdownView: LinearLayout) {

    }

    override fun onProductDetailFragmentScrollChange() {
        val scrollBounds = Rect()
        scrollView.getHitRect(scrollBounds)
        // isInitialized covers scroll events that arrive before populateMeasureFirstView has set
        // the WebView.
        if (this::displayYoutubeVideo.isInitialized && isWebViewLoaded) {
            // getLocalVisibleRect returns true while any part of the WebView is on screen, so the
            // player resumes then and is paused once it scrolls fully out of view.
            if (displayYoutubeVideo?.getLocalVisibleRect(scrollBounds)!!) {
                  displayYoutubeVideo?.onResume()
            } else {
                 displayYoutubeVideo?.onPause()

            }


        }
    }

}
