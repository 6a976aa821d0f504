/*
 * Feeds a RecyclerView of step rows from three parallel JSON objects (icon resource ids, bold main
 * texts, light sub texts), each keyed by the row position as a string. setDescription must run
 * before the list lays out, because getItemCount reads the icon object.
 */
package com.android.sears.corenative.layaway;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.customviews.TextViewSansLight;
import com.dordavia.android.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LayawayLandingAdapter extends RecyclerView.Adapter<LayawayLandingAdapter.ViewHolder> {

    /**
     * The array holds the icon object at index 0, main texts at 1 and sub texts at 2;
     * setDescription reads them in that order.
     */
    JSONArray description;
    JSONObject descriptionMain, descriptionSub, descriptionImg;

    public LayawayLandingAdapter(){

    }

    public void setDescription(JSONArray desc) throws JSONException {

        description = desc;
        // Fewer than three entries make getJSONObject throw JSONException, which the caller must
        // handle.
        descriptionImg = description.getJSONObject(0);
        descriptionMain = description.getJSONObject(1);
        descriptionSub = description.getJSONObject(2);

    }

    @Override
    public LayawayLandingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layaway_description_layout, parent, false);
        return new LayawayLandingAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LayawayLandingAdapter.ViewHolder holder, final int position) {

        try {

            // Position 2 looks up key "2" in each object; icons are read with getInt because they
            // are drawable ids.
            holder.iconImage.setBackgroundResource(descriptionImg.getInt(String.valueOf(position)));
            holder.mainText.setText(descriptionMain.get(String.valueOf(position)).toString());
            holder.subText.setText(descriptionSub.get(String.valueOf(position)).toString());


        } catch (JSONException e) {
            // A missing key for a position is only printed, so that row keeps whatever the
            // recycled views last showed.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // The row count comes from the icon object alone, so every key it has must also exist in
        // the two text objects.
        return descriptionImg.length();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconImage;
        public TextViewSansBold mainText;
        public TextViewSansLight subText;

        public ViewHolder(View view) {
            super(view);
            iconImage =  view.findViewById(R.id.icon_img);
            mainText = view.findViewById(R.id.desc_main_text);
            subText = view.findViewById(R.id.desc_sub_text);
        }
    }

}
