/*
 * Shows a list of CategoriesModel as grid cards, each with a title and an image that Picasso loads
 * by URL. Taps are reported to an AdapterClickListener as adapter positions. The adapter keeps the
 * list it is given in its field, so later changes to that list show up after the adapter is
 * notified.
 */
package com.android.sears.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.home.adapters.AdapterClickListener;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CatergoriesAdapter extends RecyclerView.Adapter<CatergoriesAdapter.ImageTextCardViewHolder> {

    private List<CategoriesModel> mCategories;
    private AdapterClickListener clickListener;

    /**
     * Must be set before any card is tapped, because the click handler calls the listener
     * directly.
     */
    public void setClickListener(AdapterClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public CatergoriesAdapter(List<CategoriesModel> categories) {
        mCategories = categories;
    }

    @Override
    public CatergoriesAdapter.ImageTextCardViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_grid_card, viewGroup, false);
        v.setClickable(true);
        // A single click listener is attached when the holder is created, not on every bind, so
        // the position is looked up when the tap happens.
        final ImageTextCardViewHolder imageViewHolder = new ImageTextCardViewHolder(v);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition gives the holder's position at tap time. It can be
                // RecyclerView.NO_POSITION (-1) while the holder is being removed.
                clickListener.onClick(imageViewHolder.getAdapterPosition());
            }
        });
        return imageViewHolder;
    }

    @Override
    public void onBindViewHolder(ImageTextCardViewHolder holder, int position) {

        holder.txtTitle.setText(mCategories.get(position).getTitle());
        Picasso.get()
                .load(mCategories.get(position).getImageURL())
                .into(holder.img_category);
    }

    @Override
    public int getItemCount() {
        return mCategories.size();
    }

    /**
     * Returning the position makes every position its own view type, so holders are never reused
     * across positions; onCreateViewHolder ignores the type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class ImageTextCardViewHolder extends RecyclerView.ViewHolder {


        ImageView img_category;
        TextView txtTitle;

        ImageTextCardViewHolder(View v) {
            super(v);

            img_category = itemView.findViewById(R.id.grid_img);
            txtTitle = itemView.findViewById(R.id.grid_title);

        }
    }
}
