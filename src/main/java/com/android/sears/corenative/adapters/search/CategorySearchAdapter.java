/*
 * Lists search results grouped by category, each row showing the search text, an "in category"
 * line, up to four product cards and a view-more link. The constructor sizes image requests once
 * from the screen, onBindViewHolder fills at most four cards from the category's items and hides
 * the rest, and the ViewHolder tags cards 0 to 3 and the view-more link 4. A tap passes that tag
 * and the row position to the callback made in onCreateViewHolder, which turns tags below 4 into a
 * product click and tag 4 into a view-more click on the registered
 * IonCategoryElementClickListener.
 */
package com.android.sears.corenative.adapters.search;

import android.app.Activity;
import android.graphics.Point;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.search.CategoryItemModel;
import com.android.sears.corenative.modals.search.CategoryModel;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CategorySearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    /**
     * Requested image size in pixels, set once at construction and reused for every tile.
     */
    private int mReqImageWidth, mReqImageHeight;
    private ArrayList<CategoryModel> categoryArrayList;
    /**
     * Shown unchanged at the top of every row.
     */
    String searchText;
    /**
     * Checked for null on each tap; with none set, taps do nothing.
     */
    IonCategoryElementClickListener onCategoryElementClickListener;

    public void setOnCategoryElementClickListener(IonCategoryElementClickListener onCategoryElementClickListener) {
        this.onCategoryElementClickListener = onCategoryElementClickListener;
    }

    public CategorySearchAdapter(Activity context, String searchText, ArrayList<CategoryModel> categoryArrayList) {
        this.context = context;
        this.categoryArrayList = categoryArrayList;
        this.searchText = searchText;

        calculateImgWidthAndHeight();
    }


    /**
     * Takes 80 percent of each screen dimension, rounded down, so a 1080 by 1920 screen gives 864
     * by 1536; it runs in the constructor so the sizes are set before any bind reads them.
     */
    private void calculateImgWidthAndHeight() {
        Display display = context.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;

        mReqImageWidth = (int) Math.floor(0.80 * screenWidth);
        mReqImageHeight = (int) Math.floor(0.80 * screenHeight);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_category_layout, parent, false);

        ViewHolder vh = new ViewHolder(v, new ViewHolder.IonItemClick() {
            @Override
            public void onItemClick(View v, int tag, int pos) {

                // pos is never NO_POSITION here, since the holder's onClick filters that out
                // before calling.
                CategoryModel item = categoryArrayList.get(pos);
                if (item != null && onCategoryElementClickListener != null) {

                    // Tags 0 to 3 index the category's item list in the same order bind fills the
                    // cards; the view-more link's tag 4 goes to the else branch.
                    if (tag < 4) {//product item click

                        CategoryItemModel categoryItemModel = item.getItems().get(tag);
                        onCategoryElementClickListener.onItemClick(categoryItemModel);

                    } else {
                        //category view more click
                        onCategoryElementClickListener.onViewMoreClick(item);

                    }
                }
            }
        });
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryModel item = categoryArrayList.get(position);

        ViewHolder viewHolder = (ViewHolder) holder;
        List<CategoryItemModel> items = item.getItems();
        // Only the first four items are shown, matching the four cards; subList is a view of the
        // model's list and is only read here.
        if (items.size() > 4) {
            items = items.subList(0, 4);
        }
        viewHolder.tvSearchText.setText(searchText);
        // The category name is passed into the in string resource and the result parsed as HTML,
        // so markup in either is rendered rather than shown as text.
        viewHolder.tvCategory.setText(Html.fromHtml(context.getString(R.string.in, item.getName())));
        int i = 0;
        for (CategoryItemModel citem : items) {
            // Cards are made visible again on every bind because a recycled holder may have had
            // some hidden by a category with fewer items.
            viewHolder.cardViewArray[i].setVisibility(View.VISIBLE);
            viewHolder.tvProductNameArray[i].setText(Html.fromHtml(citem.getName()));
            if (citem.getPrice() != null) {
                // The price string must parse as a double; "##.00" gives exactly two decimals with
                // no grouping, e.g. "19.5" becomes "19.50", and that text is passed into the
                // dollar string resource.
                double price = Double.parseDouble(citem.getPrice());
                String divisor = new DecimalFormat("##.00").format(price);
                viewHolder.tvPriceArray[i].setText(context.getString(R.string.dollar, String.format(divisor)));
            } else {
                viewHolder.tvPriceArray[i].setText("");
            }
            String imageUrl = citem.getImageUrl();
            if (imageUrl != null) {
                // This asks the image server for the size computed in calculateImgWidthAndHeight.
                // A null URL clears the tile's image.
                imageUrl = Util.appendWidthHeightToImageUrl(imageUrl, mReqImageWidth, mReqImageHeight);
                Picasso.get().load(imageUrl).into(viewHolder.imageViewArray[i]);
            } else {
                // Cancelling first stops an earlier load aimed at this recycled ImageView from
                // finishing later and overwriting the cleared image.
                Picasso.get().cancelRequest(viewHolder.imageViewArray[i]);
                viewHolder.imageViewArray[i].setImageDrawable(null);
            }

            i++;
        }

        // Leftover cards become INVISIBLE rather than GONE, so they still take their space in the
        // layout; two items, for example, leave cards 2 and 3 invisible.
        if (i < 4) {
            while (i < 4) {
                viewHolder.cardViewArray[i].setVisibility(View.INVISIBLE);
                i++;
            }
        }


    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        if (categoryArrayList == null || categoryArrayList.size() == 0) {
            return 0;
        }
        return categoryArrayList.size();
    }

    /**
     * Four parallel arrays indexed 0 to 3 hold one slot per card, so bind fills card i from item
     * i.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView[] cardViewArray = new CardView[4];
        TextView[] tvProductNameArray = new TextView[4];
        TextView[] tvPriceArray = new TextView[4];
        ImageView[] imageViewArray = new ImageView[4];
        TextView tvSearchText, tvViewMore;
        TextView tvCategory;
        IonItemClick onItemClick;

        public ViewHolder(View itemView, IonItemClick onItemClick) {
            super(itemView);
            this.onItemClick = onItemClick;
            cardViewArray[0] = itemView.findViewById(R.id.card_view1);
            cardViewArray[1] = itemView.findViewById(R.id.card_view2);
            cardViewArray[2] = itemView.findViewById(R.id.card_view3);
            cardViewArray[3] = itemView.findViewById(R.id.card_view4);

            // Each card's tag is its own index, which onClick reads back to tell which product was
            // tapped.
            for (int i = 0; i < 4; i++) {
                cardViewArray[i].setOnClickListener(this);
                cardViewArray[i].setTag(i);
            }

            imageViewArray[0] = itemView.findViewById(R.id.prdImg0);
            imageViewArray[1] = itemView.findViewById(R.id.prdImg1);
            imageViewArray[2] = itemView.findViewById(R.id.prdImg2);
            imageViewArray[3] = itemView.findViewById(R.id.prdImg3);

            tvProductNameArray[0] = itemView.findViewById(R.id.prdName0);
            tvProductNameArray[1] = itemView.findViewById(R.id.prdName1);
            tvProductNameArray[2] = itemView.findViewById(R.id.prdName2);
            tvProductNameArray[3] = itemView.findViewById(R.id.prdName3);

            tvPriceArray[0] = itemView.findViewById(R.id.prdPrice0);
            tvPriceArray[1] = itemView.findViewById(R.id.prdPrice1);
            tvPriceArray[2] = itemView.findViewById(R.id.prdPrice2);
            tvPriceArray[3] = itemView.findViewById(R.id.prdPrice3);

            tvSearchText = itemView.findViewById(R.id.tv_search_text);
            tvViewMore = itemView.findViewById(R.id.tv_view_more);
            tvCategory = itemView.findViewById(R.id.tv_search_category);
            tvViewMore.setOnClickListener(this);
            // Tag 4 is one past the last card index and marks the view-more link.
            tvViewMore.setTag(4);
        }

        @Override
        public void onClick(View v) {
            // Every view wired to this listener gets an int tag in the constructor, so the cast
            // holds; taps arriving while the row has no adapter position are dropped.
            int tag = (int) v.getTag();
            int pos = getAdapterPosition();
            if (onItemClick != null && pos != RecyclerView.NO_POSITION) {
                onItemClick.onItemClick(v, tag, pos);
            }
        }

        public interface IonItemClick {
            void onItemClick(View v, int tag, int pos);
        }
    }


    /**
     * Receives either the tapped product item or the whole category when view more is tapped.
     */
    public interface IonCategoryElementClickListener {
        void onViewMoreClick(CategoryModel categoryModel);
        void onItemClick(CategoryItemModel item);
    }
}
