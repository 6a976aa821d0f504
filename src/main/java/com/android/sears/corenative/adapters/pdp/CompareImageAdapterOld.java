/*
 * Binds a strip of product images, sized 95x100 through Util. Row 0 is labelled as the current
 * item in the layout's own styling, and each later row shows its rounded price difference from row
 * 0 on a dark background. Row 0's styling is restored from defaults that each holder captures when
 * it is created.
 */
package com.android.sears.corenative.adapters.pdp;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.certona.Item;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Compare strip where every row after the first shows how much more or less it costs than row 0.
 */
public class CompareImageAdapterOld extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<Item> itemList;

    public CompareImageAdapterOld(List<Item> itemList , Context context) {
        this.itemList = itemList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pdp_prd_compare_view_builder_old, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        if (itemList != null && itemList.size() > 0) {

            Item item = itemList.get(position);
               Picasso.get().load(Util.appendWidthHeightToImageUrl(item.getImage(), 95, 100)).into(viewHolder.img);

            if (position == 0) {
                viewHolder.textView.setText("Current item");
                // Recycled holders may have been styled by a later row, so row 0 puts back the
                // captured background and colours.
                viewHolder.textView.setBackground(viewHolder.defaultBackground);
                viewHolder.textView.setTextColor(viewHolder.defaultTextColors);
            } else {
                // The character class drops dollar signs, vertical bars and commas, so "$1,299.99"
                // becomes "1299.99"; what remains must parse as a double or binding throws.
                String firstItemPrice = itemList.get(0).getFinalPriceDisplay().replaceAll("[$|,]", "");
                String secondItemPrice = item.getFinalPriceDisplay().replaceAll("[$|,]", "");

                double firstPrice = Double.parseDouble(firstItemPrice);
                double secondPrice = Double.parseDouble(secondItemPrice);

                // Rounded to whole dollars: 1249.50 minus 1299.99 is -50.49, which rounds to -50
                // and shows as "$50 less"; a zero difference reads "$0 more".
                long priceDiff = Math.round((secondPrice - firstPrice));
                viewHolder.textView.setText(priceDiff < 0 ? "$" + (-priceDiff) + " less" : "$" + priceDiff + " more");
                viewHolder.textView.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_gray));
                viewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.White));
            }
        }
    }
    @Override
    public int getItemCount() {
        // Unlike binding, this has no null check, so itemList must be non-null.
        return itemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView textView;
        Drawable defaultBackground;
        ColorStateList defaultTextColors;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.compare_img1);
            textView = itemView.findViewById(R.id.compare_text);
            // Captured before any bind alters the view, giving the inflated look that row 0
            // restores.
            defaultBackground = textView.getBackground();
            defaultTextColors = textView.getTextColors();
        }
    }
}
