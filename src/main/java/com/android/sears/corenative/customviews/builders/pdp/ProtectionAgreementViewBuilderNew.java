/*
 * Builds the product-page section that offers protection plans: it inflates one layout, shows the
 * cheapest plan price as a subtitle, opens a plan-picker dialog on tap, and turns the picked plan
 * into a JSON object for the cart request. setProtectionAgreement must run first; it clears the
 * static ProtectionAgreementViewContainer.selectedPA and then either fills or hides the view. The
 * dialog reports back through onAgreementSelection, which writes that same static field and
 * rewrites the subtitle. getProtectionAgreementObjParams later reads the field and passes it to
 * createJSONObjParam.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.fragment.pdp.JewelryCareHelpFragment;
import com.android.sears.corenative.fragment.pdp.ProtectionAgreementHelpFragment;
import com.android.sears.corenative.modals.pdp.ProtectionAgreement;
import com.android.sears.corenative.modals.pdp.ProtectionAgreement_;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the dialog's selection listener so that the picked index comes back to this builder.
 */
public class ProtectionAgreementViewBuilderNew extends AbstractPAViewBuilder implements ProtectionAgreementHelpFragment.AgreementSelectionListener {

    private SofthardProductdetail productDetail;
    private View mProtectionAgreementDataView;
    /**
     * Cheapest plan price found by initAccView. setInitialDescription prints it by joining it to a
     * string as a double, so 19.99 shows as "19.99" and 20 as "20.0".
     */
    double lowPrice;
    private String subTitle;
    private TextView mPASubTitleTxt;
    private LayoutInflater mInflater;
    /**
     * Index handed to the dialog as the current choice. onAgreementSelection stores the picked
     * position plus one, so 0 stands for no plan and 1 for the first list entry.
     */
    private int currentSelectedPosition = 0;

    private TextView paTitleTextView;
    private final BaseActivity context;

    public ProtectionAgreementViewBuilderNew(BaseActivity context) {
        super(context, "");
        this.context = context;
        init();
    }

    /**
     * Called once from the constructor, and every later call reuses the views found here. The
     * layout is inflated with no parent so that the container can add it itself.
     */
    private void init() {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mProtectionAgreementDataView = mInflater.inflate(R.layout.pdp_protection_agreement_new, null);
        mPASubTitleTxt = (TextView) mProtectionAgreementDataView.findViewById(R.id.description);
        paTitleTextView = (TextView) mProtectionAgreementDataView.findViewById(R.id.accSubTitle);
    }

    @Override
    public View getProtectionAgreementView() {
        return mProtectionAgreementDataView;
    }

    @Override
    public void setProtectionAgreement(SofthardProductdetail productDetail11) {
        // Clears any plan picked for an earlier product, because the static field is shared by
        // every builder and is read when the cart request is built.
        ProtectionAgreementViewContainer.selectedPA = null;
        this.productDetail = productDetail11;
        // Shows the section only when there is at least one plan; a null product, a null plan
        // holder or an empty list hides it.
        if (productDetail11 != null && productDetail.getProtectionAgreement() != null && productDetail.getProtectionAgreement().getProtectionAgreements() != null && productDetail.getProtectionAgreement().getProtectionAgreements().size() > 0) {
            initAccView();
        } else {
            if (mProtectionAgreementDataView != null) mProtectionAgreementDataView.setVisibility(View.GONE);
        }

    }

