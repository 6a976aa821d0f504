/*
 * Shows the details of one selected seller offer as a frameless dialog: price, item condition, an
 * optional condition comment, the seller, a storefront link and a photo link. onCreate reads the
 * offer, its condition and a price string from the arguments. onCreateView colors the header by
 * store name and passes the inflated view to setView, which fills in and wires every field. The
 * storefront link opens a web page in the host activity and closes the dialog, while the photo
 * link opens a ShowImageDialog.
 */
package com.android.sears.corenative.fragment.pdp;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.customviews.CustomTypefaceSpan;
import com.android.sears.corenative.modals.pdp.Seller;
import com.android.sears.corenative.modals.pdp.otheroffers.Condition;
import com.dordavia.android.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class OfferDetailsDialog extends DialogFragment {
    /**
     * Read from the "selectedOffer" argument; setView dereferences it without a null check, so it
     * must be supplied.
     */
    private Seller mSelectedOffer;
    /**
     * Read from the "itemcondition" argument and may be null, in which case the description and
     * photo link stay hidden.
     */
    private Condition mCondition;
    /**
     * Read from the "price" argument; setView strips "$" and "," and parses what remains, so the
     * text must reduce to a valid decimal.
     */
    private String mPrice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.OffersTheme);
        Bundle arguments = getArguments();
        // Arguments must be set before the dialog is created, since getArguments() is dereferenced
        // here without a check.
        mSelectedOffer = (Seller) arguments.getSerializable("selectedOffer");
        mCondition = (Condition) arguments.getSerializable("itemcondition");
        mPrice = arguments.getString("price");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.pdp_offer_details_dialog, null);

        RelativeLayout borderlayout = view.findViewById(R.id.borderlayout);

        // The store name, compared ignoring case, picks which of two color resources paints the
        // top bar and the border; setView makes the same choice for the radio tint.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("KMART"))
        {
            view.findViewById(R.id.top_bar).setBackgroundColor(getResources().getColor(R.color.red_kmart));
            borderlayout.setBackgroundColor(getActivity().getResources().getColor(R.color.red_kmart));
        }
        else
        {
            view.findViewById(R.id.top_bar).setBackgroundColor(getResources().getColor(R.color.blue_sears));
            borderlayout.setBackgroundColor(getActivity().getResources().getColor(R.color.blue_sears));
        }

        ((TextView) view.findViewById(R.id.tv_header))
                .setText(getString(R.string.pdp_offer_details));

        // Set listeners
        view.findViewById(R.id.btn_back).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        OfferDetailsDialog.this.dismissAllowingStateLoss();
                    }
                });
        // setView fills in the same view tree that was just inflated, so it runs before the view
        // is returned.
        setView(view);
        return view;
    }

    private void setView(View view) {
        RadioButton rdButton = (RadioButton) view
                .findViewById(R.id.radioButton);
        TextView tvPrice = (TextView) view.findViewById(R.id.tv_offer_price);
        TextView tvShipping = (TextView) view
                .findViewById(R.id.tv_shipping_price);
        TextView tvCondition = (TextView) view
                .findViewById(R.id.tv_condition);
        TextView tvDescription = (TextView) view
                .findViewById(R.id.tv_description);
        TextView tvSeePhoto = (TextView) view.findViewById(R.id.tv_see_photo);
        TextView tvSellerId = (TextView) view.findViewById(R.id.tv_sold_by);
        View preferredImage = view.findViewById(R.id.iv_preferred);
        View preferredSeller = view.findViewById(R.id.tv_preferred);
        View storeFrontUrl = view.findViewById(R.id.tv_seller_url);
        View line = view.findViewById(R.id.line);

        // Example: "$1,299.5" becomes "1299.5" and then prints as "$1299.50"; the pattern forces
        // two decimals and adds no grouping separators.
        DecimalFormat format = new DecimalFormat("#.00");
        mPrice = mPrice.replace("$", "");
        mPrice = mPrice.replace(",", "");
        BigDecimal shippingPrice = new BigDecimal(mPrice);
        tvPrice.setText("$" + format.format(shippingPrice));

        String conditionString = "";
        SpannableStringBuilder strConditionBuilder = null;
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/OpenSans-Semibold.ttf");

        // Underscores become spaces and the condition label resource is put in front; the first 10
        // characters get the semibold font, so the span length is tied to that label's length.
        if (mSelectedOffer.getItemCondition() != null) {
            conditionString = mSelectedOffer.getItemCondition().replaceAll("_",
                    " ");
            conditionString = getActivity().getString(
                    R.string.pdp_other_offers_condition) + conditionString;
            strConditionBuilder = new SpannableStringBuilder(conditionString);

            strConditionBuilder.setSpan(new CustomTypefaceSpan("", font), 0,
                    10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tvCondition.setText(strConditionBuilder);
        }

        // The text is the description label, a space and the comment, with the first 12 characters
        // in semibold.
        if (mCondition != null && mCondition.getComments() != null) {
            tvDescription.setText(mCondition.getComments());
            String description = getActivity().getString(
                    R.string.description)
                    + " "
                    + mCondition.getComments();

            SpannableStringBuilder strDescriptionBuilder = new SpannableStringBuilder(
                    description);
            strDescriptionBuilder.setSpan(new CustomTypefaceSpan("", font), 0,
                    12,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tvDescription.setText(strDescriptionBuilder);
        } else {
            tvDescription.setVisibility(View.GONE);
        }
        // Preferred-seller markers are hidden in every case.
        preferredImage.setVisibility(View.GONE);
        preferredSeller.setVisibility(View.GONE);

        // When the seller id matches the store name, the divider and storefront link are hidden
        // and the store name is shown as seller; otherwise the offer's sold-by name is shown along
        // with the divider.
        if (mSelectedOffer.getSellerId() != null
                && mSelectedOffer.getSellerId().equalsIgnoreCase(AndroidConstants.STORE_NAME)) {
            tvSellerId.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
            storeFrontUrl.setVisibility(View.GONE);
            conditionString = getActivity().getString(
                    R.string.pdp_other_offers_soldby)
                    + AndroidConstants.STORE_NAME;
        } else {
            tvSellerId.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            conditionString = getActivity().getString(
                    R.string.pdp_other_offers_soldby)
                    + mSelectedOffer.getSoldBy();
        }
        strConditionBuilder = new SpannableStringBuilder(conditionString);
        // Semibold covers the first 7 characters of the sold-by text.
        strConditionBuilder.setSpan(new CustomTypefaceSpan("", font), 0,
                7, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvSellerId.setText(strConditionBuilder);

        // This runs after the seller check, so the link stays hidden when the store is the seller.
        if (mSelectedOffer.getStoreFrontUrlName() == null
                || (mSelectedOffer.getSellerId() != null
                && mSelectedOffer.getSellerId().equalsIgnoreCase(AndroidConstants.STORE_NAME))) {
            storeFrontUrl.setVisibility(View.GONE);
        } else {
            storeFrontUrl.setVisibility(View.VISIBLE);
        }
        storeFrontUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the routing index and the storefront path with one slash: if the index
                // ends in "/" and the path starts with "/", the index's trailing slash is dropped,
                // so "a/" plus "/b" gives "a/b".
                String upUrl = RoutingConstants.INDEX;
                if (mSelectedOffer.getStoreFrontUrlName() != null
                        && mSelectedOffer.getStoreFrontUrlName().startsWith(
                        "/")
                        && upUrl.endsWith("/")) {
                    upUrl = upUrl.substring(0, upUrl.length() - 1);
                }
                upUrl = upUrl + mSelectedOffer.getStoreFrontUrlName();
                ((BaseActivity) getActivity()).loadWebView(upUrl);
                OfferDetailsDialog.this.dismissAllowingStateLoss();

            }
        });

        // The SDK string is parsed to an integer; setButtonTintList exists only from API 21, so
        // older devices keep the default radio color.
        if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 21) {
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("KMART"))
            {
                rdButton.setButtonTintList(ContextCompat.getColorStateList(getActivity(), R.color.red_kmart));
            }
            else
            {
                rdButton.setButtonTintList(ContextCompat.getColorStateList(getActivity(), R.color.blue_sears));
            }
        }
        // The single radio is always shown as checked.
        rdButton.setChecked(true);
        // The photo link is visible only when the condition has an image; the click handler reads
        // mCondition.getImg() without a check and relies on this rule.
        if (mCondition != null && mCondition.getImg() != null) {
            tvSeePhoto.setVisibility(View.VISIBLE);
        } else {
            tvSeePhoto.setVisibility(View.GONE);
        }
        tvSeePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowImageDialog imageDialog = new ShowImageDialog();
                Bundle bundle = new Bundle();
                // The image source is passed under the "MainUrl" key, and the new dialog is shown
                // on the activity's support fragment manager.
                bundle.putString("MainUrl", mCondition.getImg().getSrc());
                imageDialog.setArguments(bundle);
                imageDialog.show(getActivity().getSupportFragmentManager(),
                        imageDialog.getClass().getSimpleName());
            }
        });
    }
}
