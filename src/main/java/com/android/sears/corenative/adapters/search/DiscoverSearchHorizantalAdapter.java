/*
 * Shows one category's products as a horizontal list whose last position is a see-more tile
 * instead of a product. getItemViewType marks every position but the last as type 0, a product
 * card, and the last as type 1; onCreateViewHolder and onBindViewHolder both branch on that type.
 * Product taps send the tapped item to the listener's showPdp and see-more taps send the category
 * to seeMoreClick. The holders are inner classes so they read the adapter's list, category and
 * listener directly.
 */
package com.android.sears.corenative.adapters.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.modals.search.CategoryItemModel;
import com.android.sears.corenative.modals.search.CategoryModel;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DiscoverSearchHorizantalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private CategoryModel catName;
    private List<CategoryItemModel> catItems;
    private Context context;
    private DiscoverSearchTitleAdapter.IdiscoverSearchAdapterListner listner;
    /**
     * catItems must not be null, since getItemCount reads its size without a check.
     */
    public DiscoverSearchHorizantalAdapter( CategoryModel catName, List<CategoryItemModel> catItems,
                                            BaseActivity context,
                                            DiscoverSearchTitleAdapter.IdiscoverSearchAdapterListner listner){
        this.catItems = catItems;
        this.context = context;
        this.catName = catName;
        this.listner = listner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType == 0) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.disc_product_item_view, parent, false);

            return new ProductViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.disc_see_more_items_view, parent, false);

            return new SeeMoreViewHolder(v);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if(holder.getItemViewType() == 0){

                        /* Loading Prd images*/
            ProductViewHolder prdViewHolder = (ProductViewHolder) holder;
            // Product images are requested at a fixed 120 by 120 pixels through Util, whatever the
            // screen size.
            String prdImageUrl = Util.appendWidthHeightToImageUrl(catItems.get(holder.getAdapterPosition()).getImageUrl(), 120, 120);


            Picasso.get().load(prdImageUrl).into(prdViewHolder.imageView);


            /* Loading Prd price*/

            String price = catItems.get(prdViewHolder.getAdapterPosition()).getPrice();
            // A dollar sign is added only when missing, so "19.99" shows as "$19.99" and "$19.99"
            // stays as is; a null price is left null.
            if(price != null && !price.contains("$"))  {
                price = "$" + price;
            }


            prdViewHolder.productName.setText(catItems.get(holder.getAdapterPosition()).getName());
            prdViewHolder.curPrice.setText(price);
        } else {

            /* See more results in cat*/
            SeeMoreViewHolder smrViewHolder = (SeeMoreViewHolder) holder;
            // The category name is formatted into the see-more string resource with String.format.
            String seeMoreText = String.format(context.getResources().getString(R.string.see_more_results_in_s), catName.getName());
            smrViewHolder.seeMoreText.setText(seeMoreText);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // With five items, positions 0 to 3 are products and position 4 is the see-more tile, so
        // the last item's own product data is not shown; one item gives only the see-more tile and
        // an empty list gives no views.
        if(position < getItemCount()-1){
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        return catItems.size();
    }

    /**
     * Inner rather than static so onClick can reach catItems and listner.
     */
    public class ProductViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView imageView;
        private TextView productName;
        private TextView curPrice;
        private CardView prdCardView;

        public ProductViewHolder(final View itemView) {

            super(itemView);

            imageView       = (ImageView) itemView.findViewById(R.id.image_thumbnail);
            productName     = (TextView)  itemView.findViewById(R.id.productName);
            curPrice        = (TextView)  itemView.findViewById(R.id.curPrice);
            prdCardView     = (CardView)  itemView.findViewById(R.id.prd_card_view);

            prdCardView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            int viewID = v.getId();

            // The item is looked up by the holder's current adapter position at tap time, not the
            // position it was bound at.
            if (viewID == R.id.prd_card_view){

                listner.showPdp(catItems.get(this.getAdapterPosition()));
            }

        }
    }

    public class SeeMoreViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener{

        private CardView seeMoreCardView;
        private ImageView placeHolderImage;
        private TextView seeMoreText;

        public SeeMoreViewHolder(final View itemView) {
            super(itemView);

            placeHolderImage     = (ImageView) itemView.findViewById(R.id.placeholder_image_thumbnail);
            seeMoreText          = (TextView) itemView.findViewById(R.id.seeMoretext);
            seeMoreCardView      = (CardView) itemView.findViewById(R.id.see_more_card_view);

            seeMoreCardView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            int viewID = v.getId();
            if (viewID == R.id.see_more_card_view){
                // Passes the category model this adapter was built with, the same one for every
                // see-more tap.
                listner.seeMoreClick(catName);
            }

        }
    }
}
