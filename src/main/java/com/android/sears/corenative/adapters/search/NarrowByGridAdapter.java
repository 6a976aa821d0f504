/*
 * Shows narrow-by Value_ entries as grid cells, each with an image and a title, and shows or hides
 * the dividers by position. Binding loads each image with Picasso at 80% of the ImageView's layout
 * size. A tap logs an analytics click through OmnitureUtils and then forwards the Value_ to
 * INarrowByItemClick. updateDataSet refills, in place, the list object passed to the constructor
 * and rebinds every cell.
 */
package com.android.sears.corenative.adapters.search;

import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.modals.search.Value_;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NarrowByGridAdapter extends RecyclerView.Adapter<NarrowByGridAdapter.ViewHolder> {

    private ArrayList<Value_> shopByList;
    private BaseActivity context;
    private int mReqImageWidth;
    private int mReqImageHeight;
    private String searchString;
    private SearchListViewAdapter.INarrowByItemClick iNarrowByItemClick;

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView catImage;
        private TextView catTitle;
        private View horDiv, verDiv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            catImage = (ImageView) itemView.findViewById(R.id.catImage);
            catTitle = (TextView) itemView.findViewById(R.id.cat_name);
            horDiv = itemView.findViewById(R.id.horizontal_divider);
            verDiv = itemView.findViewById(R.id.vertical_Divider);
        }
    }


    public NarrowByGridAdapter(BaseActivity Mcontext, String searchString, ArrayList<Value_> narrowByList, SearchListViewAdapter.INarrowByItemClick itemClick) {
        this.context = Mcontext;
        this.shopByList = narrowByList;
        this.iNarrowByItemClick = itemClick;
        this.searchString = searchString;
        calculateImgWidthAndHeight();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.narrow_by_grid_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        Value_ item = shopByList.get(holder.getAdapterPosition());
        holder.catTitle.setText(item.getTitle());
        String img = item.getImage();

        // Even positions (0, 2, 4…) show the vertical divider and odd positions hide it.
        if(position % 2 == 0){
            holder.verDiv.setVisibility(View.VISIBLE);
        }else {
            holder.verDiv.setVisibility(View.GONE);
        }

        // Positions 0 and 1 hide the horizontal divider and every later cell shows it.
        if(position<2){
            holder.horDiv.setVisibility(View.GONE);
        }else {
            holder.horDiv.setVisibility(View.VISIBLE);
        }

        // Both branches set the image state because holders are recycled.
        if (img != null) {
            // The requested size is 80% of the ImageView's layout params. For 100×120 px this is
            // floor(80) × floor(96). It overwrites the screen-based values set by
            // calculateImgWidthAndHeight.
            int imgHeight = holder.catImage.getLayoutParams().height;
            int imgWidth = holder.catImage.getLayoutParams().width;
            mReqImageWidth = (int) Math.floor(imgWidth * 0.8);
            mReqImageHeight = (int) Math.floor(imgHeight * 0.8);
            String imgUrl = Util.appendWidthHeightToImageUrl(img, mReqImageWidth, mReqImageHeight);
            Picasso.get().load(imgUrl).into(holder.catImage);
        } else {
            // Cancelling first stops an earlier load for a previous item from landing in this
            // recycled view. The image is then cleared.
            Picasso.get().cancelRequest(holder.catImage);
            holder.catImage.setImageDrawable(null);
        }

        // A new listener is attached on every bind and captures the Value_ bound at this moment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() != getItemCount()) {
                    // Only cells with both a link and an image react. Tapping any other cell does
                    // nothing.
                    if (item.getLink() != null && item.getImage() != null) {

                        /**
                         * Tracking NBY text click
                         */
                        OmnitureUtils.trackBasicClick(String.format(OmnitureConstants.OMN_NBY_CLICK, searchString, item.getTitle()));
                        iNarrowByItemClick.onNarrowByClick(item);
                    }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return shopByList.size();
    }


    /**
     * Clears and refills the same list object the caller passed in, so the caller sees the new
     * contents too.
     */
    public void updateDataSet(ArrayList<Value_> narrowByList) {
        shopByList.clear();
        shopByList.addAll(narrowByList);
        notifyDataSetChanged();
    }

    /**
     * Uses 80% of the screen size in pixels, so 1080×1920 gives 864×1536. These values are
     * replaced the first time a cell with an image is bound.
     */
    private void calculateImgWidthAndHeight() {
        Display display = context.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        mReqImageWidth = (int) Math.floor(width * 0.8);
        mReqImageHeight = (int) Math.floor(height * 0.8);
    }
}
