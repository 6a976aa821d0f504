/*
 * Shows hardline product variants as a title and an image per row. Each image URL is taken from
 * the first entry of the item's additional attributes and resized through Util to 80% of the
 * screen, a size computed once in the constructor from the Activity's display. A tap looks up the
 * row's item and passes its part number and item type to IMyItemClickListener.
 */
package com.android.sears.corenative.adapters.pdp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.search.SearchItemAdditionalAttributeModel;
import com.android.sears.corenative.modals.search.SearchItemDetail;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HardlineVariantAdapter extends RecyclerView.Adapter<HardlineVariantAdapter.ViewHolder> {
    ArrayList<SearchItemDetail> searchItemDetailArrayList;
    private HardlineVariantAdapter.IMyItemClickListener myItemClickListener;
    private int mReqImageWidth;
    private int mReqImageHeight;
    private Context mContext;

    /**
     * mContext must be an Activity, because calculateImgWidthAndHeight casts it to read the window
     * size.
     */
    public HardlineVariantAdapter(Context mContext, ArrayList<SearchItemDetail> searchItemDetailArrayList) {
        this.searchItemDetailArrayList = searchItemDetailArrayList;
        this.mContext = mContext;
        calculateImgWidthAndHeight();
    }

    public IMyItemClickListener getMyItemClickListener() {
        return myItemClickListener;
    }

    /**
     * Holders copy the listener when they are created, so it must be set before the list creates
     * them; holders made earlier keep the previous value.
     */
    public void setMyItemClickListener(IMyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hardline_variant_item, viewGroup, false);
        return new ViewHolder(view, myItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        SearchItemDetail item = searchItemDetailArrayList.get(i);
        viewHolder.tvTitle.setText(item.getName());
        //For image display
        String imageUrl = "";
        try {
            SearchItemAdditionalAttributeModel.ImageUrl imageUrlObj = item.getAdditionalAttributes().getImageURLS().get(0);
            imageUrl = imageUrlObj.getImageUrl();
            imageUrl = Util.appendWidthHeightToImageUrl(imageUrl, mReqImageWidth, mReqImageHeight);
        } catch (NullPointerException npexe) {
            Logger.e(npexe);
        } catch (IndexOutOfBoundsException ioobe) {
            Logger.e(ioobe);
        }
        if (!(imageUrl.isEmpty())) {
            Picasso.get().load(imageUrl).into(viewHolder.imageView);
        } else {
            Picasso.get().cancelRequest(viewHolder.imageView);
            viewHolder.imageView.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return searchItemDetailArrayList == null ? 0 : searchItemDetailArrayList.size();
    }

    /**
     * Scales both sides by 0.8 and floors them, so a 1080x1920 display gives 864x1536.
     */
    private void calculateImgWidthAndHeight() {
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;
        mReqImageWidth = (int) Math.floor(screenWidth * 0.8);
        mReqImageHeight = (int) Math.floor(screenHeight * 0.8);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        IMyItemClickListener myItemClickListener;
        ImageView imageView;
        TextView tvTitle;

        public ViewHolder(@NonNull View itemView, IMyItemClickListener listener) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_variant_image);
            tvTitle = itemView.findViewById(R.id.tv_variant_title);
            itemView.setOnClickListener(this);
            this.myItemClickListener = listener;
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION is returned while the holder's position is unknown, such as during a
            // pending removal, so the tap is ignored then.
            if (myItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                SearchItemDetail searchItemDetail = searchItemDetailArrayList.get(getAdapterPosition());
                myItemClickListener.onItemClick(searchItemDetail.getPartNum(), searchItemDetail.getItemType());
            }
        }
    }

    /**
     * Receives the part number as productId and the item type as productCategory.
     */
    public interface IMyItemClickListener {
        void onItemClick(String productId, String productCategory);
    }
}
