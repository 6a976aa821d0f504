/*
 * Builds the product page's special-offers block: one vertical container whose contents come from
 * a network request keyed by the product's offer id. setSpecialOffers takes that id from the
 * shared PdpViewBuilder instance and requests the offers. On success it fills the container with
 * an accordion: the header lists the first stack group's promos and the expandable part lists the
 * rest. The response's count, kept in a field, drives the accordion's "more offers" subtitle, and
 * each "see details" link opens a dialog through onClickViewMore. A geofence flag, read once at
 * construction, decides which details dialog a free-shipping promo gets.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.components.Accordion;
import com.android.sears.corenative.components.Dialog;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.customviews.TextViewOpenSansBold;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.builders.pdp.datasource.SpecialOfferDataSource;
import com.android.sears.corenative.fragment.InstoreFreeShippingDetailsDialog;
import com.android.sears.corenative.modals.pdp.CitiSpecialOffer;
import com.android.sears.corenative.modals.pdp.DisplayGroup;
import com.android.sears.corenative.modals.pdp.Offers;
import com.android.sears.corenative.modals.pdp.PromoList;
import com.android.sears.corenative.modals.pdp.StackGroup;
import com.android.sears.corenative.utils.HTMLTagHandler;
import com.android.sears.corenative.utils.Util;
import com.android.sears.services.ResponseCallback;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Response;

/**
 * Callers add the view from getSpecialOfferView to their layout and then call setSpecialOffers;
 * the container exists from construction, so it can be placed before data arrives and fills in
 * when the request returns.
 */
public class SpecialOffersViewBuilder {
    private final String TAG = SpecialOffersViewBuilder.class.getSimpleName();
    private Context context;
    private LinearLayout specialOfferView;
    /**
     * Built anew on each successful response; its subtitle and toggle read offerCount, so that
     * field must be set before the accordion is configured.
     */
    private CustomAccordian accordionView;
    private List<DisplayGroup> displayGroupList;
    /**
     * Total offers reported by the response; the accordion subtitle advertises offerCount - 1
     * further offers, e.g. 4 gives "3".
     */
    private int offerCount;
    /**
     * Decides in onClickViewMore which dialog a free-shipping promo opens.
     */
    private boolean transitionStatus;

    public SpecialOffersViewBuilder(Context context) {
        this.context = context;
        init();
        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
        // Read only here, so a later change to the preference is not seen by this instance; a
        // missing key yields false and free-shipping promos then use the generic details dialog.
        transitionStatus = (shared.getBoolean("GEOFENCE_TRANSITION_ENTER", false));

    }

