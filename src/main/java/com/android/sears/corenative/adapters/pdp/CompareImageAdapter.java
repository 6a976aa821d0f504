/*
 * Binds a fixed two-cell comparison strip: cell 0 is the current item and cell 1 a similar one.
 * Each cell gets a 125x125 image loaded by Picasso, a dollar-prefixed price and a rating string
 * from Util. Tapping either cell passes the whole item list to the listener rather than the tapped
 * item.
 */
package com.android.sears.corenative.adapters.pdp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.certona.Item;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CompareImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener onItemClickListener;
    Context context;
    List<Item> itemList;
    public CompareImageAdapter(List<Item> itemList, Context context, OnItemClickListener listener) {
        this.itemList = itemList;
        this.context = context;
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pdp_prd_compare_view_builder, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // A null or empty list leaves the inflated cells unbound.
        if (itemList != null && itemList.size() > 0) {
            Item item = itemList.get(position);
            Picasso.get().load(Util.appendWidthHeightToImageUrl(item.getImage(), 125, 125)).into(viewHolder.img);
            viewHolder.tvProductPrice.setText("$" + item.getPrice());
            viewHolder.tvRating.setText(Util.drawOverAllRatingStar(item.getRating()));
            // Row 0 uses INVISIBLE rather than GONE, so the hidden replace label still keeps its
            // space in the layout.
            if (position == 0) {
                viewHolder.textView.setText("Current Item");
                viewHolder.tvReplace.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.textView.setText("Similar");
                viewHolder.tvReplace.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count ignores the list size, so binding reads itemList at positions 0 and 1, and a
        // non-empty list must hold at least two items.
        return 2;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView textView, tvProductPrice, tvRating, tvReplace;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.compare_prod_img);
            textView = itemView.findViewById(R.id.compare_text);
            tvProductPrice = itemView.findViewById(R.id.product_price);
            tvRating = itemView.findViewById(R.id.rating_star);
            tvReplace = itemView.findViewById(R.id.compare_replace);

            // Set once per holder; the listener is invoked without a null check, so the
            // constructor must be given a non-null one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(itemList);
                }
            });
        }
    }

    /**
     * Receives the list passed to the constructor, not a position.
     */
    public interface OnItemClickListener {
        void onItemClick(List<Item> similarItemList);
    }
}
