/*
 * Shows a full-screen dialog with a product's Proposition 65 warning, built from the product
 * detail passed in the arguments under "productdetail". onCreate must run first: it stores that
 * product, and onCreateView reads it to choose a layout. If the product carries its own warning
 * text, that text is shown with every link that Util.retrieveLinks finds made tappable. Otherwise
 * a fixed set of category warnings from Prop65Message is shown instead. The make* helpers apply
 * font and colour spans to this text, tapped links go through onUrlclicked to a view intent, and
 * the back text dismisses the dialog.
 */
package com.android.sears.corenative.fragment.pdp;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.constants.Prop65Message;
import com.android.sears.corenative.customviews.CustomTypefaceSpan;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;

import java.util.ArrayList;

public class CAProp65Fragment extends DialogFragment {

    /**
     * Set in onCreate and read in onCreateView; it and its disclaimer must be non-null by then,
     * because both are dereferenced without a check.
     */
    SofthardProductdetail productDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the dialog frame so the layout fills the window styled by OffersTheme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.OffersTheme);
        NavigationHelper.addbackStackRecord(FragmentsTags.CAPROP65_SCREEN);
        // Fails with an exception if the fragment has no arguments or the value is not a
        // SofthardProductdetail.
        productDetail = (SofthardProductdetail) getArguments().getSerializable("productdetail");
    }

    /**
     * One listener is shared by both layouts, and only the tv_back id reacts.
     * dismissAllowingStateLoss avoids the exception that dismiss would throw after the host's
     * state has been saved.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_back) {
                dismissAllowingStateLoss();
            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one sends the product to
        // the generic category view.
        if (!TextUtils.isEmpty(productDetail.getDisclaimer().getProp65WarningText())) {
            return getDynamicPropView(inflater, container);
        } else {
            return getGenericPropView(inflater, container);
        }
    }

    /**
     * Inflates the layout for product-specific text and returns it, with the back handler attached
     * and the warning text linkified.
     */
    private View getDynamicPropView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.ca_prop65_fragment, container, false);

        TextView ca_subtitle = (TextView) view.findViewById(R.id.tv_ca_subtitle);
        TextView back = (TextView) view.findViewById(R.id.tv_back);
        back.setOnClickListener(onClickListener);
        TextView warningmessage = (TextView) view.findViewById(R.id.warningmessage);

        // The store name, compared ignoring case, selects one of two subtitle fonts from assets;
        // the generic view repeats the same choice.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            ca_subtitle.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Regular.ttf"));
        } else {
            ca_subtitle.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/pt-sans-narrow-bold.ttf"));
        }


        String warningText = productDetail.getDisclaimer().getProp65WarningText();
        SpannableString spannableString = new SpannableString(warningText);
        ArrayList<String> links = Util.retrieveLinks(warningText);
        if (links != null && links.size() > 0) {
            for (int i = 0; i < links.size(); i++) {
                final String link = links.get(i);
                // Each link is located by its first occurrence, so a link repeated in the text is
                // coloured and made clickable there only. For example, a 15-character link found
                // at index 10 spans 10 to 25.
                int start = warningText.indexOf(link);
                int end = start + link.length();
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#005ccc")), start, end, 0);
                // Each iteration's span captures its own final link, so every range opens the text
                // it covers.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint textPaint) {
                        // Draws the span in the paint's link colour with no underline, replacing
                        // the default underlined link look.
                        textPaint.setColor(textPaint.linkColor);
                        textPaint.setUnderlineText(false);
                    }


                    @Override
                    public void onClick(View widget) {
                        // Passes the raw matched text; onUrlclicked adds a scheme if it has none.
                        onUrlclicked(link);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans.
        warningmessage.setMovementMethod(LinkMovementMethod.getInstance());
        // TextUtils.concat keeps the spans of both parts, so the semibold "WARNING" prefix and the
        // link spans all survive in the combined text.
        warningmessage.setText(TextUtils.concat(makeWarninglablebold("         WARNING: "), spannableString));
        return view;
    }

    /**
     * Builds the fallback view with one fixed message per product category; none of it depends on
     * the product's data.
     */
    private View getGenericPropView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.ca_prop_category_warning, container, false);
        TextView ca_subtitle = (TextView) view.findViewById(R.id.tv_ca_subtitle);
        TextView back = (TextView) view.findViewById(R.id.tv_back);
        TextView leadacidbatterymessage = (TextView) view.findViewById(R.id.leadacidbatterywarningmessage);
        TextView cannedfoodsmessage = (TextView) view.findViewById(R.id.cannedfoodswarningmessage);
        TextView powertoolsmessage = (TextView) view.findViewById(R.id.powertoolswarningmessage);
        TextView leadcrystalmessage = (TextView) view.findViewById(R.id.leadcrystalwarningmessage);
        TextView beautyskinproductsmessage = (TextView) view.findViewById(R.id.beautyskinproductswarningmessage);
        TextView fashionaccessoriesmessage = (TextView) view.findViewById(R.id.fashionaccessorieswarningmessage);
        TextView hardplasticmessage = (TextView) view.findViewById(R.id.hardplasticwarningmessage);
        TextView tiffanylampsmessage = (TextView) view.findViewById(R.id.tiffanylampswarningmessage);
        TextView gardeninghosesmessage = (TextView) view.findViewById(R.id.gardeninghoseswarningmessage);
        TextView pvccoatedmessage = (TextView) view.findViewById(R.id.pvccoatedwarningmessage);
        TextView ceramicmessage = (TextView) view.findViewById(R.id.ceramicwarningmessage);
        TextView ceramicsecondmessage = (TextView) view.findViewById(R.id.ceramicsecondwarningmessage);

        // Follows the pattern used by most category messages below: a bold-prefixed body followed
        // by a bold-italic trailing sentence.
        ceramicmessage.setText(TextUtils.concat(makeWarninglablebold(Prop65Message.GENERIC_CERAMICWARE_MESSAGE), makeWarninglabelBoldItalic(Prop65Message.GENERIC_WASH_HAND)));
        SpannableString ceramicsecond = makeWarninglablebold(Prop65Message.GENERIC_CERAMIC_NOTICE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#F7B313"));
        // "triangle symbol" is 15 characters, so index + 16 skips the phrase and one following
        // character. The single character after that is drawn in the icon font and the colour
        // below. For example, a phrase at index 40 styles only the character at 56.
        int index = Prop65Message.GENERIC_CERAMIC_NOTICE.indexOf("triangle symbol");
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "shc-enterprise-icons.ttf");
        CustomTypefaceSpan spanItalic = new CustomTypefaceSpan("",typeface);
        ceramicsecond.setSpan( spanItalic, index + 16,index + 17, 0);
        ceramicsecond.setSpan(foregroundColorSpan, index + 16,index + 17, 0);
        ceramicsecondmessage.setMovementMethod(LinkMovementMethod.getInstance());
        ceramicsecondmessage.setText(ceramicsecond);

        TextView ceramicsubtitle = (TextView) view.findViewById(R.id.ceramicsubtitle);
        TextView ceramicsecondsubtitle = (TextView) view.findViewById(R.id.ceramicsecondsubtitle);
        ceramicsubtitle.setText(makeWarninglablebold(Prop65Message.GENERIC_CERAMIC_TITLE));
        ceramicsecondsubtitle.setText(makeWarninglablebold(Prop65Message.GENERIC_CERAMIC_NOTICE_TITLE));
        back.setOnClickListener(onClickListener);
        TextView warningmessage = (TextView) view.findViewById(R.id.warningmessage);

        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            ca_subtitle.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Regular.ttf"));
        } else {
            ca_subtitle.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/pt-sans-narrow-bold.ttf"));
        }

        warningmessage.setMovementMethod(LinkMovementMethod.getInstance());
        warningmessage.setText(makeWarninglablebold(Prop65Message.GENERIC_SUBTITLE_MESSAGE));
        leadacidbatterymessage.setText(TextUtils.concat(makeWarninglablebold(Prop65Message.GENERIC_LEAD_ACID_BATTERY_MESSAGE), makeWarninglabelBoldItalic(Prop65Message.GENERIC_WASH_HAND)));
        // The third part is a plain String, so it keeps no styling when concatenated.
        leadcrystalmessage.setText(TextUtils.concat(makeWarninglablebold(Prop65Message.GENERIC_LEAD_CRYSTAL), makeWarninglabelBoldItalic(Prop65Message.GENERIC_LEAD_CRYSTAL_ADDITIONAL_MESSAGE), Prop65Message.GENERIC_LEAD_CRYSTAL_ADTIONAL_MESSAGE2));
        powertoolsmessage.setText(TextUtils.concat(makeWarninglablebold(Prop65Message.GENERIC_POWER_TOOLS_MESSAGE), Prop65Message.GENERIC_POWER_TOOLS_SAFETY_MESSAGE));
        beautyskinproductsmessage.setText(TextUtils.concat(makeWarninglablebold(Prop65Message.GENERIC_BEAUTY_SKIN_PRODUCTS), Prop65Message.GENERIC_BEAUTY_SKIN_PRODUCTS_SAFETY_MESSAGE));
        fashionaccessoriesmessage.setText(TextUtils.concat(makeWarninglablebold(Prop65Message.GENERIC_FASHION_ACCESSORIES), Prop65Message.GENERIC_FASHION_ACCESSORIES_SAFETY_MESSAGE));
        pvccoatedmessage.setText(TextUtils.concat(makeWarninglablebold(Prop65Message.GENERIC_PVC_COATED), makeWarninglabelBoldItalic(Prop65Message.GENERIC_WASH_HAND)));
        gardeninghosesmessage.setText(TextUtils.concat(makeWarninglablebold(Prop65Message.GENERIC_GARDENING_HOSES), makeWarninglabelBoldItalic(Prop65Message.GENERIC_GARDENING_SAFETY_MESSAGE)));
        tiffanylampsmessage.setText(TextUtils.concat(makeWarninglablebold(Prop65Message.GENERIC_TIFFANY_LAMPS), Prop65Message.GENERIC_TIFFANY_LAMPS_SAFETY_MESSAGE));

        // Colours the whole canned-foods link text and makes it clickable across its full length.
        SpannableString link = new SpannableString(Prop65Message.GENERIC_CANNED_FOODS_LINK);
        link.setSpan(new ForegroundColorSpan(Color.parseColor("#005ccc")), 0, Prop65Message.GENERIC_CANNED_FOODS_LINK.length(), 0);
        final String url = "http://" + Prop65Message.GENERIC_CANNED_FOODS_LINK;
        link.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setColor(textPaint.linkColor);
                textPaint.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                onUrlclicked(url);
            }
        }, 0, Prop65Message.GENERIC_CANNED_FOODS_LINK.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);


        cannedfoodsmessage.setMovementMethod(LinkMovementMethod.getInstance());
        // The same link SpannableString is appended to both the canned-foods and hard-plastic
        // messages, so tapping it in either opens the same URL.
        cannedfoodsmessage.setText(TextUtils.concat(makeWarninglablebold(Prop65Message.GENERIC_CANNED_FOODS_MESSAGE), link));
        hardplasticmessage.setMovementMethod(LinkMovementMethod.getInstance());
        hardplasticmessage.setText(TextUtils.concat(makeWarninglablebold(Prop65Message.GENERIC_HARD_PLASTC), link));


        return view;
    }


    private void onUrlclicked(String url) {

        //if URL doesn't have a scheme then we will add https.
        if (!(url.regionMatches(true, 0, "https://", 0, 8) || url.regionMatches(true, 0, "http://", 0, 7))) {
            url = "https://" + url;
        }

        final Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(url));
        // Needs the fragment to be attached to an activity; if no installed app handles
        // ACTION_VIEW for the URI, startActivity throws ActivityNotFoundException.
        getActivity().startActivity(intent);
    }

    /**
     * Sets the semibold font on only the first, case-sensitive "WARNING" in the string; 7 is that
     * word's length. Text without the word comes back unstyled.
     */
    private SpannableString makeWarninglablebold(String string) {
        SpannableString spannableString = new SpannableString(string);
        if (string.contains("WARNING")) {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Semibold.ttf");
            int startIndexOfWARNING = string.indexOf("WARNING");
            CustomTypefaceSpan span = new CustomTypefaceSpan("", typeface);
            spannableString.setSpan(span, startIndexOfWARNING, startIndexOfWARNING + 7, 0);
        }
        return spannableString;
    }

    /**
     * Applies a store-dependent italic font across the whole string.
     */
    private SpannableString makeWarninglabelItalic(String string) {
        SpannableString spannableString = new SpannableString(string);
        Typeface typeface = AndroidConstants.STORE_NAME.equalsIgnoreCase("sears") ?
                Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Italic.ttf")
                : Typeface.createFromAsset(getContext().getAssets(), "fonts/pt-sans-italic.ttf");
        CustomTypefaceSpan spanItalic = new CustomTypefaceSpan("", typeface);

        spannableString.setSpan(spanItalic, 0, string.length(), 0);
        return spannableString;
    }

    /**
     * Applies a store-dependent bold-italic font across the whole string. The string must be
     * non-empty, because a zero-length SPAN_EXCLUSIVE_EXCLUSIVE span makes setSpan throw.
     */
    private SpannableString makeWarninglabelBoldItalic(String string) {
        SpannableString spannableString = new SpannableString(string);
        Typeface typeface = AndroidConstants.STORE_NAME.equalsIgnoreCase("sears") ?
                Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-BoldItalic.ttf") :
                Typeface.createFromAsset(getContext().getAssets(), "fonts/pt-sans-bold-italic.ttf");
        CustomTypefaceSpan spanItalic = new CustomTypefaceSpan("", typeface);
spannableString.setSpan(spanItalic, 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
