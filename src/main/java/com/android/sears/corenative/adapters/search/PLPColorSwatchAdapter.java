/*
 * Shows the colour swatch images for one search result, using the large or the compact swatch
 * layout depending on layoutType, and loads each image with Picasso. A tap on any swatch reports
 * the tapped view and the position of the owning search item, not the swatch index, through
 * IonItemClick.
 */
package com.android.sears.corenative.adapters.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.search.Swatch;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PLPColorSwatchAdapter extends RecyclerView.Adapter<PLPColorSwatchAdapter.ViewHolder> {


    private Context context;
    List<Swatch> colorSwatchList;
    private int layoutType = 0;
    private final SearchListViewAdapter.ViewHolder.IonItemClick onItemClick;
    private int searchItemPosition;

    public PLPColorSwatchAdapter(Context context, List<Swatch> colorSwatchList, int layoutType,
                                 int pos, SearchListViewAdapter.ViewHolder.IonItemClick iCLick) {
        this.colorSwatchList = colorSwatchList;
        this.context = context;
        this.layoutType = layoutType;
        this.searchItemPosition = pos;
        this.onItemClick = iCLick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // layoutType 0 picks the large layout and any other value the compact one. The choice is
        // read only when a holder is inflated.
        if (layoutType == 0)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.plp_color_swatch_large_list, parent, false);
        else
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.plp_color_swatch_list, parent, false);
        return new ViewHolder(view, onItemClick);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Picasso.get().load(colorSwatchList.get(position).getSwatchImg()).into(holder.ivColor);
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the adapter can be built before any swatches exist.
        return (colorSwatchList == null) ? 0 : colorSwatchList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView ivColor;
        private final SearchListViewAdapter.ViewHolder.IonItemClick onItemClick;

        public ViewHolder(@NonNull View itemView, final SearchListViewAdapter.ViewHolder.IonItemClick onItemClick) {
            super(itemView);
            this.onItemClick = onItemClick;
            ivColor = (ImageView) itemView.findViewById(R.id.iv_swatch);

            itemView.setOnClickListener((View.OnClickListener) this);
        }


        @Override
        public void onClick(View v) {
            if (onItemClick != null) {
                // Passes searchItemPosition, which was fixed at construction, so every swatch in
                // one row reports the same item position.
                onItemClick.onItemClick(v, searchItemPosition);
            }
        }
    }

    /**
     * Nothing is refreshed here. Only holders inflated after this call use the new layout.
     */
    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }
}
