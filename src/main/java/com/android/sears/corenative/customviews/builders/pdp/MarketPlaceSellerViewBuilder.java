/*
 * Builds a marketplace seller panel from the same layout the accordion uses, but shown inline.
 * init reveals the marketplace block and chooses the eBay or default description.
 * getCustomHintText appends a tappable " learn more" link that opens a store-specific page in the
 * activity's web view. Callers must call init before attaching the view returned by
 * getMarketPlaceSellerView.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;

public class MarketPlaceSellerViewBuilder {
    View view;
    BaseActivity context;

    public MarketPlaceSellerViewBuilder(BaseActivity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.view = inflater.inflate(R.layout.pdp_market_place_accordion_layout, null);
        this.context = context;
    }

    public void init(String from) {
        view.findViewById(R.id.ebay_markey_place_layout).setVisibility(View.VISIBLE);
        TextView tvDescription = view.findViewById(R.id.market_place_desc);
        tvDescription.setPadding(0, 10, 0, 0);
        // Without LinkMovementMethod, the ClickableSpan added by getCustomHintText would not
        // receive taps.
        tvDescription.setMovementMethod(LinkMovementMethod.getInstance());
        ImageView imgEbay = view.findViewById(R.id.ebay_logo_pdp);
        // Unlike the accordion's substring test, this one needs the whole source to equal "eBay",
        // ignoring case, so "ebay" matches but "ebay-seller" does not.
        if (!TextUtils.isEmpty(from) && from.equalsIgnoreCase("eBay")) {
            tvDescription.setText(getCustomHintText(true));
            imgEbay.setVisibility(View.VISIBLE);
        } else {
            tvDescription.setText(getCustomHintText(false));
            imgEbay.setVisibility(View.GONE);
        }
    }


    /**
     * Joins the chosen description with " learn more" and makes only that suffix clickable and
     * styled. The rest of the text keeps the TextView's own style.
     */
    public SpannableStringBuilder getCustomHintText(boolean isEbay) {
        String hintText = context.getString(R.string.sears_marketplace_desc_new);
        if (isEbay) {
            hintText = context.getString(R.string.ebay_marketplace_desc);
        }
        String actionTitle = " learn more";
        String actionText = hintText + actionTitle;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(actionText);
        // indexOf finds the first occurrence. If the description itself contained " learn more",
        // the span would cover that earlier text instead of the appended suffix; otherwise start
        // equals the description's length.
        final int start = spannableStringBuilder.toString().indexOf(actionTitle);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                context.getSupportFragmentManager();
                // The store constant picks the Sears or the Kmart learn-more page. Any store name
                // other than "Sears" gets the Kmart page.
                if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
                    context.loadWebView(context.getString(R.string.ebay_learn_more_url));
                } else {
                    context.loadWebView(context.getString(R.string.ebay_learn_more_url_kmart));
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link is drawn without an underline, at 12 dp, in the brand blue, using the
                // OpenSans font loaded from assets each time the draw state is updated.
                ds.setUnderlineText(false);
                ds.setTextSize(Util.dpToPixelUnit(context, 12));
                ds.setColor(ContextCompat.getColor(context, R.color.oxford_blue));
                Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/OpenSans-Regular.ttf");
                ds.setTypeface(typeface);

            }

        }, start, start + actionTitle.length(), 0);

        return spannableStringBuilder;
    }

    public View getMarketPlaceSellerView() {
        return view;
    }
}
