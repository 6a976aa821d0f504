/*
 * Binds detailed compare cards with image, price, title, rating, review count and a nested
 * vertical list of attributes from VerticalTextViewAdapter. Price differences are measured against
 * the currentItemPrice string given to the constructor, not against row 0's data. They are shown
 * next to a button that reports the item id to ComparePrdClickListener. Each holder records the
 * inflated state of its difference label and button, so row 0 can be reset after recycling.
 */
package com.android.sears.corenative.adapters.pdp;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.certona.Item;
import com.android.sears.corenative.modals.pdp.product_compare.Attributes;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CompareProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<Item> datalist;
    /**
     * Must be a plain number that Double.parseDouble accepts, with no currency sign or commas; it
     * is parsed again on every bind.
     */
    String currentItemPrice;
    ComparePrdClickListener clickListener;

    public CompareProductAdapter(Context context, ArrayList<Item> datalist, String currentItemPrice, ComparePrdClickListener clickListener) {
        this.context = context;
        this.datalist = datalist;
        this.currentItemPrice = currentItemPrice;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.compare_product_detail_item_view, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        if (datalist != null && datalist.size() > 0) {
            final Item item = datalist.get(position);
            Picasso.get().load(Util.appendWidthHeightToImageUrl(item.getImage(), 200, 250)).into(viewHolder.img);
            // Uses the raw price with a "$ " prefix, so "199.99" shows as "$ 199.99".
            viewHolder.price.setText("$ " + item.getPrice());
            viewHolder.description.setText(item.getTitle());
            viewHolder.ratings.setText(Util.drawOverAllRatingStar(item.getRating()));
            viewHolder.reviewCount.setText(String.format(context.getString(R.string.review_count), item.getReviews()));
            boolean isCurrentItem = position == 0;
            // A new nested adapter is made on each bind and receives the row-0 flag.
            VerticalTextViewAdapter verticalTextAdap = null;
            if (item.getAttributes() != null && item.getAttributes().size() > 0) {
                // The cast requires getAttributes to return an ArrayList; any other List type
                // would throw ClassCastException.
                verticalTextAdap = new VerticalTextViewAdapter((ArrayList<Attributes>) item.getAttributes(), isCurrentItem, null);
            } else {
                ArrayList<Attributes> attributesArrayList = new ArrayList<>();
                //Add 3 attributes item to display properly
                for (int i = 0; i < 3; i++) {
                    attributesArrayList.add(new Attributes());
                }
                verticalTextAdap = new VerticalTextViewAdapter(attributesArrayList, isCurrentItem, null);
            }
            viewHolder.recyclerView.setAdapter(verticalTextAdap);


            // Both strings must parse as doubles, and a bad or null price throws here. The
            // difference is also computed for row 0, where it is not shown. For example, current
            // 349.99 and item 299.00 give -50.99, which rounds to -51 and reads "$51 less".
            double firstPrice = Double.parseDouble(currentItemPrice);
            double secondPrice = Double.parseDouble(item.getPrice());

            long priceDiff = Math.round((secondPrice - firstPrice));

            // Only rows after the first get the difference text, its colours and a visible button.
            // Row 0 is restored to the inflated state.
            if (position != 0) {
                viewHolder.priceDiffTxt.setText(priceDiff < 0 ? "$" + (-priceDiff) + " less" : "$" + priceDiff + " more");
                viewHolder.priceDiffTxt.setTextColor(ContextCompat.getColor(context, R.color.White));
                viewHolder.priceDiffTxt.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_gray));
                viewHolder.goToPdpBtn.setVisibility(View.VISIBLE);
            } else {
                viewHolder.priceDiffTxt.setText(viewHolder.defaultDiffText);
                viewHolder.priceDiffTxt.setTextColor(viewHolder.defaultDiffColors);
                viewHolder.priceDiffTxt.setBackground(viewHolder.defaultDiffBackground);
                viewHolder.goToPdpBtn.setVisibility(viewHolder.defaultBtnVisibility);
            }
            // Re-attached on every bind so the click reports the item now in this holder, not one
            // bound earlier; row 0 gets a listener too, though its button keeps the inflated
            // visibility.
            viewHolder.goToPdpBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onProductDetailClick(item.getId());
                }
            });
        }
    }

    @Override
    public int getItemCount() {

        // Zero for a null or empty list, so onBindViewHolder is never called in those cases.
        return datalist != null && datalist.size() > 0 ? datalist.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView price, description, ratings, reviewCount, priceDiffTxt;
        RecyclerView recyclerView;
        Button goToPdpBtn;
        CharSequence defaultDiffText;
        ColorStateList defaultDiffColors;
        Drawable defaultDiffBackground;
        int defaultBtnVisibility;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.compare_prod_img);
            price = itemView.findViewById(R.id.product_price);
            description = itemView.findViewById(R.id.product_description);
            ratings = itemView.findViewById(R.id.rating_star);
            reviewCount = itemView.findViewById(R.id.review_count);
            priceDiffTxt = itemView.findViewById(R.id.price_diff_txt);
            recyclerView = itemView.findViewById(R.id.attribute_recyclerview);
            // Uses the adapter's context, which is reachable because ViewHolder is an inner class.
            LinearLayoutManager linearLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayout);
            // With nested scrolling off, the outer list handles scroll gestures while the
            // attribute list only lays out its rows.
            recyclerView.setNestedScrollingEnabled(false);
            goToPdpBtn = itemView.findViewById(R.id.go_to_pdp_btn);
            // These defaults are read before any bind changes the views, and they are what row 0
            // restores.
            defaultDiffText = priceDiffTxt.getText();
            defaultDiffColors = priceDiffTxt.getTextColors();
            defaultDiffBackground = priceDiffTxt.getBackground();
            defaultBtnVisibility = goToPdpBtn.getVisibility();
        }
    }

    /**
     * Called with the id of the card whose button was tapped.
     */
    public interface ComparePrdClickListener {
        void onProductDetailClick(String itemId);
    }
}
