/*
 * Shows one of several modal dialogs, chosen by the key string in mDialogFor. A constructor sets
 * that key together with title, subtitle, legal, price and image strings. onCreateDialog builds a
 * Dialog whose back key is routed to backPressed. onCreateView then inflates and fills the layout
 * for the key in a switch, and after the switch a second key-based chain wires the close, upgrade
 * and link handlers. onStart and onResume resize the window for some keys, and onResume also asks
 * the host MenuDrawerActivity to hide its app message. Only the key is written to the saved-state
 * bundle, so it is the one value restored after recreation.
 */
package com.android.sears.corenative.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.sears.CouponCenter.fragments.CouponDetailsFragment;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.coremodule.models.AppUpgradeModel;
import com.android.sears.corenative.customviews.ButtonSansNormal;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.ActivityUtils;
import com.android.sears.utility.OmnitureUtils;
import com.android.sears.webinterface.WebViewClient_21;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

public class NativeDialogFragment extends DialogFragment {
    /**
     * Key that selects the layout in onCreateView, the back-key action in backPressed and the
     * window sizing in onStart and onResume. The switch statements match it case-sensitively,
     * while the if chains use equalsIgnoreCase.
     */
    private String mDialogFor;
    /**
     * Host context passed in by the constructors. It is cast to MenuDrawerActivity in onResume and
     * in the login click, so it must be that activity whenever those paths run.
     */
    private Context mBaseactivity;
    /**
     * Display strings that each key reads selectively: beforeLoginDialog uses mImageUrl, mTitle
     * and mSubTitle, while AppMessage uses mTitle and mSubTitle together with mLegal.
     */
    private String mTitle, mSubTitle, mImageUrl, mEndTime;
    /**
     * mPrice is read only by MapPricingDescription and mLegal only by AppMessage.
     */
    private String mPrice, mLegal;
    private boolean mMapVariant;
    /**
     * Assigned only for AppFeatureUpgrade, where it renders the page from
     * AppUpgradeModel.getModalDapUrl().
     */
    private WebView webView;

    @Override
    public void onResume() {
        super.onResume();
        // Stretches the window to the full display width and to 100 pixels less than the display
        // height. On a 1080x1920 display the window becomes 1080x1820.
        if (("AppMessage".equalsIgnoreCase(mDialogFor)) || ("layawayDescriptionDialog".equalsIgnoreCase(mDialogFor))) {
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels - 100;
            getDialog().getWindow().setLayout(width, height);
        }
        // Runs on every resume when a context was supplied; the cast requires that context to be a
        // MenuDrawerActivity.
        if (mBaseactivity != null) {
            ((MenuDrawerActivity) mBaseactivity).hideAppMessage();
        }
    }

    /**
     * Argument-free form, which the framework uses when it recreates the fragment. Every field
     * starts unset, and onCreateView takes mDialogFor back from the saved bundle.
     */
    public NativeDialogFragment() {
        this.mBaseactivity = getActivity();
    }

    /**
     * Key-only form, suited to keys whose switch case reads no text fields, such as Online,
     * In-Store or layawayDescriptionDialog.
     */
    public NativeDialogFragment(Context context, String s) {
        this.mDialogFor = s;
        this.mBaseactivity = context;
    }

    /**
     * Key plus subtitle. AppHardUpgrade reads only mSubTitle and shows it as the upgrade
     * description.
     */
    public NativeDialogFragment(Context context, String dialogFor, String subTitle) {
        this.mDialogFor = dialogFor;
        this.mBaseactivity = context;
        this.mSubTitle = subTitle;
    }

    /**
     * Image form for beforeLoginDialog, which loads mImageUrl through Picasso and shows mTitle and
     * mSubTitle as the offer text and expiry.
     */
    public NativeDialogFragment(Context context, String dialogFor, String imageURL, String titleText, String subTitleText) {
        this.mDialogFor = dialogFor;
        this.mImageUrl = imageURL;
        this.mTitle = titleText;
        this.mSubTitle = subTitleText;
        this.mBaseactivity = context;
    }