    /**
     * Creates the single container that callers attach; it is only emptied and refilled
     * afterwards, never reassigned, so a reference from getSpecialOfferView stays valid across
     * calls.
     */
    private void init() {
        specialOfferView = new LinearLayout(context);
        specialOfferView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.WRAP_CONTENT));
        specialOfferView.setOrientation(LinearLayout.VERTICAL);
    }

    public View getSpecialOfferView() {
        return specialOfferView;
    }

    /**
     * Rebuilds the block for the product currently held by PdpViewBuilder; the container is
     * emptied at once and refilled only when the request succeeds with at least one display group.
     */
    public void setSpecialOffers(final Offers specialOffers, String zeroFinance){

        // Emptying first means a product with no offer id, a failed request or an empty response
        // leaves the block blank rather than showing earlier offers.
        specialOfferView.removeAllViews();
        String offerId = null;

        // The price's offer id takes priority: when a price object exists the special-offer
        // fallback is not consulted even if the price has no offer, so offerId can stay null. The
        // fallback applies only when there is no price and the special offer is flagged as
        // applying to all offers.
        if(PdpViewBuilder.getInstance() != null) {
            if (PdpViewBuilder.getInstance().productDetail.getPrice() != null) {
                if(PdpViewBuilder.getInstance().productDetail.getPrice().getOffer() != null) {
                    offerId = PdpViewBuilder.getInstance().productDetail.getPrice().getOffer();
                }
            } else if (PdpViewBuilder.getInstance().productDetail.getSpecialOffer() != null &&
                    PdpViewBuilder.getInstance().productDetail.getSpecialOffer().isPromoAppliesToAllOffers()) {
                offerId = PdpViewBuilder.getInstance().productDetail.getSpecialOffer().getPromoOfferId();
            }
        }
        // Without an id no request is made and the container stays empty.
        if(offerId == null){
            return;
        }
        SpecialOfferDataSource mSpecialOffer = new SpecialOfferDataSource();
        // The URL is the API base plus the offers endpoint and the id, with the store name from
        // resources, member status and zip code from Util, and fixed dealSetting, priceMatch and
        // urgencyDeal parameters.
        mSpecialOffer.getSpecialOffers(RoutingConstants.getApiIndex() + SALServiceEndpoints.CITI_SPECIAL_OFFERS + offerId +
                "?site=" + context.getResources().getString(R.string.store) + "&memberType=" + Util.getMemberStatus(context) +
                "&zipCode=" + Util.getZipCode(context) + "&dealSetting=2&priceMatch=Y&urgencyDeal=N")
                .listener(new ResponseCallback<CitiSpecialOffer>() {
                    @Override
                    public void onSuccess(CitiSpecialOffer citiSpecialOffer) {
                        // Stored before the accordion is built because showClosePanel and the
                        // close callback read it.
                        offerCount = citiSpecialOffer.getCount();
                        displayGroupList = citiSpecialOffer.getDisplayGroup();
                        if(displayGroupList != null && displayGroupList.size() > 0){
                            LayoutInflater mInflater = LayoutInflater.from(context);
                            View v = (mInflater.inflate(R.layout.pdp_special_offers_layout, null));
                            // The header is built from the first stack group of the first display
                            // group; getDropDownView skips exactly that group, so each promo
                            // appears once.
                            accordionView = new CustomAccordian(context, getHeaderView(displayGroupList.get(0).getStackGroup().get(0)));
                            // The accordion is its own listener, so its open and close callbacks
                            // below update its own subtitle.
                            accordionView.setAccordianListener(accordionView);
                            accordionView.showClosePanel();
                            accordionView.insertView(getDropDownView(displayGroupList));
                            LinearLayout view = (LinearLayout) v.findViewById(R.id.special_offer_layout);
                            view.addView(accordionView.getAccordionView());
                            specialOfferView.addView(view);
                            // Reuses the container's current params, which must be
                            // LinearLayout.LayoutParams for the cast, and replaces whatever
                            // margins the parent set with 10dp sides, 3dp top and 10dp bottom.
                            LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) specialOfferView.getLayoutParams();
                            mLayoutParams.setMargins(Util.dpToPixelUnit(context,
                                    10), Util.dpToPixelUnit(context, 3), Util.dpToPixelUnit(context,
                                    10), Util.dpToPixelUnit(context, 10));
                            specialOfferView.setLayoutParams(mLayoutParams);
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage, Response<CitiSpecialOffer> response) {

                    }
                });
    }

    /**
     * One row per promo of the given stack group, each on the blue background, separated by "OR"
     * so the promos read as alternatives.
     */
    private View getHeaderView(StackGroup stackGroup) {
        LinearLayout headerView = new LinearLayout(context);
        headerView.setLayoutParams(new LinearLayout.LayoutParams((LinearLayout.LayoutParams.MATCH_PARENT ), (LinearLayout.LayoutParams.WRAP_CONTENT)));
        headerView.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int i = 0;
        for(final PromoList promoList : stackGroup.getPromoList()) {
            View view = mInflater.inflate(R.layout.pdp_special_offers_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.icon);
            TextViewOpenSansRegular title = (TextViewOpenSansRegular) view.findViewById(R.id.accTitle);
            TextViewOpenSansBold tv_or_separator = (TextViewOpenSansBold) view.findViewById(R.id.tv_or_separator);
            TextViewOpenSansRegular tv_see_details = (TextViewOpenSansRegular) view.findViewById(R.id.tv_see_details);
            TextViewOpenSansRegular tv_expiry_date = (TextViewOpenSansRegular) view.findViewById(R.id.tv_expiry);
            View divider = view.findViewById(R.id.accDivider);
            // Only the first row gets the stack group's promotion image, loaded asynchronously by
            // Picasso.
            if(i == 0 && stackGroup.getPromotionImage() != null) {
                imageView.setVisibility(View.VISIBLE);
                Log.d("SpecialOfferViewBuilder", "getHeaderView: https:" + stackGroup.getPromotionImage());
                Picasso.get().load(stackGroup.getPromotionImage()).into(imageView);
            }
            // FROM_HTML_MODE_LEGACY exists only from API 24, so older devices take the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                title.setText(Html.fromHtml(promoList.getTitle(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                title.setText(Html.fromHtml(promoList.getTitle()));
            }
            tv_see_details.setText(R.string.lowercase_see_details);
            tv_expiry_date.setText(promoList.getExpiryText());
            // "OR" goes on every row except the last: with three promos, rows 0 and 1 show it and
            // row 2 does not.
            if(i != stackGroup.getPromoList().size()-1) {
                tv_or_separator.setText("OR");
                tv_or_separator.setVisibility(View.VISIBLE);
            }
            // promoList is final, so each handler opens the details of its own promo.
            tv_see_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickViewMore(promoList);
                }
            });
            view.setBackgroundColor(context.getResources().getColor(R.color.special_offer_blue_bg));
            headerView.addView(view);
            i++;
        }
        return headerView;
    }

    /**
     * Lists every stack group except the first one of the first display group, which the header
     * already shows. Rows of display groups at even index (0, 2, ...) get the blue background and
     * odd ones keep the layout default, so neighbouring groups alternate. innerView holds the last
     * row built in the current display group, which the steps after each loop use to fix
     * separators and dividers.
     */
    private View getDropDownView(List<DisplayGroup> displayGroupList) {
        LinearLayout view = new LinearLayout(context);
        view.setLayoutParams(new LinearLayout.LayoutParams((LinearLayout.LayoutParams.MATCH_PARENT), (LinearLayout.LayoutParams.WRAP_CONTENT)));
        view.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int j=0;
        for(DisplayGroup displayGroup : displayGroupList) {
            View innerView = null;
            int k=0;
            for (final StackGroup stackGroup : displayGroup.getStackGroup()) {
                // Skips the header's stack group; k still advances, so the next stack group of the
                // first display group has k == 1.
                if(j==0 && k==0){
                    k++;
                }else {
                    int i = 0;
                    for (final PromoList promoList : stackGroup.getPromoList()) {
                        innerView = mInflater.inflate(R.layout.pdp_special_offers_item, null);
                        TextViewOpenSansRegular title = (TextViewOpenSansRegular) innerView.findViewById(R.id.accTitle);
                        TextViewOpenSansBold tv_or_separator = (TextViewOpenSansBold) innerView.findViewById(R.id.tv_or_separator);
                        TextViewOpenSansRegular tv_see_details = (TextViewOpenSansRegular) innerView.findViewById(R.id.tv_see_details);
                        TextViewOpenSansRegular tv_expiry_date = (TextViewOpenSansRegular) innerView.findViewById(R.id.tv_expiry);
                        String titleStr = promoList.getTitle();
                        // Superscripts get two nested small tags so they render smaller than the
                        // title text.
                        if(promoList.getTitle().contains("<sup>")){
                            titleStr = promoList.getTitle().replace("<sup>","<sup><small><small>").replace("</sup>","</small></small></sup>");
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            title.setText(Html.fromHtml(titleStr, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            title.setText(Html.fromHtml(titleStr));
                        }
                        tv_see_details.setText(R.string.lowercase_see_details);
                        tv_expiry_date.setText(promoList.getExpiryText());
                        // Every row starts with "OR"; the stack group's last row has it hidden
                        // again after the loop.
                        tv_or_separator.setText("OR");
                        tv_or_separator.setVisibility(View.VISIBLE);
                        tv_see_details.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onClickViewMore(promoList);

                            }
                        });
                        view.addView(innerView);
                        if(j%2==0){
                            if(innerView != null){
                                innerView.setBackgroundColor(context.getResources().getColor(R.color.special_offer_blue_bg));
                            }
                        }
                        // Marks where the header's promos end and the first expanded promo of the
                        // same display group begins; in later display groups j is non-zero, so no
                        // dotted line appears.
                        if (j == 0 && k == 1 && i == 0) {// For setting Dotted line to the second Promo list first item
                            View dottedLine = innerView.findViewById(R.id.dotted_line);
                            dottedLine.setVisibility(View.VISIBLE);
                        }
                        // As in the header, only the first promo of each stack group shows the
                        // image.
                        if (stackGroup.getPromotionImage() != null && i==0) {
                            innerView.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                            Picasso.get().load(stackGroup.getPromotionImage()).into((ImageView) innerView.findViewById(R.id.icon));
                        }
                        i++;
                    }
                    // The last row of each stack group drops its "OR" and shows a divider before
                    // the next stack group; if a stack group has no promos, innerView still points
                    // at the previous stack group's last row.
                    if(innerView != null) {
                        innerView.findViewById(R.id.tv_or_separator).setVisibility(View.GONE);
                        innerView.findViewById(R.id.accDivider).setVisibility(View.VISIBLE);
                    }
                    k++;
                }

            }
            j++;
            // After each display group except the final one, its last row loses the divider again.
            // Example: groups [[A, B], [C]] with one promo each in B and C: B's divider is shown,
            // then hidden here because j = 1 < 2; C keeps its divider because j = 2.
            if(innerView != null && j<displayGroupList.size()) {
                innerView.findViewById(R.id.accDivider).setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Shows a promo's details in a dialog; context must be a BaseActivity because the dialogs are
     * shown through its fragment managers.
     */
    private void onClickViewMore(PromoList promoList){
        LayoutInflater mInflater = LayoutInflater.from(context);
        View dialogView = mInflater.inflate(R.layout.pdp_sepcial_offers_dialog,null);
        // A null promo shows nothing.
        if(promoList!=null) {
            if (promoList.getDetails() != null) {
                Spanned description = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // HTMLTagHandler is passed on both API paths, so tags Html does not handle
                    // itself go through the same handler everywhere.
                    description = HtmlCompat.fromHtml(promoList.getDetails(), HtmlCompat.FROM_HTML_MODE_LEGACY , null, new HTMLTagHandler());
                } else {
                    description = Html.fromHtml(promoList.getDetails(), null, new HTMLTagHandler());
                }
                ((TextView) dialogView.findViewById(R.id.contents_text_view)).setText(description);
            }

            // The expiry line is shown only when details are also present.
            if(promoList.getDetails() != null && promoList.getExpiryText() != null){
                TextView expTxtView = (TextView) dialogView.findViewById(R.id.special_offer_expire_date_textview);
                expTxtView.setText(Html.fromHtml(promoList.getExpiryText()));
                expTxtView.setVisibility(View.VISIBLE);
            }
            // The generic dialog is configured before the branch but shown only in the else path.
            Dialog dialog = new Dialog();
            dialog.initDialog(Dialog.DIALOG_TYPE.LAYER, dialogView, "Offer Details");
            // Case-sensitive substring match on the title, applied only while the geofence flag is
            // true; the in-store free-shipping dialog then replaces the generic one and uses the
            // support fragment manager.
            if(transitionStatus && promoList.getTitle() != null && promoList.getTitle().contains("Free shipping")){
                InstoreFreeShippingDetailsDialog dialog1 = new InstoreFreeShippingDetailsDialog();
                BaseActivity baseActivity = (BaseActivity) context;
                dialog1.show(baseActivity.getSupportFragmentManager(), "freeShippingDetailsDialog");
            }else {
                BaseActivity baseActivity = (BaseActivity) context;
                // This dialog goes through the framework getFragmentManager, not the support one.
                dialog.show(baseActivity.getFragmentManager(), "Special Offer Dialog");
            }
        }
    }




    /**
     * Non-static inner class so it can read the outer context and offerCount; setSpecialOffers
     * registers it as its own listener.
     */
    public class CustomAccordian extends Accordion implements Accordion.IAccordionListener{

        public CustomAccordian(Context ctx, View headerView) {
            super(ctx, headerView);

        }

        @Override
        public boolean onAccordionFirstOpen(LinearLayout contentView) {
            onAccordionOpen(contentView);
            return true;
        }

        @Override
        public void onAccordionOpen(LinearLayout contentView) {
            setAccSubTitle(context.getString(R.string.accordion_view_less));
        }

        @Override
        public void onAccordionClose(LinearLayout contentView) {
            // Counts the offers beyond the ones shown: offerCount 2 gives "1" with the singular
            // string, 5 gives "4" with the plural one.
            setAccSubTitle(context.getString(offerCount - 1 == 1 ? R.string.pdp_spsl_one_offer_more : R.string.pdp_spsl_offer_more, Integer.toString(offerCount - 1)));
        }

        /**
         * Called once after the accordion is created and offerCount is set; with offerCount of 1
         * or less the toggle is hidden and no subtitle is set.
         */
        public void showClosePanel() {
            View accToggle = getAccordionView().findViewById(R.id.accToggle);
            if(offerCount > 1) {
                if( offerCount - 1 == 1)
                {
                    setAccSubTitle(context.getString(R.string.pdp_spsl_one_offer_more, Integer.toString(offerCount - 1)));
                }
                else {
                    setAccSubTitle(context.getString(R.string.pdp_spsl_offer_more, Integer.toString(offerCount - 1)));
                }
                accToggle.setVisibility(View.VISIBLE);
            } else {
                accToggle.setVisibility(View.GONE);
            }
        }

    }
}
