/*
 * Lists gift registries, each given as a JSONObject, in RecyclerView rows showing a title, the
 * registry name, the event date and an icon chosen by event type. onCreateViewHolder stores the
 * parent's Context, which getImageResource later uses to load drawables. A row tap hands that
 * row's JSONObject to the IMyItemClickListener captured when its holder was created, so
 * setMyItemClickListener must come before rows are created.
 */
package com.android.sears.corenative.adapters.pdp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.android.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PdpGiftRegistryAdapter extends RecyclerView.Adapter<PdpGiftRegistryAdapter.ViewHolder>
{
    private ArrayList<JSONObject> giftRegistryList;
    private IMyItemClickListener myItemClickListener;
    private Context context;

    public PdpGiftRegistryAdapter(ArrayList<JSONObject> giftRegistryList) {
        this.giftRegistryList = giftRegistryList;
    }

    @NonNull
    @Override
    public PdpGiftRegistryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflate the custom layout

        View contactView = inflater.inflate(R.layout.pdp_gift_registry_item, parent, false);
        // Return a new holder instance
        return new ViewHolder(contactView, myItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JSONObject obj = giftRegistryList.get(position);

        // A missing key throws JSONException, which is caught and printed, so the row keeps
        // whatever was set before the failing key.
        try
        {
            // With eventType "Wedding", registrantName "A" and coregistrantName "B" the title is
            // "Wedding Registry of A & B"; an empty coregistrant gives "Wedding Registry of A".
            String name = obj.getString("coregistrantName");
            if(!TextUtils.isEmpty(name))
                name = " & " + name;

            holder.tvTitle.setText(obj.getString("eventType") + " Registry of " + obj.getString("registrantName") + name);
            holder.tvEvent.setText(obj.getString("name"));
            holder.tvDate.setText(obj.getString("eventDate"));
            holder.imageView.setImageDrawable(getImageResource(obj.getString("eventType")));


        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Matches "Wedding" or "Baby" ignoring case; any other type gets the default icon.
     */
    private Drawable getImageResource(String type)
    {
        if (type.equalsIgnoreCase("Wedding"))
                return context.getResources().getDrawable(R.drawable.ic_gift_buyer_wedding);
            else if (type.equalsIgnoreCase("Baby"))
                return context.getResources().getDrawable(R.drawable.ic_gift_buyer_baby);
            return context.getResources().getDrawable(R.drawable.ic_gift_buyer_default);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if(giftRegistryList == null)
            return 0;
        else
            return giftRegistryList.size();
    }

    public void setMyItemClickListener(IMyItemClickListener listener)
    {
        myItemClickListener = listener;
    }

    public interface IMyItemClickListener
    {
        void onItemClick(JSONObject obj);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        ImageView imageView;
        TextView tvTitle;
        TextView tvEvent;
        TextView tvDate;

        IMyItemClickListener myItemClickListener;

        public ViewHolder(View itemView, IMyItemClickListener listener) {
            super(itemView);

            imageView = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_name);
            tvEvent = itemView.findViewById(R.id.tv_event);
            tvDate = itemView.findViewById(R.id.tv_date);

            itemView.setOnClickListener(this);

            myItemClickListener = listener;
        }

        @Override
        public void onClick(View v)
        {
            if(myItemClickListener != null)
            {
                // The position is read at click time, so the object handed over matches the row's
                // current place in the list.
                myItemClickListener.onItemClick(giftRegistryList.get(getAdapterPosition()));
            }
        }
    }
}