    /**
     * The key comes before the context here, unlike the neighbouring constructors. It also sets
     * mLegal, which AppMessage shows as its exclusion text.
     */
    public NativeDialogFragment(String dialogFor, Context context, String titleText, String subTitleText, String legalText) {
        this.mDialogFor = dialogFor;
        this.mTitle = titleText;
        this.mSubTitle = subTitleText;
        this.mLegal = legalText;
        this.mBaseactivity = context;
    }

    /**
     * Adds a price and the map flag. A null mapVarient would throw NullPointerException when it is
     * unboxed into the boolean field.
     */
    public NativeDialogFragment(String dialogFor, Context context, String titleText, String subTitleText, String legalText, String pricetext, Boolean mapVarient) {
        this.mDialogFor = dialogFor;
        this.mTitle = titleText;
        this.mSubTitle = subTitleText;
        this.mLegal = legalText;
        this.mBaseactivity = context;
        this.mPrice = pricetext;
        this.mMapVariant = mapVarient;
    }

    /**
     * Title and subtitle form, as read by surpriseItemDefentionDialog.
     */
    public NativeDialogFragment(Context context, String dialogFor, String titleText, String subTitleText) {
        this.mDialogFor = dialogFor;
        this.mTitle = titleText;
        this.mSubTitle = subTitleText;
        this.mBaseactivity = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle Instance) {
        // Uses the fragment's theme and overrides onBackPressed without calling super. The default
        // cancel is therefore skipped, and any key not handled in backPressed ignores the back
        // key.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                backPressed();
            }
        };
    }

    @Override
    public void onSaveInstanceState(Bundle saveState) {
        super.onSaveInstanceState(saveState);
        // onCreateView reads this entry back when savedInstanceState is non-null, so a recreated
        // dialog inflates the same layout. The text fields are not put in the bundle.
        saveState.putString("mDialogFor", mDialogFor);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView closeDialog;
        // The platform requires window features to be requested before content is set, so this
        // precedes everything else that touches the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Default layout, kept when the key matches no case; the Online case inflates the same
        // layout again.
        View view = inflater.inflate(R.layout.redeem_details_online_dialog, null, false);
        if (savedInstanceState != null) {
            mDialogFor = savedInstanceState.getString("mDialogFor");
        }
        // A String switch uses equals, so these keys are case-sensitive and a null mDialogFor
        // throws NullPointerException here.
        switch (mDialogFor) {
            case "beforeLoginDialog":
                view = inflater.inflate(R.layout.before_login_coupon_center_dialog, null, false);
                ImageView image = view.findViewById(R.id.offer_highlight);
                Picasso.get().load(mImageUrl).into(image);
                TextView offerDescription = view.findViewById(R.id.offer_description);
                offerDescription.setText(mTitle);
                TextView expiringDate = view.findViewById(R.id.offer_expires_date);
                expiringDate.setText(mSubTitle);
                Button loginBtn = view.findViewById(R.id.btn_login);
                loginBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses first, then sets the static flag that asks
                        // CouponDetailsFragment for the after-login dialog, then starts the
                        // profile flow on the host activity.
                        dialogDismiss();
                        CouponDetailsFragment.isAfterLoginDialogReqd = true;
                        ((MenuDrawerActivity) mBaseactivity).executeProfileClicked(false);
                    }
                });
                break;
            case "afterLoginDialog":
                view = inflater.inflate(R.layout.after_login_coupon_center_dialog, null, false);
                CheckBox dontShow = view.findViewById(R.id.dont_show_checkbox);
                // The checkbox writes its state to a shared preference under this tag whenever it
                // is tapped.
                dontShowCheckBoxClick(dontShow, "Show Coupon After Login Dialog");
                break;
            case "Online":
                view = inflater.inflate(R.layout.redeem_details_online_dialog, null, false);
                break;
            case "In-Store":
                view = inflater.inflate(R.layout.redeem_details_instore_dialog, null, false);
                break;
            case "AppFeatureUpgrade": {
                Dialog dialog2 = getDialog();
                view = inflater.inflate(R.layout.app_feature_upgrade, null, false);
                webView = view.findViewById(R.id.app_upgrade_webview);
                // The page URL comes from the static AppUpgradeModel and is logged before loading.
                String dapURL = AppUpgradeModel.getModalDapUrl();
                WebSettings webSettings = webView.getSettings();
                // Enables JavaScript and DOM and database storage, so the page can run scripts and
                // keep data during its load.
                webSettings.setJavaScriptEnabled(true);
                webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                webSettings.setLoadsImagesAutomatically(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setDatabaseEnabled(true);
                webSettings.setSupportMultipleWindows(false);
                webSettings.setAppCacheEnabled(false);
                // With LOAD_NO_CACHE the page is fetched from the network on every showing, not
                // served from the cache.
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                webSettings.setAppCachePath("");
                webSettings.setGeolocationDatabasePath("");
                webSettings.setDatabasePath("");
                webView.setVisibility(View.VISIBLE);
                // Hardware layers are used from API level 19 upward; older devices render the web
                // view in software.
                if (Build.VERSION.SDK_INT >= 19) {
                    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                } else {
                    webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
                // Appends the app version and platform to the default agent, so a default agent X
                // becomes X/AppVersionNumber=6.0.0/MobileDevice=android.
                String ua = webSettings.getUserAgentString() + "/AppVersionNumber=6.0.0/MobileDevice=android";
                webSettings.setUserAgentString(ua);
                Logger.d("Load URL", dapURL);
                webView.loadUrl(dapURL);
                webView.setWebViewClient(new WebViewClient_21() {
                    // Created once per client, using the activity present when the view is built.
                    // The same instance is shown on each page start and dismissed on finish.
                    ProgressDialog progress = new ProgressDialog(getActivity());

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Dismisses only while the progress dialog is showing and the activity is
                        // still alive, since dismissing against a finishing activity can fail.
                        if (progress != null && progress.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
                            progress.dismiss();
                        }
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        // Marked non-cancellable, so the user cannot close the spinner until
                        // onPageFinished runs.
                        progress.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                        progress.setMessage("Loading...");
                        progress.setCancelable(false);
                        progress.show();
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Log.i("AppUpgrade", "loading: " + url);
                        // Keeps every navigation inside this web view: it loads the URL here and
                        // returns true, so no other app handles the link.
                        view.loadUrl(url);
                        return true;
                    }
                });
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public boolean onConsoleMessage(ConsoleMessage cm) {
                        // Returning true marks each console message as handled, so nothing is
                        // logged from the page's console.
                        return true;
                    }
                });
                // Feature 1 is Window.FEATURE_NO_TITLE. The window is then given a transparent
                // background and stretched to match the parent in both directions.
                if (dialog2 != null) {
                    dialog2.requestWindowFeature(1);
                    dialog2.setContentView(R.layout.app_feature_upgrade);
                    dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //transparent
                    dialog2.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                }
                break;
            }
            case "PointsCalculated": {
                view = inflater.inflate(R.layout.how_points_calculated_layout, null, false);
                TextView mTextView1 = view.findViewById(R.id.textview1);
                TextView mTextView2 = view.findViewById(R.id.textview2);
                // Html.fromHtml turns the strong and paragraph tags into styled text with separate
                // paragraphs for the base, bonus and FREECASH point types.
                mTextView1.setText(Html.fromHtml("<strong>Base Points: </strong>1% back for every dollar spent (expire one year from purchase/delivery date)</p>" + "<p><strong>Bonus points: </strong>Promotional points earned above the base points for a future purchase (expire from 7-365 days, exclusion and limitations apply)</p>" + "<p><strong>FREECASH in points: </strong>FREECASH in points are offers we’ve created just for you. If your order qualifies for an offer, we’ll show you in your cart. These offers expire between 1-14 days. Limitations and exclusions apply. Please see each offer for details.</p>"));
                mTextView2.setText(Html.fromHtml("On the <strong>Payment Options </strong>page, check the <strong>redeem Points</strong> box as shown below"));
                // This layout has its own close icon, which is why the chain after the switch adds
                // no handler for this key.
                MenuIconTextView closeLogin = view.findViewById(R.id.close_login);
                closeLogin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogDismiss();
                    }
                });
                // Requests no title and makes the dialog window transparent and match-parent in
                // both directions, as in the AppFeatureUpgrade case.
                Dialog dialog2 = getDialog();
                if (dialog2 != null) {
                    dialog2.requestWindowFeature(1);
                    dialog2.setContentView(R.layout.app_hard_upgrade);
                    dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //transparent
                    dialog2.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                }
                break;
            }
            case "LearnMore": {
                // Same structure as PointsCalculated, with a different layout and explanatory
                // text.
                view = inflater.inflate(R.layout.learn_more_layout, null, false);
                TextView mTextView1 = view.findViewById(R.id.textview1);
                mTextView1.setText(Html.fromHtml("<strong>Shop Your Way points: </strong>Get 1% back in points for every dollar you spend."
                        + "These can be redeemed anywhere points can be redeemed, including Sears and Kmart, and expire 365 days from your purchase date.</p>"
                        + "<p><strong>Bonus points: </strong>Promotional points earned above the base points for a future purchase (expires from"
                        + " 7-365 days, exclusions and limitations apply)</p>"
                        + "<p><strong>FREECASH in points: </strong>FREECASH in points are offers we’ve created just for you. If your order qualifies"
                        + " for an offer, we’ll show you in your cart. These offers expire between 1-14 days. Limitations and exclusions apply."
                        + " Please see each offer for details.</p>"));
                MenuIconTextView closeLogin = view.findViewById(R.id.close_login);
                closeLogin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogDismiss();
                    }
                });
                // Applies the same transparent, match-parent window setup as PointsCalculated.
                Dialog dialog2 = getDialog();
                if (dialog2 != null) {
                    dialog2.requestWindowFeature(1);
                    dialog2.setContentView(R.layout.app_hard_upgrade);
                    dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //transparent
                    dialog2.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                }
                break;
            }
            case "surpriseDefentionDialog":
                view = inflater.inflate(R.layout.surprise_point_defenition_dialog, null, false);
                break;
            case "surpriseItemDefentionDialog":
                view = inflater.inflate(R.layout.surprise_point_item_defenition, null, false);
                // mTitle fills the title view and mSubTitle fills the legal notice view.
                TextView legalNit = view.findViewById(R.id.legalNotice);
                TextView title = view.findViewById(R.id.title);
                title.setText(mTitle);
                legalNit.setText(mSubTitle);
                break;
            case "layawayDescriptionDialog":
                view = inflater.inflate(R.layout.layaway_faqs, null, false);
                break;
            case "AppMessage": {
                // Colours the title bar and header text from resources, then fills the header,
                // body and exclusion views from mTitle, mSubTitle and mLegal.
                view = inflater.inflate(R.layout.dialog_app_message, null, false);
                RelativeLayout modelHeader1 = view.findViewById(R.id.dialog_app_message_title_bar);
                modelHeader1.setBackgroundColor(getResources().getColor(R.color.dark_blue_sears));
                TextView mHeaderTitle = view.findViewById(R.id.dialog_app_message_title);
                mHeaderTitle.setTextColor(getResources().getColor(R.color.white));
                mHeaderTitle.setText(mTitle);
                TextView mBodyText = view.findViewById(R.id.dialog_app_message_body);
                mBodyText.setText(mSubTitle);
                TextView mExclusion = view.findViewById(R.id.dialog_app_message_exclusion);
                mExclusion.setText(mLegal);
                break;
            }
            case "AppHardUpgrade":
                view = inflater.inflate(R.layout.app_hard_upgrade, null, false);
                // Shows mSubTitle as the upgrade description; the buttons are wired after the
                // switch.
                TextViewSansBold textView = view.findViewById(R.id.app_upgrade_description);
                textView.setText(mSubTitle);
                Dialog dialog2 = getDialog();
                if (dialog2 != null) {
                    dialog2.requestWindowFeature(1);
                    dialog2.setContentView(R.layout.app_hard_upgrade);
                    dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //transparent
                    dialog2.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                }
                break;
            case "MapPricingDescription": {
                view = inflater.inflate(R.layout.instore_freeshipping_details, null, false);
                TextView mPriceHeader = view.findViewById(R.id.modal_header);
                // This local TextView shadows the mPrice field, so the next lines read the string
                // through this.mPrice.
                TextView mPrice = view.findViewById(R.id.modal_subHeader);
                TextView mExclusion = view.findViewById(R.id.modal_subHeader1);
                MenuIconTextView close = view.findViewById(R.id.modal_close);
                mPriceHeader.setText(mTitle);
                mPrice.setText(this.mPrice);
                if (mSubTitle != null) {
                    String[] parts = mSubTitle.split(">");
                    String exclusion = parts.length > 1 ? parts[1] : mSubTitle;
                    String price = parts.length > 2 ? parts[2] : "";
                    // Converting the fromHtml result with toString keeps only the text, so markup
                    // such as bold tags is dropped before display.
                    mExclusion.setText(Html.fromHtml(mSubTitle).toString());
                }
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes through DialogFragment.dismiss, which also removes the fragment,
                        // instead of through dialogDismiss.
                        dismiss();
                    }
                });
                break;
            }
        }
        if ("layawayDescriptionDialog".equalsIgnoreCase(mDialogFor)) {
            // Builds the sentence with a lower-cased store-name URL at its end; only the URL
            // becomes clickable.
            String url = AndroidConstants.STORE_NAME.toLowerCase() + ".com/layaway";
            String mText = "You can make a payment at the store that holds your contract or online at " + url;
            SpannableStringBuilder modifiedTermsText = new SpannableStringBuilder(mText);
            String mContent = modifiedTermsText.toString();
            int start = mContent.indexOf("You can make a payment at the store that holds your contract or online at");
            // The prefix before the URL is 74 characters long. If STORE_NAME were ABC, the URL
            // abc.com/layaway (15 characters) would give a span from 74 to 89.
            int end = mContent.indexOf(url);
            modifiedTermsText.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ((MenuDrawerActivity) getActivity()).loadWebView(RoutingConstants.INDEX + "layaway");
                    dialogDismiss();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Colours the link text and removes the default underline that ClickableSpan
                    // draws.
                    ds.setColor(getActivity().getResources().getColor(R.color.sign_in_show_pwd_color));
                    ds.setUnderlineText(false);
                }
            }, end, end + url.length(), 0);
            TextView termsLayaway = view.findViewById(R.id.click_layaway);
            termsLayaway.setText(modifiedTermsText);
            // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
            termsLayaway.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Wires buttons for each key. Each key goes to exactly one branch, and the final branch
        // covers every key not named earlier.
        if ("AppMessage".equalsIgnoreCase(mDialogFor)) {
            TextView closeText = view.findViewById(R.id.dialogClose);
            closeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogDismiss();
                }
            });
        } else if ("AppFeatureUpgrade".equalsIgnoreCase(mDialogFor)) {
            final ButtonSansNormal noThanksBtn = view.findViewById(R.id.no_thanks_btn);
            final ButtonSansNormal updateNowBtn = view.findViewById(R.id.update_now_btn);
            // No Thanks records a tracking click and closes the dialog. Update Now records a click
            // and opens the store listing but leaves the dialog open.
            noThanksBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OmnitureUtils.trackBasicClick("Feature Update > No Thanks Clicked");
                    dialogDismiss();
                }
            });
            updateNowBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OmnitureUtils.trackBasicClick("Feature Update > Appstore Clicked");
                    ActivityUtils.launchPlayStore(getActivity());
                }
            });
        } else if ("AppHardUpgrade".equalsIgnoreCase(mDialogFor)) {
            // The no_thanks_btn view acts as a Shop Online button here. It opens
            // RoutingConstants.INDEX through an ACTION_VIEW intent, so the system picks the app
            // that shows the link.
            final ButtonSansNormal shopOnlineBtn = view.findViewById(R.id.no_thanks_btn);
            final ButtonSansNormal updateNowBtn = view.findViewById(R.id.update_now_btn);
            shopOnlineBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OmnitureUtils.trackBasicClick("Hard Update > Shop Online Clicked");
                    Uri uri = Uri.parse(RoutingConstants.INDEX);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            });
            // Leaves the dialog open after opening the store listing; back in this dialog finishes
            // the activity, as set in backPressed.
            updateNowBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OmnitureUtils.trackBasicClick("Hard Update > Appstore Clicked");
                    ActivityUtils.launchPlayStore(getActivity());
                }
            });
        } else if ("MapPricingDescription".equalsIgnoreCase(mDialogFor) || "PointsCalculated".equalsIgnoreCase(mDialogFor) || "LearnMore".equalsIgnoreCase(mDialogFor)) {
            //Do nothing
        } else {
            // For the layaway key the close text is left alone. For the other keys btn_close is
            // hidden for Online and In-Store, shown elsewhere, and, when present, dismisses on
            // tap.
            if (!"layawayDescriptionDialog".equalsIgnoreCase(mDialogFor)) {
                closeDialog = view.findViewById(R.id.btn_close);
                if ("Online".equalsIgnoreCase(mDialogFor) || "In-Store".equalsIgnoreCase(mDialogFor)) {
                    if (closeDialog != null) {
                        closeDialog.setVisibility(View.GONE);
                    }
                } else if (closeDialog != null) {
                    closeDialog.setVisibility(View.VISIBLE);
                    closeDialog.setClickable(true);
                }
                if (closeDialog != null) {
                    closeDialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogDismiss();
                        }
                    });
                }
            }
            // Every layout that reaches this branch must contain a dialogClose ImageView, because
            // the result is used without a null check.
            ImageView closeIcon = view.findViewById(R.id.dialogClose);
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogDismiss();
                }
            });
        }
        return view;
    }

    void dialogDismiss() {
        // Dismisses the underlying Dialog. It assumes getDialog() is non-null, which holds for the
        // click handlers that call it while the dialog is shown.
        getDialog().dismiss();
    }

    void dontShowCheckBoxClick(final CheckBox checkBox, final String prefrenceTag) {
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked stores "false" under the tag and unchecked stores the empty string. For
                // example, ticking the after-login box writes "false" under Show Coupon After
                // Login Dialog.
                if (checkBox.isChecked()) {
                    Util.setStringSharedPreference(getActivity(), prefrenceTag, "false");
                } else {
                    Util.setStringSharedPreference(getActivity(), prefrenceTag, "");
                }
            }
        });
    }

    private void backPressed() {
        // AppHardUpgrade finishes the whole host activity and AppFeatureUpgrade just dismisses;
        // every other key leaves back with no effect. A null key throws here, as in onCreateView.
        switch (mDialogFor) {
            case "AppHardUpgrade":
                getActivity().finish();
                break;
            case "AppFeatureUpgrade":
                dialogDismiss();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reapplied on every start: the feature-upgrade window gets the fullscreen flag and
        // match-parent size once the dialog window exists.
        if ("AppFeatureUpgrade".equalsIgnoreCase(mDialogFor)) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    public void setEndDate(String endDate) {
        // Only stored; the shown code never reads mEndTime when building a dialog.
        mEndTime = endDate;
    }
}
