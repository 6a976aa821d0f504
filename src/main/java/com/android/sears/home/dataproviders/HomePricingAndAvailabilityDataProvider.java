/*
 * Supplies one home-screen message row that shows the stored ZIP code for pricing and availability
 * and reports taps to a HomePricingAndAvailabilityClickListener. No data set reaches the base
 * class; the text is built at bind time from a string resource plus the ZIP code, with the ZIP
 * code coloured blue.
 */
package com.android.sears.home.dataproviders;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.TextViewSans;
import com.android.sears.corenative.utils.Util;
import com.android.sears.home.models.MobileProms;
import com.android.sears.services.ResponseStatus;
import com.dordavia.android.R;

public class HomePricingAndAvailabilityDataProvider extends RowDataProvider<HomePricingAndAvailabilityDataProvider.ViewHolder, ResponseStatus<MobileProms>> {

    private final HomePricingAvailabilityClickListener homePricingAvailabilityClickListener;

    public HomePricingAndAvailabilityDataProvider(HomePricingAvailabilityClickListener homePricingAvailabilityClickListener) {
        // Passes a null data set because the row needs no response; getItemCount returns 1
        // regardless.
        super(null);
        this.homePricingAvailabilityClickListener = homePricingAvailabilityClickListener;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        View viewRow = getInflatedView(parent);
        return new ViewHolder(viewRow);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        String pricingAvailabilityWEL = holder.messageView.getContext().getString(R.string.wel_pricing_availability);
        String zipCodeStr = Util.getZipCode(holder.messageView.getContext());


        SpannableStringBuilder ss = new SpannableStringBuilder(pricingAvailabilityWEL + " " + zipCodeStr);
        // Example: with ZIP code "60601", the blue span starts where "60601" first appears and
        // covers its five characters.
        int bluecolorOpacity = ss.toString().indexOf(zipCodeStr);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(holder.messageView.getContext(), R.color.welcome_message_blue_color)), bluecolorOpacity, bluecolorOpacity + zipCodeStr.length(), 0);

        holder.messageView.setText(ss);
        holder.messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Click on price ", "clicked");
                // Called without a null check, so the constructor needs a non-null listener.
                homePricingAvailabilityClickListener.onClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * @return the layout id for the pricing and availability message
     */
    @Override
    public int getLayout() {
        return R.layout.message_layout;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextViewSans messageView;

        public ViewHolder(View v) {
            super(v);
            messageView = (TextViewSans) v;
            // The layout root must be a TextViewSans for the cast. The text size is read from a
            // dimension in pixels, and the padding values are raw pixels.
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    v.getContext().getResources().getDimensionPixelSize(R.dimen.zip_code_text));
            messageView.setPadding(10, 45, 10, 0);
        }
    }

}
