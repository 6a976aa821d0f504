/*
 * Shows a horizontal row of product thumbnails for one list, one image URL per position. Each bind
 * shows a store-specific placeholder and requests a 120 by 120 image through Picasso into a Target
 * stored on the holder. The placeholder is hidden only once a bitmap arrives. Tapping an image
 * opens the list's details through ManageListsPresenter when one was given; otherwise it only
 * records a tracking click.
 */
package com.android.sears.corenative.adapters.pdp.wishlists;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.list.ManageListsPresenter;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {

    /**
     * Image URLs, one per thumbnail. They are read by position and never changed here.
     */
    private List<String> horizontalList;
    private String listname;
    /**
     * Stays null when the adapter is built with the three-argument constructor.
     */
    private ManageListsPresenter manageListsPresenter;
    private Context context;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgView;
        ImageView placeHolderImg;
        /**
         * Target of the load in flight for this holder, kept so that a rebind can cancel it.
         * Picasso holds targets weakly, so this field also keeps the target reachable until the
         * load finishes.
         */
        Target target;
        public MyViewHolder(View view) {
            super(view);
            imgView = (ImageView) view.findViewById(R.id.image_view);
            placeHolderImg = (ImageView) view.findViewById(R.id.placeholder_lists);

        }
    }


    public HorizontalAdapter(List<String> imgUrlList, Context mContext, String listName) {
        horizontalList = imgUrlList;
        listname = listName;
        context = mContext;
    }

    public HorizontalAdapter(List<String> imgUrlList, Context mContext, String listName, ManageListsPresenter manageListsPresenter) {
        horizontalList = imgUrlList;
        listname = listName;
        this.manageListsPresenter = manageListsPresenter;
        this.context=mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.horizontal_list_view, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Chooses one of two placeholder drawables by the store-name constant. Context.getDrawable
        // and View.setBackground are newer platform methods, so on NoSuchMethodError it falls back
        // to the older resource and setter calls. Any other failure is only logged.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            try {
                holder.placeHolderImg.setBackground(context.getDrawable(R.drawable.place_holder));
            } catch (NoSuchMethodError e) {
                holder.placeHolderImg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.place_holder));
            } catch (Exception e) {
                Logger.e(e);
            }
        } else {
            try {
                holder.placeHolderImg.setBackground(context.getDrawable(R.drawable.place_holder_kmart));
            } catch (NoSuchMethodError e) {
                holder.placeHolderImg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.place_holder_kmart));
            } catch (Exception e) {
                Logger.e(e);
            }
        }

        holder.imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a presenter, a tap records the see-list tracking click and does not open
                // anything.
                if(manageListsPresenter!=null){
                    manageListsPresenter.showListsDetailsScreen(listname);
                }else{
                    OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_HP_SEE_LIST+ OmnitureConstants.OMN_LIST_HP_LIST_AVAILABLE);
                }
            }
        });
        Target mTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Only a successful load replaces the placeholder. The failure and prepare
                // callbacks do nothing, so the placeholder stays in view.
                if(bitmap!=null) {
                    holder.imgView.setImageBitmap(bitmap);
                        holder.placeHolderImg.setVisibility(View.GONE);
                    }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };

        String imgUrl = Util.appendWidthHeightToImageUrl(horizontalList.get(position), 120, 120);
        // Cancels the earlier request of a recycled holder, so a late bitmap for a previous
        // position cannot land in this row.
        if (holder.target != null) {
            Picasso.get().cancelRequest(holder.target);
        }
        // Resets the row to the placeholder and clears the old image before the new load, since
        // the holder may still show another position's picture.
        holder.placeHolderImg.setVisibility(View.VISIBLE);
        holder.imgView.setImageDrawable(null);
        holder.target = mTarget;
        Picasso.get().load(imgUrl).into(mTarget);
    }

    @Override
    public int getItemCount() {
        // One thumbnail per URL, with no header or footer slots.
        return horizontalList.size();
    }
}
