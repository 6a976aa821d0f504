/*
 * Binds detailed compare cards showing image, display price, title, rating, review count and a
 * nested attribute list from VerticalTextViewAdapterOld. Each difference is measured against row
 * 0's display price, not against a passed-in value. Each card's button reports its item id to
 * ComparePrdClickListener. Holders keep the inflated state of the difference label and button,
 * with the background held as shared drawable state so that row 0 gets a fresh copy when it is
 * reset.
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

public class CompareProductAdapterOld extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<Item> datalist;
    String currentItemPrice;
    ComparePrdClickListener clickListener;

    public CompareProductAdapterOld(Context context, ArrayList<Item> datalist, String currentItemPrice, ComparePrdClickListener clickListener) {
        this.context = context;
        this.datalist = datalist;
        this.currentItemPrice = currentItemPrice;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.compare_product_detail_item_view_old, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        if (datalist != null && datalist.size() > 0) {
            final Item item = datalist.get(position);
            Picasso.get().load(Util.appendWidthHeightToImageUrl(item.getImage(), 200, 250)).into(viewHolder.img);
            // Shown exactly as supplied, such as "$1,299.99", while the difference below strips it
            // down to a number.
            viewHolder.price.setText(item.getFinalPriceDisplay());
            viewHolder.description.setText(item.getTitle());
            viewHolder.ratings.setText(Util.drawOverAllRatingStar(item.getRating()));
            viewHolder.reviewCount.setText(String.format(context.getString(R.string.review_count), item.getReviews()));
            // Passed to the attribute adapter to mark row 0.
            boolean isCurrentItem = position == 0;
            VerticalTextViewAdapterOld verticalTextAdap = null;
            if (item.getAttributes() != null && item.getAttributes().size() > 0) {
                // Requires getAttributes to return an ArrayList, or the cast throws
                // ClassCastException.
                verticalTextAdap = new VerticalTextViewAdapterOld((ArrayList<Attributes>) item.getAttributes(), isCurrentItem);
            } else {
                ArrayList<Attributes> attributesArrayList = new ArrayList<>();
                //Add 3 attributes item to display properly
                for (int i = 0; i < 3; i++) {
                    attributesArrayList.add(new Attributes());
                }
                verticalTextAdap = new VerticalTextViewAdapterOld(attributesArrayList, isCurrentItem);
            }
            viewHolder.recyclerView.setAdapter(verticalTextAdap);

            // Row 0's display price is parsed again for every row; both strings must parse once
            // dollar signs, vertical bars and commas are removed, or binding throws.
            String firstItemPrice = datalist.get(0).getFinalPriceDisplay().replaceAll("[$|,]", "");
            String secondItemPrice = item.getFinalPriceDisplay().replaceAll("[$|,]", "");

            double firstPrice = Double.parseDouble(firstItemPrice);
            double secondPrice = Double.parseDouble(secondItemPrice);

            // For example, row 0 at "$899.00" and this row at "$949.99" differ by 50.99, which
            // rounds to 51, so the label reads "$51 more"; a rounded zero also reads "more".
            long priceDiff = Math.round((secondPrice - firstPrice));

            // Only rows after the first get the difference text, its colours and a visible button.
            // Row 0 is restored to the inflated state.
            if (position != 0) {
                // The sign picks the word and Math.abs drops the minus, so -51 becomes "$51 less".
                String diffLabel = priceDiff < 0 ? " less" : " more";
                viewHolder.priceDiffTxt.setText("$" + Math.abs(priceDiff) + diffLabel);
                viewHolder.priceDiffTxt.setTextColor(ContextCompat.getColor(context, R.color.White));
                viewHolder.priceDiffTxt.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_gray));
                viewHolder.goToPdpBtn.setVisibility(View.VISIBLE);
            } else {
                viewHolder.priceDiffTxt.setText(viewHolder.defaultDiffText);
                viewHolder.priceDiffTxt.setTextColor(viewHolder.defaultDiffColors);
                // newDrawable builds a separate drawable from the shared state, so each reset gets
                // its own instance rather than one object reused across views; a label inflated
                // without a background is reset to none.
                viewHolder.priceDiffTxt.setBackground(viewHolder.defaultDiffBackground != null ? viewHolder.defaultDiffBackground.newDrawable() : null);
                viewHolder.goToPdpBtn.setVisibility(viewHolder.defaultBtnVisibility);
            }
            // Re-attached on each bind so the captured final item is the one now shown in this
            // holder.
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

        // A null or empty list yields zero rows, so binding never runs for them.
        return datalist != null && datalist.size() > 0 ? datalist.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView price, description, ratings, reviewCount, priceDiffTxt;
        RecyclerView recyclerView;
        Button goToPdpBtn;
        CharSequence defaultDiffText;
        ColorStateList defaultDiffColors;
        Drawable.ConstantState defaultDiffBackground;
        int defaultBtnVisibility;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.product_img);
            price = itemView.findViewById(R.id.product_price);
            description = itemView.findViewById(R.id.product_description);
            ratings = itemView.findViewById(R.id.rating_star);
            reviewCount = itemView.findViewById(R.id.review_count);
            priceDiffTxt = itemView.findViewById(R.id.price_diff_txt);
            defaultDiffText = priceDiffTxt.getText();
            defaultDiffColors = priceDiffTxt.getTextColors();
            Drawable diffBackground = priceDiffTxt.getBackground();
            // The ConstantState is kept instead of the Drawable so that resets can create fresh
            // copies; it is null when the label has no background or the drawable offers no
            // constant state.
            defaultDiffBackground = diffBackground != null ? diffBackground.getConstantState() : null;
            recyclerView = itemView.findViewById(R.id.attribute_recyclerview);
            // Built with the adapter's context; nested scrolling is disabled below so the outer
            // list handles scrolling.
            LinearLayoutManager linearLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayout);
            recyclerView.setNestedScrollingEnabled(false);
            goToPdpBtn = itemView.findViewById(R.id.go_to_pdp_btn);
            // Captured at creation, before any bind can force the button VISIBLE.
            defaultBtnVisibility = goToPdpBtn.getVisibility();
        }
    }

    public interface ComparePrdClickListener {
        void onProductDetailClick(String itemId);
    }
}