    private void initAccView() {
        // Made visible before parsing so that a failure inside the try block can hide it again.
        mProtectionAgreementDataView.setVisibility(View.VISIBLE);
        try {
            ProtectionAgreement protectionAgreement = productDetail.getProtectionAgreement();
            if (protectionAgreement != null) {
                List<ProtectionAgreement_> protectionAgreements = protectionAgreement.getProtectionAgreements();
                if (protectionAgreements != null && protectionAgreements.size() > 0) {
                    ProtectionAgreement_ pa = protectionAgreements.get(0);
                    // Each price (the sale price, else the regular one, as createJSONObjParam sends
                    // it) must parse as a double, or the catch below hides the section.
                    lowPrice = getPlanPrice(pa);
                    // Linear scan for the minimum price, starting from the first plan; plans
                    // priced 49.99, 29.99 and 39.99 leave lowPrice at 29.99.
                    for (int i = 1; i < protectionAgreements.size(); i++) {
                        pa = protectionAgreements.get(i);
                        double temPrice = getPlanPrice(pa);
                        if (temPrice < lowPrice) {
                            lowPrice = temPrice;
                        }
                    }
                    setInitialDescription();
                    // After the loop, pa holds the last plan, so its name decides both the title
                    // text and which dialog class opens. A name containing "care" in any letter
                    // case picks the care variants.
                    String name = pa.getName();
                    if (name.toLowerCase().contains("care")) {
                        paTitleTextView.setText(R.string.care_plan_title);
                    }
                    // Each tap builds a new dialog, gives it the whole plan holder and the current
                    // index, and registers this builder to receive the choice.
                    mProtectionAgreementDataView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ProtectionAgreementHelpFragment paHelpSection;
                            if (name.toLowerCase().contains("care")) {
                                paHelpSection = new JewelryCareHelpFragment();
                            } else {
                                paHelpSection = new ProtectionAgreementHelpFragment();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("extra_protection_agreement", productDetail.getProtectionAgreement());
                            bundle.putInt("extra_current_selected_index", currentSelectedPosition);
                            paHelpSection.setArguments(bundle);
                            paHelpSection.setAgreementSelectionListener(ProtectionAgreementViewBuilderNew.this);
                            paHelpSection.show(context.getSupportFragmentManager(), paHelpSection.getClass().getSimpleName());
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Any failure above, such as a price that will not parse as a double, hides the whole
            // section rather than showing a partly filled one.
            e.printStackTrace();
            mProtectionAgreementDataView.setVisibility(View.GONE);
        }
    }


    @Override
    public void setAddToCartCallback(BaseAddToCartBuilder.IAddToCartCallback addToCartCallback) {
    }

    /**
     * Returns null for a null plan. Otherwise a JSONException while filling is printed, and the
     * partly filled object is still returned.
     */
    private JSONObject createJSONObjParam(ProtectionAgreement_ plansNew) {

        if (plansNew != null) {

            JSONObject pa = new JSONObject();

            try {
                pa.put("description", plansNew.getShortDescription());
                // JSONObject.put with a null value removes the key, so duration, haulAwayType and
                // variantOptions do not appear in the output.
                pa.put("duration", null);
                pa.put("haulAwayType", null);
                pa.put("name", plansNew.getName());
                pa.put("partNum", getPartNum(plansNew.getPartNum()));

                // Uses the same preference as getPlanPrice: the sale price if it is non-empty,
                // else the regular price, else an empty string. Here the price is sent as its
                // original text and is not parsed.
                if (!TextUtils.isEmpty(plansNew.getSalePrice())) {
                    pa.put("price", plansNew.getSalePrice());
                } else if (!TextUtils.isEmpty(plansNew.getRegularPrice())) {
                    pa.put("price", plansNew.getRegularPrice());
                } else {
                    pa.put("price", "");
                }

                pa.put("type", "PA");
                pa.put("variantOptions", null);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return pa;
        }

        return null;
    }

    /**
     * Throws when the chosen text is null or not numeric, for example an empty sale price with a
     * null regular price. initAccView's catch handles both cases.
     */
    private double getPlanPrice(ProtectionAgreement_ plan) {
        return Double.parseDouble(TextUtils.isEmpty(plan.getSalePrice()) ? plan.getRegularPrice() : plan.getSalePrice());
    }

    /**
     * When the part number ends in "P", only the text before the first "P" is kept; "12345P"
     * becomes "12345". Other part numbers pass through unchanged.
     */
    private String getPartNum(String partNum) {
        if (partNum.endsWith("P")) {
            String partNumInstance[] = partNum.split("P");
            partNum = partNumInstance[0];
        }
        return partNum;
    }

    private void setInitialDescription() {
        // Fills the resource's placeholder with lowPrice and bolds the text from the first "$" to
        // the end. The formatted text must contain "$", because indexOf would otherwise give -1
        // and setSpan rejects a negative start.
        subTitle = context.getString(R.string.pa_subtitle_new, "" + lowPrice);
        SpannableStringBuilder ssb = new SpannableStringBuilder(subTitle);
        StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD);
        ssb.setSpan(bss, subTitle.indexOf("$"), subTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mPASubTitleTxt.setText(ssb);
    }

    //setting text in following manner : "T (some duration.. example : 2 years ) : $33.32 (the price of protection aggreement)
    private void setSelectedPADescription(String salePrice, String duration) {
        // For example, duration "2 Year" and price "33.32" give "2 Year: $33.32", with the whole
        // text bold and "$33.32" in dark red.
        subTitle = duration + ": $" + salePrice;
        SpannableStringBuilder ssb = new SpannableStringBuilder(subTitle);
        //making bold the complete string
        StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD);
        ssb.setSpan(bss, 0, subTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        //making color Darkred only the price in string.
        ForegroundColorSpan fcs = new ForegroundColorSpan(context.getColor(R.color.DarkRed));
        ssb.setSpan(fcs, subTitle.indexOf("$"), subTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mPASubTitleTxt.setText(ssb);
    }

    @Override
    public JSONObject getProtectionAgreementObjParams() {
        // Reads the static choice set by onAgreementSelection. It is null until the user picks a
        // plan, and null again after they pick none.
        ProtectionAgreement_ selectedProtectionAgreement = ProtectionAgreementViewContainer.selectedPA;
        if (selectedProtectionAgreement == null) {
            //no selected protection agreement
            return null;
        } else {
            return createJSONObjParam(selectedProtectionAgreement);
        }
    }

    /**
     * callback from paHelp section when user selects the collection.
     *
     * @param position:- position of selected value
     */
    @Override
    public void onAgreementSelection(int position) {
        // Stored one higher than the position, so position -1 (no plan) stores 0 and position 2
        // stores 3; the dialog receives this value as its current index.
        currentSelectedPosition = position + 1;
        //set protection do nothing protection
        if (position < 0) {
            // A negative position means no plan: the cart request will carry none, and the
            // subtitle returns to the lowest-price text.
            ProtectionAgreementViewContainer.selectedPA = null;
            setInitialDescription();
        } else {
            // The position indexes the product's plan list directly. Only the sale price is shown,
            // with no fallback to the regular price as in getPlanPrice.
            ProtectionAgreementViewContainer.selectedPA = productDetail.getProtectionAgreement().getProtectionAgreements().get(position);
            String duration = Util.extractAggreementDurationFromName(ProtectionAgreementViewContainer.selectedPA.getName());
            setSelectedPADescription(ProtectionAgreementViewContainer.selectedPA.getSalePrice(), duration);
        }
    }
}
