/*
 * An accordion that shows a marketplace seller description. The constructor restyles the inherited
 * header: it hides the separator line, sets the toggle row to 40 dp high with vertical padding,
 * and recolors the title. It then inserts the inflated description panel as the accordion body.
 * The accordion registers itself as its own listener, so its content is filled on first open from
 * the source string given at construction. The open and close callbacks do nothing.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.sears.corenative.components.Accordion;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;

public class MarketPlaceAccordion extends Accordion implements Accordion.IAccordionListener {

    private View view;
    private Context context;
    private String from;

    public MarketPlaceAccordion(Context context, String title, String from) {
        super(context, title);
        this.from = from;
        view = getAccordionView();
        view.findViewById(R.id.accordion_seperator_line).setVisibility(View.GONE);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The panel is inflated without a parent. insertView below adds it to the accordion body,
        // which is where onAccordionFirstOpen later looks up its children.
        View marketPlaceView = inflater.inflate(R.layout.pdp_market_place_accordion_layout, null);
        this.context = context;
        setEnableClicks(true);
        setAccordianListener(this);
        int height = Util.dpToPx(40);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        view.findViewById(R.id.accToggle).setLayoutParams(layoutParams);
        // These padding values are raw pixels, while the height above is converted from dp.
        view.findViewById(R.id.accToggle).setPadding(0, 15, 0, 15);
        ((TextView) view.findViewById(R.id.accTitle)).setTextColor(
                context.getResources().getColor(R.color.primary_font_color));
        super.insertView(marketPlaceView);

    }

    @Override
    public boolean onAccordionFirstOpen(LinearLayout dropdownView) {
        TextView tvDescription = dropdownView.findViewById(R.id.market_place_desc);
        tvDescription.setPadding(0, 0, 0, 0);
        LinearLayout headerLayout = dropdownView.findViewById(R.id.header_layout);
        LinearLayout ebayHowItWorksLayout = dropdownView.findViewById(R.id.ebay_how_it_works);
        headerLayout.setVisibility(View.GONE);
        // The match is a case-sensitive substring test, so "ebay-seller" selects the eBay text
        // while "eBay" falls through to the default seller text.
        if (!TextUtils.isEmpty(from) && from.contains("ebay")) {
            tvDescription.setText(context.getString(R.string.ebay_seller_details_desc));
            ebayHowItWorksLayout.setVisibility(View.VISIBLE);
        } else {
            tvDescription.setText(context.getString(R.string.sears_seller_details_desc));
            ebayHowItWorksLayout.setVisibility(View.GONE);
        }

        return true;
    }

    @Override
    public void onAccordionOpen(LinearLayout dropdownView) {

    }

    @Override
    public void onAccordionClose(LinearLayout dropdownView) {

    }

}
