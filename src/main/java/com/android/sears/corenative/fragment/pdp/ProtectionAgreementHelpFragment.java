/*
 * Shows a full-frame dialog that explains protection agreement plans. It has two grids of
 * agreement options and a native scrolling body of images, benefit rows and expandable accordions.
 * onCreateView reads the arguments and sets isRepairFlow when the first supplied agreement's name
 * contains "Repair". It then calls setTitle and initView, which both branch on that flag, so the
 * flag must be settled before either runs. Tapping a terms link hides the native body and loads a
 * page into an embedded web view. Back, from the hardware key or the go_back view, walks web
 * history, then returns to the native body, and dismisses the dialog only when the web container
 * is not visible.
 */
package com.android.sears.corenative.fragment.pdp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.SpaceItemDecoration;
import com.android.sears.corenative.components.Accordion;
import com.android.sears.corenative.constants.NetworkUrls;
import com.android.sears.corenative.customviews.builders.pdp.PdpViewBuilder;
import com.android.sears.corenative.modals.pdp.ProtectionAgreement;
import com.android.sears.corenative.modals.pdp.ProtectionAgreement_;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.SetUpUtils;
import com.android.sears.webinterface.WebViewClient_21;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ProtectionAgreementHelpFragment extends DialogFragment {


    /**
     * Bundle key for a ProtectionAgreement; it is read with Bundle.get and cast, so the stored
     * value must be that type or absent.
     */
    public static final String EXTRA_PA = "extra_protection_agreement";
    /**
     * Bundle key for the preselected position passed to the adapter; if absent, getInt yields 0.
     */
    public static final String EXTRA_CURRENT_SELECTED_PA_INDEX = "extra_current_selected_index";
    /**
     * Passed to the adapter only once, in onCreateView, so it must be set before the view is
     * created to reach the lists.
     */
    private AgreementSelectionListener agreementSelectionListener;
    /**
     * Stays false unless onCreateView finds "Repair" in the first agreement's name; setTitle and
     * initView both branch on it.
     */
    private boolean isRepairFlow;
    private WebView webView;
    /**
     * Same view as paNativeView, since both are looked up by the pa_scroll id.
     */
    NestedScrollView scrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame around the content, with a slide animation style as the theme.
        this.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.LeaseSlideAnimation);
        // The builder singleton may not exist (for example, when opened outside a product page),
        // so it is null-checked before toggling its carousel video.
        if (PdpViewBuilder.getInstance() != null) {
            PdpViewBuilder.getInstance().playPauseCarousalVideo();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window animations are set here because the dialog and its window exist by this point in
        // the lifecycle.
        getDialog().getWindow().setWindowAnimations(R.style.LeaseSlideAnimation_Window);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An anonymous Dialog subclass routes the system back key through backPressed instead of
        // the default dismiss.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                backPressed();
            }
        };
    }

    /**
     * Three outcomes. If the web container is showing and has history, it goes back one page. If
     * it is showing with no history, it swaps back to the native body. Otherwise it dismisses the
     * dialog.
     */
    private void backPressed() {
        // webView is null before onCreateView runs, so back then falls through to dismissing.
        if (webView != null && webViewContainer.getVisibility() == View.VISIBLE) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                // Web history is left as is. The next terms tap loads the agreement URL again on
                // top of it.
                webViewContainer.setVisibility(View.GONE);
                paNativeView.setVisibility(View.VISIBLE);
            }
        } else {
            dismissAllowingStateLoss();
        }
    }


    private ProgressBar progressBar;
    private View webViewContainer;
    /**
     * Same view as scrollView; toggled opposite to webViewContainer.
     */
    View paNativeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's own LayoutParams are not applied.
        View view = inflater.inflate(R.layout.protection_agreement_help, null);
        RecyclerView rvList = view.findViewById(R.id.available_agreement_list);
        RecyclerView secondRvList = view.findViewById(R.id.available_agreement_list1);
        // Each RecyclerView needs its own LayoutManager instance, because one manager cannot be
        // attached to two lists; both use 3 columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getContext(), 3);

        rvList.setLayoutManager(gridLayoutManager);
        secondRvList.setLayoutManager(gridLayoutManager1);
        // Position 0 always holds an empty ProtectionAgreement_, and supplied agreements follow
        // from position 1. With no arguments, the list holds only that entry.
        List<ProtectionAgreement_> list = new ArrayList<>();
        list.add(new ProtectionAgreement_());
        int selectedIndex = 0;
        if (getArguments() != null) {
            Bundle extras = getArguments();
            ProtectionAgreement protectionAgreement = (ProtectionAgreement) extras.get(EXTRA_PA);
            // With arguments present but no index key, this is 0, the empty leading entry.
            selectedIndex = extras.getInt(EXTRA_CURRENT_SELECTED_PA_INDEX);
            if (protectionAgreement != null && protectionAgreement.getProtectionAgreements() != null) {
                list.addAll(protectionAgreement.getProtectionAgreements());
                // Only the first agreement's name is tested, and the match is case-sensitive:
                // "Repair" sets the flag, "repair" does not.
                if (protectionAgreement.getProtectionAgreements().get(0).getName().contains("Repair"))
                    isRepairFlow = true;
            }
        }
        scrollView = view.findViewById(R.id.pa_scroll);
        view.findViewById(R.id.backtotop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Back-to-top handler: returns the native scroll view to offset 0 with a smooth
                // scroll.
                scrollView.fling(0);
                scrollView.smoothScrollTo(0, 0);
            }
        });
        webView = view.findViewById(R.id.pa_webview);
        progressBar = view.findViewById(R.id.progressBar);
        webViewContainer = view.findViewById(R.id.pa_webview_container);
        // Looked up by the same id as scrollView, so both fields hold one view.
        paNativeView = view.findViewById(R.id.pa_scroll);
        // Must follow the assignments of webView and progressBar: setup configures webView, and
        // its client callbacks toggle progressBar.
        setupWebView();
        // Runs after the arguments are read, so isRepairFlow is already final here.
        setTitle(view);
        // One adapter instance is shared by both grids, so they show the same data and the same
        // selection.
        ProtectionAgreementAdapter adapter = new ProtectionAgreementAdapter(agreementSelectionListener, selectedIndex);
        adapter.setData(list);


        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
        // One decoration instance adds the same spacing to both lists.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(spacingInPixels);
        rvList.addItemDecoration(itemDecoration);
        rvList.setAdapter(adapter);
        secondRvList.addItemDecoration(itemDecoration);
        secondRvList.setAdapter(adapter);
        // Fills main_container with the benefit sections; depends on isRepairFlow being set above.
        initView(inflater, view.findViewById(R.id.main_container));
        // The on-screen back control uses the same three-way logic as the hardware back key.
        view.findViewById(R.id.go_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backPressed();
            }
        });
        return view;
    }

    /**
     * Only the repair flow changes the text; otherwise both title views keep the text from the
     * layout. Both receive the same string.
     */
    protected void setTitle(View view) {
        if (isRepairFlow) {
            TextView title = view.findViewById(R.id.title);
            TextView title1 = view.findViewById(R.id.title1);
            title.setText(R.string.repair_protection_agreement_title);
            title1.setText(R.string.repair_protection_agreement_title);
        }

    }


    /**
     * Makes one clickable span from the first "Terms" through the end of the first "Conditions".
     * For "Read Terms and Conditions", termsStart is 5 and conditionsStart is 15, so the span
     * covers 5 to 25. Both words must appear with "Terms" first; otherwise indexOf gives -1 or a
     * reversed range that setSpan rejects.
     */
    public void termsCondition(String myString, TextView myTextView) {
        int termsStart = myString.indexOf("Terms");
        int conditionsStart = myString.indexOf("Conditions");
        // Without LinkMovementMethod, taps on the ClickableSpan would not reach its onClick.
        myTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // SPANNABLE makes getText return a mutable Spannable, so the span added below changes the
        // displayed text in place.
        myTextView.setText(myString, TextView.BufferType.SPANNABLE);
        Spannable spans = (Spannable) myTextView.getText();
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                // Swaps to the web container and loads the agreement page; backPressed later
                // reverses the swap.
                webViewContainer.setVisibility(View.VISIBLE);
                paNativeView.setVisibility(View.GONE);
                webView.loadUrl(NetworkUrls.PROTECTION_AGREEMENT_URL);
            }

            @Override
            public void updateDrawState(final TextPaint textPaint) {
                // Replaces the default link styling with blue, underlined text.
                textPaint.setColor(getContext().getResources().getColor(R.color.blue));
                textPaint.setUnderlineText(true);
            }
        };
        // span runs from "Terms" through the end of "Conditions"
        spans.setSpan(clickableSpan, termsStart, conditionsStart + 10,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Because a parent is given, inflate attaches the layout to container and returns container
     * itself, so the later findViewById calls search the whole container. It fills the header
     * images and terms links, then builds rows and accordions that differ between the repair and
     * standard flows. In both flows it adds, in order, risk-free, service promise, 25% savings and
     * transferable accordions to one holder.
     */
    protected void initView(LayoutInflater inflater, final LinearLayout container) {
        View view = inflater.inflate(R.layout.repair_protection_agreement_help, container);
        ImageView imageView = view.findViewById(R.id.imageview1);
        // Each image is resized to screen width with height 0, which lets Picasso keep the aspect
        // ratio.
        int width = Util.getScreenWidth(getContext());
        Picasso.get()
                .load("https://images.example/is/image/Sears/PA_Image_Replace%20What%20We%20Cant%20Fix2x")
                .resize(width, 0)
                .into(imageView);
        ImageView imageView1 = view.findViewById(R.id.imageView2);
        Picasso.get()
                .load("https://images.example/is/image/Sears/PA%5FImage%5FEvery%20Job%20Done%20Right2x")
                .resize(width, 0)
                .into(imageView1);
        ImageView imageView2 = view.findViewById(R.id.imageView3);
        Picasso.get()
                .load("https://images.example/is/image/Sears/PA%5FImage%5FWe%20Cover%20All%20Repairs2x")
                .resize(width, 0)
                .into(imageView2);
        ImageView imageView3 = view.findViewById(R.id.imageView4);
        Picasso.get()
                .load("https://images.example/is/image/Sears/PA%5FImage%5FAdditional%20Benefits2x")
                .resize(width, 0)
                .into(imageView3);


        TextView termsTextView = view.findViewById(R.id.terms_and_condition);
        // The same string is used for both terms views; each call creates its own ClickableSpan.
        String paUrl = getContext().getResources().getString(R.string.pa_url);
        termsCondition(paUrl, termsTextView);
        TextView termsTextView1 = view.findViewById(R.id.terms_and_condition1);
        termsCondition(paUrl, termsTextView1);


        LinearLayout annualPreventiveHolder = view.findViewById(R.id.annual_preventive_accordion_holder);
        LinearLayout ethanolDamageLayout = view.findViewById(R.id.ethanol_damage);

        RelativeLayout servicesavingLayout = view.findViewById(R.id.saving_on_consumable_part);
        RelativeLayout servicesWarrantyLayout = view.findViewById(R.id.service_during_warranty);
        RelativeLayout searshomeServiceLayout=view.findViewById(R.id.sears_home_service);
        RelativeLayout nolemonLayout = view.findViewById(R.id.no_lemon);

        TextView tvTitle1 = view.findViewById(R.id.text1_title);
        TextView tvdesc1 = view.findViewById(R.id.text1_desc);
        ImageView iconImage1 = view.findViewById(R.id.icon5);

        TextView tvTitle2 = view.findViewById(R.id.text2_title);
        TextView tvdesc2 = view.findViewById(R.id.text2_desc);
        ImageView iconImage2 = view.findViewById(R.id.icon4);


        // Repair flow: hides the home-service row, cosmetic defects and annual preventive holder,
        // and adds manufacturer's-defects and ethanol accordions. Standard flow: hides the savings
        // row, shows the no-lemon and warranty rows, adds the annual preventive accordion and
        // hides the ethanol holder.
        if (isRepairFlow) {

            searshomeServiceLayout.setVisibility(View.GONE);
            View cosmeticDefects = view.findViewById(R.id.cosmetic_defects);
            cosmeticDefects.setVisibility(View.GONE);
            //repair services
            annualPreventiveHolder.setVisibility(View.GONE);
            final SpannableString replacSpannableString = new SpannableString("Manufacturer's Defects");
            ProtectionAgreementAccordion manufactureAccordion = new ProtectionAgreementAccordion(getContext(), replacSpannableString);
            LinearLayout manufacturerAccordian = view.findViewById(R.id.manufacturer_defect_accord);
            manufacturerAccordian.addView(manufactureAccordion.getAccordionView());
            manufactureAccordion.setAccSubTitle("We'll repair defects the warranty doesn't cover");
            manufactureAccordion.setLongDescriptionText("The warranty only covers defects in material and workmanship. Our Protection Agreements cover items that can wear out from everyday use, including filters, belts, light bulbs, etc.");

            // The two shared feature rows swap text and icon between flows: here row 1 is power
            // surge and row 2 is wear and tear; the else branch reverses them.
            tvTitle1.setText("Power Surge Protection");
            tvdesc1.setText("We'll repair electrical damage due to storms or blackouts.");
            iconImage1.setImageResource(R.drawable.lightning_bolt);

            tvTitle2.setText("Normal Wear and Tear");
            tvdesc2.setText("We'll cover the cost of repairs needed to maintain your product due to everyday use");
            iconImage2.setImageResource(R.drawable.settings_icon_pa);

            final SpannableString ethanolSpannableString = new SpannableString("Ethanol Damage");
            ProtectionAgreementAccordion ethanolAccordion = new ProtectionAgreementAccordion(getContext(), ethanolSpannableString);
            ethanolDamageLayout.addView(ethanolAccordion.getAccordionView());
            ethanolAccordion.setAccSubTitle("We'll cover the cost to fix mower and tractor engines damaged by ethanol");
            ethanolAccordion.setLongDescriptionText("While ethanol can improve gas mileage, it can also be tough on rubber and plastic parts and eventually lead to the corrosion of essential engine parts.");

        } else {

            servicesavingLayout.setVisibility(View.GONE);
            nolemonLayout.setVisibility(View.VISIBLE);
            servicesWarrantyLayout.setVisibility(View.VISIBLE);
            final SpannableString replacSpannableString = new SpannableString("Annual Preventive Maintenance");
            ProtectionAgreementAccordion annualPreventiveAccordian = new ProtectionAgreementAccordion(getContext(), replacSpannableString);
            annualPreventiveHolder.addView(annualPreventiveAccordian.getAccordionView());
            annualPreventiveAccordian.setAccSubTitle("We'll fix small problems before they become big ones.");
            annualPreventiveAccordian.setLongDescriptionText("We'll cover one Sears Repair preventative maintenance check-up, at your request, during each year of your Agreement.");

            tvTitle1.setText("Normal Wear and Tear");
            tvdesc1.setText("We'll cover the cost of repairs needed to maintain your product due to everyday use");
            iconImage1.setImageResource(R.drawable.settings_icon_pa);

            tvTitle2.setText("Power Surge Protection");
            tvdesc2.setText("We'll repair electrical damage due to storms or blackouts.");
            iconImage2.setImageResource(R.drawable.lightning_bolt);
            ethanolDamageLayout.setVisibility(View.GONE);
        }
        // Children appear in the order they are added. Repair-only replacement comes first, then
        // risk-free, then standard-only food reimbursement, service promise, 25% savings and
        // transferable.
        LinearLayout riskFreeLayout = view.findViewById(R.id.risk_free_cancellation);
        if (isRepairFlow) {
            final SpannableString manfcSpannableString = new SpannableString("Replacement Batteries, Belt & Tires");
            ProtectionAgreementAccordion replaceAccordian = new ProtectionAgreementAccordion(getContext(), manfcSpannableString);
            riskFreeLayout.addView(replaceAccordian.getAccordionView());
            replaceAccordian.setAccSubTitle("We'll cover the cost of essential parts needed to keep your product working");
            replaceAccordian.setLongDescriptionText("Items such as tractor batteries, rechargeable camcorder and digital camera batteries, micro-display lamps and refrigerator LED bulbs are all covered.");
            Util.setMarginToView(getContext(), replaceAccordian.getAccordionView());
        }


        final SpannableString riskFreeSpannableString = new SpannableString("Risk-Free Cancellation");
        ProtectionAgreementAccordion riskFreeAccordion = new ProtectionAgreementAccordion(getContext(), riskFreeSpannableString);
        riskFreeLayout.addView(riskFreeAccordion.getAccordionView());
        riskFreeAccordion.setAccSubTitle("You may cancel your contract at any time.");
        // Rendered through Html.fromHtml, so each <br> becomes a line break, while the literal \n
        // collapses to whitespace.
        riskFreeAccordion.setLongDescriptionText("During any time within the full manufacturer\u2019s warranty period (parts & labor) you will receive a 100% refund of the purchase price paid for this Agreement. During the first sixty (60) days of the term you will receive a 100% refund of the purchase price paid for this Agreement.<br>\n" +
                "After the first sixty (60) days of the term or after the expiration of the full manufacturer\u2019s warranty for the Covered Product (whichever occurs last), excluding warranties covering component parts of the Covered Product, we will refund the purchase price allocable to the remainder of the Term of this Agreement prorated on a monthly basis, less any claims paid.<br>\n" +
                "Cancellation provision varies by state.");
        Util.setMarginToView(getContext(), riskFreeAccordion.getAccordionView());


        if (!isRepairFlow) {
            final SpannableString riskFreeSpannableString2 = new SpannableString("Up to $300 Food Reimbursement");
            ProtectionAgreementAccordion accordian1 = new ProtectionAgreementAccordion(getContext(), riskFreeSpannableString2);
            riskFreeLayout.addView(accordian1.getAccordionView());
            accordian1.setAccSubTitle("We'll pay for your spoiled food.");
            accordian1.setLongDescriptionText("We'll give you up to $300 per incident for spoiled food caused by a covered refrigerator or freezer mechanical failure. Once the mechanical failure has been verified, file a claim within 14 days. To file your claim, visit \nwww.benefits.example.");
            Util.setMarginToView(getContext(), accordian1.getAccordionView());
        }
        final SpannableString riskFreeSpannableString3 = new SpannableString("Service Promise ");
        ProtectionAgreementAccordion accordian2 = new ProtectionAgreementAccordion(getContext(), riskFreeSpannableString3);
        riskFreeLayout.addView(accordian2.getAccordionView());
        // Empty subtitle; only the title and long description carry text.
        accordian2.setAccSubTitle("");
        accordian2.setLongDescriptionText("If we can\u2019t repair your kitchen or laundry appliance on our first attempt and you can\u2019t use your product as a result, we\u2019ll provide up to a $50 rental reimbursement or allowance.");
        Util.setMarginToView(getContext(), accordian2.getAccordionView());

        final SpannableString riskFreeSpannableString4 = new SpannableString("Save 25% On Non-Covered Parts and Repairs");
        ProtectionAgreementAccordion accordian3 = new ProtectionAgreementAccordion(getContext(), riskFreeSpannableString4);
        riskFreeLayout.addView(accordian3.getAccordionView());
        accordian3.setAccSubTitle("Spend less on accessories like water filters and more");
        // The <font color> tag is honored by Html.fromHtml, so the address line shows in blue.
        accordian3.setLongDescriptionText("We'll reimburse you for 25% of the price of non-covered parts like water filters, refrigerator coil brushes and dryer brushes purchased from any Sears in-home technician, Sears or Sears affiliated store. Make sure to keep your receipt and visit <br>\n<font color=\"blue\">www.benefits.example.</font><br><br>\n" +
                "You'll also receive a 25% discount off the price paid on any service performed or related parts provided by Sears Repair that isn't covered by this agreement.");
        Util.setMarginToView(getContext(), accordian3.getAccordionView());

        // Texts are set before addView, which works because the accordion's views already exist
        // after construction. Unlike the entries above, this one gets no setMarginToView call.
        ProtectionAgreementAccordion transferableAccordian = new ProtectionAgreementAccordion(getContext(), new SpannableString("Transferrable to a New Owner"));
        transferableAccordian.setAccSubTitle("Coverage may be transferred to the new product owner by contacting 1-800-555-0100.");
        transferableAccordian.setLongDescriptionText("Moving and leaving your appliances behind? The Protection Agreement may be transferred to the new owner.");
        riskFreeLayout.addView(transferableAccordian.getAccordionView());
    }

    /**
     * Must be called before onCreateView; a later call does not reach the adapter already created.
     */
    public void setAgreementSelectionListener(AgreementSelectionListener agreementSelectionListener) {
        this.agreementSelectionListener = agreementSelectionListener;
    }

    /**
     * Fits pages to the view width with wide viewport and overview mode. It uses a hardware layer
     * on API 19 and up and a software layer below, and installs a client that only drives the
     * progress bar and link routing.
     */
    private void setupWebView() {

        SetUpUtils.setupWebViewSettings(webView.getSettings());
        SetUpUtils.setWebChromeClient(webView, getContext());
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.requestFocus();
        if (Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // The spinner shows from page start until the page finishes or any SSL, network or HTTP
        // error arrives.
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
                // Any certificate error cancels the load instead of proceeding, and the spinner is
                // hidden.
                handler.cancel();
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                progressBar.setVisibility(View.GONE);
            }


            // Older error callback signature, kept alongside the request-based one so the spinner
            // also hides where this form is delivered.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                progressBar.setVisibility(View.GONE);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The decision is delegated to SetUpUtils; returning true tells the WebView not to
                // load that URL itself.
                return SetUpUtils.setUpShouldURLOverride(url, getContext(), getActivity());
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Callback receiving the index chosen in the grid adapter.
     */
    public interface AgreementSelectionListener {
        void onAgreementSelection(int selectedIndex);
    }

    /**
     * Accordion using a custom layout. After the base constructor returns, it caches the close
     * label and icon from the accordion view and the long-description view from the collapse view,
     * then registers itself as listener.
     */
    public class ProtectionAgreementAccordion extends Accordion implements Accordion.IAccordionListener {
        TextView closeTextView;
        ImageView iconImageView;
        TextView longDescription;
        final Context context;

        public ProtectionAgreementAccordion(Context context, SpannableString spannableString) {
            super(context, spannableString, Accordion.ACCORDION_TYPE.CUSTOM);
            this.context = context;
            // Looked up only after super(...) returns, since the base builds the views these
            // lookups search.
            closeTextView = getAccordionView().findViewById(R.id.close_action);
            longDescription = getAccCollapseView().findViewById(R.id.long_description);
            iconImageView = getAccordionView().findViewById(R.id.accordian_icon);
            setAccordianListener(this);
        }

        public void setLongDescriptionText(String longDescriptionText) {
            // Parsed as HTML, so callers may pass tags such as <br> and <font>.
            longDescription.setText(Html.fromHtml(longDescriptionText));
        }

        public void setIcon(int resId) {
            iconImageView.setImageResource(resId);
        }

        @Override
        protected int getCustomLayout() {
            return R.layout.protection_agreement_accordian;
        }

        /**
         * Listener callbacks are empty; the class registers itself so the base has a listener.
         */
        @Override
        public void onAccordionClose(LinearLayout linearLayout) {

        }

        @Override
        public boolean onAccordionFirstOpen(LinearLayout linearLayout) {
            return false;
        }

        @Override
        public void onAccordionOpen(LinearLayout linearLayout) {

        }
    }
}
