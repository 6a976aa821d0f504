/*
 * Binds ProductSuggestionModel items to horizontal rows, each with a title and an image. Picasso
 * loads each image from its URL at 150 by 150. The context comes from the parent each time a
 * holder is created, and the product list is kept as given.
 */
package com.android.sears.home;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.ImageTextCardViewHolder> {
    protected final static String TAG = "HorizontalAdapter";
    private List<ProductSuggestionModel> mProducts;
    private Context mContext;
    public HorizontalAdapter(List<ProductSuggestionModel> products) {
        mProducts=products;
    }
    @Override
    public ImageTextCardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // This is overwritten on every holder creation with the parent's context.
        mContext = viewGroup.getContext();
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_image_row, viewGroup, false);
        return new ImageTextCardViewHolder(v);
    }
    @Override
    public void onBindViewHolder(ImageTextCardViewHolder holder,final int i) {
        holder.txt_primary.setText(mProducts.get(i).getTitle());
        Picasso.get()
                .load(mProducts.get(i).getImageURL())
                .resize(150,150)
                .into(holder.img_product);
        Log.d(TAG,"Image Url:: " +mProducts.get(i).getImageURL());
    }
    @Override
    public int getItemCount() {
        return mProducts.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are not reused between positions.
        return position;
    }
    class ImageTextCardViewHolder extends RecyclerView.ViewHolder {
        ImageView img_product;
        TextView txt_primary;
        TextView txt_secondary;
        LinearLayout card_layout;
        CardView productCard;
        ImageTextCardViewHolder(View itemView) {
            super(itemView);
            card_layout = itemView.findViewById(R.id.card_layout);
            productCard = itemView.findViewById(R.id.productcard);
            // The layout may lack a card view. Compat padding reserves space so the card shadow
            // fits inside its bounds on all API levels.
            if (productCard != null) {
                productCard.setUseCompatPadding(true);
            }
            txt_primary=itemView.findViewById(R.id.txt_primary);
            img_product=itemView.findViewById(R.id.img_item);
        }
    }
}
